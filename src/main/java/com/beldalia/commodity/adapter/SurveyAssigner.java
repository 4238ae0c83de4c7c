/*
 * Collects the ids of the selected users and posts them with the survey id in one asynchronous
 * Retrofit call through the app's main API client. A null or empty list still sends the call, with
 * an empty id list. The callback logs the outcome and, when the reply carries a message, shows it
 * as a toast posted to the main looper.
 */
package com.beldalia.commodity.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.SurveyReply;
import com.beldalia.commodity.ui.model.User;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the users selected in a list to the server as the ones a survey is assigned to
 */

public class SurveyAssigner {

    /**
     * Only users whose selected flag is set are sent. The reply message is shown as a short toast.
     */
    public static void assignUsers(Integer surveyId, Context context, List<User> users) {
        // Stays empty when users is null or nothing is selected; null entries in the list are
        // skipped.
        List<String> userIds = new ArrayList<>();
        if (users != null) {
            for (User user : users) {
                if (user != null && user.isSelected())
                    userIds.add(user.getId());
            }
        }

        // The application context is held rather than the caller's, since the callback can run
        // after the calling screen is gone. A null context falls back to the app instance.
        final Context appContext = context != null ? context.getApplicationContext() : CommodityApp.getInstance();

        Call<SurveyReply> call = CommodityApp.getInstance().getMainApi().assignSurvey("YOUR_API_KEY", surveyId, userIds);
        call.enqueue(new Callback<SurveyReply>() {
            @Override
            public void onResponse(Call<SurveyReply> call, Response<SurveyReply> response) {
                SurveyReply reply = response.body();
                // Retrofit leaves the body null for error statuses, so only the status code is
                // logged and no toast appears.
                if (reply == null) {
                    Log.e("ERROR", "Couldn't assign survey: HTTP " + response.code());
                    return;
                }
                Log.i("INFORMATION", "Survey " + surveyId + " assigned: " + reply.getStatus() + " " + reply.getMsg());
                showToast(appContext, reply.getMsg());
            }

            @Override
            public void onFailure(Call<SurveyReply> call, Throwable t) {
                Log.e("ERROR", "Couldn't assign survey", t);
            }
        });
    }

    /**
     * Posting to the main looper lets this run from whatever thread delivers the callback. A null
     * or empty message shows nothing.
     */
    private static void showToast(final Context context, final String message) {
        if (TextUtils.isEmpty(message))
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
