/*
 * Shows the day's ferry departures and refreshes them on a swipe. onCreate binds the views, starts
 * push handling and the loading overlay, then calls loadDepartures. That result goes to
 * showDepartures, showError or both, in that order. showDepartures refills mEntries, which
 * EntryAdapter reads directly, and fills the weather header, the message text and the timetable
 * ad; the start page popup is built only from the first departures shown. A tap on a row opens its
 * transit connections in a dialog or its shop page in a web view. The wave animations run only
 * between onResume and onPause.
 */
package com.quaralia.proxymoferryapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alletia.sbaseobjects.SWebViewActivity;
import com.quaralia.proxymoferryapp.R;
import com.quaralia.proxymoferryapp.customstuff.FerryFragmentActivity;
import com.quaralia.proxymoferryapp.customstuff.Interstitial;
import com.quaralia.proxymoferryapp.customstuff.dialogs.Loading;
import com.quaralia.proxymoferryapp.databinding.ActivityMainBinding;
import com.quaralia.proxymoferryapp.databinding.CapcaleraMainactivityBinding;
import com.quaralia.proxymoferryapp.databinding.DialogTransferBinding;
import com.quaralia.proxymoferryapp.databinding.FragmentItemBinding;
import com.quaralia.proxymoferryapp.databinding.TransferItemBinding;
import com.quaralia.proxymoferryapp.datamanager.DataManager;
import com.quaralia.proxymoferryapp.datamanager.DataManagerResult;
import com.quaralia.proxymoferryapp.datamanager.SDMAPIListener;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Ads;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Condition;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Departures;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Entry;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Message;
import com.quaralia.proxymoferryapp.datamanager.model.Model_TimeTable;
import com.quaralia.proxymoferryapp.datamanager.model.Model_TransitConnection;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Weather;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Weather_Forecast;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Weather_Parent;
import com.quaralia.proxymoferryapp.globals.Constants;
import com.quaralia.proxymoferryapp.globals.PreferencesFerry;
import com.quaralia.proxymoferryapp.push.FerryPushManager;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Departures screen: the weather header, the messages, the timetable ad and the list of entries,
 * with the start page popup over it.
 */
public class MainActivity extends FerryFragmentActivity {

    private ActivityMainBinding mBinding;
    private Loading mLoading;
    /**
     * Null until departures first arrive; onBackPressed checks for that.
     */
    private Interstitial mInterstitial;

    /**
     * The only data EntryAdapter reads; it is cleared and refilled in place, never replaced.
     */
    private final ArrayList<Model_Entry> mEntries = new ArrayList<Model_Entry>();
    private final EntryAdapter mAdapter = new EntryAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set through data binding, so every view below is reached as a field of mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setupVisibleToolbar(mBinding.capcalera.toolbar);

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mBinding.recycler.setAdapter(mAdapter);
        mBinding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        // A swipe reloads; showDepartures and showError both stop the refresh spinner.
        mBinding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDepartures();
            }
        });
        mBinding.capcalera.btnNotifications.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, NotifActivity.class));
            }
        });

        new FerryPushManager(mContext, PreferencesFerry.getEnabled(mContext), null);

        // Must exist before loadDepartures, since every way its answer is shown calls esconde on
        // it.
        mLoading = new Loading(mContext, mBinding.loading);
        mLoading.setText(getString(R.string.main_loading_title), getString(R.string.main_loading_message));
        loadDepartures();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started here and stopped in onPause, so the waves animate only while the screen is in
        // front.
        mBinding.wave.start();
        mBinding.waterWaveSorra.start();
    }

    @Override
    protected void onPause() {
        mBinding.wave.stop();
        mBinding.waterWaveSorra.stop();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The start page popup keeps the screen open while it shows.
        if (mInterstitial != null && mInterstitial.blockBack()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Asks the data manager for today's departures. The service's answer shows when it came; else
     * the departures last saved show, with the reason the service failed.
     */
    private void loadDepartures() {
        // Today in the device's time zone as yyyy-MM-dd; Locale.US keeps the digits ASCII.
        final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        DataManager.getDepartures(mContext, today, new SDMAPIListener() {
            @Override
            public void onCompletion(DataManagerResult result) {
                // Cast to Model_Departures; its strResult decides both which list shows and which
                // error shows.
                final Model_Departures ws = (Model_Departures) result.getWsresult();
                // Example: a result other than KO shows the service's departures; KO with a saved
                // DepartureDBResult shows those instead; KO without one leaves the list as it was.
                if (!"KO".equals(ws.getStrResult())) {
                    showDepartures(ws);
                } else if (result.getDbresultGet() instanceof DataManager.DepartureDBResult) {
                    showDepartures(((DataManager.DepartureDBResult) result.getDbresultGet()).getDepartures());
                }
                // Runs after the list is shown, so the error title and reason replace the
                // no-departures texts that showDepartures just set.
                if ("KO".equals(ws.getStrResult())) {
                    showError(ws.getStrMsg());
                } else if (result.getDbresultSave() != null && "KO".equals(result.getDbresultSave().getStrResult())) {
                    showError(result.getDbresultSave().getStrMsg());
                }
            }
        });
    }

    private void showDepartures(Model_Departures departures) {
        // Hides the loading overlay and the swipe spinner whatever the data holds.
        mLoading.esconde();
        mBinding.swipeRefresh.setRefreshing(false);

        mEntries.clear();
        // Null departures leave the list empty and the header, messages and ad as they were.
        if (departures != null) {
            if (departures.getEntries() != null) {
                // The entries array is copied in; a null array leaves the list empty.
                mEntries.addAll(Arrays.asList(departures.getEntries()));
            }
            showWeather(departures.getWeather());
            showMessages(departures.getMessages());
            showAd(departures.getAds());
            // Built once from the first departures; later refreshes keep the same popup.
            if (mInterstitial == null) {
                mInterstitial = new Interstitial(mContext, departures.getAds(), mLoading, mBinding.interstitial);
            }
        }
        // Every row is redrawn, since the whole list was replaced.
        mAdapter.notifyDataSetChanged();
        // Title and message show only while the list is empty.
        showTexts(getString(R.string.main_no_departures_title), getString(R.string.main_no_departures_message),
                mEntries.isEmpty());
    }

    private void showError(String reason) {
        mLoading.esconde();
        mBinding.swipeRefresh.setRefreshing(false);
        // Always visible, so the reason shows even when the list has rows.
        showTexts(getString(R.string.main_error_title), reason, true);
    }

    private void showTexts(String title, String message, boolean shown) {
        final int visibility = shown ? View.VISIBLE : View.GONE;
        // Title and message always change together and share one visibility.
        mBinding.title.setText(title);
        mBinding.message.setText(message);
        mBinding.title.setVisibility(visibility);
        mBinding.message.setVisibility(visibility);
    }

    private void showWeather(Model_Weather_Parent weather) {
        // Without current weather the header keeps what it showed before, forecast included.
        if (weather == null || weather.getCurrent() == null) {
            return;
        }
        final CapcaleraMainactivityBinding header = mBinding.capcalera;
        final Model_Weather current = weather.getCurrent();
        header.txtWeather.setText(current.getdescription());
        // Each value fills a formatted string resource; the wind string takes direction, then
        // speed.
        header.txtTemperature.setText(getString(R.string.weather_temperature, current.gettemperature()));
        header.txtWind.setText(getString(R.string.weather_wind, current.getwindDirection(), current.getwindSpeed()));
        header.txtWaveHeight.setText(getString(R.string.weather_wave, current.getwaveHeight()));
        // The icon field decides whether to load, but the full icon address is what loads.
        if (!TextUtils.isEmpty(current.getIcon())) {
            Picasso.get().load(current.getIconFull()).into(header.imgWeather);
        }

        final Model_Weather_Forecast forecast = weather.getForecast();
        // Each forecast part is optional; a missing one leaves its text as it was.
        if (forecast != null) {
            showForecast(header.txtMorning, R.string.weather_morning, forecast.getMorning());
            showForecast(header.txtAfternoon, R.string.weather_afternoon, forecast.getAfternoon());
            showForecast(header.txtEvening, R.string.weather_evening, forecast.getEvening());
        }
    }

    private void showForecast(TextView view, int format, Model_Weather part) {
        if (part != null) {
            // The format string gets the temperature first, then the description.
            view.setText(getString(format, part.gettemperature(), part.getdescription()));
        }
    }

    private void showMessages(Model_Message[] messages) {
        final StringBuilder text = new StringBuilder();
        if (messages != null) {
            for (Model_Message message : messages) {
                if (!TextUtils.isEmpty(message.getText())) {
                    // Non-empty texts are joined by line breaks; for the texts A, empty and B, the
                    // result is A, a line break, then B, with no blank line.
                    text.append(text.length() > 0 ? "\n" : "").append(message.getText());
                }
            }
        }
        mBinding.textMessage.setText(text);
        // Hidden when no message had text.
        mBinding.textMessage.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void showAd(Model_Ads ads) {
        final Model_TimeTable ad = ads != null ? ads.getTimetable() : null;
        // No ads, no timetable ad, or an empty title hides the whole ad block.
        if (ad == null || TextUtils.isEmpty(ad.getTitle())) {
            mBinding.layoutAd.setVisibility(View.GONE);
            return;
        }
        mBinding.adTitle.setText(ad.getTitle());
        mBinding.adDesc.setText(ad.getDescription());
        mBinding.adFooter.setText(ad.getFooter());
        // The image view shows only when the ad says it has an image.
        mBinding.ivAd.setVisibility(ad.isImage() ? View.VISIBLE : View.GONE);
        if (ad.isImage()) {
            Picasso.get().load(ad.getImage()).into(mBinding.ivAd);
        }
        // The listener is set on every call, so a tap opens the tracking address of the ad last
        // shown.
        mBinding.layoutAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeb(ad.getTrackingUrlFixed());
            }
        });
        mBinding.layoutAd.setVisibility(View.VISIBLE);
    }

    private void openWeb(String url) {
        // Every web page here, ad or shop, opens inside the app's web view screen rather than a
        // browser.
        Intent intent = new Intent(mContext, SWebViewActivity.class);
        intent.putExtra(SWebViewActivity.EXTRA_URL, url);
        startActivity(intent);
    }

    /**
     * A departure with transit connections lists them; otherwise its shop, if it has one, opens.
     */
    private void openEntry(Model_Entry entry) {
        // Every tap is logged with the boat, time and company, whatever it opens.
        logEvent(entry.getBoat(), entry.getDepartureTimeString(), entry.getCompany());
        // Transit connections take priority over the shop link; an entry with neither opens
        // nothing.
        if (entry.getTransitConnections() != null && !entry.getTransitConnections().isEmpty()) {
            showTransfers(entry.getTransitConnections());
        } else if (!TextUtils.isEmpty(entry.getShopUrl())) {
            openWeb(entry.getShopUrl());
        }
    }

    private void showTransfers(List<Model_TransitConnection> connections) {
        // A new dialog is built on each tap, so its rows always match the tapped entry.
        final AppCompatDialog dialog = new AppCompatDialog(mContext);
        final DialogTransferBinding transfer = DialogTransferBinding.inflate(getLayoutInflater());
        for (Model_TransitConnection connection : connections) {
            // One row per connection, attached straight into the dialog's container.
            TransferItemBinding row = TransferItemBinding.inflate(getLayoutInflater(), transfer.layoutTransfers, true);
            row.txtDeparture.setText(connection.getDepartureTimeString());
            row.txtArrival.setText(connection.getDestinationTimeString());
            row.txtDestination.setText(connection.getDestination());
            row.txtCompany.setText(getString(R.string.transfer_company, connection.getType(), connection.getCompany()));
        }
        transfer.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The content is set once all rows are in, then the dialog shows.
        dialog.setContentView(transfer.getRoot());
        dialog.show();
    }

    private void showCondition(TextView view, Model_Condition condition) {
        final String code = condition != null ? condition.getCode() : null;
        // These defaults cover a null condition and any code that matches none of the three
        // constants.
        int text = R.string.condition_unknown;
        int color = R.color.conditionUnknown;
        // The constant comes first, so a null code just fails each test.
        if (Constants.CONDITION_GOOD.equals(code)) {
            text = R.string.condition_good;
            color = R.color.conditionGood;
        } else if (Constants.CONDITION_SHAKY.equals(code)) {
            text = R.string.condition_shaky;
            color = R.color.conditionShaky;
        } else if (Constants.CONDITION_BAD.equals(code)) {
            text = R.string.condition_bad;
            color = R.color.conditionBad;
        }
        // The service's own description is shown when it sends one.
        view.setText(condition != null && !TextUtils.isEmpty(condition.getDescription()) ? condition.getDescription() : getString(text));
        // The colour follows the code even when the service's description replaces the text.
        view.setTextColor(ContextCompat.getColor(mContext, color));
    }

    private static int visibleIf(boolean flag) {
        return flag ? View.VISIBLE : View.GONE;
    }

    /**
     * Reads mEntries directly, so calling notifyDataSetChanged after a refill is what brings the
     * rows up to date.
     */
    private class EntryAdapter extends RecyclerView.Adapter<EntryAdapter.EntryHolder> {

        @NonNull
        @Override
        public EntryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new EntryHolder(FragmentItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull EntryHolder holder, int position) {
            final Model_Entry entry = mEntries.get(position);
            final FragmentItemBinding item = holder.mItem;
            // Times come from the entry as ready-made strings.
            item.txtDeparture.setText(entry.getDepartureTimeString());
            item.txtArrival.setText(entry.getDestinationTimeString());
            item.txtCompany.setText(entry.getCompany());
            item.txtBoat.setText(entry.getBoat());
            showCondition(item.txtCondition, entry.getCondition());
            // Each flag shows or hides its label, so a recycled row never keeps a label from its
            // previous entry.
            item.txtCars.setVisibility(visibleIf(entry.isCarsAllowed()));
            item.txtLowCost.setVisibility(visibleIf(entry.isLowCost()));
            item.txtWifi.setVisibility(visibleIf(entry.isHasWifi()));
            item.txtChild.setVisibility(visibleIf(entry.isChildFriendly()));
            item.txtPress.setVisibility(visibleIf(entry.isPressAvailable()));
            // The status label shows only for the cancelled status constant.
            item.txtStatus.setVisibility(visibleIf(Constants.STATUS_CANCELLED.equals(entry.getStatus())));
            item.txtNotes.setText(entry.getNotes());
            item.txtNotes.setVisibility(visibleIf(!TextUtils.isEmpty(entry.getNotes())));
            // A new listener per bind captures this row's entry, so a recycled view opens the
            // entry it shows now.
            item.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openEntry(entry);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mEntries.size();
        }

        class EntryHolder extends RecyclerView.ViewHolder {
            /**
             * Keeps the row's binding, so binding a recycled row skips view lookups.
             */
            final FragmentItemBinding mItem;

            EntryHolder(FragmentItemBinding item) {
                // The binding's root is the row view the RecyclerView recycles.
                super(item.getRoot());
                mItem = item;
            }
        }
    }
}
