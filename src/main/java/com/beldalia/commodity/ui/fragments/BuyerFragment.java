/*
 * Computes a buyer's net price. The entered bid is converted by the category unit (USD units also
 * use the forex rate in keywordEdit), a destination cost is subtracted, and the result is
 * converted into the unit picked on statusSpinner and written onto applyButton. onCalculateClick
 * drives this through validateInputs, computeConvertedDifference and updateConvertedValue, which
 * share the convertedAmount string; an empty value there means there is no result to show. When no
 * destination cost is typed, it is read from TradeDbHelper using the selected region and sort
 * items and written back into maxPriceEdit. Changing the sort or region selection clears the
 * result and that cost, while changing statusSpinner only reformats the stored result.
 */
package com.beldalia.commodity.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.beldalia.R;
import com.beldalia.commodity.binding.FragmentFilterBinding;
import com.beldalia.commodity.db.TradeDbHelper;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.utils.NumberFormatter;
import com.beldalia.commodity.utils.UnitConverter;

/**
 * Fragment with default UI for Buyers.
 */
public class BuyerFragment extends BaseFragment {
    /**
     * Set in onCreateView(), and every other method reads the views through it, so none of them
     * may run before the view is created.
     */
    FragmentFilterBinding binding;
    /**
     * Created in onActivityCreated() and kept afterwards. onCalculateClick needs it set.
     */
    TradeDbHelper routeDatabase;
    /**
     * Bid minus destination cost before the output-unit step, held as the text of a double such as
     * "4700.0". An empty string means no result, and updateConvertedValue returns early on it.
     */
    String convertedAmount;

    @Override
    public void onResume() {
        // The base onResume() runs the onFragmentVisible() hook when the page is visible; the line
        // below adds nothing after it.
        super.onResume();
        if (!getUserVisibleHint()) return;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_buyer, container, false);
        // Hands this fragment to the binding so the layout's expressions can reach its public
        // methods; onCalculateClick takes a View, the form a layout click binding uses.
        binding.setFragment(this);
        return binding.getRoot();
    }

    /**
     * Clears the old result, validates, picks the destination cost, computes the difference and
     * then shows it in the chosen output unit. Each failing branch returns with applyButton at "0"
     * and convertedAmount empty, so no stale figure stays on screen.
     */
    public void onCalculateClick(View view) {
        // The reset comes before validation so that any early return below leaves "0" rather than
        // the previous result.
        convertedAmount = "";
        binding.applyButton.setText("0");
        if (!validateInputs()) return;
        // An empty cost field means the cost comes from the route table. A typed value, or one
        // written there by an earlier lookup, skips the table and goes straight to the final else.
        if (TextUtils.isEmpty(binding.maxPriceEdit.getText().toString().trim())) {
            // The type stored for the region item's text decides between a domestic route value
            // and an export freight figure; any other type falls to the last else and asks the
            // user to enter the cost.
            String destType = routeDatabase.getDestCategoryType(binding.regionSpinner.getSelectedItem().toString());
            if (destType.equalsIgnoreCase("Domestic")) {
                // The lookup key is the region text with spaces removed plus the trimmed sort
                // text. An empty result means no stored route, so focus moves to the cost field.
                String routeValue = routeDatabase.getRouteValue(binding.regionSpinner.getSelectedItem().toString().trim().replace(" ", ""), binding.sortSpinner.getSelectedItem().toString().trim());
                if (TextUtils.isEmpty(routeValue)) {
                    binding.maxPriceEdit.requestFocus();
                    binding.applyButton.setText("0");
                    // getHomeActivity() returns null unless the host is HomeActivity, so every snackbar path
                    // here requires that host.
                    getHomeActivity().showSnackbar(getResources().getString(R.string.no_route_enter_dest_cost), null, null);
                    return;
                } else {
                    // Writing the cost into maxPriceEdit makes the next click use it directly,
                    // until a sort or region change clears the field.
                    binding.maxPriceEdit.setText("" + routeValue);
                    computeConvertedDifference(binding.minPriceEdit.getText().toString().trim(), routeValue);
                }
            } else if (destType.equalsIgnoreCase("Export")) {
                double freightCost = routeDatabase.getRouteFreight(binding.regionSpinner.getSelectedItem().toString().trim().replace(" ", ""), binding.sortSpinner.getSelectedItem().toString().trim());
                // A freight of exactly 0.0 counts as no stored route, the same as an empty
                // domestic value.
                if (freightCost == 0.0) {
                    binding.maxPriceEdit.requestFocus();
                    binding.applyButton.setText("0");
                    getHomeActivity().showSnackbar(getResources().getString(R.string.no_route_enter_dest_cost), null, null);
                    return;
                } else {
                    binding.maxPriceEdit.setText("" + freightCost);
                    // The freight double is turned into text here because
                    // computeConvertedDifference parses maxPrice itself.
                    computeConvertedDifference(binding.minPriceEdit.getText().toString().trim(), "" + freightCost);
                }
            } else {
                // Neither domestic nor export: no cost can be looked up, so the user must type
                // one.
                binding.maxPriceEdit.requestFocus();
                binding.applyButton.setText("0");
                getHomeActivity().showSnackbar(getResources().getString(R.string.no_route_enter_dest_cost), null, null);
                return;
            }
        } else {
            // A typed cost is passed as trimmed text and parsed inside computeConvertedDifference.
            computeConvertedDifference(binding.minPriceEdit.getText().toString().trim(), binding.maxPriceEdit.getText().toString().trim());
        }
        // Reached only on a path that computed a result; every failing branch above returns before
        // it.
        updateConvertedValue();

    }

    /**
     * Checks in order: the sort selection, the region selection, the bid text and then the forex
     * rate. It stops at the first failure after showing that one snackbar, so only one message
     * appears per click. The bid check does not trim, so a bid of only spaces passes here.
     */
    private boolean validateInputs() {
        if (binding.sortSpinner.getSelectedItem().toString() == null || TextUtils.isEmpty(binding.sortSpinner.getSelectedItem().toString())) {
            getHomeActivity().showSnackbar(getResources().getString(R.string.error_source_station_empty), null, null);
            return false;
        } else if (binding.regionSpinner.getSelectedItem().toString() == null || TextUtils.isEmpty(binding.regionSpinner.getSelectedItem().toString())) {
            getHomeActivity().showSnackbar(getResources().getString(R.string.error_dest_station_empty), null, null);
            return false;
        } else if (TextUtils.isEmpty(binding.minPriceEdit.getText().toString())) {
            getHomeActivity().showSnackbar(getResources().getString(R.string.error_buyer_bid_empty), null, null);
            binding.minPriceEdit.requestFocus();
            return false;
        } else if ((binding.categorySpinner.getSelectedItem().toString() != null && (binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_bale)) || binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_candy)) || binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_maund)) || binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_qtl)) || binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_mt)) || binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_lb)))) && TextUtils.isEmpty(binding.keywordEdit.getText().toString().trim())) {
            getHomeActivity().showSnackbar(getResources().getString(R.string.error_forex_rate_empty), null, null);
            return false;
        }
        return true;
    }

    /**
     * Computation of difference for export
     **/
    private void computeDifference(String minPrice, double routeFreight) {
        try {
            convertedAmount = "" + (Double.parseDouble(minPrice) - routeFreight);
        } catch (NumberFormatException e) {
            convertedAmount = "0.0";
        }
    }

    /**
     * Converts the bid to the selected unit and subtracts the destination cost.
     **/
    private void computeConvertedDifference(String minPrice, String maxPrice) {
        // This local shadows the convertedAmount field, and the field is set from it only in the
        // try block at the end.
        double convertedAmount = 0;
        if (binding.categorySpinner.getSelectedItem().toString() != null) {
            // The category unit picks how minPrice is converted: USD units combine it with the
            // forex rate text, and INR units scale minPrice alone. A category matching none of the
            // twelve strings leaves 0.0, so the result is just the negative cost.
            if (binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_bale))) {
                convertedAmount = UnitConverter.multiplyParsed(binding.keywordEdit.getText().toString().trim(), minPrice);
            } else if (binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_candy))) {
                convertedAmount = UnitConverter.multiplyThenDivideBy2Point09(binding.keywordEdit.getText().toString().trim(), minPrice);
            } else if (binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_maund))) {
                convertedAmount = UnitConverter.multiplyThenDivideBy0Point2196(binding.keywordEdit.getText().toString().trim(), minPrice);
            } else if (binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_qtl))) {
                convertedAmount = UnitConverter.multiplyBy1Point7(binding.keywordEdit.getText().toString().trim(), minPrice);
            } else if (binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_mt))) {
                convertedAmount = UnitConverter.multiplyThenDivideBy5Point88(binding.keywordEdit.getText().toString().trim(), minPrice);
            } else if (binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_lb))) {
                convertedAmount = UnitConverter.multiplyThenDivideBy1Point28(binding.keywordEdit.getText().toString().trim(), minPrice);
            } else if (binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_bale))) {
                convertedAmount = UnitConverter.parseOrZero(minPrice);
            } else if (binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_candy))) {
                convertedAmount = UnitConverter.scaleDownBy2Point09(minPrice);
            } else if (binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_maund))) {
                convertedAmount = UnitConverter.scaleDownBy0Point2196(minPrice);
            } else if (binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_qtl))) {
                convertedAmount = UnitConverter.scaleDownBy0Point588(minPrice);
            } else if (binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_mt))) {
                convertedAmount = UnitConverter.scaleDownBy5Point88(minPrice);
            } else if (binding.categorySpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_lb))) {
                convertedAmount = UnitConverter.scaleDownBy1Point28(minPrice);
            } else {
                convertedAmount = 0.0;
            }
        }
        try {
            // Example: a converted bid of 5000.0 and maxPrice "300" store "4700.0". A maxPrice
            // that Double.parseDouble cannot read throws NumberFormatException, and "0.0" is
            // stored instead.
            this.convertedAmount = "" + (convertedAmount - Double.parseDouble(maxPrice));
        } catch (NumberFormatException e) {
            this.convertedAmount = "0.0";
        }
    }

    /**
     * Converts convertedAmount into the unit selected on statusSpinner and writes it onto
     * applyButton. It is called after each calculation and by the statusSpinner listener, so
     * changing the output unit reformats without recomputing. If the selection matches none of the
     * twelve unit strings, applyButton keeps its current text.
     */
    private void updateConvertedValue() {
        // The shown value is rewritten only when a result has been computed since the last reset.
        if (TextUtils.isEmpty(convertedAmount) || convertedAmount.equalsIgnoreCase(getResources().getString(R.string.zero))) {
            return;
        }
        // INR output units apply one scale step to the stored amount and need no forex rate.
        if (binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_bale))) {
            binding.applyButton.setText(NumberFormatter.formatDecimal(UnitConverter.parseOrZero(convertedAmount)));
        } else if (binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_candy))) {
            binding.applyButton.setText(NumberFormatter.formatDecimal(UnitConverter.scaleUpBy2Point09(convertedAmount)));
        } else if (binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_maund))) {
            binding.applyButton.setText(NumberFormatter.formatDecimal(UnitConverter.scaleUpBy0Point2196(convertedAmount)));
        } else if (binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_qtl))) {
            binding.applyButton.setText(NumberFormatter.formatDecimal(UnitConverter.scaleDownBy1Point7(convertedAmount)));
        } else if (binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_mt))) {
            binding.applyButton.setText(NumberFormatter.formatDecimal(UnitConverter.scaleUpBy5Point88(convertedAmount)));
        } else if (binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_lb))) {
            binding.applyButton.setText(NumberFormatter.formatDecimal(UnitConverter.scaleUpBy1Point28(convertedAmount)));
        } else if (binding.statusSpinner.getSelectedItem().toString() != null && (binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_bale)) || binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_candy)) || binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_maund)) || binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_qtl)) || binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_mt)) || binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_lb)))) {
            // A USD output unit without a forex rate resets statusSpinner to its first item and
            // moves focus to the rate field. If the selection changes, the listener set in onActivityCreated()
            // fires again.
            if (TextUtils.isEmpty(binding.keywordEdit.getText().toString().trim())) {
                getHomeActivity().showSnackbar(getResources().getString(R.string.error_forex_rate_empty), null, null);
                binding.statusSpinner.setSelection(0);
                binding.keywordEdit.requestFocus();
                return;
            } else if (binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_bale))) {
                // Each USD branch reads the rate from keywordEdit at this moment, so after the
                // rate is edited, picking another output unit uses the new rate while
                // convertedAmount stays as last computed.
                binding.applyButton.setText(NumberFormatter.formatDecimal(UnitConverter.divideParsed(binding.keywordEdit.getText().toString().trim(), convertedAmount)));
            } else if (binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_candy))) {
                binding.applyButton.setText(NumberFormatter.formatDecimal(UnitConverter.divideThenMultiplyBy2Point09(binding.keywordEdit.getText().toString().trim(), convertedAmount)));
            } else if (binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_maund))) {
                binding.applyButton.setText(NumberFormatter.formatDecimal(UnitConverter.divideThenMultiplyBy0Point2196(binding.keywordEdit.getText().toString().trim(), convertedAmount)));
            } else if (binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_qtl))) {
                binding.applyButton.setText(NumberFormatter.formatDecimal(UnitConverter.divideThenDivideBy1Point7(binding.keywordEdit.getText().toString().trim(), convertedAmount)));
            } else if (binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_mt))) {
                binding.applyButton.setText(NumberFormatter.formatDecimal(UnitConverter.divideThenMultiplyBy5Point88(binding.keywordEdit.getText().toString().trim(), convertedAmount)));
            } else if (binding.statusSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_lb))) {
                binding.applyButton.setText(NumberFormatter.formatDecimal(UnitConverter.divideThenMultiplyBy1Point28(binding.keywordEdit.getText().toString().trim(), convertedAmount)));
            }
            return;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Inputs and the result are cleared each time onActivityCreated() runs, so a recreated view starts empty.
        binding.minPriceEdit.setText("");
        convertedAmount = "";
        binding.keywordEdit.setText("");
        binding.maxPriceEdit.setText("");
        // Created once and reused if onActivityCreated() runs again.
        if (routeDatabase == null)
            routeDatabase = new TradeDbHelper(getActivity());

        // Only the output unit changed, so the stored result is reformatted and the bid and cost
        // are not recomputed.
        binding.statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateConvertedValue();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // A new sort item changes the route lookup key, so the result and the cost field are
        // cleared, and the next calculation looks the cost up again. A typed cost is cleared as
        // well.
        binding.sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                convertedAmount = "";
                binding.applyButton.setText("0");
                binding.maxPriceEdit.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The same reset as for sortSpinner, because the region text is also part of the route
        // lookup key.
        binding.regionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                convertedAmount = "";
                binding.applyButton.setText("0");
                binding.maxPriceEdit.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Re-runs onResume() each time the fragment becomes visible while isResumed() holds.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isResumed()) {
                onResume();
            }
        }
    }

    /**
     * Returns HomeActivity Instance, or null when not hosted by one.
     **/
    public HomeActivity getHomeActivity() {
        if (getActivity() instanceof HomeActivity) {
            return (HomeActivity) getActivity();
        } else {
            return null;
        }
    }

}
