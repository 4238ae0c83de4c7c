/*
 * Extends SurveyReply with the list that Gson reads from the "pollPrices" key. The list starts
 * null and stays null when the key is absent, so callers must check it before iterating.
 */
package com.beldalia.commodity.ui.model;

import com.beldalia.commodity.response.SurveyReply;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PollPrices extends SurveyReply {
    @SerializedName("pollPrices")
    @Expose
    private List<PollPrice> pollPrices = null;

    /**
     * @return The pollPrices
     */
    public List<PollPrice> getPollPrices() {
        return pollPrices;
    }

    /**
     * @param pollPrices The pollPrices
     */
    public void setPollPrices(List<PollPrice> pollPrices) {
        this.pollPrices = pollPrices;
    }
}
