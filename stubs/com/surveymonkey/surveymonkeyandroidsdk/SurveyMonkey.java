package com.surveymonkey.surveymonkeyandroidsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the SurveyMonkey respondent SDK's entry point (not served here). A collector hash
 * becomes the collector's web address (a full http(s) address is taken as it is), and the custom
 * variables go on its query. The survey is shown by SMFeedbackFragment in a WebView; the activity
 * form hands the address to the app's own survey screen (OtherActivity, "SCREEN_SURVEY"), which
 * hosts that fragment.
 */
public class SurveyMonkey {
    static final String COLLECTOR_BASE = "https://www.surveymonkey.com/r/";
    private static final String SURVEY_SCREEN = "com.beldalia.commodity.ui.activities.OtherActivity";

    public void startSMFeedbackActivityForResult(Activity activity, int requestCode, String collectorHash, JSONObject... customVariables) {
        Intent intent = new Intent();
        intent.setClassName(activity, SURVEY_SCREEN);
        intent.putExtra("Screen", "SCREEN_SURVEY");
        intent.putExtra("url", collectorUrl(collectorHash, customVariables));
        activity.startActivityForResult(intent, requestCode);
    }

    public static SMFeedbackFragment newSMFeedbackFragmentInstance(String collectorHash, JSONObject... customVariables) {
        return SMFeedbackFragment.newInstance(collectorUrl(collectorHash, customVariables));
    }

    /**
     * The collector address with each custom variable as a query parameter. A variable replaces a
     * parameter of the same name already on the address; null values are left out. Returns null
     * for an empty hash.
     */
    static String collectorUrl(String collectorHash, JSONObject... customVariables) {
        if (collectorHash == null || collectorHash.trim().isEmpty())
            return null;
        String hash = collectorHash.trim();
        Uri uri = hash.startsWith("http://") || hash.startsWith("https://")
                ? Uri.parse(hash) : Uri.parse(COLLECTOR_BASE + Uri.encode(hash));

        Map<String, String> variables = new LinkedHashMap<>();
        if (customVariables != null) {
            for (JSONObject object : customVariables) {
                if (object == null) continue;
                Iterator<String> keys = object.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = object.opt(key);
                    if (value != null && value != JSONObject.NULL)
                        variables.put(key, String.valueOf(value));
                }
            }
        }
        if (variables.isEmpty())
            return uri.toString();

        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (variables.containsKey(name)) continue;
            List<String> values = new ArrayList<>(uri.getQueryParameters(name));
            for (String value : values)
                builder.appendQueryParameter(name, value);
        }
        for (Map.Entry<String, String> entry : variables.entrySet())
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        return builder.build().toString();
    }
}
