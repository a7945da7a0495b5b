/*
 * Robolectric test of NotificationDrawable's count badge. It draws an ImageView that holds the
 * badge onto a Canvas that records only texts and circle colours, then compares those lists for
 * several counts.
 */
package com.alletia.sbaseobjects.objects;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alletia.sbaseobjects.R;
import com.alletia.sbaseobjects.views.FontsAndProgressTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The count badge an icon carries. */
@RunWith(RobolectricTestRunner.class)
public class NotificationDrawableTest {

    /** What the badge drew: its texts, and each circle's colour. */
    private static List<String> drawn(View icon) {
        List<String> out = new ArrayList<>();
        // Only drawText and drawCircle are overridden, so every other drawing call leaves no trace
        // in the list. Circles are logged as hex ARGB colours, so they can be compared with the
        // accent colour.
        icon.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.add(text);
            }

            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                out.add(Integer.toHexString(paint.getColor()));
            }
        });
        return out;
    }

    @Test
    public void drawsTheCountWith99PlusAboveTwoDigitsAndNothingAtZero() {
        AppCompatActivity a = FontsAndProgressTest.activity();
        NotificationDrawable badge = new NotificationDrawable(a, R.color.colorAccent);
        ImageView icon = new ImageView(a);
        icon.setImageDrawable(badge);
        // Laying the view out at 40×40 gives the drawable bounds; without a layout the view has no
        // size to draw into.
        icon.layout(0, 0, 40, 40);
        String accent = Integer.toHexString(ContextCompat.getColor(a, R.color.colorAccent));

        badge.setCount(7);
        // 7 draws two accent circles and then its digits.
        assertEquals(List.of(accent, accent, "7"), drawn(icon));
        badge.setCount(99);
        assertEquals(List.of(accent, accent, "99"), drawn(icon));
        badge.setCount(100);
        // 99 still shows as is, while 100 becomes "99+".
        assertEquals(List.of(accent, accent, "99+"), drawn(icon));
        badge.setCount(0);
        // At zero nothing is drawn at all, neither circles nor text.
        assertEquals(List.of(), drawn(icon));
    }
}
