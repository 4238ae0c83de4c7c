package com.beldalia.commodity.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.a_2;
import android.support.v4.app.h;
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
public class BaseFragment extends h {
    SpotsDialog progressDialog;

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.a(inflater, container, savedInstanceState);
    }

    public AlertDialog.Builder buildAlertDialog(String title, String message, boolean cancelable) {
        return new AlertDialog.Builder(s(), R.style.AppTheme_AlertDialog)
                .a(title)
                .b(message)
                .a(cancelable);
    }

    /**
     * The context is only null-checked, and the dialog itself is built on s().
     */
    public void showProgress(Context context, String message, boolean cancelable) {
        try {
            if (context != null && y()) {
                // The dialog is reused until hideProgress clears it, so a new message appears only
                // after the previous dialog was hidden.
                if (progressDialog == null) {
                    progressDialog = new SpotsDialog(s(), message, R.style.SpotCustomDialog);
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
        // Does nothing unless y() holds, for both showing and hiding.
        if (y()) {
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
            positiveTitle = a(R.string.ok);
            if (isExit) {
                alertOnPositiveButton = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        s().finish();
                    }
                };
            }
        } else {
            alertDialog = buildAlertDialog(null, a(R.string.default_error), false);
            positiveTitle = a(R.string.ok);
            if (isExit) {
                alertOnPositiveButton = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        s().finish();
                    }
                };
            }
        }
        alertDialog
                .a(positiveTitle, alertOnPositiveButton)
                .c();
    }

    public void showError(String message) {
        // Skipped when s() is null or y() is false, so an error raised after the host is gone
        // shows nothing.
        if (s() != null && y()) {
            showDialogMessage(message, false);
        }
    }

    public void hideProgress(Context context) {
        try {
            if (context != null && progressDialog != null) {
                if (y() && progressDialog.isShowing()) {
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
            if (y() && s() != null) {
                Toast.makeText(s(), message, Toast.LENGTH_SHORT).show();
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
        a_2.a(s());
        a(intent);
        s().finish();
    }
}
