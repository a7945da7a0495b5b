/*
 * Checks the app's screens end to end against a web service started through Host. It covers the
 * launcher route from splash to main, the departure list, the error shown with no service, the
 * saved copy shown offline and a broken database. openMain builds MainActivity and waits until
 * either the list has rows or the title view is visible, which is how an error shows. The service
 * field holds the running service so the After method can stop it however a test ends.
 */
package com.quaralia.proxymoferryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaralia.proxymoferryapp.activities.MainActivity;
import com.quaralia.proxymoferryapp.activities.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import standin.FerryWebService;

/**
 * Start, departures and the offline copy, each through the screens as the app joins them.
 */
@RunWith(RobolectricTestRunner.class)
public class DeparturesTest {

    private FerryWebService service;

    @After
    public void stopService() {
        // Null when the test started no service or already stopped it itself.
        if (service != null) {
            service.stop();
        }
    }

    private static MainActivity openMain() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Either outcome ends the wait, so callers check which one happened.
        Host.idleUntil(() -> list(main).getAdapter().getItemCount() > 0
                || main.findViewById(R.id.title).getVisibility() == View.VISIBLE);
        return main;
    }

    private static RecyclerView list(MainActivity main) {
        return main.findViewById(R.id.recycler);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherOpensMainAfterSplash() throws Exception {
        service = Host.startService();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first launcher activity in this app's package must be the splash screen.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        assertEquals(SplashActivity.class.getName(), launcher);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // Polls for up to 200 rounds of 20 ms, idling the looper each time, until the splash
        // starts its next screen.
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // a wait that ends while the splash is away opens the next screen on its return, once
        ActivityController<SplashActivity> away = Robolectric.buildActivity(SplashActivity.class).setup().pause();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(away.get()).getNextStartedActivity());
        away.resume();
        assertEquals(MainActivity.class.getName(), shadowOf(away.get()).getNextStartedActivity().getComponent().getClassName());
        away.pause().resume();
        assertNull(shadowOf(away.get()).getNextStartedActivity());
    }

    @Test
    public void listsTheStandInsDeparturesForToday() throws Exception {
        service = Host.startService();
        MainActivity main = openMain();
        RecyclerView list = list(main);
        // Measuring and laying out the list by hand makes it create its row views, so the first
        // row can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.getAdapter().getItemCount() >= 2);
        View row = list.getChildAt(0);
        assertEquals("07:30", ((TextView) row.findViewById(R.id.txtDeparture)).getText().toString());
        assertEquals("08:15", ((TextView) row.findViewById(R.id.txtArrival)).getText().toString());
        assertEquals("Cala Blava", ((TextView) row.findViewById(R.id.txtBoat)).getText().toString());
        assertFalse(((TextView) row.findViewById(R.id.txtCondition)).getText().toString().isEmpty());
        // The title stays hidden when departures load.
        assertEquals(View.GONE, main.findViewById(R.id.title).getVisibility());
    }

    @Test
    public void saysWhyWhenTheServiceCantBeReachedAndNothingIsSaved() throws Exception {
        // With no service started and no earlier list saved, the screen shows the error title and
        // a message.
        Host.pointAtNoService();
        MainActivity main = openMain();
        assertEquals(0, list(main).getAdapter().getItemCount());
        assertEquals(main.getString(R.string.main_error_title), text(main, R.id.title));
        assertFalse(text(main, R.id.message).isEmpty());
    }

    @Test
    public void showsTheLastSavedDeparturesWhenTheServiceStops() throws Exception {
        service = Host.startService();
        // The online count is kept to compare with what the offline visit shows.
        int online = list(openMain()).getAdapter().getItemCount();
        service.stop();
        // Cleared so the After method does not stop it a second time.
        service = null;
        Host.pointAtNoService();
        MainActivity offline = openMain();
        // openMain can also end on the title view, so this waits on the list itself.
        Host.idleUntil(() -> list(offline).getAdapter().getItemCount() > 0);
        assertEquals(online, list(offline).getAdapter().getItemCount());
        // The message stays visible next to the saved list.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.message).getVisibility());
    }

    @Test
    public void aDatabaseFailureReachesTheScreenAsAnError() throws Exception {
        service = Host.startService();
        File db = RuntimeEnvironment.getApplication().getDatabasePath("tasclient.db");
        // The databases folder may not exist yet; a directory made at the database's own path then
        // stops it from being opened as a file.
        db.getParentFile().mkdirs();
        // Asserted so the test cannot pass without the directory in place.
        assertTrue(db.mkdir());
        MainActivity main = openMain();
        // This waits for the error itself, not just the first outcome that openMain accepts.
        Host.idleUntil(() -> main.findViewById(R.id.title).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.main_error_title), text(main, R.id.title));
    }
}
