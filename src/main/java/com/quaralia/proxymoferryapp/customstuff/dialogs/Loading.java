/*
 * Loading overlay that appears as soon as it is constructed. The root becomes visible, the bottle
 * starts its rotate animation and the wave starts, while title and message stay hidden until
 * setText fills them. esconde fades the root out with a 250 ms transition and stops the wave.
 * isVisible reports the root's state so callers can check whether the overlay is still up.
 */
package com.quaralia.proxymoferryapp.customstuff.dialogs;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.quaralia.proxymoferryapp.R;
import com.quaralia.proxymoferryapp.databinding.LoadingBinding;

public class Loading {

    private LoadingBinding mBinding;

    public Loading(final Context context, final LoadingBinding binding) {
        handler = new Handler(context.getMainLooper());

        // The transition is started before the root is made visible, so it appears with a 100 ms
        // animation.
        anima(binding.getRoot(), 100);
        mBinding = binding;
        mBinding.getRoot().setVisibility(View.VISIBLE);
        mBinding.bottle.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_bottle));
        // Title and message start hidden, so a plain spinner shows until setText is called.
        mBinding.title.setVisibility(View.GONE);
        mBinding.message.setVisibility(View.GONE);
        mBinding.wave.start();
    }

    public void setText(final String title, final String message) {
        mBinding.title.setText(title);
        mBinding.message.setText(message);
        // Both views become visible together, whatever strings were passed.
        mBinding.title.setVisibility(View.VISIBLE);
        mBinding.message.setVisibility(View.VISIBLE);
    }

    public boolean isVisible() {
        return mBinding.getRoot().getVisibility() == View.VISIBLE;
    }

    private Handler handler;

    public void esconde() {
        anima(mBinding.getRoot(), 250);
        mBinding.getRoot().setVisibility(View.GONE);
        mBinding.wave.stop();
    }

    /**
     * Non-ViewGroup roots skip the animation but still change visibility.
     */
    protected void anima(View parent, long duration) {
        if (parent instanceof ViewGroup) {
            anima((ViewGroup)parent, duration);
        }
    }

    protected void anima(ViewGroup parent, long duration) {
        if (parent != null) {
            final Transition transition = new AutoTransition();
            transition.setDuration(duration);
            TransitionManager.beginDelayedTransition(parent, transition);
        }
    }
}
