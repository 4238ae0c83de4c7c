/*
 * Gson model carrying only a surveyId, as an Integer that is null when absent.
 */
package com.beldalia.commodity.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SurveyIdResponse {

    @Expose
    @SerializedName("surveyId")
    private Integer surveyId;

    public Integer getSurveyId() {
        return surveyId;
    }
}
