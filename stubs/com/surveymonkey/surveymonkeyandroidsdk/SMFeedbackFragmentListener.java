package com.surveymonkey.surveymonkeyandroidsdk;

import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

import org.json.JSONObject;

/**
 * Stand-in for the SurveyMonkey respondent SDK's listener: the activity hosting an
 * SMFeedbackFragment implements it to learn how the survey ended.
 */
public interface SMFeedbackFragmentListener {
    void onFetchRespondentSuccess(JSONObject respondent);

    void onFetchRespondentFailure(SMError error);
}
