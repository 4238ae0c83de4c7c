/*
 * Registration view: gets a success message with the registered User, or an error message.
 */
package com.beldalia.commodity.ui.view;

import com.beldalia.commodity.ui.model.User;

public interface RegisterView extends BaseView {
    void showRegistered(String message, User user);

    void showRegisterError(String message);
}
