/*
 * Shows a full-screen agreement dialog that cannot be cancelled, with its text taken from an
 * AgreementBean that showWithAgreement stores before showing. onCreateView sets up the window,
 * then bindViews fills the views, and setupSpannableText turns the bracketed agreement and privacy
 * titles in the description into links that open WebViewActivity pages. The agree and cancel
 * buttons report through the AgreementCallback given to setListener and then dismiss the dialog.
 * Agree is refused with a shake animation and a toast while agreementChecked is false. The shown
 * flag backs isShowing and is cleared on each dismiss path.
 */
package com.gm.home.dialog;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.home.activity.R;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.app.JlApp;
import com.garrilix.common.bean.AgreementBean;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.common.widget.StrokeTextView;
import com.jinglingmobsec.sdk.utils.LogUtil;
import com.lingdong.gm.viewmodel.YiDunViewModel;

import java.lang.reflect.Field;

import app.core.ToastUtil;
import app.core.AgreementUrlConfig;
import app.core.AgreementCallback;
import app.core.PreferenceUtil;
import app.core.StatisticsManager;

// 用户协议或隐私政策 dialog
public class UserAgreementDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Must be set before the view is created; when it is null, bindViews returns at once and the
     * inflated layout stays empty of text and listeners.
     */
    public AgreementBean agreementBean;
    public Activity hostActivity;
    public boolean shown;
    public AgreementCallback listener;
    public YiDunViewModel viewModel;
    public TextView contentView;
    /**
     * Kept so a repeated refused tap can cancel the running shake and onDestroy can stop it.
     */
    public ObjectAnimator animator;
    public CheckBox agreementCheckBox;
    public LinearLayout agreementLayout;
    /**
     * Gates the agree button; bindViews sets it to true, and after that it follows the checkbox.
     */
    public boolean agreementChecked;

    /**
     * Only attaches an empty argument bundle; the bean and the listener are assigned later through
     * showWithAgreement and setListener.
     */
    public static UserAgreementDialog newInstance() {
        UserAgreementDialog dialog = new UserAgreementDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme with no action bar lets the layout cover the whole screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_NoActionBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        hostActivity = getActivity();
        LogUtil.e("666666", "mActivity：" + hostActivity);
        // Window setup runs only when both a dialog and a host activity exist; the size is set to
        // MATCH_PARENT both through setLayout and in the attributes, and the background is made
        // transparent so only the layout shows.
        if (dialog != null && hostActivity != null) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            window.setAttributes(layoutParams);
            LogUtil.e("666666", "mActivity：" + hostActivity);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.dialog_user_greement, container, false);
        bindViews(view);
        // Returning true for the back key consumes it, which together with setCancelable(false)
        // means only the two buttons can close the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return view;
    }

    private void bindViews(View view) {
        if (agreementBean == null) {
            return;
        }
        shown = true;
        // Sets the agreement status to "0" each time the dialog binds; the user agreement and
        // privacy openers later set it to "1".
        JlApp.instance.setAgreementStatus("0");
        TextView agreeView = view.findViewById(R.id.btn_agree);
        StrokeTextView cancelView = view.findViewById(R.id.btn_cancel);
        contentView = view.findViewById(R.id.contentTv);
        agreementCheckBox = view.findViewById(R.id.agreement_ck_btn);
        agreementLayout = view.findViewById(R.id.agreementLay);
        viewModel = new YiDunViewModel();
        // Registers the agree button with the view model under the given tracking label.
        viewModel.trackEvent(agreeView, "隐私政策弹框同意按钮");

        // The checkbox row is hidden and the flag starts true, so the agree button goes through
        // unless the checkbox reports unchecked.
        agreementChecked = true;
        agreementLayout.setVisibility(View.GONE);
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                agreementChecked = isChecked;
                LogUtil.e("UserAgreementDialog", "isChecked = " + agreementChecked);
            }
        });

        TextView agreementLinkTv = view.findViewById(R.id.agreementLinkTv);
        TextView titleView = view.findViewById(R.id.titleTv2);
        titleView.setText("感谢您的信任并使用指尖来财!");
        agreementLinkTv.setText(agreementBean.getInfo_guice());
        agreeView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // Must run after contentView is found, because it writes the styled text into that view.
        setupSpannableText();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_agree) {
            if (!agreementChecked){
                // Shrinks the box to 0.7, brings it back to 1.0 and swings it up to 10 degrees
                // either way over 1000 ms; the return keeps the dialog open.
                playShakeAnimation(agreementCheckBox,0.7f,1.0f,10, 1000);
                ToastUtil.showToast("请先"+"勾选同意用户协议和隐私政策");
                return;
            }
            // Clears the guide flag in preferences before notifying the listener, then records the
            // agree event.
            PreferenceUtil.putBoolean("KEY_SHOW_GUIDE", false);
            if (listener != null) {
                listener.onAgree();
            }
            StatisticsManager.getInstance().onEvent(JlApp.instance.getApplicationContext(), "count_xieyi_agree");
        } else if (id == R.id.btn_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }
        // Reached after either button, and after a click on any other view that uses this
        // listener.
        dismissSafely();
    }

    /**
     * Builds one animator on targetView with three keyframe tracks over duration. Scale goes from
     * 1 to scaleMin at 25%, to scaleMax at 50% and 75%, and back to 1. Rotation alternates between
     * -angleMax and +angleMax every 10% and ends at 0. With onClick's values, for example, the
     * view reaches 0.7 at 250 ms and 1.0 at 500 ms, and swings ±10 degrees nine times. A null view
     * does nothing.
     */
    public final void playShakeAnimation(View targetView, final float scaleMin, final float scaleMax, float angleMax, long duration) {
        if (targetView == null) {
            return;
        }
        // Cancelling a running shake first stops two animators from driving the same properties at
        // once.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X, Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.25f, scaleMin), Keyframe.ofFloat(0.5f, scaleMax), Keyframe.ofFloat(0.75f, scaleMax), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.25f, scaleMin), Keyframe.ofFloat(0.5f, scaleMax), Keyframe.ofFloat(0.75f, scaleMax), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, -angleMax), Keyframe.ofFloat(0.2f, angleMax), Keyframe.ofFloat(0.3f, -angleMax), Keyframe.ofFloat(0.4f, angleMax), Keyframe.ofFloat(0.5f, -angleMax), Keyframe.ofFloat(0.6f, angleMax), Keyframe.ofFloat(0.7f, -angleMax), Keyframe.ofFloat(0.8f, angleMax), Keyframe.ofFloat(0.9f, -angleMax), Keyframe.ofFloat(1f, 0f));
        animator = ObjectAnimator.ofPropertyValuesHolder(targetView, scaleXHolder, scaleYHolder, rotationHolder);
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the animation and drops the reference so it does not keep running on the destroyed
        // view.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        shown = false;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // If the remove commit or super.show throws, falls back to showWithReflection, which adds
        // the fragment with a commit that allows state loss.
        try {
            // 先移除已添加的本实例，再正常显示
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showWithReflection(manager, tag);
        }
    }

    /**
     * Stores the bean before showing because bindViews reads it when the view is created; passing
     * null leaves the view unbound.
     */
    public void showWithAgreement(@NonNull FragmentManager manager, @Nullable String tag, @Nullable AgreementBean agreementBean) {
        this.agreementBean = agreementBean;
        show(manager, tag);
    }

    public boolean isShowing() {
        return shown;
    }

    /**
     * Dismisses without the saved-state check and swallows any exception, so shown is cleared even
     * when dismissal throws.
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
     * Each private field is set in its own try block, so a missing field only prints a trace. The
     * add transaction runs either way, and commitAllowingStateLoss keeps it from throwing after
     * state has been saved.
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

    /**
     * True when the host activity is missing, destroyed or finishing, or when this fragment is not
     * attached; the page openers then do nothing. hostActivity is assigned only in onCreateView,
     * so before that point this returns true.
     */
    private boolean isActivityUnavailable() {
        return hostActivity == null || hostActivity.isDestroyed() || hostActivity.isFinishing() || !isAdded() || isDetached();
    }

    public void setListener(AgreementCallback listener) {
        this.listener = listener;
    }

    /**
     * Copies the bean's description into a builder and attaches clickable spans to the first
     * occurrence of each bracketed title. The two spans that get attached draw in an accent color
     * chosen by AppKT.isToolApp() and have no underline. LinkMovementMethod is needed for the
     * spans to receive taps.
     */
    public final void setupSpannableText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(agreementBean.getDescribe());
        ClickableSpan userAgreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openUserAgreementPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(AppKT.isToolApp() ? com.garrilix.common.R.color.colorToolSecondAccent : com.garrilix.common.R.color.colorSecondaryAccent, null));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openPrivacyPolicyPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(AppKT.isToolApp() ? com.garrilix.common.R.color.colorToolSecondAccent : com.garrilix.common.R.color.colorSecondaryAccent, null));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan psaSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openPrivacyPolicyPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#41AC8F"));
                ds.setStyle(Paint.Style.STROKE);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan thirdPartySdkSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openThirdPartySdkPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#282828"));
                ds.setStyle(Paint.Style.STROKE);
                ds.setUnderlineText(false);
            }
        };
        applyClickSpan("《用户协议》", builder, userAgreementSpan);
        applyClickSpan("《隐私政策》", builder, privacySpan);
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(builder);
    }

    /**
     * Searches only for the first match in the builder's current text. For example, if "《用户协议》"
     * begins at index 12, the span covers 12 to 18, because the title is six characters including
     * its brackets. Text that is not found gets no span. The exclusive flags keep text inserted at
     * either edge out of the span.
     */
    public final void applyClickSpan(String title, SpannableStringBuilder builder, ClickableSpan span) {
        String text = builder.toString();
        int start = text.indexOf(title);
        if (start != -1) {
            builder.setSpan(span, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Opens the user agreement URL in WebViewActivity with a title, a "Login" task and the close
     * button hidden, then sets the agreement status to "1".
     */
    public final void openUserAgreementPage() {
        if (isActivityUnavailable()) {
            return;
        }
        Intent intent = new Intent(hostActivity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", AgreementUrlConfig.INSTANCE.getUserAgreementUrl());
        bundle.putString("Title", "用户协议");
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);
        intent.putExtras(bundle);
        startActivity(intent);
        JlApp.instance.setAgreementStatus("1");
    }

    /**
     * Launches the same way for the privacy policy URL and also sets the agreement status to "1".
     */
    public final void openPrivacyPolicyPage() {
        if (isActivityUnavailable()) {
            return;
        }
        Intent intent = new Intent(hostActivity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", AgreementUrlConfig.INSTANCE.getPrivacyPolicyUrl());
        bundle.putString("Title", "隐私政策");
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);
        intent.putExtras(bundle);
        startActivity(intent);
        JlApp.instance.setAgreementStatus("1");
    }

    /**
     * Launches the same way for the third-party SDK URL but leaves the agreement status unchanged.
     */
    public final void openThirdPartySdkPage() {
        if (isActivityUnavailable()) {
            return;
        }
        Intent intent = new Intent(hostActivity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", AgreementUrlConfig.INSTANCE.getThirdPartySdkUrl());
        bundle.putString("Title", "第三方SDK");
        bundle.putString("Task", "Login");
        bundle.putBoolean("isShowClose", false);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
