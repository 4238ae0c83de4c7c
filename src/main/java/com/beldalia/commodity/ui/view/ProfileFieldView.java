/*
 * Profile edit view: separate error callbacks for the name and email fields.
 */
package com.beldalia.commodity.ui.view;

public interface ProfileFieldView extends BaseView {
    void showNameError(String error);

    void showEmailError(String error);
}
