/*
 * Shows one or more shared trades and lets the user either accept each one into the local trade
 * log or reject it. The trades come from the "list" argument. With exactly one trade, the dialog
 * shows a summary header and a bottom bar whose buttons reach onClick. With more, it shows a
 * RecyclerView whose row buttons reach onItemClick with a position. Both paths call saveTrade,
 * which reads the trade type picked in a radio group (the dialog's own or the row's) and inserts a
 * log entry built from the trade's fields.
 */
package com.beldalia.commodity.ui.fragments.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.beldalia.R;
import com.beldalia.commodity.adapter.ModelAdapter;
import com.beldalia.commodity.binding.RadioTabsBinding;
import com.beldalia.commodity.db.TradeDbHelper;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.model.TradeData;
import com.beldalia.commodity.utils.NumberFormatter;

import java.util.List;

public class AcceptTradeDialogFragment extends BaseDialogFragment implements ModelAdapter.ItemClickListener<TradeData> {

    /**
     * Read by every method; it must be non-null by onActivityCreated, which calls size() on it.
     */
    List<TradeData> trades;
    RadioTabsBinding binding;
    TradeDbHelper tradeRepository;
    ModelAdapter<TradeData> tradeAdapter;
    /**
     * Set only in the multi-trade branch, where saveTrade uses it to find the row the user acted
     * on.
     */
    LinearLayoutManager layoutManager;

    /**
     * The chosen trade type is the trimmed text of the checked radio button. It stays empty when
     * the list branch has no layout manager.
     */
    private void saveTrade(final TradeData trade, int position) {

        if (tradeRepository == null) {
            tradeRepository = new TradeDbHelper(getActivity());
        }

        String tradeType = "";
        if (trades.size() == 1) {
            View v = binding.getRoot();
            // In the single-trade layout the radio group sits in the dialog's own view, so the
            // checked id is looked up from the root.
            tradeType = ((RadioButton) v.findViewById(binding.radioGroup.getCheckedRadioButtonId())).getText().toString().trim();
        } else {
            if (layoutManager != null) {
                // Each row has its own radio group with id rg, so the row view at the clicked
                // position is fetched first and then searched for it.
                View v = layoutManager.findViewByPosition(position);
                tradeType = ((RadioButton) v.findViewById(((RadioGroup) v.findViewById(R.id.rg)).getCheckedRadioButtonId())).getText().toString().trim();
            }

        }
        // TextUtils.isEmpty is true for both null and "", so every field below reaches the insert
        // as a string and never as null. For example, a null remark becomes "".
        String sellerName = !TextUtils.isEmpty(trade.getTradeSellerName()) ? trade.getTradeSellerName() : "";
        String buyerName = !TextUtils.isEmpty(trade.getTradeBuyerName()) ? trade.getTradeBuyerName() : "";
        String brokerName = !TextUtils.isEmpty(trade.getTradeBrokerName()) ? trade.getTradeBrokerName() : "";
        String region = !TextUtils.isEmpty(trade.getTradeRegion()) ? trade.getTradeRegion() : "";
        String variety = !TextUtils.isEmpty(trade.getTradeVariety()) ? trade.getTradeVariety() : "";
        String deliveryDate = !TextUtils.isEmpty(trade.getTradeDeliveryDate()) ? trade.getTradeDeliveryDate() : "";
        String quantity = !TextUtils.isEmpty(trade.getTradeQuantity()) ? trade.getTradeQuantity() : "";
        String quantityUnit = !TextUtils.isEmpty(trade.getTradeQuantityUnit()) ? trade.getTradeQuantityUnit() : "";
        String price = !TextUtils.isEmpty(trade.getTradePrice()) ? trade.getTradePrice() : "";
        String priceUnit = !TextUtils.isEmpty(trade.getTradePriceUnit()) ? trade.getTradePriceUnit() : "";
        String type = !TextUtils.isEmpty(trade.getTradeType()) ? trade.getTradeType() : "";
        String staple = !TextUtils.isEmpty(trade.getTradeStaple()) ? trade.getTradeStaple() : "";
        String strength = !TextUtils.isEmpty(trade.getTradeStrength()) ? trade.getTradeStrength() : "";
        String trash = !TextUtils.isEmpty(trade.getTradeTrash()) ? trade.getTradeTrash() : "";
        String moisture = !TextUtils.isEmpty(trade.getTradeMoisture()) ? trade.getTradeMoisture() : "";
        String micMin = !TextUtils.isEmpty(trade.getTradeMicMin()) ? trade.getTradeMicMin() : "";
        String micMax = !TextUtils.isEmpty(trade.getTradeMicMax()) ? trade.getTradeMicMax() : "";
        String remark = !TextUtils.isEmpty(trade.getTradeRemark()) ? trade.getTradeRemark() : "";
        String time = !TextUtils.isEmpty(trade.getTradeTime()) ? trade.getTradeTime() : "";
        String status = !TextUtils.isEmpty(trade.getTradeStatus()) ? trade.getTradeStatus() : "";
        String invoiceNumber = !TextUtils.isEmpty(trade.getInvoiceNumber()) ? trade.getInvoiceNumber() : "";
        String quantityCompleted = !TextUtils.isEmpty(trade.getQuantityCompleted()) ? trade.getQuantityCompleted() : "";

        // The argument order must match insertTradeLog's parameters; since all of them are
        // strings, a swap would still compile.
        tradeRepository.insertTradeLog(
                tradeType, sellerName, buyerName, brokerName, region, variety,
                deliveryDate, quantity, quantityUnit, price, priceUnit, type, staple, strength,
                trash, moisture, micMin, micMax, remark, time, status, invoiceNumber, quantityCompleted);

        // Single-trade mode ends here by switching to tab 2 and dismissing; in list mode the
        // dialog stays open.
        showToast(getResources().getString(R.string.trade_logged_successfully));
        // With one trade, saving ends the flow and shows Trades (tab 2). With several trades the
        // dialog stays open so the other rows can be handled, and btn_done closes it.
        if (trades.size() == 1) {
            getHomeActivity().selectTab(2);
            dismiss();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Dialog);

        if (getArguments() != null && getArguments().containsKey("list")) {
            // Without a "list" argument, trades stays null.
            trades = getArguments().getParcelableArrayList("list");
        }
    }

    /**
     * The position-less callback is left empty; the list's buttons are handled by the
     * three-argument variant below.
     */
    @Override
    public void onItemClick(View view, TradeData data) {

    }

    @Override
    public void onItemClick(View view, final TradeData data, int position) {
        switch (view.getId()) {
            case R.id.btn_accept:
                // Accept saves the trade and sets its new-trade flag to 1, while reject only sets
                // the flag to 2 and writes nothing to the log. The adapter is then told to rebind
                // so the rows pick up the new value.
                saveTrade(data, position);
                data.setIsNewTrade(1);
                tradeAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_reject:
                data.setIsNewTrade(2);
                tradeAdapter.notifyDataSetChanged();
                break;
        }

    }

    public HomeActivity getHomeActivity() {

        if (getActivity() instanceof HomeActivity) {
            return ((HomeActivity) getActivity());
        }
        return null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The binding is kept in a field so the later lifecycle methods and saveTrade can reach
        // the views. It is inflated with no parent because the dialog window holds it.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_dialog_accept_trade, null, false);
        binding.setFragment(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());
        return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        new AlertDialog.Builder(getActivity()).setView(binding.getRoot());

        // One trade: the header is built from that trade's quantity, unit, price and price unit,
        // the bottom bar is shown and the footer hidden. Several trades: a generic header, the
        // footer with btn_done shown, and the rows bound through the adapter.
        if (trades.size() == 1) {
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.footer.setVisibility(View.GONE);
            binding.headerText.setText(getResources().getString(R.string.new_trade_shared_message_1) + " " +
                    "(" + trades.get(0).getTradeQuantity() + " " + trades.get(0).getTradeQuantityUnit() + " " +
                    "at " + trades.get(0).getTradePrice() + " " + trades.get(0).getTradePriceUnit() + "" +
                    ") " + getResources().getString(R.string.new_trade_shared_message_2) + "\n" +
                    getResources().getString(R.string.new_trade_shared_message_5));
        } else {
            binding.bottomBar.setVisibility(View.GONE);
            binding.footer.setVisibility(View.VISIBLE);
            binding.headerText.setText(getResources().getString(R.string.new_trade_shared_message_4) + "\n" +
                    getResources().getString(R.string.new_trade_shared_message_5));
            tradeAdapter = new ModelAdapter<>(trades, this, R.layout.list_item_accept_trade);
            layoutManager = new LinearLayoutManager(getContext());
            binding.itemList.setLayoutManager(layoutManager);
            binding.itemList.setAdapter(tradeAdapter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null) {
            Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // The dialog is sized to the display width minus 70 pixels (1080 gives 1010), centred,
            // with the background dimmed to 0.6.
            int width = display.getWidth();

            getDialog().getWindow().setBackgroundDrawable(null);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Copying the current attributes first keeps every other window setting and changes
            // only width, gravity and dim.
            layoutParams.copyFrom(getDialog().getWindow().getAttributes());
            layoutParams.width = width - 70;
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.dimAmount = 0.6f;
            // A transparent window background lets the layout draw its own shape.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) layoutParams);
        }
    }

    public void onClick(View view) {
        NumberFormatter.hideKeyboard(getActivity());

        switch (view.getId()) {
            case R.id.btn_accept:
                // In single-trade mode, accept always refers to the only trade, at position 0.
                saveTrade(trades.get(0), 0);
                break;
            case R.id.btn_reject:
            // Reject and close both dismiss without writing anything.
            case R.id.close:
                dismiss();
                break;
            case R.id.btn_done:
                // Done closes the multi-trade dialog after switching the host to tab 2, the same
                // tab a single accepted trade leads to.
                getHomeActivity().selectTab(2);
                dismiss();
                break;
        }
    }

}
