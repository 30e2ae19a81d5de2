/*
 * The agreement dialog's texts, parsed from the user_agreement string.
 */
package com.garrilix.common.bean;

public class AgreementBean {

    private String info_guice;
    private String describe;

    public String getInfo_guice() {
        return info_guice;
    }

    public String getDescribe() {
        return describe;
    }
}
