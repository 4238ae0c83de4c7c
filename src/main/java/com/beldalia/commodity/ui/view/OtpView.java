/*
 * OTP view: told once an OTP is sent, with a unique id.
 */
package com.beldalia.commodity.ui.view;

public interface OtpView extends BaseView {
    void showOtpSent(String uniqueId);
}
