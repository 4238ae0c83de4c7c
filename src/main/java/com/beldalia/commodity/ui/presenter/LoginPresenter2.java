/*
 * Sends an email and password login request to the backend and routes the outcome to a
 * RegisterView. Progress is shown before the asynchronous call and hidden at the start of each
 * callback. After that, the HTTP status and then the status code inside the body choose which view
 * method runs.
 */
package com.beldalia.commodity.ui.presenter;

import android.content.Context;
import android.util.Log;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.StatusResponse;
import com.beldalia.commodity.response.UserResponse;
import com.beldalia.commodity.ui.view.RegisterView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter2 extends BasePresenter<RegisterView> {
    public void login(final Context context, String email, String password) {
        // Each callback below hides this indicator again, whether the call returns or fails.
        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        Call<UserResponse> call = CommodityApp.getInstance().getBackendApi().login(
                "YOUR_API_KEY", email, password);
        call.enqueue(new Callback<UserResponse>() {
            @Override
            public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                Log.e("INFORMATION", "awsLogin() onResponse code: " + response.code());

                // Progress is hidden before any branching, so every outcome of a returned call
                // clears it.
                getView().toggleProgress(context, false, "");

                // isSuccessful accepts any 2xx code, so the extra check sends codes such as 201 or
                // 204 to showError(null).
                if (response.isSuccessful() && response.code() == 200) {
                    // Valid response body returned
                    StatusResponse statusResponse = response.body().getResponse();
                    // The body carries its own status: 200 passes the message and the user to
                    // showRegistered, 203 goes to showRegisterError, and any other value goes to
                    // showError with the server message.
                    if (statusResponse.getStatus() == 200) {
                        getView().showRegistered(statusResponse.getMsg(), response.body().getUser());
                    } else if (statusResponse.getStatus() == 203) {
                        getView().showRegisterError(statusResponse.getMsg());
                    } else {
                        getView().showError(statusResponse.getMsg());
                    }
                } else {
                    // No body is read on this path, so no server message exists and null is
                    // passed.
                    getView().showError(null);
                }
            }

            @Override
            public void onFailure(Call<UserResponse> call, Throwable t) {
                Log.e("ERROR", "Failure in AWS username login api");
                try {
                    // The try keeps an exception thrown by the view during failure handling inside
                    // this callback, where it is only printed.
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
