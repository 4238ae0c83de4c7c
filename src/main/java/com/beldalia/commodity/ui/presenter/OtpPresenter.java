/*
 * Verifies a one-time password for a mobile number through the main API's authActionWithOtp and
 * reports to a UserView. A progress indicator is shown while the call runs. A reply code of 200
 * hands the returned User to showUser, and anything else goes to showError.
 */
package com.beldalia.commodity.ui.presenter;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.DataResponse;
import com.beldalia.commodity.ui.model.User;
import com.beldalia.commodity.ui.view.UserView;

public class OtpPresenter extends BasePresenter<UserView> {

    /**
     * The context must not be null, because its resources are read for the loading text before the
     * request is made.
     */
    public void verifyOtp(final Context context, String mobile, String otp) {

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        Call<DataResponse<User>> call = CommodityApp.getInstance().getMainApi()
                .authActionWithOtp("verifyOtp", mobile, otp);
        call.enqueue(new Callback<DataResponse<User>>() {
            @Override
            public void onResponse(Call<DataResponse<User>> call, Response<DataResponse<User>> response) {

                getView().toggleProgress(context, false, "");

                // errorMsg stays null when the response fails isSuccessful() or code() of 200, so the view must
                // accept a null message.
                String errorMsg = null;
                if (response.isSuccessful() && response.code() == 200) {
                    // This reply type reports its result through getReplyCode and getReplyMsg, not
                    // status and msg. The user is read from the public data field of the reply.
                    if (response.body().getReplyCode() == 200) {
                        getView().showUser(response.body().data);
                        return;
                    } else {
                        // Example: an HTTP 200 reply whose body carries reply code 401 passes that
                        // body's reply message to showError.
                        errorMsg = response.body().getReplyMsg();
                    }
                }

                getView().showError(errorMsg);
            }

            @Override
            public void onFailure(Call<DataResponse<User>> call, Throwable t) {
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
