/*
 * Shows the push-notification list inside NotifActivity by filling the hooks of the base list
 * fragment with this app's layout, adapter, loading overlay and animations. onCreateView binds the
 * layout, runs initControls and starts the fetch. isLoading shows the shared Loading overlay and
 * hides the activity's wave; loadingDone hides the overlay and brings the wave back;
 * loadingDoneNoData swaps the overlay text to a no-data message. The host must be a NotifActivity
 * for these casts to work.
 */
package com.quaralia.proxymoferryapp.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.quaralia.proxymoferryapp.R;
import com.quaralia.proxymoferryapp.activities.NotifActivity;
import com.quaralia.proxymoferryapp.customstuff.dialogs.Loading;
import com.quaralia.proxymoferryapp.databinding.NotificationFragmentBinding;
import com.alletia.spushnotifications.base.NotificationListItemBaseAdapter;
import com.alletia.spushnotifications.base.SModPushNotificationsListBaseFragment;
import com.alletia.spushnotifications.model.SModPushNotification;
import com.alletia.sutils.classes.SDateUtils;

import java.util.ArrayList;
import java.util.Date;

public class FerryPushFragment extends SModPushNotificationsListBaseFragment {

    /**
     * Built by the first isLoading call and reused; while it is null, loadingDone and
     * loadingDoneNoData leave the overlay alone.
     */
    private Loading mLoading;
    private NotificationFragmentBinding mBinding;

    @Override
    protected int getLayout() {
        return R.layout.notification_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, getLayout(), container, false);
        // The inherited view field is set before initControls and getPushNotifications run below.
        view = mBinding.getRoot();

        initControls();

        getPushNotifications();

        return mBinding.getRoot();
    }

    @Override
    protected int[] getSwipeRefreshColors() {
        return new int[]{R.color.colorPrimary};
    }

    @Override
    protected BaseAdapter getAdapter(ArrayList<SModPushNotification> notificacionsPush) {
        return new FerryNotifAdapter(getActivity(), notificacionsPush);
    }

    @Override
    protected ProgressBar getPbLoading(View view) {
        return view.findViewById(R.id.pb);
    }

    @Override
    protected View getLoading(View view) {
        return view.findViewById(R.id.message);
    }

    @Override
    protected View getNoResults(View view) {
        return view.findViewById(R.id.message);
    }

    @Override
    protected boolean isLoading() {
        // The overlay is built on first use and reused, since this can be called on every load; a
        // reused one was hidden by loadingDone and shows again.
        if (mLoading == null) {
            mLoading = new Loading(getActivity(), mBinding.loading);
        }
        mBinding.loading.getRoot().setVisibility(View.VISIBLE);

        // Sets the searching text each time, since loadingDoneNoData may have left no-data text on
        // a reused overlay.
        mLoading.setText(getString(R.string.notifactivity_buscant_title), getString(R.string.notifactivity_buscant_message));

        ((NotifActivity) getActivity()).hideWave();

        return true;
    }

    @Override
    protected boolean loadingDone() {
        try {
            // A null overlay means isLoading never ran, so there is nothing to hide and the result
            // is false.
            if (mLoading != null) {
                ((NotifActivity) getActivity()).showWave();

                mLoading.esconde();
                return true;
            }
        } catch (Exception e) {
            // Any exception, such as a failed cast when the host is not a NotifActivity, is logged
            // and gives false instead of ending the fragment.
            Log.e("NotifFrag", "Error: " + e.getLocalizedMessage(), e);
        }
        return false;
    }

    @Override
    protected boolean loadingDoneNoData() {
        try {
            if (mLoading != null) {
                // Keeps the overlay on screen but swaps its text to the no-data title and message,
                // rather than hiding it as loadingDone does.
                mLoading.setText(getString(R.string.notifactivity_no_data_title), getString(R.string.notifactivity_no_data_message));
                return true;
            }
        } catch (Exception e) {
            Log.e("NotifFrag", "Error: " + e.getLocalizedMessage(), e);
        }
        // Reached when no overlay exists yet or the update threw; the base class then handles the
        // no-data case.
        return super.loadingDoneNoData();
    }

    @Override
    protected void anima(View view) {
        anima(view, 250L);
    }

    @Override
    protected void anima(View view, long duration) {
        if (view instanceof ViewGroup) {
            // The cast makes Java choose the ViewGroup overload below instead of calling this
            // method again; a view that is not a ViewGroup is not animated.
            anima((ViewGroup) view, duration);
        }
    }

    protected void anima(ViewGroup view, long duration) {
        if (view != null) {
            Transition auto = new AutoTransition();
            auto.setDuration(duration);
            // Animates the layout changes made to this group after this call, over the given
            // duration, using AutoTransition.
            TransitionManager.beginDelayedTransition(view, auto);
        }
    }

    @Override
    protected boolean clickNotificacio(SModPushNotification notificacio) {
        return false;
    }

    /**
     * Draws each row from notification_item and reuses recycled row views through a ViewHolder
     * kept in the view tag.
     */
    private class FerryNotifAdapter extends NotificationListItemBaseAdapter {

        public FerryNotifAdapter(Activity activity, ArrayList<SModPushNotification> notificacionsPush) {
            super(activity, notificacionsPush);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder = null;

            // A new row is inflated and its child views are looked up once; recycled rows take
            // them back from the tag.
            if (view == null) {
                LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = layoutInflater.inflate(R.layout.notification_item, parent, false);

                holder = new ViewHolder();
                holder.txtDescription = view.findViewById(R.id.txtDescription);
                holder.txtDate = view.findViewById(R.id.txtDate);
                holder.layoutBaseNotificacio = view.findViewById(R.id.layoutBaseNotificacio);
                holder.layoutInfoNotificacio = view.findViewById(R.id.layoutInfoNotificacio);
                holder.viewCellSeparator = view.findViewById(R.id.viewCellSeparator);
                holder.viewNewMessageIndicator = view.findViewById(R.id.viewNewMessageIndicator);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final SModPushNotification notif = notificacions.get(position);

            if (notif != null) {
                holder.txtDescription.setText(notif.getStrDescripcio());
                try {
                    // The stored date is a 14-digit yyyyMMddHHmmss string read as UTC and then
                    // formatted for display.
                    Date date = SDateUtils.getDateUTC(notif.getStrDate(), "yyyyMMddHHmmss");
                    holder.txtDate.setText(getNotificacioDataFormatejada(date));
                } catch (Exception e) {
                    // Any parse failure blanks the date, so a recycled row never keeps the
                    // previous item's date.
                    holder.txtDate.setText("");
                }
                // Webview notifications get an attachment icon on the right, and every other row
                // clears it because the view may be recycled. Comparing from the literal also
                // copes with a null strCode.
                if ("webview".equals(notif.strCode)) {
                    holder.txtDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_attach, 0);
                } else {
                    holder.txtDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                // INVISIBLE rather than GONE keeps the indicator's space, so read and unread rows
                // line up.
                holder.viewNewMessageIndicator.setVisibility(notif.isNew ? View.VISIBLE : View.INVISIBLE);
                // Read items use white at alpha 110 of 255, about 43% opaque, while new items use
                // full white.
                int readColor = Color.argb(110, 255, 255, 255);
                holder.txtDescription.setTextColor(notif.isNew ? Color.WHITE : readColor);
                holder.txtDate.setTextColor(notif.isNew ? Color.WHITE : readColor);
            }

            return view;
        }

    }

}
