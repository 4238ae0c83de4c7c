/*
 * Sends a user's new mobile number to the main API and reports the outcome to a LogoutView. A
 * progress indicator is shown while the call runs. A reply status of 200 leads to onLogout, and
 * anything else leads to showError.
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
import com.beldalia.commodity.ui.view.LogoutView;

public class ChangeMobilePresenter extends BasePresenter<LogoutView> {

    /**
     * The username is final because the anonymous callback captures it. The mobile number is only
     * logged and sent.
     */
    public void changeMobile(final Context context, final String username, String mobile) {
        Log.i("INFORMATION", "changeMobile() Username: " + username +
                " New Mobile Number: " + mobile);
        // A null context returns before any view call, so no progress indicator is shown and no
        // request is made.
        if (isContextNull(context))
            return;

        // The progress indicator shown here is hidden first thing in both callbacks, before any
        // other view call.
        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        Call<StatusResponse> call = CommodityApp.getInstance().getMainApi().changeMobile("YOUR_API_KEY",
                mobile, username);
        // enqueue runs the request in the background. On Android, Retrofit by default delivers
        // both callbacks on the main thread, which allows the direct view calls.
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                getView().toggleProgress(context, false, "");

                // Body status 200 leads to onLogout; any other status shows the body's own
                // message. An HTTP error has no body and shows the default error.
                if (response.body() != null && response.body().getStatus() == 200)
                    getView().onLogout();
                else
                    getView().showError(response.body() != null ? response.body().getMsg() : null);
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // On a failed call the progress indicator is hidden and the error is shown.
                try {
                    getView().toggleProgress(context, false, "");
                    getView().showError(null);
                    t.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private boolean isContextNull(Context context) {
        return context == null;
    }
}
