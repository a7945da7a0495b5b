/*
 * Points the GCM broadcast receiver at GCMFerry by its full class name, so this string must change
 * if that class is moved or renamed.
 */
package com.quaralia.proxymoferryapp.push;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class FerryReceiver extends GCMBroadcastReceiver {

    @Override
    protected String getGCMIntentServiceClassName(Context context) {
        return "com.quaralia.proxymoferryapp.push.GCMFerry";
    }

}
