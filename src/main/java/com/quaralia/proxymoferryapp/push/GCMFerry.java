/*
 * Customizes the push intent service. Notifications open MainActivity, named both by class and by
 * string, and use the app's small and large icons. Handling is gated by the enabled setting in
 * PreferencesFerry. When an SDID arrives, MainActivity is recorded as the return class and the id
 * is saved for PreferencesFerry.getSDID.
 */
package com.quaralia.proxymoferryapp.push;

import android.content.Context;
import android.util.Log;

import com.quaralia.proxymoferryapp.R;
import com.quaralia.proxymoferryapp.activities.MainActivity;
import com.quaralia.proxymoferryapp.globals.PreferencesFerry;
import com.alletia.spushnotifications.base.GCMIntentServiceBase;
import com.alletia.spushnotifications.classes.PreferencesSPush;

public class GCMFerry extends GCMIntentServiceBase {

    @Override
    public Class getReceiverClass() {
        return MainActivity.class;
    }

    @Override
    protected String getReceiverClassParamComingFromPush() {
        // This string and the one in onSDIDReceived must match the real package path of
        // MainActivity, since nothing checks them against the class.
        return "com.quaralia.proxymoferryapp.activities.MainActivity";
    }

    @Override
    protected int getSmallNotificationIcon() {
        return R.drawable.ic_notification;
    }

    @Override
    protected int getLargeNotificationIcon() {
        return R.mipmap.ic_launcher;
    }

    @Override
    protected boolean isEnabled(Context context) {
        return PreferencesFerry.getEnabled(context);
    }

    @Override
    protected void onSDIDReceived(Context context, String sdid) {
        PreferencesSPush.setReturnClassPackage(context, "com.quaralia.proxymoferryapp.activities.MainActivity");
        PreferencesFerry.setSDID(context, sdid);
        Log.i("GCMFerry", "SDID: " + sdid);
    }

}
