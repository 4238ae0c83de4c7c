package com.beldalia.commodity.ui.presenter;

import android.content.Context;
import android.util.Log;

import b.b_2;
import b.d;
import b.r;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.StatusResponse;
import com.beldalia.commodity.ui.view.OtpView;

/**
 * Sends the profile fields to the server; on a body status of 200 the view shows the server's
 * message through showOtpSent.
 */
public class UpdateProfilePresenter extends BasePresenter<OtpView> {

    public void updateProfile2(final Context context,
                         final String id,
                         String name,
                         String email,
                         String mobile,
                         String address) {

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        b_2<StatusResponse> call = CommodityApp.getInstance().getApiService().updateProfile("YOUR_API_KEY",
                id, name, email, mobile, address);
        call.a(new d<StatusResponse>() {
            @Override
            public void a(b_2<StatusResponse> call, r<StatusResponse> response) {

                getView().toggleProgress(context, false, "");

                // Stays null when the response fails c() or a() of 200, so showError then receives
                // null.
                String errorMsg = null;
                if (response.c() && response.a() == 200) {
                    // The server message is logged before the status is checked, so failed updates
                    // are logged as well.
                    Log.i("INFORMATION", "updateProfile() completed with message: " + response.d().getMsg());
                    if (response.d().getStatus() == 200) {
                        getView().showOtpSent(response.d().getMsg());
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
                    // A failed call shows the same null-message error as a failed response.
                    getView().showError(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
