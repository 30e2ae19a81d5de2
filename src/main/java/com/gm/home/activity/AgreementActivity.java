/*
 * Runs the first-launch consent screen: it shows the user-agreement dialog, initializes the app
 * and its SDKs once the user agrees, then loads the startup configuration and leaves for the home
 * flow. Configuration loading waits for two things in either order, agreement and the sticky OAID
 * event, coordinated through oaidReady and needLoadConfig. The config holder reports back through
 * this activity's ResultCallback methods; success initializes the ad SDK and failure retries up to
 * a limit. Each path ends in navigateHome, which requests a risk-control token on the first run
 * and starts either the splash screen or the login flow.
 */
package com.gm.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gm.home.dialog.UserAgreementDialog;
import com.gm.home.viewmodel.AgreementViewModel;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.home.activity.R;
import com.garrilix.common.ad.garrilix.AdSDKInit;
import com.garrilix.common.app.AppKT;
import com.garrilix.common.app.JlApp;
import com.garrilix.common.base.base.BaseNoDbActivity;
import com.garrilix.common.bean.AgreementBean;
import com.garrilix.common.state.AppCommonState;
import com.garrilix.common.widget.bar.StripeProgressBar;
import com.garrilix.lib_app_convert.LibAppConvert;
import com.garrilix.shell.ShellGuard;
import com.jinglingmobsec.sdk.utils.LogUtil;
import com.lingdong.gm.viewmodel.YiDunBusinessType;
import com.lingdong.gm.viewmodel.YiDunViewModel;

import app.core.AdInitCallback;
import app.core.AgreementCallback;
import app.core.AppConfigHolder;
import app.core.AppConstants;
import core.ChannelConstants;
import app.core.ChannelResolver;
import core.ConsentChecker;
import core.ExitManager;
import core.InitHelper;
import core.MainThreadPoster;
import core.NetworkUtils;
import app.core.OaidEvent;
import app.core.PreferenceUtil;
import core.ResultCallback;
import app.core.ScreenUtils;
import app.core.StatisticsManager;
import app.core.TextFormatter;
import app.core.ToastUtil;
import app.core.YiDunEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AgreementActivity extends BaseNoDbActivity<AgreementViewModel> implements ResultCallback {

    public String logTag = "HomeSplashViewModel";
    public AppConfigHolder startupHelper;
    /**
     * Set only by the OAID event; initApp and the permission result call startStartupTask directly
     * only when this is already true.
     */
    public boolean oaidReady = false;
    /**
     * Records that config loading was requested before OAID arrived, so onOaidEvent can start it
     * later exactly once.
     */
    public boolean needLoadConfig = false;
    public UserAgreementDialog agreementDialog; // 用户协议弹窗
    public AgreementBean agreementBean;
    /**
     * True between onSaveInstanceState and the next restore or resume; while it is true the
     * delayed dialog task skips showing, so no fragment is added after the state has been saved.
     */
    public boolean isStateSaved;
    public PopupWindow loadingPopup;
    public int loginState;
    public StripeProgressBar progressBar;
    public TextView descText;
    public View progressLayout;
    public YiDunViewModel yiDunViewModel;
    /**
     * Counts failed config loads across retries; it is never reset, so the limit in onFail applies
     * to the activity's whole lifetime.
     */
    public int failCount = 0;

    @Override
    public int layoutId() {
        return R.layout.activity_agree;
    }

    public void initImmersionBar() {
        ImmersionBar.with(this)
                .reset()
                .statusBarDarkFont(true)
                .statusBarColor("#ffffff")
                .navigationBarColor("#ffffff")
                .init();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Called before any view setup or agreement loading.
        ShellGuard.protect(this);
        initImmersionBar();
        progressLayout = findViewById(R.id.progressLay);
        progressBar = findViewById(R.id.progress);
        descText = findViewById(R.id.desTv);
        yiDunViewModel = new YiDunViewModel();
        loadUserAgreement();
        StatisticsManager.getInstance().onEvent(this, "count_xieyi");
        progressBar.setProgress(0);
        loginState = AppCommonState.getLoginState();

        descText.setText(getString(com.garrilix.common.R.string.tool_start_page_loading_text));

        // Registering only when not yet registered keeps the subscriber from being added twice;
        // the sticky OAID event is delivered on registration if it was already posted.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        yiDunViewModel.unregisterTouchEvent();
        // The system may destroy the activity without finish, so the registration ends here too.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 加载用户协议并显示
     */
    public final void loadUserAgreement() {
        String jsonStr = getString(com.garrilix.common.R.string.user_agreement);
        Gson gson = new Gson();
        // The raw string resource is passed through TextFormatter before Gson parses it into the
        // bean that the dialog displays.
        agreementBean = gson.fromJson(TextFormatter.format(jsonStr), AgreementBean.class);
        showUserAgreement();
    }

    /**
     * 显示用户协议弹窗
     */
    public final void showUserAgreement() {
        // The 200 ms delay means the activity may have been saved, finished or destroyed by the
        // time this runs, hence the checks that follow.
        MainThreadPoster.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isStateSaved || isFinishing() || isDestroyed()) {
                    return;
                }
                // If ConsentChecker reports false, the activity just finishes and no dialog is
                // shown.
                if (ConsentChecker.isConsentGiven()) {
                    // Reuses one dialog instance and shows it again only when it is not already
                    // visible, so repeated calls do not stack dialogs.
                    if (agreementDialog == null) {
                        agreementDialog = UserAgreementDialog.newInstance();
                        agreementDialog.showWithAgreement(getSupportFragmentManager(), "UserAgreementDialog", agreementBean);
                    } else if (!agreementDialog.isShowing()) {
                        agreementDialog.showWithAgreement(getSupportFragmentManager(), "UserAgreementDialog", agreementBean);
                    }
                    // 设置点击监听
                    agreementDialog.setListener(new AgreementCallback() {
                        @Override
                        public void onAgree() {
                            JlApp.instance.onAgreed();
                            initApp();
                        }

                        @Override
                        public void onCancel() {
                            // 关闭App
                            ExitManager.getInstance().clearAll();
                            // Exits the process after ExitManager clears its state, so nothing
                            // after a refusal runs.
                            System.exit(0);
                        }
                    });
                } else {
                    finish();
                }
            }
        }, 200);
    }

    private void initApp() {
        JlApp.instance.init();
        LibAppConvert.Companion.init(JlApp.instance, ChannelConstants.getChannelKey(), this,
                ChannelResolver.getInstance().getChannel(), false, AppConstants.disabledFlag.toString(), "");
        ScreenUtils.init(JlApp.instance.getApplicationContext());
        // If OAID has not arrived yet, loading is deferred to onOaidEvent; otherwise it starts
        // now.
        if (!oaidReady) {
            needLoadConfig = true;
        } else {
            LogUtil.e("HomeSplashViewModel", " getAppConfig 0 ");
            startStartupTask();
        }
        InitHelper.initialize();
        yiDunViewModel.registerTouchEvent(0, 0);
    }

    @Override
    public void onSuccess(int pagerCount, String tap) {
        // The ad-init flag is set before the ad SDK reports anything.
        AppKT.appState.getAdInitState().setValue(true);
        // Both callbacks navigate, so an ad SDK failure never blocks leaving this screen.
        AdSDKInit.Companion.init(JlApp.instance, new AdInitCallback() {
            @Override
            public void onSuccess() {
                navigateHome();
            }

            @Override
            public void onFail(String adSdk, String error) {
                navigateHome();
            }
        });
    }

    @Override
    public void onFail(int code, String msg) {
        failCount++;
        // Example: failures 1 to 3 each schedule another load; the fourth makes failCount 4 and
        // navigates home without configuration.
        if (failCount > 3) {
            navigateHome();
        } else {
            startStartupTask();
        }
    }

    /**
     * Sticky delivery lets this run even when the event was posted before this activity
     * registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOaidEvent(OaidEvent event) {
        Log.e(logTag, "收到oaid回调--- isNeedLoadConfig:" + needLoadConfig);
        oaidReady = true;
        if (needLoadConfig) {
            needLoadConfig = false;
            startStartupTask();
        }
    }

    public final void startStartupTask() {
        MainThreadPoster.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each call replaces startupHelper with a new holder that gets this activity, its
                // ResultCallback; load is then called on it after the one-second delay.
                AgreementActivity.this.startupHelper = new AppConfigHolder(AgreementActivity.this);
                AgreementActivity.this.startupHelper.load();
            }
        }, 1000);
    }

    public final void navigateHome() {
        // Guards against late callbacks, such as the ad SDK reply, arriving after the activity is
        // gone.
        if (!isDestroy() && !isFinishing()) {
            int state = AppCommonState.getLoginState();
            if (state == 1 && JlApp.instance.isReady()) {
                progressBar.setProgress(100);
                descText.setText(getString(com.garrilix.common.R.string.tool_start_page_loading_text));
            }
            // The stored counter defaults to 1, so the REGISTER token request happens only on the
            // first navigation; it then rises by one on every call, even when the method later
            // returns early.
            int checkRiskCount = PreferenceUtil.getInt("login_check_risk", 1);
            if (checkRiskCount == 1) {
                //首次检查时设置风控角色并请求token
                yiDunViewModel.setRoleInfo(YiDunBusinessType.REGISTER);
                yiDunViewModel.getYiDunTokenAsync(YiDunBusinessType.REGISTER, "");
            }
            Log.i("YiDun", "login checkRiskCount: " + checkRiskCount);
            PreferenceUtil.putInt("login_check_risk", checkRiskCount + 1);
            // Login state 1 goes to HomeSplashActivity; any other state uses an implicit action
            // built from the app's package name.
            if (state == 1) {
                Intent intent = new Intent(AgreementActivity.this, HomeSplashActivity.class);
                startActivity(intent);
            } else {
                // Without network this returns before finish, leaving the user on this screen with
                // a toast; the counter above has already been incremented.
                if (!NetworkUtils.isNetworkAvailable(AgreementActivity.this)) {
                    ToastUtil.showToast("网络连接异常，请检查网络设置");
                    return;
                }
                Intent intent = new Intent();
                intent.setAction("com.gm.app." + JlApp.instance.getPackageName());
                intent.putExtra("launch_action", "");
                startActivity(intent);
            }
            // finish also unregisters this activity from EventBus, and the fade transition must
            // follow it to replace the default exit animation.
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            StatisticsManager.getInstance().onEvent(JlApp.instance.getApplicationContext(), "count_xieyi_to_home");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onYiDunEvent(YiDunEvent event) {
        Log.e(logTag, "收到yidun回调--- ");
        // The OAID-type token is requested 300 ms after the event, and only while the view model
        // exists.
        MainThreadPoster.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (yiDunViewModel != null) {
                    yiDunViewModel.getYiDunTokenAsync(YiDunBusinessType.OAID, "");
                }
            }
        }, 300);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1000 repeats part of initApp's setup: app init and screen metrics, then
        // config loading now or deferred until OAID arrives; the progress bar shows 1 and then 4
        // when loading starts.
        if (requestCode == 1000) {
            JlApp.instance.init();
            ScreenUtils.init(JlApp.instance.getApplicationContext());
            if (progressBar != null) {
                progressBar.setProgress(1);
            }
            if (oaidReady) {
                startStartupTask();
                if (progressBar != null) {
                    progressBar.setProgress(4);
                }
            } else {
                needLoadConfig = true;
            }
            LogUtil.e(logTag, "onRequestPermissionsResult ");
            if (loadingPopup != null) {
                loadingPopup.dismiss();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isStateSaved = true;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isStateSaved = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag on resume makes the next delayed dialog task allowed to show again.
        isStateSaved = false;
    }

    @Override
    public void finish() {
        super.finish();
        // 反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
