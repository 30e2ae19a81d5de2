/*
 * Stand-in for the XPopup library (not served): grows and fades the content in from its centre.
 */
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class ScaleAlphaAnimator extends PopupAnimator {
    /**
     * The library uses popupAnimation to set the scaling pivot; this stub ignores it and scales
     * about the view's default centre pivot.
     */
    public ScaleAlphaAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void initAnimator() {
        targetView.setAlpha(0f);
        targetView.setScaleX(0.8f);
        targetView.setScaleY(0.8f);
    }

    @Override
    public void animateShow() {
        targetView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(animationDuration).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().alpha(0f).scaleX(0.8f).scaleY(0.8f).setDuration(animationDuration).start();
    }
}
