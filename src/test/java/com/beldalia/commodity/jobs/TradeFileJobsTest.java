/*
 * Robolectric tests, on a tall screen, for moving trades in and out of the app. Trades are
 * exported to an xls file in external storage, imported from such files through the file picker,
 * and shared and received as links built on Branch.LINK_BASE. Most tests start from
 * TradeScreens.trades on the Trades tab, add rows with logTrade, and read the result through
 * stored, page and rows. The file tests write and read sheets with Apache POI's HSSF classes.
 * Storage access follows request code 155, and allow grants it and feeds the result back to the
 * activity.
 */
package com.beldalia.commodity.jobs;

import static com.beldalia.commodity.AppDriver.app;
import static com.beldalia.commodity.AppDriver.idle;
import static com.beldalia.commodity.AppDriver.texts;
import static com.beldalia.commodity.AppDriver.until;
import static com.beldalia.commodity.jobs.TradeScreens.action;
import static com.beldalia.commodity.jobs.TradeScreens.answer;
import static com.beldalia.commodity.jobs.TradeScreens.home;
import static com.beldalia.commodity.jobs.TradeScreens.logTrade;
import static com.beldalia.commodity.jobs.TradeScreens.page;
import static com.beldalia.commodity.jobs.TradeScreens.rows;
import static com.beldalia.commodity.jobs.TradeScreens.select;
import static com.beldalia.commodity.jobs.TradeScreens.stored;
import static com.beldalia.commodity.jobs.TradeScreens.tap;
import static com.beldalia.commodity.jobs.TradeScreens.trades;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.R;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.model.TradeData;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.google.gson.Gson;

import io.branch.referral.Branch;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Trades in and out, from a logged-in launch (or a link) on the Trades tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class TradeFileJobsTest {
    /**
     * These are the 23 column names in the order the export writes them. The tests read trade_id
     * at index 0, seller name at 2, buyer name at 4 and quantity_completed at 22.
     */
    static final String[] HEADER = {"trade_id", "trade_person_type", "trade_seller_name", "trade_broker_name",
            "trade_buyer_name", "trade_region", "trade_variety", "trade_delivery_date", "trade_quantity",
            "trade_quantity_unit", "trade_price", "trade_price_unit", "trade_staple", "trade_strength", "trade_trash",
            "trade_moisture", "trade_mic_min", "trade_mic_max", "trade_time", "trade_status", "trade_remark",
            "invoice_number", "quantity_completed"};
    /**
     * Both storage permissions are granted together, both in allow and at the start of sampleFile.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * With no trades, export only shows the no-trades message. With two trades, export asks for
     * confirmation, then requests storage under code 155, then writes one sheet under caitrader.
     * That sheet has a header row and one row per trade.
     */
    @Test
    public void exportTrades() throws IOException {
        HomeActivity home = trades("5550900021");
        home.binding.navigationBinding.exportButton.performClick();
        idle();
        assertTrue(texts(home.binding.coordinatorLayout).contains(home.getString(R.string.not_have_trades_message)));
        logTrade(home, R.id.rb_buyer, "Mehta Ginning", "Shah Brokers", "45000");
        logTrade(home, R.id.rb_seller, "Rao Spinners", "Shah Brokers", "46000");
        home.binding.navigationBinding.exportButton.performClick();
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(155, shadowOf(home).getLastRequestedPermission().requestCode);
        allow(home);
        File folder = new File(Environment.getExternalStorageDirectory(), "caitrader");
        until(() -> texts(home.binding.coordinatorLayout).contains(
                home.getString(R.string.data_exported_successfully_check_file) + " " + folder.getPath() + "/."));
        // listFiles()[0] relies on the caitrader folder holding just this one export.
        HSSFSheet sheet = sheet(folder.listFiles()[0]);
        assertEquals(3, sheet.getPhysicalNumberOfRows());
        assertEquals("trade_id", sheet.getRow(0).getCell(0).toString());
        assertEquals("quantity_completed", sheet.getRow(0).getCell(22).toString());
        // The trade logged second comes first. A name logged with rb_seller lands in the buyer
        // column, and one logged with rb_buyer lands in the seller column.
        assertEquals("Rao Spinners", sheet.getRow(1).getCell(4).toString());
        assertEquals("Mehta Ginning", sheet.getRow(2).getCell(2).toString());
    }

    @Test
    public void importTrades() throws IOException {
        HomeActivity home = trades("5550900022");
        File folder = new File(Environment.getExternalStorageDirectory(), "Download");
        // a sheet program stores no cell for a blank field
        String[] row = {null, "Seller", null, "Shah Brokers", "Rao Spinners", "Rajkot", "Shankar-6", "15/04/2020", "50",
                "Bales", "44000", "₹/Candy", "29", "28", "3", "8", "3.8", "4.2", "02/03/2020", "pending", "", "INV-7", ""};
        // The good file is written before row[7] is changed below, so only it keeps the valid
        // delivery date. The bad-header file also carries the bad date.
        File good = xls(new File(folder, "trades.xls"), HEADER, row);
        String[] wrongHeader = HEADER.clone();
        wrongHeader[2] = "seller";
        row[7] = "1/2/2020";
        File badDate = xls(new File(folder, "bad-date.xls"), HEADER, row);
        File badHeader = xls(new File(folder, "bad-header.xls"), wrongHeader, row);

        home.binding.navigationBinding.importButton.performClick();
        idle();
        assertEquals(155, shadowOf(home).getLastRequestedPermission().requestCode);
        allow(home);
        pick(badDate);
        // A rejected file brings up a dialog that shows the sample_trades button.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.sample_trades).isShown());
        ShadowDialog.getLatestDialog().dismiss();
        home.binding.navigationBinding.importButton.performClick();
        pick(badHeader);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.sample_trades).isShown());
        ShadowDialog.getLatestDialog().dismiss();
        // Neither rejected file stored any trade.
        assertEquals(0, stored().size());

        home.binding.navigationBinding.importButton.performClick();
        pick(good);
        assertEquals(1, stored().size());
        TradeData trade = stored().get(0);
        // The buyer name comes from column 4 of the sheet, and both dates keep their dd/MM/yyyy
        // form.
        assertEquals("Rao Spinners", trade.getTradeBuyerName());
        assertEquals("15/04/2020", trade.getFormattedDeliveryDate());
        assertEquals("02/03/2020", trade.getFormattedDate());
        assertTrue(texts(rows(page(home, 2)).get(0)).contains("Rao Spinners"));
    }

    /**
     * The permissions are granted up front, so export and import go ahead without a request.
     * Picking a sheet that holds only the header brings up the sample_trades dialog, and tapping
     * it writes a second file into caitrader. Importing that sample then leaves two stored trades,
     * and every row on page 1 shows 45,000.
     */
    @Test
    public void sampleFile() throws IOException {
        shadowOf(app()).grantPermissions(STORAGE);
        HomeActivity home = trades("5550900023");
        logTrade(home, R.id.rb_buyer, "Mehta Ginning", "Shah Brokers", "45000");
        home.binding.navigationBinding.exportButton.performClick();
        idle();
        answer(DialogInterface.BUTTON_POSITIVE);
        File folder = new File(Environment.getExternalStorageDirectory(), "caitrader");
        until(() -> folder.list() != null && folder.list().length == 1);
        String export = folder.list()[0];
        home.binding.navigationBinding.importButton.performClick();
        pick(xls(new File(folder.getParentFile(), "empty.xls"), HEADER));
        ShadowDialog.getLatestDialog().findViewById(R.id.sample_trades).performClick();
        until(() -> folder.list().length == 2 && texts(home.binding.coordinatorLayout).contains(
                home.getString(R.string.data_exported_successfully_check_file) + " " + folder.getPath() + "/."));
        // The folder lists two names in no fixed order, so the sample is whichever name is not the
        // export found earlier.
        File sample = new File(folder, folder.list()[folder.list()[0].equals(export) ? 1 : 0]);
        home.binding.navigationBinding.importButton.performClick();
        pick(sample);
        assertEquals(2, stored().size());
        assertEquals("Mehta Ginning", stored().get(0).getTradeSellerName());
        for (View row : rows(page(home, 1)))
            assertTrue(texts(row).contains("45,000"));
    }

    /**
     * Sharing one row through its share button and the ShareDialog's yes button opens a chooser
     * whose link has object_type "object". Sharing a multi-selection through the action bar gives
     * object_type "array". The link's trade parameter holds the shared names.
     */
    @Test
    public void shareTrades() {
        HomeActivity home = trades("5550900018");
        logTrade(home, R.id.rb_buyer, "Mehta Ginning", "Shah Brokers", "45000");
        logTrade(home, R.id.rb_buyer, "Patel Ginning", "Shah Brokers", "46000");
        tap(rows(page(home, 1)).get(1), R.id.share);
        DialogFragment ask = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        ask.getDialog().findViewById(R.id.btn_yes).performClick();
        idle();
        Uri link = sharedLink();
        assertEquals("object", link.getQueryParameter("object_type"));
        // After getQueryParameter's single decode the value still shows "+" for spaces, so the
        // parameter carries an extra layer of form encoding.
        assertTrue(link.getQueryParameter("trade").contains("Mehta+Ginning"));
        assertTrue(PreferenceUtils.isBranchEnabled(home));

        select(rows(page(home, 1)).toArray(new View[0]));
        action(home, R.id.action_share, R.id.txt_share);
        link = sharedLink();
        assertEquals("array", link.getQueryParameter("object_type"));
        assertTrue(link.getQueryParameter("trade").contains("Patel+Ginning"));
    }

    @Test
    public void acceptSharedTrades() throws IOException {
        // as a buyer's device shares two trades (TradeLogListFragment.shareSelectedSummary)
        List<TradeData> shared = Arrays.asList(
                new TradeData().withTradePersonType("Buyer").withTradeBuyerName("Desai Mills")
                        .withTradeSellerName("Co 5550900019").withTradeQuantity("100").withTradeQuantityUnit("Bales")
                        .withTradePrice("45000").withTradePriceUnit("₹/Candy"),
                new TradeData().withTradePersonType("Buyer").withTradeBuyerName("Desai Mills")
                        .withTradeSellerName("Kale Ginning").withTradeQuantity("60").withTradeQuantityUnit("Bales")
                        .withTradePrice("46000").withTradePriceUnit("₹/Candy"));
        // URLEncoder encodes the JSON and appendQueryParameter encodes it a second time, giving
        // the same doubly encoded form that shareTrades sees in links the app builds.
        Uri link = Uri.parse(Branch.LINK_BASE).buildUpon().appendQueryParameter("object_type", "array")
                .appendQueryParameter("trade", URLEncoder.encode(new Gson().toJson(shared), "UTF-8")).build();
        HomeActivity home = home("5550900019", link);
        View dialog = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("PasswordErrorDialog"))
                .getDialog().getWindow().getDecorView();
        // The first child of multiple_data_outer holds one child view per shared trade, in list
        // order.
        ViewGroup list = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.multiple_data_outer)).getChildAt(0);
        list.getChildAt(0).findViewById(R.id.rb_seller).performClick();
        list.getChildAt(0).findViewById(R.id.btn_accept).performClick();
        list.getChildAt(1).findViewById(R.id.btn_reject).performClick();
        // Only the first trade, accepted with the role switched to seller, is stored once Done is
        // tapped; the rejected one is dropped.
        dialog.findViewById(R.id.btn_done).performClick();
        idle();
        assertEquals(1, stored().size());
        assertEquals("Seller", stored().get(0).getTradePersonType());
        assertEquals("Desai Mills", stored().get(0).getTradeBuyerName());
        // Done shows the Trades tab, where the trade just logged is
        assertEquals(2, home.binding.viewPager.getCurrentItem());
        assertTrue(texts(rows(page(home, 2)).get(0)).contains("Desai Mills"));
    }

    /** The link in the text of the share sheet the app opened. */
    static Uri sharedLink() {
        // The next started intent must be a chooser, and the share text sits in the EXTRA_TEXT of
        // the intent it wraps.
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The link runs from the first LINK_BASE to the end of the text; text without it makes
        // substring throw.
        return Uri.parse(text.substring(text.indexOf(Branch.LINK_BASE)));
    }

    /** The person grants the storage permissions the app asked for. */
    static void allow(HomeActivity home) {
        // Granting on the shadow application alone delivers no callback, so
        // onRequestPermissionsResult is called directly with code 155 and both results granted.
        shadowOf(app()).grantPermissions(STORAGE);
        home.onRequestPermissionsResult(155, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
    }

    /** Picks the file in the file picker the app shows. */
    static void pick(File file) {
        // The first idle lets the picker dialog appear. The file is then marked by path and the
        // select button tapped, and the closing idle lets the import that follows run to its end.
        idle();
        FilePickerDialog picker = (FilePickerDialog) ShadowDialog.getLatestDialog();
        picker.markFiles(Collections.singletonList(file.getPath()));
        picker.findViewById(com.github.angads25.filepicker.R.id.select).performClick();
        idle();
    }

    /**
     * Missing parent folders are created first. Row i of the arguments becomes sheet row i, and
     * null entries create no cell, as a sheet program leaves blank fields. A single array, as
     * sampleFile passes, gives a header-only file.
     */
    static File xls(File file, String[]... rows) throws IOException {
        file.getParentFile().mkdirs();
        try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            HSSFSheet sheet = book.createSheet("trades");
            for (int i = 0; i < rows.length; i++) {
                HSSFRow row = sheet.createRow(i);
                for (int j = 0; j < rows[i].length; j++)
                    if (rows[i][j] != null)
                        row.createCell(j).setCellValue(rows[i][j]);
            }
            book.write(out);
        }
        return file;
    }

    static HSSFSheet sheet(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            // HSSFWorkbook reads the whole stream when it is built, so the returned first sheet
            // stays usable after the stream is closed.
            return new HSSFWorkbook(in).getSheetAt(0);
        }
    }
}
