package com.quaralia.proxymoferryapp.activities;

import android.content.Intent;

import com.alletia.sbaseobjects.SSplashActivity;
import com.quaralia.proxymoferryapp.R;

/**
 * Launcher: shows activity_splash for the base class's wait, then opens the departures.
 */
public class SplashActivity extends SSplashActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    /**
     * Only the destination is chosen here; how long the splash stays is decided by
     * SSplashActivity.
     */
    @Override
    protected Intent getNextScreenIntent() {
        return new Intent(mContext, MainActivity.class);
    }
}
