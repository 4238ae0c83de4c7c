/*
 * Gson model of one article, holding the title and link from the JSON; either is null when absent.
 */
package com.beldalia.commodity.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RssArticle {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("link")
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
