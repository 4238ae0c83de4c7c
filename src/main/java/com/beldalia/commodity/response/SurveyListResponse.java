/*
 * Gson wrapper for the surveys array; getSurveys returns the parsed list, or null when the key is
 * missing.
 */
package com.beldalia.commodity.response;

import com.beldalia.commodity.ui.model.Survey;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SurveyListResponse {

    @Expose
    @SerializedName("surveys")
    private List<Survey> surveys = null;

    public List<Survey> getSurveys() {
        return surveys;
    }
}
