/*
 * Represents one market row for display, filled by Gson from JSON. Prices and changes arrive as
 * strings, except originalPrice, which is a Double. cardType has no JSON annotation, starts as
 * MCX_BSE_CARD and is changed through setCardType. The formatting methods build display text from
 * originalPrice, netChange and netChangePercent plus unit labels read from the resources of the
 * Context passed in.
 */
package com.beldalia.commodity.ui.model;

import android.content.Context;
import android.text.TextUtils;

import com.beldalia.R;
import com.beldalia.commodity.utils.NumberFormatter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MarketItem extends BaseModel {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("net_change")
    @Expose
    private String netChange;
    @SerializedName("netChangePercent")
    @Expose
    private String netChangePercent;
    @SerializedName("tradeTimestamp")
    @Expose
    private String tradeTimestamp;
    @SerializedName("lastPrice")
    @Expose
    private String lastPrice;
    @SerializedName("originalPrice")
    @Expose
    private Double originalPrice;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Defaults to MCX_BSE_CARD. The three constants below are the values the class defines, but
     * setCardType accepts any string.
     */
    public String cardType = MCX_BSE_CARD;

    public static final String MCX_BSE_CARD = "MCX_BSE_CARD";
    public static final String COTLOOK_CARD = "COTLOOK_CARD";
    public static final String USD_INR_CARD = "USD_INR_CARD";

    public String getCardType() {
        return cardType;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The netChange
     */
    public String getNetChange() {
        return netChange;
    }

    /**
     * @return The netChangePercent
     */
    public String getNetChangePercent() {
        return netChangePercent;
    }

    /**
     * @return The tradeTimestamp
     */
    public String getTradeTimestamp() {
        return tradeTimestamp;
    }

    /**
     * @return The lastPrice
     */
    public String getLastPrice() {
        return lastPrice;
    }

    /**
     * @return The originalPrice
     */
    public Double getOriginalPrice() {
        return originalPrice;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param netChange The net_change
     */
    public void setNetChange(String netChange) {
        this.netChange = netChange;
    }

    /**
     * @param netChangePercent The netChangePercent
     */
    public void setNetChangePercent(String netChangePercent) {
        this.netChangePercent = netChangePercent;
    }

    /**
     * @param tradeTimestamp The tradeTimestamp
     */
    public void setTradeTimestamp(String tradeTimestamp) {
        this.tradeTimestamp = tradeTimestamp;
    }

    /**
     * @param lastPrice The lastPrice
     */
    public void setLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
    }

    /**
     * @param originalPrice The originalPrice
     */
    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    public MarketItem withName(String name) {
        this.name = name;
        return this;
    }

    public MarketItem withNetChange(String netChange) {
        this.netChange = netChange;
        return this;
    }

    public MarketItem withNetChangePercent(String netChangePercent) {
        this.netChangePercent = netChangePercent;
        return this;
    }

    public MarketItem withTradeTimestamp(String tradeTimestamp) {
        this.tradeTimestamp = tradeTimestamp;
        return this;
    }

    public MarketItem withLastPrice(String lastPrice) {
        this.lastPrice = lastPrice;
        return this;
    }

    public MarketItem withOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
        return this;
    }

    public MarketItem withType(String type) {
        this.type = type;
        return this;
    }

    public String getFormattedDate() {
        if (!TextUtils.isEmpty(tradeTimestamp)) {
            // Splits on runs of whitespace or on a single slash. "A B/C D" becomes [A, B, C, D]
            // and is returned as "A C/B D", with the second and third pieces swapped. A timestamp
            // with fewer than four pieces throws ArrayIndexOutOfBoundsException.
            String[] strings = tradeTimestamp.split("(\\s+)|(/)");
            return strings[0] + " " + strings[2] + "/" + strings[1] + "/" + strings[3];
        } else return "";
    }

    /**
     * A non-empty netChange selects the inr_bale_only label and Indian digit grouping; an empty
     * one selects inr_usd and formatDecimal. Both strings are built before the zero test, which
     * unboxes originalPrice, so it must be non-null. A price of 0.0 returns " - " with the
     * inr_bale_only label whatever netChange holds.
     */
    public String getFormattedPriceData(Context context) {
        String inrORusd = !TextUtils.isEmpty(netChange)
                ? context.getResources().getString(R.string.inr_bale_only)
                : context.getResources().getString(R.string.inr_usd);
        String value =
                !TextUtils.isEmpty(netChange) ? NumberFormatter.formatIndianGrouped(originalPrice)
                        : NumberFormatter.formatDecimal(originalPrice);

        return originalPrice != 0.0 ? value + " " + inrORusd : " - " + context.getResources().getString(R.string.inr_bale_only);
    }

    /**
     * Always uses the usc_lb label with grouped formatting, and gives " - " plus that label when
     * originalPrice is 0.0. originalPrice must be non-null for the test.
     */
    public String getFormattedPriceCotlookData(Context context) {
        String uscLb = context.getResources().getString(R.string.usc_lb);
        String value = NumberFormatter.formatGrouped(originalPrice);
        return originalPrice != 0.0 ? value + " " + uscLb : " - " + uscLb;
    }

    /**
     * Same zero test as the methods above, but returns the bare formatDecimal text with no unit.
     */
    public String getFormattedPriceWithoutUnit(Context context) {
        String value = NumberFormatter.formatDecimal(originalPrice);
        return originalPrice != 0.0 ? value : " - ";
    }

    /**
     * Joins the raw strings with no formatting. For netChange "12" and netChangePercent "0.5" it
     * returns "12 <inr_bale_only text> (0.5%)". A null field shows up as the text "null".
     */
    public String getNetChangeData(Context context) {
        return netChange + " " + context.getResources().getString(R.string.inr_bale_only) + " (" +
                netChangePercent + "%)";
    }

    /**
     * Same layout as getNetChangeData, with the usc_lb label in place of the bale label.
     */
    public String getNetChangeDataCotlook(Context context) {
        return netChange + " " + context.getResources().getString(R.string.usc_lb) + " (" +
                netChangePercent + "%)";
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
