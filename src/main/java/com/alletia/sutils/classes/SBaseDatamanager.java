/*
 * Static helpers for data-manager subclasses: thread runs work on a new background thread, ui
 * posts results to the main thread, stop cancels an OkHttp client's calls, and getError falls back
 * to a localized message loaded by init. Nested listener interfaces carry results back to callers.
 */
package com.alletia.sutils.classes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alletia.sbaseobjects.R;

import okhttp3.OkHttpClient;

public class SBaseDatamanager {

    /**
     * Bound to the main looper, so runnables posted through ui run on the UI thread whichever
     * thread calls ui.
     */
    protected static Handler mHandler = new Handler(Looper.getMainLooper());
    private static String WS_ERROR;

    protected static void init(Context context){
        // Before init runs, WS_ERROR is null, so getError returns null for empty input.
        WS_ERROR = context.getString(R.string.generic_datamanager_error);
    }

    protected static void stop(OkHttpClient httpClient) {
        httpClient.dispatcher().cancelAll();
    }


    protected static String getError(String error) {
        // Null and empty strings both yield the generic message.
        return (TextUtils.isEmpty(error)) ? WS_ERROR : error;
    }

    protected static void thread(Runnable runnable) {
        new Thread(runnable).start();
    }

    protected static void ui(Runnable runnable) {
        mHandler.post(runnable);
    }

    public interface SuccessListener {
        void onSuccess();
        void onError(String error);
    }

    public interface DoneListener {
        void onDone();
    }

    public interface MessageListener {
        void onSuccess(String message);
        void onError(String error);
    }

    public interface BooleanListener {
        void onReady(boolean bool);
    }

    public interface IntListener {
        void onReceived(int result);
        void onError(String error);
    }

    public interface LongListener {
        void onReady(long result);
    }

    public interface IntegerListener {
        void onReady(int result);
    }

    public interface StringListener {
        void onReady(String result);
    }
    
}
