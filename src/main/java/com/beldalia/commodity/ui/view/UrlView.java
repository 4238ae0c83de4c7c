/*
 * Url view: receives UrlData items to show and hides its loading indicator.
 */
package com.beldalia.commodity.ui.view;

import com.beldalia.commodity.ui.model.UrlData;

import java.util.List;

public interface UrlView extends BaseView {
    void showUrls(List<UrlData> urls);

    void hideLoading();
}
