/*
 * Checks that the language kept in the app's preferences is applied when MainActivity is created
 * and when setLocale is called on a running one, both to the JVM default locale and to the
 * activity's resource configuration. Each test changes the default locale, so restore() puts it
 * back after every test and stops the service when one was started.
 */
package com.quaralia.proxymoferryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.quaralia.proxymoferryapp.activities.MainActivity;
import com.quaralia.proxymoferryapp.globals.PreferencesFerry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import standin.FerryWebService;

/**
 * The stored language applies when a screen opens and when it is changed on an open screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    /**
     * Stays null in the test that points at no service, which is why restore() checks it before
     * stopping.
     */
    private FerryWebService service;

    @After
    public void restore() {
        // The default locale is JVM-wide, so without this reset a Spanish or Catalan default would
        // carry into the next test.
        Locale.setDefault(Locale.US);
        if (service != null) {
            service.stop();
        }
    }

    @Test
    public void theStoredLanguageIsInForceWhenAScreenOpens() throws Exception {
        service = Host.startService();
        // Stored before the activity is built, so the Spanish seen below must be applied during
        // creation.
        PreferencesFerry.setLocale(RuntimeEnvironment.getApplication(), "es");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume().get();
        assertEquals("es", Locale.getDefault().getLanguage());
        assertEquals("es", main.getResources().getConfiguration().locale.getLanguage());
        TextView message = main.findViewById(R.id.textMessage);
        // The message is filled only after the service's answer comes back from another thread, so
        // the main looper is driven until it has text.
        Host.idleUntil(() -> message.getText().length() > 0);
        // The service is asked in the stored language, under its path.
        assertTrue(message.getText().toString().contains("El embarque cierra"));
    }

    @Test
    public void setLocaleOnAnOpenScreenChangesTheLanguage() throws Exception {
        Host.pointAtNoService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.setLocale("ca");
        // "en" is only the fallback for an empty store; reading "ca" shows setLocale wrote the
        // preference.
        assertEquals("ca", PreferencesFerry.getLocale(main, "en"));
        assertEquals("ca", Locale.getDefault().getLanguage());
        assertEquals("ca", main.getResources().getConfiguration().locale.getLanguage());
        // dp follow the logical density, not the screen's physical dpi
        main.getResources().getDisplayMetrics().xdpi = 300f;
        // With xdpi forced to 300, a conversion based on physical dpi would not return 10, so 10
        // dp giving 10 px shows the density scale of 1 is used.
        assertEquals(10, main.dpToPx(10));
    }
}
