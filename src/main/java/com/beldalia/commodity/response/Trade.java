/*
 * Gson model of one trade record: an Integer id and active flag, plus string fields for the
 * parties, time, region, variety, delivery, quantity, price, quality figures, remark, status,
 * invoice and completed quantity. Every field is exposed only through a getter, and
 * numeric-looking values such as quantity, price and the quality figures stay as the strings the
 * JSON carries.
 */
package com.beldalia.commodity.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Trade {
    /**
     * An Integer, not an int, so it is null when the key is absent.
     */
    @Expose
    @SerializedName("tradeId")
    private Integer tradeId;
    @Expose
    @SerializedName("tradePersonType")
    private String tradePersonType;
    @Expose
    @SerializedName("tradeBuyerName")
    private String tradeBuyerName;
    @Expose
    @SerializedName("tradeSellerName")
    private String tradeSellerName;
    @Expose
    @SerializedName("tradeBrokerName")
    private String tradeBrokerName;
    /**
     * Kept as the raw string; nothing here parses it.
     */
    @Expose
    @SerializedName("tradeTime")
    private String tradeTime;
    @Expose
    @SerializedName("tradeRegion")
    private String tradeRegion;
    @Expose
    @SerializedName("tradeVariety")
    private String tradeVariety;
    @Expose
    @SerializedName("tradeDeliveryDate")
    private String tradeDeliveryDate;
    /**
     * Quantity and its unit arrive as separate keys and stay separate fields.
     */
    @Expose
    @SerializedName("tradeQuantity")
    private String tradeQuantity;
    @Expose
    @SerializedName("tradeQuantityUnit")
    private String tradeQuantityUnit;
    /**
     * Price and its unit are separate strings as well, so any arithmetic needs parsing first.
     */
    @Expose
    @SerializedName("tradePrice")
    private String tradePrice;
    @Expose
    @SerializedName("tradePriceUnit")
    private String tradePriceUnit;
    @Expose
    @SerializedName("tradeType")
    private String tradeType;
    @Expose
    @SerializedName("tradeStaple")
    private String tradeStaple;
    @Expose
    @SerializedName("tradeStrength")
    private String tradeStrength;
    @Expose
    @SerializedName("tradeTrash")
    private String tradeTrash;
    @Expose
    @SerializedName("tradeMoisture")
    private String tradeMoisture;
    /**
     * The minimum and maximum arrive as two strings and are never compared here.
     */
    @Expose
    @SerializedName("tradeMicMin")
    private String tradeMicMin;
    @Expose
    @SerializedName("tradeMicMax")
    private String tradeMicMax;
    @Expose
    @SerializedName("tradeRemark")
    private String tradeRemark;
    @Expose
    @SerializedName("tradeStatus")
    private String tradeStatus;
    @Expose
    @SerializedName("invoiceNumber")
    private String invoiceNumber;
    /**
     * A string like tradeQuantity, so comparing the two needs parsing.
     */
    @Expose
    @SerializedName("quantityCompleted")
    private String quantityCompleted;
    /**
     * An Integer rather than a boolean, and null when missing.
     */
    @Expose
    @SerializedName("isActive")
    private Integer isActive;

    public Integer getTradeId() {
        return tradeId;
    }

    public String getTradePersonType() {
        return tradePersonType;
    }

    public String getTradeBuyerName() {
        return tradeBuyerName;
    }

    public String getTradeSellerName() {
        return tradeSellerName;
    }

    public String getTradeBrokerName() {
        return tradeBrokerName;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getTradeRegion() {
        return tradeRegion;
    }

    public String getTradeVariety() {
        return tradeVariety;
    }

    public String getTradeDeliveryDate() {
        return tradeDeliveryDate;
    }

    public String getTradeQuantity() {
        return tradeQuantity;
    }

    public String getTradeQuantityUnit() {
        return tradeQuantityUnit;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public String getTradePriceUnit() {
        return tradePriceUnit;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getTradeStaple() {
        return tradeStaple;
    }

    public String getTradeStrength() {
        return tradeStrength;
    }

    public String getTradeTrash() {
        return tradeTrash;
    }

    public String getTradeMoisture() {
        return tradeMoisture;
    }

    public String getTradeMicMin() {
        return tradeMicMin;
    }

    public String getTradeMicMax() {
        return tradeMicMax;
    }

    public String getTradeRemark() {
        return tradeRemark;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getQuantityCompleted() {
        return quantityCompleted;
    }

    /**
     * Returns the boxed value; unboxing it to int throws NullPointerException when it is null.
     */
    public Integer getIsActive() {
        return isActive;
    }
}
