/*
 * Usd view: receives UsdItem entries and hides loading through hideLoading2.
 */
package com.beldalia.commodity.ui.view;

import com.beldalia.commodity.ui.model.UsdItem;

import java.util.List;

public interface UsdView extends BaseView {
    void showUsdItems(List<UsdItem> items);

    void hideLoading2();
}
