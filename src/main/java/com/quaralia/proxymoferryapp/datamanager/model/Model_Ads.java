/*
 * Holds the ads block of the departures response, a start-page popup and a timetable entry, each
 * mapped from its JSON key by Gson and also annotated as an ORMLite column. No constructor sets
 * them, so both stay null when a key is absent.
 */
package com.quaralia.proxymoferryapp.datamanager.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;

public class Model_Ads {

    @SerializedName("startpagePopup")
    @DatabaseField(columnName="startpagePopup")
    private Model_StartPagePopup startpagePopup;

    @SerializedName("timetable")
    @DatabaseField(columnName="timetable")
    private Model_TimeTable timetable;

    public Model_StartPagePopup getStartpagePopup() {
        return startpagePopup;
    }

    public void setStartpagePopup(Model_StartPagePopup startpagePopup) {
        this.startpagePopup = startpagePopup;
    }

    public Model_TimeTable getTimetable() {
        return timetable;
    }

    public void setTimetable(Model_TimeTable timetable) {
        this.timetable = timetable;
    }
}
