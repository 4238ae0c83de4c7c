package com.beldalia.commodity.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FeedItem {
    @Expose
    @SerializedName("pubDate")
    private String pubDate;
    @Expose
    @SerializedName("item")
    private PriceChange item;

    public PriceChange getItem() {
        return item;
    }

    /**
     * Takes characters 5 to 24 of pubDate, a 20-character "dd MMM yyyy HH:mm:ss" slice, and
     * reformats them as HH:mm MM/dd/yyyy. A pubDate shorter than 25 characters throws. A slice
     * that fails to parse is returned as it stands.
     */
    public String formatPubDate() {
        String dateOnly = pubDate.substring(5, 25);
        SimpleDateFormat parser = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.US);
        try {
            Date parsedDate = parser.parse(dateOnly);
            parser.applyPattern("HH:mm MM/dd/yyyy");
            dateOnly = parser.format(parsedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateOnly;
    }
}
