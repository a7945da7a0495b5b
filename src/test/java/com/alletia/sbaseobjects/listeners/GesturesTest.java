/*
 * Robolectric tests of ScrollHideListener and SwipeDetector. Both tests record each callback as a
 * string in got and compare the whole sequence, so they check order and count as well as which
 * events fired. The scroll test feeds onScrolled directly. The swipe test dispatches synthetic
 * touch sequences to a real view.
 */
package com.alletia.sbaseobjects.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alletia.sbaseobjects.objects.SwipeDetector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The scroll threshold listener and the swipe detector on a view. */
@RunWith(RobolectricTestRunner.class)
public class GesturesTest {

    /**
     * JUnit builds a new test instance for each test method, so this list starts empty in each
     * test.
     */
    private final List<String> got = new ArrayList<>();

    /**
     * Shared callback that logs "hide" and "show", used by both listeners in the scroll test.
     */
    private final ScrollHideListener.StartScrollListener ui = new ScrollHideListener.StartScrollListener() {
        @Override
        public void hideUI() {
            got.add("hide");
        }

        @Override
        public void showUI() {
            got.add("show");
        }
    };

    /**
     * Each dy is a separate onScrolled call with no horizontal movement, as a RecyclerView reports
     * successive scroll steps.
     */
    private static void scroll(RecyclerView list, ScrollHideListener listener, int... dys) {
        for (int dy : dys) {
            listener.onScrolled(list, 0, dy);
        }
    }

    @Test
    public void scrollHidesAndShowsOnlyPastItsThresholds() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        ScrollHideListener defaults = new ScrollHideListener(ui);
        // 60 and 40 add up to 100 without hiding; the next single pixel (101 in all) hides. Once
        // hidden, 500 more do nothing, and upward steps of 30 and 10 do not show.
        scroll(list, defaults, 60, 40);
        assertEquals(List.of(), got);
        scroll(list, defaults, 1, 500, -30, -10);
        assertEquals(List.of("hide"), got);
        // One more pixel up (41 in all) shows. 100 down then does not hide again, while 51 more
        // (151 since the show) does.
        scroll(list, defaults, -1, 100);
        assertEquals(List.of("hide", "show"), got);
        scroll(list, defaults, 51);
        assertEquals(List.of("hide", "show", "hide"), got);

        got.clear();
        ScrollHideListener custom = new ScrollHideListener(10, 20, ui);
        // With 10 and 20 the same pattern fires sooner: 21 down hides, 11 up shows, 21 down hides.
        scroll(list, custom, 21, -11, 21);
        assertEquals(List.of("hide", "show", "hide"), got);
    }

    /**
     * Sends ACTION_DOWN, three ACTION_MOVE and one ACTION_UP at quarter steps of the path, 10 ms
     * apart. Idling the main looper then runs posted work, such as the click a View posts on
     * ACTION_UP.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipesReachTheGestureListenerAndATapStillClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        view.setOnClickListener(v -> got.add("click"));
        new SwipeDetector(view, new SwipeGestureListener() {
            @Override
            public void onSwipeRight() {
                got.add("right");
            }

            @Override
            public void onSwipeLeft() {
                got.add("left");
            }

            @Override
            public void onSwipeUp() {
                got.add("up");
            }

            @Override
            public void onSwipeDown() {
                got.add("down");
            }
        });
        // Each of the first four drags is mostly along one axis: 290 px right, 290 px left, 350 px
        // up and 350 px down. A drag that does not move, and one of only 50 px, must reach the
        // click listener as clicks rather than swipes. Only two clicks in the result shows that
        // the swipes did not click as well.
        drag(view, 10, 100, 300, 120);
        drag(view, 300, 100, 10, 90);
        drag(view, 100, 400, 110, 50);
        drag(view, 100, 50, 90, 400);
        drag(view, 100, 100, 100, 100);
        drag(view, 10, 100, 60, 100);
        assertEquals(List.of("right", "left", "up", "down", "click", "click"), got);
    }
}
