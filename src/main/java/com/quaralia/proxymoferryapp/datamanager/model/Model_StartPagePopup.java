/*
 * Start page banner read from the answer and stored in its own table: an image path and a tracking
 * URL, each of which may be absolute or relative. The Fixed getters turn relative values into full
 * URLs for display and tap handling.
 */
package com.quaralia.proxymoferryapp.datamanager.model;

import com.quaralia.proxymoferryapp.globals.Constants;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quaralia.proxymoferryapp.datamanager.PFBasicWSResult;
import com.quaralia.proxymoferryapp.datamanager.database.Taules;

/**
 * Start page popup model sql structure object: a banner image and the link a tap opens.
 */
@DatabaseTable(tableName = Taules.TAULA_STARTPAGEPOPUP)
public class Model_StartPagePopup extends PFBasicWSResult {

    @SerializedName("id")
    @DatabaseField(columnName ="id")
    private String id;

    @SerializedName("image")
    @DatabaseField(columnName ="image")
    private String image;

    @SerializedName("trackingUrl")
    @DatabaseField(columnName ="trackingUrl")
    private String trackingUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * A path without "http" is taken as relative to the departures server, as in Model_TimeTable.
     */
    public String getImageFixed() {
        // The test is contains, not startsWith, so any value with "http" anywhere is returned
        // unchanged. "img/a.png", for example, gets what urlSetting returns for the departures
        // base put in front of it.
        if( image.contains("http") ){
            return image;
        }
        return Constants.urlSetting("http://departures.example/") + image;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public String getTrackingUrlFixed() {
        // A null tracking URL is returned as null; any other value follows the same rule as the
        // image.
        if( trackingUrl == null || trackingUrl.contains("http") ){
            return trackingUrl;
        }
        return Constants.urlSetting("http://departures.example/") + trackingUrl;
    }

    /**
     * Empty strings, not null, are the defaults Gson and ORMLite keep when a key or column is
     * absent.
     */
    public Model_StartPagePopup(){
        this.setId("");
        this.setImage("");
        this.setTrackingUrl("");
    }

}
