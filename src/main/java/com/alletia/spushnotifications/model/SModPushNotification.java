package com.alletia.spushnotifications.model;

import com.google.gson.annotations.SerializedName;

/**
 * One notification of the push web service's list. strDate is UTC, as yyyyMMddHHmmss; isNew is
 * set by the service for notifications not seen yet.
 */
public class SModPushNotification {

    /**
     * The JSON key is strMessage. The field name can change freely; the annotation value cannot.
     */
    @SerializedName("strMessage")
    public String strDescripcio;

    @SerializedName("strDate")
    public String strDate;

    @SerializedName("strCode")
    public String strCode;

    /**
     * When the key is absent, Gson leaves the default, false.
     */
    @SerializedName("isNew")
    public boolean isNew;

    public String getStrDescripcio() {
        return strDescripcio;
    }

    public String getStrDate() {
        return strDate;
    }
}
