/*
 * Registration form that prefills from intent extras, checks phone and password, and drives
 * sign-up through two presenters that report back into this activity. Submit asks sendOtpPresenter
 * to verify the phone. showEmailError moves on to the OTP or login screen, and showCompanyError
 * hides the form and calls signUp with a verified flag. showAddressError and showError bring the
 * form back with the message.
 */
package com.beldalia.commodity.ui.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.binding.RegisterActivityBinding;
import com.beldalia.commodity.ui.presenter.PasswordPresenter2;
import com.beldalia.commodity.ui.presenter.SignUpPresenter;
import com.beldalia.commodity.ui.view.CompanyView;
import com.beldalia.commodity.ui.view.EmailView;
import com.beldalia.commodity.utils.InputValidator;
import com.beldalia.commodity.utils.NetworkUtils;
import com.beldalia.commodity.utils.NumberFormatter;

public class RegisterActivity extends BaseActivity implements TextWatcher, EmailView, CompanyView {

    RegisterActivityBinding binding;
    SignUpPresenter registerPresenter;
    PasswordPresenter2 sendOtpPresenter;
    /**
     * This is set only from the "id" extra. Whether it is empty decides both the next screen in
     * showEmailError and the verified flag sent to signUp.
     */
    String userId;

    /**
     * Submit is enabled once the trimmed phone has two or more characters: " 5" leaves it
     * disabled, and "55" enables it. The phone format is checked only on submit, by
     * validateInputs.
     */
    private void updateSubmitButton() {
        String phone = binding.phoneEdit.getText().toString().trim();
        if (phone.length() > 1) {
            binding.submitButton.setClickable(true);
            binding.submitButton.setEnabled(true);
            binding.submitButton.setAlpha(1f);
        } else {
            binding.submitButton.setClickable(false);
            binding.submitButton.setEnabled(false);
            binding.submitButton.setAlpha(0.5f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (RegisterActivityBinding) DataBindingUtil.setContentView(this, R.layout.activity_register);
        binding.setActivity(this);

        registerPresenter = new SignUpPresenter();
        registerPresenter.setView(this);

        sendOtpPresenter = new PasswordPresenter2();
        sendOtpPresenter.setView(this);


        if (getIntent() != null) {
            if (getIntent().hasExtra("mobile")) {
                String phone = getIntent().getStringExtra("mobile");
                binding.phoneEdit.setText(phone);
            }

            if (getIntent().hasExtra("email")) {
                String email = getIntent().getStringExtra("email");
                binding.emailEdit.setText(email);
            }
            if (getIntent().hasExtra("name")) {
                String name = getIntent().getStringExtra("name");
                binding.nameEdit.setText(name);
            }

            // The companyName extra fills the referral field, and that text is later sent to
            // signUp and passed on to the OTP screen as companyName.
            if (getIntent().hasExtra("companyName")) {
                String name = getIntent().getStringExtra("companyName");
                binding.referralEdit.setText(name);
            }

            if (getIntent().hasExtra("id")) {
                userId = getIntent().getStringExtra("id");
            }
        }

        // This runs once before the watchers are attached, so a prefilled phone already enables
        // submit.
        updateSubmitButton();

        // The watchers sit on phone, email, name and referral, and each change re-reads the phone field.
        binding.phoneEdit.addTextChangedListener(this);
        binding.emailEdit.addTextChangedListener(this);
        binding.nameEdit.addTextChangedListener(this);
        binding.referralEdit.addTextChangedListener(this);

    }

    /**
     * Both checks always run, so an invalid phone and an invalid password together show two toasts
     * before false is returned. Email and name are not checked here.
     */
    public boolean validateInputs() {

        boolean isValid = true;

        if (!InputValidator.isValidPhone(binding.phoneEdit.getText().toString())) {
            Toast.makeText(RegisterActivity.this, RegisterActivity.this.getResources().getString(R.string.valid_mobile_error), Toast.LENGTH_LONG).show();
            isValid = false;
        }

        if (!InputValidator.isValidPassword(binding.passwordEdit.getText().toString())) {
            Toast.makeText(RegisterActivity.this, RegisterActivity.this.getResources().getString(R.string.valid_password_error), Toast.LENGTH_LONG).show();
            isValid = false;
        }

        return isValid;
    }

    public void onClick(View v) {

        NumberFormatter.hideKeyboard(this);
        switch (v.getId()) {
            case R.id.btn_submit: {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // When validation fails, control falls through to the outer break, so nothing
                    // beyond the toasts happens.
                    if (validateInputs()) {
                        sendOtpPresenter.verifyAccount(this, binding.phoneEdit.getText().toString().trim());
                        break;
                    }
                } else {
                    NetworkUtils.showNetworkError(this);
                }
                break;
            }

            // Cancel and login both just close this screen.
            case R.id.cancel:
            case R.id.login: {
                finish();
                break;
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        updateSubmitButton();
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    // Without a user id the number still has to be verified by OTP; otherwise go straight to login
    @Override
    public void showEmailError(final String message) {
        Intent intent;
        if (CommodityApp.isNullOrEmpty(userId)) {
            intent = new Intent(RegisterActivity.this, OTPActivity.class);
            intent.putExtra("username", binding.phoneEdit.getText().toString().trim());
            intent.putExtra("phone", binding.phoneEdit.getText().toString().trim());
            intent.putExtra("email", binding.emailEdit.getText().toString().trim());
            intent.putExtra("name", binding.nameEdit.getText().toString().trim());
            intent.putExtra("companyName", binding.referralEdit.getText().toString().trim());
        } else {
            intent = new Intent(RegisterActivity.this, LoginUsernameActivity.class);
            intent.putExtra("username", binding.phoneEdit.getText().toString().trim());
        }

        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    public void showCompanyError(final String message) {
        // The form is swapped for the progress view while sign-up runs; showAddressError swaps it
        // back.
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.formLayout.setVisibility(View.GONE);
        // verified becomes 1 when a user id came in the intent and stays 0 otherwise, so with id
        // "42" the sign-up is sent as verified.
        Integer verified = 0;
        if (!CommodityApp.isNullOrEmpty(userId))
            verified = 1;
        else
            verified = 0;

        // The trimmed phone is sent twice, as the first and the fifth argument, alongside the
        // password, name, email and referral text.
        registerPresenter.signUp(this, binding.phoneEdit.getText().toString().trim(),
                binding.passwordEdit.getText().toString().trim(), binding.nameEdit.getText().toString().trim(),
                binding.emailEdit.getText().toString().trim(), binding.phoneEdit.getText().toString().trim(),
                binding.referralEdit.getText().toString().trim(), verified);
    }

    @Override
    public void showAddressError(final String message) {
        // The form hidden by showCompanyError is restored before the base class shows the message.
        binding.progressLayout.setVisibility(View.GONE);
        binding.formLayout.setVisibility(View.VISIBLE);
        super.showError(message);
    }

    // A refused sign-up gives the form back, with the reason
    @Override
    public void showError(String errorMessage) {
        showAddressError(errorMessage);
    }
}
