/*
 * Robolectric tests of SKeyboardActivity, SFragmentActivity and SFragment through small
 * subclasses. Screen sets up its toolbar in onCreate and logs keyboard callbacks. Page builds a
 * toolbar and a status bar view and saves a counter. The hdpi qualifier fixes the density at 1.5,
 * which the dp conversions below rely on.
 */
package com.alletia.sbaseobjects.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.alletia.sbaseobjects.R;
import com.alletia.sbaseobjects.tools.TypefaceSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

import java.util.ArrayList;
import java.util.List;

/** The base activity, fragment and keyboard activity as subclasses use them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "hdpi")
public class SBaseScreensTest {

    /**
     * Test activity; its FrameLayout gets the id R.id.toolbar so the fragment test can use it as
     * the container.
     */
    public static class Screen extends SKeyboardActivity {
        FrameLayout content;
        final List<String> keyboard = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            content = new FrameLayout(this);
            content.setId(R.id.toolbar);
            setContentView(content);
            // The assertions of the first test show what this call does with these flags: the bar
            // is hidden, home-as-up is set, elevation is 0 and content is padded by the status bar
            // height.
            setupToolbar(R.string.app_name, false, true, false, true, content);
        }

        @Override
        protected void onKeyboardOpen() {
            keyboard.add("open");
        }

        @Override
        protected void onKeyboardClosed() {
            keyboard.add("closed");
        }
    }

    /**
     * Fragment whose count must survive recreation; it is read back in onCreate only when a saved
     * state exists.
     */
    public static class Page extends SFragment {
        int count;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) count = savedInstanceState.getInt("count");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // Ids 1 and 2 are the ones later passed to setToolbar to find the toolbar and the
            // status bar view.
            LinearLayout root = new LinearLayout(getContext());
            Toolbar toolbar = new Toolbar(getContext());
            toolbar.setId(1);
            View statusBar = new View(getContext());
            statusBar.setId(2);
            root.addView(toolbar);
            root.addView(statusBar);
            return root;
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt("count", count);
        }
    }

    /**
     * Reads the platform's status_bar_height dimension, the value the screens are expected to pad
     * by.
     */
    private static int statusBarHeight(View view) {
        return view.getResources().getDimensionPixelSize(
                view.getResources().getIdentifier("status_bar_height", "dimen", "android"));
    }

    @Test
    public void activitySetsUpItsToolbarAndStatusBarAndKnowsWhenItRuns() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        ActionBar bar = screen.getSupportActionBar();
        assertFalse(bar.isShowing());
        assertEquals(screen.getString(R.string.app_name), bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(0f, bar.getElevation(), 0f);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        assertTrue(statusBarHeight(screen.content) > 0);
        assertEquals(statusBarHeight(screen.content), screen.content.getPaddingTop());
        assertTrue((screen.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);

        // At hdpi's 1.5 density, 10 dp is 15 px, both from the instance method and from the static
        // one.
        assertEquals(15, screen.dpToPx(10));
        assertEquals(15, SFragmentActivity.dpToPx(screen, 10));
        Intent intent = new Intent();
        screen.clearTask(intent);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());

        // isRunning follows the lifecycle: true after setup and false once the activity is paused.
        assertTrue(screen.isRunning());
        controller.pause();
        assertFalse(screen.isRunning());
    }

    @Test
    public void keyboardOpeningAndClosingReachTheCallbacks() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        View decor = screen.getWindow().getDecorView();
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int height = decor.getHeight();

        // The first layout at full height reports "closed". Halving the display height reports
        // "open", and restoring it reports "closed" again, so a callback fires on each of the
        // three layouts.
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        display.setHeight(height / 2);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();
        display.setHeight(height);
        decor.getViewTreeObserver().dispatchOnGlobalLayout();

        assertEquals(List.of("closed", "open", "closed"), screen.keyboard);
    }

    @Test
    public void fragmentKeepsItsStateWhenRecreatedAndSetsToolbarMenuAndFont() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        FragmentManager fm = screen.getSupportFragmentManager();
        Page page = new Page();
        page.count = 7;
        // commitNow attaches the fragment at once, so getView below is already created.
        fm.beginTransaction().add(R.id.toolbar, page).commitNow();

        // Padding the status bar view by the system status bar height is what setToolbar must do
        // with the second id.
        page.setToolbar(page.getView(), 1, 2, true);
        View statusBar = page.getView().findViewById(2);
        assertEquals(statusBarHeight(statusBar), statusBar.getPaddingTop());
        page.setTitle("Departures");
        assertEquals("Departures", page.getToolbar().getTitle());

        List<MenuItem> clicked = new ArrayList<>();
        // setMenu is called twice with the same menu; the unchanged item count shows that the
        // second call replaces the menu instead of adding to it.
        page.setMenu(R.menu.demo_floating_menu, item -> clicked.add(item));
        int items = page.getToolbar().getMenu().size();
        page.setMenu(R.menu.demo_floating_menu, item -> clicked.add(item));
        assertTrue(items > 0);
        assertEquals(items, page.getToolbar().getMenu().size());
        // Performing an item's action must hand that very item to the listener given to setMenu.
        page.getToolbar().getMenu().performIdentifierAction(R.id.demo_floating_edit, 0);
        assertEquals(R.id.demo_floating_edit, clicked.get(0).getItemId());
        page.removeMenu();
        assertEquals(0, page.getToolbar().getMenu().size());

        // applyFont must wrap the whole string in exactly one TypefaceSpan, ending at the text's
        // last character.
        SpannableString text = page.applyFont(R.string.app_name);
        TypefaceSpan[] spans = text.getSpans(0, text.length(), TypefaceSpan.class);
        assertEquals(1, spans.length);
        assertEquals(text.length(), text.getSpanEnd(spans[0]));

        // recreateFragment must return a new instance of the same subclass, with animate-next off.
        SFragment again = page.recreateFragment(fm);
        assertSame(Page.class, again.getClass());
        assertFalse(again.isAnimateNext());
        fm.beginTransaction().replace(R.id.toolbar, again).commitNow();
        // The new instance's field starts at 0, so expecting 7 checks that the state saved by
        // onSaveInstanceState is handed back to Page.onCreate.
        assertEquals(7, ((Page) again).count);
    }
}
