package com.quaralia.proxymoferryapp.datamanager.database;

import com.alletia.sdatamanager.datamanager.results.BasicWSResult;

/**
 * Outcome of a database operation: strResult is "OK" unless the operation sets "KO", and strMsg
 * says why, as in a web service's outcome.
 */
public class BasicDBResult extends BasicWSResult {
}
