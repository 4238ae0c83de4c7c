/*
 * View that displays a message together with its id string.
 */
package com.beldalia.commodity.ui.view;

public interface MessageView extends BaseView {
    void showMessage(String id, String message);
}
