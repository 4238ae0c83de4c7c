/*
 * Gson model for one BseInfo entry, filled from the JSON keys "MAxTime", "MarketStatus" and
 * "PriorityFlag_DONOTUSE". Each field has a getter, a setter and a with-method that sets the field
 * and returns this, so calls can be chained on one instance.
 */
package com.beldalia.commodity.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BseInfo {

    @SerializedName("MAxTime")
    @Expose
    private String mAxTime;
    @SerializedName("MarketStatus")
    @Expose
    private String marketStatus;
    /**
     * Declared as Integer rather than int, so a missing or null key leaves the field null instead
     * of 0.
     */
    @SerializedName("PriorityFlag_DONOTUSE")
    @Expose
    private Integer priorityFlagDONOTUSE;

    public String getMAxTime() {
        return mAxTime;
    }

    public String getMarketStatus() {
        return marketStatus;
    }

    public Integer getPriorityFlagDONOTUSE() {
        return priorityFlagDONOTUSE;
    }

    public void setMAxTime(String mAxTime) {
        this.mAxTime = mAxTime;
    }

    public void setMarketStatus(String marketStatus) {
        this.marketStatus = marketStatus;
    }

    public void setPriorityFlagDONOTUSE(Integer priorityFlagDONOTUSE) {
        this.priorityFlagDONOTUSE = priorityFlagDONOTUSE;
    }

    public BseInfo withMAxTime(String mAxTime) {
        this.mAxTime = mAxTime;
        return this;
    }

    public BseInfo withMarketStatus(String marketStatus) {
        this.marketStatus = marketStatus;
        return this;
    }

    public BseInfo withPriorityFlagDONOTUSE(Integer priorityFlagDONOTUSE) {
        this.priorityFlagDONOTUSE = priorityFlagDONOTUSE;
        return this;
    }

}
