/*
 * Hosts the home screen: a bottom navigation bar that drives a view pager of trade screens, plus
 * the actions that move trades between the local database, .xls spreadsheets and the server.
 * Import runs from importTrades through the file picker into readTradesFromFile, which checks the
 * header with isHeaderValid and fills one TradeData per row with fillTradeField, then stores the
 * rows and refreshes the history page. Export runs from prepareExport through confirmExport and
 * checkExportPermission to exportTrades, which copies the chosen trades into an export table and
 * writes that table to an .xls file. Sync sends each unsynced trade to an add or update presenter,
 * and the presenter callbacks record the server's answer before showTrades replaces the local
 * trade log with the server's list. Import and export share permission request code 155, so
 * importPending tells onRequestPermissionsResult which of the two to resume.
 */
package com.beldalia.commodity.ui.activities;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.view.ContextThemeWrapper;
import android.util.Log;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.adapter.HomePagerAdapter;
import com.beldalia.commodity.binding.HomeActivityBinding;
import com.beldalia.commodity.bottomnavigation.AHBottomNavigation;
import com.beldalia.commodity.bottomnavigation.BottomMenu;
import com.beldalia.commodity.db.TradeDbHelper;
import com.beldalia.commodity.exception.CommodityException;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.fragments.dialogs.AcceptTradeDialogFragment;
import com.beldalia.commodity.ui.fragments.dialogs.FilterDialogFragment;
import com.beldalia.commodity.ui.model.TradeData;
import com.beldalia.commodity.ui.fragments.SummaryTradeFragment;
import com.beldalia.commodity.ui.fragments.TradeHistoryFragment;
import com.beldalia.commodity.ui.fragments.TradeLogListFragment;
import com.beldalia.commodity.ui.presenter.TradePresenter;
import com.beldalia.commodity.ui.presenter.TradePresenter2;
import com.beldalia.commodity.ui.presenter.UpdateTradePresenter;
import com.beldalia.commodity.ui.view.MessageView;
import com.beldalia.commodity.ui.view.NameView;
import com.beldalia.commodity.ui.view.TradeView;
import com.beldalia.commodity.utils.permission.PermissionHelper;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Row;

public class HomeActivity extends BaseActivity implements MessageView, TradeView, NameView {

    /**
     * Bound in onCreate; the getters below check it for null so they can be called before the
     * layout exists.
     */
    public HomeActivityBinding binding;
    private HomePagerAdapter pagerAdapter;
    private BottomMenu bottomNavHelper;
    /**
     * prepareExport fills this with the trades found locally, and exportTrades replaces it with
     * the history page's selection when that page is showing.
     */
    public List<TradeData> trades;
    /**
     * Loads the user's trades from the server; showTrades is where that list is stored locally.
     */
    TradePresenter2 tradePresenter;
    /**
     * Used by syncData for trades that have no server trade id yet.
     */
    TradePresenter tradeSyncPresenter;
    /**
     * Used by syncData for trades that already carry a server trade id.
     */
    UpdateTradePresenter tradeSyncer;
    /**
     * Set before the permission check in importTrades and cleared once the picker opens or the
     * permission is denied, so a later grant resumes the right action.
     */
    Boolean importPending = false;

    /**
     * Created on first use by whichever method needs it; some pass the activity and some pass the
     * application context.
     */
    TradeDbHelper tradeDatabase;
    com.ajts.androidmads.library.SQLiteToExcel dbExporter;

    /**
     * Kept in a field because the export listeners read it after the export ends, to tell the user
     * where the file was written.
     */
    String exportDirPath;

    /**
     * finishActionMode ends this mode and clears it.
     */
    public ActionMode actionMode;

    /**
     * Copies one data cell into the TradeData setter for its column index, in the same column
     * order that isHeaderValid checks. Column 0 is read but never stored, and any index above 22
     * is ignored. Cell text comes from toString. Columns 7 and 18 must pass validateDate with the
     * pattern dd/MM/yyyy, so one bad date throws CommodityException and the caller drops the whole
     * file.
     */
    private void fillTradeField(TradeData trade, int index, org.apache.poi.hssf.usermodel.HSSFCell cell) throws CommodityException {
        String value = cell.toString();
        switch (index) {
            case 0:
                break;
            case 1:
                trade.setTradePersonType(value);
                break;
            case 2:
                trade.setTradeSellerName(value);
                break;
            case 3:
                trade.setTradeBrokerName(value);
                break;
            case 4:
                trade.setTradeBuyerName(value);
                break;
            case 5:
                trade.setTradeRegion(value);
                break;
            case 6:
                trade.setTradeVariety(value);
                break;
            case 7:
                // A value that isNullOrEmpty reports as blank skips validation and is stored
                // unchanged.
                if (!CommodityApp.isNullOrEmpty(value))
                    validateDate("dd/MM/yyyy", value);
                trade.setTradeDeliveryDate(value);
                break;
            case 8:
                trade.setTradeQuantity(value);
                break;
            case 9:
                trade.setTradeQuantityUnit(value);
                break;
            case 10:
                trade.setTradePrice(value);
                break;
            case 11:
                trade.setTradePriceUnit(value);
                break;
            case 12:
                trade.setTradeStaple(value);
                break;
            case 13:
                trade.setTradeStrength(value);
                break;
            case 14:
                trade.setTradeTrash(value);
                break;
            case 15:
                trade.setTradeMoisture(value);
                break;
            case 16:
                trade.setTradeMicMin(value);
                break;
            case 17:
                trade.setTradeMicMax(value);
                break;
            case 18:
                if (!CommodityApp.isNullOrEmpty(value))
                    validateDate("dd/MM/yyyy", value);
                trade.setTradeTime(value);
                break;
            case 19:
                trade.setTradeStatus(value);
                break;
            case 20:
                trade.setTradeRemark(value);
                break;
            case 21:
                trade.setInvoiceNumber(value);
                break;
            case 22:
                trade.setQuantityCompleted(value);
                break;
        }
    }

    /**
     * Opens a file dialog rooted at /mnt that lists only the given extensions. The chosen file is
     * parsed, and its trades are stored only when at least one row was read. A bad date, a wrong
     * header, a read error or a file with no data rows all end in the import help dialog.
     */
    private void showFilePicker(String[] extensions) {
        com.github.angads25.filepicker.model.DialogProperties properties = new com.github.angads25.filepicker.model.DialogProperties();
        properties.selection_mode = 0;
        properties.selection_type = 0;
        // The root, the error fallback and the starting folder are all the same directory.
        properties.root = new File("/mnt");
        properties.error_dir = new File("/mnt");
        properties.offset = new File("/mnt");
        properties.extensions = extensions;

        com.github.angads25.filepicker.view.FilePickerDialog filePickerDialog = new com.github.angads25.filepicker.view.FilePickerDialog(HomeActivity.this, properties);
        filePickerDialog.setTitle("Select a file to import trades");
        filePickerDialog.setDialogSelectionListener(new com.github.angads25.filepicker.controller.DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                List<TradeData> tradeDataList;
                try {
                    // The only CommodityException comes from date validation, so nothing from the
                    // file is inserted when any date is rejected.
                    tradeDataList = readTradesFromFile(files);
                } catch (CommodityException e) {
                    showImportHelp();
                    return;
                }
                Log.i("INFORMATION", "No. of Trade Uploaded: " + tradeDataList.size());
                if (tradeDataList.size() != 0) {
                    if (tradeDatabase == null)
                        tradeDatabase = new TradeDbHelper(HomeActivity.this);
                    // Rows are inserted as new trades; refreshTradeList then reloads the history
                    // page if it is the current tab.
                    tradeDatabase.insertNewTrades(tradeDataList);
                    refreshTradeList();
                } else
                    showImportHelp();
            }
        });
        filePickerDialog.show();
    }

    /**
     * Compares a header cell's text, ignoring case, with the expected column name for its index.
     * For example, TRADE_REGION passes at index 5 but fails at index 6, and any index outside 0 to
     * 22 fails.
     */
    private boolean isHeaderValid(int index, org.apache.poi.hssf.usermodel.HSSFCell cell) {
        String value = cell.toString();
        String column;
        switch (index) {
            case 0:
                column = "trade_id";
                break;
            case 1:
                column = "trade_person_type";
                break;
            case 2:
                column = "trade_seller_name";
                break;
            case 3:
                column = "trade_broker_name";
                break;
            case 4:
                column = "trade_buyer_name";
                break;
            case 5:
                column = "trade_region";
                break;
            case 6:
                column = "trade_variety";
                break;
            case 7:
                column = "trade_delivery_date";
                break;
            case 8:
                column = "trade_quantity";
                break;
            case 9:
                column = "trade_quantity_unit";
                break;
            case 10:
                column = "trade_price";
                break;
            case 11:
                column = "trade_price_unit";
                break;
            case 12:
                column = "trade_staple";
                break;
            case 13:
                column = "trade_strength";
                break;
            case 14:
                column = "trade_trash";
                break;
            case 15:
                column = "trade_moisture";
                break;
            case 16:
                column = "trade_mic_min";
                break;
            case 17:
                column = "trade_mic_max";
                break;
            case 18:
                column = "trade_time";
                break;
            case 19:
                column = "trade_status";
                break;
            case 20:
                column = "trade_remark";
                break;
            case 21:
                column = "invoice_number";
                break;
            case 22:
                column = "quantity_completed";
                break;
            default:
                return false;
        }
        return value.equalsIgnoreCase(column);
    }

    /**
     * Only the first picked path is read; the picker is set to single selection.
     */
    private List<TradeData> readTradesFromFile(String[] files) throws CommodityException {
        // An empty array would throw here before any reading starts.
        String file = files[0];
        Log.i("INFORMATION", "Selected file: " + file);
        File inputFile = new File(file);
        // Declared outside the try block so the finally block can close it whether parsing
        // succeeds, returns early or throws.
        POIFSFileSystem workbook = null;
        try {
            // POIFSFileSystem opens the binary .xls container and HSSFWorkbook reads its sheets;
            // only the first sheet is used.
            workbook = new POIFSFileSystem(inputFile);
            HSSFWorkbook spreadSheet = new HSSFWorkbook(workbook);
            Iterator<Row> rowIterator = spreadSheet.getSheetAt(0).rowIterator();
            // Counts rows as the iterator returns them, so the first row that exists in the sheet
            // is treated as the header even if it is not the sheet's top row.
            int rowNumber = 0;
            List<TradeData> tradeDataList = new ArrayList<>();
            TradeData tempTrade;
            while (rowIterator.hasNext()) {
                Log.i("INFORMATION", " row no " + rowNumber);
                org.apache.poi.hssf.usermodel.HSSFRow row = (org.apache.poi.hssf.usermodel.HSSFRow) rowIterator
                        .next();
                Iterator<org.apache.poi.ss.usermodel.Cell> cellIterator = row.cellIterator();
                tempTrade = new TradeData();
                while (cellIterator.hasNext()) {
                    org.apache.poi.hssf.usermodel.HSSFCell cell = (org.apache.poi.hssf.usermodel.HSSFCell) cellIterator
                            .next();
                    // A single mismatching header cell rejects the whole file with an empty list,
                    // which the caller shows as the help dialog.
                    if (rowNumber == 0) { //Header
                        if (!isHeaderValid(cell.getColumnIndex(), cell)) {
                            Log.e("ERROR", "Header does not match requirements");
                            return new ArrayList<>();
                        }
                    } else
                        fillTradeField(tempTrade, cell.getColumnIndex(), cell);
                    Log.i("INFORMATION", " Index :" + cell.getColumnIndex() + " -- " + cell.toString());
                }
                // Every row after the header becomes a trade, even one whose cells set nothing.
                if (rowNumber != 0)
                    tradeDataList.add(tempTrade);
                rowNumber++;
            }
            return tradeDataList;
        } catch (IOException e) {
            Log.e("ERROR", "File not found");
            return new ArrayList<>();
        } finally {
            // A failure while closing is ignored because the result has already been decided.
            if (workbook != null) {
                try {
                    workbook.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Accepts a value only if it parses with the pattern and formats back to exactly the same
     * text. For example, 05/03/2020 passes, but 5/3/2020 parses, formats back as 05/03/2020, does
     * not match, and is rejected.
     */
    private void validateDate(String format, String value) throws CommodityException {
        Date date = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    format);
            date = formatter.parse(value);
            // The default formatter is lenient, so 31/02/2020 parses and rolls over to 02/03/2020.
            // Trailing text such as 05/03/2020x is also left out by parse. The round-trip
            // comparison rejects both cases.
            if (!value.equals(formatter.format(date)))
                date = null;
        } catch (ParseException e) {
            // Text that does not start with a parsable date, such as abc, ends here.
            throw new CommodityException("Parse Exception found", e.getCause());
        }
        if (date == null)
            throw new CommodityException("Invalid Date Format");
    }

    /**
     * Not cancelable: the user must choose. Yes stores the opt-in, so later sync taps go straight
     * to syncData.
     */
    private void confirmCloudSync() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
        alertDialogBuilder.setMessage(getResources().getString(R.string.cloud_sync_message)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes_),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                PreferenceUtils.setOptedInForSync(getApplicationContext(), true);
                                syncData();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no_),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Shows a progress indicator, then sends every trade the database reports as unsynced. Trades
     * without a server id go to the add presenter and the rest go to the update presenter. A full
     * reload of the user's trades is always requested at the end, even when nothing was sent, and
     * showTrades is what hides the progress indicator.
     */
    private void syncData() {
        Log.i("INFORMATION", "syncData(): Syncing trade data");
        toggleProgress(HomeActivity.this, true, getResources().getString(R.string.syncing_data));
        if (tradeDatabase == null)
            tradeDatabase = new TradeDbHelper(getApplicationContext());
        List<TradeData> tradeData = tradeDatabase.getUnsyncedTrades();
        boolean nothingToSync = true;
        // The stored username is the user id for both the uploads and the reload.
        String userId = PreferenceUtils.getUsername(getApplicationContext());
        if (tradeData != null && tradeData.size() != 0) {
            nothingToSync = false;
        }
        if (!nothingToSync) {
            for (int i = 0; i < tradeData.size(); i++) {
                TradeData data = tradeData.get(i);
                // The server trade id decides the path; showMessage stores that id, so a trade
                // that has been added once is updated from then on.
                if (CommodityApp.isNullOrEmpty(data.getServerTradeId()))
                    tradeSyncPresenter.addTrade(getApplicationContext(), data, userId);
                else
                    tradeSyncer.updateTrade(getApplicationContext(), data, userId);
            }
        } else {
            Log.i("INFORMATION", "Nothing to sync");
            showSnackbar("Nothing to sync", null, null);
        }
        tradePresenter.loadTrades(HomeActivity.this, userId);
    }

    /**
     * Shows the cancelable help dialog for a failed import. Its sample link runs
     * downloadSampleImportFile and closes the dialog.
     */
    private void showImportHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        builder.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.import_help_alert, null);
        builder.setView(view);
        // Declared final so the link's click listener can dismiss it.
        final AlertDialog alertDialog = builder.create();
        TextView downloadSample = (TextView) view.findViewById(R.id.sample_trades);
        downloadSample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadSampleImportFile(v);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * The user has to answer. Yes moves on to the permission check and then the export, and No
     * only closes the dialog.
     */
    private void confirmExport() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
        alertDialogBuilder.setMessage(getResources().getString(R.string.export_trades_message)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes_),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                checkExportPermission();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no_),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Returns true only when both storage permissions are already held. Otherwise the request is
     * shown and the answer arrives in onRequestPermissionsResult under code 155, which resumes the
     * export because importPending is false on this path.
     */
    private void checkExportPermission() {
        if (PermissionHelper.with(HomeActivity.this).
                checkAndRequest(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 155)) {
            // permission already provided
            exportTrades();
        }
    }

    /**
     * Looks up the current page's fragment by a tag built from the pager id and the current
     * position. If that fragment is the history page, its selected trades replace the list from
     * prepareExport. A non-empty list is written into the export table, and that table is then
     * exported to a new .xls file in a folder under external storage.
     */
    private void exportTrades() {
        if (tradeDatabase == null)
            tradeDatabase = new TradeDbHelper(HomeActivity.this);

        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + binding.viewPager.getCurrentItem());

        if (currentFragment instanceof TradeHistoryFragment)
            trades = ((TradeHistoryFragment) currentFragment).getSelectedTradeData();
        // If the history page has nothing selected, the null or empty selection ends here with the
        // no-trades message.
        if (trades != null && trades.size() > 0) {
            toggleProgress(HomeActivity.this, true, getResources().getString(R.string.exporting_data));
            tradeDatabase.replaceExportTrades(trades);
            // The folder is created when missing; the mkdirs result is only logged.
            exportDirPath = (Environment
                    .getExternalStorageDirectory().getPath() + "/caitrader/");
            File exportDir = new File(exportDirPath);
            if (!exportDir.exists()) {
                boolean madeDir = exportDir.mkdirs();
                Log.v("File Created", String.valueOf(madeDir));
            }
            dbExporter = new com.ajts.androidmads.library.SQLiteToExcel(HomeActivity.this, "COMMODITY_DB", exportDirPath);
            // A fresh millisecond timestamp in the file name gives each export its own file
            // instead of overwriting the last one.
            dbExporter.exportSingleTable("table_export_trade", "table_log_trade_"
                            + System.currentTimeMillis() + ".xls",
                    new com.ajts.androidmads.library.SQLiteToExcel.ExportListener() {
                        // Nothing to do at the start, because progress is already showing.
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onError(Exception e) {
                            // Progress is hidden on both failure and success, and each outcome
                            // reports to the user in a snackbar.
                            toggleProgress(HomeActivity.this, false, "");
                            showSnackbar(getResources().getString(R.string.default_error), null, null);
                        }

                        @Override
                        public void onCompleted(String result) {
                            toggleProgress(HomeActivity.this, false, "");
                            showSnackbar(getResources().getString(R.string.data_exported_successfully_check_file)
                                    + " " + exportDirPath + ".", null, null);
                        }
                    });
        } else {
            showSnackbar(getResources().getString(R.string.not_have_trades_message), null, null);
        }
    }

    /**
     * Marks the import as pending before asking for storage permissions. When they are already
     * held, the flag is cleared at once and the picker opens filtered to .xls files. When they are
     * not, onRequestPermissionsResult sees the flag and calls this method again after the grant.
     */
    private void importTrades() {
        importPending = true;
        if (PermissionHelper.with(HomeActivity.this).
                checkAndRequest(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 155)) {
            importPending = false;
            Log.i("INFORMATION", "Importing Trade");
            showFilePicker(new String[]{".xls"});
        }
    }

    /**
     * Builds the bottom bar from the menu resource and links each tab to the pager page at the
     * same position, switching without animation.
     */
    private void setupBottomNavigation() {
        // Vector drawables loaded from resources need this switch below API 21.
        if (Build.VERSION.SDK_INT < 21)
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        bottomNavHelper = new BottomMenu(this, R.menu.bottom_navigation_menu);
        bottomNavHelper.buildItems(binding.bottomNavigation);
        binding.bottomNavigation.setTranslucentNavigationEnabled(false);
        binding.bottomNavigation.setDefaultBackgroundColor(ContextCompat.getColor(this, R.color.white));
        binding.bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        binding.bottomNavigation.setBehaviorTranslationEnabled(false);
        binding.bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                binding.viewPager.setCurrentItem(position, false);
                // Returning true accepts the tab selection.
                return true;
            }
        });
        // Keeps up to three pages on each side of the current one alive, so their fragments and
        // state remain while the user moves between tabs.
        binding.viewPager.setOffscreenPageLimit(3);

        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Not cancelable: Yes finishes the activity, and No only closes the dialog.
     */
    private void confirmExit() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(HomeActivity.this);
        alertDialogBuilder.setMessage(getResources().getString(R.string.exit_message)).setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes_),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.no_),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Each int argument is a View visibility value. One value, showTradeLogOptions, controls the
     * export, import and sync buttons together, and showPrimaryIcon controls the secondary icon.
     * The title is always made visible.
     */
    public void setViewVisibility(String title, int showFab, int showFilter, int showTradeLogOptions,
                                  int showSyncIcon, int showPrimaryIcon) {
        binding.navigationBinding.titleText.setText(title);
        binding.navigationBinding.titleText.setVisibility(View.VISIBLE);
        binding.fab.setVisibility(showFab);
        binding.navigationBinding.filterButton.setVisibility(showFilter);
        binding.navigationBinding.exportButton.setVisibility(showTradeLogOptions);
        binding.navigationBinding.importButton.setVisibility(showTradeLogOptions);
        binding.navigationBinding.syncButton.setVisibility(showTradeLogOptions);
        binding.navigationBinding.syncStatusIcon.setVisibility(showSyncIcon);
        binding.navigationBinding.secondaryIcon.setVisibility(showPrimaryIcon);
    }

    @Override
    public void showMessage(String message, String serverTradeId) {
        // message carries the local trade id. The returned server id is stored against it, and
        // syncData checks that field to pick add or update.
        Log.i("INFORMATION", "TradeId: " + message + " added in server successfully");
        if (tradeDatabase == null)
            tradeDatabase = new TradeDbHelper(getApplicationContext());
        tradeDatabase.setServerTradeId(serverTradeId, message);
        // The user's trades come back after each upload, so the list ends with what the server holds.
        tradePresenter.loadTrades(HomeActivity.this, PreferenceUtils.getUsername(getApplicationContext()));
    }

    /**
     * Shows a long snackbar with white text. The action and its yellow color are added only when a
     * listener is given, so actionText is ignored without one. The bottom bar is hidden while the
     * snackbar shows and brought back in onDismissed.
     */
    public void showSnackbar(String message, String actionText, View.OnClickListener listener) {
        Snackbar snack = Snackbar.make(binding.coordinatorLayout,
                message, Snackbar.LENGTH_LONG);
        View view = snack.getView();
        TextView tv = (TextView) view
                .findViewById(
                        R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        // only if there is any action to be displayed
        if (listener != null) {
            snack.setAction(actionText, listener);
            snack.setActionTextColor(Color.YELLOW);
        }
        binding.bottomNavigation.hideBottomNavigation(false);
        snack.setCallback(new Snackbar.Callback() {
            @Override
            public void onShown(Snackbar snackbar) {

            }

            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                binding.bottomNavigation.restoreBottomNavigation();
            }
        });
        snack.show();
    }

    /**
     * Replaces the local trade log with the list from the server: the old rows are cleared before
     * the new ones are inserted. It then hides the progress indicator that syncData showed and
     * refreshes the history page.
     */
    @Override
    public void showTrades(List<TradeData> trades) {
        Log.i("INFORMATION", "Get all trades successful");
        if (tradeDatabase == null)
            tradeDatabase = new TradeDbHelper(getApplicationContext());
        tradeDatabase.clearTradeLog();
        tradeDatabase.insertTrades(trades);
        toggleProgress(HomeActivity.this, false, "");
        refreshTradeList();
    }

    /**
     * Treats the message as the id of a trade the server has updated, marks that trade as synced,
     * and reloads the user's trades the same way showMessage does.
     */
    @Override
    public void showNameError(String message) {
        Log.i("INFORMATION", "TradeId: " + message + " updated in server successfully");
        if (tradeDatabase == null)
            tradeDatabase = new TradeDbHelper(getApplicationContext());
        tradeDatabase.markTradeSynced(message);
        tradePresenter.loadTrades(HomeActivity.this, PreferenceUtils.getUsername(getApplicationContext()));
    }

    /**
     * Does nothing when called before onCreate has bound the layout.
     */
    public void selectTab(int index) {
        if (binding != null)
            binding.bottomNavigation.setCurrentItem(index);
    }

    /**
     * Writes the export table, as it currently stands, to a new .xls file in the same folder
     * exportTrades uses, and reports the folder in a snackbar when the export succeeds. The help
     * dialog's sample link calls this method.
     */
    public void downloadSampleImportFile(View view) {
        exportDirPath = (Environment
                .getExternalStorageDirectory().getAbsolutePath() + "/caitrader/");

        File exportDir = new File(exportDirPath);
        if (!exportDir.exists()) {
            boolean madeDir = exportDir.mkdirs();
            Log.v("File Created", String.valueOf(madeDir));
        }
        dbExporter = new com.ajts.androidmads.library.SQLiteToExcel(HomeActivity.this, "COMMODITY_DB", exportDirPath);
        dbExporter.exportSingleTable("table_export_trade", "table_log_trade_"
                        + System.currentTimeMillis() + ".xls",
                new com.ajts.androidmads.library.SQLiteToExcel.ExportListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onError(Exception e) {
                        toggleProgress(HomeActivity.this, false, "");
                        showSnackbar(getResources().getString(R.string.default_error), null, null);
                    }

                    @Override
                    public void onCompleted(String result) {
                        toggleProgress(HomeActivity.this, false, "");
                        showSnackbar(getResources().getString(R.string.data_exported_successfully_check_file)
                                + " " + exportDirPath + ".", null, null);
                    }
                });
    }

    public DrawerLayout getDrawerLayout() {
        return binding.drawerLayout;
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    /**
     * Fetches local trades with two empty arguments into trades. The confirmation dialog appears
     * only when the result is non-empty; otherwise the no-trades message is shown.
     */
    public void prepareExport() {
        if (tradeDatabase == null)
            tradeDatabase = new TradeDbHelper(this);
        trades = tradeDatabase.findTrades("", "");
        if (trades != null && trades.size() > 0) {
            confirmExport();
        } else {
            showSnackbar(getResources().getString(R.string.not_have_trades_message), null, null);
        }
    }

    /**
     * Returns null until onCreate has bound the layout.
     */
    public ImageView getSyncStatusIcon() {
        if (binding != null)
            return binding.navigationBinding.syncStatusIcon;
        return null;
    }

    /**
     * Only results marked OK are passed on, and only to the current page when it is the trade log
     * list or the history page. That includes request code 150 from the add-trade button.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + binding.viewPager.getCurrentItem());
            if (currentFragment instanceof TradeLogListFragment || currentFragment instanceof TradeHistoryFragment)
                currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * An open drawer closes first. With an empty back stack the user is asked before the activity
     * finishes; otherwise the default back action pops the stack.
     */
    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(Gravity.START))
            binding.drawerLayout.closeDrawer(Gravity.START);
        else if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            confirmExit();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before setupBottomNavigation and the listeners below use it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        setupBottomNavigation();

        // All three presenters report back to this activity through the view interfaces it
        // implements.
        tradePresenter = new TradePresenter2();
        tradePresenter.setView(this);
        tradeSyncPresenter = new TradePresenter();
        tradeSyncPresenter.setView(this);
        tradeSyncer = new UpdateTradePresenter();
        tradeSyncer.setView(this);

        binding.navigationBinding.menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.drawerLayout.openDrawer(Gravity.START);
            }
        });

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-trade screen, and its result comes back to onActivityResult under
                // request code 150.
                Intent intent = new Intent(HomeActivity.this,
                        OtherActivity.class);
                intent.putExtra("Screen", "add_trade");
                overridePendingTransition(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                startActivityForResult(intent, 150);
            }
        });

        binding.navigationBinding.filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FilterDialogFragment dialogFragment = new FilterDialogFragment();
                dialogFragment.show(HomeActivity.this.getSupportFragmentManager(), "PasswordErrorDialog");
            }
        });

        binding.navigationBinding.exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.prepareExport();
            }
        });

        binding.navigationBinding.importButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.this.importTrades();
            }
        });

        binding.navigationBinding.syncButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("INFORMATION", "onClick sync trades");
                // After the user has said yes once, the stored opt-in skips the confirmation
                // dialog.
                if (PreferenceUtils.isOptedInForSync(getApplicationContext()))
                    syncData();
                else
                    confirmCloudSync();
            }
        });

        // Trades handed over in the launching intent
        if (getIntent() != null && getIntent().hasExtra("trade_data")) {
            // A non-empty list of trades from the launching intent is passed under the key list to
            // a dialog for accepting them.
            ArrayList<TradeData> list = getIntent().getParcelableArrayListExtra("trade_data");
            if (list != null && list.size() > 0) {
                AcceptTradeDialogFragment dialogFragment = new AcceptTradeDialogFragment();
                Bundle args = new Bundle();
                args.putParcelableArrayList("list", list);
                dialogFragment.setArguments(args);
                dialogFragment.show(HomeActivity.this.getSupportFragmentManager(), "PasswordErrorDialog");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults means the request was interrupted, so it counts as not allowed.
        boolean allowed = grantResults.length > 0;
        for (int res : grantResults) {
            // every requested permission has to be granted
            allowed = allowed && (res == PackageManager.PERMISSION_GRANTED);
        }
        if (allowed) {
            // Only code 155 is handled. The pending import or export resumes only when the current
            // page is the log list, summary or history page; a grant on any other page does
            // nothing.
            if (requestCode == 155) {
                Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + binding.viewPager.getCurrentItem());
                if (currentFragment instanceof TradeLogListFragment || currentFragment instanceof SummaryTradeFragment ||
                        currentFragment instanceof TradeHistoryFragment) {
                    if (importPending)
                        importTrades();
                    else
                        exportTrades();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Clearing the flag on denial stops a later export grant from being taken for an
            // import.
            importPending = false;
            showSnackbar(getResources().getString(R.string.provide_permissions_to_access), null, null);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public ImageView getSecondaryIcon() {
        if (binding != null)
            return binding.navigationBinding.secondaryIcon;
        return null;
    }

    /**
     * Takes a View so it can serve as a layout click handler; it opens the privacy policy screen,
     * chosen through the Screen extra.
     */
    public void privacyPolicyClicked(View view) {
        Intent intent = new Intent(HomeActivity.this, OtherActivity.class);
        intent.putExtra("Screen", "privacy_policy");
        startActivity(intent);
    }

    /**
     * Only the history page is refreshed; when another page is current, nothing happens.
     */
    public void refreshTradeList() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + binding.viewPager.getCurrentItem());
        if (currentFragment instanceof TradeHistoryFragment)
            ((TradeHistoryFragment) currentFragment).refreshCurrentPage();
    }

    /**
     * Shows the trade filter menu, themed and anchored top-end above API 21. The chosen filter is
     * saved as the trade type preference, and the history page is then told to reload by passing
     * it an OK result with request code 151.
     */
    public void showMenu(View v) {
        ContextThemeWrapper styledContext = new ContextThemeWrapper(this, R.style.MyPopupTheme);
        PopupMenu popup;
        if (android.os.Build.VERSION.SDK_INT > 21)
            popup = new PopupMenu(styledContext, v, Gravity.TOP | Gravity.END, 0, R.style.MyPopupTheme);
        else
            popup = new PopupMenu(HomeActivity.this, v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_all) {
                    PreferenceUtils.setTradeType(HomeActivity.this, "all");
                } else if (item.getItemId() == R.id.menu_completed) {
                    PreferenceUtils.setTradeType(HomeActivity.this, "completed");
                } else if (item.getItemId() == R.id.menu_pending) {
                    PreferenceUtils.setTradeType(HomeActivity.this, "pending");
                }
                // Each call inflates a new menu, so this checked mark applies only to the popup
                // that is open now.
                item.setChecked(true);
                Fragment screen = HomeActivity.this.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + binding.viewPager.getCurrentItem());
                if (screen instanceof TradeHistoryFragment)
                    screen.onActivityResult(151, RESULT_OK, null);
                return false;
            }
        });
        popup.getMenuInflater().inflate(R.menu.trade_menu, popup.getMenu());
        popup.show();
    }

    /**
     * Opens the terms and conditions screen through the same Screen extra.
     */
    public void termsConditionsClicked(View view) {
        Intent intent = new Intent(HomeActivity.this, OtherActivity.class);
        intent.putExtra("Screen", "terms_and_conditions");
        startActivity(intent);
    }

    /**
     * Opens the unit conversions screen through the same Screen extra.
     */
    public void unitOfConversionsClicked(View view) {
        Intent intent = new Intent(HomeActivity.this, OtherActivity.class);
        intent.putExtra("Screen", "unit_of_conversions");
        startActivity(intent);
    }
}
