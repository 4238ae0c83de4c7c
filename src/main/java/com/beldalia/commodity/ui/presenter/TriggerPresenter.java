/*
 * Sends a trigger request for a mobile number to the main API and reports to a RefreshView. A
 * progress indicator is shown while the call runs. Reply status 200 leads to onRefresh, and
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
import com.beldalia.commodity.ui.view.RefreshView;

public class TriggerPresenter extends BasePresenter<RefreshView> {

    /**
     * The context must not be null, because its resources are read for the loading text before the
     * request is made.
     */
    public void trigger(final Context context, String mobile) {
        Log.i("INFORMATION", "trigger() with username: " + mobile);

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        Call<StatusResponse> call = CommodityApp.getInstance().getMainApi().trigger("YOUR_API_KEY",
                mobile);
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {

                getView().toggleProgress(context, false, "");

                // Stays null when the response fails isSuccessful() or code() of 200, so showError then receives
                // null.
                String errorMsg = null;
                if (response.isSuccessful() && response.code() == 200) {
                    // Only a body status of 200 counts as success. Example: a status of 500 inside
                    // an HTTP 200 reply passes the body's message to showError.
                    if (response.body().getStatus() == 200) {
                        getView().onRefresh();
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
