package com.beldalia.commodity.ui.presenter;

import android.content.Context;

import b.b_2;
import b.d;
import b.r;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.SurveyReply;
import com.beldalia.commodity.ui.view.PhoneView;

/**
 * Starts login for a mobile number and routes the reply by body status.
 */
public class LoginPresenter extends BasePresenter<PhoneView> {

    public void login(final Context context, String mobile) {

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        b_2<SurveyReply> call =
                CommodityApp.getInstance().getAuthService().authAction("login", mobile);
        call.a(new d<SurveyReply>() {
            @Override
            public void a(b_2<SurveyReply> call, r<SurveyReply> response) {

                getView().toggleProgress(context, false, "");

                // Stays null when the response fails c() or a() of 200, so showError then receives
                // null.
                String errorMsg = null;
                if (response.c() && response.a() == 200) {
                    // Status 200 goes to showPhoneError and status 203 goes to showOtpError, each
                    // with the body's message. Other statuses fall through to showError.
                    if (response.d().getStatus() == 200) {
                        getView().showPhoneError(response.d().getMsg());
                        return;
                    } else if (response.d().getStatus() == 203) {
                        getView().showOtpError(response.d().getMsg());
                        return;
                    } else {
                        errorMsg = response.d().getMsg();
                    }
                }

                getView().showError(errorMsg);
            }

            @Override
            public void a(b_2<SurveyReply> call, Throwable t) {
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
