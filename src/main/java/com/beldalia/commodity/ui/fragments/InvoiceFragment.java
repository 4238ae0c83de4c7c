/*
 * Invoice calculator: turns quantity, rate and tax percent into a base amount, two equal tax
 * halves and a total. The form state is saved to preferences on each calculation and restored in
 * onActivityCreated. If a saved quantity exists, the result is recomputed straight away. Each
 * visible resume after the first recomputes again and binds the home activity's secondary icon to
 * a form reset. onCalculateClick is the single entry point: validate, log an analytics event, then
 * calculate.
 */
package com.beldalia.commodity.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.binding.TaxRateFormBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.utils.BasicConverter;
import com.beldalia.commodity.utils.DecimalDigitsFilter;
import com.beldalia.commodity.utils.NumberFormatter;
import com.beldalia.commodity.utils.UnitConverter;

/**
 * Invoice Fragment IC - Calculator For User to calculate based on
 * Quantity, Rate and Tax.
 */

public class InvoiceFragment extends BaseFragment {
    TaxRateFormBinding binding;
    /**
     * False until the first visible resume. A reset sets it back to false, so the next resume does
     * not recalculate.
     */
    Boolean firstLoad = false;

    /**
     * Converts quantity through BasicConverter, chosen by the selected quantity unit label.
     * Converts rate through UnitConverter, chosen by the rate unit label. Labels are compared
     * case-insensitively with string resources. A label matching no branch leaves that factor at
     * 0, so the product is 0.
     */
    private double computeAmount(String quantity, String rate) {
        double amount = 0;

        double d_quantity = 0;
        double d_rate = 0;

        String quantityUnit = binding.quantityUnitSpinner.getSelectedItem().toString();
        if (quantityUnit != null) {
            if (binding.quantityUnitSpinner.getSelectedItem().toString()
                    .equalsIgnoreCase(getResources().getString(R.string.bales))) {
                d_quantity = BasicConverter.fromBales(quantity);
            } else if (binding.quantityUnitSpinner.getSelectedItem().toString()
                    .equalsIgnoreCase(getResources().getString(R.string.kg))) {
                d_quantity = BasicConverter.fromKg(quantity);
            } else if (binding.quantityUnitSpinner.getSelectedItem().toString()
                    .equalsIgnoreCase(getResources().getString(R.string.qtl))) {
                d_quantity = BasicConverter.fromQuintal(quantity);
            } else if (binding.quantityUnitSpinner.getSelectedItem().toString()
                    .equalsIgnoreCase(getResources().getString(R.string.mt))) {
                d_quantity = BasicConverter.fromMetricTon(quantity);
            }
        }

        if (binding.rateUnitSpinner.getSelectedItem().toString() != null) {
            if (binding.rateUnitSpinner.getSelectedItem().toString()
                    .equalsIgnoreCase(getResources().getString(R.string.inr_bale_only))) {
                d_rate = UnitConverter.parseOrZero(rate);
            } else if (binding.rateUnitSpinner.getSelectedItem().toString()
                    .equalsIgnoreCase(getResources().getString(R.string.inr_candy))) {
                d_rate = UnitConverter.scaleDownBy2Point09(rate);
            } else if (binding.rateUnitSpinner.getSelectedItem().toString()
                    .equalsIgnoreCase(getResources().getString(R.string.inr_maund))) {
                d_rate = UnitConverter.scaleDownBy0Point2196(rate);
            } else if (binding.rateUnitSpinner.getSelectedItem().toString()
                    .equalsIgnoreCase(getResources().getString(R.string.inr_kg))) {
                d_rate = UnitConverter.scaleUpBy170(rate);
            } else if (binding.rateUnitSpinner.getSelectedItem().toString()
                    .equalsIgnoreCase(getResources().getString(R.string.inr_qtl))) {
                d_rate = UnitConverter.scaleDownBy0Point588(rate);
            } else if (binding.rateUnitSpinner.getSelectedItem().toString()
                    .equalsIgnoreCase(getResources().getString(R.string.inr_mt))) {
                d_rate = UnitConverter.scaleDownBy5Point88(rate);
            }
        }

        // The product of the two converted values; for example, 10 and 100 give 1000.
        amount = d_quantity * d_rate;
        return amount;
    }

    /**
     * Preferences are written before any parsing, so even input that fails to parse is kept and
     * restored later.
     */
    private void calculateInvoice(String quantity, String rate, String tax) {
        int quantityUnit = binding.quantityUnitSpinner.getSelectedItemPosition();
        int rateUnit = binding.rateUnitSpinner.getSelectedItemPosition();

        PreferenceUtils.saveInvoiceFragment(getContext(), quantity, quantityUnit, rate, rateUnit, tax);

        try {
            double taxAmount = Double.parseDouble(tax);
            double amount = computeAmount(quantity, rate);

            // Tax percent applied to the amount: 5 on an amount of 1000 gives 50. That is then
            // split into two halves of 25, and both result rows show a total of 1050.
            taxAmount = (taxAmount / 100) * amount;

            double localTax = taxAmount / 2;
            double localCess = localTax;

            binding.rateLabel.setText(NumberFormatter.formatIndianGrouped(amount));
            binding.taxLabel.setText(NumberFormatter.formatIndianGrouped(amount));
            binding.noteLabel.setText(NumberFormatter.formatIndianGrouped(localTax));
            binding.quantityLabel.setText(NumberFormatter.formatIndianGrouped(localCess));
            binding.totalLabel.setText(NumberFormatter.formatIndianGrouped(taxAmount));
            binding.resultLabel.setText(NumberFormatter.formatIndianGrouped(amount + taxAmount));
            binding.unitLabel.setText(NumberFormatter.formatIndianGrouped(amount + taxAmount));

            binding.local1Layout.setVisibility(View.VISIBLE);
            binding.local2Layout.setVisibility(View.VISIBLE);
            binding.disclaimerView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            binding.local1Layout.setVisibility(View.GONE);
            binding.local2Layout.setVisibility(View.GONE);
            binding.disclaimerView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the inputs and sets tax back to 5. It hides the result rows and selects the first
     * unit in both spinners. It does not touch preferences, so callers must also save if the reset
     * should last.
     */
    private void resetForm() {
        binding.quantityField.setText("");
        binding.rateField.setText("");
        binding.taxField.setText("5");

        binding.local1Layout.setVisibility(View.GONE);
        binding.local2Layout.setVisibility(View.GONE);
        binding.disclaimerView.setVisibility(View.GONE);

        binding.quantityUnitSpinner.setSelection(0);
        binding.rateUnitSpinner.setSelection(0);
    }

    /**
     * Sends a select_content event with the stored user id, name and phone through the app's
     * analytics. This runs on every passed validation, including automatic recalculations.
     */
    private void logCalculateEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", PreferenceUtils.getUserId(getActivity()));
        bundle.putString("item_name", PreferenceUtils.getUserName(getActivity()));
        bundle.putString("content_type", "InvoiceCalculate");
        bundle.putString("MOBILE_NUMBER", PreferenceUtils.getUserPhone(getActivity()));
        bundle.putString("USER_NAME", PreferenceUtils.getUserName(getActivity()));
        CommodityApp.getInstance().getAnalytics().logEvent("select_content", bundle);
    }

    /**
     * Checks quantity, then rate, then tax. Only the first empty field gets a snackbar and focus.
     * Whitespace-only text counts as filled here.
     */
    private boolean validateForm() {
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(binding.quantityField.getText().toString())) {
            getHomeActivity().showSnackbar(getResources().getString(R.string.error_quantity_empty), null, null);
            focusView = binding.quantityField;
            cancel = true;
        } else if (TextUtils.isEmpty(binding.rateField.getText().toString())) {
            getHomeActivity().showSnackbar(getResources().getString(R.string.error_rate_empty), null, null);
            focusView = binding.rateField;
            cancel = true;
        } else if (TextUtils.isEmpty(binding.taxField.getText().toString())) {
            getHomeActivity().showSnackbar(getResources().getString(R.string.error_tax_empty), null, null);
            focusView = binding.taxField;
            cancel = true;
        }

        if (cancel) {
            // There was an error; focus the first form field with an error.
            focusView.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Spinner positions are restored by index, so the saved value depends on the spinner item
     * order staying the same. A non-empty quantity triggers a full calculation, which also logs an
     * event and saves again.
     */
    private void restoreForm() {
        String quantity = PreferenceUtils.getInvoiceQuantity(getContext());
        binding.quantityField.setText(quantity);
        binding.quantityUnitSpinner.setSelection(PreferenceUtils.getInvoiceQuantityUnit(getContext()));

        String rate = PreferenceUtils.getInvoiceRate(getContext());
        binding.rateField.setText(rate);
        binding.rateUnitSpinner.setSelection(PreferenceUtils.getInvoiceRateUnit(getContext()));

        String tax = PreferenceUtils.getInvoiceTax(getContext());
        binding.taxField.setText(tax);

        if (!quantity.equalsIgnoreCase("")) {
            onCalculateClick(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }
        // The first visible resume only sets the flag. This skips a second calculation right after
        // restoreForm has already run one.
        if (!firstLoad) {
            firstLoad = true;
        } else {
            onCalculateClick(null);
        }

        // Each visible resume rebinds the shared icon to this form's reset. The blank values and
        // tax 5 saved there mirror resetForm, so the cleared form is also what gets restored next
        // time.
        getHomeActivity().getSecondaryIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm();
                PreferenceUtils.saveInvoiceFragment(getContext(), "", 0, "", 0, "5");
                firstLoad = false;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_invoice, container, false);
        binding.setListener(this);

        return binding.getRoot();
    }

    /**
     * Takes a View so the layout can bind it as a click handler. Internal callers pass null.
     */
    public void onCalculateClick(View view) {
        NumberFormatter.hideKeyboard(getActivity());

        if (validateForm()) {
            logCalculateEvent();
            calculateInvoice(binding.quantityField.getText().toString().trim(), binding.rateField
                    .getText().toString().trim(), binding.taxField.getText().toString().trim());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Filters are set before resetForm and restoreForm fill the fields. Quantity and rate
        // share the same limits, and tax uses narrower ones.
        binding.quantityField.setFilters(new InputFilter[]{
                new DecimalDigitsFilter(7, 2)
        });
        binding.rateField.setFilters(new InputFilter[]{
                new DecimalDigitsFilter(7, 2)
        });
        binding.taxField.setFilters(new InputFilter[]{
                new DecimalDigitsFilter(2, 2)
        });
        // resetForm sets defaults first. restoreForm then overwrites them with the saved values.
        resetForm();
        restoreForm();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && isResumed()) {
            onResume();
        }
    }

    /**
     * Returns null when the host is not a HomeActivity.
     */
    public HomeActivity getHomeActivity() {
        if (getActivity() instanceof HomeActivity) {
            return ((HomeActivity) getActivity());
        }
        return null;
    }
}
