package com.beldalia.commodity.ui.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one survey entry. Values are kept exactly as received: created stays an unparsed
 * string and resultsUrl is not checked. id is boxed and null when the key is missing, so unboxing
 * it can throw.
 */
public class Survey extends BaseModel {
    @SerializedName("created")
    @Expose
    private String created;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("mobileSdkCollector")
    @Expose
    private String mobileSdkCollector;
    @SerializedName("resultsUrl")
    @Expose
    private String resultsUrl;
    @SerializedName("surveyName")
    @Expose
    private String surveyName;

    /**
     * @return The created
     */
    public String getCreated() {
        return created;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @return The mobileSdkCollector
     */
    public String getMobileSdkCollector() {
        return mobileSdkCollector;
    }

    /**
     * @return The resultsUrl
     */
    public String getResultsUrl() {
        return resultsUrl;
    }

    /**
     * @return The surveyName
     */
    public String getSurveyName() {
        return surveyName;
    }

    /**
     * @param created The created
     */
    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @param mobileSdkCollector The mobileSdkCollector
     */
    public void setMobileSdkCollector(String mobileSdkCollector) {
        this.mobileSdkCollector = mobileSdkCollector;
    }

    /**
     * @param resultsUrl The resultsUrl
     */
    public void setResultsUrl(String resultsUrl) {
        this.resultsUrl = resultsUrl;
    }

    /**
     * @param surveyName The surveyName
     */
    public void setSurveyName(String surveyName) {
        this.surveyName = surveyName;
    }

}
