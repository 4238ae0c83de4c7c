/*
 * View adding an onLogout callback, beside the shared error and progress methods.
 */
package com.beldalia.commodity.ui.view;

public interface LogoutView extends BaseView {

    void onLogout();
}
