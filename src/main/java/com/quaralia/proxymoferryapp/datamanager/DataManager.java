/*
 * Fetches a day's departures from the web service with a JSON POST, stores the answer in the local
 * ORMLite tables and reads the tables back into a Model_Departures for the listener. getDepartures
 * makes the call inside the runnable given to thread and hands the answer to ui. A successful
 * answer goes to save, which replaces each table and then chains into read. A "KO" answer skips
 * save and goes straight to read, so the listener still gets the data stored last time. Each path
 * ends in one listener.onCompletion call carrying the save result, the read result and the web
 * service answer.
 */
package com.quaralia.proxymoferryapp.datamanager;

import android.content.Context;

import com.alletia.sutils.classes.SBaseDatamanager;
import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.quaralia.proxymoferryapp.datamanager.database.BasicDBResult;
import com.quaralia.proxymoferryapp.datamanager.database.SDataBaseListener;
import com.quaralia.proxymoferryapp.datamanager.database.executors.OperationExecutorHelper;
import com.quaralia.proxymoferryapp.datamanager.database.executors.TransactionAsyncTask;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Ads;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Departures;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Entry;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Message;
import com.quaralia.proxymoferryapp.datamanager.model.Model_StartPagePopup;
import com.quaralia.proxymoferryapp.datamanager.model.Model_TimeTable;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Weather;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Weather_Forecast;
import com.quaralia.proxymoferryapp.datamanager.model.Model_Weather_Parent;
import com.quaralia.proxymoferryapp.datamanager.webservices.requests.Request_Departures;
import com.quaralia.proxymoferryapp.globals.Constants;

import java.sql.SQLException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Departures: asks the web service, saves the answer in the local database and reads it back; when
 * the service can't be reached, the departures last saved are read instead.
 */
public class DataManager extends SBaseDatamanager {

    /**
     * Content type of every request body; the request object is turned into JSON with the shared
     * gson below.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client and one Gson serve every call, so the OkHttp client's connection pool is reused
     * across requests.
     */
    private static final OkHttpClient httpClient = new OkHttpClient();
    private static final Gson gson = new Gson();

    /**
     * The date is yyyy-MM-dd. The result's WS part is the answer (strResult "KO" and the error when
     * the call failed), its get part a DepartureDBResult with what the database holds.
     */
    public static void getDepartures(final Context context, String date, final SDMAPIListener listener) {
        init(context);
        // The request is filled on the calling thread before the runnable runs, so it carries the
        // language and date as they were at call time.
        final Request_Departures request = new Request_Departures();
        request.setlang(Constants.getLanguage(context));
        request.setdate(date);
        final String url = Constants.getUrl(context) + "departures";
        thread(new Runnable() {
            @Override
            public void run() {
                Model_Departures answer;
                try {
                    // execute() blocks until the server answers; it sits inside the runnable given
                    // to thread rather than on the caller's path.
                    Response response = httpClient.newCall(new Request.Builder().url(url)
                            .post(RequestBody.create(JSON, gson.toJson(request))).build()).execute();
                    // A non-2xx status is turned into an exception so it takes the same path as a
                    // network or parse failure; a 404 Not Found, for example, becomes the message
                    // "404 Not Found" passed to getError.
                    if (!response.isSuccessful()) {
                        throw new Exception(response.code() + " " + response.message());
                    }
                    answer = gson.fromJson(response.body().string(), Model_Departures.class);
                } catch (Exception e) {
                    // Any failure (connection, status or JSON parsing) yields an answer whose
                    // strResult is "KO", which is what the branch inside ui tests.
                    answer = new Model_Departures();
                    answer.setStrResult("KO");
                    answer.setStrMsg(getError(e.getMessage()));
                }
                // Copied into a final local because the inner Runnable can only capture
                // effectively final variables, and answer is assigned in two branches.
                final Model_Departures ws = answer;
                ui(new Runnable() {
                    @Override
                    public void run() {
                        // A failed call leaves the stored tables untouched and reads back the
                        // previous answer, with null passed as the save result.
                        if ("KO".equals(ws.getStrResult())) {
                            read(context, null, ws, listener);
                        } else {
                            save(context, ws, listener);
                        }
                    }
                });
            }
        });
    }

    /**
     * Writes the answer in a TransactionAsyncTask. On completion it chains into read with the save
     * result as saved, so the listener receives the freshly stored data. On error the listener is
     * called at once with no read result.
     */
    private static void save(final Context context, final Model_Departures ws, final SDMAPIListener listener) {
        new TransactionAsyncTask(new SDataBaseListener() {
            @Override
            public void onCompletion(BasicDBResult result) {
                read(context, result, ws, listener);
            }

            @Override
            public void onError(BasicDBResult result) {
                listener.onCompletion(new DataManagerResult(result, null, ws));
            }
        }, null, new OperationExecutorHelper(context) {
            @Override
            public BasicDBResult processingMethod() {
                try {
                    // Tables are replaced one after another in this order. Each replace empties
                    // its table first, so a part missing from the answer (null entries, weather or
                    // ads) leaves that table empty instead of keeping old rows.
                    ConnectionSource source = DBhelper.getConnectionSource();
                    replace(source, Model_Entry.class, ws.getEntries());
                    replace(source, Model_Message.class, ws.getMessages());
                    Model_Weather_Parent weather = ws.getWeather();
                    // Weather is stored as up to four rows in a fixed order (current, morning,
                    // afternoon, evening), which read relies on. A null forecast stores no weather
                    // rows. A null item is skipped by replace, so a null current leaves three rows
                    // and read then sets no weather.
                    replace(source, Model_Weather.class, weather == null || weather.getForecast() == null ? null
                            : new Model_Weather[]{weather.getCurrent(), weather.getForecast().getMorning(),
                            weather.getForecast().getAfternoon(), weather.getForecast().getEvening()});
                    Model_Ads ads = ws.getAds();
                    // Timetable and popup each hold at most one row, wrapped in a one-element
                    // array so the same replace can be used.
                    replace(source, Model_TimeTable.class, ads == null ? null : new Model_TimeTable[]{ads.getTimetable()});
                    replace(source, Model_StartPagePopup.class, ads == null ? null : new Model_StartPagePopup[]{ads.getStartpagePopup()});
                } catch (SQLException e) {
                    // SQLException is checked and processingMethod declares none, so it is
                    // rethrown wrapped in an unchecked exception.
                    throw new RuntimeException(e);
                }
                return new BasicDBResult();
            }
        }, context);
    }

    /**
     * Rebuilds a Model_Departures from the tables and reports it as a DepartureDBResult.
     * Completion and error both call the listener with the same three parts, so a failed read
     * still delivers saved and ws.
     */
    private static void read(final Context context, final BasicDBResult saved, final Model_Departures ws, final SDMAPIListener listener) {
        new TransactionAsyncTask(new SDataBaseListener() {
            @Override
            public void onCompletion(BasicDBResult result) {
                listener.onCompletion(new DataManagerResult(saved, result, ws));
            }

            @Override
            public void onError(BasicDBResult result) {
                listener.onCompletion(new DataManagerResult(saved, result, ws));
            }
        }, null, new OperationExecutorHelper(context) {
            @Override
            public BasicDBResult processingMethod() {
                try {
                    ConnectionSource source = DBhelper.getConnectionSource();
                    Model_Departures departures = new Model_Departures();
                    // The model holds arrays, so each query's list is converted; an empty table
                    // gives an empty array, not null.
                    departures.setEntries(DaoManager.createDao(source, Model_Entry.class).queryForAll().toArray(new Model_Entry[0]));
                    departures.setMessages(DaoManager.createDao(source, Model_Message.class).queryForAll().toArray(new Model_Message[0]));
                    List<Model_Weather> weather = DaoManager.createDao(source, Model_Weather.class).queryForAll();
                    // Weather is rebuilt only when exactly four rows exist, and it is read by
                    // position in the order save writes them; any other count leaves the weather
                    // unset.
                    if (weather.size() == 4) {
                        Model_Weather_Parent parent = new Model_Weather_Parent();
                        Model_Weather_Forecast forecast = new Model_Weather_Forecast();
                        parent.setCurrent(weather.get(0));
                        forecast.setMorning(weather.get(1));
                        forecast.setAfternoon(weather.get(2));
                        forecast.setEvening(weather.get(3));
                        parent.setForecast(forecast);
                        departures.setWeather(parent);
                    }
                    // Ads is always set, even when both tables are empty; its timetable and popup
                    // are then null. Only the first row of each table is used.
                    Model_Ads ads = new Model_Ads();
                    List<Model_TimeTable> timetable = DaoManager.createDao(source, Model_TimeTable.class).queryForAll();
                    ads.setTimetable(timetable.isEmpty() ? null : timetable.get(0));
                    List<Model_StartPagePopup> popup = DaoManager.createDao(source, Model_StartPagePopup.class).queryForAll();
                    ads.setStartpagePopup(popup.isEmpty() ? null : popup.get(0));
                    departures.setAds(ads);
                    return new DepartureDBResult(departures);
                } catch (SQLException e) {
                    throw new RuntimeException(e);
                }
            }
        }, context);
    }

    /**
     * The rows of a table are the last answer's only: the old ones go before the new are written.
     */
    private static <T> void replace(ConnectionSource source, Class<T> table, T[] rows) throws SQLException {
        // deleteBuilder().delete() with no where clause removes every row, so a null rows array
        // (for example when ads is null) just clears the table.
        Dao<T, ?> dao = DaoManager.createDao(source, table);
        dao.deleteBuilder().delete();
        if (rows != null) {
            for (T row : rows) {
                if (row != null) {
                    dao.create(row);
                }
            }
        }
    }

    /**
     * A database read of the departures.
     */
    public static class DepartureDBResult extends BasicDBResult {
        /**
         * Departures rebuilt by read; the listener gets them through the read part of its result.
         */
        private final Model_Departures departures;

        public DepartureDBResult(Model_Departures departures) {
            this.departures = departures;
        }

        public Model_Departures getDepartures() {
            return departures;
        }
    }
}
