/*
 * Shows the trade log as a filtered list, and lets the user change a trade's status, edit,
 * duplicate, delete or share one trade, or pick several trades and act on them together.
 * reloadTrades() asks TradeDbHelper for trades of this tab's type and the saved trade-type
 * preference. loadTrades() then filters them by the saved date range and counter parties into the
 * same list the RecyclerView adapter shows. A long click starts an ActionMode that is stored on
 * HomeActivity.actionMode and shared with the host. Selected rows collect in selectedTrades until
 * the mode ends. Sharing builds a plain-text summary and, when Branch is enabled and the network
 * is up, adds a Branch short link that carries the trades as JSON.
 */
package com.beldalia.commodity.ui.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ShareCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.adapter.ModelAdapter;
import com.beldalia.commodity.binding.RecyclerBinding3;
import com.beldalia.commodity.db.TradeDbHelper;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.activities.OtherActivity;
import com.beldalia.commodity.ui.fragments.dialogs.AuthorizeSharingDialogFragment;
import com.beldalia.commodity.ui.model.TradeData;
import com.beldalia.commodity.utils.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fragment registers itself as the adapter's click and long-click listener, so row taps arrive
 * in onItemClick() and long presses in onItemLongClick().
 */
public class TradeLogListFragment extends BaseFragment implements ModelAdapter.ItemClickListener<TradeData>, ModelAdapter.ItemLongClickListener<TradeData> {

    /**
     * Set in onCreateView() and read by every method that shows or hides the list, so those
     * methods must not run before the view exists.
     */
    RecyclerBinding3 binding;
    /**
     * Stays empty unless the arguments hold "type"; it is the first filter passed to
     * TradeDbHelper.findTrades().
     */
    String tradeType = "";
    /**
     * The adapter keeps a reference to this list from onActivityCreated(), so the rest of the
     * fragment changes it in place and never replaces it.
     */
    List<TradeData> trades;
    /**
     * Null until the first long click creates it, so every method that reads it is only reached
     * once multi-select has started. getSelectedTrades() is the one exception and checks for null.
     */
    List<TradeData> selectedTrades;
    ModelAdapter<TradeData> adapter;
    TradeDbHelper database;
    /**
     * True while long-click selection is active; onItemClick() reads it to decide between toggling
     * a row and running the row action.
     */
    boolean multiSelect = false;
    Menu menu;
    ImageView shareIcon;
    ImageView deleteIcon;
    ImageView exportIcon;
    TextView markCompleteText;
    TextView markPendingText;
    String pendingSummary = "";
    /**
     * Callback for the toolbar ActionMode that onItemLongClick() starts. Ending the mode is the
     * single place where the selection and the per-row flags are reset.
     */
    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem menuItem) {
            switch (menuItem.getItemId()) {
                case R.id.action_share:
                    // The consent dialog is shown only when Branch is off and this is the first
                    // share. In every other case the summary is shared at once.
                    if (!PreferenceUtils.isBranchEnabled(getActivity()) && PreferenceUtils.isShareFirstTime(getActivity())) {
                        AuthorizeSharingDialogFragment authorizeSharingDialogFragment = new AuthorizeSharingDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "list");
                        authorizeSharingDialogFragment.setArguments(bundle);
                        // Request code 301 is what onActivityResult() matches to continue the
                        // share once the dialog returns RESULT_OK.
                        authorizeSharingDialogFragment.setTargetFragment(TradeLogListFragment.this, 301);
                        authorizeSharingDialogFragment.show(TradeLogListFragment.this.getActivity().getSupportFragmentManager(), "ShareDialog");
                    } else
                        shareSelectedSummary();
                    return true;
                case R.id.action_mark_complete:
                    return true;
                case R.id.action_delete:
                    // Cleared before the dialog opens; the dialog's No button sets it back to true
                    // if the action mode is still running.
                    multiSelect = false;
                    confirmDeleteSelected();
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_multi_select, menu);
            // Keeps the mode's menu on the fragment field, which is separate from the method
            // parameter of the same name.
            TradeLogListFragment.this.menu = menu;
            // Each menu item has its own action view; the views found inside those action views
            // get clickListener, so taps on them are handled there.
            shareIcon = (ImageView) menu.findItem(R.id.action_share).getActionView().findViewById(R.id.txt_share);
            markCompleteText = (TextView) menu.findItem(R.id.action_mark_complete).getActionView().findViewById(R.id.txt_mark_complete);
            markPendingText = (TextView) menu.findItem(R.id.action_mark_pending).getActionView().findViewById(R.id.txt_mark_pending);
            deleteIcon = (ImageView) menu.findItem(R.id.action_delete).getActionView().findViewById(R.id.txt_delete);
            exportIcon = (ImageView) menu.findItem(R.id.action_export).getActionView().findViewById(R.id.txt_export);
            shareIcon.setVisibility(View.VISIBLE);
            markCompleteText.setVisibility(View.VISIBLE);
            markPendingText.setVisibility(View.VISIBLE);
            deleteIcon.setVisibility(View.VISIBLE);
            exportIcon.setVisibility(View.VISIBLE);
            shareIcon.setOnClickListener(clickListener);
            deleteIcon.setOnClickListener(clickListener);
            exportIcon.setOnClickListener(clickListener);
            markCompleteText.setOnClickListener(clickListener);
            markPendingText.setOnClickListener(clickListener);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed on this call.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clears the shared handle on the host, so a later long click in HomeActivity can
            // start a new mode because actionMode is null again.
            getHomeActivity().actionMode = null;
            multiSelect = false;
            // Android calls this for every finish(). That is why the confirm dialogs must write
            // all selected trades to the database before they call finish().
            selectedTrades.clear();
            for (int i = 0; i < trades.size(); i++) {
                trades.get(i).setSelected(false);
                trades.get(i).setMultiSelect("no");
            }
            // Redraws all rows so their cleared selected and multi-select flags show at once.
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    };
    /**
     * Handles taps on the action views in the ActionMode menu. Each branch first sets multiSelect
     * to false so row taps stop toggling selection while a dialog or share is in progress.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.txt_share:
                    multiSelect = false;
                    if (!PreferenceUtils.isBranchEnabled(getActivity()) && PreferenceUtils.isShareFirstTime(getActivity())) {
                        AuthorizeSharingDialogFragment authorizeSharingDialogFragment = new AuthorizeSharingDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "list");
                        authorizeSharingDialogFragment.setArguments(bundle);
                        authorizeSharingDialogFragment.setTargetFragment(TradeLogListFragment.this, 301);
                        authorizeSharingDialogFragment.show(TradeLogListFragment.this.getActivity().getSupportFragmentManager(), "ShareDialog");
                    } else
                        shareSelectedSummary();
                    break;
                case R.id.txt_mark_complete:
                    multiSelect = false;
                    confirmMarkComplete();
                    break;
                case R.id.txt_mark_pending:
                    multiSelect = false;
                    confirmMarkPending();
                    break;
                case R.id.txt_delete:
                    multiSelect = false;
                    confirmDeleteSelected();
                    break;
                case R.id.txt_export:
                    multiSelect = false;
                    // The host runs the export; getSelectedTrades() can supply the selection to
                    // it, or the whole filtered list when nothing is selected.
                    getHomeActivity().prepareExport();
                    break;
            }
        }
    };

    /**
     * The type is stored under "type" and read back into tradeType in onCreate(Bundle).
     */
    public static TradeLogListFragment newInstance(String type) {
        TradeLogListFragment tradeLogListFragment = new TradeLogListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        tradeLogListFragment.setArguments(arguments);
        return tradeLogListFragment;
    }

    /**
     * The list is cleared in place so that the object onActivityCreated() handed to the adapter stays the same
     * one. Assigning a new list here would leave the adapter showing the old one.
     */
    private void reloadTrades() {
        if (trades == null)
            trades = new ArrayList<>();
        else
            trades.clear();
        // The second filter comes from a saved preference, so a tab shows only trades matching
        // both its own type and the user's global trade-type choice.
        List<TradeData> listData = database.findTrades(tradeType, PreferenceUtils.getTradeType(getActivity()));
        // A null or empty result skips loadTrades(), so only the empty-state title is shown and
        // the cleared list is left unnotified.
        if (listData != null && listData.size() > 0) {
            loadTrades(listData);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.titleView.setVisibility(View.VISIBLE);
        }
    }

    private void loadTrades(List<TradeData> list) {
        // The bounds are stored values where 0 means no bound; they are compared directly against
        // the trade time parsed from the record.
        double fromDate = PreferenceUtils.getTradeFromDate(getActivity());
        double toDate = PreferenceUtils.getTradeToDate(getActivity());
        String tradeCounterParty = PreferenceUtils.getTradeCounterParty(getActivity());
        List<String> counterParties = null;
        if (!TextUtils.isEmpty(tradeCounterParty)) {
            // For example "Ravi,Kumar" gives two entries. The entries are not trimmed, so each one
            // must equal a whole name, ignoring case only.
            counterParties = new ArrayList<>(Arrays.asList(tradeCounterParty.split(",")));
        }
        for (int k = 0; k < list.size(); k++) {
            TradeData tradeData = list.get(k);
            // A missing time stays 0, which passes only when no from-date is set, because every
            // bounded case needs tradeTime > 0.
            long tradeTime = 0;
            if (!TextUtils.isEmpty(tradeData.getTradeTime()))
                tradeTime = Long.parseLong(tradeData.getTradeTime());

            // keep only trades inside the chosen date range
            if ((fromDate == 0 || ((fromDate > 0 && toDate == 0 && tradeTime > 0 && (fromDate <= tradeTime)))) ||
                    (fromDate > 0 && toDate > 0 && tradeTime > 0 && fromDate <= tradeTime && toDate >= tradeTime)) {
                // Worked cases with fromDate=100 and toDate=200: a time of 150 is kept, while 250
                // and 50 are dropped. With fromDate=100 and toDate=0, any time from 100 upward is
                // kept.
                if (counterParties != null && counterParties.size() > 0) {
                    // a trade matches when its buyer, seller or broker is one of the chosen counter parties
                    List<Integer> added = new ArrayList<>();
                    for (int i = 0; i < counterParties.size(); i++) {
                        boolean sellerName = false;
                        boolean buyerName = false;
                        boolean brokerName = false;
                        if (!TextUtils.isEmpty(tradeData.getTradeSellerName())) {
                            sellerName = tradeData.getTradeSellerName().equalsIgnoreCase(counterParties.get(i));
                        }
                        if (!TextUtils.isEmpty(tradeData.getTradeBuyerName())) {
                            buyerName = tradeData.getTradeBuyerName().equalsIgnoreCase(counterParties.get(i));
                        }

                        if (!TextUtils.isEmpty(tradeData.getTradeBrokerName())) {
                            brokerName = tradeData.getTradeBrokerName().equalsIgnoreCase(counterParties.get(i));
                        }

                        if (sellerName || buyerName || brokerName) {
                            if (!added.contains(tradeData.getTradeId())) {
                                trades.add(tradeData);
                                added.add(tradeData.getTradeId());
                            }
                        }
                    }
                } else {
                    trades.add(tradeData);
                }
            }
        }
        // The list was cleared in reloadTrades(), so it is non-empty here only if some trade
        // passed both filters.
        if (trades != null && trades.size() > 0) {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.titleView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        // The list is refreshed only when getUserVisibleHint() is true.
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calling onResume() here refreshes a tab that becomes visible while already resumed. Any
        // other change, including becoming visible before resume, finishes a running action mode.
        if (isVisibleToUser && isResumed())
            onResume();
        else if (getHomeActivity() != null && getHomeActivity().actionMode != null) {
            getHomeActivity().actionMode.finish();
        }
    }

    private void showStatusDialog(final int tradeId, final String status) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // A status equal to "pending", ignoring case, asks to complete the trade. A null, empty or
        // other status asks to set it back to pending, and the Yes branch below follows the same
        // test.
        int message = !TextUtils.isEmpty(status) && status.equalsIgnoreCase("pending") ? R.string.mark_this_trade_complete_message : R.string.mark_this_trade_pending_message;
        alertDialogBuilder
                .setMessage(getResources().getString(message))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes_), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (database == null)
                            database = new TradeDbHelper(getActivity());
                        // The database is created on demand because this dialog can be confirmed
                        // before onActivityCreated() has set it.
                        if (!TextUtils.isEmpty(status) && status.equalsIgnoreCase("pending"))
                            database.completeTrade(tradeId);
                        else
                            database.setTradePending(tradeId);
                        // Reloads from the database so the changed status also goes through the
                        // date and counter-party filters again.
                        reloadTrades();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no_), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trade_log_list, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends selection when the fragment pauses, which also resets the rows through
        // onDestroyActionMode().
        if (getHomeActivity().actionMode != null) {
            getHomeActivity().actionMode.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        switch (requestCode) {
            // Code 151 is used by the edit and duplicate launches in onItemClick(); either code
            // reloads only on RESULT_OK, so a cancelled edit leaves the list unchanged.
            case 151:
            case 150:
                if (resultCode == Activity.RESULT_OK) {
                    if (database == null)
                        database = new TradeDbHelper(getActivity());
                    reloadTrades();
                }
                break;
            case 301:
                if (resultCode == Activity.RESULT_OK) {
                    // The consent dialog returns the same "type" and "object" it was given: "list"
                    // continues with the current selection, and any other value shares the single
                    // trade passed back.
                    if (data != null && data.hasExtra("type")) {
                        String type = data.getStringExtra("type");
                        TradeData tradeData = data.getParcelableExtra("object");
                        if (type.equalsIgnoreCase("list"))
                            shareSelectedSummary();
                        else
                            shareTrade(tradeData);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance(), or without "type", keeps the empty tradeType.
        if (getArguments() != null) {
            if (getArguments().containsKey("type"))
                tradeType = getArguments().getString("type");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created with this list object, and reloadTrades() then fills that same
        // list.
        trades = new ArrayList<>();
        adapter = new ModelAdapter<>(trades, this, R.layout.list_item_trade, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // The null check keeps a helper that a dialog callback may already have created.
        if (database == null)
            database = new TradeDbHelper(getActivity());
    }

    @Override
    public void onItemClick(View view, TradeData obj) {
        // While selecting, every tap on a row view only toggles that trade; the per-view actions
        // below run only outside multi-select.
        if (multiSelect) {
            toggleSelection(obj);
        } else {
            Intent intent;
            Activity activity = getActivity();
            switch (view.getId()) {
                case R.id.status:
                    showStatusDialog(obj.getTradeId(), obj.getTradeStatus());
                    break;
                case R.id.share:
                    // Same consent rule as the list share, but the dialog is given "single" and
                    // the trade, so onActivityResult() can share this one trade afterwards.
                    if (!PreferenceUtils.isBranchEnabled(getActivity()) && PreferenceUtils.isShareFirstTime(getActivity())) {
                        AuthorizeSharingDialogFragment authorizeSharingDialogFragment = new AuthorizeSharingDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "single");
                        bundle.putParcelable("object", obj);
                        authorizeSharingDialogFragment.setArguments(bundle);
                        authorizeSharingDialogFragment.setTargetFragment(this, 301);
                        authorizeSharingDialogFragment.show(getActivity().getSupportFragmentManager(), "ShareDialog");
                    } else
                        shareTrade(obj);
                    break;
                case R.id.edit_trade:
                    intent = new Intent(activity, OtherActivity.class);
                    intent.putExtra("Screen", "trade_data");
                    intent.putExtra("object", obj);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    // Edit and duplicate both use request code 151, so on RESULT_OK the list is
                    // reloaded to show the saved or copied trade.
                    startActivityForResult(intent, 151);
                    break;
                case R.id.duplicate_trade:
                    intent = new Intent(activity, OtherActivity.class);
                    intent.putExtra("Screen", "duplicate_trade");
                    intent.putExtra("object", obj);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    startActivityForResult(intent, 151);
                    break;
                case R.id.delete_trade:
                    confirmDeleteTrade(obj);
                    break;
                case R.id.expand_trade:
                    // Only flips the flag on the model; no adapter notification is sent here.
                    obj.setExpanded(!obj.isExpanded());
                    break;
            }
        }
    }

    @Override
    public void onItemClick(View parent, TradeData obj, int position) {

    }

    private void confirmDeleteTrade(final TradeData obj) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder
                .setMessage(getResources().getString(R.string.delete_trade_message))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes_), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (database == null)
                            database = new TradeDbHelper(getActivity());
                        // Deletion marks the record inactive rather than removing it; the reload
                        // then drops it from the list.
                        database.markTradeInactive(obj.getTradeId());
                        reloadTrades();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no_), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void shareTrade(TradeData data) {
        // A null trade does nothing. This can happen on the 301 path when the returned intent has
        // no "object".
        if (data != null) {
            try {
                StringBuilder stringBuilder = new StringBuilder();
                String stapleStrength = "";
                // Only one line is added: it holds both values when both are present, or else
                // whichever one is set, or nothing. The trash and moisture pair below follows the
                // same pattern.
                if (!TextUtils.isEmpty(data.getTradeStaple()) && !TextUtils.isEmpty(data.getTradeStrength()))
                    stapleStrength = "Staple / Strength: " + data.getTradeStaple() + " / " + data.getTradeStrength() + "\n";
                else if (!TextUtils.isEmpty(data.getTradeStaple()))
                    stapleStrength = "Staple : " + data.getTradeStaple() + "\n";
                else if (!TextUtils.isEmpty(data.getTradeStrength()))
                    stapleStrength = "Strength : " + data.getTradeStrength() + "\n";

                String moistureTrash = "";
                if (!TextUtils.isEmpty(data.getTradeTrash()) && !TextUtils.isEmpty(data.getTradeMoisture()))
                    moistureTrash = "Trash / Moisture: " + data.getTradeTrash() + "% / " + data.getTradeMoisture() + "%\n";
                else if (!TextUtils.isEmpty(data.getTradeTrash()))
                    moistureTrash = "Trash : " + data.getTradeTrash() + "%\n";
                else if (!TextUtils.isEmpty(data.getTradeMoisture()))
                    moistureTrash = "Moisture : " + data.getTradeMoisture() + "%\n";
                // Optional fields add a line only when present. The date and delivery lines are
                // always written, and price and quantity append their units.
                stringBuilder.append(
                        "\n" +
                                "Sauda Date: " + String.valueOf(data.getFormattedDate()) + "\n" +
                                (TextUtils.isEmpty(data.getTradeBuyerName()) ? "" : ("Buyer: " + data.getTradeBuyerName() + "\n")) +
                                (TextUtils.isEmpty(data.getTradeSellerName()) ? "" : ("Seller: " + data.getTradeSellerName() + "\n")) +
                                (TextUtils.isEmpty(data.getTradeBrokerName()) ? "" : ("Broker: " + data.getTradeBrokerName() + "\n")) +
                                (TextUtils.isEmpty(data.getTradePrice()) ? "" : ("Price: " + data.getTradePrice() + " " + data.getTradePriceUnit() + "\n")) +
                                (TextUtils.isEmpty(data.getTradeQuantity()) ? "" : ("Qty: " + data.getTradeQuantity() + " " + data.getTradeQuantityUnit() + "\n")) +
                                (TextUtils.isEmpty(data.getTradeRegion()) ? "" : ("Station: " + data.getTradeRegion() + "\n")) +
                                (TextUtils.isEmpty(data.getTradeVariety()) ? "" : ("Variety: " + data.getTradeVariety() + "\n")) +
                                "Delivery By: " + data.getFormattedDeliveryDate() + "\n" +
                                stapleStrength + moistureTrash +
                                (TextUtils.isEmpty(data.getTradeMicMin()) ? "" : ("Mic: " + data.getTradeMicMin() + " - " + data.getTradeMicMax() + "\n")) +
                                (TextUtils.isEmpty(data.getTradeRemark()) ? "" : ("Notes \n" + data.getTradeRemark() + "\n"))
                );
                // The Branch path is used only when it is both enabled and online. Otherwise the
                // plain footer is appended and the text is shared directly, so sharing still works
                // offline.
                if (PreferenceUtils.isBranchEnabled(getActivity()) && NetworkUtils.isNetworkAvailable(getActivity())) {
                    Gson gson = new Gson();
                    String jsonInString = gson.toJson(data);
                    shareViaBranch(stringBuilder, jsonInString, "object");
                } else {
                    stringBuilder.append(" \n" +
                            "Summary created by Bale Ledger. Download from: https://play.google.com/store/apps/details?id=com.beldalia");
                    shareText(stringBuilder.toString());
                }
            } catch (android.content.ActivityNotFoundException e) {
                getHomeActivity().showSnackbar(getResources().getString(R.string.dont_have_application), null, null);
            }
        }
    }

    private void shareSelectedSummary() {
        // An empty selection shares nothing.
        if (selectedTrades.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < selectedTrades.size(); i++) {
                String stapleStrength = "";
                if (!TextUtils.isEmpty(selectedTrades.get(i).getTradeStaple()) && !TextUtils.isEmpty(selectedTrades.get(i).getTradeStrength()))
                    stapleStrength = "Staple / Strength: " + selectedTrades.get(i).getTradeStaple() + " / " + selectedTrades.get(i).getTradeStrength() + "\n";
                else if (!TextUtils.isEmpty(selectedTrades.get(i).getTradeStaple()))
                    stapleStrength = "Staple : " + selectedTrades.get(i).getTradeStaple() + "\n";
                else if (!TextUtils.isEmpty(selectedTrades.get(i).getTradeStrength()))
                    stapleStrength = "Strength : " + selectedTrades.get(i).getTradeStrength() + "\n";

                String moistureTrash = "";
                if (!TextUtils.isEmpty(selectedTrades.get(i).getTradeTrash()) && !TextUtils.isEmpty(selectedTrades.get(i).getTradeMoisture()))
                    moistureTrash = "Trash / Moisture: " + selectedTrades.get(i).getTradeTrash() + "% / " + selectedTrades.get(i).getTradeMoisture() + "%\n";
                else if (!TextUtils.isEmpty(selectedTrades.get(i).getTradeTrash()))
                    moistureTrash = "Trash : " + selectedTrades.get(i).getTradeTrash() + "%\n";
                else if (!TextUtils.isEmpty(selectedTrades.get(i).getTradeMoisture()))
                    moistureTrash = "Moisture : " + selectedTrades.get(i).getTradeMoisture() + "%\n";

                pendingSummary = "";
                // Builds each selected trade's block the same way shareTrade() does, without the
                // leading blank line and with a dashed separator after every trade, the last one
                // included.
                stringBuilder.append("Sauda Date: " + String.valueOf(selectedTrades.get(i).getFormattedDate()) + "\n" +
                        (TextUtils.isEmpty(selectedTrades.get(i).getTradeBuyerName()) ? "" : ("Buyer: " + selectedTrades.get(i).getTradeBuyerName() + "\n")) +
                        (TextUtils.isEmpty(selectedTrades.get(i).getTradeSellerName()) ? "" : ("Seller: " + selectedTrades.get(i).getTradeSellerName() + "\n")) +
                        (TextUtils.isEmpty(selectedTrades.get(i).getTradeBrokerName()) ? "" : ("Broker: " + selectedTrades.get(i).getTradeBrokerName() + "\n")) +
                        (TextUtils.isEmpty(selectedTrades.get(i).getTradePrice()) ? "" : ("Price: " + selectedTrades.get(i).getTradePrice() + " " + selectedTrades.get(i).getTradePriceUnit() + "\n")) +
                        (TextUtils.isEmpty(selectedTrades.get(i).getTradeQuantity()) ? "" : ("Qty: " + selectedTrades.get(i).getTradeQuantity() + " " + selectedTrades.get(i).getTradeQuantityUnit() + "\n")) +
                        (TextUtils.isEmpty(selectedTrades.get(i).getTradeRegion()) ? "" : ("Station: " + selectedTrades.get(i).getTradeRegion() + "\n")) +
                        (TextUtils.isEmpty(selectedTrades.get(i).getTradeVariety()) ? "" : ("Variety: " + selectedTrades.get(i).getTradeVariety() + "\n")) +
                        "Delivery By: " + selectedTrades.get(i).getFormattedDeliveryDate() + "\n" +
                        stapleStrength + moistureTrash +
                        (TextUtils.isEmpty(selectedTrades.get(i).getTradeMicMin()) ? "" : ("Mic: " + selectedTrades.get(i).getTradeMicMin() + " - " + selectedTrades.get(i).getTradeMicMax() + "\n")) +
                        (TextUtils.isEmpty(selectedTrades.get(i).getTradeRemark()) ? "" : ("Notes \n" + selectedTrades.get(i).getTradeRemark() + "\n")) +
                        "----------------\n");
            }
            if (PreferenceUtils.isBranchEnabled(getActivity()) && NetworkUtils.isNetworkAvailable(getActivity())) {
                Gson gson = new Gson();
                // The TypeToken keeps the element type, so the JSON is an array of trade objects;
                // "array" tells the link's reader which form to expect.
                String jsonInString = gson.toJson(selectedTrades, new TypeToken<ArrayList<TradeData>>() {
                }.getType());
                shareViaBranch(stringBuilder, jsonInString, "array");
            } else {
                stringBuilder.append(" \n" +
                        "Summary created by Bale Ledger. Download from: https://play.google.com/store/apps/details?id=com.beldalia");
                shareText(stringBuilder.toString());
            }
        }
    }

    private void shareText(String sharingMessage) {
        try {
            // Opens the system chooser for plain text; a missing receiver is reported with a
            // snackbar instead of crashing.
            ShareCompat.IntentBuilder.from(getActivity())
                    .setType("text/plain")
                    .setText((CharSequence) sharingMessage)
                    .setSubject("")
                    .setChooserTitle((CharSequence) getResources().getString(R.string.app_name))
                    .startChooser();
        } catch (android.content.ActivityNotFoundException e) {
            getHomeActivity().showSnackbar(getResources().getString(R.string.dont_have_application), null, null);
        }
    }

    private void shareViaBranch(final StringBuilder stringBuilder, String jsonInString, String type) {
        try {

            // The JSON is URL-encoded before it goes into the link metadata, and "object_type"
            // records whether it holds one trade or an array.
            BranchUniversalObject universalObject = new BranchUniversalObject()
                    .setCanonicalIdentifier(PreferenceUtils.getUserId(getActivity()))
                    .setTitle(getResources().getString(R.string.app_name))
                    .setContentDescription(getResources().getString(R.string.app_desc))
                    .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                    .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                    .setContentMetadata(new ContentMetadata()
                            .addCustomMetadata("trade", URLEncoder.encode(jsonInString, "UTF-8"))
                            .addCustomMetadata("object_type", type));

            LinkProperties linkProperties = new LinkProperties()
                    .setChannel(getResources().getString(R.string.app_name))
                    .setFeature("log")
                    .setCampaign("trade_share");

            // Link creation is asynchronous, which is why the builder is final; the footer and
            // chooser run only in the callback, after the URL exists.
            universalObject.generateShortUrl(getActivity(), linkProperties, new Branch.BranchLinkCreateListener() {
                @Override
                public void onLinkCreate(String url, BranchError error) {
                    // On a link error nothing is shared and only a generic error snackbar is
                    // shown.
                    if (error == null) {
                        stringBuilder.append(" \n" + "Summary created by Bale Ledger. Copy the trade or Download from: " + url);
                        ShareCompat.IntentBuilder.from(getActivity())
                                .setType("text/plain")
                                .setText((CharSequence) stringBuilder.toString())
                                .setSubject("")
                                .setChooserTitle((CharSequence) getResources().getString(R.string.app_name))
                                .startChooser();
                    } else {
                        getHomeActivity().showSnackbar(getResources().getString(R.string.default_error), null, null);
                    }
                }
            });
        } catch (android.content.ActivityNotFoundException e) {
            getHomeActivity().showSnackbar(getResources().getString(R.string.dont_have_application), null, null);
        } catch (UnsupportedEncodingException e) {
            getHomeActivity().showSnackbar(getResources().getString(R.string.default_error), null, null);
        }
    }

    public void toggleSelection(TradeData obj) {
        if (getHomeActivity().actionMode != null) {
            // indexOf uses TradeData.equals, so a tap on an already selected trade takes the
            // deselect branch.
            int position = selectedTrades.indexOf(obj);
            if (position > -1) {
                obj.setSelected(false);
                selectedTrades.remove(obj);
                // Removing the last selection finishes the mode, so an empty selection never stays
                // active; onDestroyActionMode() then does the full reset.
                if (selectedTrades.size() == 0) {
                    getHomeActivity().actionMode.finish();
                    for (TradeData trade : trades)
                        trade.setMultiSelect("no");
                }
            } else {
                // When obj is in trades, every row gets "yes"; otherwise every row gets "no". The
                // flag is set on every row, not only on the tapped one.
                for (int i = 0; i < trades.size(); i++) {
                    if (trades.contains(obj))
                        trades.get(i).setMultiSelect("yes");
                    else
                        trades.get(i).setMultiSelect("no");
                }
                obj.setSelected(true);
                selectedTrades.add(obj);
            }
            // The whole list is redrawn because the multi-select flag of every row may have
            // changed.
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem _menuItem) {
        switch (_menuItem.getItemId()) {
            case android.R.id.home:
                // Leaves multi-select on Up without finishing the action mode; in every other case
                // the event goes on to the superclass.
                if (multiSelect) {
                    multiSelect = false;
                    selectedTrades.clear();
                    for (TradeData trade : trades)
                        trade.setMultiSelect("no");
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                    return true;
                }
                break;
        }
        return super.onOptionsItemSelected(_menuItem);
    }

    @Override
    public boolean onItemLongClick(View view, TradeData obj) {
        if (!multiSelect) {
            // A new list on each start of selection, so choices from an earlier mode never carry
            // over.
            selectedTrades = new ArrayList<>();
            multiSelect = true;

            // The mode is started on the host's toolbar and stored on HomeActivity, where
            // onPause() and setUserVisibleHint() can finish it.
            if (getHomeActivity().actionMode == null) {
                getHomeActivity().actionMode = getHomeActivity().binding.navigationBinding.toolBar.startActionMode(actionModeCallback);
            }
        }
        toggleSelection(obj);
        return true;
    }

    private HomeActivity getHomeActivity() {
        // The cast assumes the fragment is hosted by HomeActivity; any other host throws
        // ClassCastException at the first call.
        return (HomeActivity) getActivity();
    }

    private void confirmMarkComplete() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder
                .setMessage(getResources().getString(R.string.mark_trade_complete_message))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes_), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (database == null)
                            database = new TradeDbHelper(getActivity());
                        // All selected trades are written before finish(), because finishing the
                        // mode clears selectedTrades through onDestroyActionMode().
                        for (TradeData data : selectedTrades)
                            database.completeTrade(data.getTradeId());
                        getHomeActivity().actionMode.finish();
                        reloadTrades();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no_), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling turns multi-select back on only if the action mode is still
                        // running, which it is when No closes the dialog.
                        multiSelect = getHomeActivity() != null && getHomeActivity().actionMode != null;
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void confirmMarkPending() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder
                .setMessage(getResources().getString(R.string.mark_this_trade_pending_message))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes_), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (database == null)
                            database = new TradeDbHelper(getActivity());
                        // Same order as the complete dialog: update each trade first, then end the
                        // mode, then reload the list.
                        for (TradeData data : selectedTrades)
                            database.setTradePending(data.getTradeId());
                        getHomeActivity().actionMode.finish();
                        reloadTrades();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no_), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        multiSelect = getHomeActivity() != null && getHomeActivity().actionMode != null;
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void confirmDeleteSelected() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder
                .setMessage(getResources().getString(R.string.delete_trades_message))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.yes_), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        if (database == null)
                            database = new TradeDbHelper(getActivity());
                        // Each selected trade is marked inactive in turn, before finish() clears
                        // the selection.
                        for (int i = 0; i < selectedTrades.size(); i++)
                            database.markTradeInactive(selectedTrades.get(i).getTradeId());
                        getHomeActivity().actionMode.finish();
                        reloadTrades();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no_), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        multiSelect = getHomeActivity() != null && getHomeActivity().actionMode != null;
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    public List<TradeData> getSelectedTrades() {
        // Falls back to the whole filtered list when nothing is selected or selection has never
        // started, so callers get a list whenever onActivityCreated() has run.
        return selectedTrades == null || selectedTrades.size() == 0 ? trades : selectedTrades;
    }

    public void refresh() {
        // Public entry point used by onResume(); it needs onActivityCreated() to have set the
        // database and the adapter.
        reloadTrades();
    }

}
