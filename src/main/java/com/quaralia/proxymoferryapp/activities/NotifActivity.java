/*
 * Builds the notifications screen from activity_notif through data binding. It wires the toolbar's
 * settings button to open NotifConfigActivity and places a FerryPushFragment in frameLayout.
 * hideWave and showWave are public so that other code holding this activity can stop or restart
 * the wave animation. Both use mBinding, so they must not run before onCreate has set it.
 */
package com.quaralia.proxymoferryapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.quaralia.proxymoferryapp.R;
import com.quaralia.proxymoferryapp.customstuff.FerryFragmentActivity;
import com.quaralia.proxymoferryapp.databinding.ActivityNotifBinding;
import com.quaralia.proxymoferryapp.fragments.FerryPushFragment;

/**
 * Notifications screen: hosts FerryPushFragment, which hides the wave while it searches.
 */
public class NotifActivity extends FerryFragmentActivity {

    /**
     * Set in onCreate and read by hideWave and showWave; before onCreate it is null, so either
     * method would throw a NullPointerException.
     */
    private ActivityNotifBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_notif);
        setupVisibleToolbar(mBinding.toolbarInclude);

        mBinding.toolbarInclude.btnConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, NotifConfigActivity.class));
            }
        });

        // When the activity is recreated, the fragment manager restores the fragment it already
        // holds, so adding a new one only on a fresh start avoids a second copy in frameLayout.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, new FerryPushFragment())
                    .commit();
        }
    }

    /**
     * The animation is stopped before the view is hidden, so the invisible wave does not keep
     * calling invalidate every frame.
     */
    public void hideWave() {
        mBinding.wave.stop();
        mBinding.wave.setVisibility(View.INVISIBLE);
    }

    /**
     * Reverses hideWave's order by making the view visible first and then starting it; start()
     * does nothing if the wave is already running.
     */
    public void showWave() {
        mBinding.wave.setVisibility(View.VISIBLE);
        mBinding.wave.start();
    }
}
