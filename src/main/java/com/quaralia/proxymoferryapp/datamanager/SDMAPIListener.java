/*
 * Callback that receives the combined DataManagerResult when a data-manager request finishes.
 */
package com.quaralia.proxymoferryapp.datamanager;

public abstract class SDMAPIListener {

    public SDMAPIListener() {
    }

    public abstract void onCompletion(DataManagerResult result);
}
