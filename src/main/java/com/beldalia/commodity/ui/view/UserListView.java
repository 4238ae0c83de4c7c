/*
 * User list view: receives a list of User entries to display.
 */
package com.beldalia.commodity.ui.view;

import com.beldalia.commodity.ui.model.User;

import java.util.List;

public interface UserListView extends BaseView {

    void showUsers(List<User> orderList);
}
