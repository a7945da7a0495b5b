/*
 * Header notice with an id and a text, read by Gson from the answer and stored by ORMLite under
 * the same column names. Both fields default to empty strings.
 */
package com.quaralia.proxymoferryapp.datamanager.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.quaralia.proxymoferryapp.datamanager.PFBasicWSResult;
import com.quaralia.proxymoferryapp.datamanager.database.Taules;

/**
 * Message model sql structure object: a notice shown in the header.
 */
@DatabaseTable(tableName = Taules.TAULA_MESSAGE)
public class Model_Message extends PFBasicWSResult {

    @SerializedName("id")
    @DatabaseField(columnName ="id")
    private String id;

    @SerializedName("text")
    @DatabaseField(columnName ="text")
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * ORMLite and Gson both build objects through this no-argument constructor, so a row or JSON
     * object without a key keeps the empty string.
     */
    public Model_Message(){
        this.setId("");
        this.setText("");
    }

}
