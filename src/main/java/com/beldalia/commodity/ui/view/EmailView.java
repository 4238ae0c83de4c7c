/*
 * Email screen view: adds one callback for an email field error.
 */
package com.beldalia.commodity.ui.view;

public interface EmailView extends BaseView {

    void showEmailError(String message);
}
