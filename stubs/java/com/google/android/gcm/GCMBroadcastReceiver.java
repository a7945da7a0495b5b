// Stand-in for the old GCM client (com.google.android.gcm), which is not served. Written from its
// callers here; only what they use.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands every GCM broadcast it gets to the service named by getGCMIntentServiceClassName.
 */
public abstract class GCMBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent service = new Intent(intent);
        service.setClassName(context, getGCMIntentServiceClassName(context));
        context.startService(service);
    }

    /**
     * Abstract in this stub; the real receiver defaults to the package name plus
     * ".GCMIntentService".
     */
    protected abstract String getGCMIntentServiceClassName(Context context);
}
