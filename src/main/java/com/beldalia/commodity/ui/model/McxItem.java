/*
 * Maps one Detail XML element through Simple XML, keeping each uppercase child element as a raw
 * string. DateUtils turns the expiry and last-trade-time strings into display text, epoch
 * milliseconds and a month number; an empty expiry instead gives "", 0L or false. compareTo ranks
 * items by the millisecond value, so a list of these can be sorted with Collections.sort.
 */
package com.beldalia.commodity.ui.model;

import android.text.TextUtils;

import com.beldalia.commodity.utils.DateUtils;

import java.util.Calendar;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Detail")
public class McxItem implements Comparable<McxItem> {

    @Element(name = "SYMBOL")
    String symbol;
    @Element(name = "EXPIRY")
    String expiry;
    @Element(name = "LASTTRADEDPRICE")
    String lastTradePrice;
    @Element(name = "LASTTRADEDTIME")
    String lastTradeTime;
    @Element(name = "VOLUME")
    String volume;
    @Element(name = "OPENINTEREST")
    String openInterest;
    @Element(name = "OPEN")
    String open;
    @Element(name = "CLOSE")
    String close;
    @Element(name = "HIGH")
    String high;
    @Element(name = "LOW")
    String low;
    @Element(name = "BUY")
    String buy;
    @Element(name = "SELL")
    String sell;
    @Element(name = "UNIT")
    String unit;

    public String getBuy() {
        return buy;
    }

    public String getClose() {
        return close;
    }

    public String getExpiry() {
        return expiry;
    }

    /**
     * Returns 0L for a null or empty expiry without calling DateUtils. That 0L is what compareTo
     * compares for such items.
     */
    public Long getExpiryMilliSeconds() {
        return !TextUtils.isEmpty(expiry) ? DateUtils.expiryMilliSeconds(expiry) : 0L;
    }

    public String getFormattedExpiry() {
        if (!TextUtils.isEmpty(expiry))
            return DateUtils.formatExpiry(expiry);
        else return "";
    }

    /**
     * Guards against null or empty input the same way as getFormattedExpiry, returning "" instead
     * of calling DateUtils.
     */
    public String getFormattedLastTime() {
        if (!TextUtils.isEmpty(lastTradeTime))
            return DateUtils.formatLastTime(lastTradeTime);
        else return "";
    }

    public String getHigh() {
        return high;
    }

    public String getLastTradePrice() {
        return lastTradePrice;
    }

    public String getLastTradeTime() {
        return lastTradeTime;
    }

    public String getLow() {
        return low;
    }

    public String getOpen() {
        return open;
    }

    public String getOpenInterest() {
        return openInterest;
    }

    public String getSell() {
        return sell;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getUnit() {
        return unit;
    }

    public String getVolume() {
        return volume;
    }

    /**
     * Compares the month number only, not the year, so an expiry in the current calendar month of
     * any year returns true. A null or empty expiry returns false.
     */
    public boolean isCurrentMonthExpiry() {
        if (!TextUtils.isEmpty(expiry)) {
            int expiryMonth = DateUtils.expiryMonth(expiry);
            Calendar mCalendar = Calendar.getInstance();
            // Calendar.MONTH counts from 0 (January is 0), so adding 1 gives 1 to 12. The
            // comparison holds only if DateUtils.expiryMonth numbers months the same way.
            int currentMonth = mCalendar.get(Calendar.MONTH) + 1;
            return expiryMonth == currentMonth;
        } else return false;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setLastTradePrice(String lastTradePrice) {
        this.lastTradePrice = lastTradePrice;
    }

    public void setLastTradeTime(String lastTradeTime) {
        this.lastTradeTime = lastTradeTime;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setOpenInterest(String openInterest) {
        this.openInterest = openInterest;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    @Override
    public int compareTo(McxItem another) {
        // Items with expiry 0 (empty) sort before all others. Otherwise the earlier expiry
        // sorts first.
        return getExpiryMilliSeconds().compareTo(another.getExpiryMilliSeconds());
    }
}
