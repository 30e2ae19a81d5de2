/*
 * Observable app state: whether the ad SDK has been started, and the stored login state
 * (1 = logged in) that decides where the start screen goes.
 */
package com.garrilix.common.state;

import androidx.lifecycle.MutableLiveData;

import app.core.PreferenceUtil;

public class AppCommonState {

    private final MutableLiveData<Boolean> adInitState = new MutableLiveData<>(false);

    public MutableLiveData<Boolean> getAdInitState() {
        return adInitState;
    }

    public static int getLoginState() {
        return PreferenceUtil.getInt("login_state", 0);
    }
}
