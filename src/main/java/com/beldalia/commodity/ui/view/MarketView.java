/*
 * Market screen view: receives Mcx and Bse item lists, hides its loading indicator and handles
 * logout.
 */
package com.beldalia.commodity.ui.view;

import com.beldalia.commodity.ui.model.BseItem;
import com.beldalia.commodity.ui.model.McxItem;

import java.util.List;

public interface MarketView extends BaseView {

    void onLogout();

    void showMcxItems(List<McxItem> items);

    void showBseItems(List<BseItem> items);

    void hideLoading();
}
