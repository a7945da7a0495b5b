// Stand-in for the old GCM client (com.google.android.gcm), which is not served. Written from its
// callers here; only what they use. No Google server is asked: the registration id is made on the
// device.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Gives this installation a registration id: the package name and a random UUID, kept in the
 * app's preferences so it stays the same until the app's data is cleared.
 */
public final class GCMRegistrar {

    private static final String PREFS_NAME = "com.google.android.gcm";
    private static final String PROPERTY_REG_ID = "regId";

    private GCMRegistrar() {
    }

    /**
     * Empty until register has run.
     */
    public static String getRegistrationId(Context context) {
        // Unlike the real GCMRegistrar, the stored id is kept when the app's version changes.
        return getPrefs(context).getString(PROPERTY_REG_ID, "");
    }

    /**
     * Makes and stores a registration id at once; the sender ids are not used by the stand-in.
     */
    public static void register(Context context, String... senderIds) {
        String regId = context.getPackageName() + ":" + UUID.randomUUID().toString();
        getPrefs(context).edit().putString(PROPERTY_REG_ID, regId).commit();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
