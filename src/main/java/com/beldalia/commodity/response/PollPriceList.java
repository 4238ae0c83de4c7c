/*
 * Gson holder for the pollPrices array; the getter returns null when the JSON lacks it.
 */
package com.beldalia.commodity.response;

import com.beldalia.commodity.ui.model.PollPrice;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PollPriceList {
    @Expose
    @SerializedName("pollPrices")
    private List<PollPrice> pollPrices = null;

    public List<PollPrice> getPollPrices() {
        return pollPrices;
    }
}
