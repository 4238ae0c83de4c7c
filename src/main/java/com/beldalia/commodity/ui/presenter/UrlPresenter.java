/*
 * Loads the RSS feed from the main API and hands it to a UrlView as a list of link and title
 * pairs. A progress indicator is shown while the call runs. A missing body or a failed call ends
 * in hideLoading instead of showUrls.
 */
package com.beldalia.commodity.ui.presenter;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.RssArticle;
import com.beldalia.commodity.ui.model.UrlData;
import com.beldalia.commodity.ui.view.UrlView;

import java.util.ArrayList;
import java.util.List;

public class UrlPresenter extends BasePresenter<UrlView> {

    public void loadUrls(final Context context) {

        // A null context returns before any view call or request.
        if (isContextNull(context))
            return;

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        Call<List<RssArticle>> call = CommodityApp.getInstance().getMainApi().getRssFeed("YOUR_API_KEY");
        call.enqueue(new Callback<List<RssArticle>>() {
            @Override
            public void onResponse(Call<List<RssArticle>> call, Response<List<RssArticle>> response) {

                getView().toggleProgress(context, false, "");

                List<UrlData> urls = new ArrayList<>();
                // The HTTP status is not checked. An error reply has a null body, so it takes the
                // hideLoading branch below.
                List<RssArticle> articles = response.body();
                if (articles == null) {
                    getView().hideLoading();
                    return;
                }
                // Each article becomes one UrlData holding only its link and title, in the feed's
                // order. An empty feed still calls showUrls, with an empty list.
                for (int i = 0; i < articles.size(); i++) {
                    RssArticle article = articles.get(i);
                    UrlData urlData = new UrlData();
                    urlData.setUrl(article.getLink());
                    urlData.setTitle(article.getTitle());
                    urls.add(urlData);
                }
                getView().showUrls(urls);
            }

            @Override
            public void onFailure(Call<List<RssArticle>> call, Throwable t) {
                // On a network or parsing failure, the progress indicator is hidden and the
                // loading state is hidden, with no list shown.
                try {
                    getView().toggleProgress(context, false, "");
                    t.printStackTrace();
                    getView().hideLoading();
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
