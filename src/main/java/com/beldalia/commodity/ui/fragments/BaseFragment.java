package com.beldalia.commodity.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.db.TradeDbHelper;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.LoginUsernameActivity;
import com.beldalia.commodity.utils.InputValidator;

import dmax.dialog.SpotsDialog;

/**
 * This class is base for all the fragments .It has some properties common for all fragments.
 */
public class BaseFragment extends Fragment {
    SpotsDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pager sets the visible hint before the page is resumed, so the first showing of a
        // page reaches onFragmentVisible from here; later showings come from setUserVisibleHint.
        if (getUserVisibleHint()) {
            onFragmentVisible();
        }
    }

    /**
     * Called when the fragment is shown to the user. Subclasses load their data here.
     */
    public void onFragmentVisible() {
    }

    public AlertDialog.Builder buildAlertDialog(String title, String message, boolean cancelable) {
        return new AlertDialog.Builder(getActivity(), R.style.AppTheme_AlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
    }

    /**
     * The context is only null-checked, and the dialog itself is built on getActivity().
     */
    public void showProgress(Context context, String message, boolean cancelable) {
        try {
            if (context != null && isAdded()) {
                // The dialog is reused until hideProgress clears it, so a new message appears only
                // after the previous dialog was hidden.
                if (progressDialog == null) {
                    progressDialog = new SpotsDialog(getActivity(), message, R.style.SpotCustomDialog);
                }
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } catch (Exception e) {
            // Failures to show are swallowed, so a progress call never throws to its caller.
            e.printStackTrace();
        }
    }

    /**
     * To enable or disable progress dialog.
     **/
    public void toggleProgress(Context context, boolean isProgressEnable, String message) {
        // Does nothing unless isAdded() holds, for both showing and hiding.
        if (isAdded()) {
            if (isProgressEnable) {
                showProgress(context, message, false);
            } else {
                hideProgress(context);
            }
        }
    }

    /**
     * Show dialog with the message (or a default error) and, if asked, finish the activity after pressing ok button.
     **/
    public void showDialogMessage(String message, final boolean isExit) {
        // The caller's message is shown only when InputValidator.isValidCredential accepts it.
        // Otherwise default_error is shown instead.
        boolean isValidCredential = InputValidator.isValidCredential(message);
        AlertDialog.Builder alertDialog = null;
        String positiveTitle = null;
        // This stays null when isExit is false, so OK only closes the dialog and the activity
        // stays open.
        DialogInterface.OnClickListener alertOnPositiveButton = null;
        if (isValidCredential) {
            alertDialog = buildAlertDialog(null, message, false);
            positiveTitle = getString(R.string.ok);
            if (isExit) {
                alertOnPositiveButton = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        getActivity().finish();
                    }
                };
            }
        } else {
            alertDialog = buildAlertDialog(null, getString(R.string.default_error), false);
            positiveTitle = getString(R.string.ok);
            if (isExit) {
                alertOnPositiveButton = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        getActivity().finish();
                    }
                };
            }
        }
        alertDialog
                .setPositiveButton(positiveTitle, alertOnPositiveButton)
                .show();
    }

    public void showError(String message) {
        // Skipped when getActivity() is null or isAdded() is false, so an error raised after the host is gone
        // shows nothing.
        if (getActivity() != null && isAdded()) {
            showDialogMessage(message, false);
        }
    }

    public void hideProgress(Context context) {
        try {
            if (context != null && progressDialog != null) {
                if (isAdded() && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Cleared even when the dialog was not dismissed, so the next showProgress builds
                // a new dialog with its own message.
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To display toast to the user.
     **/
    public void showToast(String message) {
        try {
            if (isAdded() && getActivity() != null) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To clear user session.
     **/
    public void logout() {
        // Local tables and stored user data are cleared before the login screen starts, so it
        // opens with no session left.
        TradeDbHelper tradeDbHelper = new TradeDbHelper(CommodityApp.getInstance());
        tradeDbHelper.clearAllTables();
        PreferenceUtils.clearUserData(CommodityApp.getInstance());
        Intent intent = new Intent(CommodityApp.getInstance(), LoginUsernameActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TASK works only together with NEW_TASK. The login activity becomes the root of a
        // fresh task, and Back cannot return to the old screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ActivityCompat.finishAffinity(getActivity());
        startActivity(intent);
        getActivity().finish();
    }
}
