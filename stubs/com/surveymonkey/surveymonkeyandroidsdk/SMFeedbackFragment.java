package com.surveymonkey.surveymonkeyandroidsdk;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.surveymonkey.surveymonkeyandroidsdk.utils.SMError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SurveyMonkey respondent SDK's survey screen: a WebView showing the collector
 * address. The hosting activity, when it is an SMFeedbackFragmentListener, hears once how it ended:
 * failure when the survey page cannot be loaded (or no collector was given), success when the
 * respondent has left the survey for another page (the survey's end page), with the collector
 * and end addresses.
 */
public class SMFeedbackFragment extends Fragment {
    public static final String TAG = "SMFeedbackFragment";
    private static final String KEY_URL = "collector_url";

    private SMFeedbackFragmentListener listener;
    private String surveyPath;
    private boolean reported;

    static SMFeedbackFragment newInstance(String collectorUrl) {
        SMFeedbackFragment fragment = new SMFeedbackFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, collectorUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SMFeedbackFragmentListener)
            listener = (SMFeedbackFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final String collectorUrl = getArguments() != null ? getArguments().getString(KEY_URL) : null;
        WebView webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String path = String.valueOf(Uri.parse(url).getPath());
                if (surveyPath == null) {
                    // the first page shown is the survey itself
                    surveyPath = path;
                } else if (!surveyPath.equals(path)) {
                    JSONObject respondent = new JSONObject();
                    try {
                        respondent.put("collector_url", collectorUrl);
                        respondent.put("end_url", url);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    reportSuccess(respondent);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                reportFailure(description + " (" + errorCode + "): " + failingUrl);
            }
        });
        if (collectorUrl == null)
            reportFailure("No survey collector given");
        else
            webView.loadUrl(collectorUrl);
        return webView;
    }

    private void reportSuccess(JSONObject respondent) {
        if (reported) return;
        reported = true;
        if (listener != null) listener.onFetchRespondentSuccess(respondent);
    }

    private void reportFailure(String description) {
        if (reported) return;
        reported = true;
        if (listener != null) listener.onFetchRespondentFailure(new SMError(description));
    }
}
