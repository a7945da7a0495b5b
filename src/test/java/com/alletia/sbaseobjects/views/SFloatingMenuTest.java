/*
 * Checks SFloatingMenu under Robolectric by building it from a menu resource, clicking its
 * children and reading their visibility, text and bounds. One test places it with generateOn and
 * sets the menu in code. The other builds it from layout attributes and adds a listener, and both
 * put it in an empty ConstraintLayout that is the activity's content. After each step settle runs
 * a second of main-looper time, so posted and animated changes land before the asserts. Child 0 is
 * read as the main button and later children as button and label pairs, which the visibility
 * strings depend on.
 */
package com.alletia.sbaseobjects.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alletia.sbaseobjects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/** The floating menu built from a menu resource, opened, closed and picked from. */
@RunWith(RobolectricTestRunner.class)
public class SFloatingMenuTest {

    /**
     * Records each item id that reaches onOptionsItemSelected; the first test sets no menu
     * listener, and its pick still arrives here.
     */
    public static class MenuActivity extends AppCompatActivity {
        final List<Integer> picked = new ArrayList<>();

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            picked.add(item.getItemId());
            return true;
        }
    }

    /**
     * Sets the library theme, makes an empty ConstraintLayout the activity's content and returns
     * it as the parent for the menu.
     */
    private static <T extends AppCompatActivity> ConstraintLayout screen(T activity) {
        activity.setTheme(R.style.AppTheme);
        ConstraintLayout root = new ConstraintLayout(activity);
        activity.setContentView(root);
        return root;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Visibility of the main button, then of each item's button and label. */
    private static String shown(SFloatingMenu menu) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < menu.getChildCount(); i++) {
            s.append(menu.getChildAt(i).getVisibility() == View.VISIBLE ? 'V' : '-');
        }
        return s.toString();
    }

    @Test
    public void mainButtonOpensTheItemsAndAPickReachesTheActivity() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        SFloatingMenu menu = SFloatingMenu.generateOn(activity, screen(activity));
        menu.setMenu(R.menu.demo_floating_menu, false);
        settle();
        View main = menu.getChildAt(0);
        // Seven children are the main button plus three items of button and label; while closed,
        // only the main button shows.
        assertEquals("V------", shown(menu));
        assertEquals("Edit", ((TextView) menu.getChildAt(4)).getText().toString());

        main.performClick();
        settle();
        assertEquals("VVVVVVV", shown(menu));
        // the items stack upwards from the main button, in menu order
        assertTrue(menu.getChildAt(1).getBottom() < main.getTop());
        assertTrue(menu.getChildAt(3).getBottom() < menu.getChildAt(1).getTop());
        // Each label sits to the left of its own button.
        assertTrue(menu.getChildAt(4).getRight() <= menu.getChildAt(3).getLeft());

        main.performClick();
        settle();
        assertEquals("V------", shown(menu));

        main.performClick();
        settle();
        // Picking through the label closes the menu as well as sending the item.
        menu.getChildAt(4).performClick();
        settle();
        assertEquals("V------", shown(menu));
        assertEquals(List.of(R.id.demo_floating_edit), activity.picked);
    }

    @Test
    public void aLayoutsMenuCanHideLabelsOneItemShowsAloneAndNoneHidesTheMenu() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The attributes name the menu and turn labels off, as a layout file would.
        SFloatingMenu menu = new SFloatingMenu(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.sfmMenu, "@menu/demo_floating_menu")
                .addAttribute(R.attr.sfmVisibleLabels, "false").build());
        screen(activity).addView(menu);
        List<MenuItem> picked = new ArrayList<>();
        // The listener is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        menu.setMenuListener(item -> {
            picked.add(item);
            return Unit.INSTANCE;
        });
        settle();
        menu.getChildAt(0).performClick();
        settle();
        // With labels off, opening shows the main button and the three item buttons only.
        assertEquals("VV-V-V-", shown(menu));

        // a menu of the platform's with a single item
        menu.setMenu(activity.getResources().getIdentifier("language_selection_list", "menu", "android"), false);
        settle();
        // Three children: with one item the main button is hidden, and that item's button and
        // label show at once, even with labels turned off.
        assertEquals("-VV", shown(menu));
        menu.getChildAt(1).performClick();
        assertEquals(1, picked.size());

        menu.removeMenu();
        settle();
        assertEquals(1, menu.getChildCount());
        assertEquals(View.GONE, menu.getChildAt(0).getVisibility());
    }
}
