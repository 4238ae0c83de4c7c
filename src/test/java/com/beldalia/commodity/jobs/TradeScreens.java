package com.beldalia.commodity.jobs;

import static com.beldalia.commodity.AppDriver.app;
import static com.beldalia.commodity.AppDriver.idle;
import static com.beldalia.commodity.AppDriver.launch;
import static com.beldalia.commodity.AppDriver.next;
import static com.beldalia.commodity.AppDriver.server;
import static com.beldalia.commodity.AppDriver.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldalia.R;
import com.beldalia.commodity.binding.TradeFormBaseBinding;
import com.beldalia.commodity.db.TradeDbHelper;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.model.TradeData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/** Steps on the Trades tab shared by the trade log tests (issues 8 and 9). */
class TradeScreens {

    /** A logged-in launch (see home) that opens the Trades tab. */
    static HomeActivity trades(String phone) {
        HomeActivity home = home(phone, null);
        home.selectTab(2);
        idle();
        return home;
    }

    /**
     * Registers the user on the server, saves them on the device as BaseActivity.saveUserAndNavigate
     * does and launches the app with the link, if any.
     */
    static HomeActivity home(String phone, Uri link) {
        server();
        com.beldalia.commodity.AppDriver.register(phone, "User " + phone, "Co " + phone, "cotton1");
        PreferenceUtils.setLoginStatus(app(), true);
        PreferenceUtils.setLoginType(app(), "PASSWORD");
        PreferenceUtils.setUsername(app(), phone);
        PreferenceUtils.setUserName(app(), "User " + phone);
        PreferenceUtils.setCompanyName(app(), "Co " + phone);
        PreferenceUtils.setBranchEnabled(app(), false);
        PreferenceUtils.setShareFirstTime(app(), true);
        return (HomeActivity) launch(link);
    }

    /** The binding of the trade form shown by OtherActivity. */
    static TradeFormBaseBinding form(Activity other) {
        View view = other.findViewById(R.id.btn_submit);
        TradeFormBaseBinding form = null;
        while (form == null) {
            view = (View) view.getParent();
            form = android.databinding.DataBindingUtil.getBinding(view);
        }
        return form;
    }

    /** Submits the form and hands its result back to the activity that asked for it. */
    static void submit(Activity parent, Activity other) {
        other.findViewById(R.id.btn_submit).performClick();
        if (other.isFinishing()) {
            shadowOf(parent).receiveResult(other.getIntent(), shadowOf(other).getResultCode(),
                    shadowOf(other).getResultIntent());
            idle();
        }
    }

    /**
     * Logs a trade through the FAB as the given role (rb_buyer, rb_seller, rb_broker) with the
     * other party, a broker (or a seller for a broker) and the rate; returns once the server id
     * is stored.
     */
    static TradeData logTrade(HomeActivity home, int role, String party, String other, String rate) {
        return logTrade(home, role, party, other, rate, null);
    }

    /** The same, with a trade date {year, month (0-11), day}. */
    static TradeData logTrade(HomeActivity home, int role, String party, String other, String rate, int[] date) {
        home.binding.fab.performClick();
        Activity screen = next();
        TradeFormBaseBinding form = form(screen);
        form.getRoot().findViewById(role).performClick();
        if (date != null) {
            screen.findViewById(R.id.ll_date).performClick();
            pickDate(date);
        }
        (role == R.id.rb_seller ? form.priceInput : form.unitAutoComplete).setText(party);
        (role == R.id.rb_broker ? form.priceInput : form.quantityInput).setText(other);
        form.priceEdit.setText(rate);
        submit(home, screen);
        until(() -> stored().size() > 0 && stored().get(0).getServerTradeId() != null);
        return stored().get(0);
    }

    /** The active trades in the database, newest first. */
    static List<TradeData> stored() {
        List<TradeData> trades = new TradeDbHelper(app()).findTrades("", "");
        return trades == null ? new ArrayList<TradeData>() : trades;
    }

    /** Shows the page (0 Summary, 1 Bought, 2 Sold, 3 Brokered) and returns it. */
    static Fragment page(HomeActivity home, int position) {
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(position);
        idle();
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
    }

    /** The rows the page's list shows. */
    static List<View> rows(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.rv_exchange);
        List<View> rows = new ArrayList<>();
        if (list.isShown())
            for (int i = 0; i < list.getChildCount(); i++)
                rows.add(list.getChildAt(i));
        return rows;
    }

    /** Clicks the view with the id inside the row. */
    static void tap(View row, int id) {
        row.findViewById(id).performClick();
        idle();
    }

    /** Answers the latest question with its Yes (BUTTON_POSITIVE) or No button. */
    static void answer(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    /** Sets the latest date picker to {year, month (0-11), day} and presses OK. */
    static void pickDate(int[] date) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date[0], date[1], date[2]);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Long-presses each row, which selects it in the action mode. */
    static void select(View... rows) {
        for (View row : rows)
            row.performLongClick();
        idle();
    }

    /** Clicks the action mode's item view (txt_share, txt_delete, txt_mark_complete, ...). */
    static void action(HomeActivity home, int item, int view) {
        home.actionMode.getMenu().findItem(item).getActionView().findViewById(view).performClick();
        idle();
    }

    /** The user's trades the server holds (GET /trades, as a person with curl would), by server id. */
    static Map<String, JsonObject> serverTrades(String phone) {
        Map<String, JsonObject> trades = new HashMap<>();
        try (Scanner in = new Scanner(new URL("http://127.0.0.1:" + server().getPort() + "/trades?email="
                + phone).openStream(), "UTF-8")) {
            for (JsonElement trade : new JsonParser().parse(in.useDelimiter("\\A").next()).getAsJsonArray())
                trades.put(trade.getAsJsonObject().get("tradeId").getAsString(), trade.getAsJsonObject());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return trades;
    }
}
