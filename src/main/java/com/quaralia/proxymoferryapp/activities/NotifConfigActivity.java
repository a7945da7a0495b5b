/*
 * Binds activity_notif_config and shows the toolbar without its settings button. It ties the
 * pushEnabled switch to the flag read and written through PreferencesFerry.getEnabled and
 * setEnabled, and starts the wave animation at creation.
 */
package com.quaralia.proxymoferryapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.quaralia.proxymoferryapp.R;
import com.quaralia.proxymoferryapp.customstuff.FerryFragmentActivity;
import com.quaralia.proxymoferryapp.databinding.ActivityNotifConfigBinding;
import com.quaralia.proxymoferryapp.globals.PreferencesFerry;

/**
 * Push settings: the switch turns the notifications of GCMFerry on and off.
 */
public class NotifConfigActivity extends FerryFragmentActivity {

    private ActivityNotifConfigBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_notif_config);
        setupVisibleToolbar(mBinding.toolbar);
        // This is the screen the settings button opens.
        mBinding.toolbar.btnConfig.setVisibility(View.GONE);

        // The stored value is applied before the listener is attached, so loading it does not
        // write it straight back through setEnabled.
        mBinding.pushEnabled.setChecked(PreferencesFerry.getEnabled(mContext));
        mBinding.pushEnabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once, with no separate save or confirm step.
                PreferencesFerry.setEnabled(mContext, isChecked);
            }
        });
        // Nothing on this screen calls stop(); WaterWave stops itself in onDetachedFromWindow.
        mBinding.wave.start();
    }
}
