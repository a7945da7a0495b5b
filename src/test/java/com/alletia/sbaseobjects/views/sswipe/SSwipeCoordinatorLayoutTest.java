/*
 * Checks SSwipeCoordinatorLayout dragging a foreground view sideways to reveal a left and a right
 * view, and close and reset putting it back. The three views are siblings of the swipe layout in
 * one FrameLayout and are named to it by id attributes. Drags are sent to that root. The
 * translation of getSwipeLayout is read after each drag, and started counts the drags the swipe
 * listener reports.
 */
package com.alletia.sbaseobjects.views.sswipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alletia.sbaseobjects.R;
import com.alletia.sbaseobjects.views.FontsAndProgressTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Dragging the foreground over the left and right views, close and reset. */
@RunWith(RobolectricTestRunner.class)
public class SSwipeCoordinatorLayoutTest {

    private int started;

    /**
     * Adds a plain view with the given id, width and gravity, filling the root's height.
     */
    private static View view(AppCompatActivity a, FrameLayout root, int id, int width, int gravity) {
        View v = new View(a);
        v.setId(id);
        root.addView(v, new FrameLayout.LayoutParams(width, -1, gravity));
        return v;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A down, four even moves and an up along one row, then a second of looper time for the layout
     * to settle.
     */
    private static void drag(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        for (int i = 1; i <= 4; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, 50, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 50, 0));
        settle();
    }

    @Test
    public void dragRevealsEachSideUpToItsAnchorCloseAndReset() {
        AppCompatActivity a = FontsAndProgressTest.activity();
        FrameLayout root = new FrameLayout(a);
        view(a, root, R.id.menuContent, 100, Gravity.START);
        view(a, root, R.id.fragmentContent, 80, Gravity.END);
        SSwipeCoordinatorLayout swipe = new SSwipeCoordinatorLayout(a, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sswipeLeftView, "@id/menuContent")
                .addAttribute(R.attr.sswipeRightView, "@id/fragmentContent")
                .addAttribute(R.attr.sswipeForegroundView, "@id/contentCard").build());
        root.addView(swipe, new FrameLayout.LayoutParams(-1, -1));
        // The foreground is added after the swipe layout, and getDraggableView returns this view.
        View foreground = view(a, root, R.id.contentCard, -1, Gravity.START);
        swipe.setSwipeListener(() -> started++);
        a.setContentView(root);
        settle();
        assertSame(foreground, swipe.getDraggableView());
        SwipeLayout layout = swipe.getSwipeLayout();

        // A 250 px drag to the right stops at 100, the left view's width.
        drag(root, 150, 400);
        assertEquals(100f, layout.getTranslationX(), 0f);
        assertTrue(swipe.isOpen());
        assertEquals(1, started);

        // close returns to 0 without reporting a new drag.
        swipe.close();
        settle();
        assertEquals(0f, layout.getTranslationX(), 0f);
        assertFalse(swipe.isOpen());
        assertEquals(1, started);

        // A 90 px drag to the left stops at -80, the right view's width.
        drag(root, 150, 60);
        assertEquals(-80f, layout.getTranslationX(), 0f);
        assertEquals(2, started);
        // From the open right side, an 80 px drag right comes back to 0; that drag is not counted,
        // as the count after the next drag shows.
        drag(root, 150, 230);
        assertEquals(0f, layout.getTranslationX(), 0f);

        drag(root, 150, 120);
        assertEquals(3, started);
        // reset puts the layout back at once, with no settle needed.
        swipe.reset();
        assertEquals(0f, layout.getTranslationX(), 0f);
        assertFalse(swipe.isOpen());
    }

    @Test
    public void aLeftViewAloneIsRevealedWholeAndEachDragFromRestIsReported() {
        AppCompatActivity a = FontsAndProgressTest.activity();
        FrameLayout root = new FrameLayout(a);
        View left = view(a, root, R.id.menuContent, 100, Gravity.START);
        // Only a left view is named here.
        SSwipeCoordinatorLayout swipe = new SSwipeCoordinatorLayout(a, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sswipeLeftView, "@id/menuContent")
                .addAttribute(R.attr.sswipeBackgroundEffect, "5")
                .addAttribute(R.attr.sswipeForegroundView, "@id/contentCard").build());
        root.addView(swipe, new FrameLayout.LayoutParams(-1, -1));
        view(a, root, R.id.contentCard, -1, Gravity.START);
        swipe.setSwipeListener(() -> started++);
        a.setContentView(root);
        settle();
        for (int i = 1; i <= 2; i++) {
            // With no right view, a drag to the left leaves the layout at rest and is not counted.
            drag(root, 150, 100);
            assertEquals(0f, swipe.getSwipeLayout().getTranslationX(), 0f);
            drag(root, 150, 230);
            // An 80 px drag to the right opens the whole 100 px left view.
            assertEquals(100f, swipe.getSwipeLayout().getTranslationX(), 0f);
            assertEquals(0f, left.getTranslationX(), 0f);
            swipe.close();
            settle();
            // While open, the left view sits at 0; after close it is moved to -50.
            assertEquals(-50f, left.getTranslationX(), 0f);
            assertEquals(i, started);
        }
    }
}
