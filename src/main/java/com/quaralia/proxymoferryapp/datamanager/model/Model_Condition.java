/*
 * Sea condition attached to an entry, filled by Gson from the JSON keys "code" and "description".
 * The constructor's defaults, CONDITION_UNKNOWN and an empty description, hold for any key the
 * JSON leaves out.
 */
package com.quaralia.proxymoferryapp.datamanager.model;

import com.google.gson.annotations.SerializedName;
import com.quaralia.proxymoferryapp.globals.Constants;

/**
 * Sea condition of an entry; code is one of Constants.CONDITION_*. Kept inside Model_Entry, not
 * stored in a table.
 */
public class Model_Condition {

    @SerializedName("code")
    private String code;

    @SerializedName("description")
    private String description;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Gson calls a no-argument constructor when one exists, so these defaults hold for absent keys
     * and never leave a null field.
     */
    public Model_Condition(){
        this.setCode(Constants.CONDITION_UNKNOWN);
        this.setDescription("");
    }

    @Override
    public String toString() {
        return "Model_Condition{" +
                "code='" + code + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
