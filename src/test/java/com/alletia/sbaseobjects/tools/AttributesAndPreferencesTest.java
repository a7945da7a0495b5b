/*
 * Checks the TypedArray reader extensions against a styled-attribute array built for the
 * SMorphButton styleable, then the static preferences helper. morphButton turns name and value
 * pairs into an AttributeSet and resolves it, so each test sets exactly the attributes it wants.
 * read reaches the readers whose names are Java keywords through reflection. Each reader is
 * expected to return the resolved value when the attribute is set, and null (or the given default,
 * for booleans) when it is not. The preference tests cover pruning saved JSON by key and the typed
 * getters' defaults.
 */
package com.alletia.sbaseobjects.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.alletia.sbaseobjects.R;
import com.quaralia.proxymoferryapp.globals.PreferencesFerry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** The TypedArray readers as a view reads its attributes, and the app's preferences. */
@RunWith(RobolectricTestRunner.class)
public class AttributesAndPreferencesTest {

    /**
     * The application context both resolves attribute names to ids and stores the preferences, so
     * every test here uses the same resources and storage.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Arguments come in name and value pairs; an odd count would read past the end at
     * namesAndValues[i + 1]. Names are looked up as attr resources in the app's package, and a
     * name that is not found gives id 0.
     */
    private TypedArray morphButton(String... namesAndValues) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            builder.addAttribute(context.getResources().getIdentifier(namesAndValues[i], "attr", context.getPackageName()),
                    namesAndValues[i + 1]);
        }
        AttributeSet attrs = builder.build();
        // Resolves references such as @color or @integer into the array's values, which are
        // indexed by the SMorphButton_* constants.
        return context.obtainStyledAttributes(attrs, R.styleable.SMorphButton);
    }

    /** The readers named int and boolean, which Java can only reach by name. */
    private Object read(String reader, TypedArray array, int index, Object... defValue) {
        try {
            // Returns from the first public method with a matching name; whether defValue is empty
            // decides between the three-argument call and the call with a trailing default.
            for (Method method : TypedArrayExtensionsKt.class.getMethods()) {
                if (method.getName().equals(reader)) {
                    return defValue.length == 0 ? method.invoke(null, array, context, index)
                            : method.invoke(null, array, context, index, defValue[0]);
                }
            }
        } catch (ReflectiveOperationException e) {
            // An exception thrown inside the reader arrives as a ReflectiveOperationException too,
            // so it also fails the test here.
            throw new AssertionError(e);
        }
        // Reached only when no method has that name.
        throw new AssertionError(reader);
    }

    @Test
    public void readersGiveSetValuesAndNullOrTheDefaultWhenUnset() {
        // Sets one attribute of each kind the readers handle: resource references, a literal
        // colour, a raw pixel size, a raw reference and a boolean literal.
        TypedArray set = morphButton("morphTextColor", "@color/colorPrimary", "morphBackgroundColor", "#ff112233",
                "animationDuration", "@integer/morphbutton_animation_duration", "morphText", "@string/app_name",
                "morphTextSize", "12px", "morphHeight", "@dimen/badge_text_size",
                "morphCustomFont", "@raw/pass_vis", "morphAnimated", "false");
        assertEquals(context.getColor(R.color.colorPrimary), (int) TypedArrayExtensionsKt.color(set, context, R.styleable.SMorphButton_morphTextColor));
        assertEquals(0xff112233, (int) TypedArrayExtensionsKt.color(set, context, R.styleable.SMorphButton_morphBackgroundColor));
        // The test expects the integer resource to resolve to 300; read returns a boxed Integer.
        assertEquals(300, read("int", set, R.styleable.SMorphButton_animationDuration));
        assertEquals(context.getString(R.string.app_name), TypedArrayExtensionsKt.string(set, context, R.styleable.SMorphButton_morphText));
        // A px size is not scaled by density, so 12px reads back as exactly 12f.
        assertEquals(12f, TypedArrayExtensionsKt.dimen(set, context, R.styleable.SMorphButton_morphTextSize), 0f);
        assertEquals(context.getResources().getDimensionPixelSize(R.dimen.badge_text_size),
                (int) TypedArrayExtensionsKt.dimenPixelSize(set, context, R.styleable.SMorphButton_morphHeight));
        assertEquals(R.raw.pass_vis, (int) TypedArrayExtensionsKt.reference(set, context, R.styleable.SMorphButton_morphCustomFont));
        // The set value false wins over the default true.
        assertEquals(false, read("boolean", set, R.styleable.SMorphButton_morphAnimated, true));
        // a reference that stays a reference (a style) gives its id too
        TypedArray style = morphButton("morphCustomFont", "@style/AppTheme");
        assertEquals(R.style.AppTheme, (int) TypedArrayExtensionsKt.reference(style, context, R.styleable.SMorphButton_morphCustomFont));

        // No attributes at all, so every index is absent from the array.
        TypedArray unset = morphButton();
        assertNull(TypedArrayExtensionsKt.color(unset, context, R.styleable.SMorphButton_morphTextColor));
        assertNull(read("int", unset, R.styleable.SMorphButton_animationDuration));
        assertNull(TypedArrayExtensionsKt.string(unset, context, R.styleable.SMorphButton_morphText));
        assertNull(TypedArrayExtensionsKt.dimen(unset, context, R.styleable.SMorphButton_morphTextSize));
        assertNull(TypedArrayExtensionsKt.dimenPixelSize(unset, context, R.styleable.SMorphButton_morphHeight));
        assertNull(TypedArrayExtensionsKt.reference(unset, context, R.styleable.SMorphButton_morphCustomFont));
        // The boolean reader returns the given default, true, when the attribute is unset, while
        // every other reader returns null.
        assertEquals(true, read("boolean", unset, R.styleable.SMorphButton_morphAnimated, true));
    }

    @Test
    public void pruneDropsOnlyTheSavedJsonNotListed() {
        // The SDID is saved next to the JSON entries so the test can show that prune leaves values
        // other than saved JSON alone.
        PreferencesFerry.setSDID(context, "sdid-1");
        PreferencesFerry.saveJson(context, "departures", "[1]");
        PreferencesFerry.saveJson(context, "weather", "{}");
        // Saving under the same key twice keeps the later value, [2].
        PreferencesFerry.saveJson(context, "departures", "[2]");
        // The list holds the keys to keep; each saved JSON whose key is not listed is removed.
        PreferencesFerry.prune(context, new ArrayList<>(List.of("departures")));
        assertEquals("[2]", PreferencesFerry.getJson(context, "departures"));
        assertNull(PreferencesFerry.getJson(context, "weather"));
        assertEquals("sdid-1", PreferencesFerry.getSDID(context));
        // An empty keep-list removes all saved JSON.
        PreferencesFerry.prune(context, new ArrayList<>());
        assertNull(PreferencesFerry.getJson(context, "departures"));
    }

    @Test
    public void typedGettersGiveTheirDefaultsUntilSaved() {
        // Robolectric gives each test a fresh application, so values saved in the prune test do
        // not reach these getters.
        assertTrue(PreferencesFerry.getEnabled(context));
        assertTrue(PreferencesFerry.getFirstExecution(context));
        assertFalse(PreferencesFerry.getGpsPermission(context));
        assertEquals("", PreferencesFerry.getUserToken(context));
        // getLocale returns the fallback passed to it until a locale is saved.
        assertEquals("ca", PreferencesFerry.getLocale(context, "ca"));
        PreferencesFerry.setEnabled(context, false);
        PreferencesFerry.setLocale(context, "es");
        assertFalse(PreferencesFerry.getEnabled(context));
        assertEquals("es", PreferencesFerry.getLocale(context, "ca"));
    }
}
