package com.beldalia.commodity.ui.presenter;

import android.content.Context;

import b.b_2;
import b.d;
import b.r;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.response.RssArticle;
import com.beldalia.commodity.ui.model.UrlData;
import com.beldalia.commodity.ui.view.UrlView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the RSS feed and turns each article into a link and title pair for the view.
 */
public class UrlPresenter extends BasePresenter<UrlView> {

    public void loadUrls(final Context context) {

        if (isContextNull(context))
            return;

        getView().toggleProgress(context, true, context.getResources().getString(R.string.loading));
        b_2<List<RssArticle>> call = CommodityApp.getInstance().getApiService().getRssFeed("YOUR_API_KEY");
        call.a(new d<List<RssArticle>>() {
            @Override
            public void a(b_2<List<RssArticle>> call, r<List<RssArticle>> response) {

                getView().toggleProgress(context, false, "");

                // Each article maps to one entry, in feed order. An empty feed still reaches
                // showUrls with an empty list.
                List<UrlData> urls = new ArrayList<>();
                List<RssArticle> articles = response.d();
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
            public void a(b_2<List<RssArticle>> call, Throwable t) {
                try {
                    // A failed call ends in hideLoading rather than in showUrls with an empty
                    // list.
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
