/*
 * Robolectric tests that drive the home screen as a user would, by clicking bottom tabs, drawer
 * titles and dialog buttons, then checking the views, preferences and server replies that follow.
 * Most tests register a phone and log in through the launch screen; one writes saved login
 * preferences instead, and one starts OtherActivity directly. Shared helpers find a shown view by
 * its text and click its nearest clickable ancestor, draw frames so the drawer slide advances, and
 * read the latest dialog or snackbar. Drawer titles open OtherActivity, and tests read the
 * fragment in its container through its binding or its WebView shadow.
 */
package com.beldalia.commodity.jobs;

import static com.beldalia.commodity.AppDriver.binding;
import static com.beldalia.commodity.AppDriver.idle;
import static com.beldalia.commodity.AppDriver.launch;
import static com.beldalia.commodity.AppDriver.next;
import static com.beldalia.commodity.AppDriver.post;
import static com.beldalia.commodity.AppDriver.server;
import static com.beldalia.commodity.AppDriver.texts;
import static com.beldalia.commodity.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.AppDriver;
import com.beldalia.commodity.binding.AbstractLoginUsernameBinding;
import com.beldalia.commodity.binding.HomeActivityBinding;
import com.beldalia.commodity.binding.SyncFormBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.activities.OtherActivity;
import com.beldalia.commodity.ui.fragments.CalculatorFragment;
import com.beldalia.commodity.ui.fragments.ConverterFragment;
import com.beldalia.commodity.ui.fragments.ExchangeFragment;
import com.beldalia.commodity.ui.fragments.SurveysFragment;
import com.beldalia.commodity.ui.fragments.TradeHistoryFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The home screen, its drawer, my profile and the info pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeJobsTest {

    /**
     * Runs as both setup and teardown, so each test starts and ends with frames unpaused (two
     * tests pause them) and with server() called on both sides.
     */
    @Before
    @After
    public void loggedOut() {
        ShadowChoreographer.setPaused(false);
        server();
    }

    /** Registers the user on the server, logs in through the app and returns the home screen. */
    private static HomeActivity home(String phone, String name) {
        // The password is "pw" plus the phone and the company is the name plus " Traders"; the
        // profile tests check these exact values and log in on the server with the same password.
        AppDriver.register(phone, name, name + " Traders", "pw" + phone);
        // With nothing saved, the launched screen is read as the username login form.
        AbstractLoginUsernameBinding form = binding(launch(null));
        form.usernameInput.setText(phone);
        form.passwordInput.setText("pw" + phone);
        form.nextText.performClick();
        // The cast fails the test unless the login leads to HomeActivity.
        return (HomeActivity) AppDriver.nextScreen();
    }

    /** Draws frames for about half a second: the host draws none itself, and drawers slide as drawn. */
    private static void frames(Activity activity) {
        // One 360x640 canvas is reused; 30 rounds of 16 ms idle plus a full decor draw come to
        // about 480 ms, enough for the drawer slide to settle before isDrawerOpen is checked.
        Canvas canvas = new Canvas(Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            AppDriver.idleFor(16);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /** Clicks the shown view whose text is the given one, as a finger on it would. */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no view reads " + text, view);
        // The text often sits on a child of the clickable row, so this climbs parents to the
        // nearest view with a click listener.
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
        // idle() lets the work the click posted run before the caller checks results.
        idle();
    }

    /**
     * Depth-first in child order. A hidden view hides its whole subtree, the first shown TextView
     * whose text equals the given one wins, and null means no match.
     */
    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Opens the drawer with the menu button and returns the titles it shows. */
    private static List<String> openDrawer(HomeActivity home) {
        HomeActivityBinding screen = binding(home);
        screen.navigationBinding.menuButton.performClick();
        frames(home);
        // Fails here if the menu button did not open the start drawer within the drawn frames.
        assertTrue(screen.drawerLayout.isDrawerOpen(Gravity.START));
        // The titles come back in view order, which callers index into.
        return texts(home.findViewById(R.id.side_menu));
    }

    /** Taps a drawer title and starts the screen it asks for. */
    private static Activity drawerItem(HomeActivity home, String title) {
        openDrawer(home);
        click(home.findViewById(R.id.side_menu), title);
        // next() returns the activity the tap started.
        return next();
    }

    /** The view of the page OtherActivity shows. */
    private static View page(Activity other) {
        // The caller fails if the container holds no fragment or the fragment has no view.
        return ((FragmentActivity) other).getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private static String latestDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog has shown or the latest one is dismissed, so
        // callers can use contains() without a null check.
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()).toString() : "";
    }

    private static String snackbarText(HomeActivity home) {
        TextView text = home.findViewById(android.support.design.R.id.snackbar_text);
        // Returns null when no snackbar is on screen, which keeps a missing snackbar distinct from
        // an empty message.
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void bottomNavigationSwitchesPagesAndToolbarIcons() {
        HomeActivity home = home("5550700001", "Ravi");
        HomeActivityBinding screen = binding(home);
        // The names and fragment classes pair by index with ViewPager positions 0 to 4.
        String[] pages = {"Exchanges", "Converter", "Trades", "Surveys", "Calculator"};
        Class<?>[] fragments = {ExchangeFragment.class, ConverterFragment.class, TradeHistoryFragment.class,
                SurveysFragment.class, CalculatorFragment.class};
        // fab, filter, export/import/sync, refresh, reset: as each page asks through setViewVisibility
        int[][] icons = {{8, 8, 8, 0, 8}, {8, 8, 8, 8, 0}, {0, 0, 0, 8, 8}, {8, 8, 8, 8, 0}, {8, 8, 8, 8, 8}};
        // Walks from the last page to the first. The icon values are View.VISIBLE (0) and
        // View.GONE (8); for example, Trades at position 2 shows the fab, filter and import
        // buttons and hides the sync status and secondary icons.
        for (int page = pages.length - 1; page >= 0; page--) {
            click(screen.bottomNavigation, pages[page]);
            assertEquals(page, screen.viewPager.getCurrentItem());
            // FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and the
            // position, so this finds the page fragment for that position.
            Fragment shownPage = home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page);
            assertEquals(fragments[page], shownPage.getClass());
            // Resumed alone is not enough: the pager also gives the user-visible hint only to its
            // current page.
            assertTrue(shownPage.isResumed() && shownPage.getUserVisibleHint());
            assertEquals(pages[page], screen.navigationBinding.titleText.getText().toString());
            int[] shown = {screen.fab.getVisibility(), screen.navigationBinding.filterButton.getVisibility(),
                    screen.navigationBinding.importButton.getVisibility(),
                    screen.navigationBinding.syncStatusIcon.getVisibility(),
                    screen.navigationBinding.secondaryIcon.getVisibility()};
            // The comparison is made on strings so that a failure names the page and prints both
            // rows.
            assertEquals(pages[page], Arrays.toString(icons[page]), Arrays.toString(shown));
        }
    }

    @Test
    public void drawerListsAdminTitlesFirstForAWhitelistedPhone() {
        // saved as BaseActivity.saveUserAndNavigate does; the number is one PhoneWhitelist lists
        PreferenceUtils.setUsername(AppDriver.app(), "5550000004");
        PreferenceUtils.setUserPhone(AppDriver.app(), "5550000004");
        PreferenceUtils.setLoginType(AppDriver.app(), "PASSWORD");
        PreferenceUtils.setLoginStatus(AppDriver.app(), true);
        // With a logged-in status saved, launch(null) goes straight to HomeActivity, as the cast
        // requires.
        HomeActivity home = (HomeActivity) launch(null);
        List<String> titles = openDrawer(home);
        // Index 0 is skipped. The seven titles at indexes 1 to 7 put the admin entries ahead of
        // About Us and the rest.
        assertEquals("[Survey Results, Dashboard, Share Poll Prices, About Us, My Profile, Feedback, Share]",
                titles.subList(1, 8).toString());
    }

    @Test
    public void myProfileShowsTheSavedProfileAndSendsAnEdit() {
        HomeActivity home = home("5550700003", "Kiran");
        // For this registered phone the drawer has no Dashboard title.
        assertFalse(openDrawer(home).contains("Dashboard"));
        Activity other = drawerItem(home, "My Profile");
        assertTrue(other instanceof OtherActivity);
        SyncFormBinding form = DataBindingUtil.getBinding(page(other));
        // phoneInput holds the user name, passwordInput the phone and nameInput the company, as
        // home() registered them.
        assertEquals("Kiran", form.phoneInput.getText().toString());
        assertEquals("5550700003", form.passwordInput.getText().toString());
        assertEquals("Kiran Traders", form.nameInput.getText().toString());
        form.phoneInput.setText("Kiran Shah");
        form.emailInput.setText("kiran@example.com");
        form.nameInput.setText("Shah Cotton");
        click(form.getRoot(), "Update profile");
        // Saving finishes the profile screen. Waiting for that ensures the server reply has been
        // handled before preferences are read.
        until(other::isFinishing);
        assertEquals("Kiran Shah", PreferenceUtils.getUserName(other));
        assertEquals("kiran@example.com", PreferenceUtils.getUserEmail(other));
        assertEquals("Shah Cotton", PreferenceUtils.getCompanyName(other));
        // Logging in again on the server shows that the edit reached the server and not only the
        // local preferences.
        String user = post("users/login", "email", "5550700003", "password", "pw5550700003");
        assertTrue(user, user.contains("\"name\":\"Kiran Shah\"") && user.contains("\"email\":\"kiran@example.com\"")
                && user.contains("\"companyName\":\"Shah Cotton\""));
    }

    @Test
    public void changeMobileSendsACodeAndTheCodeConfirmsTheNewNumber() {
        Activity other = drawerItem(home("5550700004", "Nila"), "My Profile");
        SyncFormBinding form = DataBindingUtil.getBinding(page(other));
        // actionIcon opens the change-number dialog.
        form.actionIcon.performClick();
        idle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.et_new_number)).setText("5550799004");
        dialog.findViewById(R.id.btn_send_otp).performClick();
        // The verify button shows only after the send request returns, so the test waits for it
        // rather than idling once.
        until(() -> dialog.findViewById(R.id.btn_verify).isShown());
        ((TextView) dialog.findViewById(R.id.et_otp)).setText(server().lastCode("5550799004"));
        dialog.findViewById(R.id.btn_verify).performClick();
        until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // After verification the new number replaces the phone in both the form and the
        // preferences. The password stays the same, so the server login below still uses the old
        // number's password.
        assertEquals("5550799004", form.passwordInput.getText().toString());
        assertEquals("5550799004", PreferenceUtils.getUserPhone(other));
        String user = post("users/login", "email", "5550799004", "password", "pw5550700004");
        assertTrue(user, user.contains("\"phone\":\"5550799004\""));
    }

    @Test
    public void settingsBoxesAreStoredAndReadBack() {
        HomeActivity home = home("5550700005", "Asif");
        Activity other = drawerItem(home, "My Profile");
        SyncFormBinding form = DataBindingUtil.getBinding(page(other));
        // Each box writes its preference on click, with no save step.
        form.checkBox.performClick();
        form.syncCheckBox.performClick();
        assertTrue(PreferenceUtils.isBranchEnabled(other));
        assertTrue(PreferenceUtils.isOptedInForSync(other));
        // A fresh drawer tap builds a new form, which must read the stored values back.
        SyncFormBinding again = DataBindingUtil.getBinding(page(drawerItem(home, "My Profile")));
        assertTrue(again.checkBox.isChecked() && again.syncCheckBox.isChecked());
        // opted in, the Trades page's sync icon syncs without asking first
        HomeActivityBinding screen = binding(home);
        click(screen.bottomNavigation, "Trades");
        // The sync button sits in the Trades page toolbar. This newly registered user has nothing
        // to upload, so the snackbar says so.
        screen.navigationBinding.syncButton.performClick();
        idle();
        assertFalse(latestDialogText().contains(home.getString(R.string.cloud_sync_message)));
        assertEquals("Nothing to sync", snackbarText(home));
    }

    @Test
    public void infoPagesShowTheirBundledPage() throws Exception {
        HomeActivity home = home("5550700006", "Devi");
        // the pages' progress dialogs (SpotsDialog) animate forever; paused frames keep idle() finite
        ShadowChoreographer.setPaused(true);
        Activity about = drawerItem(home, "About Us");
        WebView web = (WebView) page(about);
        // The shadow records the bundled asset URL without rendering anything.
        assertEquals("file:///android_asset/about_us.html", shadowOf(web).getLastLoadedUrl());
        // the host's WebView loads nothing; the page finishing closes the progress dialog
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Each pair is a drawer title and its asset file name.
        String[][] links = {{"Privacy policy", "privacy_policy"}, {"Terms and conditions", "terms_and_conditions"},
                {"Unit conversions", "unit_of_conversions"}};
        for (String[] link : links) {
            // The drawer is not reopened here; click() asserts that the title is still a shown
            // view.
            click(home.findViewById(R.id.side_menu), link[0]);
            Activity info = next();
            // The title must appear among the new screen's texts.
            assertTrue(texts(info.getWindow().getDecorView()).contains(link[0]));
            assertEquals("file:///android_asset/" + link[1] + ".html", shadowOf((WebView) page(info)).getLastLoadedUrl());
            // Opening the asset proves that the file is bundled. A missing file throws
            // IOException, hence the throws clause.
            info.getAssets().open(link[1] + ".html").close();
        }
    }

    @Test
    public void aCallerShowsAWebPageInsideTheApp() {
        ShadowChoreographer.setPaused(true);
        // This screen takes its title and address from the "title" and "url" extras.
        Activity direct = AppDriver.start(new Intent(AppDriver.app(), OtherActivity.class).putExtra("Screen", "SCREEN_WEB_VIEW")
                .putExtra("title", "Cotton prices").putExtra("url", "https://example.com/prices"));
        assertTrue(texts(direct.getWindow().getDecorView()).contains("Cotton prices"));
        assertEquals("https://example.com/prices", shadowOf((WebView) page(direct)).getLastLoadedUrl());
        // the page may finish loading after the person has left it
        WebView web = (WebView) page(direct);
        // commitNow detaches the page at once, before the late onPageFinished call, which must not
        // fail with no page attached.
        FragmentActivity host = (FragmentActivity) direct;
        host.getSupportFragmentManager().beginTransaction()
                .remove(host.getSupportFragmentManager().findFragmentById(R.id.container)).commitNow();
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://example.com/prices");
        // "market_url" leaves the load flag unset: the page goes through the plain branch
        Intent report = new Intent(AppDriver.app(), OtherActivity.class).putExtra("Screen", "market_url")
                .putExtra("Title", "Cotton report").putExtra("Url", "https://example.com/report.pdf");
        Activity market = AppDriver.start(report);
        assertTrue(texts(market.getWindow().getDecorView()).contains("Cotton report"));
        // The report address is loaded wrapped in an embedded document viewer address.
        assertEquals("http://drive.google.com/viewerng/viewer?embedded=true&url=https://example.com/report.pdf",
                shadowOf((WebView) page(market)).getLastLoadedUrl());
        // turning the device rebuilds the screen with one page in its container
        Bundle saved = new Bundle();
        // A first instance saves its state after pausing. A second instance, built from the same
        // intent, is restored from that bundle.
        Robolectric.buildActivity(OtherActivity.class, report).setup().pause().saveInstanceState(saved);
        OtherActivity turned = Robolectric.buildActivity(OtherActivity.class, report).setup(saved).get();
        idle();
        // Exactly one fragment: restoring must not add a second page next to the restored one.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void feedbackGoesToAMailChooserOrSaysNoAppTakesIt() {
        HomeActivity home = home("5550700007", "Omar");
        openDrawer(home);
        click(home.findViewById(R.id.side_menu), "Feedback");
        // The chooser is recorded as the application shadow's next started activity.
        Intent chooser = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        // The mail carries one recipient in an array and a fixed body line.
        assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("via MarketMate app", mail.getStringExtra(Intent.EXTRA_TEXT));
        // no activity to take the chooser
        shadowOf(AppDriver.app()).checkActivities(true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // no activity resolves; the screen answers with this snackbar.
        click(home.findViewById(R.id.side_menu), "Feedback");
        assertEquals(home.getString(R.string.dont_have_application), snackbarText(home));
    }

    @Test
    public void shareGoesToAChooserOrSaysNoAppTakesIt() {
        HomeActivity home = home("5550700008", "Lata");
        openDrawer(home);
        click(home.findViewById(R.id.side_menu), "Share");
        Intent chooser = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // Only the end of the share text is checked: it must close with the app's store listing
        // address.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.beldalia"));
        // This is the same no-handler case as feedback, so the second tap ends in the snackbar.
        shadowOf(AppDriver.app()).checkActivities(true);
        click(home.findViewById(R.id.side_menu), "Share");
        assertEquals(home.getString(R.string.dont_have_application), snackbarText(home));
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeLeaving() {
        HomeActivity home = home("5550700009", "Zoya");
        openDrawer(home);
        // The first back press only closes the open drawer; the drawn frames let the close slide
        // finish.
        home.onBackPressed();
        frames(home);
        assertFalse(home.getDrawerLayout().isDrawerOpen(Gravity.START));
        assertFalse(latestDialogText().contains(home.getString(R.string.exit_message)));
        // With the drawer closed, back shows the exit question instead of finishing.
        home.onBackPressed();
        idle();
        assertTrue(latestDialogText().contains(home.getString(R.string.exit_message)));
        // Answering yes finishes HomeActivity.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.yes_));
        assertTrue(home.isFinishing());
    }
}
