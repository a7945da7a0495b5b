/*
 * Weather reading, read by Gson from the weather part of the departures response and stored by
 * ORMLite in the weather table. Most accessors are named get or set plus the field name unchanged,
 * e.g. getdate and setwindSpeed; only the icon accessors use the usual capital letter. The
 * constructor sets each numeric field to -1 and each string to empty before Gson fills in the keys
 * that are present.
 */
package com.quaralia.proxymoferryapp.datamanager.model;

import com.quaralia.proxymoferryapp.globals.Constants;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quaralia.proxymoferryapp.datamanager.PFBasicWSResult;
import com.quaralia.proxymoferryapp.datamanager.database.Taules;

/**
 * Weather model sql structure object
 */
@DatabaseTable(tableName = Taules.TAULA_WEATHER)
public class Model_Weather extends PFBasicWSResult {

    @SerializedName("icon")
    @DatabaseField(columnName = "icon")
    private String icon;

    @SerializedName("description")
    @DatabaseField(columnName = "description")
    private String description;

    @SerializedName("code")
    @DatabaseField(columnName = "code")
    private String code;

    /**
     * Temperature and wind speed are whole numbers; a fractional JSON number cannot be stored in
     * these int fields.
     */
    @SerializedName("temperature")
    @DatabaseField(columnName = "temperature")
    private int temperature;

    @SerializedName("windDirection")
    @DatabaseField(columnName = "windDirection")
    private String windDirection;

    @SerializedName("windSpeed")
    @DatabaseField(columnName = "windSpeed")
    private int windSpeed;

    /**
     * waveHeight is a float measurement, kept separately from the integer waveHeightCode.
     */
    @SerializedName("waveHeight")
    @DatabaseField(columnName = "waveHeight")
    private float waveHeight;

    @SerializedName("waveHeightCode")
    @DatabaseField(columnName = "waveHeightCode")
    private int waveHeightCode;

    /**
     * Named levels 1 to 3 for waveHeightCode; the constructor's default of -1 matches none of
     * them, so comparisons against these constants all fail when the key is missing.
     */
    public static final int WAVE_LOW = 1;
    public static final int WAVE_NORMAL = 2;
    public static final int WAVE_HIGH = 3;

    @SerializedName("date")
    @DatabaseField(columnName = "date")
    private String date;

    @SerializedName("time")
    @DatabaseField(columnName = "time")
    private String time;

    public String getdate() {
        return date;
    }

    public String gettime() {
        return time;
    }

    public String getdescription() {
        return description;
    }

    public String getcode() {
        return code;
    }

    public int gettemperature() {
        return temperature;
    }

    public String getwindDirection() {
        return windDirection;
    }

    public int getwindSpeed() {
        return windSpeed;
    }

    public float getwaveHeight() {
        return waveHeight;
    }

    public int getwaveHeightCode() {
        return waveHeightCode;
    }

    public void setdate(String date) {
        this.date = date;
    }

    public void settime(String time) {
        this.time = time;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public void setcode(String code) {
        this.code = code;
    }

    public void settemperature(int temperature) {
        this.temperature = temperature;
    }

    public void setwindDirection(String windDirection) {
        this.windDirection = windDirection;
    }

    public void setwindSpeed(int windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setwaveHeight(float waveHeight) {
        this.waveHeight = waveHeight;
    }

    public void setwaveHeightCode(int waveHeightCode) {
        this.waveHeightCode = waveHeightCode;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * getIcon returns the raw value, while this prefixes the result of Constants.urlSetting
     * applied to a fixed base address; e.g. an empty icon gives only the prefix.
     */
    public String getIconFull() {
        return Constants.urlSetting("http://departures.example/") + icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Numeric fields, namely temperature, windSpeed, waveHeight and waveHeightCode, start at -1
     * and each string starts empty; a JSON key present for any of them replaces its default.
     */
    public Model_Weather(){
        this.setdate("");
        this.settime("");
        this.setdescription("");
        this.setcode("");
        this.settemperature(-1);
        this.setwindDirection("");
        this.setwindSpeed(-1);
        this.setwaveHeight(-1.0F);
        this.setwaveHeightCode(-1);
        this.setIcon("");
    }
}
