package com.beldalia.commodity.ui.presenter;

import android.content.Context;

import b.b_2;
import b.d;
import b.r;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.DataResponse;
import com.beldalia.commodity.ui.model.User;
import com.beldalia.commodity.ui.view.UserView;

/**
 * Checks a one-time code for a mobile number; on success the user data in the body goes to the
 * view.
 */
public class OtpPresenter extends BasePresenter<UserView> {

    public void verifyOtp(final Context context, String mobile, String otp) {

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        b_2<DataResponse<User>> call = CommodityApp.getInstance().getAuthService()
                .authActionWithOtp("verifyOtp", mobile, otp);
        call.a(new d<DataResponse<User>>() {
            @Override
            public void a(b_2<DataResponse<User>> call, r<DataResponse<User>> response) {

                getView().toggleProgress(context, false, "");

                // errorMsg stays null when the response fails c() or a() of 200, so the view must
                // accept a null message.
                String errorMsg = null;
                if (response.c() && response.a() == 200) {
                    if (response.d().getStatus() == 200) {
                        getView().showUser(response.d().data);
                        return;
                    } else {
                        errorMsg = response.d().getMsg();
                    }
                }

                getView().showError(errorMsg);
            }

            @Override
            public void a(b_2<DataResponse<User>> call, Throwable t) {
                try {
                    getView().toggleProgress(context, false, "");
                    t.printStackTrace();
                    // A null message here matches the null from a failed response above.
                    getView().showError(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
