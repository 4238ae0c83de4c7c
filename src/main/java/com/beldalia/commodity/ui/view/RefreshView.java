/*
 * View adding an onRefresh callback, beside the shared error and progress methods.
 */
package com.beldalia.commodity.ui.view;

public interface RefreshView extends BaseView {

    void onRefresh();
}
