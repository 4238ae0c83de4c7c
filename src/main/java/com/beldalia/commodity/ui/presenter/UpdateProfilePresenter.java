/*
 * Sends a profile update to the main API and reports to an OtpView. A progress indicator is shown
 * while the call runs. Reply status 200 passes the server's message to showOtpSent, and anything
 * else leads to showError.
 */
package com.beldalia.commodity.ui.presenter;

import android.content.Context;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.StatusResponse;
import com.beldalia.commodity.ui.view.OtpView;

public class UpdateProfilePresenter extends BasePresenter<OtpView> {

    /**
     * The arguments are sent to updateProfile in this order: id, name, email, mobile, address. The
     * context must not be null, because its resources are read for the loading text.
     */
    public void updateProfile(final Context context,
                         final String id,
                         String name,
                         String email,
                         String mobile,
                         String address) {

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        Call<StatusResponse> call = CommodityApp.getInstance().getMainApi().updateProfile("YOUR_API_KEY",
                id, name, email, mobile, address);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                getView().toggleProgress(context, false, "");

                // Stays null when the response fails isSuccessful() or code() of 200, so showError then receives
                // null.
                String errorMsg = null;
                if (response.isSuccessful() && response.code() == 200) {
                    // The server's message is logged for every successful HTTP reply, whether or
                    // not its status means success.
                    Log.i("INFORMATION", "updateProfile() completed with message: " + response.body().getMsg());
                    // On status 200 the server's own message, not a fixed text, is what
                    // showOtpSent displays.
                    if (response.body().getStatus() == 200) {
                        getView().showOtpSent(response.body().getMsg());
                        return;
                    } else {
                        // Example: status 409 inside an HTTP 200 reply passes that body's message
                        // to showError.
                        errorMsg = response.body().getMsg();
                    }
                }

                getView().showError(errorMsg);
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // On a network or parsing failure, the progress indicator is hidden and showError
                // gets null.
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
