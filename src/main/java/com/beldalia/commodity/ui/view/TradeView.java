/*
 * Trade view: receives a list of TradeData entries to display.
 */
package com.beldalia.commodity.ui.view;

import com.beldalia.commodity.ui.model.TradeData;

import java.util.List;

public interface TradeView extends BaseView {
    void showTrades(List<TradeData> tradeData);
}
