/*
 * Holds one quote row that Gson fills from JSON, using the keys named in the SerializedName
 * annotations: bid and offer prices and sizes, the session's open, high, low and close, volume, a
 * series name, a scrip code and two date strings. Items sort by expiry. compareTo relies on
 * getExpiryMilliSeconds, which hands the expiry text to DateUtils, and getFormattedLastTime
 * formats the DT_TM text through DateUtils as well. All state lives in plain mutable fields, and
 * each field can be written either by a setter or by a chaining with* method.
 */
package com.beldalia.commodity.ui.model;

import android.text.TextUtils;

import com.beldalia.commodity.utils.DateUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UsdItem implements Comparable<UsdItem> {

    /**
     * Every field is a boxed type, so a key missing from the JSON leaves the field null and its
     * getter returns null. Expose only takes effect when the Gson instance is built to exclude
     * fields that lack it.
     */
    @Expose
    @SerializedName("BidPrice")
    private Double bidPrice;
    @Expose
    @SerializedName("BidQty")
    private Integer bidQty;
    @Expose
    @SerializedName("CurrentClosePrice")
    private Double currentClosePrice;
    /**
     * Raw trade timestamp text, which getFormattedLastTime passes to DateUtils.formatDateTime for
     * display.
     */
    @Expose
    @SerializedName("DT_TM")
    private String dTTM;
    /**
     * Expiry text that getExpiryMilliSeconds converts for sorting; null or empty means the item
     * counts as undated.
     */
    @Expose
    @SerializedName("ExpiryDate")
    private String expiryDate;
    @Expose
    @SerializedName("HighPrice")
    private Double highPrice;
    /**
     * Kept as a String, unlike the Double prices beside it, so a caller has to parse it before
     * doing any arithmetic.
     */
    @Expose
    @SerializedName("LastTradeRate")
    private String lastTradeRate;
    @Expose
    @SerializedName("LowPrice")
    private Double lowPrice;
    @Expose
    @SerializedName("OfferPrice")
    private Double offerPrice;
    @Expose
    @SerializedName("OfferQty")
    private Integer offerQty;
    @Expose
    @SerializedName("OpenPrice")
    private Double openPrice;
    @Expose
    @SerializedName("ScripCode")
    private Integer scripCode;
    @Expose
    @SerializedName("SeriesName")
    private String seriesName;
    @Expose
    @SerializedName("Volume")
    private Integer volume;

    /**
     * Orders items ascending by expiry time. If this item is dated and o is not,
     * Boolean.compare(false, true) returns -1, so this item comes first; the reverse case returns
     * 1. A date that converts to exactly 0 milliseconds is treated as undated too.
     */
    @Override
    public int compareTo(UsdItem o) {
        // Items without an expiry date sort after dated items and compare as equal to each other
        if (getExpiryMilliSeconds() == 0 || o.getExpiryMilliSeconds() == 0) {
            return Boolean.compare(getExpiryMilliSeconds() == 0, o.getExpiryMilliSeconds() == 0);
        }

        // Both items are dated at this point. Long.compareTo yields the sign directly, so no
        // subtraction can overflow, and each getExpiryMilliSeconds call here converts the string
        // again.
        return getExpiryMilliSeconds().compareTo(o.getExpiryMilliSeconds());
    }

    public Double getBidPrice() {
        return bidPrice;
    }

    public Integer getBidQty() {
        return bidQty;
    }

    public Double getCurrentClosePrice() {
        return currentClosePrice;
    }

    public String getDTTM() {
        return dTTM;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * Returns 0 rather than null for null or empty text, because TextUtils.isEmpty covers both;
     * compareTo relies on this when it tests for == 0. Non-empty text is converted by
     * DateUtils.toMilliSeconds on every call, and nothing is cached.
     */
    public Long getExpiryMilliSeconds() {
        if (!TextUtils.isEmpty(expiryDate)) {
            return DateUtils.toMilliSeconds(expiryDate);
        }

        return 0L;
    }

    /**
     * Returns an empty string rather than null when there is no timestamp, so the result can be
     * shown as it is.
     */
    public String getFormattedLastTime() {
        if (!TextUtils.isEmpty(dTTM)) {
            return DateUtils.formatDateTime(dTTM);
        }

        return "";
    }

    public Double getHighPrice() {
        return highPrice;
    }

    public String getLastTradeRate() {
        return lastTradeRate;
    }

    public Double getLowPrice() {
        return lowPrice;
    }

    public Double getOfferPrice() {
        return offerPrice;
    }

    public Integer getOfferQty() {
        return offerQty;
    }

    public Double getOpenPrice() {
        return openPrice;
    }

    public Integer getScripCode() {
        return scripCode;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setBidPrice(Double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setBidQty(Integer bidQty) {
        this.bidQty = bidQty;
    }

    public void setCurrentClosePrice(Double currentClosePrice) {
        this.currentClosePrice = currentClosePrice;
    }

    public void setDTTM(String dTTM) {
        this.dTTM = dTTM;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setHighPrice(Double highPrice) {
        this.highPrice = highPrice;
    }

    public void setLastTradeRate(String lastTradeRate) {
        this.lastTradeRate = lastTradeRate;
    }

    public void setLowPrice(Double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setOfferPrice(Double offerPrice) {
        this.offerPrice = offerPrice;
    }

    public void setOfferQty(Integer offerQty) {
        this.offerQty = offerQty;
    }

    public void setOpenPrice(Double openPrice) {
        this.openPrice = openPrice;
    }

    public void setScripCode(Integer scripCode) {
        this.scripCode = scripCode;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }


    /**
     * Each with* method sets the same field as its setter and then returns this, so an item can be
     * built in one chained expression, for example new
     * UsdItem().withScripCode(1).withExpiryDate(text).
     */
    public UsdItem withBidPrice(Double bidPrice) {
        this.bidPrice = bidPrice;
        return this;
    }

    public UsdItem withBidQty(Integer bidQty) {
        this.bidQty = bidQty;
        return this;
    }

    public UsdItem withCurrentClosePrice(Double currentClosePrice) {
        this.currentClosePrice = currentClosePrice;
        return this;
    }

    public UsdItem withDTTM(String dTTM) {
        this.dTTM = dTTM;
        return this;
    }

    public UsdItem withExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
        return this;
    }

    public UsdItem withHighPrice(Double highPrice) {
        this.highPrice = highPrice;
        return this;
    }

    public UsdItem withLastTradeRate(String lastTradeRate) {
        this.lastTradeRate = lastTradeRate;
        return this;
    }

    public UsdItem withLowPrice(Double lowPrice) {
        this.lowPrice = lowPrice;
        return this;
    }

    public UsdItem withOfferPrice(Double offerPrice) {
        this.offerPrice = offerPrice;
        return this;
    }

    public UsdItem withOfferQty(Integer offerQty) {
        this.offerQty = offerQty;
        return this;
    }

    public UsdItem withOpenPrice(Double openPrice) {
        this.openPrice = openPrice;
        return this;
    }

    public UsdItem withScripCode(Integer scripCode) {
        this.scripCode = scripCode;
        return this;
    }

    public UsdItem withSeriesName(String seriesName) {
        this.seriesName = seriesName;
        return this;
    }

    public UsdItem withVolume(Integer volume) {
        this.volume = volume;
        return this;
    }

}
