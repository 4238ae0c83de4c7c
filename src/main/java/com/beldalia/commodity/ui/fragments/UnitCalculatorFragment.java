/*
 * Converts a purchase price and a costing, each entered in a unit picked from a spinner, into one
 * combined figure and shows that figure in six units. saveCalculation() converts each input with
 * UnitConverter according to its unit, sums them into usdRate and persists every input.
 * showResults() and the long-press copy listeners derive all six outputs from that one string. A
 * forex rate, needed for the usd_kg and usc_lb units, is typed in or fetched by UsdPresenter into
 * showUsdItems(). onCreateView() clears the form, onActivityCreated() restores the saved inputs
 * and recalculates, and onResume() recalculates on later showings or fetches the rate when no
 * result exists.
 */
package com.beldalia.commodity.ui.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.binding.UnitBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.model.UsdItem;
import com.beldalia.commodity.ui.presenter.UsdPresenter;
import com.beldalia.commodity.ui.view.UsdView;
import com.beldalia.commodity.utils.DecimalDigitsFilter;
import com.beldalia.commodity.utils.NumberFormatter;
import com.beldalia.commodity.utils.UnitConverter;

import java.util.Collections;
import java.util.List;

public class UnitCalculatorFragment extends BaseFragment implements UsdView {
    UnitBinding unitBinding;
    /**
     * Holds the combined result as text, made by concatenating a double, such as "100.0"; the
     * empty string means no result. onResume(), showResults() and the copy listeners read it, and
     * clearForm() and onCalculateClick() reset it to "".
     */
    String usdRate;
    UsdPresenter usdRatePresenter;
    /**
     * Must never be null: the == false test in onResume() unboxes it.
     */
    Boolean firstLoad = false;


    /**
     * Each input goes through the branch whose string resource matches its spinner label, ignoring
     * case. The usd_kg and usc_lb branches also take the forex text, and an unmatched label counts
     * as 0. Example: purchase "100" in the inr_bale_only unit plus an empty costing in that unit
     * gives 100.0 + 0.0, so usdRate becomes "100.0".
     */
    private void saveCalculation(String purchasePrice, String costing) {
        double inrBale;
        double inrKG;
        double usdKG;

        String unit = unitBinding.purchaseUnitSpinner.getSelectedItem().toString();
        String usdInput = unitBinding.forexRateInput.getText().toString().trim();


        if (unit != null && unit.equalsIgnoreCase(getResources().getString(R.string.usd_kg))) {
            inrBale = UnitConverter.multiplyBy170(usdInput, purchasePrice);
        } else if (unit != null && unit.equalsIgnoreCase(getResources().getString(R.string.usc_lb))) {
            inrBale = UnitConverter.multiplyThenDivideBy0Point2668(usdInput, purchasePrice);
        } else if (unit != null && unit.equalsIgnoreCase(getResources().getString(R.string.inr_candy))) {
            inrBale = UnitConverter.scaleDownBy2Point09(purchasePrice);
        } else if (unit != null && unit.equalsIgnoreCase(getResources().getString(R.string.inr_maund))) {
            inrBale = UnitConverter.scaleDownBy0Point2196(purchasePrice);
        } else if (unit != null && unit.equalsIgnoreCase(getResources().getString(R.string.inr_bale_only))) {
            inrBale = UnitConverter.parseOrZero(purchasePrice);
        } else if (unit != null && unit.equalsIgnoreCase(getResources().getString(R.string.inr_kg))) {
            inrBale = UnitConverter.scaleUpBy170(purchasePrice);
        } else {
            inrBale = 0;
        }


        // An empty costing becomes "0", and that "0" is what gets saved, so a restored form shows
        // 0 in the costing field.
        if (CommodityApp.isNullOrEmpty(costing)) {
            costing = "0";
        }

        // The same six-way choice runs again, now keyed on the costing spinner, and its result is
        // added to the purchase figure.
        unit = unitBinding.costingUnitSpinner.getSelectedItem().toString();
        if (unit != null && unit.equalsIgnoreCase(getResources().getString(R.string.usd_kg))) {
            inrKG = UnitConverter.multiplyBy170(usdInput, costing);
        } else if (unit != null && unit.equalsIgnoreCase(getResources().getString(R.string.usc_lb))) {
            inrKG = UnitConverter.multiplyThenDivideBy0Point2668(usdInput, costing);
        } else if (unit != null && unit.equalsIgnoreCase(getResources().getString(R.string.inr_candy))) {
            inrKG = UnitConverter.scaleDownBy2Point09(costing);
        } else if (unit != null && unit.equalsIgnoreCase(getResources().getString(R.string.inr_maund))) {
            inrKG = UnitConverter.scaleDownBy0Point2196(costing);
        } else if (unit != null && unit.equalsIgnoreCase(getResources().getString(R.string.inr_bale_only))) {
            inrKG = UnitConverter.parseOrZero(costing);
        } else if (unit != null && unit.equalsIgnoreCase(getResources().getString(R.string.inr_kg))) {
            inrKG = UnitConverter.scaleUpBy170(costing);
        } else {
            inrKG = 0;
        }

        usdKG = inrBale + inrKG;

        usdRate = usdKG + "";

        // Saves the result, both prices, both spinner positions and the trimmed forex text;
        // restoreState() reads back the same six values.
        PreferenceUtils.saveUnitFragment(getContext(), usdRate, purchasePrice, unitBinding.purchaseUnitSpinner.getSelectedItemPosition(), costing, unitBinding.costingUnitSpinner.getSelectedItemPosition(), usdInput);


    }

    /**
     * The views are filled first because onCalculateClick() reads its inputs from them. The saved
     * result only decides whether to recalculate: onCalculateClick() resets usdRate and recomputes
     * it rather than showing the stored figure.
     */
    private void restoreState() {
        usdRate = PreferenceUtils.getUnitCalculatedResult(getContext());
        unitBinding.purchasePriceInput.setText(PreferenceUtils.getUnitPurchasePrice(getContext()));
        unitBinding.purchaseUnitSpinner.setSelection(PreferenceUtils.getUnitPriceUnit(getContext()));
        unitBinding.costingInput.setText(PreferenceUtils.getUnitCosting(getContext()));
        unitBinding.costingUnitSpinner.setSelection(PreferenceUtils.getUnitCostingUnit(getContext()));
        unitBinding.forexRateInput.setText(PreferenceUtils.getUnitForexRate(getContext()));

        if (!usdRate.equalsIgnoreCase("")) {
            onCalculateClick(null);
        }
    }

    /**
     * Besides emptying the inputs and hiding the result block, it sets usdRate to "", which
     * onResume() reads to decide whether to fetch the forex rate.
     */
    private void clearForm() {
        unitBinding.purchasePriceInput.setText("");
        unitBinding.purchaseUnitSpinner.setSelection(0);
        unitBinding.forexRateInput.setText("");
        unitBinding.costingInput.setText("");
        unitBinding.costingUnitSpinner.setSelection(0);
        usdRate = "";
        unitBinding.resultLayout.setVisibility(View.GONE);
    }

    /**
     * The purchase price is always required. The forex rate is required only when either spinner
     * shows the usd_kg or usc_lb unit, so inr_candy for purchase with inr_kg for costing passes
     * with an empty forex field. Costing is not checked because saveCalculation() treats an empty
     * value as 0.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(unitBinding.purchasePriceInput.getText().toString())) {
            getHomeActivity().showSnackbar(getResources().getString(R.string.error_purchase_price_empty), null, null);
            unitBinding.purchasePriceInput.requestFocus();
            return false;
        } else if (((unitBinding.purchaseUnitSpinner.getSelectedItem().toString() != null && (unitBinding.purchaseUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_kg)) || (unitBinding.purchaseUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usc_lb))))) || (unitBinding.costingUnitSpinner.getSelectedItem().toString() != null && (unitBinding.costingUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_kg)) || (unitBinding.costingUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usc_lb)))))) && TextUtils.isEmpty(unitBinding.forexRateInput.getText().toString().trim())) {
            getHomeActivity().showSnackbar(getResources().getString(R.string.error_forex_rate_empty), null, null);

            return false;
        }

        return true;
    }

    /**
     * Nothing is shown when usdRate is empty or the exact string "0". The INR rows come from
     * usdRate alone, while the two USD rows also need the forex text and show " - " without it.
     */
    private void showResults() {
        if (!TextUtils.isEmpty(usdRate) && !usdRate.equalsIgnoreCase("0")) {
            unitBinding.resultLayout.setVisibility(View.VISIBLE);

            unitBinding.candyResultText.setText(NumberFormatter.formatIndianGrouped(UnitConverter.scaleUpBy2Point09(usdRate)));
            unitBinding.maundResultText.setText(NumberFormatter.formatIndianGrouped(UnitConverter.scaleUpBy0Point2196(usdRate)));
            unitBinding.baleResultText.setText(NumberFormatter.formatIndianGrouped(UnitConverter.parseOrZero(usdRate)));
            unitBinding.kgResultText.setText(NumberFormatter.formatIndianGrouped(UnitConverter.scaleDownBy170(usdRate)));
            unitBinding.usdKgResultText.setText(!TextUtils.isEmpty(unitBinding.forexRateInput.getText().toString().trim()) ? NumberFormatter.formatGrouped(UnitConverter.divideThenDivideBy170(unitBinding.forexRateInput.getText().toString().trim(), usdRate)) : " - ");
            unitBinding.uscLbResultText.setText(!TextUtils.isEmpty(unitBinding.forexRateInput.getText().toString().trim()) ? NumberFormatter.formatGrouped(UnitConverter.divideThenMultiplyBy0Point2668(unitBinding.forexRateInput.getText().toString().trim(), usdRate)) : " - ");
        }
    }

    /**
     * Each long press recomputes its figure from usdRate and the forex field at press time, using
     * the same formula as the matching line of showResults(), rather than reading the displayed
     * text. Returning true consumes the press so no ordinary click follows.
     */
    private void setupCopyListeners() {
        unitBinding.candyResultRow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String result = NumberFormatter.formatIndianGrouped(UnitConverter.scaleUpBy2Point09(usdRate));
                copyToClipboard(getResources().getString(R.string.inr_candy), result);
                return true;
            }
        });

        unitBinding.maundResultRow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String result = NumberFormatter.formatIndianGrouped(UnitConverter.scaleUpBy0Point2196(usdRate));
                copyToClipboard(getResources().getString(R.string.inr_maund), result);
                return true;
            }
        });

        unitBinding.baleResultRow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String result = NumberFormatter.formatIndianGrouped(UnitConverter.parseOrZero(usdRate));
                copyToClipboard(getResources().getString(R.string.inr_bale), result);
                return true;
            }
        });

        unitBinding.kgResultRow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String result = NumberFormatter.formatIndianGrouped(UnitConverter.scaleDownBy170(usdRate));
                copyToClipboard(getResources().getString(R.string.inr_kg), result);
                return true;
            }
        });

        unitBinding.usdKgResultRow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String result = !TextUtils.isEmpty(unitBinding.forexRateInput.getText().toString().trim()) ? NumberFormatter.formatGrouped(UnitConverter.divideThenDivideBy170(unitBinding.forexRateInput.getText().toString().trim(), usdRate)) : " - ";
                copyToClipboard(getResources().getString(R.string.usd_kg), result);
                return true;
            }
        });

        unitBinding.uscLbResultRow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                String result = !TextUtils.isEmpty(unitBinding.forexRateInput.getText().toString().trim()) ? NumberFormatter.formatGrouped(UnitConverter.divideThenMultiplyBy0Point2668(unitBinding.forexRateInput.getText().toString().trim(), usdRate)) : " - ";
                copyToClipboard(getResources().getString(R.string.usc_lb), result);
                return true;
            }
        });

    }

    /**
     * The clip's label is the unit name, and its text is the figure followed by a space and that
     * name; copying "500" from a row gives "500 " plus the row's label.
     */
    private void copyToClipboard(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(label, text + " " + label);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getActivity(), "Data copied to clipboard", Toast.LENGTH_LONG).show();

    }


    @Override
    public void onResume() {
        super.onResume();

        // A page whose visible hint is false returns here, before recalculating or taking over the
        // shared secondary icon.
        if (!getUserVisibleHint())
            return;
        // the first showing only marks the page as loaded, later ones recalculate
        if (firstLoad == false) {
            firstLoad = true;
        } else {
            // On later showings, the result is recomputed from the current field values.
            onCalculateClick(null);
        }

        // Clearing also wipes the saved form and resets firstLoad, so the next onResume() call does not
        // recalculate an empty form.
        getHomeActivity().getSecondaryIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearForm();
                PreferenceUtils.saveUnitFragment(getContext(), "", "", 0, "", 0, "");
                firstLoad = false;
                usdRatePresenter.loadUsd(getActivity());
            }
        });


        // The forex rate is fetched only when there is no result; an existing result keeps the
        // rate already in the field.
        if (usdRate.equalsIgnoreCase("")) {
            usdRatePresenter.loadUsd(getActivity());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        unitBinding = android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.fragment_unit, container, false);

        unitBinding.setFragment(this);

        // clearForm() runs before onActivityCreated() restores the saved values, so the fields
        // start empty and usdRate has a value before any resume.
        clearForm();
        setupCopyListeners();
        return unitBinding.getRoot();
    }

    /**
     * The items are put in their natural order, and the first item's last trade rate is parsed,
     * formatted and written into the forex field, replacing any typed value. The retry view then
     * gives way to the rate view. A null or empty list changes nothing, and the result is not
     * recalculated with the new rate.
     */
    @Override
    public void showUsdItems(List<UsdItem> usdItems) {
        if (usdItems != null && usdItems.size() > 0) {
            Collections.sort(usdItems);
            String lastTradeRate = NumberFormatter.formatDecimal(Double.parseDouble(usdItems.get(0).getLastTradeRate()));
            unitBinding.forexRateInput.setText(lastTradeRate);
            unitBinding.forexRateLayout.setVisibility(View.VISIBLE);
            unitBinding.forexRetryLayout.setVisibility(View.GONE);

        }
    }


    /**
     * Asks the presenter again; the answer arrives in showUsdItems() or hideLoading2().
     */
    public void onRateRefresh(View view) {
        usdRatePresenter.loadUsd(getActivity());
    }

    /**
     * Also called with a null view from restoreState() and onResume(). The keyboard is hidden and
     * the old result cleared first, so a failed validation leaves no result and usdRate empty.
     * Only a valid form logs the analytics event, saves and shows results.
     */
    public void onCalculateClick(View view) {
        NumberFormatter.hideKeyboard(getActivity());
        usdRate = "";
        unitBinding.resultLayout.setVisibility(View.GONE);

        if (validateInputs()) {

            // The event carries the user id, the user name twice under different keys, the phone
            // number and the fixed content type "UnitCalculate".
            Bundle bundle = new Bundle();
            bundle.putString("item_id", PreferenceUtils.getUserId(getActivity()));
            bundle.putString("item_name", PreferenceUtils.getUserName(getActivity()));
            bundle.putString("content_type", "UnitCalculate");
            bundle.putString("MOBILE_NUMBER", PreferenceUtils.getUserPhone(getActivity()));
            bundle.putString("USER_NAME", PreferenceUtils.getUserName(getActivity()));

            //logs the event
            CommodityApp.getInstance().getAnalytics().logEvent("select_content", bundle);

            saveCalculation(unitBinding.purchasePriceInput.getText().toString().trim(), unitBinding.costingInput.getText().toString().trim());
            showResults();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        usdRatePresenter = new UsdPresenter();
        usdRatePresenter.setView(this);

        // The filters are set before restoreState() writes saved text into these fields. Purchase
        // price and costing share one DecimalDigitsFilter setting, and the forex rate has its own.
        unitBinding.purchasePriceInput.setFilters(new InputFilter[]{new DecimalDigitsFilter(7, 2)});
        unitBinding.costingInput.setFilters(new InputFilter[]{new DecimalDigitsFilter(7, 2)});
        unitBinding.forexRateInput.setFilters(new InputFilter[]{new DecimalDigitsFilter(2, 2)});
        restoreState();
    }

    /**
     * onResume() is called directly here, so super.onResume() runs again and, while the hint is
     * true, the page recalculates and takes the secondary icon.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // refresh when the page is shown while its view is ready
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    /**
     * Swaps the rate display for the retry view; showUsdItems() swaps them back when a rate
     * arrives.
     */
    @Override
    public void hideLoading2() {
        unitBinding.forexRateLayout.setVisibility(View.GONE);
        unitBinding.forexRetryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null rather than throwing when getActivity() is not a HomeActivity.
     */
    public HomeActivity getHomeActivity() {
        if (getActivity() instanceof HomeActivity)
            return (HomeActivity) getActivity();
        else
            return null;
    }

}
