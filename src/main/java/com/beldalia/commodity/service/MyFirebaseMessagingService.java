/*
 * Turns incoming push messages into a survey notification and keeps the push registration token up
 * to date. When a message arrives, its data map is parsed into a SurveyData.
 * showSurveyNotification then posts a notification that opens OtherActivity with the survey name
 * and URL. When a new token arrives, it is first stored in preferences, and it is sent to the main
 * API through sendRegistrationId only if a username is already stored. Other code can call the
 * static sendRegistrationId once a username exists.
 */
package com.beldalia.commodity.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.StatusResponse;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.OtherActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // SurveyData reads every value in the data map, so which payload key carries the survey
        // JSON does not matter.
        SurveyData surveyData = new SurveyData(remoteMessage.getData());
        showSurveyNotification(surveyData);
    }

    private void showSurveyNotification(SurveyData surveyData) {
        // The extras use the keys Screen, title and url, and whatever reads this intent must use
        // the same keys. With no survey parsed, title and url are null.
        Intent intent = new Intent(this, OtherActivity.class);
        intent.putExtra("Screen", "SCREEN_SURVEY");
        intent.putExtra("title", surveyData.getSurveyName());
        intent.putExtra("url", surveyData.getSurveyUrl());
        // FLAG_ONE_SHOT lets this pending intent fire only once; FLAG_UPDATE_CURRENT gives one not
        // yet sent this survey's extras.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        // The survey name appears twice: as the title extra and as the suffix of the notification
        // title.
        String surveyName = surveyData.getSurveyName();
        // Example: a survey name of Cotton gives "Participate in our survey: Cotton". A null or
        // empty name gives just "Participate in our survey".
        String postString = (!CommodityApp.isNullOrEmpty(surveyName)) ? ": " + surveyName : "";
        String content = "Participate in our survey" + postString;

        // The builder and the channel created below must use this same id. On Android O and later,
        // a notification aimed at a channel that does not exist is not shown.
        String CHANNEL_ID = "CHANNEL_ID";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_logo)
                .setContentTitle("" + content)
                .setContentText(" ")
                .setContentIntent(pi);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Creating a channel again with an existing
        // id leaves the user's settings for that channel as they are, so it is harmless to do this
        // on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "Surveys";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);

            notificationManager.createNotificationChannel(mChannel);
        }
        // With the fixed id 0, each new survey notification replaces the one before it. Request
        // code 0 with FLAG_UPDATE_CURRENT likewise reuses one pending intent and only swaps its
        // extras.
        notificationManager.notify(0 /* ID of notification */, builder.build());
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        Log.i("INFORMATION", "Registration Id: " + s);
        // The token is stored before the username check, so it is kept even when nothing can be
        // sent yet.
        PreferenceUtils.setRegistrationId(getApplicationContext(), s);

        String username = PreferenceUtils.getUsername(getApplicationContext());
        if (!CommodityApp.isNullOrEmpty(username))
            sendRegistrationId(username, s);
    }

    /**
     * This method is static, so it needs no service instance and can be called after login with
     * the stored token. It is fire-and-forget: both callbacks only log. onResponse runs for any
     * HTTP status, so "saved" is logged even for an error reply.
     */
    public static void sendRegistrationId(String username, String registrationId) {

        Log.i("INFORMATION", "Username: " + username + ", Registration ID: " + registrationId);
        Call<StatusResponse> call = CommodityApp.getInstance().getMainApi()
                .saveRegistrationId("YOUR_API_KEY", username, registrationId);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                Log.i("INFORMATION", "Registration Id saved");
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                Log.i("INFORMATION", "Failed to save Registration Id");
            }
        });
    }

    /**
     * Parsed survey fields from one push message. Only the URL and the name are read by the
     * service.
     */
    private class SurveyData {

        private String title;
        private String message;
        private String surveyUrl;

        /**
         * Each value is tried as a JSON object and its keys are read in order with getString,
         * which throws on a missing key. A value that has title, message and surveyUrl but no
         * surveyName still sets the first three and leaves surveyName as it was. Non-JSON values
         * are skipped. An empty map leaves every field null.
         */
        public SurveyData(Map<String, String> params) {

            // every data value may carry the survey as a JSON object
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue();

                try {
                    JSONObject jl = new JSONObject(value);
                    title = jl.getString("title");
                    message = jl.getString("message");
                    surveyUrl = jl.getString("surveyUrl");
                    surveyName = jl.getString("surveyName");
                } catch (JSONException e) {
                }
            }
        }

        public String getSurveyUrl() {
            return surveyUrl;
        }

        private String surveyName;

        public String getSurveyName() {
            return surveyName;
        }
    }

}
