/*
 * Checks several helpers on Robolectric. Blur makes a drawable from a view and shows it in a
 * target. disposeOn ties an Rx subscription to one lifecycle event. The other checks cover
 * SBaseDatamanager.getError's fallback text and SDateUtils.getDateUTC. Each test builds only the
 * activity or application its helper needs.
 */
package com.alletia.sutils.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.alletia.sbaseobjects.R;
import com.quaralia.proxymoferryapp.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.ParseException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;

/** Blur, lifecycle disposal, the data manager's error text and UTC dates. */
@RunWith(RobolectricTestRunner.class)
public class SUtilsTest {

    @Test
    public void blurScreenGivesADrawableOfTheViewsSize() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.setBackgroundColor(Color.RED);
        // Laying the view out by hand gives it a 120 by 80 size without attaching it.
        view.layout(0, 0, 120, 80);
        BitmapDrawable blurred = Blur.INSTANCE.blurScreen(activity, view);
        assertEquals(120, blurred.getBitmap().getWidth());
        assertEquals(80, blurred.getBitmap().getHeight());
        // the radius that the blur takes is above 0 and at most 25; others blur at 25
        assertNotNull(Blur.INSTANCE.blurScreen((Context) activity, view, 50f));
        assertNotNull(Blur.INSTANCE.blurScreen((Context) activity, view, 0f));
    }

    @Test
    public void blurIntoShowsTheTargetWithTheBlurredView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        ImageView target = new ImageView(activity);
        // The target starts gone, so the check below shows that blurInto made it visible.
        target.setVisibility(View.GONE);
        root.addView(target);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] done = {false};
        // The last argument is a Kotlin callback, so it returns Unit.INSTANCE; it sets done, which
        // the wait polls.
        Blur.INSTANCE.blurInto(root, target, true, 25f, () -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        Host.idleUntil(() -> done[0]);
        assertEquals(View.VISIBLE, target.getVisibility());
        assertTrue(target.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void disposeOnDisposesAtItsEventOnly() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Observable.never() never ends on its own, so only a disposal can end this subscription.
        Disposable subscription = Observable.never().subscribe();
        DisposableExtensionsKt.disposeOn(subscription, screen.get(), Lifecycle.Event.ON_STOP);
        screen.pause();
        // Pausing sends ON_PAUSE, which is not the chosen event, so the subscription stays live.
        assertFalse(subscription.isDisposed());
        screen.stop();
        // Stopping sends ON_STOP, which disposes it.
        assertTrue(subscription.isDisposed());
    }

    @Test
    public void getErrorFallsBackToTheGenericMessage() {
        // init is given the application before getError is used.
        SBaseDatamanager.init(RuntimeEnvironment.getApplication());
        String generic = RuntimeEnvironment.getApplication().getString(R.string.generic_datamanager_error);
        assertEquals(generic, SBaseDatamanager.getError(null));
        // Null and empty input both give the generic message; other text is passed through as is.
        assertEquals(generic, SBaseDatamanager.getError(""));
        assertEquals("timeout", SBaseDatamanager.getError("timeout"));
    }

    @Test
    public void getDateUTCReadsTheTextAsUTC() throws Exception {
        // The expected milliseconds are the text read in UTC.
        assertEquals(1714982400000L, SDateUtils.getDateUTC("2024-05-06 08:00", "yyyy-MM-dd HH:mm").getTime());
        try {
            // Text that does not match the pattern throws ParseException; reaching the next line
            // means it parsed, and the test fails.
            SDateUtils.getDateUTC("06/05/2024", "yyyy-MM-dd HH:mm");
            throw new AssertionError("parsed");
        } catch (ParseException expected) {
        }
    }
}
