/*
 * Timetable advert block, read by Gson from the ads object and stored by ORMLite in the timetable
 * table. Relative image and tracking paths become full addresses by prefixing the result of
 * Constants.urlSetting applied to a fixed base address. The no-argument constructor sets every
 * string to empty, so these getters start from empty rather than null.
 */
package com.quaralia.proxymoferryapp.datamanager.model;

import com.quaralia.proxymoferryapp.globals.Constants;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quaralia.proxymoferryapp.datamanager.PFBasicWSResult;
import com.quaralia.proxymoferryapp.datamanager.database.Taules;

/**
 * Timetable model sql structure object
 */
@DatabaseTable(tableName = Taules.TAULA_TIMETABLE)
public class Model_TimeTable extends PFBasicWSResult {

    @SerializedName("id")
    @DatabaseField(columnName ="id")
    private String id;

    @SerializedName("type")
    @DatabaseField(columnName ="type")
    private String type;

    @SerializedName("title")
    @DatabaseField(columnName ="title")
    private String title;

    @SerializedName("description")
    @DatabaseField(columnName ="description")
    private String description;

    @SerializedName("image")
    @DatabaseField(columnName ="image")
    private String image;

    @SerializedName("footer")
    @DatabaseField(columnName ="footer")
    private String footer;

    @SerializedName("trackingUrl")
    @DatabaseField(columnName ="trackingUrl")
    private String trackingUrl;

    @SerializedName("notes")
    @DatabaseField(columnName ="notes")
    private String notes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Always adds the prefix, even when image is empty or null: an empty image yields just the
     * prefix, and a null one appends the text null, so check isImage first.
     */
    public String getImage() {
        return Constants.urlSetting("http://departures.example/") + image;
    }

    /**
     * True only for a raw image value that is neither null nor empty.
     */
    public boolean isImage() {
        return !TextUtils.isEmpty(image);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }

    public void setTrackingUrl(String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public String getTrackingUrlFixed() {
        // Any value containing http anywhere is treated as already absolute and returned
        // unchanged, as is null; e.g. a relative value track/7 gets the prefix, while one starting
        // with https does not.
        if( trackingUrl == null || trackingUrl.contains("http") ){
            return trackingUrl;
        }
        return Constants.urlSetting("http://departures.example/") + trackingUrl;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Gson calls this first and then overwrites only the keys present in the JSON.
     */
    public Model_TimeTable(){
        this.setId("");
        this.setType("");
        this.setTitle("");
        this.setDescription("");
        this.setImage("");
        this.setFooter("");
        this.setTrackingUrl("");
        this.setNotes("");
    }

}
