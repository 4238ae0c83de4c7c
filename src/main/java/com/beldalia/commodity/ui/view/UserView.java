/*
 * User view: receives a single User to display, beside the shared methods.
 */
package com.beldalia.commodity.ui.view;

import com.beldalia.commodity.ui.model.User;

public interface UserView extends BaseView {

    void showUser(User user);
}
