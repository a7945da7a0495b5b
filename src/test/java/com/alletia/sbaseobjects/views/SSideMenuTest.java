/*
 * Checks SSideMenu's open and closed states through calls, toggles and drags, and where it puts
 * the views and fragments it is given. menu builds it on the given activity with a listener that
 * appends each reported state to states, then makes it the content and idles the looper. The tests
 * check the content card's scale and translation, the listener's record and the value close
 * returns.
 */
package com.alletia.sbaseobjects.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alletia.sbaseobjects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The side menu opens, closes and toggles, by call and by drag, and holds its views. */
@RunWith(RobolectricTestRunner.class)
public class SSideMenuTest {

    /**
     * A fresh list for each test, since JUnit makes a new instance for each test method.
     */
    private final List<Boolean> states = new ArrayList<>();

    private SSideMenu menu(AppCompatActivity a) {
        SSideMenu menu = new SSideMenu(a);
        menu.setMenuStateListener(states::add);
        a.setContentView(menu);
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A down, five even moves and an up along one row, then a second of looper time for the snap
     * animation.
     */
    private static void drag(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 5, 100, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 100, 0));
        settle();
    }

    @Test
    public void openCloseAndToggleTellTheListener() {
        SSideMenu menu = menu(FontsAndProgressTest.activity());
        View card = menu.findViewById(R.id.contentCard);
        menu.open(500);
        settle();
        // Opening scales the content card to 0.7.
        assertEquals(0.7f, card.getScaleX(), 0.001f);
        menu.toggle();
        settle();
        assertEquals(0f, card.getTranslationX(), 0.001f);
        menu.toggle();
        settle();
        assertEquals(List.of(true, false, true), states);
        // close reports true when it closed an open menu and false when it was already shut,
        // adding no state then.
        assertEquals(true, menu.close(400));
        settle();
        assertEquals(false, menu.close(400));
        assertEquals(List.of(true, false, true, false), states);
    }

    @Test
    public void aDragPastTheThresholdChangesTheStateAShortOneSnapsBack() {
        SSideMenu menu = menu(FontsAndProgressTest.activity());
        // A 30 px drag is too short and snaps back, yet the listener still hears false.
        drag(menu, 10, 40);
        assertEquals(List.of(false), states);
        drag(menu, 10, 250);
        assertEquals(List.of(false, true), states);
        // Once the menu is open, the closer over the content is visible.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.fragmentContentCloser).getVisibility());
        drag(menu, 300, 50);
        assertEquals(List.of(false, true, false), states);
    }

    @Test
    public void putsContentMenuViewsAndFragmentsInPlace() {
        AppCompatActivity a = FontsAndProgressTest.activity();
        SSideMenu menu = menu(a);
        TextView content = new TextView(a);
        TextView items = new TextView(a);
        menu.setContent(new View(a));
        // A second setContent replaces the first.
        menu.setContent(content);
        menu.setMenuContent(items);
        assertSame(content, menu.getContentView());
        assertSame(items, menu.getMenuView());
        View other = new View(a);
        menu.openView(other);
        assertSame(other, menu.getContentView());

        menu.open(500);
        settle();
        Fragment fragment = new Fragment(R.layout.layout_shimmer);
        // The fragment's view lands in the fragmentContent container and the open menu closes,
        // which adds the false.
        menu.openFragment(a.getSupportFragmentManager(), fragment, 0, 0);
        settle();
        assertEquals(R.id.fragmentContent, ((View) fragment.getView().getParent()).getId());
        assertEquals(List.of(true, false), states);
    }
}
