/*
 * Loads the USD table from the BSE API and shows it in a UsdView. loadUsd builds the fixed
 * credentials, and fetchUsdTable makes the call. A progress indicator is shown while the call
 * runs. A non-empty table goes to showUsdItems, and every other outcome calls hideLoading2.
 */
package com.beldalia.commodity.ui.presenter;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.request.AuthRequest;
import com.beldalia.commodity.ui.model.UsdData;
import com.beldalia.commodity.ui.view.UsdView;

public class UsdPresenter extends BasePresenter<UsdView> {

    /**
     * The credentials are built inside, so callers pass only a context.
     */
    public void loadUsd(Context context) {

        AuthRequest authRequest = new AuthRequest();
        // Each setter returns the request, which allows the chained call.
        authRequest.setAppKey("YOUR_APP_KEY")
                .setUserKey("YOUR_USER_KEY");

        fetchUsdTable(context, authRequest);
    }

    private void fetchUsdTable(final Context context, AuthRequest authRequest) {

        // A null context returns before any view call or request, even though loadUsd has already
        // built the request.
        if (isContextNull(context))
            return;

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        Call<UsdData> call =
                CommodityApp.getInstance().getBseApi().getUsdData(authRequest);
        call.enqueue(new Callback<UsdData>() {
            @Override
            public void onResponse(Call<UsdData> call, Response<UsdData> response) {

                getView().toggleProgress(context, false, "");

                // A null or empty table is treated like an HTTP error and calls hideLoading2.
                if (response.isSuccessful() && response.code() == 200 &&
                        response.body().getTable() != null && response.body().getTable().size() > 0)
                    getView().showUsdItems(response.body().getTable());
                else
                    getView().hideLoading2();
            }

            @Override
            public void onFailure(Call<UsdData> call, Throwable t) {
                try {
                    // On failure, hideLoading2 is called before the progress indicator is hidden.
                    getView().hideLoading2();
                    getView().toggleProgress(context, false, "");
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
