/*
 * Loads two market tables, each on its own request: MCX data from the MCX API and the BSE table
 * from the BSE API. Each load shows a progress indicator and reports to the same MarketView. An
 * MCX load that fails or returns nothing calls hideLoading. A BSE load that fails or returns an
 * empty table calls onLogout.
 */
package com.beldalia.commodity.ui.presenter;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.request.AuthRequest;
import com.beldalia.commodity.ui.model.BseData;
import com.beldalia.commodity.ui.model.McxRawData;
import com.beldalia.commodity.ui.view.MarketView;

public class MarketDataPresenter extends BasePresenter<MarketView> {

    /**
     * Takes no parameters beyond the context. The MCX request carries no credentials.
     */
    public void loadMcxData(final Context context) {

        if (isContextNull(context))
            return;

        // Both load methods share the same progress indicator. If both run at once, whichever
        // finishes first hides it.
        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        Call<McxRawData> call =
                CommodityApp.getInstance().getMcxApi().getMcxData();
        call.enqueue(new Callback<McxRawData>() {
            @Override
            public void onResponse(Call<McxRawData> call, Response<McxRawData> response) {

                getView().toggleProgress(context, false, "");

                // The two null checks guard the nested getMcxData and getListMcx calls. An empty
                // but non-null list still reaches showMcxItems.
                if (response.isSuccessful() && response.code() == 200 &&
                        response.body().getMcxData() != null &&
                        response.body().getMcxData().getListMcx() != null)
                    getView().showMcxItems(response.body().getMcxData().getListMcx());
                else
                    getView().hideLoading();
            }

            @Override
            public void onFailure(Call<McxRawData> call, Throwable t) {
                try {
                    // On failure, the MCX path calls hideLoading before hiding progress.
                    getView().hideLoading();
                    getView().toggleProgress(context, false, "");
                    t.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The caller supplies the AuthRequest, which is sent as the request body to the BSE API.
     */
    public void loadBseData(final Context context, AuthRequest authRequest) {

        if (isContextNull(context))
            return;

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        Call<BseData> call =
                CommodityApp.getInstance().getBseApi().getBseData(authRequest);
        call.enqueue(new Callback<BseData>() {
            @Override
            public void onResponse(Call<BseData> call, Response<BseData> response) {

                getView().toggleProgress(context, false, "");

                // A null or empty table is treated like an HTTP error. Both lead to onLogout
                // rather than an error message.
                if (response.isSuccessful() && response.code() == 200 &&
                        response.body().getTable() != null &&
                        response.body().getTable().size() > 0)
                    getView().showBseItems(response.body().getTable());
                else
                    getView().onLogout();
            }

            @Override
            public void onFailure(Call<BseData> call, Throwable t) {
                try {
                    getView().toggleProgress(context, false, "");
                    t.printStackTrace();
                    // A network failure also ends in onLogout, so the view gets the same signal
                    // for every BSE outcome except a non-empty table.
                    getView().onLogout();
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
