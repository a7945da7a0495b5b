/*
 * Optional database callbacks; every hook is an empty default, so subclasses override only the
 * ones they need.
 */
package com.quaralia.proxymoferryapp.datamanager.database;

public abstract class SDataBaseListener {

    public void onPreExecute() {
    }

    public void onCompletion(BasicDBResult result) {
    }

    public void onError(BasicDBResult result) {
    }
}
