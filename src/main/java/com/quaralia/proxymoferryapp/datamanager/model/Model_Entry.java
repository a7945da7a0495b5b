/*
 * One departure entry, mapped two ways: Gson reads it from the entries array by its SerializedName
 * keys, and ORMLite stores the annotated fields in the entry table. The no-argument constructor
 * gives every field a non-null default, and Gson and ORMLite both use it before filling in present
 * values, so an unfilled field reads as an empty string, false, an empty condition or an empty
 * list. condition and transitConnections carry no DatabaseField, so they are not stored in the
 * table, but Gson still matches them by field name.
 */
package com.quaralia.proxymoferryapp.datamanager.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quaralia.proxymoferryapp.datamanager.PFBasicWSResult;
import com.quaralia.proxymoferryapp.datamanager.database.Taules;

import java.util.Collections;
import java.util.List;

/**
 * Entry model sql structure object
 */

@DatabaseTable(tableName = Taules.TAULA_ENTRY)
public class Model_Entry extends PFBasicWSResult {

    /**
     * Departure and arrival times are kept as the strings the service sends; nothing here parses
     * them.
     */
    @SerializedName("departureTimeString")
    @DatabaseField(columnName = "departureTimeString")
    private String departureTimeString;

    @SerializedName("destinationTimeString")
    @DatabaseField(columnName = "destinationTimeString")
    private String destinationTimeString;

    @SerializedName("company")
    @DatabaseField(columnName = "company")
    private String company;

    @SerializedName("boat")
    @DatabaseField(columnName = "boat")
    private String boat;

    /**
     * As primitives these flags cannot hold null; when the key is missing they keep the
     * constructor's false.
     */
    @SerializedName("carsAllowed")
    @DatabaseField(columnName = "carsAllowed")
    private boolean carsAllowed;

    @SerializedName("isLowCost")
    @DatabaseField(columnName = "isLowCost")
    private boolean isLowCost;

    @SerializedName("hasWifi")
    @DatabaseField(columnName = "hasWifi")
    private boolean hasWifi;

    @SerializedName("isChildFriendly")
    @DatabaseField(columnName = "isChildFriendly")
    private boolean isChildFriendly;

    @SerializedName("pressAvailable")
    @DatabaseField(columnName = "pressAvailable")
    private boolean pressAvailable;

    @SerializedName("shopUrl")
    @DatabaseField(columnName = "shopUrl")
    private String shopUrl;

    @SerializedName("notes")
    @DatabaseField(columnName = "notes")
    private String notes;

    /**
     * No annotations: this is not a column, and Gson maps it from the JSON key condition, the
     * field name.
     */
    private Model_Condition condition;

    /**
     * Holds the constructor's Collections.emptyList by default, which is immutable, so adding to
     * it throws UnsupportedOperationException; replace it through setTransitConnections instead.
     */
    private List<Model_TransitConnection> transitConnections;

    @SerializedName("status")
    @DatabaseField(columnName = "status")
    private String status;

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

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getBoat() {
        return boat;
    }

    public void setBoat(String boat) {
        this.boat = boat;
    }

    public boolean isCarsAllowed() {
        return carsAllowed;
    }

    public void setCarsAllowed(boolean carsAllowed) {
        this.carsAllowed = carsAllowed;
    }

    public boolean isLowCost() {
        return isLowCost;
    }

    /**
     * The field and getter keep the is prefix, so the setters drop it: setLowCost and
     * setChildFriendly write isLowCost and isChildFriendly.
     */
    public void setLowCost(boolean lowCost) {
        isLowCost = lowCost;
    }

    public boolean isHasWifi() {
        return hasWifi;
    }

    public void setHasWifi(boolean hasWifi) {
        this.hasWifi = hasWifi;
    }

    public boolean isChildFriendly() {
        return isChildFriendly;
    }

    public void setChildFriendly(boolean childFriendly) {
        isChildFriendly = childFriendly;
    }

    public boolean isPressAvailable() {
        return pressAvailable;
    }

    public void setPressAvailable(boolean pressAvailable) {
        this.pressAvailable = pressAvailable;
    }

    /**
     * Lazily turns a null shopUrl into an empty string and stores it, so after this call the field
     * itself is no longer null; the second constructor can leave it null.
     */
    public String getShopUrl() {
        if( shopUrl == null ){
            shopUrl = "";
        }
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public Model_Condition getCondition() {
        return condition;
    }

    public void setCondition(Model_Condition condition) {
        this.condition = condition;
    }

    public List<Model_TransitConnection> getTransitConnections() {
        return transitConnections;
    }

    public void setTransitConnections(List<Model_TransitConnection> transitConnections) {
        this.transitConnections = transitConnections;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * Gson calls this no-argument constructor and then overwrites only the keys present in the
     * JSON, so e.g. an entry without notes keeps notes as the empty string rather than null.
     */
    public Model_Entry(){
        this.setDepartureTimeString("");
        this.setDestinationTimeString("");
        this.setCompany("");
        this.setBoat("");
        this.setCarsAllowed(false);
        this.setLowCost(false);
        this.setHasWifi(false);
        this.setChildFriendly(false);
        this.setPressAvailable(false);
        this.setShopUrl("");
        // A fresh Model_Condition for each call, so entries built here do not share a condition
        // object.
        this.setCondition(new Model_Condition());
        this.setTransitConnections(Collections.<Model_TransitConnection>emptyList());
        this.setStatus("");
        this.setNotes("");
    }

    /**
     * Sets the twelve given fields directly; notes and transitConnections are not assigned here,
     * so they stay null, unlike with the no-argument constructor.
     */
    public Model_Entry(String departureTimeString, String destinationTimeString,
                       String company, String boat, boolean carsAllowed, boolean isLowCost, boolean hasWifi,
                       boolean isChildFriendly, boolean pressAvailable, String shopUrl, Model_Condition condition, String status) {
        this.departureTimeString = departureTimeString;
        this.destinationTimeString = destinationTimeString;
        this.company = company;
        this.boat = boat;
        this.carsAllowed = carsAllowed;
        this.isLowCost = isLowCost;
        this.hasWifi = hasWifi;
        this.isChildFriendly = isChildFriendly;
        this.pressAvailable = pressAvailable;
        this.shopUrl = shopUrl;
        this.condition = condition;
        this.status = status;
    }

    /**
     * Lists each stored field plus condition, relying on Model_Condition's own toString;
     * transitConnections is left out.
     */
    @Override
    public String toString() {
        return "Model_Entry{" +
                "departureTimeString='" + departureTimeString + '\'' +
                ", destinationTimeString='" + destinationTimeString + '\'' +
                ", company='" + company + '\'' +
                ", boat='" + boat + '\'' +
                ", carsAllowed=" + carsAllowed +
                ", isLowCost=" + isLowCost +
                ", hasWifi=" + hasWifi +
                ", isChildFriendly=" + isChildFriendly +
                ", pressAvailable=" + pressAvailable +
                ", shopUrl='" + shopUrl + '\'' +
                ", notes='" + notes + '\'' +
                ", condition=" + condition +
                ", status='" + status + '\'' +
                '}';
    }
}
