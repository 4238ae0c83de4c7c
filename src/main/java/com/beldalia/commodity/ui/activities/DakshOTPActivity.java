/*
 * Checks the six-digit one-time code for the number passed in the "mobile" extra, and can ask for
 * the code to be sent again. Every keystroke lands in the hidden pin field, and its TextWatcher
 * callback copies each character into one of the six digit boxes. The same callback enables submit
 * only at six characters. Submit sends the pin to OtpPresenter and resend sends the number to
 * LoginPresenter. Both presenters report back to this activity through the UserView and PhoneView
 * callbacks.
 */
package com.beldalia.commodity.ui.activities;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.beldalia.R;
import com.beldalia.commodity.binding.AbstractSecondaryOtpBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.model.User;
import com.beldalia.commodity.ui.presenter.LoginPresenter;
import com.beldalia.commodity.ui.presenter.OtpPresenter;
import com.beldalia.commodity.ui.view.PhoneView;
import com.beldalia.commodity.ui.view.UserView;
import com.beldalia.commodity.utils.NetworkUtils;
import com.beldalia.commodity.utils.NumberFormatter;

/**
 * Second step of the mobile login: the six digit code sent to the number in the "mobile" extra.
 * As in OTPActivity, typing goes to the hidden pin field and the six boxes mirror it.
 */
public class DakshOTPActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener, View.OnClickListener, UserView, PhoneView {

    AbstractSecondaryOtpBinding binding;
    OtpPresenter otpPresenter;
    LoginPresenter resendPresenter;
    /**
     * Null when the extra is absent; it is passed unchanged to both verify and resend.
     */
    String mobile;
    /**
     * Boxes in display order: index d shows character d of the hidden pin.
     */
    EditText[] digits;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (AbstractSecondaryOtpBinding) DataBindingUtil.setContentView(this, R.layout.activity_otp);
        binding.setActivity(this);

        otpPresenter = new OtpPresenter();
        otpPresenter.setView(this);
        resendPresenter = new LoginPresenter();
        resendPresenter.setView(this);

        mobile = getIntent().getStringExtra("mobile");

        digits = new EditText[]{binding.digit1, binding.digit2, binding.digit3,
                binding.digit4, binding.digit5, binding.digit6};
        for (EditText digit : digits) {
            digit.setOnFocusChangeListener(this);
        }
        // Added only after digits is filled, since onTextChanged indexes that array.
        binding.pinHiddenInput.addTextChangedListener(this);
        binding.submitButton.setOnClickListener(this);
        binding.resendText.setOnClickListener(this);
        // Sets the starting state, so an empty pin leaves submit disabled at half opacity.
        updateSubmitButton(binding.pinHiddenInput.getText().toString().trim());
    }

    // Submit works only with exactly 6 characters, as in OTPActivity.
    private void updateSubmitButton(String otp) {
        boolean complete = otp.length() == 6;
        binding.submitButton.setClickable(complete);
        binding.submitButton.setEnabled(complete);
        binding.submitButton.setAlpha(complete ? 1f : 0.5f);
    }

    @Override
    public void onClick(View v) {
        NumberFormatter.hideKeyboard(this);
        // A click without a network shows the toast and sends nothing, for submit and resend
        // alike.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkError(this);
        } else if (v.getId() == R.id.btn_submit) {
            otpPresenter.verifyOtp(this, mobile, binding.pinHiddenInput.getText().toString().trim());
        } else if (v.getId() == R.id.resend) {
            resendPresenter.login(this, mobile);
        }
    }

    // Any digit box gaining focus hands input over to the hidden pin field
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            OTPActivity.focusEditText(binding.pinHiddenInput);
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(binding.pinHiddenInput, 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Rewrites all six boxes each time, so deleting a character clears the boxes after it:
        // text "12" gives 1, 2 and four empty boxes.
        for (int d = 0; d < digits.length; d++) {
            digits[d].setText(d < charSequence.length() ? "" + charSequence.charAt(d) : "");
        }
        // The sixth character closes the keyboard; the trimmed text then decides the submit state.
        if (charSequence.length() == 6) {
            NumberFormatter.hideKeyboard(this);
        }
        updateSubmitButton(charSequence.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void showUser(User user) {
        // The login type is stored before the base class saves the user and navigates.
        PreferenceUtils.setLoginType(this, "OTP");
        saveUserAndNavigate(user);
    }

    // A new code was sent.
    @Override
    public void showPhoneError(String message) {
        showToast(this, message);
    }

    @Override
    public void showOtpError(String message) {
        showError(message);
    }
}
