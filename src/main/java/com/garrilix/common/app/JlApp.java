/*
 * The application. Nothing but the process starts before the user agrees: init, called after
 * agreement, sets up networking and the SDKs whose replies the start screen waits for (the OAID,
 * posted as a sticky OaidEvent, and the risk SDK, posted as a YiDunEvent).
 */
package com.garrilix.common.app;

import android.app.Application;

import org.greenrobot.eventbus.EventBus;

import app.core.AppConstants;
import app.core.OaidEvent;
import app.core.PreferenceUtil;
import app.core.RetrofitClient;
import app.core.YiDunEvent;
import standin.oaid.OaidSdk;
import standin.yidun.RiskSdk;

public class JlApp extends Application {

    public static JlApp instance;
    private boolean ready;
    private String agreementStatus = "0";
    private boolean popupAllowed = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void init() {
        if (ready) {
            return;
        }
        RetrofitClient.INSTANCE.configure(AppConstants.getBaseUrl(), false);
        OaidSdk.requestOaid(this, oaid -> EventBus.getDefault().postSticky(new OaidEvent(oaid)));
        RiskSdk.init(this, () -> EventBus.getDefault().post(new YiDunEvent()));
        ready = true;
    }

    public void onAgreed() {
        PreferenceUtil.putBoolean("KEY_AGREED", true);
    }

    public boolean isReady() {
        return ready;
    }

    public void setAgreementStatus(String status) {
        agreementStatus = status;
    }

    /** Whether other popups may open; off while a full-screen popup is up. */
    public void setPopupAllowed(boolean allowed) {
        popupAllowed = allowed;
    }

    public String getAgreementStatus() {
        return agreementStatus;
    }
}
