/*
 * Builds a themed AppCompatActivity and checks that SProgressBar tints its drawables from
 * progressColor, that FButton and STextView start with the typefaces named by the font string
 * resources, and that SFragment.applyFont covers a whole string with one TypefaceSpan. Typefaces
 * are compared with assertSame, so the tests expect TypefaceSpan.getTypeface to return one cached
 * instance per font name. activity is public and static so ShimmerLayoutTest builds its activity
 * the same way.
 */
package com.alletia.sbaseobjects.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.text.Spanned;
import android.text.TextPaint;

import androidx.appcompat.app.AppCompatActivity;

import com.alletia.sbaseobjects.R;
import com.alletia.sbaseobjects.objects.SFragment;
import com.alletia.sbaseobjects.tools.TypefaceSpan;
import com.quaralia.proxymoferryapp.customstuff.views.FButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Progress colour, default fonts of the text views, the font span. */
@RunWith(RobolectricTestRunner.class)
public class FontsAndProgressTest {

    public static AppCompatActivity activity() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() runs onCreate, so the activity's window and views are
        // created under AppTheme.
        c.get().setTheme(com.quaralia.proxymoferryapp.R.style.AppTheme);
        return c.setup().get();
    }

    @Test
    public void progressColorTintsTheBarFromItsAttribute() {
        AppCompatActivity a = activity();
        // The horizontal style gives a LayerDrawable as the progress drawable, and the tint is
        // checked on its third layer, index 2.
        SProgressBar bar = new SProgressBar(a, Robolectric.buildAttributeSet()
                .setStyleAttribute("?android:attr/progressBarStyleHorizontal")
                .addAttribute(R.attr.progressColor, "#FF00FF00").build());
        // #FF00FF00 equals Color.GREEN, and SRC_IN recolours a layer's shape while keeping its
        // transparency; PorterDuffColorFilter compares by colour and mode.
        PorterDuffColorFilter green = new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_IN);
        assertEquals(green, ((LayerDrawable) bar.getProgressDrawable()).getDrawable(2).getColorFilter());
        assertEquals(green, bar.getIndeterminateDrawable().getColorFilter());
    }

    @Test
    public void textViewsTakeTheirDefaultFont() {
        AppCompatActivity a = activity();
        Typeface regular = TypefaceSpan.getTypeface(a, a.getString(com.quaralia.proxymoferryapp.R.string.font_regular));
        // Keeps the test from passing trivially: the regular font must load as its own typeface,
        // not the default.
        assertNotEquals(Typeface.DEFAULT, regular);
        assertSame(regular, new FButton(a, Robolectric.buildAttributeSet().build()).getTypeface());
        assertSame(TypefaceSpan.getTypeface(a, a.getString(R.string.default_font)), new STextView(a).getTypeface());
    }

    @Test
    public void applyFontSpansTheWholeTextWithTheDefaultFont() {
        AppCompatActivity a = activity();
        SFragment fragment = new SFragment();
        // commitNow attaches the fragment at once, so applyFont runs on an attached fragment.
        a.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        Spanned text = fragment.applyFont("Ferry");
        TypefaceSpan[] spans = text.getSpans(0, text.length(), TypefaceSpan.class);
        assertEquals(1, spans.length);
        // The span covers all five characters of "Ferry".
        assertEquals(5, text.getSpanEnd(spans[0]) - text.getSpanStart(spans[0]));
        TextPaint paint = new TextPaint();
        // updateDrawState copies the span's typeface onto the paint, which is how the span's font
        // is read back.
        spans[0].updateDrawState(paint);
        assertSame(TypefaceSpan.getTypeface(a, a.getString(R.string.default_font)), paint.getTypeface());
    }
}
