/*
 * Sets up push registration for the app on top of SModPushNotificationsBaseManager, supplying
 * GCMFerry as the service. Registration takes the app token, sender id and webservice base from
 * string resources. The base passes through Constants.urlSetting, so the ferry.webservice.url
 * property replaces it when set. Only the third constructor can register at once; the other two
 * leave registration to a later call.
 */
package com.quaralia.proxymoferryapp.push;

import android.content.Context;

import com.quaralia.proxymoferryapp.R;
import com.quaralia.proxymoferryapp.globals.Constants;
import com.alletia.spushnotifications.base.GCMIntentServiceBase;
import com.alletia.spushnotifications.base.SModPushNotificationsBaseManager;

public class FerryPushManager extends SModPushNotificationsBaseManager {

    public FerryPushManager(Context context) {
        super(context);
    }

    public FerryPushManager(Context context, GCMIntentServiceBase.OnRegisterListener onRegisterListener) {
        super(context, onRegisterListener);
    }

    /**
     * Registration runs only after the base constructor returns, since
     * registerAppForPushNotifications reads mContext.
     */
    public FerryPushManager(Context context, boolean registerForPush, GCMIntentServiceBase.OnRegisterListener onRegisterListener) {
        super(context, onRegisterListener);
        if (registerForPush)
            registerAppForPushNotifications();
    }

    @Override
    protected GCMIntentServiceBase getGCM() {
        return new GCMFerry();
    }

    @Override
    public void registerAppForPushNotifications() {
        String appToken = mContext.getResources().getString(R.string.SMODPUSHNOTIFICATIONS_APP_TOKEN_ID);
        String senderId = mContext.getResources().getString(R.string.SMODPUSHNOTIFICATIONS_GCM_SENDER_ID);
        String urlBase = Constants.urlSetting(mContext.getResources().getString(R.string.smodpushnotifications_url_base_webservices));
        registerAppForPushNotifications(appToken, senderId, urlBase, true, "");
    }
}
