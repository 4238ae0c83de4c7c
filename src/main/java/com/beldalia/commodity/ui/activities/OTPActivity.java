/*
 * Collects a six-digit one-time code for the user named in the launching intent and sends it off
 * for verification. onCreate copies the intent extras, disables submit, wires the listeners, and
 * at once asks the trigger presenter to send a code for username; the resend button repeats that
 * request. Typed characters go into a hidden pin field, and onTextChanged mirrors them into six
 * digit boxes. Focus on any box is handed back to the hidden field, and backspace on it is handled
 * by onKey. Submit passes username and the hidden field's trimmed text to the verify presenter,
 * and results come back through onRefresh and onRetry.
 */
package com.beldalia.commodity.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.beldalia.R;
import com.beldalia.commodity.binding.AbstractOtpBinding2;
import com.beldalia.commodity.ui.presenter.TriggerPresenter;
import com.beldalia.commodity.ui.presenter.VerifyMobilePresenter;
import com.beldalia.commodity.ui.view.ErrorView;
import com.beldalia.commodity.ui.view.RefreshView;
import com.beldalia.commodity.utils.NetworkUtils;
import com.beldalia.commodity.utils.NumberFormatter;

public class OTPActivity extends BaseActivity implements TextWatcher, View.OnFocusChangeListener, View.OnKeyListener, RefreshView, ErrorView {

    /**
     * Generated binding for the OTP layout, assigned in onCreate before any listener is
     * registered; every callback below reads the hidden field and the digit boxes through it.
     */
    AbstractOtpBinding2 binding;
    TriggerPresenter resendPresenter;
    String phone;
    String companyName, name;
    VerifyMobilePresenter verifyPresenter;
    /**
     * These fields are filled only from the same-named intent extras in onCreate and stay null
     * otherwise; username is the value both presenters receive, and the one carried back to the
     * login screen on retry.
     */
    String email, username;

    /**
     * The field is made focusable, also in touch mode, before focus is requested, so the hidden
     * pin field can take focus when a digit box hands it over; a null field is ignored.
     */
    public static void focusEditText(EditText et) {

        if (et == null)
            return;

        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
    }

    /**
     * Submit is enabled only for exactly six characters after trimming. With "12345" or "1234567"
     * the button stays unclickable at half opacity, and with "123456" it is enabled at full
     * opacity.
     */
    private void updateSubmitButton(String otp) {
        if (TextUtils.isEmpty(otp) || otp.length() != 6) {
            binding.submitButton.setClickable(false);
            binding.submitButton.setEnabled(false);
            binding.submitButton.setAlpha(0.5f);
        } else {
            binding.submitButton.setClickable(true);
            binding.submitButton.setEnabled(true);
            binding.submitButton.setAlpha(1f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (AbstractOtpBinding2) DataBindingUtil.setContentView(this, R.layout.activity_otp_username);
        binding.setActivity(this);

        verifyPresenter = new VerifyMobilePresenter();
        verifyPresenter.setView(this);


        resendPresenter = new TriggerPresenter();
        resendPresenter.setView(this);

        // Each extra is read only when present, so a missing key leaves its field null.
        if (getIntent() != null) {
            if (getIntent().hasExtra("phone")) {
                phone = getIntent().getStringExtra("phone");
            }

            if (getIntent().hasExtra("username")) {
                username = getIntent().getStringExtra("username");
            }

            if (getIntent().hasExtra("email")) {
                email = getIntent().getStringExtra("email");
            }

            if (getIntent().hasExtra("companyName")) {
                companyName = getIntent().getStringExtra("companyName");
            }

            if (getIntent().hasExtra("name")) {
                name = getIntent().getStringExtra("name");
            }
        }

        // This runs before the listeners are attached, so the button starts in the state that
        // matches whatever the hidden field already holds.
        updateSubmitButton(binding.pinHiddenInput.getText().toString().trim());
        registerListeners();

        // A code is requested as soon as the screen opens, using username exactly as it came from
        // the intent.
        resendPresenter.trigger(this, username);
    }

    /**
     * All six boxes get the focus listener, so tapping any of them moves input to the hidden
     * field. The key listener goes on the boxes and on the hidden field, but onKey acts only for
     * the hidden field.
     */
    public void registerListeners() {
        binding.pinHiddenInput.addTextChangedListener(this);
        binding.digit1.setOnFocusChangeListener(this);
        binding.digit2.setOnFocusChangeListener(this);
        binding.digit3.setOnFocusChangeListener(this);
        binding.digit4.setOnFocusChangeListener(this);
        binding.digit5.setOnFocusChangeListener(this);
        binding.digit6.setOnFocusChangeListener(this);
        binding.digit1.setOnKeyListener(this);
        binding.digit2.setOnKeyListener(this);
        binding.digit3.setOnKeyListener(this);
        binding.digit4.setOnKeyListener(this);
        binding.digit5.setOnKeyListener(this);
        binding.digit6.setOnKeyListener(this);
        binding.pinHiddenInput.setOnKeyListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The keyboard is hidden first on every click. Submit calls the verify presenter only when a
     * network is available, and otherwise shows the network error. Resend asks for another code
     * with no network check.
     */
    public void onClick(View v) {
        NumberFormatter.hideKeyboard(this);
        switch (v.getId()) {
            case R.id.btn_submit: {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    String otp = binding.pinHiddenInput.getText().toString().trim();
                    verifyPresenter.verifyMobile(this, username, otp);
                    break;
                } else {
                    NetworkUtils.showNetworkError(this);
                }
                break;
            }
            case R.id.resend: {
                resendPresenter.trigger(this, username);
                break;
            }
        }
    }

    // Any digit box gaining focus hands input over to the hidden pin field
    @Override
    public void onFocusChange(View view, boolean b) {
        // A box that loses focus returns at once; each of et_1 to et_6 gaining focus takes the
        // same path, so the six cases behave identically.
        switch (view.getId()) {

            case R.id.et_1:
                if (b) {
                    focusEditText(binding.pinHiddenInput);
                    showKeyboard(binding.pinHiddenInput);
                } else
                    return;
                break;

            case R.id.et_2:
                if (b) {
                    focusEditText(binding.pinHiddenInput);
                    showKeyboard(binding.pinHiddenInput);
                } else
                    return;
                break;

            case R.id.et_3:
                if (b) {
                    focusEditText(binding.pinHiddenInput);
                    showKeyboard(binding.pinHiddenInput);
                } else
                    return;
                break;

            case R.id.et_4:
                if (b) {
                    focusEditText(binding.pinHiddenInput);
                    showKeyboard(binding.pinHiddenInput);
                } else
                    return;
                break;

            case R.id.et_5:
                if (b) {
                    focusEditText(binding.pinHiddenInput);
                    showKeyboard(binding.pinHiddenInput);
                } else
                    return;
                break;

            case R.id.et_6:
                if (b) {
                    focusEditText(binding.pinHiddenInput);
                    showKeyboard(binding.pinHiddenInput);
                } else
                    return;
                break;


        }
    }

    // Backspace on the hidden pin field clears the last filled digit box and drops the last character
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled, so each backspace press is processed once. Key-up
        // events, other keys, and keys on the digit boxes return false and keep their default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.pin_hidden_edittext:
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // The box to clear is the one at the current length, before the delete:
                        // with "1234" typed, digit4 is emptied.
                        if (binding.pinHiddenInput.getText().length() == 6)
                            binding.digit6.setText("");
                        else if (binding.pinHiddenInput.getText().length() == 5)
                            binding.digit5.setText("");

                        else if (binding.pinHiddenInput.getText().length() == 4)
                            binding.digit4.setText("");

                        else if (binding.pinHiddenInput.getText().length() == 3)
                            binding.digit3.setText("");

                        else if (binding.pinHiddenInput.getText().length() == 2)
                            binding.digit2.setText("");

                        else if (binding.pinHiddenInput.getText().length() == 1)
                            binding.digit1.setText("");

                        // Dropping the last character fires onTextChanged with the shorter text,
                        // which clears the boxes after it again, and the cursor is then put back
                        // at the end. Returning true consumes the event, so the field does not
                        // also delete a character itself; on an empty field the press is consumed
                        // with no change.
                        if (binding.pinHiddenInput.length() > 0) {
                            binding.pinHiddenInput.setText(binding.pinHiddenInput.getText().subSequence(0, binding.pinHiddenInput.length() - 1));
                            binding.pinHiddenInput.setSelection(binding.pinHiddenInput.length());
                        }

                        return true;
                    }

                    break;

                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * The field's window token is used, so any field in this window can close the keyboard; null
     * is ignored.
     */
    public void hideKeyboard(final EditText editText) {

        if (editText == null)
            return;

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * The input method is asked to show the keyboard for the given field, with flags 0; null is
     * ignored.
     */
    public void showKeyboard(final EditText editText) {
        if (editText == null)
            return;

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Only the box at the new last position is written, and the boxes after it are cleared;
        // boxes before it keep what earlier changes put there. Typing "4" then "7" first sets
        // digit1 to 4 and clears the rest, then sets digit2 to 7 and clears digit3 to digit6.
        if (charSequence.length() == 0) {
            binding.digit1.setText("");
            binding.digit2.setText("");
            binding.digit3.setText("");
            binding.digit4.setText("");
            binding.digit5.setText("");
            binding.digit6.setText("");
        } else if (charSequence.length() == 1) {
            binding.digit1.setText("" + charSequence.charAt(0));
            binding.digit2.setText("");
            binding.digit3.setText("");
            binding.digit4.setText("");
            binding.digit5.setText("");
            binding.digit6.setText("");
        } else if (charSequence.length() == 2) {
            binding.digit2.setText("" + charSequence.charAt(1));
            binding.digit3.setText("");
            binding.digit4.setText("");
            binding.digit5.setText("");
            binding.digit6.setText("");
        } else if (charSequence.length() == 3) {
            binding.digit3.setText("" + charSequence.charAt(2));
            binding.digit4.setText("");
            binding.digit5.setText("");
            binding.digit6.setText("");
        } else if (charSequence.length() == 4) {
            binding.digit4.setText("" + charSequence.charAt(3));
            binding.digit5.setText("");
            binding.digit6.setText("");
        } else if (charSequence.length() == 5) {
            binding.digit5.setText("" + charSequence.charAt(4));
            binding.digit6.setText("");
        } else if (charSequence.length() == 6) {
            // The sixth character fills the last box and closes the keyboard. Text longer than six
            // matches no branch, so the boxes stay as they were.
            binding.digit6.setText("" + charSequence.charAt(5));
            hideKeyboard(binding.digit6);
        }

        // The button state is re-evaluated on every change, so it follows the hidden field's
        // length as it grows and shrinks.
        updateSubmitButton(charSequence.toString().trim());
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * Reports by log and toast that a code was sent; the screen itself does not change.
     */
    @Override
    public void onRefresh() {
        Log.i("INFORMATION", "OTP Trigger successful");
        showToast(OTPActivity.this, "OTP send successful");

    }

    /**
     * Goes back to the username login screen with the same username and finishes this one, so
     * pressing back does not return here.
     */
    @Override
    public void onRetry() {
        Intent intent = new Intent(OTPActivity.this, LoginUsernameActivity.class);
        intent.putExtra("username", username);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }
}
