/*
 * Asks the main API to recover the password for a mobile number and reports the reply to a
 * ProfileFieldView. A progress indicator is shown while the call runs. The reply status decides
 * which view method gets the server's message.
 */
package com.beldalia.commodity.ui.presenter;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.StatusResponse;
import com.beldalia.commodity.ui.view.ProfileFieldView;

public class PasswordPresenter extends BasePresenter<ProfileFieldView> {

    /**
     * The context must not be null, because its resources are read for the loading text before the
     * request is made.
     */
    public void recoverPassword(final Context context, String mobile) {

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        Call<StatusResponse> call =
                CommodityApp.getInstance().getMainApi().recoverPassword("YOUR_API_KEY", mobile);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                getView().toggleProgress(context, false, "");

                // This stays null when the response fails isSuccessful() or the code check, so
                // showError then receives null.
                String errorMsg = null;
                if (response.isSuccessful() && response.code() == 200) {
                    // Status 200 goes to showNameError and 203 to showEmailError, both with the
                    // server's message. Any other status, for example 500 inside an HTTP 200
                    // reply, goes to showError with that message.
                    if (response.body().getStatus() == 200) {
                        getView().showNameError(response.body().getMsg());
                        return;
                    } else if (response.body().getStatus() == 203) {
                        getView().showEmailError(response.body().getMsg());
                        return;
                    } else {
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
