/*
 * Phone screen view: separate error callbacks for the phone number and the OTP.
 */
package com.beldalia.commodity.ui.view;

public interface PhoneView extends BaseView {

    void showPhoneError(String message);

    void showOtpError(String message);
}
