package com.beldalia.commodity.ui.presenter;

import android.content.Context;

import b.b_2;
import b.d;
import b.r;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.StatusResponse;
import com.beldalia.commodity.ui.view.ProfileFieldView;

/**
 * Asks the server to recover the password for a mobile number and routes the reply by body status.
 */
public class PasswordPresenter extends BasePresenter<ProfileFieldView> {

    public void recoverPassword(final Context context, String mobile) {

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        b_2<StatusResponse> call =
                CommodityApp.getInstance().getApiService().recoverPassword("YOUR_API_KEY", mobile);
        call.a(new d<StatusResponse>() {
            @Override
            public void a(b_2<StatusResponse> call, r<StatusResponse> response) {

                getView().toggleProgress(context, false, "");

                // Stays null unless the body is read, so a failed response reaches showError with
                // null.
                String errorMsg = null;
                if (response.c() && response.a() == 200) {
                    // Status 200 and status 203 each carry a message for their own view method.
                    // Any other status goes to showError.
                    if (response.d().getStatus() == 200) {
                        getView().showNameError(response.d().getMsg());
                        return;
                    } else if (response.d().getStatus() == 203) {
                        getView().showEmailError(response.d().getMsg());
                        return;
                    } else {
                        errorMsg = response.d().getMsg();
                    }
                }

                getView().showError(errorMsg);
            }

            @Override
            public void a(b_2<StatusResponse> call, Throwable t) {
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
