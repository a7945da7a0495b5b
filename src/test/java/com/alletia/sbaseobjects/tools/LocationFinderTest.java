/*
 * Runs NewLocationFinder and the older LocationFinder inside a Robolectric activity, with
 * ShadowLocationManager in place of the system location service. Tests grant permissions through
 * the shadow application, feed it last-known and simulated locations, then idle the main looper so
 * posted callbacks run before the strings in got are checked. ask wraps
 * NewLocationFinder.getLocation with fixed settings and records either "gps off" or the latitude
 * and provider. The checks cover delivery order, stopping after one fix, refusing a second
 * request, the GPS-off path, listeners being replaced, and results from the permission dialog.
 */
package com.alletia.sbaseobjects.tools;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** Both location finders as an activity uses them, over Robolectric's location manager. */
@RunWith(RobolectricTestRunner.class)
public class LocationFinderTest {

    /**
     * Built as a field, so the finder exists from construction, before setup() runs the activity's
     * lifecycle; the activity is passed as both constructor arguments.
     */
    public static class Screen extends AppCompatActivity {
        final NewLocationFinder finder = new NewLocationFinder(this, this);
    }

    /**
     * Every callback appends to this one list, so it records the order of deliveries across a
     * whole test.
     */
    private final List<String> got = new ArrayList<>();
    private Screen screen;
    private ShadowLocationManager locations;

    @Before
    public void open() {
        screen = Robolectric.buildActivity(Screen.class).setup().get();
        locations = shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE));
        // GPS starts enabled for every test; the GPS-off test turns it off again.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    private static Location at(String provider, double lat) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        // Only the latitude varies between locations, so the latitude in got shows which location
        // was delivered.
        location.setLongitude(2.0);
        return location;
    }

    private boolean ask(boolean justOnce) {
        // Fixed arguments are 320, 1f, a fresh Criteria and two true flags; the result says
        // whether the request was accepted. The first lambda records GPS off and the second
        // records latitude and provider.
        return screen.finder.getLocation(justOnce, 320, 1f, () -> {
                    got.add("gps off");
                    return Unit.INSTANCE;
                }, new Criteria(), true, true, (lat, lon, acc, provider) -> {
                    // A double prints with a decimal, so latitude 1.0 from the gps provider is
                    // recorded as "1.0 gps".
                    got.add(lat + " " + provider);
                    return Unit.INSTANCE;
                });
    }

    @Test
    public void lastKnownThenUpdatesReachOnReceivedAndJustOnceStopsAfterTheFirst() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 1.0));
        assertTrue(ask(true));
        locations.simulateLocation(at(LocationManager.GPS_PROVIDER, 2.0));
        locations.simulateLocation(at(LocationManager.GPS_PROVIDER, 3.0));
        // Idles the main looper so any callbacks posted there run before got is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The last-known fix arrives first, then the first simulated update; 3.0 is never recorded
        // because a just-once request leaves no listener behind after one update.
        assertEquals(List.of("1.0 gps", "2.0 gps"), got);
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aSecondRequestWithinAMinuteIsRefusedUntilStop() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // A continuous request is accepted, and a second one straight after it is refused while
        // the first is still active.
        assertTrue(ask(false));
        assertFalse(ask(false));
        locations.simulateLocation(at(LocationManager.GPS_PROVIDER, 4.0));
        shadowOf(Looper.getMainLooper()).idle();
        // There is a single entry, so the refused request added no callback of its own; no
        // last-known fix was set, so only the simulated 4.0 arrives.
        assertEquals(List.of("4.0 gps"), got);
        // stop removes the listener and ends the active request, so the next ask is accepted
        // again.
        screen.finder.stop();
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
        assertTrue(ask(false));
    }

    @Test
    public void gpsOffCallsOnGpsDisabledAndStillCountsAsARequest() {
        // With GPS off, the first ask calls the GPS-off callback and returns false; the second ask
        // is refused without calling it again, so the first still counts as the pending request.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        assertFalse(ask(false));
        assertFalse(ask(false));
        assertEquals(List.of("gps off"), got);
    }

    @Test
    public void listeningAgainReplacesTheEarlierListener() {
        // The old finder uses the same activity and location manager, so the listener count below
        // covers both finders.
        LocationFinder old = new LocationFinder(screen);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        for (int i = 0; i < 2; i++) {
            assertTrue(screen.finder.listenForLocations(true, () -> Unit.INSTANCE, (lat, lon, acc, provider) -> Unit.INSTANCE));
            assertTrue(old.listenForLocations(true, () -> Unit.INSTANCE, (lat, lon, acc) -> Unit.INSTANCE));
        }
        // Two rounds of two finders registering leave only two listeners: each finder's second
        // listen replaces its first.
        assertEquals(2, locations.getLocationUpdateListeners().size());
    }

    /** The system's answer to the permission dialog the finder opened. */
    private void answer(String[] names, int... results) {
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void permissionResultsReachTheListener() {
        NewLocationFinder.PermissionListener listener = new NewLocationFinder.PermissionListener() {
            @Override
            public void onPermissionsGranted() {
                got.add("granted");
            }

            @Override
            public void onPermissionsDenied() {
                got.add("denied");
            }
        };
        String[] both = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};
        screen.finder.askForPermissions(both, listener);
        // One denied permission makes the whole request report denied.
        answer(both, PERMISSION_GRANTED, PERMISSION_DENIED);
        screen.finder.askForPermissions(both, listener);
        answer(both, PERMISSION_GRANTED, PERMISSION_GRANTED);
        // With both permissions already held, the third ask reports granted at once, with no
        // dialog left to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(both);
        screen.finder.askForPermissions(both, listener);
        assertEquals(List.of("denied", "granted", "granted"), got);
    }

    @Test
    public void oldFinderDeliversOnceAndRefusesASecondRequest() {
        // Only fine location is granted in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        LocationFinder finder = new LocationFinder(screen);
        // The provider is whichever one the location manager picks as best for an empty Criteria,
        // so the test feeds locations to that same provider.
        String provider = ((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE))
                .getBestProvider(new Criteria(), false);
        locations.setProviderEnabled(provider, true);
        locations.setLastKnownLocation(provider, at(provider, 5.0));
        assertTrue(finder.getLocation(true, () -> Unit.INSTANCE, (lat, lon, acc) -> {
            got.add(lat + "");
            return Unit.INSTANCE;
        }));
        // A second getLocation is refused while the first is still pending.
        assertFalse(finder.getLocation(true, () -> Unit.INSTANCE, (lat, lon, acc) -> Unit.INSTANCE));
        locations.simulateLocation(at(provider, 6.0));
        locations.simulateLocation(at(provider, 7.0));
        shadowOf(Looper.getMainLooper()).idle();
        // The last-known 5.0 comes first, then 6.0; 7.0 never arrives, because the one-shot
        // request stops after one update.
        assertEquals(List.of("5.0", "6.0"), got);
    }
}
