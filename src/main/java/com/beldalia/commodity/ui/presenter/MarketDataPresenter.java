package com.beldalia.commodity.ui.presenter;

import android.content.Context;

import b.b_2;
import b.d;
import b.r;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.request.AuthRequest;
import com.beldalia.commodity.ui.model.BseData;
import com.beldalia.commodity.ui.model.McxRawData;
import com.beldalia.commodity.ui.view.MarketView;

/**
 * Loads the MCX and BSE market tables into the view, each with its own success and empty rules.
 */
public class MarketDataPresenter extends BasePresenter<MarketView> {

    public void loadMcxData(final Context context) {

        if (isContextNull(context))
            return;

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        b_2<McxRawData> call =
                CommodityApp.getInstance().getMcxService().getMcxData();
        call.a(new d<McxRawData>() {
            @Override
            public void a(b_2<McxRawData> call, r<McxRawData> response) {

                getView().toggleProgress(context, false, "");

                // The null chain is checked level by level. An empty MCX list still reaches
                // showMcxItems, unlike the BSE table, which must be non-empty.
                if (response.c() && response.a() == 200 &&
                        response.d().getMcxData() != null &&
                        response.d().getMcxData().getListMcx() != null)
                    getView().showMcxItems(response.d().getMcxData().getListMcx());
                else
                    getView().hideLoading();
            }

            @Override
            public void a(b_2<McxRawData> call, Throwable t) {
                try {
                    // hideLoading runs before the progress indicator is hidden on failure.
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
     * The caller supplies the auth request, unlike loadUsd, which builds its own.
     */
    public void loadBseData(final Context context, AuthRequest authRequest) {

        if (isContextNull(context))
            return;

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        b_2<BseData> call =
                CommodityApp.getInstance().getMarketService().getBseData(authRequest);
        call.a(new d<BseData>() {
            @Override
            public void a(b_2<BseData> call, r<BseData> response) {

                getView().toggleProgress(context, false, "");

                // A BSE table that is missing or empty ends in onLogout, the same as a failed
                // call.
                if (response.c() && response.a() == 200 &&
                        response.d().getTable() != null &&
                        response.d().getTable().size() > 0)
                    getView().showBseItems(response.d().getTable());
                else
                    getView().onLogout();
            }

            @Override
            public void a(b_2<BseData> call, Throwable t) {
                try {
                    getView().toggleProgress(context, false, "");
                    t.printStackTrace();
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
