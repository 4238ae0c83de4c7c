/*
 * Survey reply filled by Gson, with msg and status mapped to the same replymsg and replycode keys
 * ReplyStatusResponse uses. The setters let code build or alter a reply, while withMsg and
 * withStatus return this so a reply can be built in one chained expression.
 */
package com.beldalia.commodity.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyReply {
    @Expose
    @SerializedName("checkpoint")
    private String checkpoint;
    /**
     * The field name msg differs from its JSON key, so renaming the field does not change the wire
     * format.
     */
    @Expose
    @SerializedName("replymsg")
    private String msg;
    /**
     * Holds the replycode value, so a missing key leaves it null.
     */
    @Expose
    @SerializedName("replycode")
    private Integer status;
    @Expose
    @SerializedName("surveyId")
    private Integer surveyId;
    @Expose
    @SerializedName("usersSent")
    private String usersSent;

    public String getCheckpoint() {
        return checkpoint;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getSurveyId() {
        return surveyId;
    }

    public String getUsersSent() {
        return usersSent;
    }

    public void setCheckpoint(String checkpoint) {
        this.checkpoint = checkpoint;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSurveyId(Integer surveyId) {
        this.surveyId = surveyId;
    }

    public void setUsersSent(String usersSent) {
        this.usersSent = usersSent;
    }

    public SurveyReply withMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public SurveyReply withStatus(Integer status) {
        this.status = status;
        return this;
    }
}
