/*
 * Splash screen of a logged-in user, started by the consent screen. It also takes the login flow's
 * action ("com.gm.app." + package name), standing in for the login and home screens that these
 * sources do not hold.
 */
package com.gm.home.activity;

import android.os.Bundle;

import com.garrilix.common.base.base.BaseNoDbActivity;
import com.gm.home.viewmodel.AgreementViewModel;
import com.home.activity.R;

public class HomeSplashActivity extends BaseNoDbActivity<AgreementViewModel> {

    @Override
    public int layoutId() {
        return R.layout.activity_home_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }
}
