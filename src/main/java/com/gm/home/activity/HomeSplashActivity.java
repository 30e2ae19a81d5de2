/*
 * Splash screen of a logged-in user, started by the consent screen.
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
