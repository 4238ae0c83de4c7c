/*
 * Base class for the app's dialog fragments, giving them a themed alert builder, a reusable
 * progress spinner, error alerts and toasts. The progress, error and toast helpers first check
 * that the fragment is attached. Calls that arrive after detach therefore do nothing instead of
 * reaching a missing activity.
 */
package com.beldalia.commodity.ui.fragments.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.beldalia.R;
import com.beldalia.commodity.utils.InputValidator;

import dmax.dialog.SpotsDialog;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Created lazily by showProgress and nulled by dismissProgress, so at most one spinner exists
     * per dialog.
     */
    SpotsDialog progressDialog;

    public AlertDialog.Builder createAlertBuilder(String title, String message, boolean isCancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_AlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(isCancelable);

        return builder;
    }

    public void showProgress(Context context, String message, boolean infinite) {
        try {
            if (context != null && isAdded()) {
                // An existing spinner is reused as is, so its first message stays. Calling
                // showProgress with "A" and then "B" still shows "A" unless dismissProgress ran in
                // between.
                if (progressDialog == null) {
                    progressDialog = new SpotsDialog(getActivity(), message, R.style.SpotCustomDialog);
                }

                if (!progressDialog.isShowing())
                    progressDialog.show();
            }
        } catch (Exception e) {
            // Failures while showing are printed and then swallowed, so a progress call never
            // throws to the caller.
            e.printStackTrace();
        }
    }

    public void toggleProgress(Context context, boolean b, String message) {
        try {
            // b picks between showing and dismissing the spinner.
            if (b) {
                showProgress(context, getString(R.string.loading), false);
            } else {
                dismissProgress(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAlert(String message, boolean finishOnClose) {
        AlertDialog.Builder builder;
        String okMessage;
        DialogInterface.OnClickListener onClick;

        // Messages that pass InputValidator.isValidCredential are shown as given; any other
        // message is replaced by the default error string.
        if (InputValidator.isValidCredential(message)) {
            builder = createAlertBuilder(null, message, false);

            okMessage = getString(R.string.ok);
            onClick = null;
            // With finishOnClose, the OK button also finishes the host activity; otherwise it only
            // closes the alert.
            if (finishOnClose) {
                onClick = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                };
            }
            builder.setPositiveButton(okMessage, onClick).show();

        } else {

            message = getString(R.string.default_error);
            builder = createAlertBuilder(null, message, false);

            okMessage = getString(R.string.ok);
            onClick = null;
            if (finishOnClose) {
                onClick = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getActivity().finish();
                    }
                };
            }
            builder.setPositiveButton(okMessage, onClick).show();
        }
    }

    public void showError(String message) {
        // showAlert builds on getActivity, so errors are shown only while the fragment is
        // attached.
        if (getActivity() != null && isAdded()) {
            showAlert(message, false);
        }
    }

    public void dismissProgress(Context context) {
        try {

            if (context != null && isAdded()) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // Dropping the reference makes the next showProgress build a fresh spinner
                    // with its new message.
                    progressDialog = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String message) {
        // The toast uses the host activity, so it is skipped once the fragment is detached.
        if (isAdded()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
