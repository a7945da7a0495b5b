/*
 * Shows a start-page popup from the ads model as an overlay. When the popup data is present, the
 * root is shown at once and Picasso loads the image into banner. On success, the external Loading
 * is hidden, the progress bar is swapped for the banner, and the popup hides itself after 5000 ms.
 * On error, both are hidden. Tapping the overlay opens the tracking URL in SWebViewActivity and
 * hides it. blockBack lets the host ignore back presses while the overlay is visible.
 */
package com.quaralia.proxymoferryapp.customstuff;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.quaralia.proxymoferryapp.customstuff.dialogs.Loading;
import com.quaralia.proxymoferryapp.databinding.InterstitialBinding;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Ads;
import com.quaralia.proxymoferryapp.datamanager.model.Model_StartPagePopup;
import com.alletia.sbaseobjects.SWebViewActivity;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class Interstitial {

    private final InterstitialBinding mBinding;
    private final Context mContext;

    private final Loading mLoading;

    /**
     * If ads or its popup is null, nothing is set up and the root keeps its layout visibility.
     * loading may be null.
     */
    public Interstitial(final Context context, final Model_Ads ads, Loading loading, final InterstitialBinding binding) {
        mContext = context;
        mBinding = binding;
        mLoading = loading;

        if (ads != null && null != ads.getStartpagePopup()) {
            config(ads.getStartpagePopup());
        }
    }

    private void config(final Model_StartPagePopup popup) {
        // The transition starts before the visibility change, so the change is animated over 150
        // ms.
        anima(mBinding.getRoot(), 150);
        mBinding.getRoot().setVisibility(View.VISIBLE);
        Picasso.get()
                .load(popup.getImageFixed())
                .into(mBinding.banner, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The transition starts again before the progress bar and banner change
                        // visibility, so the swap is animated.
                        anima(mBinding.getRoot(), 150);
                        if (mLoading != null) {
                            mLoading.esconde();
                        }
                        mBinding.progressBar.setVisibility(View.GONE);
                        mBinding.banner.setVisibility(View.VISIBLE);

                        // Hide the popup automatically after a few seconds
                        mBinding.getRoot().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                esconde();
                            }
                        }, 5000);
                    }

                    @Override
                    public void onError(Exception e) {
                        // On a failed load, the external loader is also hidden so the screen is
                        // not left blocked.
                        e.printStackTrace();
                        if (mLoading != null) {
                            mLoading.esconde();
                        }
                        esconde();
                    }
                });

        // The listener covers the whole root and is set right away, so a tap works while the image
        // is still loading.
        mBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SWebViewActivity.class);
                intent.putExtra(SWebViewActivity.EXTRA_URL, popup.getTrackingUrlFixed());
                mContext.startActivity(intent);
                esconde();
            }
        });
    }

    public boolean blockBack() {
        return mBinding.getRoot().getVisibility() == View.VISIBLE;
    }

    /**
     * Hiding animates over 250 ms, slower than the 150 ms reveal.
     */
    private void esconde() {
        anima(mBinding.getRoot(), 250);
        mBinding.getRoot().setVisibility(View.GONE);
    }

    /**
     * Only ViewGroups are animated. Any other view still changes visibility, just without a
     * transition.
     */
    protected void anima(View parent, long duration) {
        if (parent instanceof ViewGroup) {
            anima((ViewGroup) parent, duration);
        }
    }

    /**
     * beginDelayedTransition records the current layout and animates to the state produced by the
     * next changes. That is why each caller calls this before setVisibility.
     */
    protected void anima(ViewGroup parent, long duration) {
        if (parent != null) {
            final Transition transition = new AutoTransition();
            transition.setDuration(duration);
            TransitionManager.beginDelayedTransition(parent, transition);
        }
    }
}
