/*
 * Table-name constants; Model_Entry, Model_TimeTable and Model_Weather use them in @DatabaseTable,
 * so changing a value changes the table ORMLite maps.
 */
package com.quaralia.proxymoferryapp.datamanager.database;

/**
 * Definition of each Table used into the database
 */
public class Taules {


    public static final String TAULA_ENTRY = "entry";
    public static final String TAULA_WEATHER = "weather";
    public static final String TAULA_MESSAGE = "message";
    public static final String TAULA_TIMETABLE = "timetable";
    public static final String TAULA_STARTPAGEPOPUP = "startpagepopup";

}
