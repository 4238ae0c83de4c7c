/*
 * Shared base for the app's activities, holding UI helpers that subclasses call. A single progress
 * dialog is kept in progressDialog; showProgress creates it when needed, dismissProgress clears
 * it, and toggleProgress switches between the two. Alerts are built through createAlertBuilder and
 * used by showErrorDialog and showError. Other helpers replace fragments and style the toolbar and
 * status bar. saveUserAndNavigate writes a logged-in user to preferences, syncs the push
 * registration id and opens HomeActivity. Its showError and toggleProgress match the BaseView
 * signatures, so subclasses that implement a view interface inherit both methods.
 */
package com.beldalia.commodity.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.service.MyFirebaseMessagingService;
import com.beldalia.commodity.ui.model.User;
import com.beldalia.commodity.utils.InputValidator;

import dmax.dialog.SpotsDialog;

public class BaseActivity extends AppCompatActivity {

    /**
     * The one progress dialog for this activity. It is null until showProgress first runs and null
     * again after dismissProgress, so the next show builds a fresh dialog.
     */
    SpotsDialog progressDialog;

    public Uri deepLinkUri = null;

    AlertDialog alertDialogBuilder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Every alert here uses the AppTheme_AlertDialog style; the caller adds buttons and calls
     * show.
     */
    public AlertDialog.Builder createAlertBuilder(String title, String message, boolean cancelable) {
        return new AlertDialog.Builder(this, R.style.AppTheme_AlertDialog).setTitle(title).setMessage(message).setCancelable(cancelable);
    }

    /**
     * Add a new fragment to the activity
     *
     * @param fragment fragment
     */
    public void addFragment(int containerId, Fragment fragment) {
        addFragment(containerId, fragment, null);
    }

    /**
     * Add a new fragment to the activity with data, in place of any fragment the container holds
     * (such as the one restored when the activity is recreated)
     *
     * @param fragment fragment
     * @param data     fragment data
     */
    public void addFragment(int containerId, Fragment fragment, Bundle data) {
        if (data != null)
            fragment.setArguments(data);
        // commit schedules the transaction rather than running it at once, so the fragment is
        // attached on a later pass of the main thread.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * A showing dialog is always dismissed, whatever context is passed, so it never outlives this
     * activity.
     */
    public void dismissProgress(Context context) {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Clearing the field, not just hiding the dialog, lets the next showProgress build
                // a dialog that carries its new title.
                progressDialog = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showToast(Context context, String message) {
        try {
            // The cast means a context that is not an Activity throws ClassCastException, which
            // the catch swallows, so no toast appears.
            if (context != null && !((Activity) context).isFinishing()) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showProgress(Context context, String title, boolean cancelable) {
        try {
            // The title only takes effect when the dialog is built. A second showProgress with
            // another title, while the field is still set, reuses the old dialog and its old
            // title.
            if (progressDialog == null) {
                // The dialog is tied to this activity whatever context is passed; the context is
                // only checked for null and for finishing.
                progressDialog = new SpotsDialog(this, title, R.style.SpotCustomDialog);
            }
            if (context != null) {
                // The dialog is not shown on a finishing activity. A dialog that is already
                // showing is left as it is, so repeated calls do nothing extra.
                if (!((Activity) context).isFinishing() && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void toggleProgress(Context context, boolean show, String message) {
        // Progress shown through this path is never cancelable, and message becomes the dialog
        // title.
        if (show) {
            showProgress(context, message, false);
        } else {
            dismissProgress(context);
        }
    }

    /**
     * textColor is a color resource id, resolved through ContextCompat.getColor. Every TextView
     * child of the toolbar gets the semibold font from assets/fonts and that color.
     */
    public void setupToolbar(Toolbar toolbar, int textColor) {
        setSupportActionBar(toolbar);
        getSupportActionBar().show();
        setTitle("");
        // load title font
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            final View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                final TextView textView = (TextView) child;
                // The typeface is loaded from assets again for each TextView found.
                textView.setTypeface(Typeface.createFromAsset(getAssets(),
                        "fonts/" + getString(R.string.font_sans_semibold)));
                textView.setTextColor(ContextCompat.getColor(this, textColor));
            }
        }
    }

    public void saveUserAndNavigate(User user) {
        // finally save the user data and navigate
        PreferenceUtils.setLoginStatus(this, true);
        PreferenceUtils.setUserId(this, user.getId());
        PreferenceUtils.setUsername(this, user.getUsername());
        PreferenceUtils.setUserName(this, user.getName());
        PreferenceUtils.setUserEmail(this, user.getEmail());
        PreferenceUtils.setUserPhone(this, user.getPhone());
        PreferenceUtils.setCompanyName(this, user.getCompanyName());
        PreferenceUtils.setBranchEnabled(this, false);

        // check for a saved FCM token
        PreferenceUtils.setShareFirstTime(this, true);
        // A token already stored on the device wins over the one on the user: it is sent for this
        // username and kept. The user's own registration id is saved only when none is stored.
        String registrationId = PreferenceUtils.getRegistrationId(this);
        if (CommodityApp.isNullOrEmpty(registrationId)) {
            // save the registration id from user object if any
            PreferenceUtils.setRegistrationId(this, user.getRegistrationId());
        } else {
            // send a fcm token refresh event
            MyFirebaseMessagingService.sendRegistrationId(user.getUsername(), registrationId);
            PreferenceUtils.setRegistrationId(this, registrationId);
        }

        // change to Dashboard
        Intent intent = new Intent(BaseActivity.this,
                HomeActivity.class);

        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_left);
        // finish removes this activity, so Back from HomeActivity does not return to it.
        finish();
    }

    public void showErrorDialog(String message, boolean finishOnClose) {
        try {
            // A message is shown only when InputValidator.isValidCredential accepts it; any other
            // message is replaced by the default_error string.
            if (InputValidator.isValidCredential(message)) {
                createAlertBuilder(null, message, false)
                        .setPositiveButton(this.getString(R.string.ok),
                                finishOnClose ? new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                } : null).show();
            } else {
                createAlertBuilder(null, getString(R.string.default_error), false)
                        .setPositiveButton(this.getString(R.string.ok),
                                finishOnClose ? new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                } : null).show();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Show an error alert with message and ok button
     *
     * @param errorMessage error message
     */
    public void showError(String errorMessage) {
        showErrorDialog(errorMessage, false);
    }

    public void setupDefaultToolbar(Toolbar toolbar) {
        setupToolbar(toolbar, R.color.colorPrimaryDark);
        // setupToolbar has already set this toolbar as the action bar, so this call repeats that
        // after styling.
        setSupportActionBar(toolbar);
    }

    /**
     * color is a resolved color value, not a resource id, and below Lollipop the call does
     * nothing.
     */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }
}
