/*
 * Fetches the current rate feed from the main API and shows it in a RateView. A progress indicator
 * is shown while the call runs. A feed item holding a price change becomes one showRate call with
 * the value, the formatted publish date and the change. Anything else ends in showRateEmpty.
 */
package com.beldalia.commodity.ui.presenter;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.FeedItem;
import com.beldalia.commodity.response.PriceChange;
import com.beldalia.commodity.ui.view.RateView;

public class ProductPresenter extends BasePresenter<RateView> {

    /**
     * A null context returns before any view call or request.
     */
    public void loadProducts(final Context context) {

        if (isContextNull(context))
            return;

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        Call<FeedItem> call = CommodityApp.getInstance().getMainApi().getRate("YOUR_API_KEY");
        call.enqueue(new Callback<FeedItem>() {
            @Override
            public void onResponse(Call<FeedItem> call, Response<FeedItem> response) {

                getView().toggleProgress(context, false, "");

                // The HTTP status is not checked here. An error reply has a null body, so it
                // reaches showRateEmpty through the null check instead.
                FeedItem item = response.body();
                if (item != null) {
                    PriceChange priceChange = item.getItem();

                    if (priceChange != null) {
                        // The date comes from the feed item, while the value and the change come
                        // from its price change.
                        getView().showRate(priceChange.getValue(),
                                item.formatPubDate(),
                                priceChange.getChange());
                        return;
                    }
                }
                getView().showRateEmpty();
            }

            @Override
            public void onFailure(Call<FeedItem> call, Throwable t) {
                // On a network or parsing failure, the progress indicator is hidden and the empty
                // state is shown.
                try {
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
