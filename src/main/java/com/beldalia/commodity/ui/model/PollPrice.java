/*
 * Holds one poll price entry that Gson reads from JSON: a date string, an id, an integer price and
 * a unit. priceInrBale has no annotations and is filled through its setter. getFormattedDate
 * reparses the stored date string on every call and returns an empty string if parsing fails.
 */
package com.beldalia.commodity.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PollPrice extends BaseModel {
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("price")
    @Expose
    private Integer price;
    private Double priceInrBale;
    @SerializedName("unit")
    @Expose
    private String unit;

    /**
     * @return The date
     */
    public String getDate() {
        return date;
    }

    /**
     * @return The formatted date
     */
    public String getFormattedDate() {
        // Starts as "" and is returned unchanged when parsing fails, so callers get an empty
        // string rather than an exception.
        String date = "";

        try {
            // New formatters are made on each call because SimpleDateFormat instances are not
            // thread-safe. Both use the default locale and time zone.
            SimpleDateFormat f_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Throws for a null date or any text that does not begin with the yyyy-MM-dd HH:mm:ss
            // pattern. The catch below turns both cases into the empty result.
            Date date_obj = f_date.parse(this.date);
            SimpleDateFormat f_new_date = new SimpleDateFormat("HH:mm MM/dd/yyyy");
            date = f_new_date.format(date_obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @return The price
     */
    public Integer getPrice() {
        return price;
    }

    public Double getPriceInrBale() {
        return priceInrBale;
    }

    /**
     * @return The unit
     */
    public String getUnit() {
        return unit;
    }

    /**
     * @param date The date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @param price The price
     */
    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setPriceInrBale(Double priceInrBale) {
        this.priceInrBale = priceInrBale;
    }

    /**
     * @param unit The unit
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }
}
