/*
 * Sends the text of the emailAddress field to PasswordPresenter for recovery and shows the outcome
 * through the ProfileFieldView callbacks. While the request runs, the form is hidden behind the
 * progress row. The server's message arrives either as showNameError, shown in a dialog, or as
 * showEmailError, shown through showError.
 */
package com.beldalia.commodity.ui.activities;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.beldalia.R;
import com.beldalia.commodity.binding.ActivityForgotPasswordBinding;
import com.beldalia.commodity.ui.presenter.PasswordPresenter;
import com.beldalia.commodity.ui.view.ProfileFieldView;
import com.beldalia.commodity.utils.NetworkUtils;
import com.beldalia.commodity.utils.NumberFormatter;

/**
 * Asks the server to recover the password of a mobile number and shows its answer.
 */
public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener, ProfileFieldView {

    ActivityForgotPasswordBinding binding;
    PasswordPresenter passwordPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityForgotPasswordBinding) DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        binding.setActivity(this);

        passwordPresenter = new PasswordPresenter();
        passwordPresenter.setView(this);

        binding.buttonSend.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NumberFormatter.hideKeyboard(this);
        // Views are compared by identity, so only these two bound views act; any other click only
        // hides the keyboard.
        if (v == binding.buttonSend) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // The text is trimmed, so surrounding spaces never reach the server.
                passwordPresenter.recoverPassword(this, binding.emailAddress.getText().toString().trim());
            } else {
                NetworkUtils.showNetworkError(this);
            }
        } else if (v == binding.cancel) {
            finish();
        }
    }

    // The layout's own progress row takes the form's place while the request runs.
    @Override
    public void toggleProgress(Context context, boolean show, String message) {
        // The context and message arguments are not used; the two rows always have opposite
        // visibility.
        binding.inputLiner.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.rlProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // Recovery done: OK on the server's message goes back to login.
    @Override
    public void showNameError(String error) {
        showErrorDialog(error, true);
    }

    @Override
    public void showEmailError(String error) {
        showError(error);
    }
}
