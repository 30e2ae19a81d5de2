/*
 * Stand-in for the XPopup library (not served): a popup whose content fills the window height.
 */
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class FullScreenPopupView extends BasePopupView {
    public FullScreenPopupView(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams contentParams() {
        return centered(LayoutParams.MATCH_PARENT);
    }
}
