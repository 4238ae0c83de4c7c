/*
 * Works out a seller's margin: the buyer's bid, converted according to its unit and the entered
 * forex rate, minus a destination cost. onCalculateClick validates the form and takes the
 * destination cost from its input. When that input is blank, it looks the cost up through
 * TradeDbHelper by destination and station. It then calls computeRateDifference to store the
 * margin as a string in result, and updateConvertedPrice to show it in the unit picked on the
 * result spinner. result is the state shared by these steps; the result spinner re-runs only the
 * display step, while changing destination or station clears result and the destination cost.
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
import com.beldalia.commodity.binding.CalculatorFormBinding;
import com.beldalia.commodity.db.TradeDbHelper;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.utils.NumberFormatter;
import com.beldalia.commodity.utils.UnitConverter;

public class SellerFragment extends BaseFragment {

    CalculatorFormBinding binding;

    TradeDbHelper routes;

    /**
     * The margin as a decimal string, such as "4400.0"; an empty value means nothing has been
     * calculated, and updateConvertedPrice then does nothing.
     */
    String result;


    /**
     * Parses destCost and subtracts routeFreight, storing the printed double; a destCost that does
     * not parse gives "0.0".
     */
    private void storeDifference(String destCost, double routeFreight) {

        try {
            result = (Double.parseDouble(destCost) - routeFreight) + "";
        } catch (NumberFormatException e) {
            result = "0.0";
        }

    }

    /**
     * Converts buyerBid into one common value chosen by the bid unit spinner, then subtracts
     * questionAnswer, the destination cost. The six USD units combine the bid with the trimmed
     * forex rate text through UnitConverter; the six INR units use the bid alone. A label matching
     * none of the twelve leaves the bid at 0, so any positive cost gives a negative margin.
     */
    private void computeRateDifference(String buyerBid, String questionAnswer) {

        double buyerBidDoub = 0.0f;
        if(binding.bidUnitSpinner.getSelectedItem().toString() != null) {

            // Comparisons ignore case and are made against string resources, so the spinner
            // entries must match these resource labels to be converted.
            if(binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_bale)))
                buyerBidDoub = UnitConverter.multiplyParsed(binding.forexRateInput.getText().toString().trim(), buyerBid);
            else if(binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_candy)))
                buyerBidDoub = UnitConverter.multiplyThenDivideBy2Point09(binding.forexRateInput.getText().toString().trim(), buyerBid);
            else if(binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_maund)))
                buyerBidDoub = UnitConverter.multiplyThenDivideBy0Point2196(binding.forexRateInput.getText().toString().trim(), buyerBid);
            else if(binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_qtl)))
                buyerBidDoub = UnitConverter.multiplyBy1Point7(binding.forexRateInput.getText().toString().trim(), buyerBid);
            else if(binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_mt)))
                buyerBidDoub = UnitConverter.multiplyThenDivideBy5Point88(binding.forexRateInput.getText().toString().trim(), buyerBid);
            else if(binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_lb)))
                buyerBidDoub = UnitConverter.multiplyThenDivideBy1Point28(binding.forexRateInput.getText().toString().trim(), buyerBid);
            else if(binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_bale)))
                buyerBidDoub = UnitConverter.parseOrZero(buyerBid);
            else if(binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_candy)))
                buyerBidDoub = UnitConverter.scaleDownBy2Point09(buyerBid);
            else if(binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_maund)))
                buyerBidDoub = UnitConverter.scaleDownBy0Point2196(buyerBid);
            else if(binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_qtl)))
                buyerBidDoub = UnitConverter.scaleDownBy0Point588(buyerBid);
            else if(binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_mt)))
                buyerBidDoub = UnitConverter.scaleDownBy5Point88(buyerBid);
            else if(binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_lb)))
                buyerBidDoub = UnitConverter.scaleDownBy1Point28(buyerBid);

        }

        // Example: a converted bid of 4700.0 and questionAnswer "300" give result "4400.0"; a
        // questionAnswer that does not parse, such as "abc", sets result to "0.0" instead.
        try {
            result = (buyerBidDoub - Double.parseDouble(questionAnswer)) + "";
        } catch (NumberFormatException e) {
            result = "0.0";
        }

    }

    /**
     * Re-expresses result in the unit picked on the result spinner and shows it, formatted, in
     * resultText. Nothing happens when result is empty or equals the zero string resource, and
     * resultText then keeps what it showed. The INR units need only result; the USD units also
     * need the forex rate.
     */
    private void updateConvertedPrice() {

        if(!TextUtils.isEmpty(result) && !result.equalsIgnoreCase(getResources().getString(R.string.zero))) {

            double resultDoub = 0.0;
            // The INR labels are checked first; the USD branch below is reached only when none of
            // them matched.
            if(binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_bale)))
                resultDoub = UnitConverter.parseOrZero(result);
            else if(binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_candy)))
                resultDoub = UnitConverter.scaleUpBy2Point09(result);
            else if(binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_maund)))
                resultDoub = UnitConverter.scaleUpBy0Point2196(result);
            else if(binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_qtl)))
                resultDoub = UnitConverter.scaleDownBy1Point7(result);
            else if(binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_mt)))
                resultDoub = UnitConverter.scaleUpBy5Point88(result);
            else if(binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_lb)))
                resultDoub = UnitConverter.scaleUpBy1Point28(result);
            else if(binding.resultSpinner.getSelectedItem().toString() != null && (binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_bale)) || (binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_candy))) || binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_maund)) || binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_qtl)) || binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_mt)) || binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_lb)))) {

                // A USD unit cannot be shown without a forex rate: the user is told, the spinner
                // returns to its first entry, focus moves to the rate field, and resultText is
                // left unchanged.
                if(TextUtils.isEmpty(binding.forexRateInput.getText().toString().trim())) {
                    getHomeActivity().showSnackbar(getResources().getString(R.string.error_forex_rate_empty),null,null);
                    binding.resultSpinner.setSelection(0);
                    binding.forexRateInput.requestFocus();
                    return;
                }

                if(binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_bale))) {
                    resultDoub = UnitConverter.divideParsed(binding.forexRateInput.getText().toString().trim(), result);
                } else if(binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_candy))) {
                    resultDoub = UnitConverter.divideThenMultiplyBy2Point09(binding.forexRateInput.getText().toString().trim(), result);
                } else if(binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_maund))) {
                    resultDoub = UnitConverter.divideThenMultiplyBy0Point2196(binding.forexRateInput.getText().toString().trim(), result);
                } else if(binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_qtl))) {
                    resultDoub = UnitConverter.divideThenDivideBy1Point7(binding.forexRateInput.getText().toString().trim(), result);
                } else if(binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_mt))) {
                    resultDoub = UnitConverter.divideThenMultiplyBy5Point88(binding.forexRateInput.getText().toString().trim(), result);
                } else if(binding.resultSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_lb))) {
                    resultDoub = UnitConverter.divideThenMultiplyBy1Point28(binding.forexRateInput.getText().toString().trim(), result);
                } else
                    return;

            } else
                return;

            // Reached only after one of the twelve unit branches has set resultDoub; an unmatched
            // label returns earlier.
            binding.resultText.setText(NumberFormatter.formatDecimal(resultDoub));

        }

    }

    /**
     * Checks the form in a fixed order: destination, source station, buyer bid, then a forex rate
     * when the bid unit is any USD unit. A snackbar is shown for the first failure only. Returns
     * true only when every check passes. The destination cost may be blank, since onCalculateClick
     * can look it up.
     */
    private boolean validateInputs() {

        if(binding.destNameSpinner.getSelectedItem().toString() == null || TextUtils.isEmpty(binding.destNameSpinner.getSelectedItem().toString()))
            getHomeActivity().showSnackbar(getResources().getString(R.string.error_dest_station_empty),null,null);
        else if(binding.stationSpinner.getSelectedItem().toString() == null || TextUtils.isEmpty(binding.stationSpinner.getSelectedItem().toString()))
            getHomeActivity().showSnackbar(getResources().getString(R.string.error_source_station_empty),null,null);
        else if(TextUtils.isEmpty(binding.buyerBidInput.getText().toString())) {
            getHomeActivity().showSnackbar(getResources().getString(R.string.error_buyer_bid_empty),null,null);
            binding.buyerBidInput.requestFocus();
        } else if(binding.bidUnitSpinner.getSelectedItem().toString() != null && (binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_bale)) || (binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_candy))) || binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_maund)) || binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_qtl)) || binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_mt)) || binding.bidUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_lb))) && TextUtils.isEmpty(binding.forexRateInput.getText().toString().trim()))
            getHomeActivity().showSnackbar(getResources().getString(R.string.error_forex_rate_empty),null,null);
        else
            return true;

        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        if(!getUserVisibleHint()) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_seller,container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    /**
     * Clearing result and showing 0 first means a failed validation or lookup leaves no earlier
     * figure on screen.
     */
    public void onCalculateClick(View v) {

        result = "";
        binding.resultText.setText(0+"");

        if(validateInputs()) {

            // Check if dest cost exists or not
            final String destCost = binding.destCostInput.getText().toString().trim();

            // A blank destination cost triggers a lookup by destination category; a typed cost
            // skips the database entirely.
            if(TextUtils.isEmpty(destCost)) {

                // Fetch the destination category
                String destCategoryType = routes.getDestCategoryType(binding.destNameSpinner.getSelectedItem().toString());

                // The category is compared with "Domestic" and "Export", ignoring case; any other
                // value asks the user to enter the cost by hand.
                if(destCategoryType.equalsIgnoreCase("Domestic")) {

                    // Fetch the route freight
                    String routeValue = routes.getRouteValue(binding.destNameSpinner.getSelectedItem().toString().trim().replace(" ", ""), binding.stationSpinner.getSelectedItem().toString().trim());

                    // The destination name was looked up with every space removed and the station
                    // only trimmed; an empty route value means no stored route, so the user must
                    // type the cost.
                    if(TextUtils.isEmpty(routeValue)) {

                        binding.destCostInput.requestFocus();
                        binding.resultText.setText("0");
                        getHomeActivity().showSnackbar(getResources().getString(R.string.no_route_enter_dest_cost),null,null);
                        return;

                    } else {

                        // Writing the found value into the input makes the next Calculate use it
                        // directly, without a new lookup, until a spinner change clears it.
                        binding.destCostInput.setText(routeValue+"");
                        computeRateDifference(binding.buyerBidInput.getText().toString().trim(), routeValue+"");

                    }

                } else if(destCategoryType.equalsIgnoreCase("Export")) {

                    // Fetch the route freight
                    double routeFreight = routes.getRouteFreight(binding.destNameSpinner.getSelectedItem().toString().trim().replace(" ", ""), binding.stationSpinner.getSelectedItem().toString().trim());

                    // For export routes, a freight of exactly 0.0 is treated as no route found.
                    if(routeFreight == 0.0) {

                        binding.destCostInput.requestFocus();
                        binding.resultText.setText("0");
                        getHomeActivity().showSnackbar(getResources().getString(R.string.no_route_enter_dest_cost),null,null);
                        return;

                    } else {

                        // The double is written as Java prints it, so 1250 appears as "1250.0",
                        // and the same text is passed on as the cost.
                        binding.destCostInput.setText(routeFreight+"");
                        computeRateDifference(binding.buyerBidInput.getText().toString().trim(), routeFreight+"");

                    }

                } else {

                    binding.destCostInput.requestFocus();
                    binding.resultText.setText("0");
                    getHomeActivity().showSnackbar(getResources().getString(R.string.no_route_enter_dest_cost),null,null);
                    return;

                }

            } else
                computeRateDifference(binding.buyerBidInput.getText().toString().trim(), destCost);

            // Update converted price
            updateConvertedPrice();

        }

    }


    /**
     * Resets the inputs and result each time the activity is created and wires the three spinners;
     * setting a listener here replaces any earlier one on the same spinner.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Initialize variables
        binding.buyerBidInput.setText("");

        result = "";

        binding.forexRateInput.setText("");
        binding.destCostInput.setText("");

        // The helper is created once and kept across later onActivityCreated() calls.
        if(routes == null)
            routes = new TradeDbHelper(getActivity());

        binding.resultSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Changing the display unit only re-expresses the existing result; it does not
                // recompute the margin.
                updateConvertedPrice();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.destNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // A new destination makes the stored cost and margin stale; clearing destCostInput
                // forces the next Calculate to look the route up again.
                result = "";
                binding.resultText.setText(0+"");
                binding.destCostInput.setText("");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.stationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // Same reset as for the destination, since the route lookup depends on both
                // spinners.
                result = "";
                binding.resultText.setText(0+"");
                binding.destCostInput.setText("");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Calls onResume when the page becomes visible while resumed; onResume here adds nothing
        // beyond the superclass call.
        if (isVisibleToUser && isResumed())
            onResume();
    }

    /**
     * Convenience method to cast the parent activity as a {@link HomeActivity}.
     * @return The parent activity as a HomeActivity, null if the parent activity is not a
     *      HomeActivity
     */
    public HomeActivity getHomeActivity() {
        if (getActivity() instanceof HomeActivity) {
            return (HomeActivity) getActivity();
        }
        return null;
    }

}
