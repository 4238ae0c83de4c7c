/*
 * Company screen view: separate error callbacks for the company and address fields.
 */
package com.beldalia.commodity.ui.view;

public interface CompanyView extends BaseView {
    void showCompanyError(String message);

    void showAddressError(String message);
}
