/*
 * Gson model for a JSON object holding two arrays: "Table", mapped to BseItem entries, and
 * "Table1", mapped to BseInfo entries. Setters and the with-methods change this same instance.
 * Both lists stay null until they are set or filled by deserialization.
 */
package com.beldalia.commodity.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BseData {

    @SerializedName("Table")
    @Expose
    private List<BseItem> table = null;
    @SerializedName("Table1")
    @Expose
    private List<BseInfo> table1 = null;

    public List<BseItem> getTable() {
        return table;
    }

    public List<BseInfo> getTable1() {
        return table1;
    }

    public void setTable(List<BseItem> table) {
        this.table = table;
    }

    public void setTable1(List<BseInfo> table1) {
        this.table1 = table1;
    }

    public BseData withTable(List<BseItem> table) {
        this.table = table;
        return this;
    }

    public BseData withTable1(List<BseInfo> table1) {
        this.table1 = table1;
        return this;
    }
}
