/*
 * Tests push registration, the notifications screen, its settings screen and an incoming GCM
 * message, with a local web service started only by the tests that need one. register() builds a
 * FerryPushManager and waits for either of its callbacks. openList() opens NotifActivity and waits
 * until the list is filled or empty, as asked. pull() feeds a downward swipe to the refresh
 * layout. receive() sends the GCM broadcast and runs the GCMFerry service it starts by hand. State
 * written through the shared Application, such as the stored sdid and the enabled flag, is read
 * back through PreferencesFerry and PreferencesSPush.
 */
package com.quaralia.proxymoferryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.alletia.spushnotifications.base.GCMIntentServiceBase;
import com.alletia.spushnotifications.classes.PreferencesSPush;
import com.quaralia.proxymoferryapp.activities.MainActivity;
import com.quaralia.proxymoferryapp.activities.NotifActivity;
import com.quaralia.proxymoferryapp.activities.NotifConfigActivity;
import com.quaralia.proxymoferryapp.globals.PreferencesFerry;
import com.quaralia.proxymoferryapp.push.FerryPushManager;
import com.quaralia.proxymoferryapp.push.GCMFerry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.FerryWebService;

/**
 * Push registration, the notifications screen, its settings screen and a GCM message, each as the
 * app joins them, against the web service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Robolectric gives each test a fresh Application, so preferences written in one test do not
     * reach the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null when a test starts no service, or after a test has stopped it itself, so stopService()
     * does not stop it twice.
     */
    private FerryWebService service;

    @After
    public void stopService() {
        if (service != null) {
            service.stop();
        }
    }

    private String register() throws Exception {
        // A one-slot array lets the anonymous listener store a result that the lambda below can
        // read, since both may capture only effectively final locals.
        String[] heard = new String[1];
        // Building the manager is enough to start registration; the object itself is not kept.
        new FerryPushManager(app, true, new GCMIntentServiceBase.OnRegisterListener() {
            public void onRegistered(String sdid) {
                heard[0] = sdid;
            }

            public void onError(String error) {
                // Errors are prefixed with "error " so the caller can tell them from an sdid, as
                // the check in the first test does.
                heard[0] = "error " + error;
            }
        });
        // Waits until either callback has run, or fails with Host's timeout.
        Host.idleUntil(() -> heard[0] != null);
        return heard[0];
    }

    private static NotifActivity openList(boolean filled) throws Exception {
        NotifActivity notif = Robolectric.buildActivity(NotifActivity.class).setup().get();
        // Relational operators bind tighter than ==, so this reads (count > 0) == filled: with
        // filled false it waits for an adapter holding zero items.
        Host.idleUntil(() -> list(notif).getAdapter() != null && list(notif).getCount() > 0 == filled);
        // One more second of looper time runs messages posted with a delay once the list was
        // filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return notif;
    }

    private static ListView list(NotifActivity notif) {
        return notif.findViewById(android.R.id.list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A finger drawn down the list, far enough to refresh. */
    private static void pull(NotifActivity notif) {
        View swipe = notif.findViewById(R.id.swipeRefresh);
        // Every event shares t as its down time, and their event times are 20 ms apart.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The finger goes down at y 10 and moves to 600, 590 px in all, then lifts at 600.
        float[] ys = {10, 40, 600, 600};
        for (int i = 0; i < actions.length; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0));
        }
        // The host draws no frames: the spinner's view animation is put past its end and drawn, as a
        // device's next frames would, and the refresh starts at its end.
        ((ViewGroup) swipe).getChildAt(1).getAnimation().setStartTime(-10000);
        // The bitmap matches the swipe view's size; Bitmap.createBitmap throws on a zero width or
        // height, so the view must already be laid out.
        Canvas frame = new Canvas(Bitmap.createBitmap(swipe.getWidth(), swipe.getHeight(), Bitmap.Config.ARGB_8888));
        swipe.draw(frame);
        swipe.draw(frame);
        // Runs whatever the drawing posted on the main looper, so the refresh begins before the
        // caller waits on its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registrationStoresTheSdidTheServiceGives() throws Exception {
        service = Host.startService();
        String sdid = register();
        // The sdid is also the failure message, so a failed registration shows its error text.
        assertFalse(sdid, sdid.startsWith("error"));
        assertEquals(sdid, PreferencesFerry.getSDID(app));
        // The same sdid must be stored both in the app's preferences and in the push library's.
        assertEquals(sdid, PreferencesSPush.getSDID(app));
    }

    @Test
    public void listsThisDevicesNotificationsNewestFirstAndRefreshes() throws Exception {
        service = Host.startService();
        // Registers first so the device has an sdid when the list is asked for.
        register();
        NotifActivity notif = openList(true);
        ListView list = list(notif);
        // The service holds three notifications for this device, and the newest is shown first.
        assertEquals(3, list.getCount());
        View first = list.getChildAt(0);
        assertEquals("New summer timetable", text(first, R.id.txtDescription));
        assertFalse(text(first, R.id.txtDate).isEmpty());
        assertEquals(View.VISIBLE, first.findViewById(R.id.viewNewMessageIndicator).getVisibility());
        // getCompoundDrawables() returns left, top, right, bottom, so index 2 is the right-hand
        // drawable: the first row has one and the second row has none.
        assertNotNull(((TextView) first.findViewById(R.id.txtDescription)).getCompoundDrawables()[2]);
        assertNull(((TextView) list.getChildAt(1).findViewById(R.id.txtDescription)).getCompoundDrawables()[2]);
        assertEquals(View.GONE, notif.findViewById(R.id.loading).getVisibility());
        // With data present the loading view is gone and the wave is visible.
        assertEquals(View.VISIBLE, notif.findViewById(R.id.wave).getVisibility());

        // Pulled again: seen since the last list, so no longer new.
        pull(notif);
        // The rows are rebuilt on refresh, so the first child is read afresh each time; a seen
        // notification hides its indicator with INVISIBLE, not GONE.
        Host.idleUntil(() -> list.getChildAt(0) != null && list.getChildAt(0)
                .findViewById(R.id.viewNewMessageIndicator).getVisibility() == View.INVISIBLE);

        // Pulled with the service gone: the no-data texts show.
        service.stop();
        // Cleared so stopService() does not stop the service a second time.
        service = null;
        pull(notif);
        // With the service unreachable the refresh leaves the list empty, and the loading view
        // shows the no-data title.
        Host.idleUntil(() -> list.getCount() == 0);
        assertEquals(View.VISIBLE, notif.findViewById(R.id.loading).getVisibility());
        assertEquals(notif.getString(R.string.notifactivity_no_data_title), text(notif.getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void saysSoWhenThereAreNoNotificationsAndBackCloses() throws Exception {
        // No service was started and nothing registered, so the list loads empty.
        NotifActivity notif = openList(false);
        assertEquals(0, list(notif).getCount());
        assertEquals(View.VISIBLE, notif.findViewById(R.id.loading).getVisibility());
        assertEquals(notif.getString(R.string.notifactivity_no_data_title), text(notif.getWindow().getDecorView(), R.id.title));
        assertEquals(notif.getString(R.string.notifactivity_no_data_message), text(notif.getWindow().getDecorView(), R.id.message));
        assertNotNull(((Toolbar) notif.findViewById(R.id.toolbarObject)).getNavigationIcon());
        // The toolbar's navigation icon sends android.R.id.home, which finishes the screen.
        shadowOf(notif).clickMenuItem(android.R.id.home);
        assertTrue(notif.isFinishing());
    }

    @Test
    public void theSettingsSwitchWritesWhetherPushIsEnabled() throws Exception {
        NotifActivity notif = openList(false);
        notif.findViewById(R.id.btnConfig).performClick();
        // Robolectric records the start without running it, so the settings screen is built from
        // that same intent on the next lines.
        Intent next = shadowOf(notif).getNextStartedActivity();
        assertEquals(NotifConfigActivity.class.getName(), next.getComponent().getClassName());
        NotifConfigActivity config = Robolectric.buildActivity(NotifConfigActivity.class, next).setup().get();
        SwitchCompat enabled = config.findViewById(R.id.pushEnabled);
        // Push counts as enabled while nothing has been stored.
        assertTrue(enabled.isChecked());
        enabled.performClick();
        // One click turns the switch off and writes false at once.
        assertFalse(PreferencesFerry.getEnabled(app));
        // A fresh settings screen reads the stored value, so its switch comes up off.
        config = Robolectric.buildActivity(NotifConfigActivity.class).setup().get();
        assertFalse(((SwitchCompat) config.findViewById(R.id.pushEnabled)).isChecked());
    }

    private void receive(String message) {
        // The broadcast carries the GCM receive action, with the app's package as both category
        // and target package, and the text under EXTRA_MESSAGE.
        app.sendBroadcast(new Intent(GCMIntentServiceBase.ACTION_RECEIVE).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(GCMIntentServiceBase.EXTRA_MESSAGE, message));
        // Delivers the broadcast on the main looper; the receiver then asks for GCMFerry to be
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GCMFerry.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started services, so the IntentService is built from the
        // recorded intent and handleIntent runs the message here.
        Robolectric.buildIntentService(GCMFerry.class, started).create().handleIntent();
    }

    @Test
    public void aMessagePostsANotificationOnlyWhilePushIsEnabled() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        receive("Rough sea this afternoon");
        // One message gives one notification, with its text, the ic_notification small icon, a
        // large icon and a tap that opens MainActivity.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Rough sea this afternoon", shadowOf(posted).getContentText().toString());
        assertEquals(R.drawable.ic_notification, posted.getSmallIcon().getResId());
        assertNotNull(posted.getLargeIcon());
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());

        PreferencesFerry.setEnabled(app, false);
        receive("Not shown");
        // With push disabled the second message posts nothing, so the count stays at one.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
