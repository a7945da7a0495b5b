package com.quaralia.proxymoferryapp.datamanager.database;

/**
 * Outcome of a database operation: strResult is "OK" unless the operation sets "KO", and strMsg
 * says why.
 */
public class BasicDBResult {

    private String strResult;
    private String strMsg;

    public BasicDBResult() {
        this.setStrResult("OK");
        this.setStrMsg("");
    }

    public String getStrResult() {
        return strResult;
    }

    public void setStrResult(String strResult) {
        this.strResult = strResult;
    }

    public String getStrMsg() {
        return strMsg;
    }

    public void setStrMsg(String strMsg) {
        this.strMsg = strMsg;
    }
}
