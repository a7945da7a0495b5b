/*
 * Top-level parse target for the departures JSON: Gson fills the entries and messages arrays, the
 * ads block and the weather parent object from their keys. Because it is a PFBasicWSResult, the
 * whole response can also be handled as a web-service result. Keys missing from the JSON leave
 * their fields null, since no constructor sets defaults.
 */
package com.quaralia.proxymoferryapp.datamanager.model;

import com.google.gson.annotations.SerializedName;
import com.quaralia.proxymoferryapp.datamanager.PFBasicWSResult;

/**
 * With this model we can receive the JSON response and parse it.
 */
public class Model_Departures extends PFBasicWSResult {

    @SerializedName("entries")
    private Model_Entry[] entries;

    @SerializedName("messages")
    private Model_Message[] messages;

    @SerializedName("ads")
    private Model_Ads ads;

    @SerializedName("weather")
    private Model_Weather_Parent weather;

    public Model_Entry[] getEntries() {
        return entries;
    }

    public void setEntries(Model_Entry[] entries) {
        this.entries = entries;
    }

    public Model_Message[] getMessages() {
        return messages;
    }

    public void setMessages(Model_Message[] messages) {
        this.messages = messages;
    }

    public Model_Ads getAds() {
        return ads;
    }

    public void setAds(Model_Ads ads) {
        this.ads = ads;
    }

    public Model_Weather_Parent getWeather() {
        return weather;
    }

    public void setWeather(Model_Weather_Parent weather) {
        this.weather = weather;
    }
}
