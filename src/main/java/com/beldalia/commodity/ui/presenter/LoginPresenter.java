/*
 * Starts a login for a mobile number through the main API's authAction and reports the reply to a
 * PhoneView. A progress indicator is shown while the call runs. The reply status decides which
 * view method gets the server's message.
 */
package com.beldalia.commodity.ui.presenter;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.SurveyReply;
import com.beldalia.commodity.ui.view.PhoneView;

public class LoginPresenter extends BasePresenter<PhoneView> {

    /**
     * The context must not be null, because its resources are read for the loading text before the
     * request is made.
     */
    public void login(final Context context, String mobile) {

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        Call<SurveyReply> call =
                CommodityApp.getInstance().getMainApi().authAction("login", mobile);
        call.enqueue(new Callback<SurveyReply>() {
            @Override
            public void onResponse(Call<SurveyReply> call, Response<SurveyReply> response) {

                getView().toggleProgress(context, false, "");

                // Stays null when the response fails isSuccessful() or code() of 200, so showError then receives
                // null.
                String errorMsg = null;
                if (response.isSuccessful() && response.code() == 200) {
                    // The server's status picks the view method. Status 200 goes to showPhoneError
                    // and 203 to showOtpError, both with the server's message. Any other status,
                    // for example 400, falls through to showError with that message.
                    if (response.body().getStatus() == 200) {
                        getView().showPhoneError(response.body().getMsg());
                        return;
                    } else if (response.body().getStatus() == 203) {
                        getView().showOtpError(response.body().getMsg());
                        return;
                    } else {
                        errorMsg = response.body().getMsg();
                    }
                }

                getView().showError(errorMsg);
            }

            @Override
            public void onFailure(Call<SurveyReply> call, Throwable t) {
                // On a network or parsing failure, the progress indicator is hidden and showError
                // gets null, so the view shows its own default text.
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
