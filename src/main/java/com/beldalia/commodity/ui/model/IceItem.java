/*
 * Holds one quote record that Gson fills from JSON: open, high, low, close and last prices, net
 * and percent change, volumes, a trade count, several code strings and two raw timestamp strings,
 * each tied to its JSON key by @SerializedName. Every field is a boxed number or a String, so a
 * key missing from the JSON leaves the field null rather than zero. Fields can be written through
 * plain setters or through with* methods that assign and return the same object, so calls can be
 * chained. The only derived value is the display form of tradeTimestamp, which is handed to
 * DateUtils.
 */
package com.beldalia.commodity.ui.model;

import android.text.TextUtils;

import com.beldalia.commodity.utils.DateUtils;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IceItem extends BaseModel {
    @SerializedName("close")
    @Expose
    private Double close;
    /**
     * Kept as the raw JSON string. Nothing in this class parses or checks it, and the same holds
     * for flag, mode and unitCode.
     */
    @SerializedName("dayCode")
    @Expose
    private String dayCode;
    @SerializedName("dollarVolume")
    @Expose
    private Double dollarVolume;
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("high")
    @Expose
    private Double high;
    @SerializedName("lastPrice")
    @Expose
    private Double lastPrice;
    @SerializedName("low")
    @Expose
    private Double low;
    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("netChange")
    @Expose
    private Double netChange;
    /**
     * Integer rather than int, so a count that was never sent (null) stays distinct from a
     * reported count of zero.
     */
    @SerializedName("numTrades")
    @Expose
    private Integer numTrades;
    @SerializedName("open")
    @Expose
    private Double open;
    /**
     * Stored exactly as delivered. Nothing here recomputes it from netChange and close, so the two
     * can disagree if the source sends inconsistent values.
     */
    @SerializedName("percentChange")
    @Expose
    private Double percentChange;
    @SerializedName("previousVolume")
    @Expose
    private Double previousVolume;
    /**
     * Left unparsed. Unlike tradeTimestamp, this class offers no formatting helper for it.
     */
    @SerializedName("serverTimestamp")
    @Expose
    private String serverTimestamp;
    @SerializedName("symbol")
    @Expose
    private String symbol;
    /**
     * Raw timestamp string that getFormattedTradeDate passes straight to
     * DateUtils.formatTradeDate, so the JSON must send it in whatever shape that helper reads.
     */
    @SerializedName("tradeTimestamp")
    @Expose
    private String tradeTimestamp;
    @SerializedName("unitCode")
    @Expose
    private String unitCode;
    @SerializedName("volume")
    @Expose
    private Double volume;

    /**
     * @return The close
     */
    public Double getClose() {
        return close;
    }

    /**
     * @return The dayCode
     */
    public String getDayCode() {
        return dayCode;
    }

    /**
     * @return The dollarVolume
     */
    public Double getDollarVolume() {
        return dollarVolume;
    }

    /**
     * @return The flag
     */
    public String getFlag() {
        return flag;
    }

    /**
     * @return The high
     */
    public Double getHigh() {
        return high;
    }

    /**
     * @return The lastPrice
     */
    public Double getLastPrice() {
        return lastPrice;
    }

    /**
     * @return The low
     */
    public Double getLow() {
        return low;
    }

    /**
     * @return The mode
     */
    public String getMode() {
        return mode;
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
    public Double getNetChange() {
        return netChange;
    }

    /**
     * @return The numTrades
     */
    public Integer getNumTrades() {
        return numTrades;
    }

    /**
     * @return The open
     */
    public Double getOpen() {
        return open;
    }

    /**
     * @return The percentChange
     */
    public Double getPercentChange() {
        return percentChange;
    }

    /**
     * @return The previousVolume
     */
    public Double getPreviousVolume() {
        return previousVolume;
    }

    /**
     * @return The serverTimestamp
     */
    public String getServerTimestamp() {
        return serverTimestamp;
    }

    /**
     * @return The symbol
     */
    public String getSymbol() {
        return symbol;
    }

    /**
     * @return The tradeTimestamp
     */
    public String getTradeTimestamp() {
        return tradeTimestamp;
    }

    /**
     * @return The unitCode
     */
    public String getUnitCode() {
        return unitCode;
    }

    /**
     * @return The volume
     */
    public Double getVolume() {
        return volume;
    }

    /**
     * @param close The close
     */
    public void setClose(Double close) {
        this.close = close;
    }

    /**
     * @param dayCode The dayCode
     */
    public void setDayCode(String dayCode) {
        this.dayCode = dayCode;
    }

    /**
     * @param dollarVolume The dollarVolume
     */
    public void setDollarVolume(Double dollarVolume) {
        this.dollarVolume = dollarVolume;
    }

    /**
     * @param flag The flag
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * @param high The high
     */
    public void setHigh(Double high) {
        this.high = high;
    }

    /**
     * @param lastPrice The lastPrice
     */
    public void setLastPrice(Double lastPrice) {
        this.lastPrice = lastPrice;
    }

    /**
     * @param low The low
     */
    public void setLow(Double low) {
        this.low = low;
    }

    /**
     * @param mode The mode
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param netChange The netChange
     */
    public void setNetChange(Double netChange) {
        this.netChange = netChange;
    }

    /**
     * @param numTrades The numTrades
     */
    public void setNumTrades(Integer numTrades) {
        this.numTrades = numTrades;
    }

    /**
     * @param open The open
     */
    public void setOpen(Double open) {
        this.open = open;
    }

    /**
     * @param percentChange The percentChange
     */
    public void setPercentChange(Double percentChange) {
        this.percentChange = percentChange;
    }

    /**
     * @param previousVolume The previousVolume
     */
    public void setPreviousVolume(Double previousVolume) {
        this.previousVolume = previousVolume;
    }

    /**
     * @param serverTimestamp The serverTimestamp
     */
    public void setServerTimestamp(String serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
    }

    /**
     * @param symbol The symbol
     */
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * @param tradeTimestamp The tradeTimestamp
     */
    public void setTradeTimestamp(String tradeTimestamp) {
        this.tradeTimestamp = tradeTimestamp;
    }

    /**
     * @param unitCode The unitCode
     */
    public void setUnitCode(String unitCode) {
        this.unitCode = unitCode;
    }

    /**
     * @param volume The volume
     */
    public void setVolume(Double volume) {
        this.volume = volume;
    }

    /**
     * Writes this instance and returns it, not a copy. In new
     * IceItem().withClose(1.5).withHigh(2.0) both values land on the one object, and any other
     * holder of the reference sees the change.
     */
    public IceItem withClose(Double close) {
        this.close = close;
        return this;
    }

    public IceItem withDayCode(String dayCode) {
        this.dayCode = dayCode;
        return this;
    }

    public IceItem withDollarVolume(Double dollarVolume) {
        this.dollarVolume = dollarVolume;
        return this;
    }

    public IceItem withFlag(String flag) {
        this.flag = flag;
        return this;
    }

    public IceItem withHigh(Double high) {
        this.high = high;
        return this;
    }

    public IceItem withLastPrice(Double lastPrice) {
        this.lastPrice = lastPrice;
        return this;
    }

    public IceItem withLow(Double low) {
        this.low = low;
        return this;
    }

    public IceItem withMode(String mode) {
        this.mode = mode;
        return this;
    }

    public IceItem withName(String name) {
        this.name = name;
        return this;
    }

    public IceItem withNetChange(Double netChange) {
        this.netChange = netChange;
        return this;
    }

    /**
     * Accepts null, which clears the count just as setNumTrades(null) does. The with* and set*
     * methods write the same fields and check nothing.
     */
    public IceItem withNumTrades(Integer numTrades) {
        this.numTrades = numTrades;
        return this;
    }

    public IceItem withOpen(Double open) {
        this.open = open;
        return this;
    }

    public IceItem withPercentChange(Double percentChange) {
        this.percentChange = percentChange;
        return this;
    }

    public IceItem withPreviousVolume(Double previousVolume) {
        this.previousVolume = previousVolume;
        return this;
    }

    public IceItem withServerTimestamp(String serverTimestamp) {
        this.serverTimestamp = serverTimestamp;
        return this;
    }

    public IceItem withSymbol(String symbol) {
        this.symbol = symbol;
        return this;
    }

    /**
     * A new value here changes the next result of getFormattedTradeDate, because that method
     * formats on each call and stores nothing.
     */
    public IceItem withTradeTimestamp(String tradeTimestamp) {
        this.tradeTimestamp = tradeTimestamp;
        return this;
    }

    public IceItem withUnitCode(String unitCode) {
        this.unitCode = unitCode;
        return this;
    }

    public IceItem withVolume(Double volume) {
        this.volume = volume;
        return this;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either returns "" without calling
     * DateUtils. Any other string, even one made only of spaces, goes to
     * DateUtils.formatTradeDate, and its handling of a malformed value decides the result.
     */
    public String getFormattedTradeDate() {
        return !TextUtils.isEmpty(tradeTimestamp) ? DateUtils.formatTradeDate(tradeTimestamp) : "";
    }

}
