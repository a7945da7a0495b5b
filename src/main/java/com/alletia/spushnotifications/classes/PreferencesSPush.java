package com.alletia.spushnotifications.classes;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push module's own stored values: what the registration gave (push web service base, SDID),
 * the class a notification returns to, and when the notification list was last fetched.
 */
public class PreferencesSPush {

    /**
     * All keys live in this one file. Renaming it loses the stored SDID, base URL and date.
     */
    private static final String PREFS_NAME = "spushnotifications";

    private static final String PREF_RETURN_CLASS_PACKAGE = "returnClassPackage";
    private static final String PREF_URL_BASE = "urlBase";
    private static final String PREF_SDID = "sdid";
    private static final String PREF_LAST_DATE = "lastDate";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setReturnClassPackage(Context context, String returnClassPackage) {
        // apply() writes to disk in the background, but the next get already sees the new value.
        getPrefs(context).edit().putString(PREF_RETURN_CLASS_PACKAGE, returnClassPackage).apply();
    }

    public static void setUrlBase(Context context, String urlBase) {
        getPrefs(context).edit().putString(PREF_URL_BASE, urlBase).apply();
    }

    public static String getUrlBase(Context context) {
        // With no base stored the request URL is only the endpoint name, for example
        // "notifications".
        return getPrefs(context).getString(PREF_URL_BASE, "");
    }

    public static void setSDID(Context context, String sdid) {
        getPrefs(context).edit().putString(PREF_SDID, sdid).apply();
    }

    /**
     * Empty until the push web service has answered a registration.
     */
    public static String getSDID(Context context) {
        return getPrefs(context).getString(PREF_SDID, "");
    }

    public static void setLastDate(Context context, String lastDate) {
        getPrefs(context).edit().putString(PREF_LAST_DATE, lastDate).apply();
    }

    /**
     * UTC, as yyyyMMddHHmmss; empty before the first list.
     */
    public static String getLastDate(Context context) {
        return getPrefs(context).getString(PREF_LAST_DATE, "");
    }
}
