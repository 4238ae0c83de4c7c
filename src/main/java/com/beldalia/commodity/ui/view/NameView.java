/*
 * Name screen view: adds one callback for a name field error.
 */
package com.beldalia.commodity.ui.view;

public interface NameView extends BaseView {
    void showNameError(String message);
}
