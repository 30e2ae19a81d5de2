/*
 * Stand-in for the XPopup library (not served): a popup shown in its own dialog window. show()
 * inflates getImplLayoutId() into the content view once and calls onCreate, shows the window,
 * runs the entrance animator and then doAfterShow; dismiss() closes it and calls onDismiss.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout {
    /** Width of the content in pixels, 0 for the popup's own width; set by the popup builder. */
    public int popupWidth;
    /** Colour of the window behind the content; set by the popup builder. */
    public int popupBackgroundColor = 0x80000000;
    protected Dialog dialog;
    private View implView;
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Layout params of the content inside the window. */
    protected abstract LayoutParams contentParams();

    protected void onCreate() {
    }

    protected void doAfterShow() {
    }

    protected void onDismiss() {
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public int getAnimationDuration() {
        return 300;
    }

    public View getPopupContentView() {
        return getChildAt(0);
    }

    public View getPopupImplView() {
        return implView;
    }

    public View getContentView() {
        return implView;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (!created) {
            FrameLayout content = new FrameLayout(getContext());
            implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), content, false);
            content.addView(implView);
            addView(content, contentParams());
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(popupBackgroundColor));
            dialog.setCancelable(false);
            created = true;
            onCreate();
        }
        showing = true;
        dialog.show();
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) {
            animator.initAnimator();
            animator.animateShow();
        }
        post(this::doAfterShow);
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        PopupAnimator animator = getPopupAnimator();
        if (animator != null) {
            animator.animateDismiss();
        }
        dialog.dismiss();
        onDismiss();
    }

    protected LayoutParams centered(int height) {
        return new LayoutParams(popupWidth > 0 ? popupWidth : LayoutParams.WRAP_CONTENT, height, Gravity.CENTER);
    }
}
