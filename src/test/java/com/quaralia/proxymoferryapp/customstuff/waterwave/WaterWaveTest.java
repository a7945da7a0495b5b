/*
 * Checks that WaterWave asks to be redrawn only between start() and stop(), by watching for
 * invalidation over 100 ms of looper time before, during and after the animation.
 */
package com.quaralia.proxymoferryapp.customstuff.waterwave;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WaterWaveTest {

    /**
     * Clears the shadow's flag, moves the looper clock on, and reports whether invalidate was
     * called in that time.
     */
    private static boolean redrawsWithin(WaterWave wave, long millis) {
        ShadowView view = shadowOf(wave);
        view.clearWasInvalidated();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return view.wasInvalidated();
    }

    @Test
    public void theWaveRedrawsAfterStartAndHaltsAfterStop() {
        WaterWave wave = new WaterWave(RuntimeEnvironment.getApplication());
        // The wave is given a 200x40 size before any redraw is checked.
        wave.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        wave.layout(0, 0, 200, 40);
        // Before start, 100 ms pass with no redraw.
        assertFalse(redrawsWithin(wave, 100));
        wave.start();
        assertTrue(redrawsWithin(wave, 100));
        wave.stop();
        assertFalse(redrawsWithin(wave, 100));
    }
}
