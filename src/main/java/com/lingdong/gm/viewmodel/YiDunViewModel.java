/*
 * Talks to the risk SDK: role info, asynchronous tokens per business type, touch collection and
 * tracked views. The last token of each type is kept.
 */
package com.lingdong.gm.viewmodel;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import standin.yidun.RiskSdk;

public class YiDunViewModel {

    public final Map<YiDunBusinessType, String> tokens = new HashMap<>();

    public void setRoleInfo(YiDunBusinessType type) {
        RiskSdk.setRoleInfo(type.businessId);
    }

    public void getYiDunTokenAsync(YiDunBusinessType type, String extra) {
        RiskSdk.getTokenAsync(type.businessId, extra, token -> tokens.put(type, token));
    }

    public void registerTouchEvent(int x, int y) {
        RiskSdk.registerTouchEvent(x, y);
    }

    public void unregisterTouchEvent() {
        RiskSdk.unregisterTouchEvent();
    }

    public void trackEvent(View view, String label) {
        view.setOnTouchListener((v, event) -> {
            RiskSdk.recordTouch(label, event.getAction());
            return false;
        });
    }
}
