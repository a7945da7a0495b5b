/*
 * Checks that SViewPagerIndicator keeps one dot per page of a ViewPager found through the
 * viewPager attribute, and moves its marker to the current page. Pages is a minimal adapter whose
 * count can be changed in place. markedDot finds which dot shares its top-left corner with the
 * marker. The test moves pages, changes the count and swaps adapters, reading dots and marker
 * after each settle.
 */
package com.alletia.sbaseobjects.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alletia.sbaseobjects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** One dot per page of the pager, and the marker over the current page's dot. */
@RunWith(RobolectricTestRunner.class)
public class SViewPagerIndicatorTest {

    /**
     * Each page is a bare View that is also its own key, matching the identity check in
     * isViewFromObject.
     */
    static class Pages extends PagerAdapter {
        /**
         * Left mutable so the test can change the page count and then call notifyDataSetChanged.
         */
        int count;

        Pages(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View v = new View(container.getContext());
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The dot the marker sits centred on, or -1. */
    private static int markedDot(SViewPagerIndicator indicator) {
        // Child 0 is the row of dots and child 2 is the marker.
        LinearLayout row = (LinearLayout) indicator.getChildAt(0);
        View marker = indicator.getChildAt(2);
        for (int i = 0; i < row.getChildCount(); i++) {
            View dot = row.getChildAt(i);
            // Dot positions are relative to the row, so the row's offset is added before comparing
            // with the marker, which is a direct child of the indicator.
            if (row.getLeft() + dot.getLeft() == marker.getLeft() && row.getTop() + dot.getTop() == marker.getTop()) {
                return i;
            }
        }
        return -1;
    }

    private static int dots(SViewPagerIndicator indicator) {
        return ((LinearLayout) indicator.getChildAt(0)).getChildCount();
    }

    @Test
    public void dotsAndMarkerFollowThePagerNamedInTheLayout() {
        AppCompatActivity a = FontsAndProgressTest.activity();
        LinearLayout root = new LinearLayout(a);
        root.setOrientation(LinearLayout.VERTICAL);
        ViewPager pager = new ViewPager(a);
        // This id matches the one the viewPager attribute names.
        pager.setId(R.id.menuContent);
        Pages pages = new Pages(4);
        pager.setAdapter(pages);
        root.addView(pager, new LinearLayout.LayoutParams(-1, 200));
        SViewPagerIndicator indicator = new SViewPagerIndicator(a, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.viewPager, "@id/menuContent").build());
        root.addView(indicator);
        a.setContentView(root);
        settle();
        assertEquals(4, dots(indicator));
        assertEquals(0, markedDot(indicator));

        // false jumps straight to the page without smooth scrolling.
        pager.setCurrentItem(2, false);
        settle();
        assertEquals(2, markedDot(indicator));

        pages.count = 6;
        pages.notifyDataSetChanged();
        settle();
        assertEquals(6, dots(indicator));
        // Growing from 4 to 6 pages rebuilds the dots and keeps the marker on page 2.
        assertEquals(2, markedDot(indicator));

        pager.setAdapter(new Pages(3));
        settle();
        assertEquals(3, dots(indicator));
        // A new adapter starts at page 0, so the marker goes back to the first dot.
        assertEquals(0, markedDot(indicator));
        pager.setCurrentItem(1, false);
        settle();
        assertEquals(1, markedDot(indicator));

        pager.setAdapter(new Pages(1));
        settle();
        // With a single page no dots are shown.
        assertEquals(0, dots(indicator));
    }
}
