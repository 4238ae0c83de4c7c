/*
 * Checks the trade store through a helper made anew in setUp before each test. Trades go in
 * through insertNewTrades for local ones or insertTrades for ones from the server, and come back
 * through findTrades filtered by role and status. The sync tests step trades through server ids,
 * completion, syncing and soft deletion, and read the unsynced list after each step. The route
 * tests read tables that already hold rows when the helper is made, since the test inserts none.
 */
package com.beldalia.commodity.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.beldalia.commodity.ui.model.TradeData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TradeDbHelperTest {
    /**
     * Replaced before every test, so no test sees another's rows through this reference.
     */
    private TradeDbHelper db;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        db = new TradeDbHelper(context);
    }

    /**
     * Only role, seller, buyer and status vary; every trade gets the same broker, quantity, price
     * and dd/MM/yyyy delivery date, and a time that is not a date, which the store turns into null
     * as checked below.
     */
    private static TradeData trade(String role, String seller, String buyer, String status) {
        TradeData data = new TradeData();
        data.setTradePersonType(role);
        data.setTradeSellerName(seller);
        data.setTradeBuyerName(buyer);
        data.setTradeBrokerName("Broker B");
        data.setTradeQuantity("100");
        data.setTradePrice("42000");
        data.setTradeStatus(status);
        data.setTradeDeliveryDate("05/03/2020");
        data.setTradeTime("not a date");
        return data;
    }

    @Test
    public void newTradesAreStoredUnsyncedAndFoundByRoleAndStatus() throws Exception {
        // Three trades: two with role buyer (one pending, one completed) and one completed seller
        // trade.
        db.insertNewTrades(Arrays.asList(trade("buyer", "S1", "Me", "pending"),
                trade("seller", "Me", "B1", "completed"), trade("buyer", "S2", "Me", "completed")));

        // Status "all" matches every status, and an empty or null role matches every role: 2 buyer
        // trades, 1 completed buyer, 2 completed in all, 3 in total.
        assertEquals(2, db.findTrades("buyer", "all").size());
        assertEquals(1, db.findTrades("buyer", "completed").size());
        assertEquals(2, db.findTrades("", "completed").size());
        assertEquals(3, db.findTrades(null, null).size());
        // A role with no rows gives null, not an empty list.
        assertNull(db.findTrades("broker", "all"));

        TradeData stored = db.findTrades("seller", "completed").get(0);
        // The delivery date is stored as epoch milliseconds, parsed from dd/MM/yyyy in the default
        // time zone, and read back as that number in text.
        long millis = new SimpleDateFormat("dd/MM/yyyy").parse("05/03/2020").getTime();
        assertEquals(String.valueOf(millis), stored.getTradeDeliveryDate());
        assertNull(stored.getTradeTime());
        // Newly inserted trades all count as unsynced. Each distinct seller, buyer and broker name
        // appears once, so five names come from the three trades.
        assertEquals(3, db.getUnsyncedTrades().size());
        List<String> names = db.getTradeNames();
        assertEquals(5, names.size());
        assertEquals(new HashSet<>(Arrays.asList("S1", "S2", "Me", "B1", "Broker B")), new HashSet<>(names));
    }

    @Test
    public void syncMarksStatusChangesAndSoftDelete() {
        db.insertNewTrades(Arrays.asList(trade("buyer", "S1", "Me", "pending"), trade("buyer", "S2", "Me", "pending")));
        List<TradeData> trades = db.findTrades("buyer", "all");
        int first = trades.get(0).getTradeId();
        int second = trades.get(1).getTradeId();

        // Setting a server id also marks a trade synced, so with both set none are unsynced, and
        // the method returns null rather than an empty list.
        db.setServerTradeId(String.valueOf(first), "900");
        db.setServerTradeId(String.valueOf(second), "901");
        assertNull(db.getUnsyncedTrades());

        // Completing a trade changes its status and makes it unsynced again.
        db.completeTrade(first);
        assertEquals(1, db.findTrades("buyer", "completed").size());
        assertEquals(first, (int) db.getUnsyncedTrades().get(0).getTradeId());

        db.markTradeSynced(String.valueOf(first));
        // Marking the second trade inactive hides it from findTrades but makes it the one unsynced
        // row, still with isActive 0 and its server id 901.
        db.markTradeInactive(second);
        assertEquals(1, db.findTrades("buyer", "all").size());
        TradeData deleted = db.getUnsyncedTrades().get(0);
        assertEquals(second, (int) deleted.getTradeId());
        assertEquals(0, (int) deleted.getIsActive());
        assertEquals("901", deleted.getServerTradeId());
    }

    @Test
    public void serverTradesKeepTheirIdsAndDoNotOverwriteLocalEdits() {
        // A server trade arrives with its id already set; insertTrades keeps 77 and also records
        // it as the server id.
        TradeData fromServer = trade("broker", "S1", "B1", "pending");
        fromServer.setTradeId(77);
        db.insertTrades(Arrays.asList(fromServer));
        // A local edit of quantity to 250 and price to 41000, which leaves the trade unsynced.
        db.updateTradeLog(77, "broker", "S1", "B1", "Broker B", null, null, null, "250", null,
                "41000", null, null, null, null, null, null, null, null, null, null, "pending", null, null);

        TradeData again = trade("broker", "S1", "B1", "pending");
        again.setTradeId(77);
        // The same server trade arriving again with quantity 100 does not replace the edited row:
        // one row stays, with 250, still unsynced.
        db.insertTrades(Arrays.asList(again));

        List<TradeData> trades = db.findTrades("broker", "pending");
        assertEquals(1, trades.size());
        assertEquals("250", trades.get(0).getTradeQuantity());
        assertEquals("77", trades.get(0).getServerTradeId());
        assertEquals(1, db.getUnsyncedTrades().size());
    }

    @Test
    public void seededRouteTablesPriceDomesticAndExportRoutes() {
        // Destinations fall into Domestic or Export. A station pair with no price gives an empty
        // string, not null or zero.
        assertEquals("Domestic", db.getDestCategoryType("Tamil Nadu"));
        assertEquals("Export", db.getDestCategoryType("China"));
        assertEquals("1100", db.getRouteValue("TamilNadu", "Rajkot"));
        assertEquals("", db.getRouteValue("TamilNadu", "Bathinda"));
        // road to Mundhra, its port charge, then sea freight from Mundhra
        assertEquals(250 + 350 + 2600, db.getRouteFreight("China", "Rajkot"), 0.001);
        // no road price to Mundhra: through Nhava Shewa
        assertEquals(950 + 420 + 2300, db.getRouteFreight("SouthEast", "Bathinda"), 0.001);
        // from a port itself: its charge and the sea freight
        assertEquals(420 + 1800, db.getRouteFreight("Pakistan", "Nhava Shewa"), 0.001);
        // A station with no route gives a freight of zero.
        assertEquals(0, db.getRouteFreight("China", "Nowhere"), 0.001);
    }

    @Test
    public void exportTableHoldsDisplayValues() {
        db.insertNewTrades(Arrays.asList(trade("buyer", "S1", "Me", "pending")));
        // The export table gets the display form of each value: its delivery date column holds the
        // formatted date string, not the milliseconds kept in the trade table.
        db.replaceExportTrades(db.findTrades("buyer", "all"));
        android.database.Cursor cursor = db.getReadableDatabase().rawQuery(
                "SELECT trade_delivery_date, trade_seller_name FROM table_export_trade", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("S1", cursor.getString(1));
        assertEquals(db.findTrades("buyer", "all").get(0).getFormattedDeliveryDate(), cursor.getString(0));
        cursor.close();
    }
}
