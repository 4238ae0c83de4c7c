/*
 * Gson model pairing a nested ReplyStatusResponse with a tradeId, which arrives here as a string
 * while Trade stores it as an Integer.
 */
package com.beldalia.commodity.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TradeResponse {
    @Expose
    @SerializedName("response")
    private ReplyStatusResponse response;
    @Expose
    @SerializedName("tradeId")
    private String tradeId;

    public ReplyStatusResponse getResponse() {
        return response;
    }

    public String getTradeId() {
        return tradeId;
    }
}
