/*
 * Runs one OperationExecutorHelper on a background executor inside an ORMLite transaction and
 * reports back on the main thread. onPreExecute creates a fresh BasicDBResult and notifies the
 * listener. doInBackground replaces that result with the operation's result or marks it KO.
 * onPostExecute sends a KO result to onError and anything else to onCompletion. The four-argument
 * constructor starts the task itself, and an AsyncTask can execute only once, so callers using
 * that constructor must not call start again.
 */
package com.quaralia.proxymoferryapp.datamanager.database.executors;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.j256.ormlite.misc.TransactionManager;
import com.quaralia.proxymoferryapp.datamanager.database.BasicDBResult;
import com.quaralia.proxymoferryapp.datamanager.database.SDataBaseListener;
import com.quaralia.proxymoferryapp.datamanager.database.helpers.GeneralDBHelper;

import java.util.concurrent.ExecutorService;

/**
 * Runs an OperationExecutorHelper in the background inside a database transaction.
 */
public class TransactionAsyncTask extends AsyncTask<OperationExecutorHelper, Void, BasicDBResult> {

    protected SDataBaseListener listener;
    /**
     * Written in onPreExecute and replaced in doInBackground; getResult exposes it.
     */
    protected BasicDBResult res;
    protected Context context;

    public TransactionAsyncTask(SDataBaseListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public TransactionAsyncTask(SDataBaseListener listener, ExecutorService executor, OperationExecutorHelper operationExecutorHelper, Context context) {
        this.listener = listener;
        this.context = context;
        start(operationExecutorHelper, executor);
    }

    /**
     * A null executor falls back to AsyncTask's shared thread pool, so such tasks may run in
     * parallel.
     */
    public void start(OperationExecutorHelper operationExecutorHelper, ExecutorService executor) {
        if (executor == null) {
            this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, operationExecutorHelper);
        } else {
            this.executeOnExecutor(executor, operationExecutorHelper);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        res = new BasicDBResult();
        if (listener != null)
            listener.onPreExecute();
    }

    @Override
    protected BasicDBResult doInBackground(OperationExecutorHelper... operations) {
        // Only the first operation is run; any further ones passed to execute are ignored.
        if (operations.length > 0) {
            OperationExecutorHelper operation = operations[0];

            // callInTransaction commits when call returns and rolls back if it throws; the helper
            // is closed in finally whether the work succeeded or not.
            try {
                //tornem el valor que hagi sortit de dins del CALL!
                res = TransactionManager
                        .callInTransaction(
                                GeneralDBHelper.getConnectionSource(context),
                                operation);

            } catch (Exception e) {
                // res is still the instance from onPreExecute here, because the assignment never
                // happened, so the KO marker and the exception message land on that object.
                res.setStrResult("KO");
                res.setStrMsg(e.getMessage());
                Log.d("SDataManager", res.getStrResult());

            } finally {
                //Fi de totes les operacions.
                GeneralDBHelper.closeGeneralDBHelper();
            }

        } else {
            res.setStrResult("KO");
            res.setStrMsg("Missing OperationExecutorHelper into TransactionAsyncTask or ModelHelper!");
            Log.d("SDataManager", res.getStrResult());
        }
        return res;
    }

    @Override
    protected void onPostExecute(BasicDBResult result) {
        super.onPostExecute(result);
        if (!isCancelled()) {
            // The literal KO is the only failure signal; e.g. a thrown exception yields strResult
            // KO and the listener gets onError, while any other strResult goes to onCompletion.
            if (result != null && result.getStrResult().equals("KO")) {
                error(result, listener);
                return;
            }
            completion(result, listener);
        }
    }

    public BasicDBResult getResult() {
        return this.res;
    }

    protected void completion(BasicDBResult result, SDataBaseListener listener) {
        if (listener != null) {
            listener.onCompletion(result);
        }
    }

    protected void error(BasicDBResult result, SDataBaseListener listener) {
        if (listener != null) {
            listener.onError(result);
        }
    }

}
