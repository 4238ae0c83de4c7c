/*
 * Shows poll prices in a RecyclerView, one data-bound row each, with a unit spinner per row.
 * Binding a row first turns the poll's price into an INR-per-bale figure stored on the item, based
 * on the unit the poll came in, and selects that unit. The spinner listener then converts the
 * stored figure into whichever unit is chosen and writes it into convertedPriceText. The dollar
 * rate is fixed at 70.0 throughout, and no item is consulted for it.
 */
package com.beldalia.commodity.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.beldalia.R;
import com.beldalia.commodity.binding.PollPriceBinding;
import com.beldalia.commodity.ui.model.PollPrice;
import com.beldalia.commodity.utils.NumberFormatter;
import com.beldalia.commodity.utils.UnitConverter;

import java.util.List;

public class PollPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<PollPrice> items;
    Context context;
    private PollPriceClickListener<PollPrice> clickListener;

    public PollPriceAdapter(Context context, List<PollPrice> items, PollPriceClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    /**
     * Uses the same conversion table as MarketAdapter's formatPrice: dollar units use the rate and
     * formatGrouped, INR units ignore it and use formatIndianGrouped, and an unmatched unit gives
     * "". Here the input is always the INR-per-bale value that setupUnitSpinner stored.
     */
    private String formatPrice(Context context, String unit, double price, String dollarRate) {
        String value = "";

        double calculatedPrice = price;

        if (unit.equalsIgnoreCase(context.getResources().getString(R.string.usd_kg))) {
            calculatedPrice = UnitConverter.divideThenDivideBy170(dollarRate, price + "");
            value = NumberFormatter.formatGrouped(calculatedPrice);
        } else if (unit.equalsIgnoreCase(context.getResources().getString(R.string.usc_lb))) {
            calculatedPrice = UnitConverter.divideThenMultiplyBy0Point2668(dollarRate, price + "");
            value = NumberFormatter.formatGrouped(calculatedPrice);
        } else if (unit.equalsIgnoreCase(context.getResources().getString(R.string.inr_candy))) {
            calculatedPrice = UnitConverter.scaleUpBy2Point09(price + "");
            value = NumberFormatter.formatIndianGrouped(calculatedPrice);
        } else if (unit.equalsIgnoreCase(context.getResources().getString(R.string.inr_maund))) {
            calculatedPrice = UnitConverter.scaleUpBy0Point2196(price + "");
            value = NumberFormatter.formatIndianGrouped(calculatedPrice);
        } else if (unit.equalsIgnoreCase(context.getResources().getString(R.string.inr_bale_only))) {
            calculatedPrice = price;
            value = NumberFormatter.formatIndianGrouped(calculatedPrice);
        } else if (unit.equalsIgnoreCase(context.getResources().getString(R.string.inr_kg))) {
            calculatedPrice = UnitConverter.scaleDownBy170(price + "");
            value = NumberFormatter.formatIndianGrouped(calculatedPrice);
        } else if (unit.equalsIgnoreCase(context.getResources().getString(R.string.inr_qtl))) {
            calculatedPrice = UnitConverter.scaleDownBy1Point7(price + "");
            value = NumberFormatter.formatIndianGrouped(calculatedPrice);
        } else if (unit.equalsIgnoreCase(context.getResources().getString(R.string.inr_mt))) {
            calculatedPrice = UnitConverter.scaleUpBy5Point88(price + "");
            value = NumberFormatter.formatIndianGrouped(calculatedPrice);
        }

        return value;
    }

    /**
     * Maps the poll's own unit to a spinner index from 0 to 7 and stores the price converted to
     * INR per bale through setPriceInrBale. The indices must follow the order of units in
     * R.array.arrCurrency4. If the unit matches no branch, the selection and the stored value are
     * left as they were.
     */
    private void setupUnitSpinner(PollPrice pollPrice, final PollPriceBinding binding) {
        String unit = pollPrice.getUnit();
        // Fixed rate, used only by the two dollar branches below.
        String dollarRate = "70.0";

        if (unit.equalsIgnoreCase(context.getResources().getString(R.string.inr_bale_only))) {
            binding.spinnerPrice.setSelection(0);
            // Only this branch keeps the fraction. Every other branch converts intValue, so a
            // price of 123.75 is converted as "123".
            pollPrice.setPriceInrBale(pollPrice.getPrice().doubleValue());
        } else if (unit.equalsIgnoreCase(context.getResources().getString(R.string.inr_candy))) {
            binding.spinnerPrice.setSelection(1);
            pollPrice.setPriceInrBale(UnitConverter.scaleDownBy2Point09(Integer.toString(pollPrice.getPrice().intValue())));
        } else if (unit.equalsIgnoreCase(context.getResources().getString(R.string.inr_maund))) {
            binding.spinnerPrice.setSelection(2);
            pollPrice.setPriceInrBale(UnitConverter.scaleDownBy0Point2196(Integer.toString(pollPrice.getPrice().intValue())));
        } else if (unit.equalsIgnoreCase(context.getResources().getString(R.string.inr_kg))) {
            binding.spinnerPrice.setSelection(3);
            pollPrice.setPriceInrBale(UnitConverter.scaleUpBy170(Integer.toString(pollPrice.getPrice().intValue())));
        } else if (unit.equalsIgnoreCase(context.getResources().getString(R.string.inr_qtl))) {
            binding.spinnerPrice.setSelection(4);
            pollPrice.setPriceInrBale(UnitConverter.scaleDownBy0Point588(Integer.toString(pollPrice.getPrice().intValue())));
        } else if (unit.equalsIgnoreCase(context.getResources().getString(R.string.inr_mt))) {
            binding.spinnerPrice.setSelection(5);
            pollPrice.setPriceInrBale(UnitConverter.scaleDownBy5Point88(Integer.toString(pollPrice.getPrice().intValue())));
        } else if (unit.equalsIgnoreCase(context.getResources().getString(R.string.usd_kg))) {
            binding.spinnerPrice.setSelection(6);
            pollPrice.setPriceInrBale(UnitConverter.multiplyBy170(dollarRate, Integer.toString(pollPrice.getPrice().intValue())));
        } else if (unit.equalsIgnoreCase(context.getResources().getString(R.string.usc_lb))) {
            binding.spinnerPrice.setSelection(7);
            pollPrice.setPriceInrBale(UnitConverter.multiplyThenDivideBy0Point2668(dollarRate, Integer.toString(pollPrice.getPrice().intValue())));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single layout serves every row; this adapter has no view types.
        ViewDataBinding view = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_poll_price, parent, false);
        return new PollPriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ((PollPriceViewHolder) holder).getBinding().setVariable(3, getItem(position));
        ((PollPriceViewHolder) holder).getBinding().setVariable(6, position);
        ((PollPriceViewHolder) holder).getBinding().setVariable(1, clickListener);

        // The cast requires list_item_poll_price to be bound to PollPriceBinding.
        PollPriceBinding binding = (PollPriceBinding) ((PollPriceViewHolder) holder).getBinding();
        PollPrice pollPrice = getItem(position);

        // A new spinner adapter is attached on every bind, before setupUnitSpinner runs, because
        // that method selects an index within it.
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this.context, R.array.arrCurrency4, R.layout.list_item_spinner_market);
        adapter.setDropDownViewResource(R.layout.list_item_spinner);
        binding.spinnerPrice.setAdapter(adapter);
        setupUnitSpinner(pollPrice, binding);
        // The listener converts from the stored INR-per-bale value rather than the raw price, so
        // switching units never compounds earlier conversions.
        binding.spinnerPrice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Shows "-" when the item is missing or no INR-per-bale value has been set, for
                // example when setupUnitSpinner matched no unit.
                if (getItem(position) == null || getItem(position).getPriceInrBale() == null)
                    binding.convertedPriceText.setText("-");
                else {
                    String unit = binding.spinnerPrice.getSelectedItem().toString().trim();
                    String dollarRate = "70.0";
                    double price = getItem(position).getPriceInrBale();
                    binding.convertedPriceText.setText(formatPrice(context, unit, price, dollarRate));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null for a position at or past the end and for a null list.
     */
    public PollPrice getItem(int position) {
        if (null != items && items.size() > position) {
            return items.get(position);
        } else {
            return null;
        }
    }

    /**
     * The type parameter is named PollPrice and hides the model class, so the method spells out
     * the model's full name.
     */
    public interface PollPriceClickListener<PollPrice> {
        void onItemClick(View view, int cardType, com.beldalia.commodity.ui.model.PollPrice item);
    }

    public static class PollPriceViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;

        public PollPriceViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Runs before onBindViewHolder has set any variable, so it only applies what the newly
            // inflated layout already had pending.
            this.binding.executePendingBindings();
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
