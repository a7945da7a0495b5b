/*
 * Base activity that sets up analytics sessions, the app language and the shared toolbar setup for
 * its subclasses. onCreate applies the stored language, then gets the Firebase instance that
 * logEvent needs. onStart and onStop open and close a Flurry session. The toolbar helpers install
 * a binding's toolbar and pass fixed flags to setupToolbar. The language is read from
 * PreferencesFerry, falling back to the device language. setLocale stores a new choice and
 * reapplies it through updateResources.
 */
package com.quaralia.proxymoferryapp.customstuff;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.flurry.android.FlurryAgent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.quaralia.proxymoferryapp.R;
import com.quaralia.proxymoferryapp.databinding.ToolbarBinding;
import com.quaralia.proxymoferryapp.databinding.ToolbarNotifBinding;
import com.quaralia.proxymoferryapp.globals.PreferencesFerry;
import com.alletia.sbaseobjects.objects.SFragmentActivity;

import java.util.Locale;

public class FerryFragmentActivity extends SFragmentActivity {

    public static final String LOG_TAG = "Ferry";

    protected FirebaseAnalytics mAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied right after super.onCreate, before mAnalytics is set and before
        // any subclass code that follows its own super.onCreate call.
        configLocale();
        mAnalytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Each start opens a Flurry session, and the matching onEndSession in onStop closes it.
        FlurryAgent.onStartSession(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        FlurryAgent.onEndSession(this);
    }

    @Override
    public void setupToolbar(int titleId, boolean supportActionBar, boolean backButton,
                             boolean elevation, boolean onlyPortrait, View statusBar) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // A titleId of 0 means no title, so the title is set to an empty string instead of
            // looking up resource 0.
            if (titleId == 0) {
                actionBar.setTitle("");
            } else {
                actionBar.setTitle(titleId);
            }
            // The title is applied first and the flags are then handled by the overload. Without a
            // support action bar, nothing is changed at all.
            setupToolbar(supportActionBar, backButton, elevation, onlyPortrait, statusBar);
        }
    }

    @Override
    public void setupToolbar(boolean supportActionBar, boolean backButton, boolean elevation,
                             boolean onlyPortrait, View statusBar) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {

            // Each flag only changes the bar away from its current state. For example, passing
            // true for supportActionBar does not show a bar that is already hidden.
            if (!supportActionBar) {
                actionBar.hide();
            }
            if (backButton) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            if (!elevation) {
                actionBar.setElevation(0);
            }
            if (onlyPortrait) {
                boolean ok = setStatusBarTranslucent(true, R.color.colorPrimaryDark);
                // The padding is added only when a view was given and the translucent status bar
                // call reported success.
                if (statusBar != null && ok) {
                    setStatusBarPadding(statusBar);
                }
            }
        }
    }

    /**
     * Sends a SELECT_CONTENT event with id, title and category as item id, item name and content
     * type. mAnalytics is set in onCreate, so this must not be called before it.
     */
    protected void logEvent(final String title, final String id, final String category) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, id);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, title);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, category);
        mAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
    }

    protected void setupVisibleToolbar(final ToolbarBinding binding) {
        setSupportActionBar(binding.toolbarObject);
        // Variant with no back arrow: the bar is shown and flat, and the status bar padding goes
        // on toolbarBackground.
        setupToolbar(true, false, false, true, binding.toolbarBackground);
    }

    protected void setupVisibleToolbar(final ToolbarNotifBinding binding) {
        setSupportActionBar(binding.toolbarObject);
        // Same as the ToolbarBinding variant, except the home-as-up arrow is enabled.
        setupToolbar(true, true, false, true, binding.toolbarBackground);
    }

    @Override
    public void onBackPressed() {
        // Back always calls finish() directly and never runs the superclass handling.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            // The platform home id and the app's own R.id.home both close the activity.
            case android.R.id.home:
            case R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void setLocale(final String lang) {
        // The choice is saved first so that updateResources reads it back as the current language.
        PreferencesFerry.setLocale(mContext, lang);
        updateResources();
    }

    @Override
    public void configLocale() {
        // The device language is only the fallback when no language has been stored.
        final String defValue = Locale.getDefault().getLanguage();
        final String locale = PreferencesFerry.getLocale(mContext, defValue);
        final Locale loc = new Locale(locale);
        Locale.setDefault(loc);
        // Unlike updateResources, this builds a fresh Configuration holding only the locale and
        // then calls onConfigurationChanged itself.
        final Configuration config = new Configuration();
        config.locale = loc;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        onConfigurationChanged(config);
        Log.i("HFA", "Locale: " + loc);
    }

    @Override
    public void updateResources() {
        final String defValue = Locale.getDefault().getLanguage();
        final String locale = PreferencesFerry.getLocale(mContext, defValue);
        final Locale newLocale = new Locale(locale);
        Locale.setDefault(newLocale);

        Resources res = mContext.getResources();
        // This changes the resources' current configuration in place rather than building a new
        // one, so its other settings are kept.
        Configuration config = res.getConfiguration();
        config.locale = newLocale;
        res.updateConfiguration(config, res.getDisplayMetrics());

        // updateViews runs only after the resources already carry the new locale.
        updateViews();
    }

}
