/*
 * Shows a splash layout for a fixed wait and then starts the next screen chosen by the subclass.
 * onCreate sets the layout from getLayout and starts a background task that sleeps for
 * getSplashDuration milliseconds. When the task finishes on the main thread, it calls obrirApp at
 * once if isRunning is true, or otherwise sets isOpening so that onResume makes the call on the
 * next return to the foreground. obrirApp builds the intent from getNextScreenIntent and, unless
 * keepSplashOpen returns true, passes it to clearTask before starting it.
 */
package com.alletia.sbaseobjects;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alletia.sbaseobjects.objects.SFragmentActivity;

public abstract class SSplashActivity extends SFragmentActivity {
    /**
     * Wait in milliseconds returned by getSplashDuration; a subclass that overrides that method
     * does not use this value.
     */
    private static final int DEFAULT_SPLASH_DURATION_IN_MILLIS = 500;
    /**
     * Set when the wait ends while the activity is not running, so the next onResume opens the
     * next screen once.
     */
    private boolean isOpening = false;

    /**
     * Refers to the activity itself and is assigned at construction, so subclasses can read it
     * before onCreate runs.
     */
    protected Context mContext = this;

    //**********************************************************************************************
    //  OVERRIDES
    //**********************************************************************************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayout());

        // Runs the wait off the main thread so the layout set above can draw meanwhile; the task's
        // result step decides when obrirApp is called.
        new TaskOpenAsync().execute();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The splash finished while the activity was not in the foreground
        if (isOpening) {
            // Cleared before obrirApp so that later resumes do not start the next screen again.
            isOpening = false;
            obrirApp();
        }
    }

    //**********************************************************************************************
    //  INTENT
    //**********************************************************************************************
    protected void obrirApp() {
        Intent intent = getNextScreenIntent();
        // With the default false from keepSplashOpen, the intent goes through clearTask first; a
        // subclass returning true starts the next screen without that step.
        if (!keepSplashOpen()) {
            clearTask(intent);
        }
        startActivity(intent);
    }

    //**********************************************************************************************
    //  ABSTRACT METHODS
    //**********************************************************************************************
    protected abstract int getLayout();

    protected abstract Intent getNextScreenIntent();

    //**********************************************************************************************
    //  VIRTUAL METHODS
    //**********************************************************************************************
    protected boolean keepSplashOpen() {
        return false;
    }

    /**
     * Milliseconds passed to Thread.sleep in the background task; override this to change the
     * wait.
     */
    protected int getSplashDuration() {
        return DEFAULT_SPLASH_DURATION_IN_MILLIS;
    }

    //**********************************************************************************************
    //  INNER CLASSES
    //**********************************************************************************************
    private class TaskOpenAsync extends AsyncTask<AppCompatActivity, Void, Void> {
        /**
         * When true, onPostExecute does nothing.
         */
        boolean cancelled = false;

        @Override
        protected void onPreExecute() {
            cancelled = false;
        }

        @Override
        protected Void doInBackground(AppCompatActivity... params) {
            cancelled = false;
            try {
                // Blocks the worker thread, not the UI thread; an interruption is only printed and
                // the task still completes, so the next screen still opens.
                Thread.sleep(getSplashDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (!cancelled) {
                // When isRunning is false, starting the activity is deferred by setting isOpening,
                // which onResume reads.
                if (isRunning()) {
                    obrirApp();
                } else {
                    isOpening = true;
                }
            }
        }
    }


}
