/*
 * Project-level subclass of BasicWSResult that adds nothing; the models extend it.
 */
package com.quaralia.proxymoferryapp.datamanager;

import com.alletia.sdatamanager.datamanager.results.BasicWSResult;

public class PFBasicWSResult extends BasicWSResult {

    public PFBasicWSResult() {
        super();
    }

}
