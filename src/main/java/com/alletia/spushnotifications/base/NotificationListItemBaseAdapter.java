package com.alletia.spushnotifications.base;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alletia.spushnotifications.model.SModPushNotification;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Adapter base for the notification list: holds the activity and the notifications; the
 * subclass draws the rows in getView, keeping its views in a ViewHolder.
 */
public abstract class NotificationListItemBaseAdapter extends BaseAdapter {

    protected Activity activity;
    /**
     * The caller's list itself is kept, not a copy, so getCount and getItem always read its
     * current contents.
     */
    protected ArrayList<SModPushNotification> notificacions;

    public NotificationListItemBaseAdapter(Activity activity, ArrayList<SModPushNotification> notificacions) {
        this.activity = activity;
        this.notificacions = notificacions;
    }

    @Override
    public int getCount() {
        return notificacions.size();
    }

    @Override
    public SModPushNotification getItem(int position) {
        return notificacions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id stays tied to an item only while the list order stays the
        // same.
        return position;
    }

    /**
     * Date and time in the device's time zone and locale, short style.
     */
    protected String getNotificacioDataFormatejada(Date date) {
        // A new formatter on each call, because DateFormat instances are not thread-safe; locale
        // and time zone are read at the moment of the call.
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(date);
    }

    public static class ViewHolder {
        public TextView txtDescription;
        public TextView txtDate;
        public View layoutBaseNotificacio;
        public View layoutInfoNotificacio;
        public View viewCellSeparator;
        public View viewNewMessageIndicator;
    }
}
