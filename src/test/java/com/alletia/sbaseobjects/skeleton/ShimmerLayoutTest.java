/*
 * Inflates the shimmer layout at a fixed 320-pixel width with the frame clock paused, then renders
 * it every 100 ms for about a second and collects the colours seen at two pixels. frames advances
 * the main looper and redraws into a fresh bitmap at each step. Several colours at one pixel mean
 * the sweep moved there, and a single colour means that pixel stayed still. The test expects the
 * sweep over the first block, transparency to the right of the blocks, no change while the layout
 * is GONE, and movement again once it is VISIBLE.
 */
package com.alletia.sbaseobjects.skeleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alletia.sbaseobjects.databinding.LayoutShimmerBinding;
import com.alletia.sbaseobjects.views.FontsAndProgressTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** layout_shimmer's light band sweeps over the skeleton blocks while the layout is shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShimmerLayoutTest {

    /** Colours at a point on the first block and on the empty space right of the last one, over a second. */
    private static Set<Integer>[] frames(View shimmer) {
        // Sets drop repeats, so each set's size counts the distinct colours seen at that point
        // across the twelve frames; a size of one means the pixel never changed.
        Set<Integer> block = new HashSet<>();
        Set<Integer> empty = new HashSet<>();
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Each frame draws into a new bitmap, which starts transparent, so any colour at the
            // empty point was drawn in that frame and not left over from an earlier one.
            Bitmap bitmap = Bitmap.createBitmap(shimmer.getWidth(), shimmer.getHeight(), Bitmap.Config.ARGB_8888);
            shimmer.draw(new Canvas(bitmap));
            block.add(bitmap.getPixel(40, 40));
            empty.add(bitmap.getPixel(shimmer.getWidth() - 8, 40));
        }
        return new Set[] {block, empty};
    }

    @Test
    public void shimmersOverItsChildrenOnlyWhileShown() {
        // Pausing the choreographer makes frame callbacks wait for the looper's clock, so the
        // idleFor calls in frames decide how far the animation moves between pictures.
        ShadowChoreographer.setPaused(true);
        AppCompatActivity a = FontsAndProgressTest.activity();
        FrameLayout root = new FrameLayout(a);
        a.setContentView(root);
        ShimmerLayout shimmer = LayoutShimmerBinding.inflate(a.getLayoutInflater(), root, true).getRoot();
        // Measuring and laying out by hand gives the view a real size before any bitmap is made;
        // the width is fixed at 320 and the height is left to the content, so getWidth() - 8 lands
        // 8 pixels inside the right edge.
        shimmer.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        shimmer.layout(0, 0, 320, shimmer.getMeasuredHeight());

        Set<Integer>[] shown = frames(shimmer);
        assertNotEquals(1, shown[0].size());
        // Colour 0 is fully transparent, so nothing may be painted in the space beside the blocks,
        // in any frame.
        assertEquals(Set.of(0), shown[1]);

        shimmer.setVisibility(View.GONE);
        assertEquals(1, frames(shimmer)[0].size());
        shimmer.setVisibility(View.VISIBLE);
        assertNotEquals(1, frames(shimmer)[0].size());
    }
}
