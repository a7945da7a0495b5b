package com.alletia.spushnotifications.base;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Service the GCM receiver runs for each message: while isEnabled, it posts a notification that
 * opens getReceiverClass(). The app's subclass gives the icons and the class, and is told the SDID
 * the push web service gives at registration (see SModPushNotificationsBaseManager).
 */
public abstract class GCMIntentServiceBase extends IntentService {

    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    /**
     * Extra of the GCM message that holds the text shown.
     */
    public static final String EXTRA_MESSAGE = "message";

    private static final String CHANNEL_ID = "spushnotifications";

    public interface OnRegisterListener {
        void onRegistered(String sdid);

        void onError(String error);
    }

    public GCMIntentServiceBase() {
        super("GCMIntentServiceBase");
    }

    public abstract Class getReceiverClass();

    /**
     * Name of the boolean extra, set to true, that tells the receiver class it was opened from a
     * notification.
     */
    protected abstract String getReceiverClassParamComingFromPush();

    protected abstract int getSmallNotificationIcon();

    protected abstract int getLargeNotificationIcon();

    protected boolean isEnabled(Context context) {
        return true;
    }

    protected void onSDIDReceived(Context context, String sdid) {
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && ACTION_RECEIVE.equals(intent.getAction())) {
            onMessage(this, intent);
        }
    }

    protected void onMessage(Context context, Intent intent) {
        if (!isEnabled(context)) {
            return;
        }
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        CharSequence title = context.getApplicationInfo().loadLabel(context.getPackageManager());

        Intent open = new Intent(context, getReceiverClass());
        open.putExtra(getReceiverClassParamComingFromPush(), true);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }

        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(getSmallNotificationIcon())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), getLargeNotificationIcon()))
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        manager.notify((int) System.currentTimeMillis(), notification);
    }
}
