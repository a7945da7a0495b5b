package com.alletia.sdatamanager.datamanager.results;

/**
 * Outcome of a web service call: strResult is "OK" or "KO", strMsg says why on a "KO".
 * Subclasses are Gson models, so both fields may also come in the answer's JSON.
 */
public class BasicWSResult {

    private String strResult;
    private String strMsg;

    public BasicWSResult() {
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
