/*
 * Drives the login, code login, password reset, sign-up, logout and messaging-token flows through
 * the app's own screens against the server from AppDriver.server(). Each test idles first and then
 * calls server(), and creates its users with AppDriver.register before touching any screen.
 * Helpers fill the login form, wait for an alert by its message and press its positive button,
 * search the view tree for a text, and read a user's registration id from the server's /users
 * listing. After each click that changes screens, next or nextScreen gives the screen that
 * follows.
 */
package com.beldalia.commodity.jobs;

import static com.beldalia.commodity.AppDriver.app;
import static com.beldalia.commodity.AppDriver.binding;
import static com.beldalia.commodity.AppDriver.launch;
import static com.beldalia.commodity.AppDriver.next;
import static com.beldalia.commodity.AppDriver.nextScreen;
import static com.beldalia.commodity.AppDriver.server;
import static com.beldalia.commodity.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldalia.commodity.AppDriver;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.binding.AbstractLoginBinding;
import com.beldalia.commodity.binding.AbstractLoginUsernameBinding;
import com.beldalia.commodity.binding.AbstractOtpBinding2;
import com.beldalia.commodity.binding.AbstractSecondaryOtpBinding;
import com.beldalia.commodity.binding.ActivityForgotPasswordBinding;
import com.beldalia.commodity.binding.HomeActivityBinding;
import com.beldalia.commodity.binding.RegisterActivityBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.service.MyFirebaseMessagingService;
import com.beldalia.commodity.ui.activities.DakshOTPActivity;
import com.beldalia.commodity.ui.activities.ForgotPasswordActivity;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.activities.LoginActivity;
import com.beldalia.commodity.ui.activities.LoginUsernameActivity;
import com.beldalia.commodity.ui.activities.OTPActivity;
import com.beldalia.commodity.ui.activities.RegisterActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** The app's start work runs first; server() then gives the test empty preferences. */
    @Before
    public void freshDevice() {
        AppDriver.idle();
        server();
    }

    /**
     * Each test user gets a display name made of a fixed first name and the number itself, which
     * the login tests read back from preferences.
     */
    private static void register(String mobile, String password) {
        AppDriver.register(mobile, "Ravi " + mobile, "Ravi Cotton", password);
    }

    /**
     * Reads the standard message view of the newest dialog; with no dialog shown this throws, so
     * callers check for one first.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Waits for an alert with the message, then closes it with OK (or Yes). */
    private static void answerDialog(String message) {
        // The null and isShowing checks come first, and the && stops before dialogMessage is
        // reached when no dialog is showing.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(dialogMessage()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the click runs whatever the button's handler posted, such as closing the
        // screen that showed the alert.
        AppDriver.idle();
    }

    /** Logs in from the launcher with number and password; returns Home. */
    private static Activity logIn(String mobile, String password) {
        // With nobody logged in the launcher gives the username screen, as
        // launchRoutesByLoginState checks; nextScreen then waits for the screen the click leads
        // to.
        AbstractLoginUsernameBinding form = binding(launch(null));
        form.usernameInput.setText(mobile);
        form.passwordInput.setText(password);
        form.nextText.performClick();
        return nextScreen();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly, or null
     * if there is none; the loop also tests instanceof, so a leaf view is never cast to ViewGroup.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** The registration id the server holds for the user with this number. */
    private static String registrationIdOf(String mobile) {
        // Reads the whole /users response as one token (the \A delimiter) and scans the users
        // array for that phone. No such user, or one with no registrationId, gives null; an
        // IOException fails the test as an AssertionError.
        try (Scanner in = new Scanner(new URL("http://127.0.0.1:" + server().getPort() + "/users").openStream(), "UTF-8")) {
            for (JsonElement user : new Gson().fromJson(in.useDelimiter("\\A").next(), JsonObject.class).getAsJsonArray("users")) {
                JsonObject u = user.getAsJsonObject();
                if (u.has("phone") && mobile.equals(u.get("phone").getAsString()))
                    return u.has("registrationId") ? u.get("registrationId").getAsString() : null;
            }
            return null;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void launchRoutesByLoginState() {
        // Nobody logged in opens the username screen; after a password login the same launch goes
        // straight to Home.
        assertTrue(launch(null) instanceof LoginUsernameActivity);
        register("5550600001", "cotton1");
        logIn("5550600001", "cotton1");
        assertTrue(launch(null) instanceof HomeActivity);
    }

    @Test
    public void logInWithPassword() {
        register("5550600002", "cotton1");
        Activity login = launch(null);
        AbstractLoginUsernameBinding form = binding(login);
        form.usernameInput.setText("5550600002");
        form.passwordInput.setText("wrong1");
        form.nextText.performClick();
        // A wrong password brings the server's message in an alert and leaves the same form open,
        // so the second try reuses its fields.
        answerDialog("wrong username or password");
        form.passwordInput.setText("cotton1");
        form.nextText.performClick();
        assertTrue(nextScreen() instanceof HomeActivity);
        assertEquals("Ravi 5550600002", PreferenceUtils.getUserName(app()));
        // A password login saves the name from the server and the login type PASSWORD.
        assertEquals("PASSWORD", PreferenceUtils.getLoginType(app()));
    }

    @Test
    public void logInWithCodeLastsOneLaunch() {
        register("5550600003", "cotton1");
        Activity login = launch(null);
        // Code login goes through its own mobile number screen, reached from the login button.
        login.findViewById(com.beldalia.R.id.login).performClick();
        Activity mobile = next();
        assertTrue(mobile instanceof LoginActivity);
        ((AbstractLoginBinding) binding(mobile)).usernameInput.setText("5550600003");
        mobile.findViewById(com.beldalia.R.id.btn_submit).performClick();
        Activity otp = nextScreen();
        assertTrue(otp instanceof DakshOTPActivity);
        AbstractSecondaryOtpBinding code = binding(otp);
        String sent = server().lastCode("5550600003");
        // Picks a code sure to be wrong: 111111 when the sent code happens to be 000000, else
        // 000000.
        code.pinHiddenInput.setText(sent.equals("000000") ? "111111" : "000000");
        code.submitButton.performClick();
        answerDialog("wrong code");
        code.pinHiddenInput.setText(sent);
        code.submitButton.performClick();
        assertTrue(nextScreen() instanceof HomeActivity);
        assertEquals("Ravi 5550600003", PreferenceUtils.getUserName(app()));
        // as clearOtpState says, such a session ends at the next launch
        assertTrue(launch(null) instanceof LoginUsernameActivity);
        // The next launch also clears the saved login status.
        assertFalse(PreferenceUtils.getLoginStatus(app()));
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() {
        register("5550600004", "cotton1");
        ((AbstractLoginUsernameBinding) binding(launch(null))).forgotText.performClick();
        Activity forgot = next();
        assertTrue(forgot instanceof ForgotPasswordActivity);
        ActivityForgotPasswordBinding form = binding(forgot);
        form.emailAddress.setText("5550600999");
        form.buttonSend.performClick();
        // An unknown number gets the server's refusal and the screen stays open; a known one
        // closes the screen once its alert is answered.
        answerDialog("number not registered");
        assertFalse(forgot.isFinishing());
        form.emailAddress.setText("5550600004");
        form.buttonSend.performClick();
        answerDialog("a new password was sent by SMS");
        assertTrue(forgot.isFinishing());
        // The new password is the last code the server sent to that number, so logging in with it
        // reaches Home.
        assertTrue(logIn("5550600004", server().lastCode("5550600004")) instanceof HomeActivity);
    }

    @Test
    public void signUpVerifyAndLogIn() {
        // This number is registered first so that the form can be sent with a number already
        // taken; 5550600006 is the new one.
        register("5550600005", "cotton1");
        ((AbstractLoginUsernameBinding) binding(launch(null))).signupText.performClick();
        Activity register = next();
        assertTrue(register instanceof RegisterActivity);
        RegisterActivityBinding form = binding(register);
        form.phoneEdit.setText("55506");
        // A five-digit number still leaves submit enabled; the length is checked only on click,
        // which shows a toast and sends nothing.
        assertTrue(form.submitButton.isEnabled());
        form.passwordEdit.setText("cotton1");
        form.nameEdit.setText("Meena");
        form.emailEdit.setText("meena06@example.com");
        form.referralEdit.setText("Meena Cotton");
        form.submitButton.performClick();
        assertEquals(register.getString(com.beldalia.R.string.valid_mobile_error), ShadowToast.getTextOfLatestToast());
        // a number already registered brings the form back, and no code is sent
        form.phoneEdit.setText("5550600005");
        form.submitButton.performClick();
        answerDialog("number is already registered");
        assertTrue(form.formLayout.getVisibility() == View.VISIBLE && form.progressLayout.getVisibility() == View.GONE);
        // No activity is queued to start, so the code screen was not opened.
        assertEquals(null, shadowOf(app()).peekNextStartedActivity());
        form.phoneEdit.setText("5550600006");
        form.submitButton.performClick();
        Activity otp = nextScreen();
        assertTrue(otp instanceof OTPActivity);
        // The code reaches the server in the background, so the test waits for it before reading
        // it.
        until(() -> server().lastCode("5550600006") != null);
        AbstractOtpBinding2 code = binding(otp);
        String first = server().lastCode("5550600006");
        code.resendText.performClick();
        // Resend replaces the code; the test waits until the server's last code differs, and the
        // first code is then refused as wrong.
        until(() -> !first.equals(server().lastCode("5550600006")));
        code.pinHiddenInput.setText(first);
        code.submitButton.performClick();
        answerDialog("wrong code");
        code.pinHiddenInput.setText(server().lastCode("5550600006"));
        code.submitButton.performClick();
        Activity login = nextScreen();
        assertTrue(login instanceof LoginUsernameActivity);
        AbstractLoginUsernameBinding loginForm = binding(login);
        // After the code is accepted, the login screen opens with the new number filled in, and
        // the login that follows loads the name, email and company given at sign-up into
        // preferences.
        assertEquals("5550600006", loginForm.usernameInput.getText().toString());
        loginForm.passwordInput.setText("cotton1");
        loginForm.nextText.performClick();
        assertTrue(nextScreen() instanceof HomeActivity);
        assertEquals("Meena", PreferenceUtils.getUserName(app()));
        assertEquals("meena06@example.com", PreferenceUtils.getUserEmail(app()));
        assertEquals("Meena Cotton", PreferenceUtils.getCompanyName(app()));
    }

    @Test
    public void refusedSignUpGivesTheFormBack() {
        register("5550600008", "cotton1");
        ((AbstractLoginUsernameBinding) binding(launch(null))).signupText.performClick();
        RegisterActivityBinding form = binding(next());
        form.phoneEdit.setText("5550600009");
        form.passwordEdit.setText("cotton1");
        form.emailEdit.setText("5550600008@example.com");
        form.submitButton.performClick();
        // The phone number is new, yet the server refuses the sign-up with an already registered
        // alert; the form then shows again and the progress view hides.
        answerDialog("already registered");
        assertEquals(View.VISIBLE, form.formLayout.getVisibility());
        assertEquals(View.GONE, form.progressLayout.getVisibility());
    }

    @Test
    public void logOut() {
        register("5550600007", "cotton1");
        Activity home = logIn("5550600007", "cotton1");
        ((HomeActivityBinding) binding(home)).navigationBinding.menuButton.performClick();
        // Idling lets the side menu open and its list lay out before the rows are searched.
        AppDriver.idle();
        // the menu is scrolled to its last row, as a person would
        RecyclerView list = home.findViewById(com.beldalia.R.id.side_menu).findViewById(com.beldalia.R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.idle();
        // The Logout text view may not hold the click listener itself, so the search climbs its
        // parents to the first view that has one.
        View row = viewWithText(list, "Logout");
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        answerDialog(home.getString(com.beldalia.R.string.logout_message));
        assertTrue(nextScreen() instanceof LoginUsernameActivity);
        // Logout clears the login status and empties the user id, and a later launch stays on the
        // login screen.
        assertFalse(PreferenceUtils.getLoginStatus(app()));
        assertEquals("", PreferenceUtils.getUserId(app()));
        assertTrue(launch(null) instanceof LoginUsernameActivity);
    }

    @Test
    public void tokenReachesTheServerForTheUser() throws Exception {
        register("5550600008", "cotton1");
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // Robolectric creates the messaging service so onNewToken can be called on it directly.
        MyFirebaseMessagingService messaging = Robolectric.setupService(MyFirebaseMessagingService.class);
        // the token comes before anyone logs in: it is kept, and sent at login
        messaging.onNewToken(token);
        logIn("5550600008", "cotton1");
        // The token goes to the server in the background, so the test polls /users until the
        // user's registration id matches.
        until(() -> token.equals(registrationIdOf("5550600008")));
        // a new token for the logged-in user
        messaging.onNewToken("5550600008-refreshed");
        // A token that changes while the user is logged in replaces the one the server holds.
        until(() -> "5550600008-refreshed".equals(registrationIdOf("5550600008")));
    }

    @Test
    public void appStartSendsTheTokenOfASavedUser() throws Exception {
        register("5550600009", "cotton1");
        logIn("5550600009", "cotton1");
        // A password login alone sends no token: the server holds no registration id yet.
        assertEquals(null, registrationIdOf("5550600009"));
        // the app's process starts again: the device's token goes out for the saved user
        CommodityApp.getInstance().onCreate();
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        // Polls until the token sent at application start reaches the saved user's record.
        until(() -> token.equals(registrationIdOf("5550600009")));
    }
}
