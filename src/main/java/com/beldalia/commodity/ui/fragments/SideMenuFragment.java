/*
 * Builds the navigation drawer menu and acts on its items. onActivityCreated() sets up the list
 * with a MenuAdapter whose flag comes from a whitelist check of the stored phone. It also hooks
 * the host's drawer so each opening hides the keyboard and redraws the menu. Taps arrive in
 * onMenuItemClick() keyed by the visible title and lead to a screen in OtherActivity, a feedback
 * email, a share sheet or a logout confirmation. The host must be a HomeActivity, since the drawer
 * and snackbar are reached through an unchecked cast.
 */
package com.beldalia.commodity.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.R;
import com.beldalia.commodity.adapter.MenuAdapter;
import com.beldalia.commodity.binding.SideMenuBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.activities.OtherActivity;
import com.beldalia.commodity.utils.NumberFormatter;
import com.beldalia.commodity.utils.PhoneWhitelist;

public class SideMenuFragment extends BaseFragment implements MenuAdapter.MenuItemListener {
    public SideMenuBinding sideMenuBinding;
    public MenuAdapter menuAdapter;
    /**
     * Holds whether the stored phone number passes PhoneWhitelist. It is computed once in
     * onActivityCreated() and handed to the adapter, and nothing in this class updates it
     * afterwards.
     */
    public boolean loggedIn = false;

    /**
     * Sends an ACTION_SEND intent with a fixed recipient, subject and body through a chooser. When
     * no app can take it, the ActivityNotFoundException becomes a snackbar instead of a crash.
     */
    private void sendFeedbackEmail() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
            intent.putExtra(Intent.EXTRA_TEXT, "via MarketMate app");
            //need this to prompts email client only
            intent.setType("message/rfc822");
            this.startActivity(Intent.createChooser(intent, "Send Email"));

        } catch (ActivityNotFoundException e) {
            getHomeActivity().showSnackbar(getResources().getString(R.string.dont_have_application), null, null);
        }
    }

    /**
     * Uses the same fallback as the feedback email: with no receiving app, the snackbar replaces
     * the share sheet. The subject is set empty and the chooser title is the app name.
     */
    private void shareApp() {

        try {
            // builds the plain text share intent and opens a chooser
            ShareCompat.IntentBuilder.from(getActivity())
                    .setType("text/plain")
                    .setText((CharSequence) ("Download MarketMate today : all your calculators, trades & market data in a single place. Use \n " + "https://play.google.com/store/apps/details?id=com.beldalia"))
                    .setSubject("")
                    .setChooserTitle((CharSequence) getResources().getString(R.string.app_name))
                    .startChooser();
        } catch (ActivityNotFoundException e) {
            getHomeActivity().showSnackbar(getResources().getString(R.string.dont_have_application), null, null);
        }
    }


    /**
     * All five screen items start OtherActivity and differ only in the string put under the
     * "Screen" extra. A slide transition is requested on the host.
     */
    private void openScreen(String screen) {
        Intent intent = new Intent(getActivity(), OtherActivity.class);
        intent.putExtra("Screen", screen);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        startActivity(intent);
    }


    /**
     * The cast is unchecked, so this throws ClassCastException if getActivity() is not a HomeActivity. The
     * other fragments check the type and return null instead.
     */
    private HomeActivity getHomeActivity() {
        return ((HomeActivity) getActivity());
    }

    /**
     * Confirms the logout operation
     */
    private void confirmLogout() {
        // The dialog is not cancelable, so back or an outside tap does not close it. Only the
        // positive button runs logout(), after dismissing the dialog, and the negative button just
        // cancels.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.logout_message)).setCancelable(false).setPositiveButton(getResources().getString(R.string.yes_), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        logout();
                    }
                }
        ).setNegativeButton(getResources().getString(R.string.no_), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        android.support.v7.app.AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        sideMenuBinding = android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.fragment_side_menu, container, false);

        sideMenuBinding.setFragment(this);
        return sideMenuBinding.getRoot();
    }

    /**
     * Dispatch matches the exact title text with String.equals, so a renamed or translated title
     * falls through and does nothing, and position is unused. A null title would throw
     * NullPointerException at the switch.
     */
    @Override
    public void onMenuItemClick(int position, String title) {
        switch (title) {
            case "Survey Results":
                openScreen("survey_results");
                break;
            case "Dashboard":
                openScreen("dashboard");
                break;
            case "Share Poll Prices":
                openScreen("share_poll_prices");
                break;
            case "About Us":
                openScreen("about_us");
                break;
            case "My Profile":
                openScreen("my_profile");
                break;

            case "Feedback":
                sendFeedbackEmail();
                break;

            case "Share":
                shareApp();
                break;

            case "Logout":
                confirmLogout();
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        sideMenuBinding.menuList.setLayoutManager(layoutManager);

        // The stored phone is checked against PhoneWhitelist here, and the result decides how the
        // adapter is built.
        loggedIn = PhoneWhitelist.isWhitelisted(PreferenceUtils.getUserPhone(getActivity()));
        menuAdapter = new MenuAdapter(getActivity(), getActivity().getSupportFragmentManager(), this, loggedIn);
        sideMenuBinding.menuList.setAdapter(menuAdapter);
        // With no change animation, the full notifyDataSetChanged() on each drawer opening redraws
        // rows without a cross-fade.
        sideMenuBinding.menuList.getItemAnimator().setChangeDuration(0L);

        // Adds a listener to the host's drawer, which is reached through the unchecked cast. Only
        // the opened event is used: it closes the soft keyboard and rebinds every row with
        // whatever the adapter reads at that moment.
        getHomeActivity().getDrawerLayout().addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                NumberFormatter.hideKeyboard(getActivity());
                menuAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }
        });

        // The footer shows the app name and version string resources followed by a fixed suffix.
        sideMenuBinding.footerText.setText(getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.app_version) + ": " + "2.0");
    }

}
