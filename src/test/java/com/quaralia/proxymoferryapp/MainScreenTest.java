/*
 * Each test starts a fresh local web service and opens MainActivity against it, waits until the
 * departures list has items, then lays the RecyclerView out by hand so its rows exist as children.
 * The tests click the header ad, the popup and single rows, and read where the app sends the user
 * through openedUrl(), which takes the next started intent, checks it targets SWebViewActivity and
 * returns its "webview_url" extra. Every expected link is built from the service's own url(), so
 * the tests hold whatever port the service gets.
 */
package com.quaralia.proxymoferryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alletia.sbaseobjects.SWebViewActivity;
import com.google.gson.Gson;
import com.quaralia.proxymoferryapp.activities.MainActivity;
import com.quaralia.proxymoferryapp.datamanager.model.Model_TimeTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.FerryWebService;

/**
 * The main screen's header, messages, ads, popup and departure details, and the web view they open.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Started in openMain and stopped in stopService, once per test.
     */
    private FerryWebService service;
    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        service = Host.startService();
        // Not made visible: Robolectric's visible() moves the clock on by seconds, enough for the
        // popup to close by itself before a test can see it.
        main = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).resume().get();
        // The adapter count rises only after the service answer is handled on the main looper.
        RecyclerView list = main.findViewById(R.id.recycler);
        Host.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // A RecyclerView creates row views only on layout; without measuring and laying it out
        // here, row() would find no children. The 4000 px height leaves room for the departures
        // the tests look up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    @After
    public void stopService() {
        // Never null here, as openMain always starts it before any test runs.
        service.stop();
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Looks only through rows currently laid out, matching the txtDeparture text exactly, such as
     * "13:00"; a departure that is not laid out ends the test with an AssertionError.
     */
    private View row(String departure) {
        ViewGroup list = main.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.txtDeparture).equals(departure)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no departure at " + departure);
    }

    private String openedUrl() {
        // The shadow hands out started intents one at a time, so each call returns the next intent
        // not yet read.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SWebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("webview_url");
    }

    @Test
    public void headerShowsTheWeatherTheMessagesAndTheAd() {
        // The header checks keep to formats, such as a trailing degree sign and a "km/h" unit, not
        // to exact weather values.
        assertTrue(text(main.getWindow().getDecorView(), R.id.txtTemperature).endsWith("°"));
        assertFalse(text(main.getWindow().getDecorView(), R.id.txtWeather).isEmpty());
        assertTrue(text(main.getWindow().getDecorView(), R.id.txtWind).contains("km/h"));
        assertTrue(text(main.getWindow().getDecorView(), R.id.txtMorning).startsWith("Morning"));
        assertTrue(text(main.getWindow().getDecorView(), R.id.txtEvening).startsWith("Evening"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.textMessage).getVisibility());
        assertTrue(text(main.getWindow().getDecorView(), R.id.textMessage).contains("Boarding closes 10 minutes before departure"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layoutAd).getVisibility());
        assertEquals("Boat trips", text(main.getWindow().getDecorView(), R.id.adTitle));
        main.findViewById(R.id.layoutAd).performClick();
        // The ad opens its link inside the app's web view: the service address followed by
        // "ads/ad1".
        assertEquals(service.url() + "ads/ad1", openedUrl());
        // a link that the service sends as null gives no address
        assertNull(new Gson().fromJson("{\"trackingUrl\":null}", Model_TimeTable.class).getTrackingUrlFixed());
    }

    @Test
    public void popupHoldsBackWhileItShowsAndOpensItsLink() throws Exception {
        View popup = main.findViewById(R.id.interstitial);
        // The banner shows only once the popup's data has arrived, so the looper is driven until
        // it is visible.
        Host.idleUntil(() -> popup.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        main.onBackPressed();
        // While the popup shows, back is taken by the popup and the activity does not finish.
        assertFalse(main.isFinishing());
        popup.performClick();
        assertEquals(service.url() + "ads/popup1", openedUrl());
        // Clicking the popup opens its link and hides it with GONE, after which back reaches the
        // activity and finishes it, as checked just below.
        assertEquals(View.GONE, popup.getVisibility());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void webViewLoadsTheAddressItWasGiven() {
        String url = service.url() + "shop/cala-blava";
        // The address goes under the same "webview_url" key that openedUrl() reads from the app's
        // intents.
        SWebViewActivity web = Robolectric.buildActivity(SWebViewActivity.class,
                new Intent().putExtra("webview_url", url)).setup().get();
        WebView view = web.findViewById(com.alletia.sbaseobjects.R.id.webview);
        // The shadow records the last address passed to loadUrl, and the same address is shown in
        // txtWebUrl.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertEquals(url, text(web.getWindow().getDecorView(), com.alletia.sbaseobjects.R.id.txtWebUrl));
        web.findViewById(com.alletia.sbaseobjects.R.id.btnClose).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aDepartureWithConnectionsListsThemInTheDialog() {
        // In the service's timetable the 13:00 departure has connections, so its click opens a
        // dialog with two transfer rows, the first to Ciutat at 14:10.
        row("13:00").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup transfers = dialog.findViewById(R.id.layoutTransfers);
        assertEquals(2, transfers.getChildCount());
        assertEquals("Ciutat", text(transfers.getChildAt(0), R.id.txtDestination));
        assertEquals("14:10", text(transfers.getChildAt(0), R.id.txtDeparture));
    }

    @Test
    public void aDepartureWithoutConnectionsOpensItsShopOrNothing() {
        row("10:15").performClick();
        // Robolectric resets dialogs between tests, so null means the 10:15 click opened no dialog
        // and, on the next line, no activity either.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity());
        row("20:30").performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // The 20:30 departure has no connections but has a shop link, so it opens the web view
        // directly instead of a dialog.
        assertEquals(service.url() + "shop/cala-blava", openedUrl());
    }
}
