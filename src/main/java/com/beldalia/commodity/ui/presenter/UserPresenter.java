/*
 * Requests the full user list from the backend and passes it to the UserListView. The call is
 * asynchronous and shows no progress. Any reply with a body is used, whatever its HTTP code.
 */
package com.beldalia.commodity.ui.presenter;

import android.util.Log;

import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.UserListResponse;
import com.beldalia.commodity.ui.view.UserListView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPresenter extends BasePresenter<UserListView> {
    public void loadAllUsers() {
        Call<UserListResponse> call = CommodityApp.getInstance().getBackendApi().getAllUsers(
                "YOUR_API_KEY");
        call.enqueue(new Callback<UserListResponse>() {
            @Override
            public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
                Log.i("INFORMATION", "Getting all users");
                // A null body is the only rejection rule, so an error code with a parsed body
                // still reaches showUsers.
                if (response.body() == null) {
                    Log.e("INFORMATION", "Getting all users failed with status " + response.code());
                    return;
                }
                getView().showUsers(response.body().getUsers());
            }

            // Network failures are ignored silently.
            @Override
            public void onFailure(Call<UserListResponse> call, Throwable t) {
            }
        });
    }
}
