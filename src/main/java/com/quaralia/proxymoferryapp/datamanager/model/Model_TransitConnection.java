/*
 * Bus, train or other connection listed with an entry, filled by Gson from the JSON keys of the
 * same names. Times are kept as the strings the service sends and are not parsed here. Every field
 * defaults to an empty string, so screens can show a connection whose JSON lacks some keys without
 * null checks.
 */
package com.quaralia.proxymoferryapp.datamanager.model;

import com.google.gson.annotations.SerializedName;

/**
 * A connection (bus, train...) that meets an entry. Kept inside Model_Entry, not stored in a
 * table.
 */
public class Model_TransitConnection {

    @SerializedName("type")
    private String type;

    @SerializedName("company")
    private String company;

    @SerializedName("destination")
    private String destination;

    /**
     * Departure time text as sent by the service, not a parsed time.
     */
    @SerializedName("departureTimeString")
    private String departureTimeString;

    /**
     * Arrival time at the destination, also kept as text.
     */
    @SerializedName("destinationTimeString")
    private String destinationTimeString;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDepartureTimeString() {
        return departureTimeString;
    }

    public void setDepartureTimeString(String departureTimeString) {
        this.departureTimeString = departureTimeString;
    }

    public String getDestinationTimeString() {
        return destinationTimeString;
    }

    public void setDestinationTimeString(String destinationTimeString) {
        this.destinationTimeString = destinationTimeString;
    }

    /**
     * Gson uses this no-argument constructor, so keys missing from the JSON leave these empty
     * strings in place of null.
     */
    public Model_TransitConnection(){
        this.setType("");
        this.setCompany("");
        this.setDestination("");
        this.setDepartureTimeString("");
        this.setDestinationTimeString("");
    }
}
