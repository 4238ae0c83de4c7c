package com.beldalia.commodity.ui.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.beldalia.R;
import com.beldalia.commodity.binding.AbstractLoginBinding;
import com.beldalia.commodity.ui.presenter.LoginPresenter;
import com.beldalia.commodity.ui.view.PhoneView;
import com.beldalia.commodity.utils.NetworkUtils;
import com.beldalia.commodity.utils.NumberFormatter;

/**
 * Login with a mobile number: the server sends a one-time code and DakshOTPActivity checks it.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PhoneView {

    AbstractLoginBinding binding;
    LoginPresenter loginPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (AbstractLoginBinding) DataBindingUtil.setContentView(this, R.layout.activity_mobile);
        binding.setActivity(this);

        loginPresenter = new LoginPresenter();
        loginPresenter.setView(this);

        binding.forgotText.setOnClickListener(this);
        binding.cancelImage.setOnClickListener(this);
    }

    // The view with id btn_submit reaches here from the layout's android:onClick.
    @Override
    public void onClick(View v) {
        NumberFormatter.hideKeyboard(this);
        if (v.getId() == R.id.btn_submit) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                loginPresenter.login(this, binding.usernameInput.getText().toString().trim());
            } else {
                NetworkUtils.showNetworkError(this);
            }
        } else if (v == binding.forgotText || v == binding.cancelImage) {
            // Back to the password login this screen was opened from.
            finish();
        }
    }

    // The code was sent: go on to enter it.
    @Override
    public void showPhoneError(String message) {
        Intent intent = new Intent(LoginActivity.this, DakshOTPActivity.class);
        intent.putExtra("mobile", binding.usernameInput.getText().toString().trim());
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    // The server sent no code (for example, an unknown number): show its answer.
    @Override
    public void showOtpError(String message) {
        showError(message);
    }
}
