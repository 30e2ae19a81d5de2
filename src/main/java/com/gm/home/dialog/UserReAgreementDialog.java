/*
 * Shows a centered follow-up dialog that cannot be cancelled, with a fixed title, a body from a
 * string resource, and agree and cancel buttons that report through an AgreementCallback and then
 * dismiss. Showing follows the same path as the agreement dialog: show removes this instance and
 * calls the normal show, and falls back to a reflective add with a commit that allows state loss
 * if that throws. The shown flag is set when the views are bound and cleared on each dismiss path.
 */
package com.gm.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.home.activity.R;
import com.lingdong.gm.viewmodel.YiDunViewModel;

import java.lang.reflect.Field;

import app.core.AgreementCallback;

// 用户协议或隐私政策 dialog
public class UserReAgreementDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView; window setup is skipped while it is null.
     */
    public Activity hostActivity;
    public boolean shown;
    public AgreementCallback listener;
    public YiDunViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        hostActivity = getActivity();
        if (dialog != null && hostActivity != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Only gravity and the background change here, so the window keeps the size the theme
            // and layout give it rather than filling the screen.
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_re_agreement, container, false);
        bindViews(view);
        // Consuming the back key, together with setCancelable(false), leaves the two buttons as
        // the only way to close the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return view;
    }

    /**
     * Unlike the agreement dialog, binding needs no bean and always runs.
     */
    private void bindViews(View view) {
        shown = true;
        TextView titleView = view.findViewById(R.id.titleTv);
        TextView agreeView = view.findViewById(R.id.btn_agree);
        TextView cancelView = view.findViewById(R.id.btn_cancel);
        TextView contentView = view.findViewById(R.id.contentTv);
        viewModel = new YiDunViewModel();
        // Registers the agree button for tracking under its own label.
        viewModel.trackEvent(agreeView, "隐私政策弹框返回查看按钮");

        titleView.setText("指尖来财无权限说明");
        contentView.setText(getString(com.garrilix.common.R.string.user_re_agreement));
        agreeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // There is no checkbox gate: agree notifies the listener directly, a null listener is
        // skipped, and the dialog is dismissed in every case.
        int id = v.getId();
        if (id == R.id.btn_agree) {
            if (listener != null) {
                listener.onAgree();
            }
        } else if (id == R.id.btn_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }
        dismissSafely();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // 先移除已添加的本实例，再正常显示
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showWithReflection(manager, tag);
        }
    }

    /**
     * Swallows any dismissal exception so that shown is always cleared.
     */
    private void dismissSafely() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        shown = false;
    }

    /**
     * Sets the private dismissed and shown-by-me flags in separate try blocks, then adds this
     * fragment with a commit that tolerates state loss.
     */
    public void showWithReflection(FragmentManager fragmentManager, String tag) {
        // show() 失败时通过反射设置 DialogFragment 的显示状态，并允许状态丢失地提交
        try {
            Field mDismiss = DialogFragment.class.getDeclaredField("mDismissed");
            mDismiss.setAccessible(true);
            mDismiss.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
