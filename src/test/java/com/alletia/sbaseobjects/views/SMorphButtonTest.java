/*
 * Checks SMorphButton shrinking from a full-width text button to a square progress state and
 * growing back. Before each test a 300-px-wide button labelled Send is put in a FrameLayout, with
 * a listener counting clicks. card holds the inner view whose size changes. tap sends a down and
 * an up to that card and settles, so each check reads width, text and progress alpha after the
 * animation ends. The shrunk state is read as a square card, empty text and a fully opaque
 * progress view.
 */
package com.alletia.sbaseobjects.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alletia.sbaseobjects.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import kotlin.Unit;

/** The morph button tapped into its progress state and back. */
@RunWith(RobolectricTestRunner.class)
public class SMorphButtonTest {

    private SMorphButton button;
    private View card;
    private int clicks;

    @Before
    public void showButton() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        button = new SMorphButton(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.morphText, "Send").build());
        button.setOnClickListener(v -> clicks++);
        FrameLayout root = new FrameLayout(activity);
        root.addView(button, new FrameLayout.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        settle();
        // The first child of the button's first child; touches go here, not to the button itself.
        card = ((ViewGroup) button.getChildAt(0)).getChildAt(0);
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private void tap() {
        long now = SystemClock.uptimeMillis();
        // Both events share the down time so they form one gesture, at a point inside the card.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        settle();
    }

    private View progress() {
        return button.findViewById(R.id.progress);
    }

    @Test
    public void aTapMorphsToProgressAndCancelMorphsBack() {
        assertEquals(300, card.getWidth());
        assertEquals("Send", button.getText());

        tap();
        assertEquals(1, clicks);
        assertEquals(card.getHeight(), card.getWidth());
        assertEquals("", button.getText());
        assertEquals(1f, progress().getAlpha(), 0.01f);

        // cancel undoes the shrink and reports true; with nothing left to undo, as at the end, it
        // returns false.
        assertTrue(button.cancel());
        settle();
        assertEquals(300, card.getWidth());
        assertEquals("Send", button.getText());
        assertEquals(0f, progress().getAlpha(), 0.01f);
        assertFalse(button.cancel());
    }

    @Test
    public void unmetPreconditionsStayAndACancellableButtonCancelsOnTheNextTap() {
        // One-element arrays let the lambdas change counters that the test then reads.
        int[] refused = {0};
        int[] cancelled = {0};
        // The condition says no, so the tap runs the refusal callback instead of the click
        // listener and the card keeps its width.
        button.setCondicionsPrevies(() -> false, () -> {
            refused[0]++;
            return Unit.INSTANCE;
        });
        tap();
        assertEquals(1, refused[0]);
        assertEquals(0, clicks);
        assertEquals(300, card.getWidth());

        button.removeCondicionsPrevies();
        button.setCancellable(true, (Runnable) () -> cancelled[0]++);
        // The first tap shrinks and clicks; the second, on a cancellable button, runs the cancel
        // callback and grows it back without a second click.
        tap();
        tap();
        assertEquals(1, clicks);
        assertEquals(1, cancelled[0]);
        assertEquals(300, card.getWidth());
    }

    @Test
    public void newTextOutlivesTheMorphAndADisabledButtonIgnoresTaps() {
        button.setText("Pay");
        // Text set while expanded survives the shrink and grow, and these direct calls fire no
        // click.
        button.shortenButton();
        settle();
        assertEquals(card.getHeight(), card.getWidth());
        button.expandButton();
        settle();
        assertEquals("Pay", button.getText());
        assertEquals(0, clicks);

        button.disable();
        tap();
        assertEquals(0, clicks);
        button.enable();
        tap();
        assertEquals(1, clicks);
    }
}
