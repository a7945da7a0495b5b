/*
 * A subclass supplies the layout and the adapter, and may override the state hooks and views.
 * onCreateView inflates the layout, binds the controls and starts the first fetch; a swipe on a
 * SwipeRefreshLayout parent starts another. getPushNotifications posts the request with OkHttp.
 * Its answer goes through mHandler to the main thread, where the last fetch date is stored and
 * showNotifications swaps in the new list. mNotificacions is the list handed to the current
 * adapter, so a tapped position picks the notification shown at it.
 */
package com.alletia.spushnotifications.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alletia.spushnotifications.classes.PreferencesSPush;
import com.alletia.spushnotifications.model.SModPushNotification;
import com.alletia.sutils.classes.SDateUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Lists this device's notifications, fetched from the push web service (urlBase +
 * "notifications", JSON) with the SDID of the registration. The layout holds a ListView with id
 * android:id/list, which may sit in a SwipeRefreshLayout to load again. Each loading hook returns
 * true when the subclass showed the state itself; otherwise the views of getPbLoading,
 * getLoading and getNoResults are shown and hidden here.
 */
public abstract class SModPushNotificationsListBaseFragment extends Fragment {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String WS_NOTIFICATIONS = "notifications";
    /**
     * Fourteen digits from year down to second, in UTC; the same form as the stored last date.
     */
    private static final String DATE_FORMAT = "yyyyMMddHHmmss";

    protected View view;
    protected ListView mList;
    protected SwipeRefreshLayout mSwipeRefresh;
    protected ProgressBar mPbLoading;
    protected View mLoading;
    protected View mNoResults;
    protected ArrayList<SModPushNotification> mNotificacions = new ArrayList<SModPushNotification>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    protected abstract int getLayout();

    protected abstract BaseAdapter getAdapter(ArrayList<SModPushNotification> notificacionsPush);

    /**
     * An empty or null array keeps the SwipeRefreshLayout's default colours.
     */
    protected int[] getSwipeRefreshColors() {
        return new int[0];
    }

    /**
     * Each view getter may return null; setVisibility skips a null view.
     */
    protected ProgressBar getPbLoading(View view) {
        return null;
    }

    protected View getLoading(View view) {
        return null;
    }

    protected View getNoResults(View view) {
        return null;
    }

    /**
     * Returning false leaves the loading state to the views shown and hidden in
     * getPushNotifications.
     */
    protected boolean isLoading() {
        return false;
    }

    protected boolean loadingDone() {
        return false;
    }

    protected boolean loadingDoneNoData() {
        return false;
    }

    /**
     * The one-argument form passes 250 ms; the two-argument form does nothing here, so nothing
     * animates unless a subclass overrides it.
     */
    protected void anima(View view) {
        anima(view, 250L);
    }

    protected void anima(View view, long duration) {
    }

    /**
     * True when the subclass handled the tap.
     */
    protected boolean clickNotificacio(SModPushNotification notificacio) {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container, since the fragment returns the view itself.
        view = inflater.inflate(getLayout(), container, false);
        initControls();
        getPushNotifications();
        return view;
    }

    protected void initControls() {
        // The layout must contain this id; mList is used below with no null check.
        mList = view.findViewById(android.R.id.list);
        mPbLoading = getPbLoading(view);
        mLoading = getLoading(view);
        mNoResults = getNoResults(view);

        // Only a direct parent is checked; a SwipeRefreshLayout further up is not wired.
        if (mList.getParent() instanceof SwipeRefreshLayout) {
            mSwipeRefresh = (SwipeRefreshLayout) mList.getParent();
            int[] colors = getSwipeRefreshColors();
            if (colors != null && colors.length > 0) {
                mSwipeRefresh.setColorSchemeResources(colors);
            }
            mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getPushNotifications();
                }
            });
        }

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Reads the current list, so the position matches the rows of the adapter last
                // set.
                clickNotificacio(mNotificacions.get(position));
            }
        });
    }

    /**
     * Fetches the list; the answer is a JSON array of SModPushNotification. Without an SDID
     * (no registration yet) there is nothing to ask for and the no-data state shows.
     */
    protected void getPushNotifications() {
        anima(view);
        // With isLoading false, the no-results view is hidden and both loading views are shown.
        if (!isLoading()) {
            setVisibility(mNoResults, View.GONE);
            setVisibility(mPbLoading, View.VISIBLE);
            setVisibility(mLoading, View.VISIBLE);
        }

        String sdid = PreferencesSPush.getSDID(getActivity());
        // With no SDID stored there is nothing to send, so the empty list is shown straight away
        // on the calling thread.
        if (sdid.isEmpty()) {
            showNotifications(new ArrayList<SModPushNotification>());
            return;
        }

        String lang = Locale.getDefault().getLanguage();
        JsonObject body = new JsonObject();
        body.addProperty("lang", lang);
        body.addProperty("token", sdid);
        // The time of the previous successful fetch, or empty before the first one.
        body.addProperty("date", PreferencesSPush.getLastDate(getActivity()));
        body.addProperty("platform", "android");
        body.addProperty("page", 0);
        body.addProperty("offset", 0);
        body.addProperty("langMessages", lang);

        // Taken before sending, so the stored date marks when the request started, not when the
        // answer came.
        final String now = SDateUtils.getStringDateUTC(new Date(), DATE_FORMAT);
        Request request = new Request.Builder()
                .url(PreferencesSPush.getUrlBase(getActivity()) + WS_NOTIFICATIONS)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call shows the empty state and keeps the last date unchanged, since
                // date is null.
                post(new ArrayList<SModPushNotification>(), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ArrayList<SModPushNotification> list = new ArrayList<SModPushNotification>();
                String date = null;
                try {
                    if (response.isSuccessful()) {
                        SModPushNotification[] answer = new Gson().fromJson(response.body().string(), SModPushNotification[].class);
                        if (answer != null) {
                            list.addAll(Arrays.asList(answer));
                        }
                        // Any successful HTTP answer moves the last date on, even one whose body
                        // parsed to null and gave no items.
                        date = now;
                    }
                } catch (Exception e) {
                    // A parse error leaves date null, so the last date is kept and the empty state
                    // shows.
                    list.clear();
                } finally {
                    response.close();
                }
                post(list, date);
            }
        });
    }

    private void post(final ArrayList<SModPushNotification> list, final String date) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The answer can come after the fragment has left its activity, when getActivity
                // would return null; in that case the answer is dropped.
                if (!isAdded()) {
                    return;
                }
                if (date != null) {
                    PreferencesSPush.setLastDate(getActivity(), date);
                }
                showNotifications(list);
            }
        });
    }

    private void showNotifications(ArrayList<SModPushNotification> list) {
        // Replaced, not refilled, so the adapter and the click listener share this same list.
        mNotificacions = list;
        if (mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
        // A new adapter is set each time rather than notifying the old one.
        mList.setAdapter(getAdapter(list));
        if (list.isEmpty()) {
            // loadingDoneNoData returning true means the subclass showed the empty state itself,
            // and these views are left as they are.
            if (!loadingDoneNoData()) {
                setVisibility(mPbLoading, View.GONE);
                setVisibility(mLoading, View.GONE);
                setVisibility(mNoResults, View.VISIBLE);
            }
        } else {
            if (!loadingDone()) {
                setVisibility(mPbLoading, View.GONE);
                setVisibility(mLoading, View.GONE);
                setVisibility(mNoResults, View.GONE);
            }
        }
    }

    private static void setVisibility(View v, int visibility) {
        if (v != null) {
            v.setVisibility(visibility);
        }
    }
}
