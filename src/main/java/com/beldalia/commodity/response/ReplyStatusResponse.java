package com.beldalia.commodity.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply code and message read by Gson from replycode and replymsg; DataResponse extends it. Either
 * getter returns null when its key was missing.
 */
public class ReplyStatusResponse {
    @Expose
    @SerializedName("replycode")
    private Integer replycode;
    @Expose
    @SerializedName("replymsg")
    private String replymsg;

    public Integer getReplyCode() {
        return replycode;
    }

    public String getReplyMsg() {
        return replymsg;
    }
}
