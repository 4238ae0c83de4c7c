package com.beldalia.commodity.ui.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.beldalia.R;
import com.beldalia.commodity.binding.AbstractLoginUsernameBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.model.User;
import com.beldalia.commodity.ui.presenter.LoginPresenter2;
import com.beldalia.commodity.ui.view.RegisterView;
import com.beldalia.commodity.utils.NetworkUtils;
import com.beldalia.commodity.utils.NumberFormatter;

/**
 * Login with username (the phone number) and password. A good login stores the user and opens
 * Home; the login type is stored as "PASSWORD" so the splash keeps the session.
 */
public class LoginUsernameActivity extends BaseActivity implements View.OnClickListener, RegisterView {

    AbstractLoginUsernameBinding binding;
    LoginPresenter2 loginPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (AbstractLoginUsernameBinding) DataBindingUtil.setContentView(this, R.layout.activity_login_username);
        binding.setActivity(this);

        loginPresenter = new LoginPresenter2();
        loginPresenter.setView(this);

        // Sent by sign-up and OTP verification, so the new user only types the password.
        if (getIntent() != null && getIntent().hasExtra("username")) {
            binding.usernameInput.setText(getIntent().getStringExtra("username"));
        }

        binding.nextText.setOnClickListener(this);
        binding.forgotText.setOnClickListener(this);
        binding.signupText.setOnClickListener(this);
        binding.cancelImage.setOnClickListener(this);
    }

    // A view with id login (mobile login) reaches here from the layout's android:onClick.
    @Override
    public void onClick(View v) {
        NumberFormatter.hideKeyboard(this);
        if (v == binding.nextText) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                loginPresenter.login(this, binding.usernameInput.getText().toString().trim(),
                        binding.passwordInput.getText().toString().trim());
            } else {
                NetworkUtils.showNetworkError(this);
            }
        } else if (v.getId() == R.id.login) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (v == binding.forgotText) {
            startActivity(new Intent(this, ForgotPasswordActivity.class));
        } else if (v == binding.signupText) {
            startActivity(new Intent(this, RegisterActivity.class));
        } else if (v == binding.cancelImage) {
            finish();
        }
    }

    @Override
    public void showRegistered(String message, User user) {
        PreferenceUtils.setLoginType(this, "PASSWORD");
        saveUserAndNavigate(user);
    }

    @Override
    public void showRegisterError(String message) {
        showError(message);
    }
}
