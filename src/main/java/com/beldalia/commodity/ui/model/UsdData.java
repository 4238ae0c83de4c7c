/*
 * Holds the list of UsdItem entries that Gson reads from the JSON key "Table"; the list stays null
 * until deserialized or set, and withTable sets it in a chainable call.
 */
package com.beldalia.commodity.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UsdData {

    @Expose
    @SerializedName("Table")
    private List<UsdItem> table = null;

    public List<UsdItem> getTable() {
        return table;
    }

    public void setTable(List<UsdItem> table) {
        this.table = table;
    }

    public UsdData withTable(List<UsdItem> table) {
        this.table = table;
        return this;
    }
}
