package com.alletia.sbaseobjects.objects;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.alletia.sbaseobjects.R;

import java.util.Locale;

/**
 * Base activity: toolbar setup, translucent status bar with its padding, dp conversion, locale
 * hooks and whether the activity is in the foreground.
 */
public class SFragmentActivity extends AppCompatActivity {

    protected Context mContext = this;
    private boolean mRunning = false;

    @Override
    protected void onResume() {
        super.onResume();
        mRunning = true;
    }

    @Override
    protected void onPause() {
        mRunning = false;
        super.onPause();
    }

    /**
     * True between onResume and onPause.
     */
    public boolean isRunning() {
        return mRunning;
    }

    /**
     * Makes the intent start a new task that replaces every screen of the current one.
     */
    protected void clearTask(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    // TOOLBAR

    public void setupToolbar(int titleId, boolean supportActionBar, boolean backButton,
                             boolean elevation, boolean onlyPortrait, View statusBar) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && titleId != 0) {
            actionBar.setTitle(titleId);
        }
        setupToolbar(supportActionBar, backButton, elevation, onlyPortrait, statusBar);
    }

    /**
     * A non-null statusBar view gets a translucent status bar drawn over it and a top padding of
     * the status bar height.
     */
    public void setupToolbar(boolean supportActionBar, boolean backButton, boolean elevation,
                             boolean onlyPortrait, View statusBar) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (supportActionBar) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
            actionBar.setDisplayHomeAsUpEnabled(backButton);
            if (!elevation) {
                actionBar.setElevation(0);
            }
        }
        if (onlyPortrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (statusBar != null && setStatusBarTranslucent(true, R.color.colorPrimaryDark)) {
            setStatusBarPadding(statusBar);
        }
    }

    /**
     * Translucent: the layout goes under the status bar, which shows colorRes at half alpha.
     * Otherwise the layout starts below a status bar of solid colorRes.
     *
     * @return whether the layout now goes under the status bar
     */
    public boolean setStatusBarTranslucent(boolean translucent, int colorRes) {
        Window window = getWindow();
        int color = ContextCompat.getColor(this, colorRes);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (translucent) {
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(ColorUtils.setAlphaComponent(color, 0x80));
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            window.setStatusBarColor(color);
        }
        return translucent;
    }

    public void setStatusBarPadding(View view) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), SFragment.getStatusBarHeight(getResources()),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    // UNITS

    public int dpToPx(int dp) {
        return dpToPx(this, dp);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    // LOCALE

    /**
     * Makes lang the default language and applies it.
     */
    public void setLocale(final String lang) {
        Locale.setDefault(new Locale(lang));
        updateResources();
    }

    /**
     * Applies the default language to the resources, before any layout is inflated.
     */
    public void configLocale() {
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        config.locale = Locale.getDefault();
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Applies the default language and redraws the views.
     */
    public void updateResources() {
        configLocale();
        updateViews();
    }

    /**
     * Rebuilds the screen so its texts are read again in the current language.
     */
    public void updateViews() {
        recreate();
    }

    // ANIMATIONS

    /**
     * Animates the layout changes made right after this call inside view, if it is a ViewGroup.
     */
    public static void anima(View view) {
        if (view instanceof ViewGroup) {
            AutoTransition autoTransition = new AutoTransition();
            autoTransition.setDuration(100);
            TransitionManager.beginDelayedTransition((ViewGroup) view, autoTransition);
        }
    }
}
