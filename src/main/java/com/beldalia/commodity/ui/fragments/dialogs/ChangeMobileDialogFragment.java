/*
 * Changes the user's mobile number in two steps: the first card takes the new number and sends an
 * OTP, and the second takes the code and verifies it. Two presenters do the requests and report
 * back to this dialog through the LogoutView and ErrorView callbacks. onLogout stores the number
 * and switches to the verification card, and onRetry closes the dialog. Closing from the close
 * button or from onRetry goes through dismissDialog, which tells the target fragment through
 * Callback.
 */
package com.beldalia.commodity.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.beldalia.R;
import com.beldalia.commodity.binding.AbstractOtpBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.presenter.ChangeMobilePresenter;
import com.beldalia.commodity.ui.presenter.VerifyMobilePresenter;
import com.beldalia.commodity.ui.view.ErrorView;
import com.beldalia.commodity.ui.view.LogoutView;
import com.beldalia.commodity.utils.NumberFormatter;

public class ChangeMobileDialogFragment extends BaseDialogFragment implements LogoutView, ErrorView {

    AbstractOtpBinding binding;
    ChangeMobilePresenter otpSender;
    VerifyMobilePresenter otpVerifier;

    /**
     * Must be implemented by the target fragment; it is notified each time this dialog closes
     * through dismissDialog.
     */
    public interface Callback {
        void onMobileUpdated();
    }

    private void dismissDialog() {
        Callback callback;

        try {

            // A target of the wrong type is logged and the exception rethrown. With no target, the
            // cast yields null, nothing is notified and the dialog stays open.
            callback = (Callback) getTargetFragment();
        } catch (ClassCastException e) {
            Log.e(getClass().getSimpleName(), "Callback of this class must be implemented by target fragment!", e);
            throw e;
        }

        if (callback != null) {
            callback.onMobileUpdated();
            dismiss();
        }
    }

    /**
     * Left empty, so presenter progress calls show no spinner in this dialog.
     */
    @Override
    public void toggleProgress(Context context, boolean b, String message) {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Dialog);
    }

    /**
     * Stores the typed number as both phone and username, then swaps the primary card for the
     * verification card. After this, onClick reads the new number as username, so verifyMobile
     * receives it.
     */
    @Override
    public void onLogout() {
        String mobile_number = binding.inputFirst.getText().toString().trim();
        PreferenceUtils.setUserPhone(getContext(), mobile_number);
        PreferenceUtils.setUsername(getContext(), mobile_number);

        binding.cardPrimary.setVisibility(View.GONE);
        binding.layoutFirst.setVisibility(View.VISIBLE);
        binding.cardSecondary.setVisibility(View.VISIBLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_dialog_change_mobile, null, false);
        binding.setViewModel(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());
        return builder.create();
    }

    @Override
    public void onRetry() {
        dismissDialog();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenters are created here, once the activity exists, and both report to this
        // dialog; onClick relies on them already being set.
        otpSender = new ChangeMobilePresenter();
        otpSender.setView(this);
        otpVerifier = new VerifyMobilePresenter();
        otpVerifier.setView(this);

        new AlertDialog.Builder(getActivity()).setView(binding.getRoot());

    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int width = display.getWidth();

            getDialog().getWindow().setBackgroundDrawable(null);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(getDialog().getWindow().getAttributes());
            // Display width minus 70 pixels, centred, dimmed to 0.6, over a transparent window
            // background.
            layoutParams.width = width - 70;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.dimAmount = 0.6f;
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) layoutParams);
        }
    }

    public void onClick(View view) {
        NumberFormatter.hideKeyboard(getActivity());

        // Read again on every click: before onLogout it is the stored username, and afterwards it
        // is the new number.
        String username = PreferenceUtils.getUsername(getContext());

        switch (view.getId()) {
            case R.id.btn_send_otp:
                // The stored username is sent together with the newly typed number.
                otpSender.changeMobile(getContext(), username, binding.inputFirst.getText().toString().trim());
                break;
            case R.id.btn_verify:
                // Only the code from the second field is sent here; the first field's number is
                // not read again.
                otpVerifier.verifyMobile(getContext(), username, binding.inputSecond.getText().toString().trim());
                break;
            case R.id.close:
                dismissDialog();
                break;
        }
    }
}
