/*
 * Stand-in for the XPopup library (not served): a popup whose content sits in the centre.
 */
package com.lxj.xpopup.core;

import android.content.Context;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams contentParams() {
        return centered(LayoutParams.WRAP_CONTENT);
    }
}
