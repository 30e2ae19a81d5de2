/*
 * The risk checks the app asks tokens for, each with the business id the risk SDK knows it by.
 */
package com.lingdong.gm.viewmodel;

public enum YiDunBusinessType {
    REGISTER("register"),
    OAID("oaid");

    public final String businessId;

    YiDunBusinessType(String businessId) {
        this.businessId = businessId;
    }
}
