package com.beldalia.commodity.ui.presenter;

import android.content.Context;

import b.b_2;
import b.d;
import b.r;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.FeedItem;
import com.beldalia.commodity.response.PriceChange;
import com.beldalia.commodity.ui.view.RateView;

/**
 * Loads the current rate, its change and its publication date for the view.
 */
public class ProductPresenter extends BasePresenter<RateView> {

    public void loadProducts(final Context context) {

        if (isContextNull(context))
            return;

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        b_2<FeedItem> call = CommodityApp.getInstance().getApiService().getRate("YOUR_API_KEY");
        call.a(new d<FeedItem>() {
            @Override
            public void a(b_2<FeedItem> call, r<FeedItem> response) {

                getView().toggleProgress(context, false, "");

                // A null body and a body with no item both fall through to showRateEmpty, so each
                // response ends in exactly one of showRate or showRateEmpty.
                FeedItem item = response.d();
                if (item != null) {
                    PriceChange priceChange = item.getItem();

                    if (priceChange != null) {
                        getView().showRate(priceChange.getValue(),
                                item.formatPubDate(),
                                priceChange.getChange());
                        return;
                    }
                }
                getView().showRateEmpty();
            }

            @Override
            public void a(b_2<FeedItem> call, Throwable t) {
                try {
                    // The progress indicator is hidden before the empty state is shown.
                    getView().toggleProgress(context, false, "");
                    t.printStackTrace();
                    getView().showRateEmpty();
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
