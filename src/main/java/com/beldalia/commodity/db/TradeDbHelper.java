/*
 * Keeps a local SQLite store of commodity trades, plus the reference tables that price the freight
 * for a route. Trades are written by the insert and update methods and read back as TradeData
 * through queryTrades and toTradeData. Each trade row carries two flags: latest_in_server marks
 * whether the row still has to reach the server, and is_active hides soft-deleted rows from
 * findTrades. The destination, port charge, sea freight and road route tables are filled from
 * string resources in onCreate, and getRouteFreight adds them up into one total. During onCreate
 * the helper lends its own open handle through useOpenDb and openDb, so the fill methods can run
 * while the database is still being created.
 */
package com.beldalia.commodity.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.ui.model.TradeData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * As a SQLiteOpenHelper, the framework calls onCreate the first time the database is opened, and
 * onUpgrade when the stored version is lower than the one passed to the constructor.
 */
public class TradeDbHelper extends SQLiteOpenHelper {

    /**
     * Used to read the string arrays that fill the reference tables.
     */
    Context context;
    /**
     * While this is true and openDb is set, both database getters return openDb instead of asking
     * the helper. Only onCreate sets it, and onCreate clears it again.
     */
    boolean useOpenDb = false;
    /**
     * Holds the handle that was passed to onCreate, for the duration of the reference-table fill.
     */
    SQLiteDatabase openDb = null;

    public TradeDbHelper(Context context) {
        // Opens the file COMMODITY_DB at schema version 7. Raising this number makes the framework
        // run onUpgrade on devices that hold an older file.
        super(context, "COMMODITY_DB", null, 7);
        this.context = context;
    }
    /*----------- LOCAL TRADE LOG TABLE -------------*/

    public int insertTradeLog(String tranPersonType, String sellerName, String buyer_name,
                              String broker_name, String tradeRegion, String tradeVariety,
                              String delivery_date, String tradeQuantity,
                              String tradeQtyUnit, String tradePrice,
                              String tradePriceUnit, String tradeType,
                              String tradeStaple, String tradeStrength, String tradeTrash,
                              String tradeMoisture, String tradeMicMin, String tradeMicMax,
                              String tradeRemark, String timestamp, String tradeStatus,
                              String invoiceNumber, String quantityCompleted) {
        // No trade_id is put, so SQLite assigns the next autoincrement id. latest_in_server and
        // is_active are left to their column defaults of 0 and 1, so a new row counts as unsynced
        // and active.
        ContentValues values = new ContentValues();
        putTradeValues(tranPersonType, sellerName, buyer_name, broker_name, tradeRegion,
                tradeVariety, delivery_date, tradeQuantity, tradeQtyUnit, tradePrice,
                tradePriceUnit, tradeType, tradeStaple, tradeStrength, tradeTrash,
                tradeMoisture, tradeMicMin, tradeMicMax, tradeRemark, timestamp, tradeStatus,
                invoiceNumber, quantityCompleted, values);

        SQLiteDatabase db = this.getWritableDatabase();
        // Returns the new row id, or -1 when the insert was ignored or failed. The long id is
        // narrowed to int.
        int result = (int) db.insertWithOnConflict("table_log_trade", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        db.close();
        return result;
    }

    /**
     * Inserts the trade as a new local row, with its delivery date and time converted to milliseconds.
     */
    public int insertTrade(TradeData data) {
        // Both dates are turned from dd/MM/yyyy text into millisecond strings. An empty or
        // unparsable date is stored as NULL.
        String deliveryDate = toTimestampString(data.getTradeDeliveryDate());
        String tradeTime = toTimestampString(data.getTradeTime());
        return insertTradeLog(data.getTradePersonType(), data.getTradeSellerName(), data.getTradeBuyerName(),
                data.getTradeBrokerName(), data.getTradeRegion(), data.getTradeVariety(), deliveryDate,
                data.getTradeQuantity(), data.getTradeQuantityUnit(), data.getTradePrice(),
                data.getTradePriceUnit(), data.getTradeType(), data.getTradeStaple(),
                data.getTradeStrength(), data.getTradeTrash(), data.getTradeMoisture(),
                data.getTradeMicMin(), data.getTradeMicMax(), data.getTradeRemark(), tradeTime,
                data.getTradeStatus(), data.getInvoiceNumber(), data.getQuantityCompleted());
    }

    /**
     * Each trade goes through insertTrade, so SQLite gives it a fresh id and any id already on the
     * object is ignored. Every row is marked unsynced. The database is opened and closed once per
     * trade, and the insert results are dropped.
     */
    public void insertNewTrades(List<TradeData> trades) {
        for (int i = 0; i < trades.size(); i++) {
            insertTrade(trades.get(i));
        }
    }

    /**
     * Overwrites all 23 data columns of the row whose trade_id matches. is_active and
     * server_trade_id are left alone. Dates are stored exactly as passed, with no millisecond
     * conversion as in insertTrade.
     */
    public void updateTradeLog(int id, String tranPersonType, String sellerName, String buyer_name,
                               String broker_name, String tradeRegion, String tradeVariety,
                               String delivery_date, String tradeQuantity,
                               String tradeQtyUnit, String tradePrice,
                               String tradePriceUnit, String tradeType,
                               String tradeStaple, String tradeStrength, String tradeTrash,
                               String tradeMoisture, String tradeMicMin, String tradeMicMax,
                               String tradeRemark, String timestamp, String tradeStatus,
                               String invoiceNumber, String quantityCompleted) {
        ContentValues values = new ContentValues();
        putTradeValues(tranPersonType, sellerName, buyer_name, broker_name, tradeRegion,
                tradeVariety, delivery_date, tradeQuantity, tradeQtyUnit, tradePrice,
                tradePriceUnit, tradeType, tradeStaple, tradeStrength, tradeTrash,
                tradeMoisture, tradeMicMin, tradeMicMax, tradeRemark, timestamp, tradeStatus,
                invoiceNumber, quantityCompleted, values);

        // Forcing the unsynced flag makes getUnsyncedTrades pick up the edited row.
        values.put("latest_in_server", 0);

        SQLiteDatabase db = this.getWritableDatabase();
        // If no row has this id, zero rows change and nothing reports it.
        db.update("table_log_trade", values, "trade_id=?", new String[]{"" + id});
        db.close();
    }

    /**
     * Fills the columns shared by every insert and update path into the caller's ContentValues.
     * Callers add trade_id and the sync flag themselves. A null argument is stored as SQL NULL.
     */
    private void putTradeValues(String tranPersonType,
                                String sellerName, String buyer_name, String broker_name,
                                String tradeRegion, String tradeVariety, String delivery_date,
                                String tradeQuantity, String tradeQtyUnit, String tradePrice,
                                String tradePriceUnit, String tradeType, String tradeStaple,
                                String tradeStrength, String tradeTrash, String tradeMoisture,
                                String tradeMicMin, String tradeMicMax, String tradeRemark,
                                String timestamp, String tradeStatus, String invoiceNumber,
                                String quantityCompleted, ContentValues values) {
        values.put("trade_person_type", tranPersonType);
        values.put("trade_seller_name", sellerName);
        values.put("trade_buyer_name", buyer_name);
        values.put("trade_broker_name", broker_name);
        values.put("trade_region", tradeRegion);
        values.put("trade_variety", tradeVariety);
        values.put("trade_delivery_date", delivery_date);
        values.put("trade_quantity", tradeQuantity);
        values.put("trade_quantity_unit", tradeQtyUnit);
        values.put("trade_price", tradePrice);
        values.put("trade_price_unit", tradePriceUnit);
        values.put("trade_type", tradeType);
        values.put("trade_staple", tradeStaple);
        values.put("trade_strength", tradeStrength);
        values.put("trade_trash", tradeTrash);
        values.put("trade_moisture", tradeMoisture);
        values.put("trade_mic_min", tradeMicMin);
        values.put("trade_mic_max", tradeMicMax);
        values.put("trade_remark", tradeRemark);
        values.put("trade_time", timestamp);
        values.put("trade_status", tradeStatus);
        values.put("invoice_number", invoiceNumber);
        values.put("quantity_completed", quantityCompleted);
    }

    /**
     * Returns the number of rows whose status changed, which is 0 for an unknown id. The unsynced
     * flag is then set by a second, separate update.
     */
    public int setTradePending(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("trade_status", "pending");
        int result = db.update("table_log_trade", values, "trade_id=" + id, null);
        // Without this step the status change would stay local, because getUnsyncedTrades selects
        // only rows with latest_in_server 0.
        markTradeUnsynced(String.valueOf(id));
        return result;
    }

    /**
     * Works like setTradePending but writes completed, and also flags the row for the next sync.
     */
    public int completeTrade(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("trade_status", "completed");
        int result = db.update("table_log_trade", values, "trade_id=" + id, null);
        markTradeUnsynced(String.valueOf(id));
        return result;
    }

    /**
     * Gets the list of traders involved in trades
     */
    public List<String> getTradeNames() {
        // The three distinct queries share one handle, because queryDistinctValues uses the handle
        // it is given and does not close it. The handle is closed once, after all three queries.
        SQLiteDatabase db = getReadableDatabase();
        List<String> traders = queryDistinctValues(db, "table_log_trade", "trade_seller_name");
        List<String> buyers = queryDistinctValues(db, "table_log_trade", "trade_buyer_name");
        List<String> brokers = queryDistinctValues(db, "table_log_trade", "trade_broker_name");
        // LinkedHashSet keeps the first-seen order and drops repeats across roles. For sellers [A,
        // B], buyers [B, C] and brokers [A], the result is [A, B, C]. Inactive trades are
        // included, and a NULL name can appear once.
        Set<String> merged = new LinkedHashSet<>(traders);
        merged.addAll(buyers);
        merged.addAll(brokers);
        db.close();
        return new ArrayList<>(merged);
    }

    /**
     * An empty tradeStatus, or one equal to all in any letter case, means no status filter. An
     * empty personType means no person filter. Every branch keeps only rows with is_active 1. For
     * example, an empty personType with completed gives a query on trade_status alone.
     */
    public ArrayList<TradeData> findTrades(String personType, String tradeStatus) {
        String query;
        if (TextUtils.isEmpty(tradeStatus) || tradeStatus.equalsIgnoreCase("all")) {
            if (TextUtils.isEmpty(personType)) {
                query = "SELECT  * FROM table_log_trade WHERE is_active= 1";
            } else {
                // sqlEscapeString wraps the value in single quotes and doubles any quote inside
                // it, so the value cannot end the literal early.
                query = "SELECT  * FROM table_log_trade WHERE trade_person_type= " + DatabaseUtils.sqlEscapeString(personType) + " AND is_active= 1";
            }
        } else {
            if (TextUtils.isEmpty(personType)) {
                query = "SELECT  * FROM table_log_trade WHERE trade_status=" + DatabaseUtils.sqlEscapeString(tradeStatus) + " AND is_active= 1";
            } else {
                query = "SELECT  * FROM table_log_trade WHERE trade_person_type= " + DatabaseUtils.sqlEscapeString(personType) + " AND trade_status=" + DatabaseUtils.sqlEscapeString(tradeStatus) + " AND is_active= 1";
            }
        }
        // Returns null, not an empty list, when nothing matches.
        return queryTrades(query);
    }

    /**
     * There is no is_active filter, so soft-deleted rows that still wait for sync are returned as
     * well. The result is null when every row is synced.
     */
    public List<TradeData> getUnsyncedTrades() {
        String query = "SELECT  * FROM table_log_trade WHERE latest_in_server= 0;";
        return queryTrades(query);
    }

    /**
     * Runs the query on its own handle, maps every row to TradeData, and closes the cursor and the
     * handle. It returns null when the cursor is null or empty.
     */
    private ArrayList<TradeData> queryTrades(String query) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        ArrayList<TradeData> trades = null;
        if (cursor != null && cursor.getCount() > 0) {
            int rows = cursor.getCount();
            // The row count is read first, and the loop walks back from the last row for exactly
            // that many steps. The list therefore comes out in the reverse of the cursor's order.
            cursor.moveToLast();
            trades = new ArrayList<>();
            for (int i = 0; i < rows; i++) {
                trades.add(toTradeData(cursor));
                cursor.moveToPrevious();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();
        return trades;
    }

    /**
     * Copies trades that already have ids, keeping those ids and marking each row synced. Insert
     * results are dropped.
     */
    public void insertTrades(List<TradeData> cachedTrades) {
        for (int i = 0; i < cachedTrades.size(); i++) {
            insertTradeRow(cachedTrades.get(i));
        }
    }

    /**
     * Dates go in exactly as held on the object, with no dd/MM/yyyy conversion as in insertTrade.
     */
    private int insertTradeRow(TradeData data) {
        return insertTradeWithId(data.getTradeId(), data.getTradePersonType(),
                data.getTradeSellerName(), data.getTradeBuyerName(), data.getTradeBrokerName(),
                data.getTradeRegion(), data.getTradeVariety(), data.getTradeDeliveryDate(),
                data.getTradeQuantity(), data.getTradeQuantityUnit(), data.getTradePrice(),
                data.getTradePriceUnit(), data.getTradeType(), data.getTradeStaple(),
                data.getTradeStrength(), data.getTradeTrash(), data.getTradeMoisture(),
                data.getTradeMicMin(), data.getTradeMicMax(), data.getTradeRemark(),
                data.getTradeTime(), data.getTradeStatus(), data.getInvoiceNumber(),
                data.getQuantityCompleted());
    }

    /**
     * Deletes every trade row, active or not, whatever its sync state. The export table and the
     * reference tables are not touched.
     */
    public void clearTradeLog() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("table_log_trade", null, null);
        db.close();
    }

    /**
     * Sets latest_in_server to 0 for the row, so the next getUnsyncedTrades call includes it.
     */
    public void markTradeUnsynced(String tradeId) {
        ContentValues values = new ContentValues();
        values.put("latest_in_server", 0);

        SQLiteDatabase db = getWritableDatabase();
        db.update("table_log_trade", values, "trade_id=?", new String[]{tradeId});
        db.close();
    }

    /**
     * Sets latest_in_server to 1 for the row, which drops it from getUnsyncedTrades.
     */
    public void markTradeSynced(String tradeId) {
        ContentValues values = new ContentValues();
        values.put("latest_in_server", 1);

        SQLiteDatabase db = getWritableDatabase();
        db.update("table_log_trade", values, "trade_id=?", new String[]{tradeId});
        db.close();
    }

    /**
     * This is a soft delete: the row stays in the table, findTrades stops returning it, and the
     * unsynced flag makes getUnsyncedTrades still report it until it is marked synced.
     */
    public void markTradeInactive(int id) {
        ContentValues values = new ContentValues();
        values.put("is_active", 0);
        values.put("latest_in_server", 0);

        SQLiteDatabase db = getWritableDatabase();
        db.update("table_log_trade", values, "trade_id=?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Inserts with an explicit id that is also stored as server_trade_id, and marks the row
     * synced. If a row with that trade_id already exists, CONFLICT_IGNORE keeps the local row as
     * it is and -1 comes back. A null id lets SQLite assign the next autoincrement value.
     */
    private int insertTradeWithId(Integer tradeId, String tranPersonType,
                                  String sellerName, String buyer_name, String broker_name,
                                  String tradeRegion, String tradeVariety,
                                  String delivery_date, String tradeQuantity,
                                  String tradeQtyUnit, String tradePrice,
                                  String tradePriceUnit, String tradeType,
                                  String tradeStaple, String tradeStrength, String tradeTrash,
                                  String tradeMoisture, String tradeMicMin, String tradeMicMax,
                                  String tradeRemark, String timestamp, String tradeStatus,
                                  String invoiceNumber, String quantityCompleted) {
        ContentValues values = new ContentValues();
        values.put("trade_id", tradeId);
        values.put("server_trade_id", tradeId);
        values.put("latest_in_server", 1);
        putTradeValues(tranPersonType, sellerName, buyer_name, broker_name, tradeRegion,
                tradeVariety, delivery_date, tradeQuantity, tradeQtyUnit, tradePrice,
                tradePriceUnit, tradeType, tradeStaple, tradeStrength, tradeTrash,
                tradeMoisture, tradeMicMin, tradeMicMax, tradeRemark, timestamp, tradeStatus,
                invoiceNumber, quantityCompleted, values);

        SQLiteDatabase db = this.getWritableDatabase();
        int result = (int) db.insertWithOnConflict("table_log_trade", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        db.close();
        return result;
    }

    /**
     * Maps the cursor's current row to TradeData without moving the cursor. It needs every column
     * that onCreate adds with ALTER TABLE to be present.
     */
    private TradeData toTradeData(Cursor cursor) {
        TradeData data = new TradeData();
        data.setTradeId(cursor.getInt(cursor.getColumnIndex("trade_id")));
        data.setServerTradeId(cursor.getString(cursor.getColumnIndex("server_trade_id")));
        data.setTradePersonType(cursor.getString(cursor.getColumnIndex("trade_person_type")));
        data.setTradeSellerName(cursor.getString(cursor.getColumnIndex("trade_seller_name")));
        data.setTradeBuyerName(cursor.getString(cursor.getColumnIndex("trade_buyer_name")));
        data.setTradeBrokerName(cursor.getString(cursor.getColumnIndex("trade_broker_name")));
        data.setTradeRegion(cursor.getString(cursor.getColumnIndex("trade_region")));
        data.setTradeVariety(cursor.getString(cursor.getColumnIndex("trade_variety")));
        data.setTradeDeliveryDate(cursor.getString(cursor.getColumnIndex("trade_delivery_date")));
        data.setTradeQuantity(cursor.getString(cursor.getColumnIndex("trade_quantity")));
        data.setTradeQuantityUnit(cursor.getString(cursor.getColumnIndex("trade_quantity_unit")));
        data.setTradePrice(cursor.getString(cursor.getColumnIndex("trade_price")));
        data.setTradePriceUnit(cursor.getString(cursor.getColumnIndex("trade_price_unit")));
        data.setTradeType(cursor.getString(cursor.getColumnIndex("trade_type")));
        data.setTradeStaple(cursor.getString(cursor.getColumnIndex("trade_staple")));
        data.setTradeStrength(cursor.getString(cursor.getColumnIndex("trade_strength")));
        data.setTradeTrash(cursor.getString(cursor.getColumnIndex("trade_trash")));
        data.setTradeMoisture(cursor.getString(cursor.getColumnIndex("trade_moisture")));
        data.setTradeMicMin(cursor.getString(cursor.getColumnIndex("trade_mic_min")));
        data.setTradeMicMax(cursor.getString(cursor.getColumnIndex("trade_mic_max")));
        data.setTradeRemark(cursor.getString(cursor.getColumnIndex("trade_remark")));
        data.setTradeTime(cursor.getString(cursor.getColumnIndex("trade_time")));
        data.setTradeStatus(cursor.getString(cursor.getColumnIndex("trade_status")));
        data.setInvoiceNumber(cursor.getString(cursor.getColumnIndex("invoice_number")));
        data.setQuantityCompleted(cursor.getString(cursor.getColumnIndex("quantity_completed")));
        data.setLatestInServer(cursor.getInt(cursor.getColumnIndex("latest_in_server")));
        data.setIsActive(cursor.getInt(cursor.getColumnIndex("is_active")));
        return data;
    }

    /**
     * A date that parses comes back as its millisecond count in decimal text. Null, empty or
     * unparsable input gives null.
     */
    private String toTimestampString(String formattedDate) {
        if (!CommodityApp.isNullOrEmpty(formattedDate)) {
            Long timestamp = parseDateMillis(formattedDate);
            return timestamp != null ? timestamp.toString() : null;
        }
        return null;
    }

    /**
     * Parses the given date string in the specified format and converts it to Milliseconds.
     */
    private Long parseDateMillis(String formattedDate) {
        // The pattern is read in the device's default time zone, so a parsed day maps to local
        // midnight. SimpleDateFormat is lenient by default, so an out-of-range day rolls over, for
        // example day 32 of January becomes 1 February.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        long millis;
        try {
            millis = dateFormat.parse(formattedDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return millis;
    }

    /**
     * The export table is emptied and refilled with display strings: the formatted delivery date
     * and trade time; the price stays as stored, so the file imports back. It has no trade_type
     * column, so that field cannot be put here.
     */
    public void replaceExportTrades(List<TradeData> tradeData) {
        // The clearing delete and all the inserts run on one handle that is closed at the end. The
        // export table has no key or unique constraint, so CONFLICT_IGNORE never skips a row, and
        // repeated trades in the list are all written.
        SQLiteDatabase db = getWritableDatabase();
        db.delete("table_export_trade", null, null);
        for (int i = 0; i < tradeData.size(); i++) {
            ContentValues values1 = new ContentValues();
            values1.put("trade_id", tradeData.get(i).getTradeId());
            values1.put("trade_person_type", tradeData.get(i).getTradePersonType());
            values1.put("trade_seller_name", tradeData.get(i).getTradeSellerName());
            values1.put("trade_buyer_name", tradeData.get(i).getTradeBuyerName());
            values1.put("trade_broker_name", tradeData.get(i).getTradeBrokerName());
            values1.put("trade_region", tradeData.get(i).getTradeRegion());
            values1.put("trade_variety", tradeData.get(i).getTradeVariety());
            values1.put("trade_delivery_date", tradeData.get(i).getFormattedDeliveryDate());
            values1.put("trade_quantity", tradeData.get(i).getTradeQuantity());
            values1.put("trade_quantity_unit", tradeData.get(i).getTradeQuantityUnit());
            values1.put("trade_price", tradeData.get(i).getTradePrice());
            values1.put("trade_price_unit", tradeData.get(i).getTradePriceUnit());
            values1.put("trade_staple", tradeData.get(i).getTradeStaple());
            values1.put("trade_strength", tradeData.get(i).getTradeStrength());
            values1.put("trade_trash", tradeData.get(i).getTradeTrash());
            values1.put("trade_moisture", tradeData.get(i).getTradeMoisture());
            values1.put("trade_mic_min", tradeData.get(i).getTradeMicMin());
            values1.put("trade_mic_max", tradeData.get(i).getTradeMicMax());
            values1.put("trade_remark", tradeData.get(i).getTradeRemark());
            values1.put("trade_time", tradeData.get(i).getFormattedDate());
            values1.put("trade_status", tradeData.get(i).getTradeStatus());
            values1.put("invoice_number", tradeData.get(i).getInvoiceNumber());
            values1.put("quantity_completed", tradeData.get(i).getQuantityCompleted());
            db.insertWithOnConflict("table_export_trade", null, values1, SQLiteDatabase.CONFLICT_IGNORE);
        }
        db.close();
    }

    /**
     * Asks for distinct values, with the column also used as the group-by. The values come back in
     * the reverse of the cursor's order, and the list is empty when nothing is found. The caller
     * owns the handle and closes it.
     */
    private List<String> queryDistinctValues(SQLiteDatabase db, String tableName, String columnName) {
        List<String> list = new ArrayList<>();
        Cursor cursor = db.query(true, tableName, new String[]{columnName}, null, null, columnName, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            int rows = cursor.getCount();
            cursor.moveToLast();
            for (int i = 0; i < rows; i++) {
                list.add(cursor.getString(cursor.getColumnIndex(columnName)));
                cursor.moveToPrevious();
            }
            cursor.close();
        }
        cursor.close();
        return list;
    }

    /**
     * A single update stores the server's id for the local row and marks it synced.
     */
    public void setServerTradeId(String id, String serverId) {
        ContentValues values = new ContentValues();
        values.put("server_trade_id", serverId);
        values.put("latest_in_server", 1);

        SQLiteDatabase db = getWritableDatabase();
        db.update("table_log_trade", values, "trade_id=?", new String[]{String.valueOf(id)});
        db.close();
    }
    /*----------- LOCAL TRADE LOG TABLE -------------*/

    /**
     * Gets the value of the corresponding column name for the given "from city" from
     * the table "routes".
     * <br>
     * The target column name is the name of each of the destination locations.<br>
     *
     * @param destination destination location for which destination value is required
     * @param fromCity    origin location
     */
    public String getRouteValue(String destination, String fromCity) {
        // destination is spliced into the SQL as a column name, so it must be one of the
        // table_routes columns: Mundhra, TamilNadu, MP, Punjab or NhavaShewa. The result is the
        // empty string when the origin has no row, and null when the cell is NULL.
        String result = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT " + destination + " FROM table_routes WHERE city_FROM_name=?",
                new String[]{fromCity});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getString(cursor.getColumnIndex(destination));
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Inserts the destination stations into table_dest_station.
     */
    public int insertDestStations() {
        // Builds one row per entry of ar_dest_name, taking the category from the same index of
        // arr_dest_type, so that array must be at least as long. The result is the last insert's
        // row id, or 0 for an empty array. The handle is not closed, which lets onCreate use this
        // method on its lent handle.
        int result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        // One ContentValues is reused for every row. That works because every key is overwritten
        // on each pass.
        ContentValues values = new ContentValues();
        for (int i = 0; i < context.getResources().getStringArray(R.array.ar_dest_name).length; i++) {
            values.put("dest_id", String.valueOf((i)));
            values.put("dest_station_name", context.getResources().getStringArray(R.array.ar_dest_name)[i]);
            values.put("dest_cat_type", context.getResources().getStringArray(R.array.arr_dest_type)[i]);
            // Inserting Row
            result = (int) db.insertWithOnConflict("table_dest_station", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            // When an insert reports -1, the row with the same station name is updated instead.
            if (result == -1) {
                db.update("table_dest_station", values, "dest_station_name=?",
                        new String[]{context.getResources().getStringArray(R.array.ar_dest_name)[i]});
            }
        }
        return result;
    }

    // Getting single category type
    public String getDestCategoryType(String destName) {
        // Returns the category of the first station with this name, or the empty string when there
        // is none.
        String result;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT dest_cat_type  FROM table_dest_station WHERE dest_station_name=?",
                new String[]{destName});
        if (cursor.moveToFirst()) {
            result = cursor.getString(cursor.getColumnIndex("dest_cat_type"));
        } else {
            result = "";
        }
        cursor.close();
        return result;
    }

    /**
     * Inserts the port charges into table_port_charges.
     */
    public int insertPortCharges() {
        // port_id is put explicitly as the array index. A second run without clearing therefore
        // hits existing primary keys, and the ignored insert returns -1.
        int result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (int i = 0; i < context.getResources().getStringArray(R.array.arr_port_names).length; i++) {
            values.put("port_id", String.valueOf(i));
            values.put("port_name", context.getResources().getStringArray(R.array.arr_port_names)[i]);
            values.put("port_price", context.getResources().getStringArray(R.array.arr_port_charges)[i]);
            // Inserting Row
            result = (int) db.insertWithOnConflict("table_port_charges", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            if (result == -1) {
            /* if Insert Fail then Update */
                db.update("table_port_charges", values, "from_city=?",
                        new String[]{context.getResources().getStringArray(R.array.arr_port_names)[i]});
            }
        }
        return result;
    }

    /**
     * Gets the port charge for the given port name
     *
     * @param portName The name of the port
     */
    public double getPortCharge(String portName) {
        // Stored text such as 850.5 returns 850.5. A missing row, an empty value or non-numeric
        // text all return 0.
        String portCharge = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT port_price FROM table_port_charges WHERE port_name=?",
                new String[]{portName});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            portCharge = cursor.getString(cursor.getColumnIndex("port_price"));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (!TextUtils.isEmpty(portCharge)) {
            try {
                return Double.parseDouble(portCharge);
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Gets the sea freight from the given port to the given destination
     */
    public double getSeaFreight(String destName, String port) {
        // destName is spliced in as a column name, so it must be one of China, Pakistan,
        // Bangladesh or SouthEast. port is matched against from_city, and the result falls back to
        // 0 just as in getPortCharge.
        String price = "";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT " + destName + " FROM table_sea_freight WHERE from_city=?",
                new String[]{port});
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            price = cursor.getString(cursor.getColumnIndex(destName));
        }
        if (cursor != null) {
            cursor.close();
        }
        if (!TextUtils.isEmpty(price)) {
            try {
                return Double.parseDouble(price);
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Inserts the sea freight prices into table_sea_freight.
     */
    public int insertSeaFreight() {
        // Each row is keyed by a departure city from arr_from_sea, with one price per region taken
        // from four arrays read at the same index.
        int result = 0;
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        for (int i = 0; i < context.getResources().getStringArray(R.array.arr_from_sea).length; i++) {
            values.put("from_city", context.getResources().getStringArray(R.array.arr_from_sea)[i]);
            values.put("China", context.getResources().getStringArray(R.array.arr_china_price)[i]);
            values.put("Pakistan", context.getResources().getStringArray(R.array.arr_pakistan_prices)[i]);
            values.put("Bangladesh", context.getResources().getStringArray(R.array.arr_bangla_prices)[i]);
            values.put("SouthEast", context.getResources().getStringArray(R.array.arr_south_east)[i]);
            // Inserting Row
            result = (int) db.insertWithOnConflict("table_sea_freight", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            if (result == -1) {
                db.update("table_sea_freight", values, "from_city=?",
                        new String[]{context.getResources().getStringArray(R.array.arr_from_sea)[i]});
            }
        }
        return result;
    }

    /**
     * Gets the total freight (route price, port charge and sea freight) from the given location
     * to the given destination, going through Mundhra or Nhava Shewa.
     */
    public double getRouteFreight(String destName, String from) {
        // Tries the legs in a fixed order. First comes a road price to Mundhra plus the charges of
        // arr_port_names[0], then a road price to NhavaShewa plus the charges of
        // arr_port_names[1], then the origin itself being one of those two ports, and 0 otherwise.
        SQLiteDatabase db = this.getReadableDatabase();
        String price1 = null;
        String price2 = null;
        Cursor cursor1 = db.rawQuery(
                "SELECT Mundhra FROM table_routes WHERE city_FROM_name=?",
                new String[]{from});
        if (cursor1 != null && cursor1.getCount() > 0) {
            cursor1.moveToFirst();
            price1 = cursor1.getString(cursor1.getColumnIndex("Mundhra"));
        }
        // Any non-empty price, even 0, selects this first path. parseDouble is not caught here, so
        // non-numeric route text throws NumberFormatException instead of falling back to 0.
        if (!TextUtils.isEmpty(price1)) {
            /*----- First Calculation --------*/

            double farePrice = Double.parseDouble(price1);
            // The port and sea lookups run on the same handle while cursor1 is still open. For
            // example, a road price of 2000, a port charge of 300 and a sea freight of 1500 give
            // 3800.
            double portFare = getPortCharge(context.getResources().getStringArray(R.array.arr_port_names)[0]);
            double seaFreight = getSeaFreight(destName, context.getResources().getStringArray(R.array.arr_port_names)[0]);
            cursor1.close();
            /*----- First Calculation --------*/
            return farePrice + portFare + seaFreight;
        } else {
            if (cursor1 != null) {
                cursor1.close();
            }
            // Reached only when the origin has no row or an empty Mundhra price. The same sum is
            // then built through the second port.
            Cursor cursor2 = db.rawQuery(
                    "SELECT NhavaShewa FROM table_routes WHERE city_FROM_name=?",
                    new String[]{from});
            if (cursor2 != null && cursor2.getCount() > 0) {
                cursor2.moveToFirst();
                price2 = cursor2.getString(cursor2.getColumnIndex("NhavaShewa"));
            }
            if (!TextUtils.isEmpty(price2)) {
                /*----- Second Calculation --------*/
                double farePrice2 = Double.parseDouble(price2);
                double portFare2 = getPortCharge(context.getResources().getStringArray(R.array.arr_port_names)[1]);
                double seaFreight2 = getSeaFreight(destName, context.getResources().getStringArray(R.array.arr_port_names)[1]);
                cursor2.close();
                /*----- Second Calculation --------*/
                return farePrice2 + portFare2 + seaFreight2;
            } else {
                // An origin that is itself a port has no road leg, so only the port charge and sea
                // freight are added. The name is compared without regard to letter case.
                if (from.equalsIgnoreCase(context.getResources().getStringArray(R.array.arr_port_names)[0])) {
                    /*----- Third Calculation --------*/
                    double portFare3 = getPortCharge(context.getResources().getStringArray(R.array.arr_port_names)[0]);
                    double seaFreight3 = getSeaFreight(destName, context.getResources().getStringArray(R.array.arr_port_names)[0]);
                    cursor2.close();
                    /*----- Third Calculation --------*/
                    return portFare3 + seaFreight3;
                } else if (from.equalsIgnoreCase(context.getResources().getStringArray(R.array.arr_port_names)[1])) {
                    /*----- Forth Calculation --------*/
                    double portFare4 = getPortCharge(context.getResources().getStringArray(R.array.arr_port_names)[1]);
                    double seaFreight4 = getSeaFreight(destName, context.getResources().getStringArray(R.array.arr_port_names)[1]);
                    cursor2.close();
                    /*----- Forth Calculation --------*/
                    return portFare4 + seaFreight4;
                } else {
                    // No route through either port
                    cursor2.close();
                    // A result of 0 here cannot be told apart from a route whose parts all cost 0.
                    return 0;
                }
            }
        }

    }

    /**
     * Inserts the route prices into table_routes.
     */
    public int insertRoutes() {
        // Builds one row per origin city, with five destination prices read from parallel arrays
        // at the same index.
        int result = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        for (int i = 0; i < context.getResources().getStringArray(R.array.arr_city_name_from).length; i++) {
            values.put("city_FROM_name", context.getResources().getStringArray(R.array.arr_city_name_from)[i]);
            values.put("Mundhra", context.getResources().getStringArray(R.array.arr_mundhra_prices)[i]);
            values.put("TamilNadu", context.getResources().getStringArray(R.array.arr_Tm_prices)[i]);//Tm_Price
            values.put("MP", context.getResources().getStringArray(R.array.arr_MP_prices)[i]);//MP_Price
            values.put("Punjab", context.getResources().getStringArray(R.array.arr_Punjab_prices)[i]);//Pd_Price
            values.put("NhavaShewa", context.getResources().getStringArray(R.array.arr_Nhava_prices)[i]);//Nh_Price
            // Inserting Row
            result = (int) db.insertWithOnConflict("table_routes", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            if (result == -1) {
                db.update("table_routes", values, "city_FROM_name=?",
                        new String[]{context.getResources().getStringArray(R.array.arr_city_name_from)[i]});
            }
        }
        return result;
    }

    /**
     * This also empties the four reference tables, and refills them from the string arrays as
     * onCreate does.
     */
    public void clearAllTables() {
        // Empties all six tables and then runs onCreate on this same handle. onCreate refills the
        // four reference tables from resources, and the trade and export tables stay empty.
        SQLiteDatabase db1 = getWritableDatabase();
        db1.delete("table_dest_station", null, null);
        db1.delete("table_sea_freight", null, null);
        db1.delete("table_routes", null, null);
        db1.delete("table_port_charges", null, null);
        db1.delete("table_log_trade", null, null);
        db1.delete("table_export_trade", null, null);
        onCreate(db1);
        db1.close();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // SQLiteOpenHelper rejects a call to get the database made from inside onCreate. While the
        // flag is set, the handle being created is returned instead.
        return (useOpenDb && openDb != null) ? openDb : super.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return (useOpenDb && openDb != null) ? openDb : super.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs on first open, from onUpgrade and from clearAllTables. Each statement therefore has
        // to tolerate tables and columns that already exist.
        String sql1, sql2, sql3, sql4, sql5, sql6;
        sql1 = "CREATE TABLE IF NOT EXISTS table_dest_station ( dest_id TEXT , dest_station_name TEXT, dest_cat_type TEXT  );";
        sql2 = "CREATE TABLE IF NOT EXISTS table_port_charges ( port_id integer primary key autoincrement , port_name TEXT , port_price TEXT );";
        sql3 = "CREATE TABLE IF NOT EXISTS table_sea_freight ( from_city TEXT , China TEXT , Bangladesh TEXT , Pakistan TEXT , SouthEast TEXT );";
        sql4 = "CREATE TABLE IF NOT EXISTS table_routes ( city_FROM_name TEXT , Mundhra TEXT , TamilNadu TEXT , MP TEXT , Punjab TEXT , NhavaShewa TEXT );";
        // The base trade schema lacks five columns: invoice_number, quantity_completed,
        // latest_in_server, is_active and server_trade_id. The checks below add whichever are
        // missing.
        sql5 = "CREATE TABLE IF NOT EXISTS table_log_trade ( trade_id integer primary key autoincrement , trade_person_type TEXT , trade_seller_name TEXT , trade_broker_name TEXT , trade_buyer_name TEXT , trade_region TEXT , trade_variety TEXT , trade_delivery_date TEXT , trade_quantity TEXT , trade_quantity_unit TEXT , trade_price TEXT , trade_price_unit TEXT , trade_type TEXT , trade_staple TEXT , trade_strength TEXT , trade_trash TEXT , trade_moisture TEXT , trade_mic_min TEXT , trade_mic_max TEXT , trade_time TEXT , trade_status TEXT , trade_remark TEXT );";
        sql6 = "CREATE TABLE IF NOT EXISTS table_export_trade ( trade_id TEXT , trade_person_type TEXT , trade_seller_name TEXT , trade_broker_name TEXT , trade_buyer_name TEXT , trade_region TEXT , trade_variety TEXT , trade_delivery_date TEXT , trade_quantity TEXT , trade_quantity_unit TEXT , trade_price TEXT , trade_price_unit TEXT , trade_staple TEXT , trade_strength TEXT , trade_trash TEXT , trade_moisture TEXT , trade_mic_min TEXT , trade_mic_max TEXT , trade_time TEXT , trade_status TEXT , trade_remark TEXT );";

        //Creation of tables
        db.execSQL(sql1);
        db.execSQL(sql2);
        db.execSQL(sql3);
        db.execSQL(sql4);
        db.execSQL(sql5);
        db.execSQL(sql6);

        // Check invoiceNumber column exists or not else add
        Cursor cursor = db.rawQuery("SELECT * FROM table_log_trade", null);
        // The cursor is used only for its column list, which is read before any ALTER runs. Every
        // check below therefore tests the table's shape as it was on entry.
        if (cursor.getColumnIndex("invoice_number") < 0) {
            db.execSQL("ALTER TABLE table_log_trade ADD COLUMN invoice_number TEXT;");
            // The export table receives the same column, but based on the trade table's check,
            // since its own columns are never read.
            db.execSQL("ALTER TABLE table_export_trade ADD COLUMN invoice_number TEXT;");
        }

        //Checking if any new column is added or not
        if (cursor.getColumnIndex("quantity_completed") < 0) {
            db.execSQL("ALTER TABLE table_log_trade ADD COLUMN quantity_completed TEXT;");
            db.execSQL("ALTER TABLE table_export_trade ADD COLUMN quantity_completed TEXT;");
        }

        if (cursor.getColumnIndex("latest_in_server") < 0) {
            // A default of 0 means rows that existed before this column was added count as
            // unsynced.
            db.execSQL("ALTER TABLE table_log_trade ADD COLUMN latest_in_server INTEGER DEFAULT 0;");
        }

        if (cursor.getColumnIndex("is_active") < 0) {
            // Every existing row ends up active, so trades stored before the column existed still
            // show in findTrades.
            db.execSQL("ALTER TABLE table_log_trade ADD COLUMN is_active INTEGER DEFAULT 1;");
            db.execSQL("UPDATE table_log_trade SET is_active = 1;");
        }

        if (cursor.getColumnIndex("server_trade_id") < 0) {
            db.execSQL("ALTER TABLE table_log_trade ADD COLUMN server_trade_id TEXT;");
        }
        cursor.close();

        // Lends the handle only for the four fill calls and clears it afterwards. Later calls then
        // go back to the helper's own getters.
        useOpenDb = true;
        openDb = db;
        insertDestStations();
        insertPortCharges();
        insertSeaFreight();
        insertRoutes();
        useOpenDb = false;
        openDb = null;
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS table_dest_station");
        // Only the four reference tables are dropped. The trade log and export tables keep their
        // rows, and onCreate then rebuilds the reference data and adds any missing trade columns.
        db.execSQL("DROP TABLE IF EXISTS table_port_charges");
        db.execSQL("DROP TABLE IF EXISTS table_sea_freight");
        db.execSQL("DROP TABLE IF EXISTS table_routes");

        // Create tables again
        onCreate(db);
    }
}
