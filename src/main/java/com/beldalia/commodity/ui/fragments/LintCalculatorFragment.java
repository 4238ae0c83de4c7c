/*
 * Solves a five-field cotton price form: given any four of the out-turn, kapas, seed, lint and
 * expense values, it computes the missing fifth. calculate() finds the one empty field, and a
 * calculateX method reads the other four through per-unit readers (kapasRate, seedRate,
 * expenseRate, lintRate), applies its formula and writes the result back through the matching
 * toXUnit writer. USD-based units take the rate held in seedField, which showUsdItems fills after
 * the presenter loads it. Texts, rate and spinner positions are saved through PreferenceUtils
 * before each solve and restored in onActivityCreated. cardView's tag and the calculated flag
 * carry which field was last solved from one call to the next.
 */
package com.beldalia.commodity.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.binding.CottonCostFormBinding;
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

/**
 * LintRate calculator fragment
 */

public class LintCalculatorFragment extends BaseFragment implements UsdView {

    /**
     * Set in onCreateView. Most methods here read and write the form through it, so they must not
     * run before the view exists.
     */
    CottonCostFormBinding binding;
    /**
     * Created in onActivityCreated with this fragment as its UsdView, whose methods here are
     * showUsdItems and hideLoading2. onResume, the secondary icon listener and onRefreshClick call
     * loadUsd on it.
     */
    UsdPresenter presenter;
    /**
     * True after a successful calculation until resetForm runs. While it is true, onResume() does not
     * reload the USD rate.
     */
    Boolean calculated = false;


    /**
     * Copies saved values into the form. Preference names and field names do not line up:
     * getLintExpense goes into kapasField, getLintKapas into lintField, getLintSeed into
     * forexRateField, getLintRate into expensesField, getLintOutTurn into unitField and
     * getLintUsdRate into seedField.
     */
    private void restoreSavedValues() {
        String expenseRate = PreferenceUtils.getLintExpense(getContext());
        binding.kapasField.setText(expenseRate);
        int expenseUnit = PreferenceUtils.getLintExpenseUnit(getContext());
        binding.expensesUnitSpinner.setSelection(expenseUnit);
        String kapasRate = PreferenceUtils.getLintKapas(getContext());
        binding.lintField.setText(kapasRate);
        int kapasUnit = PreferenceUtils.getLintKapasUnit(getContext());
        binding.kapasUnitSpinner.setSelection(kapasUnit);
        String forexRate = PreferenceUtils.getLintSeed(getContext());
        binding.forexRateField.setText(forexRate);
        int usdUnit = PreferenceUtils.getLintSeedUnit(getContext());
        binding.seedUnitSpinner.setSelection(usdUnit);
        String lintRate = PreferenceUtils.getLintRate(getContext());
        binding.expensesField.setText(lintRate);
        int lintUnit = PreferenceUtils.getLintRateUnit(getContext());
        binding.lintUnitSpinner.setSelection(lintUnit);
        String outTurn = PreferenceUtils.getLintOutTurn(getContext());
        binding.unitField.setText(outTurn);
        String usdRate = PreferenceUtils.getLintUsdRate(getContext());
        binding.seedField.setText(usdRate);
        // A non-empty restored lintField or kapasField text runs calculate(null) at once. The
        // saved form therefore reappears solved, and calculated can already be true when onResume
        // decides whether to reload the USD rate.
        if (!kapasRate.equalsIgnoreCase("") || !expenseRate.equalsIgnoreCase("")){
            calculate(null);
        }
    }

    /**
     * Sends one analytics event named select_content, with content_type LintCalculate and the
     * stored user id, name and phone. calculate() sends it only after one of its five branches has
     * been called.
     */
    private void logSelectEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", PreferenceUtils.getUserId(getActivity()));
        bundle.putString("item_name", PreferenceUtils.getUserName(getActivity()));
        bundle.putString("content_type", "LintCalculate");
        bundle.putString("MOBILE_NUMBER", PreferenceUtils.getUserPhone(getActivity()));
        bundle.putString("USER_NAME", PreferenceUtils.getUserName(getActivity()));
        CommodityApp.getInstance().getAnalytics().logEvent("select_content", bundle);
    }

    /**
     * Returns false, after a snackbar, in two cases: no field is empty, or a USD-based unit is
     * chosen while seedField has no rate. It does not check that exactly one field is empty;
     * calculate() handles that in its final else.
     */
    private boolean validateInput(){
        // all five values filled in: nothing is left to calculate
        if ((!TextUtils.isEmpty(binding.unitField.getText().toString()) && !TextUtils.isEmpty(binding.kapasField.getText().toString()) && !TextUtils.isEmpty(binding.lintField.getText().toString()) && !TextUtils.isEmpty(binding.forexRateField.getText().toString()) && !TextUtils.isEmpty(binding.expensesField.getText().toString()))){
            getHomeActivity().showSnackbar(getResources().getString(R.string.invalid_input_max_four),null,null);
            return false;
        }
        // USD based units need the forex rate
        if ((binding.expensesUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_kg)) || binding.expensesUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usc_lb)) || binding.kapasUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_kg)) || binding.kapasUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usc_lb)) || binding.seedUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_kg)) || binding.seedUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usc_lb)) || binding.lintUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_kg)) || binding.lintUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usc_lb))) && TextUtils.isEmpty(binding.seedField.getText().toString().trim())){
            // For usd_kg and usc_lb, every unit reader and writer passes seedField's text to
            // UnitConverter, so those units cannot be converted without a rate.
            getHomeActivity().showSnackbar(getResources().getString(R.string.error_forex_rate_empty), null, null);
            return false;
        }
        return true;
    }

    /**
     * Solves expensesField from the other four. Each price goes through its unit reader first, so
     * the formula works on internal values. A NumberFormatException from any read, including an
     * empty out-turn, shows a snackbar and leaves the form unchanged.
     */
    private void calculateLint(){
        double readValue = 0, expenseRate = 0, kapasRate = 0, forexRate = 0;

        try{
            // The out-turn is parsed as a plain number with no unit conversion. The (100 -
            // readValue)/100 term below treats it as a figure out of 100.
            readValue = Double.parseDouble(binding.unitField.getText().toString().trim());
            expenseRate = expenseRate(binding.kapasField.getText().toString().trim());
            kapasRate = kapasRate(binding.lintField.getText().toString().trim());
            forexRate = seedRate(binding.forexRateField.getText().toString().trim());
        } catch (NumberFormatException nfe){
            nfe.printStackTrace();
            getHomeActivity().showSnackbar(getResources().getString(R.string.invalid_input_min_four),null,null);
            return;
        }

        // Example with readValue 34, kapasRate 1000, forexRate 500 and expenseRate 100.
        // (100-34)/100 = 0.66; times 500 times -1 is -330; plus 1000 is 670; over 34 is about
        // 19.706; times 356.2 is about 7019.24; plus 100 gives about 7119.24. A readValue of 0
        // divides by zero and gives an infinite or NaN double, not an exception.
        double lintRate = (((((100-readValue)/100)*forexRate*-1) + kapasRate)/readValue)*356.2 + expenseRate;

        // toLintUnit uses lintUnitSpinner, the same spinner lintRate() reads expensesField with,
        // so the result appears in the unit the user picked.
        binding.expensesField.setText(NumberFormatter.formatDecimal(toLintUnit(""+lintRate)));

        // Marks noteLabel as the solved field's label. clearHighlights() undoes this at the start
        // of the next calculate().
        binding.noteLabel.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
        binding.noteLabel.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));

        // Records which field was solved so calculate() can clear it on the next run. The tags
        // used are lint, seed, kapas, expense and out_turn.
        binding.cardView.setTag("lint");
    }

    /**
     * Solves forexRateField by rearranging calculateLint's formula for the seed value. The
     * out-turn is again read raw and the other three go through their unit readers.
     */
    private void calculateSeed(){
        double readValue = 0, expenseRate = 0, kapasRate = 0, lintRate = 0;

        try{
            readValue = Double.parseDouble(binding.unitField.getText().toString().trim());
            expenseRate = expenseRate(binding.kapasField.getText().toString().trim());
            kapasRate = kapasRate(binding.lintField.getText().toString().trim());
            lintRate = lintRate(binding.expensesField.getText().toString().trim());
        } catch (NumberFormatException nfe){
            nfe.printStackTrace();
            getHomeActivity().showSnackbar(getResources().getString(R.string.invalid_input_min_four),null,null);
            return;
        }

        // Using the calculateLint example: (7119.24-100)/356.2 is about 19.706; times 34 is 670;
        // minus 1000 is -330; times -1 is 330; over 0.66 gives 500, the original value. A
        // readValue of 100 makes the divisor zero.
        double usdRate = (((((lintRate-expenseRate)/356.2) * readValue) - kapasRate)*-1)/((100-readValue)/100);

        // toSeedUnit uses seedUnitSpinner, the spinner seedRate() reads forexRateField with.
        binding.forexRateField.setText(NumberFormatter.formatDecimal(toSeedUnit(""+usdRate)));

        binding.unitLabel.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
        binding.unitLabel.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));

        binding.cardView.setTag("seed");
    }

    /**
     * Solves lintField. The local names do not match the fields: kapasRate holds the expensesField
     * value read through lintRate(), and the result is named lintRate1. Follow which reader is
     * called.
     */
    private void calculateKapas(){
        double readValue = 0, expenseRate = 0, kapasRate = 0, forexRate = 0;

        try{
            readValue = Double.parseDouble(binding.unitField.getText().toString().trim());
            expenseRate = expenseRate(binding.kapasField.getText().toString().trim());
            // The value is read with lintRate() because expensesField is always read with that
            // reader and lintUnitSpinner.
            kapasRate = lintRate(binding.expensesField.getText().toString().trim());
            forexRate = seedRate(binding.forexRateField.getText().toString().trim());
        } catch (NumberFormatException nfe){
            nfe.printStackTrace();
            getHomeActivity().showSnackbar(getResources().getString(R.string.invalid_input_min_four),null,null);
            return;
        }

        // Same example values: (7119.24-100)/356.2 times 34 is 670, and 0.66 times 500 times -1 is
        // -330. 670 - (-330) gives 1000, the original value.
        double lintRate1 = (((kapasRate - expenseRate)/356.2)*readValue) - (((100-readValue)/100) * forexRate*-1);

        // toKapasUnit is the writer because kapasRate() is the reader for lintField, so the result
        // lands in the unit on kapasUnitSpinner.
        binding.lintField.setText(NumberFormatter.formatDecimal(toKapasUnit(""+lintRate1)));

        binding.costLabel.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
        binding.costLabel.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));

        binding.cardView.setTag("kapas");
    }

    /**
     * Solves kapasField, which is read elsewhere with expenseRate() and expensesUnitSpinner.
     */
    private void calculateExpense(){
        double readValue = 0, expenseRate = 0, kapasRate = 0, forexRate = 0;

        try{
            readValue = Double.parseDouble(binding.unitField.getText().toString().trim());
            // The local expenseRate holds the expensesField value read through lintRate(), not the
            // expense field.
            expenseRate = lintRate(binding.expensesField.getText().toString().trim());
            kapasRate = kapasRate(binding.lintField.getText().toString().trim());
            forexRate = seedRate(binding.forexRateField.getText().toString().trim());
        } catch (NumberFormatException nfe){
            nfe.printStackTrace();
            getHomeActivity().showSnackbar(getResources().getString(R.string.invalid_input_min_four),null,null);
            return;
        }

        // Same example: 0.66 times 500 times -1 is -330; plus 1000 is 670; over 34 times 356.2 is
        // about 7019.24. 7119.24 minus that gives 100.
        double expenseRate1 = expenseRate - (((((100-readValue)/100) * forexRate*-1) + kapasRate)/readValue) * 356.2;

        // toExpenseUnit pairs with expenseRate(), the reader used for kapasField.
        binding.kapasField.setText(NumberFormatter.formatDecimal(toExpenseUnit(""+expenseRate1)));

        binding.rateLabel.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
        binding.rateLabel.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));

        binding.cardView.setTag("expense");
    }

    /**
     * Solves unitField. Unlike the other four calculations, here every input goes through a unit
     * reader.
     */
    private void calculateOutTurn(){
        double readValue = 0, expenseRate = 0, kapasRate = 0, forexRate = 0;

        try{
            // readValue holds the expensesField value, not the out-turn.
            readValue = lintRate(binding.expensesField.getText().toString().trim());
            expenseRate = expenseRate(binding.kapasField.getText().toString().trim());
            kapasRate = kapasRate(binding.lintField.getText().toString().trim());
            forexRate = seedRate(binding.forexRateField.getText().toString().trim());
        } catch (NumberFormatException nfe){
            nfe.printStackTrace();
        }

        // Same example: 35620 times (1000-500) is 17,810,000. 100*(7119.24-100) is 701,924; minus
        // 356.2*500 = 178,100 leaves 523,824. The quotient is about 34. A zero denominator gives
        // an infinite or NaN double.
        double outTurnRate = (((356.2*100) * (kapasRate-forexRate)))/(((100 * (readValue - expenseRate))) - (356.2 * forexRate) );

        // Written without unit conversion, matching how the other calculations read the out-turn
        // raw.
        binding.unitField.setText(NumberFormatter.formatDecimal(outTurnRate));

        binding.footerLabel.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
        binding.footerLabel.setTextColor(ContextCompat.getColor(getActivity(),R.color.white));

        binding.cardView.setTag("out_turn");
    }

    /**
     * Converts the lintField price, typed in the unit on kapasUnitSpinner, to the internal value
     * the formulas use. Spinner text is compared case-insensitively with the unit strings. If no
     * unit string matches, the value stays 0 and still passes through the final scaling.
     */
    private double kapasRate(String price) {
        String kapasCurrencyUnitText = binding.kapasUnitSpinner.getSelectedItem().toString();
        double kapasRate = 0;
        if(kapasCurrencyUnitText != null) {
            if (binding.kapasUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_kg))) {
                // For both USD branches the seedField rate is the first argument and the price the
                // second.
                kapasRate = UnitConverter.multiplyBy170(binding.seedField.getText().toString().trim(),price);
            } else if (binding.kapasUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usc_lb))) {
                kapasRate = UnitConverter.multiplyThenDivideBy0Point2668(binding.seedField.getText().toString().trim(),price);
            } else if (binding.kapasUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_candy))) {
                kapasRate = UnitConverter.scaleDownBy2Point09(price);
            } else if (binding.kapasUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_maund))) {
                kapasRate = UnitConverter.scaleDownBy0Point2196(price);
            } else if (binding.kapasUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_bale_only))) {
                kapasRate = UnitConverter.parseOrZero(price);
            } else if (binding.kapasUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_kg))) {
                kapasRate = UnitConverter.scaleUpBy170(price);
            } else if (binding.kapasUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_qtl))) {
                kapasRate = UnitConverter.scaleDownBy0Point588(price);
            }

            // kapasRate() and seedRate() both end with scaleDownBy1Point7, and their writers
            // toKapasUnit and toSeedUnit both start with scaleDownBy0Point588. expenseRate() and
            // lintRate() end with scaleUpBy2Point09.
            kapasRate = UnitConverter.scaleDownBy1Point7(""+kapasRate);
        }

        return kapasRate;
    }

    /**
     * Same branch list as kapasRate(), driven by seedUnitSpinner. calculateLint, calculateKapas,
     * calculateExpense and calculateOutTurn use it to read forexRateField.
     */
    private double seedRate(String price){
        String usdCurrencyUnitText = binding.seedUnitSpinner.getSelectedItem().toString();
        double usdRate = 0;
        if(usdCurrencyUnitText != null) {
            if (binding.seedUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_kg))) {
                usdRate = UnitConverter.multiplyBy170(binding.seedField.getText().toString().trim(),price);
            } else if (binding.seedUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usc_lb))) {
                usdRate = UnitConverter.multiplyThenDivideBy0Point2668(binding.seedField.getText().toString().trim(),price);
            } else if (binding.seedUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_candy))) {
                usdRate = UnitConverter.scaleDownBy2Point09(price);
            } else if (binding.seedUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_maund))) {
                usdRate = UnitConverter.scaleDownBy0Point2196(price);
            } else if (binding.seedUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_bale_only))) {
                usdRate = UnitConverter.parseOrZero(price);
            } else if (binding.seedUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_kg))) {
                usdRate = UnitConverter.scaleUpBy170(price);
            } else if (binding.seedUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_qtl))) {
                usdRate = UnitConverter.scaleDownBy0Point588(price);
            }

            usdRate = UnitConverter.scaleDownBy1Point7(""+usdRate);
        }

        return usdRate;
    }

    /**
     * Same branch list, driven by expensesUnitSpinner, for kapasField's text. Its final step is
     * scaleUpBy2Point09 instead of scaleDownBy1Point7.
     */
    private double expenseRate(String price){
        String expenseCurrencyUnitText = binding.expensesUnitSpinner.getSelectedItem().toString();
        double expenseRate = 0;
        if(expenseCurrencyUnitText != null) {
            if (binding.expensesUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_kg))) {
                expenseRate = UnitConverter.multiplyBy170(binding.seedField.getText().toString().trim(),price);
            } else if (binding.expensesUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usc_lb))) {
                expenseRate = UnitConverter.multiplyThenDivideBy0Point2668(binding.seedField.getText().toString().trim(),price);
            } else if (binding.expensesUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_candy))) {
                expenseRate = UnitConverter.scaleDownBy2Point09(price);
            } else if (binding.expensesUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_maund))) {
                expenseRate = UnitConverter.scaleDownBy0Point2196(price);
            } else if (binding.expensesUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_bale_only))) {
                expenseRate = UnitConverter.parseOrZero(price);
            } else if (binding.expensesUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_kg))) {
                expenseRate = UnitConverter.scaleUpBy170(price);
            } else if (binding.expensesUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_qtl))) {
                expenseRate = UnitConverter.scaleDownBy0Point588(price);
            }

            expenseRate = UnitConverter.scaleUpBy2Point09(""+expenseRate);
        }

        return expenseRate;
    }

    /**
     * Same branch list, driven by lintUnitSpinner, for expensesField's text. Like expenseRate(),
     * it ends with scaleUpBy2Point09.
     */
    private double lintRate(String price){
        String lintCurrencyUnitText = binding.lintUnitSpinner.getSelectedItem().toString();
        double lintRate = 0;
        if(lintCurrencyUnitText != null) {
            if (binding.lintUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_kg))) {
                lintRate = UnitConverter.multiplyBy170(binding.seedField.getText().toString().trim(),price);
            } else if (binding.lintUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usc_lb))) {
                lintRate = UnitConverter.multiplyThenDivideBy0Point2668(binding.seedField.getText().toString().trim(),price);
            } else if (binding.lintUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_candy))) {
                lintRate = UnitConverter.scaleDownBy2Point09(price);
            } else if (binding.lintUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_maund))) {
                lintRate = UnitConverter.scaleDownBy0Point2196(price);
            } else if (binding.lintUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_bale_only))) {
                lintRate = UnitConverter.parseOrZero(price);
            } else if (binding.lintUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_kg))) {
                lintRate = UnitConverter.scaleUpBy170(price);
            } else if (binding.lintUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_qtl))) {
                lintRate = UnitConverter.scaleDownBy0Point588(price);
            }

            lintRate = UnitConverter.scaleUpBy2Point09(""+lintRate);
        }

        return lintRate;
    }

    /**
     * Turns an internal value into the unit on lintUnitSpinner for display in expensesField. It
     * mirrors lintRate(): the opening scaleDownBy2Point09 pairs with that reader's closing
     * scaleUpBy2Point09. Each branch calls the counterpart of the reader's UnitConverter method,
     * such as divideThenDivideBy170 for multiplyBy170 or scaleDownBy170 for scaleUpBy170.
     */
    private double toLintUnit(String price){
        price = ""+UnitConverter.scaleDownBy2Point09(price);
        double lint = 0;
        if(binding.lintUnitSpinner.getSelectedItem().toString() != null){
            if (binding.lintUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_kg))) {
                lint = UnitConverter.divideThenDivideBy170(binding.seedField.getText().toString().trim(),price);
            } else if (binding.lintUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usc_lb))) {
                lint = UnitConverter.divideThenMultiplyBy0Point2668(binding.seedField.getText().toString().trim(),price);
            } else if (binding.lintUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_candy))) {
                lint = UnitConverter.scaleUpBy2Point09(price);
            } else if (binding.lintUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_maund))) {
                lint = UnitConverter.scaleUpBy0Point2196(price);
            } else if (binding.lintUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_bale_only))) {
                lint = UnitConverter.parseOrZero(price);
            } else if (binding.lintUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_kg))) {
                lint = UnitConverter.scaleDownBy170(price);
            } else if (binding.lintUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_qtl))) {
                lint = UnitConverter.scaleDownBy1Point7(price);
            }

            // If no unit string matches, this is 0, which calculateLint formats and shows.
            return lint;
        }
        return 0;
    }

    /**
     * Mirrors expenseRate() for kapasField and has the same opening step as toLintUnit.
     */
    private double toExpenseUnit(String price){
        price = ""+UnitConverter.scaleDownBy2Point09(price);
        double expense = 0;
        if(binding.expensesUnitSpinner.getSelectedItem().toString() != null){
            if (binding.expensesUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_kg))) {
                expense = UnitConverter.divideThenDivideBy170(binding.seedField.getText().toString().trim(),price);
            } else if (binding.expensesUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usc_lb))) {
                expense = UnitConverter.divideThenMultiplyBy0Point2668(binding.seedField.getText().toString().trim(),price);
            } else if (binding.expensesUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_candy))) {
                expense = UnitConverter.scaleUpBy2Point09(price);
            } else if (binding.expensesUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_maund))) {
                expense = UnitConverter.scaleUpBy0Point2196(price);
            } else if (binding.expensesUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_bale_only))) {
                expense = UnitConverter.parseOrZero(price);
            } else if (binding.expensesUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_kg))) {
                expense = UnitConverter.scaleDownBy170(price);
            } else if (binding.expensesUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_qtl))) {
                expense = UnitConverter.scaleDownBy1Point7(price);
            }

            return expense;
        }
        return 0;
    }

    /**
     * Mirrors kapasRate() for lintField. Its opening scaleDownBy0Point588 is shared with
     * toSeedUnit, just as its reader's closing step is shared with seedRate().
     */
    private double toKapasUnit(String price){
        price = ""+UnitConverter.scaleDownBy0Point588(price);
        double kapas = 0;
        if(binding.kapasUnitSpinner.getSelectedItem().toString() != null){
            if (binding.kapasUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_kg))) {
                kapas = UnitConverter.divideThenDivideBy170(binding.seedField.getText().toString().trim(),price);
            } else if (binding.kapasUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usc_lb))) {
                kapas =UnitConverter.divideThenMultiplyBy0Point2668(binding.seedField.getText().toString().trim(),price);
            } else if (binding.kapasUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_candy))) {
                kapas = UnitConverter.scaleUpBy2Point09(price);
            } else if (binding.kapasUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_maund))) {
                kapas = UnitConverter.scaleUpBy0Point2196(price);
            } else if (binding.kapasUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_bale_only))) {
                kapas = UnitConverter.parseOrZero(price);
            } else if (binding.kapasUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_kg))) {
                kapas = UnitConverter.scaleDownBy170(price);
            } else if (binding.kapasUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_qtl))) {
                kapas = UnitConverter.scaleDownBy1Point7(price);
            }
            return kapas;
        }
        return 0;
    }

    /**
     * Mirrors seedRate() for forexRateField and uses the seedField rate for the two USD units.
     */
    private double toSeedUnit(String price){
        price = ""+UnitConverter.scaleDownBy0Point588(price);
        double forex = 0;
        if(binding.seedUnitSpinner.getSelectedItem().toString() != null){
            if (binding.seedUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usd_kg))) {
                forex = UnitConverter.divideThenDivideBy170(binding.seedField.getText().toString().trim(),price);
            } else if (binding.seedUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.usc_lb))) {
                forex = UnitConverter.divideThenMultiplyBy0Point2668(binding.seedField.getText().toString().trim(),price);
            } else if (binding.seedUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_candy))) {
                forex = UnitConverter.scaleUpBy2Point09(price);
            } else if (binding.seedUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_maund))) {
                forex = UnitConverter.scaleUpBy0Point2196(price);
            } else if (binding.seedUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_bale_only))) {
                forex = UnitConverter.parseOrZero(price);
            } else if (binding.seedUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_kg))) {
                forex = UnitConverter.scaleDownBy170(price);
            } else if (binding.seedUnitSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.inr_qtl))) {
                forex = UnitConverter.scaleDownBy1Point7(price);
            }

            return forex;
        }
        return 0;
    }


    /**
     * Does nothing while the fragment is not the visible one. setUserVisibleHint calls it again
     * once the fragment becomes visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!getUserVisibleHint()){
            return;
        }

        // The icon belongs to HomeActivity, so its listener is set again on each visible resume to
        // point at this fragment. A tap resets the form, stores blank values and reloads the rate.
        getHomeActivity().getSecondaryIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm(null);
                // Unit positions 0, 4, 4 and 0 fill the argument slots calculate() uses for the
                // expense, kapas, seed and lint spinners, matching resetForm's selections.
                PreferenceUtils.saveLintFragment(getContext(),"","","",0,"",4,"",4,"",0);
                presenter.loadUsd(getActivity());
            }
        });

        // After a calculation, skipping the reload keeps seedField at the rate the shown results
        // used. resetForm clears the flag.
        if(!calculated){
            presenter.loadUsd(getActivity());
        }
    }

    /**
     * Inflates the data-bound layout and passes this fragment to it as listener. binding exists
     * from here on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lint, container, false);
        binding.setListener(this);
        return binding.getRoot();
    }

    /**
     * Receives the loaded rates. The list is sorted in place by UsdItem's natural order. A null or
     * empty list changes nothing. A rate text that is not a number throws NumberFormatException
     * from parseDouble.
     */
    @Override
    public void showUsdItems(List<UsdItem> items) {
        if(items != null && items.size() > 0) {
            Collections.sort(items);
            // The first item after sorting supplies the rate. It is parsed and reformatted so
            // seedField shows it in NumberFormatter's decimal form.
            String usdValue = NumberFormatter.formatDecimal(Double.parseDouble(items.get(0).getLastTradeRate()));
            binding.seedField.setText(usdValue);

            // titleLabel shown and subtitleLabel hidden is the loaded state; hideLoading2() sets
            // the reverse.
            binding.titleLabel.setVisibility(View.VISIBLE);
            binding.subtitleLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Sets all five labels back to a transparent background with gray text and empties the tag.
     * After this, no field counts as last solved.
     */
    public void clearHighlights(){
        binding.noteLabel.setBackgroundColor(ContextCompat.getColor(getActivity(),android.R.color.transparent));
        binding.noteLabel.setTextColor(ContextCompat.getColor(getActivity(),R.color.subtext_gray));

        binding.costLabel.setBackgroundColor(ContextCompat.getColor(getActivity(),android.R.color.transparent));
        binding.costLabel.setTextColor(ContextCompat.getColor(getActivity(),R.color.subtext_gray));

        binding.unitLabel.setBackgroundColor(ContextCompat.getColor(getActivity(),android.R.color.transparent));
        binding.unitLabel.setTextColor(ContextCompat.getColor(getActivity(),R.color.subtext_gray));

        binding.rateLabel.setBackgroundColor(ContextCompat.getColor(getActivity(),android.R.color.transparent));
        binding.rateLabel.setTextColor(ContextCompat.getColor(getActivity(),R.color.subtext_gray));

        binding.footerLabel.setBackgroundColor(ContextCompat.getColor(getActivity(),android.R.color.transparent));
        binding.footerLabel.setTextColor(ContextCompat.getColor(getActivity(),R.color.subtext_gray));

        binding.cardView.setTag("");
    }

    /**
     * Takes a View so it can serve as a click handler. The view is never read, so null works, as
     * the secondary icon listener passes. The seed and kapas spinners return to position 4, the
     * same as in onActivityCreated() and the stored defaults.
     */
    public void resetForm(View v){
        binding.expensesField.setText("");
        binding.lintField.setText("");
        binding.forexRateField.setText("");
        binding.kapasField.setText("");
        binding.unitField.setText("");

        binding.lintUnitSpinner.setSelection(0);
        binding.expensesUnitSpinner.setSelection(0);
        binding.seedUnitSpinner.setSelection(4);
        binding.kapasUnitSpinner.setSelection(4);

        clearHighlights();

        // Lets onResume reload the USD rate again.
        calculated = false;
    }

    /**
     * Click handler for the calculate action; restoreSavedValues also calls it with null. Steps
     * run in this order: clear the old result field by tag, reset highlights, validate, save, then
     * solve the one empty field.
     */
    public void calculate(View view){

        // Hides the keyboard first, including when called during restore.
        NumberFormatter.hideKeyboard(getActivity());

        // The five texts are read once here, before the clearing below. The save and the branch
        // choice later use these copies, not the current field text.
        String outTurn = binding.unitField.getText().toString();
        String kapasRate = binding.kapasField.getText().toString();
        String lintRate = binding.lintField.getText().toString();
        String forexRate = binding.forexRateField.getText().toString();
        String expenseRate = binding.expensesField.getText().toString();

        // a previously calculated value is cleared so it can be calculated again
        if(binding.cardView.getTag() != null && !TextUtils.isEmpty(outTurn) && !TextUtils.isEmpty(kapasRate) && !TextUtils.isEmpty(lintRate) && !TextUtils.isEmpty(forexRate) && !TextUtils.isEmpty(expenseRate)){
            if(binding.cardView.getTag().toString().equals("kapas")){
                binding.lintField.setText("");
            } else if(binding.cardView.getTag().toString().equals("seed")){
                binding.forexRateField.setText("");
            } else if(binding.cardView.getTag().toString().equals("lint")){
                binding.expensesField.setText("");
            } else if(binding.cardView.getTag().toString().equals("expense")){
                binding.kapasField.setText("");
            } else if(binding.cardView.getTag().toString().equals("out_turn")){
                binding.unitField.setText("");
            }
        }

        // Runs before validation, so rejected input leaves no highlighted label and no tag.
        clearHighlights();

        if(!validateInput()){
            return;
        }

        // The rate and the spinner positions are stored with the texts so restoreSavedValues can
        // rebuild the whole form.
        String usdRate = binding.seedField.getText().toString();

        int expenseUnit = binding.expensesUnitSpinner.getSelectedItemPosition();
        int kapasUnit = binding.kapasUnitSpinner.getSelectedItemPosition();
        int usdUnit = binding.seedUnitSpinner.getSelectedItemPosition();
        int lintUnit = binding.lintUnitSpinner.getSelectedItemPosition();
        // Saves the strings read above, before any result is written. The computed value is
        // therefore not part of this save.
        PreferenceUtils.saveLintFragment(getContext(),outTurn,usdRate,kapasRate,expenseUnit,lintRate,kapasUnit,forexRate,usdUnit,expenseRate,lintUnit);

        // Each branch needs its own field empty and the other four filled. Any other mix, such as
        // two empty fields, ends in the min-four snackbar without logging or setting calculated.
        if(TextUtils.isEmpty(expenseRate) && !TextUtils.isEmpty(kapasRate) && !TextUtils.isEmpty(lintRate) && !TextUtils.isEmpty(forexRate) && !TextUtils.isEmpty(outTurn)){
            calculateLint();
        } else if(TextUtils.isEmpty(forexRate) && !TextUtils.isEmpty(kapasRate) && !TextUtils.isEmpty(lintRate) && !TextUtils.isEmpty(expenseRate) && !TextUtils.isEmpty(outTurn)){
            calculateSeed();
        } else if(TextUtils.isEmpty(lintRate) && !TextUtils.isEmpty(kapasRate) && !TextUtils.isEmpty(forexRate) && !TextUtils.isEmpty(expenseRate) && !TextUtils.isEmpty(outTurn)){
            calculateKapas();
        } else if(TextUtils.isEmpty(kapasRate) && !TextUtils.isEmpty(lintRate) && !TextUtils.isEmpty(forexRate) && !TextUtils.isEmpty(expenseRate) && !TextUtils.isEmpty(outTurn)){
            calculateExpense();
        } else if(TextUtils.isEmpty(outTurn) && !TextUtils.isEmpty(lintRate) && !TextUtils.isEmpty(forexRate) && !TextUtils.isEmpty(expenseRate) && !TextUtils.isEmpty(kapasRate)){
            calculateOutTurn();
        } else {
            getHomeActivity().showSnackbar(getResources().getString(R.string.invalid_input_min_four),null,null);
            return;
        }

        // Reached only after one of the five branches has been called.
        logSelectEvent();

        calculated = true;
    }

    /**
     * Runs after onCreateView, so binding is ready. It creates the presenter before onResume needs
     * it, configures the inputs and then restores saved values.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A new presenter is created on each call and bound to this fragment as its UsdView.
        presenter = new UsdPresenter();
        presenter.setView(this);

        // The four price fields share one DecimalDigitsFilter setup.
        binding.kapasField.setFilters(new InputFilter[]{new DecimalDigitsFilter(20, 2)});
        binding.lintField.setFilters(new InputFilter[]{new DecimalDigitsFilter(20, 2)});
        binding.forexRateField.setFilters(new InputFilter[]{new DecimalDigitsFilter(20, 2)});
        binding.expensesField.setFilters(new InputFilter[]{new DecimalDigitsFilter(20, 2)});
        // unitField gets a separate DecimalDigitsFilter setup, (2, 2) rather than (20, 2).
        binding.unitField.setFilters(new InputFilter[]{new DecimalDigitsFilter(2, 2)});

        // Default positions, set before restoreSavedValues so saved positions override them. They
        // match resetForm and the blank save in onResume.
        binding.seedUnitSpinner.setSelection(4);
        binding.kapasUnitSpinner.setSelection(4);

        // Last step, because it can call calculate(), which needs the filters, the presenter and
        // the spinners already set.
        restoreSavedValues();
    }

    /**
     * Refresh action. Reloads the rate whatever the calculated flag says.
     */
    public void onRefreshClick(View view) {
        presenter.loadUsd(getActivity());
    }

    /**
     * When the fragment is resumed while not visible, onResume returns early. This runs it again
     * once the fragment becomes visible, so the icon listener and the rate load happen then.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    /**
     * Shows subtitleLabel in place of titleLabel, the reverse of showUsdItems' loaded state.
     */
    @Override
    public void hideLoading2() {
        binding.titleLabel.setVisibility(View.GONE);
        binding.subtitleLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null when the host is not a HomeActivity. The callers here use the result without
     * checking, so they rely on a HomeActivity host.
     */
    public HomeActivity getHomeActivity() {
        if(getActivity() instanceof HomeActivity) {
            return (HomeActivity) getActivity();
        }
        return null;
    }
}
