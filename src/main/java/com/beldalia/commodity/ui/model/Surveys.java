package com.beldalia.commodity.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the surveys assigned to one user.
 */
public class Surveys {
    @SerializedName("surveys")
    @Expose
    private List<Survey> surveys;

    public List<Survey> getSurveys() {
        return surveys;
    }
}
