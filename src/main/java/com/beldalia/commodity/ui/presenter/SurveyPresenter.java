/*
 * Loads surveys from the backend, either those for one user's email or the full list, and hands
 * them to the SurveyView. Both requests are asynchronous, show no progress, and feed the same
 * showSurveys method. Only a successful reply with a body reaches the view.
 */
package com.beldalia.commodity.ui.presenter;

import android.util.Log;

import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.SurveyListResponse;
import com.beldalia.commodity.ui.model.Surveys;
import com.beldalia.commodity.ui.view.SurveyView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyPresenter extends BasePresenter<SurveyView> {
    /**
     * The reply type here is Surveys, while loadAllSurveys reads a SurveyListResponse; both expose
     * getSurveys.
     */
    public void loadSurveysByUser(String email) {
        Call<Surveys> call = CommodityApp.getInstance().getBackendApi().getSurveysByUser(
                "YOUR_API_KEY",
                email);
        call.enqueue(new Callback<Surveys>() {
            @Override
            public void onResponse(Call<Surveys> call, Response<Surveys> response) {
                Log.i("INFORMATION", "Getting all users");
                // An unsuccessful status or a null body leaves the view untouched, with no error
                // shown.
                if (response.isSuccessful() && response.body() != null) {
                    getView().showSurveys(response.body().getSurveys());
                }
            }

            // Network failures are ignored, so the view receives no call at all.
            @Override
            public void onFailure(Call<Surveys> call, Throwable t) {
            }
        });
    }

    /**
     * This uses the same success rule as loadSurveysByUser, and failures are likewise ignored.
     */
    public void loadAllSurveys() {
        Call<SurveyListResponse> call = CommodityApp.getInstance().getBackendApi().getAllSurveys(
                "YOUR_API_KEY");
        call.enqueue(new Callback<SurveyListResponse>() {
            @Override
            public void onResponse(Call<SurveyListResponse> call, Response<SurveyListResponse> response) {
                Log.i("INFORMATION", "Getting all surveys");
                if (response.isSuccessful() && response.body() != null) {
                    getView().showSurveys(response.body().getSurveys());
                }
            }

            @Override
            public void onFailure(Call<SurveyListResponse> call, Throwable t) {
            }
        });
    }
}
