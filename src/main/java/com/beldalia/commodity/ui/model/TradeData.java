/*
 * Carries one trade record between server JSON (mapped by Gson through @Expose/@SerializedName),
 * Android parcels and list views. Most fields are raw strings, and the getFormatted* methods turn
 * them into display text: timestamps are parsed as epoch milliseconds and prices as doubles, and
 * bad input falls back to an empty string. The getHead*, getData* and getBoughtTitle methods pick
 * labels and names from tradePersonType, so the viewer's own role decides which party appears in
 * each slot. writeToParcel and the Parcel constructor must keep the same field order, and CREATOR
 * rebuilds instances from that stream.
 */
package com.beldalia.commodity.ui.model;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.beldalia.R;
import com.beldalia.commodity.utils.NumberFormatter;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TradeData extends BaseModel implements Parcelable {

    /**
     * Mapped by Gson only; it is neither written to nor read from the parcel, so a copy rebuilt
     * from a Parcel holds null here.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("is_active")
    private Integer isActive;
    /**
     * Like isActive, this is left out of the parcel stream and comes back null after unparceling.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("latest_in_server")
    private Integer latestInServer;
    /**
     * Starts at 0 on plain construction; the Parcel constructor also sets it to 0 before reading
     * the stored value.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("isNewTrade")
    private int isNewTrade = 0;
    /**
     * Boxed so it can be null; writeValue and readValue carry that null through the parcel.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("trade_id")
    private Integer tradeId;
    /**
     * A String kept separately from the Integer tradeId, both in JSON and in the parcel.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("server_trade_id")
    private String serverTradeId;
    /**
     * The role-based label methods compare this case-insensitively against the buyer, seller and
     * broker string resources. They call equalsIgnoreCase on it directly, so it must be non-null
     * before any of them runs.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("trade_person_type")
    private String tradePersonType;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_seller_name")
    private String tradeSellerName;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_buyer_name")
    private String tradeBuyerName;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_broker_name")
    private String tradeBrokerName;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_region")
    private String tradeRegion;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_variety")
    private String tradeVariety;
    /**
     * getFormattedDeliveryDate reads this as epoch milliseconds in text form, through
     * Long.parseLong.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("trade_delivery_date")
    private String tradeDeliveryDate;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_quantity")
    private String tradeQuantity;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_quantity_unit")
    private String tradeQuantityUnit;
    /**
     * Only getFormattedPrice parses this as a double; getTradeListMessage shows the raw text.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("trade_price")
    private String tradePrice;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_price_unit")
    private String tradePriceUnit;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_type")
    private String tradeType;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_staple")
    private String tradeStaple;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_strength")
    private String tradeStrength;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_trash")
    private String tradeTrash;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_moisture")
    private String tradeMoisture;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_mic_min")
    private String tradeMicMin;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_mic_max")
    private String tradeMicMax;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_remark")
    private String tradeRemark;
    /**
     * Expected to hold epoch milliseconds as text; getFormattedDate parses it with Long.parseLong.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("trade_time")
    private String tradeTime;
    @com.google.gson.annotations.Expose
    @SerializedName("trade_status")
    private String tradeStatus;
    /**
     * Gson maps it, but it is not in the parcel, so it resets to false after unparceling;
     * setExpanded raises a change notification.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("isExpanded")
    private boolean isExpanded;
    /**
     * Stored in the parcel as one byte, 1 for true and 0 for false.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("isSelected")
    private boolean isSelected;
    /**
     * A String even though its JSON key is isMultiSelect; setMultiSelect raises a change
     * notification after storing it.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("isMultiSelect")
    private String multiSelect;
    @com.google.gson.annotations.Expose
    @SerializedName("invoice_number")
    private String invoiceNumber;
    @com.google.gson.annotations.Expose
    @SerializedName("quantity_completed")
    private String quantityCompleted;

    public Integer getLatestInServer() {
        return latestInServer;
    }

    public void setLatestInServer(Integer latestInServer) {
        this.latestInServer = latestInServer;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel has no field names, so
     * adding, removing or reordering one read without the matching write shifts every later value.
     */
    protected TradeData(Parcel in) {
        isNewTrade = 0;
        // readValue with the Integer class loader turns a null written by writeValue back into
        // null.
        tradeId = (Integer) in.readValue(Integer.class.getClassLoader());
        serverTradeId = in.readString();
        tradePersonType = in.readString();
        tradeSellerName = in.readString();
        tradeBuyerName = in.readString();
        tradeBrokerName = in.readString();
        tradeRegion = in.readString();
        tradeVariety = in.readString();
        tradeDeliveryDate = in.readString();
        tradeQuantity = in.readString();
        tradeQuantityUnit = in.readString();
        tradePrice = in.readString();
        tradePriceUnit = in.readString();
        tradeType = in.readString();
        tradeStaple = in.readString();
        tradeStrength = in.readString();
        tradeTrash = in.readString();
        tradeMoisture = in.readString();
        tradeMicMin = in.readString();
        tradeMicMax = in.readString();
        tradeRemark = in.readString();
        // Read between tradeRemark and tradeTime because writeToParcel places writeInt(isNewTrade)
        // at that point.
        isNewTrade = in.readInt();
        tradeTime = in.readString();
        tradeStatus = in.readString();
        // Decodes the byte from writeToParcel: any non-zero value means selected.
        isSelected = in.readByte() != 0;
        multiSelect = in.readString();
        invoiceNumber = in.readString();
        quantityCompleted = in.readString();
    }

    /**
     * No-arg constructor used for direct construction followed by the with* chain; Gson uses it
     * when it deserializes.
     */
    public TradeData() {
    }

    /**
     * Converts tradeTime from epoch milliseconds to dd/MM/yyyy, using the device's default time
     * zone and locale. Empty or null gives "", and a value Long.parseLong rejects, such as "12.5",
     * is caught and also gives "". Example: "86400000" with a UTC default zone becomes
     * "02/01/1970".
     */
    public String getFormattedDate() {
        String formattedDate = "";
        if (!TextUtils.isEmpty(tradeTime)) {
            try {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(tradeTime));
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                formattedDate = sdf.format(cal.getTime());
            } catch (NumberFormatException e) {
            }
        }
        return formattedDate;
    }

    /**
     * Same conversion as getFormattedDate, applied to tradeDeliveryDate. Example: "0" in a UTC
     * zone gives "01/01/1970", and "abc" gives "".
     */
    public String getFormattedDeliveryDate() {
        String formattedDate = "";
        if (!TextUtils.isEmpty(tradeDeliveryDate)) {
            try {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(Long.parseLong(tradeDeliveryDate));
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                formattedDate = sdf.format(cal.getTime());
            } catch (NumberFormatException e) {

            }
        }
        return formattedDate;
    }

    /**
     * Parses tradePrice with Double.parseDouble and passes the number to
     * NumberFormatter.formatIndianGrouped. Empty input, or text the parser rejects such as "12a",
     * returns "".
     */
    public String getFormattedPrice() {
        String formattedPrice = "";
        if (!TextUtils.isEmpty(tradePrice)) {
            try {
                formattedPrice = NumberFormatter.formatIndianGrouped(Double.parseDouble(tradePrice));
            } catch (NumberFormatException e) {

            }
        }
        return formattedPrice;
    }

    /**
     * Joins staple and strength with a slash, adding each part only when it is non-empty. "29" and
     * "28" give "29/28", staple "29" alone gives "29", and strength "28" alone gives "/28".
     */
    public String getFormattedStapleStrength() {
        String formattedStapleStrength = "";
        if (!TextUtils.isEmpty(tradeStaple)) {
            formattedStapleStrength += tradeStaple;
        }
        if (!TextUtils.isEmpty(tradeStrength)) {
            formattedStapleStrength += "/" + tradeStrength;
        }
        return formattedStapleStrength;
    }

    /**
     * Adds a percent sign after each part that is present. Trash "3" and moisture "8" give
     * "3%/8%", moisture alone gives "/8%", and both empty give "".
     */
    public String getFormattedTrashMoi() {
        String formattedTrashMoi = "";
        if (!TextUtils.isEmpty(tradeTrash)) {
            formattedTrashMoi += tradeTrash + "%";
        }
        if (!TextUtils.isEmpty(tradeMoisture)) {
            formattedTrashMoi += "/" + tradeMoisture + "%";
        }
        return formattedTrashMoi;
    }

    /**
     * Builds a min-max range: "3.5" and "4.9" give "3.5-4.9", only a max of "4.9" gives "-4.9",
     * and both empty give "".
     */
    public String getFormattedMic() {
        String formattedMic = "";
        if (!TextUtils.isEmpty(tradeMicMin)) {
            formattedMic += tradeMicMin;
        }
        if (!TextUtils.isEmpty(tradeMicMax)) {
            formattedMic += "-" + tradeMicMax;
        }
        return formattedMic;
    }

    /**
     * Concatenates raw quantity, units and price without formatting, so string concatenation turns
     * any null field into the text "null". Example: quantity "10", units "A" and "B", and price
     * "500" give "10 A at 500 B".
     */
    public String getTradeListMessage(Context context) {
        String message = "";
        message += getTradeQuantity() + " " + getTradeQuantityUnit() + " at " + getTradePrice() + " " + getTradePriceUnit();
        return message;
    }

    /**
     * Label for the first counterparty slot: a buyer sees the seller label, a seller sees the
     * buyer label, and a broker sees the seller label. Matching is case-insensitive against
     * localized resource strings, and a type that matches none returns "".
     */
    public String getHead1(Context context) {
        String head = "";
        if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.buyer))) {
            head = context.getResources().getString(R.string.seller);
        } else if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.seller))) {
            head = context.getResources().getString(R.string.buyer);
        } else if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.broker)))
            head = context.getResources().getString(R.string.seller);
        return head;
    }

    /**
     * Name shown under getHead1's label, chosen with the same role mapping. The "" + prefix makes
     * a null name appear as the text "null" rather than a null reference.
     */
    public String getData1(Context context) {
        String data = "";
        if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.buyer))) {
            data = "" + tradeSellerName;
        } else if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.seller))) {
            data = "" + tradeBuyerName;
        } else if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.broker))) {
            data = "" + tradeSellerName;
        }
        return data;
    }

    /**
     * Second slot: buyers and sellers see the broker label, brokers see the buyer label, and any
     * other type gives "".
     */
    public String getHead2(Context context) {
        String head = "";
        if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.buyer)) || tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.seller))) {
            head = context.getResources().getString(R.string.broker);
        } else if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.broker)))
            head = context.getResources().getString(R.string.buyer);
        return head;
    }

    /**
     * Pairs with getHead2: the broker name for buyers and sellers, and the buyer name for brokers.
     */
    public String getData2(Context context) {
        String data = "";
        if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.buyer))) {
            data = "" + tradeBrokerName;
        } else if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.seller))) {
            data = "" + tradeBrokerName;
        } else if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.broker))) {
            data = "" + tradeBuyerName;
        }
        return data;
    }

    /**
     * Third slot shows the viewer's own role, so for each recognised type the three head methods
     * together cover buyer, seller and broker once each. Example: a seller gets buyer, broker,
     * seller.
     */
    public String getHead3(Context context) {
        String head = "";
        if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.buyer))) {
            head = context.getResources().getString(R.string.buyer);
        } else if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.seller))) {
            head = context.getResources().getString(R.string.seller);
        } else if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.broker)))
            head = context.getResources().getString(R.string.broker);
        return head;
    }

    /**
     * Viewer's own name, matching getHead3: buyer name for a buyer, seller name for a seller,
     * broker name for a broker.
     */
    public String getData3(Context context) {
        String data = "";
        if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.buyer))) {
            data = "" + tradeBuyerName;
        } else if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.seller))) {
            data = "" + tradeSellerName;
        } else if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.broker))) {
            data = "" + tradeBrokerName;
        }
        return data;
    }

    /**
     * Picks the verb resource for the viewer's role: buyer gives bought, seller gives sold, broker
     * gives brokered; any other type gives "".
     */
    public String getBoughtTitle(Context context) {
        String data = "";
        if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.buyer))) {
            data = context.getResources().getString(R.string.bought);
        } else if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.seller))) {
            data = context.getResources().getString(R.string.sold);
        } else if (tradePersonType.equalsIgnoreCase(context.getResources().getString(R.string.broker))) {
            data = context.getResources().getString(R.string.brokered);
        }
        return data;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Stores the flag first and then calls notifyPropertyChanged with a fixed id, so observers
     * reacting to that id read the new value.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
        notifyPropertyChanged(4);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Overrides BaseModel's setter; unlike setExpanded and setMultiSelect, it raises no change
     * notification.
     */
    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Integer getTradeId() {
        return tradeId;
    }

    public void setTradeId(Integer tradeId) {
        this.tradeId = tradeId;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public String getServerTradeId() {
        return serverTradeId;
    }

    public void setServerTradeId(String serverTradeId) {
        this.serverTradeId = serverTradeId;
    }

    public String getTradePersonType() {
        return tradePersonType;
    }

    public void setTradePersonType(String tradePersonType) {
        this.tradePersonType = tradePersonType;
    }

    public String getTradeSellerName() {
        return tradeSellerName;
    }

    public void setTradeSellerName(String tradeSellerName) {
        this.tradeSellerName = tradeSellerName;
    }

    public String getTradeBuyerName() {
        return tradeBuyerName;
    }

    public void setTradeBuyerName(String tradeBuyerName) {
        this.tradeBuyerName = tradeBuyerName;
    }

    public String getTradeBrokerName() {
        return tradeBrokerName;
    }

    public void setTradeBrokerName(String tradeBrokerName) {
        this.tradeBrokerName = tradeBrokerName;
    }

    public String getTradeRegion() {
        return tradeRegion;
    }

    public void setTradeRegion(String tradeRegion) {
        this.tradeRegion = tradeRegion;
    }

    public String getTradeVariety() {
        return tradeVariety;
    }

    public void setTradeVariety(String tradeVariety) {
        this.tradeVariety = tradeVariety;
    }

    public String getTradeDeliveryDate() {
        return tradeDeliveryDate;
    }

    public void setTradeDeliveryDate(String tradeDeliveryDate) {
        this.tradeDeliveryDate = tradeDeliveryDate;
    }

    public String getTradeQuantity() {
        return tradeQuantity;
    }

    public void setTradeQuantity(String tradeQuantity) {
        this.tradeQuantity = tradeQuantity;
    }

    public String getTradeQuantityUnit() {
        return tradeQuantityUnit;
    }

    public void setTradeQuantityUnit(String tradeQuantityUnit) {
        this.tradeQuantityUnit = tradeQuantityUnit;
    }

    public String getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }

    public String getTradePriceUnit() {
        return tradePriceUnit;
    }

    public void setTradePriceUnit(String tradePriceUnit) {
        this.tradePriceUnit = tradePriceUnit;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeStaple() {
        return tradeStaple;
    }

    public void setTradeStaple(String tradeStaple) {
        this.tradeStaple = tradeStaple;
    }

    public String getTradeStrength() {
        return tradeStrength;
    }

    public void setTradeStrength(String tradeStrength) {
        this.tradeStrength = tradeStrength;
    }

    public String getTradeTrash() {
        return tradeTrash;
    }

    public void setTradeTrash(String tradeTrash) {
        this.tradeTrash = tradeTrash;
    }

    public String getTradeMoisture() {
        return tradeMoisture;
    }

    public void setTradeMoisture(String tradeMoisture) {
        this.tradeMoisture = tradeMoisture;
    }

    public String getTradeMicMin() {
        return tradeMicMin;
    }

    public void setTradeMicMin(String tradeMicMin) {
        this.tradeMicMin = tradeMicMin;
    }

    public String getTradeMicMax() {
        return tradeMicMax;
    }

    public void setTradeMicMax(String tradeMicMax) {
        this.tradeMicMax = tradeMicMax;
    }

    public String getTradeRemark() {
        return tradeRemark;
    }

    public void setTradeRemark(String tradeRemark) {
        this.tradeRemark = tradeRemark;
    }

    public int getIsNewTrade() {
        return isNewTrade;
    }

    public void setIsNewTrade(int isNewTrade) {
        this.isNewTrade = isNewTrade;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getMultiSelect() {
        return multiSelect;
    }

    /**
     * Assigns before notifying, so a listener fired by notifyPropertyChanged sees the updated
     * string.
     */
    public void setMultiSelect(String multiSelect) {
        this.multiSelect = multiSelect;
        notifyPropertyChanged(9);
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getQuantityCompleted() {
        return quantityCompleted;
    }

    public void setQuantityCompleted(String quantityCompleted) {
        this.quantityCompleted = quantityCompleted;
    }

    /**
     * Each with* method changes this same instance and returns it for chaining. They create no
     * copy and raise no change notification, even where the matching setter does.
     */
    public TradeData withIsActive(Integer isActive) {
        this.isActive = isActive;
        return this;
    }

    public TradeData withLatestInServer(Integer latestInServer) {
        this.latestInServer = latestInServer;
        return this;
    }

    public TradeData withIsNewTrade(int isNewTrade) {
        this.isNewTrade = isNewTrade;
        return this;
    }

    public TradeData withTradeId(Integer tradeId) {
        this.tradeId = tradeId;
        return this;
    }

    public TradeData withServerTradeId(String serverTradeId) {
        this.serverTradeId = serverTradeId;
        return this;
    }

    public TradeData withTradePersonType(String tradePersonType) {
        this.tradePersonType = tradePersonType;
        return this;
    }

    public TradeData withTradeSellerName(String tradeSellerName) {
        this.tradeSellerName = tradeSellerName;
        return this;
    }

    public TradeData withTradeBuyerName(String tradeBuyerName) {
        this.tradeBuyerName = tradeBuyerName;
        return this;
    }

    public TradeData withTradeBrokerName(String tradeBrokerName) {
        this.tradeBrokerName = tradeBrokerName;
        return this;
    }

    public TradeData withTradeRegion(String tradeRegion) {
        this.tradeRegion = tradeRegion;
        return this;
    }

    public TradeData withTradeVariety(String tradeVariety) {
        this.tradeVariety = tradeVariety;
        return this;
    }

    public TradeData withTradeDeliveryDate(String tradeDeliveryDate) {
        this.tradeDeliveryDate = tradeDeliveryDate;
        return this;
    }

    public TradeData withTradeQuantity(String tradeQuantity) {
        this.tradeQuantity = tradeQuantity;
        return this;
    }

    public TradeData withTradeQuantityUnit(String tradeQuantityUnit) {
        this.tradeQuantityUnit = tradeQuantityUnit;
        return this;
    }

    public TradeData withTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
        return this;
    }

    public TradeData withTradePriceUnit(String tradePriceUnit) {
        this.tradePriceUnit = tradePriceUnit;
        return this;
    }

    public TradeData withTradeType(String tradeType) {
        this.tradeType = tradeType;
        return this;
    }

    public TradeData withTradeStaple(String tradeStaple) {
        this.tradeStaple = tradeStaple;
        return this;
    }

    public TradeData withTradeStrength(String tradeStrength) {
        this.tradeStrength = tradeStrength;
        return this;
    }

    public TradeData withTradeTrash(String tradeTrash) {
        this.tradeTrash = tradeTrash;
        return this;
    }

    public TradeData withTradeMoisture(String tradeMoisture) {
        this.tradeMoisture = tradeMoisture;
        return this;
    }

    public TradeData withTradeMicMin(String tradeMicMin) {
        this.tradeMicMin = tradeMicMin;
        return this;
    }

    public TradeData withTradeMicMax(String tradeMicMax) {
        this.tradeMicMax = tradeMicMax;
        return this;
    }

    public TradeData withTradeRemark(String tradeRemark) {
        this.tradeRemark = tradeRemark;
        return this;
    }

    public TradeData withTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
        return this;
    }

    public TradeData withTradeStatus(String tradeStatus) {
        this.tradeStatus = tradeStatus;
        return this;
    }

    public TradeData withInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
        return this;
    }

    public TradeData withQuantityCompleted(String quantityCompleted) {
        this.quantityCompleted = quantityCompleted;
        return this;
    }

    /**
     * Returns 0 because the written fields are plain values with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract with the Parcel constructor. writeValue keeps tradeId
     * nullable, while the other fields use typed writes, and isActive, latestInServer and
     * isExpanded are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(tradeId);
        dest.writeString(serverTradeId);
        dest.writeString(tradePersonType);
        dest.writeString(tradeSellerName);
        dest.writeString(tradeBuyerName);
        dest.writeString(tradeBrokerName);
        dest.writeString(tradeRegion);
        dest.writeString(tradeVariety);
        dest.writeString(tradeDeliveryDate);
        dest.writeString(tradeQuantity);
        dest.writeString(tradeQuantityUnit);
        dest.writeString(tradePrice);
        dest.writeString(tradePriceUnit);
        dest.writeString(tradeType);
        dest.writeString(tradeStaple);
        dest.writeString(tradeStrength);
        dest.writeString(tradeTrash);
        dest.writeString(tradeMoisture);
        dest.writeString(tradeMicMin);
        dest.writeString(tradeMicMax);
        dest.writeString(tradeRemark);
        // Written between tradeRemark and tradeTime; the constructor reads it back at the same
        // point.
        dest.writeInt(isNewTrade);
        dest.writeString(tradeTime);
        dest.writeString(tradeStatus);
        // The boolean goes out as one byte through writeByte; the reader treats any non-zero byte
        // as true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(multiSelect);
        dest.writeString(invoiceNumber);
        dest.writeString(quantityCompleted);
    }


    /**
     * Android's Parcelable mechanism looks up this public static CREATOR field to rebuild
     * TradeData objects and arrays from a Parcel.
     */
    public static final Creator<TradeData> CREATOR = new Creator<TradeData>() {
        @Override
        public TradeData createFromParcel(Parcel in) {
            return new TradeData(in);
        }

        @Override
        public TradeData[] newArray(int size) {
            // Returns an array of nulls of the requested size, for the framework to fill.
            return new TradeData[size];
        }
    };
}
