/*
 * Drives the trade log end to end under Robolectric: each test registers a user on the local test
 * server, launches the home screen on the Trades tab, and works the app through its own views, the
 * trade form screen, dialogs and the action mode. Results are checked in three places that must
 * agree: the device database through stored(), the server through serverTrades(), and the rows and
 * summary texts on the tab's four pager pages. Uploads are asynchronous, so tests wait with
 * until() on a server id, flag or count before asserting, and call idle() after clicks that post
 * work to the main looper. rows() reads only laid-out children, and the tall screen in the config
 * lets every row of these short lists be laid out. Each test uses its own phone number, which keys
 * both its registration and its server trade query.
 */
package com.beldalia.commodity.jobs;

import static com.beldalia.commodity.AppDriver.idle;
import static com.beldalia.commodity.AppDriver.next;
import static com.beldalia.commodity.AppDriver.post;
import static com.beldalia.commodity.AppDriver.server;
import static com.beldalia.commodity.AppDriver.texts;
import static com.beldalia.commodity.AppDriver.until;
import static com.beldalia.commodity.jobs.TradeScreens.action;
import static com.beldalia.commodity.jobs.TradeScreens.answer;
import static com.beldalia.commodity.jobs.TradeScreens.form;
import static com.beldalia.commodity.jobs.TradeScreens.logTrade;
import static com.beldalia.commodity.jobs.TradeScreens.page;
import static com.beldalia.commodity.jobs.TradeScreens.pickDate;
import static com.beldalia.commodity.jobs.TradeScreens.rows;
import static com.beldalia.commodity.jobs.TradeScreens.select;
import static com.beldalia.commodity.jobs.TradeScreens.serverTrades;
import static com.beldalia.commodity.jobs.TradeScreens.stored;
import static com.beldalia.commodity.jobs.TradeScreens.submit;
import static com.beldalia.commodity.jobs.TradeScreens.tap;
import static com.beldalia.commodity.jobs.TradeScreens.trades;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.databinding.DataBindingUtil;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.binding.BindingBase;
import com.beldalia.commodity.binding.TradeFormBaseBinding;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.model.TradeData;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Trade log jobs, from a logged-in launch on the Trades tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class TradeJobsTest {

    /**
     * Submitting the empty form first must fail with the seller-name toast and leave the form
     * screen open, since submit() hands back a result only once the screen is finishing; the
     * filled form then saves on the device and on the server.
     */
    @Test
    public void addTrade() {
        HomeActivity home = trades("5550800011");
        home.binding.fab.performClick();
        Activity screen = next();
        submit(home, screen);
        assertEquals(home.getString(R.string.valid_seller_name_error), ShadowToast.getTextOfLatestToast());
        TradeFormBaseBinding form = form(screen);
        // For a buyer trade, unitAutoComplete holds the seller and quantityInput the broker, the
        // same fields logTrade fills for rb_buyer.
        form.unitAutoComplete.setText("Mehta Ginning");
        form.quantityInput.setText("Shah Brokers");
        form.priceEdit.setText("45000");
        submit(home, screen);
        // The row lands in the database before the upload returns and gets its server id only
        // afterwards, so the wait checks both.
        until(() -> stored().size() == 1 && stored().get(0).getServerTradeId() != null);
        TradeData trade = stored().get(0);
        // The buyer is the user's company, registered as "Co " plus the phone by
        // TradeScreens.home, not anything typed in the form.
        assertEquals("Co 5550800011", trade.getTradeBuyerName());
        JsonObject onServer = serverTrades("5550800011").get(trade.getServerTradeId());
        assertEquals("Mehta Ginning", onServer.get("tradeSellerName").getAsString());
        assertEquals("45000", onServer.get("tradePrice").getAsString());
        // Page 1 is the Bought list, whose top row is the newest trade.
        assertTrue(texts(rows(page(home, 1)).get(0)).contains("Mehta Ginning"));
    }

    /**
     * The edit must reach the server trade under the edited trade's own server id, leave the other
     * trade untouched and keep the person type buyer.
     */
    @Test
    public void editTrade() {
        HomeActivity home = trades("5550800012");
        // a trade logged on another device first, so the server's ids differ from this device's
        post("trade/add", "userKey", "5550800012", "tradePersonType", "seller", "tradePriceUnit", "inrCandy");
        TradeData first = logTrade(home, R.id.rb_buyer, "Mehta Ginning", "Shah Brokers", "45000");
        TradeData second = logTrade(home, R.id.rb_buyer, "Patel Ginning", "Shah Brokers", "46000");
        // Row 0 is the newest trade, the 46000 one, which the form then shows.
        tap(rows(page(home, 1)).get(0), R.id.edit_trade);
        Activity screen = next();
        TradeFormBaseBinding form = form(screen);
        assertEquals("46000", form.priceEdit.getText().toString());
        form.priceEdit.setText("47000");
        submit(home, screen);
        // Waiting for getLatestInServer() to be 1 lets the edit's upload finish before the server
        // is read.
        until(() -> stored().get(0).getLatestInServer() == 1);
        assertEquals("47000", stored().get(0).getTradePrice());
        assertEquals("47000", serverTrades("5550800012").get(second.getServerTradeId()).get("tradePrice").getAsString());
        assertEquals("buyer", serverTrades("5550800012").get(second.getServerTradeId()).get("tradePersonType").getAsString());
        assertEquals("45000", serverTrades("5550800012").get(first.getServerTradeId()).get("tradePrice").getAsString());
        // The list groups thousands, so 47000 shows as 47,000.
        assertTrue(texts(rows(page(home, 1)).get(0)).contains("47,000"));
    }

    /**
     * A pakkaRadio choice made at creation must survive an edit that changes only
     * quantityCompleted, in the database and on the server.
     */
    @Test
    public void editKeepsTradeType() {
        HomeActivity home = trades("5550800019");
        home.binding.fab.performClick();
        Activity screen = next();
        form(screen).pakkaRadio.performClick();
        form(screen).unitAutoComplete.setText("Mehta Ginning");
        form(screen).quantityInput.setText("Shah Brokers");
        form(screen).priceEdit.setText("45000");
        submit(home, screen);
        until(() -> stored().size() == 1 && stored().get(0).getServerTradeId() != null);
        tap(rows(page(home, 1)).get(0), R.id.edit_trade);
        screen = next();
        form(screen).quantityCompletedEdit.setText("40");
        submit(home, screen);
        // Waiting for the new quantity as well as the flag makes sure the flag read belongs to the
        // edit, not to the first save.
        until(() -> "40".equals(stored().get(0).getQuantityCompleted()) && stored().get(0).getLatestInServer() == 1);
        assertEquals("Pakka", stored().get(0).getTradeType());
        assertEquals("Pakka", serverTrades("5550800019").get(stored().get(0).getServerTradeId()).get("tradeType")
                .getAsString());
    }

    /**
     * Duplicating a sold trade opens the form prefilled from it; submitting it unchanged makes a
     * second trade on the device and on the server.
     */
    @Test
    public void duplicateTrade() {
        HomeActivity home = trades("5550800013");
        logTrade(home, R.id.rb_seller, "Rao Spinners", "Shah Brokers", "44000");
        // Page 2 is the Sold list, where an rb_seller trade appears.
        tap(rows(page(home, 2)).get(0), R.id.duplicate_trade);
        Activity screen = next();
        // For a seller trade the other party, the buyer, sits in priceInput, as logTrade fills it.
        assertEquals("Rao Spinners", form(screen).priceInput.getText().toString());
        submit(home, screen);
        until(() -> stored().size() == 2 && stored().get(0).getServerTradeId() != null);
        // stored() is newest first, so index 0 is the duplicate, whose buyer is carried over from
        // the copied trade.
        assertEquals("Rao Spinners", stored().get(0).getTradeBuyerName());
        assertEquals(2, serverTrades("5550800013").size());
        assertEquals(2, rows(page(home, 2)).size());
    }

    /**
     * One trade per role feeds each list page and the summary page.
     */
    @Test
    public void browseTrades() {
        HomeActivity home = trades("5550800014");
        logTrade(home, R.id.rb_buyer, "Mehta Ginning", "Shah Brokers", "45000");
        logTrade(home, R.id.rb_seller, "Rao Spinners", "Shah Brokers", "46000");
        logTrade(home, R.id.rb_broker, "Rao Spinners", "Mehta Ginning", "45500");
        BindingBase summary = DataBindingUtil.getBinding(page(home, 0).getView());
        // No quantity is typed, and each trade adds 100 to its own side; the broker trade adds
        // only to brokerPending, so net is 100 − 100 = 0.
        assertEquals(Arrays.asList("100", "100", "0", "100"), values(summary.allBuyerQuantityText,
                summary.allSellerQuantityText, summary.allNetQuantityText, summary.brokerPendingQuantityText));
        assertTrue(texts(rows(page(home, 1)).get(0)).contains("Mehta Ginning"));
        assertTrue(texts(rows(page(home, 2)).get(0)).contains("46,000"));
        View row = rows(page(home, 3)).get(0);
        assertTrue(texts(row).contains("45,500"));
        // Delivery date is only in the expanded part of a row; tapping expand_trade shows it
        // within the same row view.
        assertFalse(texts(row).contains("Delivery date"));
        tap(row, R.id.expand_trade);
        assertTrue(texts(row).contains("Delivery date"));
    }

    /**
     * A row's status toggle and the bulk mark-complete action each set trades to completed once
     * Yes is pressed.
     */
    @Test
    public void markTrades() {
        HomeActivity home = trades("5550800016");
        logTrade(home, R.id.rb_buyer, "Mehta Ginning", "Shah Brokers", "45000");
        logTrade(home, R.id.rb_buyer, "Patel Ginning", "Shah Brokers", "46000");
        List<View> rows = rows(page(home, 1));
        tap(rows.get(0), R.id.status);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Row 0 of Bought and index 0 of stored() are both the newest trade, so the tapped Patel
        // trade is the first status.
        assertEquals(Arrays.asList("completed", "pending"), statuses());
        // Long-pressing every row starts the action mode with all of them selected, and action()
        // then clicks an item of its menu.
        select(rows(page(home, 1)).toArray(new View[0]));
        action(home, R.id.action_mark_complete, R.id.txt_mark_complete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("completed", "completed"), statuses());
        assertTrue(texts(rows(page(home, 1)).get(1)).contains("completed"));
        // Index 1 is the older Mehta trade, which the bulk mark leaves with latestInServer at 0.
        assertEquals(0, stored().get(1).getLatestInServer().intValue());
    }

    /**
     * Deleting one trade from its row and the rest from the action mode empties the database and
     * the list and shows the no_data view.
     */
    @Test
    public void deleteTrades() {
        HomeActivity home = trades("5550800017");
        logTrade(home, R.id.rb_buyer, "Mehta Ginning", "Shah Brokers", "45000");
        logTrade(home, R.id.rb_buyer, "Patel Ginning", "Shah Brokers", "46000");
        logTrade(home, R.id.rb_buyer, "Rao Ginning", "Shah Brokers", "47000");
        tap(rows(page(home, 1)).get(0), R.id.delete_trade);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, stored().size());
        assertEquals(2, rows(page(home, 1)).size());
        select(rows(page(home, 1)).toArray(new View[0]));
        action(home, R.id.action_delete, R.id.txt_delete);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, stored().size());
        assertEquals(0, rows(page(home, 1)).size());
        assertTrue(page(home, 1).getView().findViewById(R.id.no_data).isShown());
    }

    /**
     * Trade dates use month index 2, March; the newest trade, 48000 on the 12th, is marked
     * completed so the filter's pending choice has something to leave out.
     */
    @Test
    public void filterTrades() {
        HomeActivity home = trades("5550800015");
        logTrade(home, R.id.rb_buyer, "Mehta Ginning", "Shah Brokers", "45000", new int[]{2020, 2, 10});
        logTrade(home, R.id.rb_buyer, "Patel Ginning", "Shah Brokers", "46000", new int[]{2020, 2, 10});
        logTrade(home, R.id.rb_buyer, "Mehta Ginning", "Shah Brokers", "47000", new int[]{2020, 2, 20});
        logTrade(home, R.id.rb_buyer, "Mehta Ginning", "Shah Brokers", "48000", new int[]{2020, 2, 12});
        tap(rows(page(home, 1)).get(0), R.id.status);
        answer(DialogInterface.BUTTON_POSITIVE);

        // The filter dialog refuses an empty name, a tag already added, a fourth tag and a to date
        // before the from date, each with its own toast.
        View filter = filter(home);
        EditText name = filter.findViewById(R.id.et_counter_party);
        filter.findViewById(R.id.add_outer).performClick();
        assertEquals(home.getString(R.string.please_enter_counter_party_name), ShadowToast.getTextOfLatestToast());
        // The second identical name is what draws the already-added toast.
        for (String party : new String[]{"Mehta Ginning", "Mehta Ginning"}) {
            name.setText(party);
            filter.findViewById(R.id.add_outer).performClick();
        }
        assertEquals(home.getString(R.string.already_added_tags), ShadowToast.getTextOfLatestToast());
        // Rao and Shah bring the tags to three with Mehta, so Dave is the one refused.
        for (String party : new String[]{"Rao", "Shah", "Dave"}) {
            name.setText(party);
            filter.findViewById(R.id.add_outer).performClick();
        }
        assertEquals(home.getString(R.string.max_three_tags), ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.rb_pending).performClick();
        filter.findViewById(R.id.tv_from_date).performClick();
        pickDate(new int[]{2020, 2, 9});
        filter.findViewById(R.id.tv_to_date).performClick();
        // The 1st falls before the from date on the 9th, so it is refused and the to date is
        // picked again.
        pickDate(new int[]{2020, 2, 1});
        assertEquals(home.getString(R.string.to_date_greater), ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.tv_to_date).performClick();
        pickDate(new int[]{2020, 2, 15});
        filter.findViewById(R.id.btn_submit).performClick();
        idle();

        List<View> rows = rows(page(home, 1));
        // The list also applies the pending choice: of the named trades in range, only the 45000
        // one of the 10th is still pending.
        assertEquals(1, rows.size());
        assertTrue(texts(rows.get(0)).contains("45,000"));
        BindingBase summary = DataBindingUtil.getBinding(page(home, 0).getView());
        // the summary keeps its pending and completed parts: Patel's trade and the one of the 20th are out
        assertEquals(Arrays.asList("100", "100", "200"), values(summary.pendingBuyerQuantityText,
                summary.completedBuyerQuantityText, summary.allBuyerQuantityText));
    }

    /**
     * Adding both parties of one trade and then clearing the filter must bring back the unfiltered
     * summary and list.
     */
    @Test
    public void clearFilters() {
        HomeActivity home = trades("5550800021");
        logTrade(home, R.id.rb_buyer, "Mehta Ginning", "Shah Brokers", "45000");
        logTrade(home, R.id.rb_buyer, "Patel Ginning", "Dave Brokers", "46000");
        View filter = filter(home);
        ((EditText) filter.findViewById(R.id.et_counter_party)).setText("Patel Ginning");
        filter.findViewById(R.id.add_outer).performClick();
        // the broker of the same trade: the trade still counts once
        ((EditText) filter.findViewById(R.id.et_counter_party)).setText("Dave Brokers");
        filter.findViewById(R.id.add_outer).performClick();
        filter.findViewById(R.id.btn_submit).performClick();
        idle();
        BindingBase summary = DataBindingUtil.getBinding(page(home, 0).getView());
        assertEquals("100", summary.allBuyerQuantityText.getText().toString());
        // Clear sits in the filter dialog, so it is opened again; the summary view read earlier is
        // the same one and shows the new total.
        filter(home).findViewById(R.id.clear).performClick();
        idle();
        assertEquals("200", summary.allBuyerQuantityText.getText().toString());
        assertEquals(2, rows(page(home, 1)).size());
    }

    /**
     * A trade imported from a spreadsheet row must pass a filter whose from and to dates are both
     * the row's own day, month index 2 being March.
     */
    @Test
    public void fromDateTakesInItsMidnight() throws IOException {
        HomeActivity home = trades("5550800022");
        // The columns follow TradeFileJobsTest.HEADER: a Seller trade of 50 Bales at 44000
        // ₹/Candy, pending, with its date in the column before the status.
        String[] row = {"", "Seller", "", "Shah Brokers", "Rao Spinners", "", "", "", "50", "Bales", "44000",
                "₹/Candy", "", "", "", "", "", "", "01/03/2021", "pending", "", "", ""};
        File file = TradeFileJobsTest.xls(new File(Environment.getExternalStorageDirectory(),
                "Download/midnight.xls"), TradeFileJobsTest.HEADER, row);
        home.binding.navigationBinding.importButton.performClick();
        TradeFileJobsTest.allow(home);
        TradeFileJobsTest.pick(file);
        View filter = filter(home);
        filter.findViewById(R.id.tv_from_date).performClick();
        pickDate(new int[]{2021, 2, 1});
        filter.findViewById(R.id.tv_to_date).performClick();
        pickDate(new int[]{2021, 2, 1});
        filter.findViewById(R.id.btn_submit).performClick();
        idle();
        // A Seller trade shows on page 2, and the summary counts its 50 bales only if the one-day
        // filter kept it.
        assertEquals(1, rows(page(home, 2)).size());
        BindingBase summary = DataBindingUtil.getBinding(page(home, 0).getView());
        assertEquals("50", summary.allSellerQuantityText.getText().toString());
    }

    /**
     * Position 1 of quantityUnitSpinner saves the unit as R.string.mt, and the summary converts
     * the quantity back to bales.
     */
    @Test
    public void quantityInTonnes() {
        HomeActivity home = trades("5550800023");
        home.binding.fab.performClick();
        Activity screen = next();
        TradeFormBaseBinding form = form(screen);
        form.unitAutoComplete.setText("Mehta Ginning");
        form.quantityInput.setText("Shah Brokers");
        form.priceEdit.setText("45000");
        form.quantityEdit.setText("1.7");
        form.quantityUnitSpinner.setSelection(1);
        submit(home, screen);
        until(() -> stored().size() == 1);
        assertEquals(home.getString(R.string.mt), stored().get(0).getTradeQuantityUnit());
        // 1.7 tonnes of lint are 10 bales of 170 kg
        BindingBase summary = DataBindingUtil.getBinding(page(home, 0).getView());
        assertEquals("10", summary.allBuyerQuantityText.getText().toString());
    }

    /**
     * The server's USDINR feed is seeded before launch so the summary's forex field fills from it;
     * the test then checks quantities, averages, the price difference, a dollar conversion and the
     * empty-rate error.
     */
    @Test
    public void tradeSummary() {
        server().setPrices("{\"usd\": [{\"SeriesName\": \"USDINR\", \"ExpiryDate\": \"26 Jun 2024\","
                + " \"DT_TM\": \"21 Jun 2024 15:29:59\", \"LastTradeRate\": \"83.45\"}]}");
        HomeActivity home = trades("5550800020");
        logTrade(home, R.id.rb_buyer, "Mehta Ginning", "Shah Brokers", "45000");
        logTrade(home, R.id.rb_seller, "Rao Spinners", "Shah Brokers", "46000");
        // Marking the sold trade completed splits the two trades between the pending and completed
        // columns.
        tap(rows(page(home, 2)).get(0), R.id.status);
        answer(DialogInterface.BUTTON_POSITIVE);
        BindingBase summary = DataBindingUtil.getBinding(page(home, 0).getView());
        // The rate comes from the server asynchronously, so the wait comes before any text check.
        until(() -> summary.forexRate.getText().length() > 0);
        assertEquals("83.45", summary.forexRate.getText().toString());
        assertEquals(Arrays.asList("100", "0", "0", "100", "100", "100", "0", "45,000", "46,000"), values(
                summary.pendingBuyerQuantityText, summary.pendingSellerQuantityText, summary.completedBuyerQuantityText,
                summary.completedSellerQuantityText, summary.allBuyerQuantityText, summary.allSellerQuantityText,
                summary.allNetQuantityText, summary.allBuyerPriceText, summary.allSellerPriceText));
        // the average prices differ by 1,000 a candy, 478 a bale
        assertEquals("-478", summary.allPriceDifferenceText.getText().toString());
        // Choosing position 0 of allBuyerPriceUnit recomputes allBuyerPriceText in that unit.
        summary.allBuyerPriceUnit.setSelection(0);
        idle();
        // 45000 a candy is 21511.75 a bale: at 83.45 to the dollar, 1.52 $/kg
        assertEquals("1.52", summary.allBuyerPriceText.getText().toString());
        // Submitting an empty forex rate puts error_forex_rate_empty among the coordinator
        // layout's texts.
        summary.forexRate.setText("");
        summary.getRoot().findViewById(R.id.submit).performClick();
        idle();
        assertTrue(texts(home.binding.coordinatorLayout).contains(home.getString(R.string.error_forex_rate_empty)));
    }

    /**
     * Syncing an empty log reports Nothing to sync; a later sync must pull a trade that exists
     * only on the server, push one saved while offline and upload a status change.
     */
    @Test
    public void syncTrades() {
        HomeActivity home = trades("5550800024");
        home.binding.navigationBinding.syncButton.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        until(() -> texts(home.binding.coordinatorLayout).contains("Nothing to sync"));
        // The server-only trade is a seller trade, so once pulled it shows on the Sold page.
        post("trade/add", "userKey", "5550800024", "tradePersonType", "seller", "tradeBuyerName", "Desai Mills",
                "tradeQuantity", "50", "tradeQuantityUnit", "Bales", "tradePrice", "47000", "tradePriceUnit", "inrCandy",
                "tradeStatus", "pending");
        TradeData known = logTrade(home, R.id.rb_buyer, "Mehta Ginning", "Shah Brokers", "45000");
        tap(rows(page(home, 1)).get(0), R.id.status);
        answer(DialogInterface.BUTTON_POSITIVE);
        // a trade logged while the server cannot be reached stays on the device only
        System.setProperty("commodity.url.main", "http://127.0.0.1:9/");
        // createMainApi follows each change of commodity.url.main so the app's client uses the new
        // address.
        CommodityApp.getInstance().createMainApi();
        home.binding.fab.performClick();
        Activity screen = next();
        form(screen).unitAutoComplete.setText("Patel Ginning");
        form(screen).quantityInput.setText("Shah Brokers");
        form(screen).priceEdit.setText("46000");
        submit(home, screen);
        // Only the local count is awaited: this trade never gets a server id to wait for.
        until(() -> stored().size() == 2);
        System.setProperty("commodity.url.main", "http://127.0.0.1:" + server().getPort() + "/");
        CommodityApp.getInstance().createMainApi();

        home.binding.navigationBinding.syncButton.performClick();
        // Three on each side: the known trade, the offline one now uploaded and the server-only
        // one now downloaded.
        until(() -> stored().size() == 3 && serverTrades("5550800024").size() == 3);
        JsonObject onServer = serverTrades("5550800024").get(known.getServerTradeId());
        assertEquals("completed", onServer.get("tradeStatus").getAsString());
        assertTrue(texts(rows(page(home, 2)).get(0)).contains("Desai Mills"));
        // Bought keeps the two buyer trades and none of the pulled seller trade.
        assertEquals(2, rows(page(home, 1)).size());
    }

    /** Opens the filter dialog from the toolbar and returns its view. */
    private static View filter(HomeActivity home) {
        home.binding.navigationBinding.filterButton.performClick();
        idle();
        // The dialog is a DialogFragment found under the tag "PasswordErrorDialog"; its window's
        // decor view is returned so findViewById reaches the dialog's fields.
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("PasswordErrorDialog"))
                .getDialog().getWindow().getDecorView();
    }

    /**
     * Statuses of the stored trades, newest first as stored() returns them.
     */
    private static List<String> statuses() {
        List<String> statuses = new ArrayList<>();
        for (TradeData trade : stored())
            statuses.add(trade.getTradeStatus());
        return statuses;
    }

    /**
     * The texts of the given views in argument order, so several fields compare in one assertion.
     */
    private static List<String> values(TextView... views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views)
            texts.add(view.getText().toString());
        return texts;
    }
}
