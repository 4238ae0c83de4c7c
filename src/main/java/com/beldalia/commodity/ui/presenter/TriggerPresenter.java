package com.beldalia.commodity.ui.presenter;

import android.content.Context;
import android.util.Log;

import b.b_2;
import b.d;
import b.r;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.StatusResponse;
import com.beldalia.commodity.ui.view.RefreshView;

/**
 * Sends a trigger for a mobile number; a body status of 200 leads to onRefresh on the view.
 */
public class TriggerPresenter extends BasePresenter<RefreshView> {

    public void trigger2(final Context context, String mobile) {
        Log.i("INFORMATION", "trigger() with username: " + mobile);

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        b_2<StatusResponse> call = CommodityApp.getInstance().getApiService().trigger("YOUR_API_KEY",
                mobile);
        call.a(new d<StatusResponse>() {
            @Override
            public void a(b_2<StatusResponse> call, r<StatusResponse> response) {

                getView().toggleProgress(context, false, "");

                // Stays null when the response fails c() or a() of 200, so showError then receives
                // null.
                String errorMsg = null;
                if (response.c() && response.a() == 200) {
                    if (response.d().getStatus() == 200) {
                        getView().onRefresh();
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
                    // Null matches the failed-response case, so the view shows the same thing for
                    // both.
                    getView().showError(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
