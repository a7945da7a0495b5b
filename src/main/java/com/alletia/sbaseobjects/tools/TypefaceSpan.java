package com.alletia.sbaseobjects.tools;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Draws the spanned text with a font file from the assets, e.g. "fonts/Name.otf"; each file is
 * loaded once and kept.
 */
public class TypefaceSpan extends MetricAffectingSpan {

    private static final HashMap<String, Typeface> sTypefaceCache = new HashMap<>();

    private final Typeface mTypeface;

    public TypefaceSpan(Context context, String fontName) {
        mTypeface = getTypeface(context, fontName);
    }

    public static Typeface getTypeface(Context context, String fontName) {
        synchronized (sTypefaceCache) {
            Typeface typeface = sTypefaceCache.get(fontName);
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), fontName);
                sTypefaceCache.put(fontName, typeface);
            }
            return typeface;
        }
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint p) {
        apply(p);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        apply(tp);
    }

    private void apply(TextPaint paint) {
        paint.setTypeface(mTypeface);
    }
}
