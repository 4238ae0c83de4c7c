/*
 * Robolectric tests that run the app's survey, poll-price and push-notice screens against the
 * local server that server() returns. Each test seeds that server with post calls, writes a
 * logged-in user into preferences and launches HomeActivity. It then moves through the screens by
 * taps and uses until to wait for lists that fill asynchronously. Results are checked through
 * started intents, toasts, notifications, or a get back to the same server. The static helpers at
 * the end find fragments through nested fragment managers, find RecyclerView rows by their text,
 * and open side-menu entries; each test relies on them.
 */
package com.beldalia.commodity.jobs;

import static com.beldalia.commodity.AppDriver.app;
import static com.beldalia.commodity.AppDriver.binding;
import static com.beldalia.commodity.AppDriver.idle;
import static com.beldalia.commodity.AppDriver.launch;
import static com.beldalia.commodity.AppDriver.next;
import static com.beldalia.commodity.AppDriver.post;
import static com.beldalia.commodity.AppDriver.server;
import static com.beldalia.commodity.AppDriver.texts;
import static com.beldalia.commodity.AppDriver.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldalia.R;
import com.beldalia.commodity.AppDriver;
import com.beldalia.commodity.binding.CardGridBinding;
import com.beldalia.commodity.binding.HomeActivityBinding;
import com.beldalia.commodity.binding.ListFragmentBinding;
import com.beldalia.commodity.binding.PollPriceBinding;
import com.beldalia.commodity.binding.RateFormBinding;
import com.beldalia.commodity.binding.UnitBinding;
import com.beldalia.commodity.binding.UserListBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.service.MyFirebaseMessagingService;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.activities.OtherActivity;
import com.beldalia.commodity.ui.fragments.ActiveSurveysFragment;
import com.beldalia.commodity.ui.fragments.ConverterFragment;
import com.beldalia.commodity.ui.fragments.DashboardFragment;
import com.beldalia.commodity.ui.fragments.ExchangeFragment;
import com.beldalia.commodity.ui.fragments.PollPriceFragment;
import com.beldalia.commodity.ui.fragments.PollPricesFragment;
import com.beldalia.commodity.ui.fragments.SelectSurveyReminderFragment;
import com.beldalia.commodity.ui.fragments.SelectUserReminderFragment;
import com.beldalia.commodity.ui.fragments.ShareSurveyFragment;
import com.beldalia.commodity.ui.fragments.SideMenuFragment;
import com.beldalia.commodity.ui.fragments.SurveyResultsFragment;
import com.beldalia.commodity.ui.fragments.UnitCalculatorFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.surveymonkey.surveymonkeyandroidsdk.SMFeedbackFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** Surveys, polls and push notices. */
@RunWith(RobolectricTestRunner.class)
public class SurveyJobsTest {
    /** A number PhoneWhitelist lists: the admin jobs need it. */
    private static final String ADMIN = "5550000004";

    @Test
    public void takeSurvey() {
        server();
        register("5551200101", "Ravi Patel");
        // surveyId pulls the numeric id out of the save reply so that survey/assign can name it.
        String id = surveyId(post("survey/save", "apiKey", "k", "surveyName", "12 Kapas quality",
                "mobileSdkCollector", "K12QUAL", "responseLimit", "50", "resultsUrl", ""));
        post("survey/assign", "apiKey", "k", "surveyId", id, "userId", "5551200101");
        HomeActivity home = logIn("5551200101", "Ravi Patel");

        ((HomeActivityBinding) binding(home)).bottomNavigation.setCurrentItem(3);
        RecyclerView list = view(home, ActiveSurveysFragment.class, R.id.rv_exchange);
        // The list loads asynchronously, so until polls row, which re-lays out the list on each
        // try, until the survey appears.
        until(() -> row(list, "12 Kapas quality") != null);
        row(list, "12 Kapas quality").performClick();
        Activity survey = next();
        assertTrue(survey instanceof OtherActivity);
        assertEquals("https://www.surveymonkey.com/r/K12QUAL?username=5551200101&name=Ravi%20Patel"
                        + "&email=5551200101%40example.com&companyName=Ravi%20Patel%20Traders",
                fragment((FragmentActivity) survey, SMFeedbackFragment.class).getArguments().getString("collector_url"));
    }

    /**
     * A push whose "survey" data holds JSON posts notification 0, titled "Participate in our
     * survey: " followed by surveyName. Its content intent starts OtherActivity with a collector
     * URL built from surveyUrl and the user saved by saveUser. Only the prefix is checked here.
     */
    @Test
    public void surveyPush() {
        server();
        saveUser("5551200102", "Kiran Rao");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("survey", "{\"title\": \"New survey\","
                + " \"message\": \"Tell us\", \"surveyUrl\": \"K12PUSH\", \"surveyName\": \"12 Spot prices\"}")));

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Both the notification and its pending intent are read from the Robolectric shadows, so
        // nothing is drawn or tapped.
        Notification notice = shadowOf(manager).getNotification(0);
        assertEquals("Participate in our survey: 12 Spot prices", notice.extras.getString(Notification.EXTRA_TITLE));
        Activity survey = AppDriver.start(shadowOf(notice.contentIntent).getSavedIntent());
        assertTrue(survey instanceof OtherActivity);
        assertTrue(fragment((FragmentActivity) survey, SMFeedbackFragment.class).getArguments().getString("collector_url")
                .startsWith("https://www.surveymonkey.com/r/K12PUSH?username=5551200102&name=Kiran%20Rao"));
    }

    /**
     * Two pushes arrive in turn, yet notification 0 afterwards opens the second survey. The later
     * notice therefore took id 0 with its own "url" extra rather than keeping the first one's
     * intent.
     */
    @Test
    public void eachNoticeOpensItsSurvey() {
        server();
        saveUser("5551200103", "Uma Iyer");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        for (String survey : new String[]{"K12FIRST", "K12SECOND"})
            service.onMessageReceived(new RemoteMessage(Collections.singletonMap("survey", "{\"title\": \"New\", \"message\": \"Tell us\","
                    + " \"surveyUrl\": \"" + survey + "\", \"surveyName\": \"" + survey + "\"}")));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent opens = shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
        assertEquals("K12SECOND", opens.getStringExtra("url"));
    }

    /**
     * The secondary toolbar icon acts for the tab on screen. On the surveys item at index 3 it
     * reloads the list and leaves the calculator input untouched. On the item at index 1 it
     * empties that input.
     */
    @Test
    public void toolbarIconActsForTheTabOnScreen() {
        server();
        register("5551200104", "Uma Iyer");
        String first = surveyId(post("survey/save", "apiKey", "k", "surveyName", "12 First survey",
                "mobileSdkCollector", "K12ONE", "responseLimit", "5", "resultsUrl", ""));
        post("survey/assign", "apiKey", "k", "surveyId", first, "userId", "5551200104");
        HomeActivity home = logIn("5551200104", "Uma Iyer");
        HomeActivityBinding screen = binding(home);
        screen.bottomNavigation.setCurrentItem(3);
        RecyclerView list = view(home, ActiveSurveysFragment.class, R.id.rv_exchange);
        until(() -> row(list, "12 First survey") != null);
        // A purchase price is typed on the unit calculator page that CalculatorJobsTest.page
        // returns, so that a later reset can be seen.
        UnitBinding unit = CalculatorJobsTest.page(home, R.string.converter, ConverterFragment.class, 0,
                UnitCalculatorFragment.class);
        unit.purchasePriceInput.setText("50000");
        screen.bottomNavigation.setCurrentItem(3);
        until(() -> row(list, "12 First survey") != null);
        // The second survey is assigned only after the list has loaded, so it can appear only
        // through the reload that the icon click starts.
        String second = surveyId(post("survey/save", "apiKey", "k", "surveyName", "12 Second survey",
                "mobileSdkCollector", "K12TWO", "responseLimit", "5", "resultsUrl", ""));
        post("survey/assign", "apiKey", "k", "surveyId", second, "userId", "5551200104");
        screen.navigationBinding.secondaryIcon.performClick();
        until(() -> row(list, "12 Second survey") != null);
        assertEquals("50000", unit.purchasePriceInput.getText().toString());
        screen.bottomNavigation.setCurrentItem(1);
        // idle lets the switch to item 1 finish, so the next icon click is handled for that tab.
        idle();
        screen.navigationBinding.secondaryIcon.performClick();
        assertEquals("", unit.purchasePriceInput.getText().toString());
    }

    /**
     * The qualifiers give a phone-sized screen of 360 by 640 dp.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void createAndShareSurvey() {
        server();
        register("5551200201", "Meena Shah");
        HomeActivity home = logIn(ADMIN, "Admin 12");
        Activity dashboard = drawer(home, "Dashboard");
        ((CardGridBinding) DataBindingUtil.getBinding(fragment((FragmentActivity) dashboard, DashboardFragment.class).getView()))
                .cardSurvey.performClick();
        Activity share = next();
        UserListBinding form = DataBindingUtil.getBinding(fragment((FragmentActivity) share, ShareSurveyFragment.class).getView());
        until(() -> row(form.userList, "Meena Shah") != null);

        // Tapping send with no survey name only shows the name error toast, which is the latest
        // toast checked next.
        form.card.performClick();
        assertEquals(share.getString(R.string.valid_survey_name_error), ShadowToast.getTextOfLatestToast());

        form.rateInput.setText("12 Ginning costs");
        form.nameInput.setText("K12GIN");
        form.amountInput.setText("20");
        row(form.userList, "Meena Shah").performClick();
        form.card.performClick();
        // The count in the toast matches the single user ticked in the list.
        until(() -> "survey sent to 1 users".equals(ShadowToast.getTextOfLatestToast()));
        // The server reply for that user's surveys must hold the typed name and collector, which
        // proves the assignment reached the server.
        assertTrue(get("surveys/user?apiKey=k&email=5551200201").contains("\"surveyName\":\"12 Ginning costs\",\"mobileSdkCollector\":\"K12GIN\""));
    }

    /**
     * An admin picks a survey, then a user assigned to it, and sends one reminder, as the toast
     * shows.
     */
    @Test
    public void sendReminder() {
        server();
        register("5551200301", "Gopal Joshi");
        String id = surveyId(post("survey/save", "apiKey", "k", "surveyName", "12 Seed prices",
                "mobileSdkCollector", "K12SEED", "responseLimit", "10", "resultsUrl", ""));
        post("survey/assign", "apiKey", "k", "surveyId", id, "userId", "5551200301");
        HomeActivity home = logIn(ADMIN, "Admin 12");
        Activity dashboard = drawer(home, "Dashboard");
        ((CardGridBinding) DataBindingUtil.getBinding(fragment((FragmentActivity) dashboard, DashboardFragment.class).getView()))
                .cardReminder.performClick();
        Activity surveys = next();
        RecyclerView list = view((FragmentActivity) surveys, SelectSurveyReminderFragment.class, R.id.rv_exchange);
        until(() -> row(list, "12 Seed prices") != null);
        row(list, "12 Seed prices").performClick();
        Activity users = next();
        ListFragmentBinding form = DataBindingUtil.getBinding(fragment((FragmentActivity) users, SelectUserReminderFragment.class).getView());
        until(() -> row(form.userList, "Gopal Joshi") != null);
        row(form.userList, "Gopal Joshi").performClick();
        form.card.performClick();
        until(() -> "reminder sent to 1 users".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Only a survey with a non-empty resultsUrl opens anything, and it opens as an ACTION_VIEW
     * intent on that address.
     */
    @Test
    public void surveyResults() {
        server();
        post("survey/save", "apiKey", "k", "surveyName", "12 Yield survey", "mobileSdkCollector", "K12YLD",
                "responseLimit", "10", "resultsUrl", "https://www.surveymonkey.com/results/SM-K12YLD/");
        post("survey/save", "apiKey", "k", "surveyName", "12 Fresh survey", "mobileSdkCollector", "K12NEW",
                "responseLimit", "10", "resultsUrl", "");
        HomeActivity home = logIn(ADMIN, "Admin 12");
        Activity results = drawer(home, "Survey Results");
        RecyclerView list = view((FragmentActivity) results, SurveyResultsFragment.class, R.id.rv_exchange);
        until(() -> row(list, "12 Fresh survey") != null);
        // a survey with no results address yet opens nothing
        row(list, "12 Fresh survey").performClick();
        // getNextStartedActivity takes each started intent off the queue, so null here means the
        // tap on the fresh survey started nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());
        row(list, "12 Yield survey").performClick();
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.surveymonkey.com/results/SM-K12YLD/", view.getDataString());
    }

    /**
     * A poll price typed as 45511.50 is stored by the server as 45512 with unit ₹/Bale. The price
     * list then shows it as "45,512", and choosing spinner option 1 on its card shows "95,206".
     */
    @Test
    public void submitAndViewPollPrice() {
        server();
        HomeActivity home = logIn("5551200401", "Nita Desai");
        Activity form = drawer(home, "Share Poll Prices");
        RateFormBinding rate = DataBindingUtil.getBinding(fragment((FragmentActivity) form, PollPriceFragment.class).getView());
        rate.quantityInput.setText("45511.50");
        rate.container.performClick();
        until(form::isFinishing);
        assertTrue(get("poll-prices?apiKey=k").contains("\"price\":45512,\"unit\":\"₹/Bale\""));

        // A fresh logIn launches a new HomeActivity, so the exchange list is loaded again after
        // the submit.
        home = logIn("5551200401", "Nita Desai");
        TabLayout tabs = fragment(home, ExchangeFragment.class).getView().findViewById(R.id.tab_layout);
        // The tab at index 3 of the exchange screen holds PollPricesFragment.
        tabs.getTabAt(3).select();
        RecyclerView list = view(home, PollPricesFragment.class, R.id.rv_exchange);
        until(() -> row(list, "45,512") != null);
        PollPriceBinding card = DataBindingUtil.getBinding(row(list, "45,512"));
        card.spinnerPrice.setSelection(1);
        // idle lets the spinner's selection callback run before the converted text is read.
        idle();
        assertEquals("95,206", card.convertedPriceText.getText().toString());
    }

    /* ---------- helpers ---------- */

    /** The first fragment of the type in the activity, looked for in child fragments too. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // The search starts at the activity's top-level fragments. The assert message is the
        // class's simple name, so a failure names the fragment that was not found.
        T found = find(activity.getSupportFragmentManager().getFragments(), type);
        assertNotNull(type.getSimpleName(), found);
        return found;
    }

    /**
     * The search is depth-first, and each fragment is tested before its children. Only fragments
     * that are added are searched into. It returns null when no match exists at any depth.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T child = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) return child;
        }
        return null;
    }

    /** The row of the list that shows the text, scrolled into view; null if none. */
    static View row(RecyclerView list, String text) {
        // Each adapter position is scrolled to in turn. Measuring and laying out at the list's
        // current exact size after each scroll makes RecyclerView bind that position at once,
        // without waiting for a frame. An empty adapter returns null.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A position that is still not laid out after the pass is skipped, not treated as a
            // failure.
            if (holder == null) continue;
            // the frame a phone would draw next: a reused row takes its new item's bindings
            android.databinding.ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
            if (binding != null) binding.executePendingBindings();
            // The first row whose texts contain the string wins, so a text that two rows share
            // matches the earlier one.
            if (texts(holder.itemView).contains(text)) return holder.itemView;
        }
        return null;
    }

    /**
     * The company name is the name plus " Traders" and the password is "pw" plus the phone. For
     * example, ("5551200104", "Uma Iyer") gives "Uma Iyer Traders" and "pw5551200104".
     */
    static void register(String phone, String name) {
        AppDriver.register(phone, name, name + " Traders", "pw" + phone);
    }

    /** Saves the user as logged in, as BaseActivity.saveUserAndNavigate does, and launches. */
    static HomeActivity logIn(String phone, String name) {
        // Launching right after saveUser lands on HomeActivity only because of the login written
        // to preferences; the assert stops the test otherwise.
        saveUser(phone, name);
        Activity home = launch(null);
        assertTrue(home instanceof HomeActivity);
        return (HomeActivity) home;
    }

    static void saveUser(String phone, String name) {
        Context c = app();
        PreferenceUtils.setLoginType(c, "PASSWORD");
        PreferenceUtils.setLoginStatus(c, true);
        PreferenceUtils.setUserId(c, phone);
        PreferenceUtils.setUsername(c, phone);
        PreferenceUtils.setUserName(c, name);
        PreferenceUtils.setUserEmail(c, phone + "@example.com");
        PreferenceUtils.setUserPhone(c, phone);
        PreferenceUtils.setCompanyName(c, name + " Traders");
    }

    /** Opens the drawer from the toolbar, taps the entry and starts the screen it asks for. */
    static Activity drawer(HomeActivity home, String entry) {
        HomeActivityBinding screen = binding(home);
        // The toolbar button is tapped as a person would tap it, and the drawer is then opened
        // again without animation so the menu is on screen at once.
        screen.navigationBinding.menuButton.performClick();
        // the host draws no frames, so the drawer's slide is finished at once
        screen.drawerLayout.openDrawer(android.view.Gravity.START, false);
        // idle runs the drawer's pending work so that SideMenuFragment's list has rows before row
        // searches it.
        idle();
        row(fragment(home, SideMenuFragment.class).sideMenuBinding.menuList, entry).performClick();
        // next returns the activity that the tapped entry started.
        return next();
    }

    static <V extends View> V view(FragmentActivity activity, Class<? extends Fragment> type, int id) {
        // The fragment must already have a view, or the lookup fails on a null view.
        return fragment(activity, type).getView().findViewById(id);
    }

    /** A GET to the replacement server, as a person with curl would; returns the reply. */
    static String get(String path) {
        // The request goes to the loopback address at whatever port the server is bound to.
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL("http://127.0.0.1:" + server().getPort()
                + "/" + path).openStream(), "UTF-8")) {
            // The "\A" delimiter makes the Scanner return the whole body as one token; an empty
            // body makes next throw.
            return in.useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            // The IOException is wrapped in an AssertionError so callers need no throws clause and
            // the test fails at once.
            throw new AssertionError(e);
        }
    }

    static String surveyId(String reply) {
        // The greedy leading .* makes the last "surveyId" in the reply win, and a reply with no
        // match comes back unchanged. For example, {"surveyId":42,"ok":true} gives "42".
        return reply.replaceAll(".*\"surveyId\":(\\d+).*", "$1");
    }
}
