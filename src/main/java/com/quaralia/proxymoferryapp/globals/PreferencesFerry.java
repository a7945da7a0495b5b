/*
 * Stores app settings and cached JSON strings through the static get and put helpers of
 * Preferences. saveJson writes a string under a caller-chosen key and records that key in a string
 * set kept under "saved". prune later deletes each recorded key missing from a given list, so that
 * set is the only record of which cached entries exist. The other pairs read and write single
 * values under fixed keys with fixed defaults.
 */
package com.quaralia.proxymoferryapp.globals;

import android.content.Context;

import com.alletia.sbaseobjects.tools.Preferences;

import java.util.ArrayList;
import java.util.HashSet;

public class PreferencesFerry extends Preferences {

    private static final String PREF_USER_TOKEN = "userToken";
    private static final String PREF_LOCALE = "locale";
    private static final String PREF_SDID = "sdid";
    private static final String PREF_ENABLED = "enabled";
    private static final String PREF_GPS_PERMISSION = "gpsPermission";
    private static final String PREF_FIRST_EXECUTION = "first_execution";


    /**
     * Returns null when nothing has been stored under the key.
     */
    public static String getJson(Context context, String nIndex) {
        return (getString(context, nIndex, null));
    }

    public static void saveJson(Context context, String nIndex, String nJson) {
        put(context, nIndex, nJson);

        // The index is rewritten only when a new key appears, so saving again under a known key
        // costs one write.
        HashSet<String> saved = getSavedJsonIndexes(context);
        if (!saved.contains(nIndex)) {
            saved.add(nIndex);
            put(context, "saved", saved);
        }
    }

    /**
     * Falls back to an empty set before anything has been saved, so callers can add to it without
     * a null check.
     */
    private static HashSet<String> getSavedJsonIndexes(Context context) {
        return getStringSet(context, "saved", new HashSet<String>());
    }

    /**
     * Example: with saved {a, b, c} and useful [a], the values for b and c are deleted and the
     * index becomes {a}. Keys are gathered in toRemove first because removing from the set inside
     * the for-each loop would throw ConcurrentModificationException. Entries in useful that were
     * never saved are ignored.
     */
    public static void prune(Context context, ArrayList<String> useful) {
        HashSet<String> saved = getSavedJsonIndexes(context);
        ArrayList<String> toRemove = new ArrayList<String>();

        for (String key : saved) {
            if (!useful.contains(key)) {
                remove(context, key);
                toRemove.add(key);
            }
        }

        for (String key : toRemove)
            saved.remove(key);

        put(context, "saved", saved);
    }

    public static void saveFirstExecution(Context context, boolean val) {
        put(context, PREF_FIRST_EXECUTION, val);
    }

    /**
     * Defaults to true, so a fresh install reports a first run until saveFirstExecution(context,
     * false) is called.
     */
    public static boolean getFirstExecution(Context context) {
        return getBool(context, PREF_FIRST_EXECUTION, true);
    }

    public static void saveUserToken(Context context, String val) {
        put(context, PREF_USER_TOKEN, val);
    }

    public static String getUserToken(Context context) {
        return getString(context, PREF_USER_TOKEN, "");
    }

    public static void setLocale(Context context, String lang) {
        put(context, PREF_LOCALE, lang);
    }

    public static String getLocale(Context context, String defaultLang) {
        return getString(context, PREF_LOCALE, defaultLang);
    }

    public static void setSDID(Context context, String sdid) {
        put(context, PREF_SDID, sdid);
    }

    public static String getSDID(Context context) {
        return getString(context, PREF_SDID, "");
    }

    public static void setEnabled(Context context, boolean enabled) {
        put(context, PREF_ENABLED, enabled);
    }

    /**
     * Defaults to true; GCMFerry.isEnabled reads this, so push handling stays on until
     * setEnabled(context, false).
     */
    public static boolean getEnabled(Context context) {
        return getBool(context, PREF_ENABLED, true);
    }

    public static void setGpsPermission(Context context, boolean val) {
        put(context, PREF_GPS_PERMISSION, val);
    }

    public static boolean getGpsPermission(Context context) {
        return getBool(context, PREF_GPS_PERMISSION, false);
    }
}
