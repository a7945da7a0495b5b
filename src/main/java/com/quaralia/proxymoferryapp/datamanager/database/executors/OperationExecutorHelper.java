/*
 * Base for one unit of database work. The constructor fetches the helper from GeneralDBHelper, and
 * call simply runs processingMethod, so the unit can be passed to ORMLite's
 * TransactionManager.callInTransaction as a Callable. Subclasses put their queries in
 * processingMethod and use DBhelper.
 */
package com.quaralia.proxymoferryapp.datamanager.database.executors;

import android.content.Context;

import com.quaralia.proxymoferryapp.datamanager.database.BasicDBResult;
import com.quaralia.proxymoferryapp.datamanager.database.helpers.DatabaseModelHelper;
import com.quaralia.proxymoferryapp.datamanager.database.helpers.GeneralDBHelper;

import java.util.concurrent.Callable;

/**
 * Operation Executor to encapsule all database needs
 */
public abstract class OperationExecutorHelper implements Callable<BasicDBResult> {

    protected DatabaseModelHelper DBhelper;

    public OperationExecutorHelper(Context context) {
        this.DBhelper = GeneralDBHelper.getDb_helper(context);
    }

    @Override
    public BasicDBResult call() throws Exception {
        return processingMethod();
    }

    public abstract BasicDBResult processingMethod();
}
