package com.surveymonkey.surveymonkeyandroidsdk.utils;

/**
 * Stand-in for the SurveyMonkey respondent SDK's error (utils.SMError): why a survey could not be
 * shown.
 */
public class SMError {
    private final String description;

    public SMError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
