/*
 * Rate view: shows a rate with its unit and change, or an empty state.
 */
package com.beldalia.commodity.ui.view;

public interface RateView extends BaseView {
    void showRate(Double rate, String unit, Double change);

    void showRateEmpty();
}
