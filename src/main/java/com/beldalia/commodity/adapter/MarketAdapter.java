/*
 * Shows market items in a RecyclerView with two data-bound layouts, chosen by each item's type
 * string. In the ordinary layout, two spinners share one unit list. Choosing a unit converts the
 * item's original price into that unit and writes the formatted result into the matching text
 * view. Dollar units use a rate taken from the item whose card type is USD_INR_CARD, or 70.0 when
 * there is none. Clicks are handled by the layouts, which receive the click listener through the
 * binding.
 */
package com.beldalia.commodity.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.beldalia.R;
import com.beldalia.commodity.binding.MarketPriceBinding;
import com.beldalia.commodity.ui.model.MarketItem;
import com.beldalia.commodity.utils.NumberFormatter;
import com.beldalia.commodity.utils.UnitConverter;

import java.util.List;

public class MarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<MarketItem> items;
    Context context;
    /**
     * The interface's method always passes the model class, whatever type argument this field is
     * given.
     */
    private MarketClickListener<MarketItem> clickListener;

    public MarketAdapter(Context context, List<MarketItem> items, MarketClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    /**
     * Converts a price into the chosen unit and formats it. The two dollar units use the dollar
     * rate and formatGrouped, the INR units ignore the rate and use formatIndianGrouped, and
     * inr_bale_only keeps the price as it is. The price reaches UnitConverter as text via price +
     * "". The unit is compared, ignoring case, with the string resources, so spinner entries must
     * match them; an unmatched unit returns "" and leaves the text view blank.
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
     * Fills spinnerPriceCotlook and writes into priceText. Unlike the secondary spinner, it always
     * looks up the dollar rate and passes the original price through
     * multiplyThenDivideBy0Point2668 before formatPrice, so every unit here is applied to that
     * converted figure.
     */
    private void setupPrimarySpinner(final int position, final MarketPriceBinding binding) {
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this.context, R.array.arrCurrency4, R.layout.list_item_spinner_market);
        adapter.setDropDownViewResource(R.layout.list_item_spinner);
        binding.spinnerPriceCotlook.setAdapter(adapter);
        binding.spinnerPriceCotlook.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A missing item or an original price of exactly 0 shows "-" instead of a
                // converted value.
                if (getItem(position) == null || getItem(position).getOriginalPrice() == 0)
                    binding.priceText.setText("-");
                else {
                    String unit = binding.spinnerPriceCotlook.getSelectedItem().toString().trim();
                    String dollarRate = "70.0";

                    // Scans every item, so when several have card type USD_INR_CARD the last one
                    // wins; when none has it, the 70.0 default stays. The rate is passed on as the
                    // text that formatDecimal produces.
                    for (int count = 0; count < items.size(); count++) {
                        MarketItem marketItem = items.get(count);
                        if (marketItem.getCardType().equals("USD_INR_CARD")) {
                            dollarRate = NumberFormatter.formatDecimal(marketItem.getOriginalPrice());
                        }
                    }

                    double price = UnitConverter.multiplyThenDivideBy0Point2668(dollarRate,
                            getItem(position).getOriginalPrice() + "");

                    binding.priceText.setText(formatPrice(context, unit, price, dollarRate));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Index 7 is the index that PollPriceAdapter selects for usc_lb. Setting it makes the
        // spinner report a selection, which runs the listener above and fills priceText when the
        // row is bound.
        binding.spinnerPriceCotlook.setSelection(7);
    }

    /**
     * Fills spinnerPrice and writes into convertedPriceText, converting the original price
     * directly. It looks up the dollar rate only for usc_lb and usd_kg, the two units whose
     * conversion uses it.
     */
    private void setupSecondarySpinner(final int position, final MarketPriceBinding binding) {
        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this.context, R.array.arrCurrency4, R.layout.list_item_spinner_market);
        adapter.setDropDownViewResource(R.layout.list_item_spinner);
        binding.spinnerPrice.setAdapter(adapter);
        binding.spinnerPrice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (getItem(position) == null || getItem(position).getOriginalPrice() == 0)
                    binding.convertedPriceText.setText("-");
                else {
                    String unit = binding.spinnerPrice.getSelectedItem().toString().trim();
                    String dollarRate = "70.0";

                    if (unit.equalsIgnoreCase(context.getResources().getString(R.string.usc_lb)) || unit.equalsIgnoreCase(context.getResources().getString(R.string.usd_kg))) {
                        for (int count = 0; count < items.size(); count++) {
                            MarketItem marketItem = items.get(count);
                            if (marketItem.getCardType().equals("USD_INR_CARD")) {
                                dollarRate = NumberFormatter.formatDecimal(marketItem.getOriginalPrice());
                            }
                        }
                    }
                    double price = getItem(position).getOriginalPrice();
                    binding.convertedPriceText.setText(formatPrice(context, unit, price, dollarRate));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Index 1 is the index that PollPriceAdapter uses for inr_candy, so the two spinners start
        // on different units.
        binding.spinnerPrice.setSelection(1);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns type 2 (the list_item_market_url layout) only when the item exists and its type
     * string is exactly "1". A null, empty or different type, or a position past the end, gives
     * type 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (null != items && items.size() > position && !TextUtils.isEmpty(items.get(position).getType()) && items.get(position).getType().equals("1")) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever yields 1 or 2, so the final null return is never reached for
        // this adapter's items.
        if (viewType == 1) {
            ViewDataBinding view = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.list_item_market_update, parent, false);
            return new MarketViewHolder(view);
        } else if (viewType == 2) {
            ViewDataBinding view = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.list_item_market_url, parent, false);
            return new MarketViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both layouts receive the item, the position and the click listener through the binding's
        // numeric variable ids. Only type 1 is cast to MarketPriceBinding and gets spinners.
        if (getItemViewType(position) == 1) {
            ((MarketViewHolder) holder).getBinding().setVariable(3, getItem(position));
            ((MarketViewHolder) holder).getBinding().setVariable(6, position);
            ((MarketViewHolder) holder).getBinding().setVariable(1, clickListener);

            MarketPriceBinding binding = (MarketPriceBinding) ((MarketViewHolder) holder).getBinding();
            // Both spinners get a new adapter and listener on every bind, so a recycled row does
            // not keep the previous item's conversion. The listeners capture the bound position
            // and fetch the item again when a selection is made.
            setupSecondarySpinner(position, binding);
            setupPrimarySpinner(position, binding);
        } else if (getItemViewType(position) == 2) {
            ((MarketViewHolder) holder).getBinding().setVariable(3, getItem(position));
            ((MarketViewHolder) holder).getBinding().setVariable(6, position);
            ((MarketViewHolder) holder).getBinding().setVariable(1, clickListener);

        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns null, rather than throwing, for a position at or past the end and for a null list.
     */
    public MarketItem getItem(int position) {
        if (null != items && items.size() > position) {
            return items.get(position);
        } else {
            return null;
        }
    }

    /**
     * The type parameter is named MarketItem and hides the model class inside the interface, so
     * the method names the model by its full package name.
     */
    public interface MarketClickListener<MarketItem> {
        void onItemClick(View view, int cardType, com.beldalia.commodity.ui.model.MarketItem item);
    }

    public static class MarketViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;

        /**
         * executePendingBindings runs before onBindViewHolder has set any variable, so it only
         * applies what the newly inflated layout already had pending.
         */
        public MarketViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.executePendingBindings();
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
