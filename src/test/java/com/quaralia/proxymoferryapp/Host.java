package com.quaralia.proxymoferryapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.FerryWebService;

/**
 * The host's part of a run: the web service stand-in on this machine, and the main looper driven
 * until what the app does on other threads has come back.
 */
public final class Host {

    private Host() {
    }

    /**
     * What the system does for the app before its first screen: the manifest's content providers
     * (Picasso's takes its context there), and the stand-in's address in the setting.
     */
    public static FerryWebService startService() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        FerryWebService service = FerryWebService.start(0);
        System.setProperty("ferry.webservice.url", service.url());
        return service;
    }

    /** A closed port on this machine: the service can't be reached. */
    public static void pointAtNoService() {
        System.setProperty("ferry.webservice.url", "http://127.0.0.1:9/");
    }

    /**
     * The looper's clock moves with the real time waited, so delayed messages (Picasso hands back
     * its loads through one) run as they would on a device.
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Twenty seconds of wall time in all. Each round moves the looper 20 ms and then sleeps 20
        // ms, so there are about 500 rounds at most.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // This is checked right after idling, so work the looper just ran counts, and a
            // condition that is already met returns without the sleep.
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // This is reached only when the condition stayed false for the whole 20 seconds.
        throw new AssertionError("timed out");
    }
}
