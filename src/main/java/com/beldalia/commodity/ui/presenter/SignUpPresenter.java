/*
 * Registers a new user through the backend and reports the result to an EmailView. Progress is
 * shown before the asynchronous call and hidden first in both callbacks. Only an HTTP 200 reply
 * has its body status inspected.
 */
package com.beldalia.commodity.ui.presenter;

import android.content.Context;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.StatusResponse;
import com.beldalia.commodity.ui.view.EmailView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpPresenter extends BasePresenter<EmailView> {

    /**
     * The parameter order differs from the order registerUser expects: contact comes first here
     * but sixth in the backend call.
     */
    public void signUp(final Context context, String contact, String password, String name, String email, String address, String company, Integer userType) {
        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        Call<StatusResponse> call = CommodityApp.getInstance().getBackendApi().registerUser(
                "YOUR_API_KEY",
                name, email, password, company, address, contact, userType);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                getView().toggleProgress(context, false, "");
                // Other 2xx codes fail this check and go to showError(null) without the body being
                // read.
                if (response.isSuccessful() && response.code() == 200) {
                    // Valid response body returned
                    if (response.body().getStatus() == 200) {
                        // A body status of 200 goes to showEmailError. Every other status, 203
                        // included, goes to showError with the server message.
                        getView().showEmailError(response.body().getMsg());
                    } else {
                        getView().showError(response.body().getMsg());
                    }
                } else {
                    // No body is read for a non-200 reply, so the view gets a null message.
                    getView().showError(null);
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // A view exception during failure handling is only printed here.
                try {
                    getView().toggleProgress(context, false, "");
                    t.printStackTrace();
                    getView().showError(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
