/*
 * Asks the backend to verify an account by email and reports the outcome to a CompanyView. The
 * progress indicator is turned on before the asynchronous call and off at the start of each
 * callback. After that, the HTTP code and then the body's own status choose the view method.
 */
package com.beldalia.commodity.ui.presenter;

import android.content.Context;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.StatusResponse;
import com.beldalia.commodity.ui.view.CompanyView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordPresenter2 extends BasePresenter<CompanyView> {
    public void verifyAccount(final Context context, String email) {
        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        Call<StatusResponse> call = CommodityApp.getInstance().getBackendApi().verifyUser(
                "YOUR_API_KEY", email);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                getView().toggleProgress(context, false, "");
                // isSuccessful alone would accept any 2xx code, so only an exact 200 has its body
                // read.
                if (response.isSuccessful() && response.code() == 200) {
                    // Valid response body returned
                    if (response.body().getStatus() == 200) {
                        // A body status of 200 maps to showCompanyError, 203 to showAddressError,
                        // and anything else to showError, each with the server's message.
                        getView().showCompanyError(response.body().getMsg());
                    } else if (response.body().getStatus() == 203) {
                        getView().showAddressError(response.body().getMsg());
                    } else {
                        getView().showError(response.body().getMsg());
                    }
                } else {
                    // Non-200 HTTP replies carry no message to show, so null is passed.
                    getView().showError(null);
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // Any exception from the view here is caught and printed, not thrown out of the
                // network callback.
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
