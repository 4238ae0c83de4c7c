/*
 * View for error screens, adding an onRetry callback for retrying.
 */
package com.beldalia.commodity.ui.view;

public interface ErrorView extends BaseView {

    void onRetry();
}
