/*
 * Builds pending, completed, combined and broker summaries from stored trades and shows them
 * through a data-bound layout. onResume, or setUserVisibleHint when the fragment becomes visible,
 * calls loadFilters; it reads the date range and counter-party names from preferences and then
 * calls reloadTrades. reloadTrades zeroes every accumulator field, filters the trade list by date
 * and name, passes each kept trade to accumulateTrade, and then lets updateTotalViews derive net
 * quantities and average prices. UsdPresenter supplies the forex rate through showUsdItems into a
 * text field, which parseAmountInUnit and formatAmountInUnit read directly. Six unit spinners
 * re-express the averaged prices on demand.
 */
package com.beldalia.commodity.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import com.beldalia.R;
import com.beldalia.commodity.binding.BindingBase;
import com.beldalia.commodity.db.TradeDbHelper;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.model.TradeData;
import com.beldalia.commodity.ui.model.UsdItem;
import com.beldalia.commodity.ui.presenter.UsdPresenter;
import com.beldalia.commodity.ui.view.UsdView;
import com.beldalia.commodity.utils.DecimalDigitsFilter;
import com.beldalia.commodity.utils.NumberFormatter;
import com.beldalia.commodity.utils.UnitConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class SummaryTradeFragment extends BaseFragment implements UsdView
{
    /**
     * Created in onActivityCreated, before onResume and onRefresh call loadUsd on it; results come
     * back through showUsdItems or hideLoading2.
     */
    UsdPresenter presenter;

    BindingBase binding;

    /**
     * Kept between dialogs so each picker opens on the last chosen or stored day instead of today.
     */
    Calendar fromCalendar;
    Calendar toCalendar;
    /**
     * Epoch milliseconds of the range bounds. A value of 0 means the bound is unset: fromTime 0
     * turns the date filter off, and toTime 0 leaves the range open-ended.
     */
    long fromTime = 0;
    long toTime = 0;

    /**
     * Running sums filled by accumulateTrade. Quantities come from parseQuantityToKg and prices
     * from parseAmountInUnit. The net and difference fields are derived only in updateTotalViews.
     */
    double pendingBuyerQuantity = 0, pendingSellerQuantity = 0, pendingNetQuantity = 0, pendingBuyerPrice = 0, pendingSellerPrice = 0, pendingPriceDifference = 0;
    double completedBuyerQuantity = 0, completedSellerQuantity = 0, completedNetQuantity = 0, completedBuyerPrice = 0, completedSellerPrice = 0, completedPriceDifference = 0;
    double allBuyerQuantity = 0, allSellerQuantity = 0, allNetQuantity = 0, allBuyerPrice = 0, allSellerPrice = 0, allPriceDifference = 0;
    double brokerCompletedQuantity = 0, brokerPendingQuantity = 0, brokerTotalQuantity = 0;

    /**
     * Trade counts per group. The buyer and seller counts divide the price sums into averages, and
     * the total counts decide whether a difference is displayed.
     */
    int pendingBuyerCount = 0, pendingSellerCount = 0, pendingTotalCount = 0;
    int completedBuyerCount = 0, completedSellerCount = 0, completedTotalCount = 0;
    int allBuyerCount = 0, allSellerCount = 0, allTotalCount = 0;
    int brokerCount = 0;

    /**
     * Counter-party names from preferences. Null or empty means no name filter.
     */
    ArrayList<String> selectedNames;
    /**
     * Created lazily by reloadTrades or onActivityResult on first use.
     */
    TradeDbHelper tradeRepository;

    /**
     * Converts a price string into one common scale chosen by its unit, matched case-insensitively
     * against string resources. The rate argument is used only by the two USD units. Empty text
     * and an unmatched unit both give 0. A NumberFormatException is printed and any other
     * Throwable is dropped; both also give 0. Callers still increment their counts in these cases,
     * so a 0 here pulls an average down instead of being skipped.
     */
    private double parseAmountInUnit(String amountText, String unitText, String forexRate) {
        if (TextUtils.isEmpty(amountText)) return 0.0;
        try {
            double raw = 0.0;
            if (unitText.equalsIgnoreCase(getResources().getString(R.string.inr_candy))) {
                raw = UnitConverter.scaleDownBy2Point09(amountText);
            } else if (unitText.equalsIgnoreCase(getResources().getString(R.string.inr_maund))) {
                raw = UnitConverter.scaleDownBy0Point2196(amountText);
            } else if (unitText.equalsIgnoreCase(getResources().getString(R.string.inr_bale_only))) {
                raw = UnitConverter.parseOrZero(amountText);
            } else if (unitText.equalsIgnoreCase(getResources().getString(R.string.inr_kg))) {
                raw = UnitConverter.scaleUpBy170(amountText);
            } else if (unitText.equalsIgnoreCase(getResources().getString(R.string.usd_kg))) {
                raw = UnitConverter.multiplyBy170(forexRate, amountText);
            } else if (unitText.equalsIgnoreCase(getResources().getString(R.string.usc_lb))) {
                raw = UnitConverter.multiplyThenDivideBy0Point2668(forexRate, amountText);
            }
            return raw;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
        }
        return 0.0;
    }

    /**
     * Turns an averaged common-scale value into the unit picked in a spinner. The USD branches
     * read the rate from the forexRate field at call time, so an edited but unsubmitted rate
     * already changes the result. USD results use formatGrouped, INR ones formatIndianGrouped, and
     * an unmatched unit returns an empty string that blanks the view.
     */
    private String formatAmountInUnit(String unitText, double valueInBale) {
        if (unitText.equalsIgnoreCase(getResources().getString(R.string.usd_kg))) {
            double usdPerKg = UnitConverter.divideThenDivideBy170(binding.forexRate.getText().toString().trim(), String.valueOf(valueInBale));
            return NumberFormatter.formatGrouped(usdPerKg);
        } else if (unitText.equalsIgnoreCase(getResources().getString(R.string.usc_lb))) {
            double centsPerLb = UnitConverter.divideThenMultiplyBy0Point2668(binding.forexRate.getText().toString().trim(), String.valueOf(valueInBale));
            return NumberFormatter.formatGrouped(centsPerLb);
        } else if (unitText.equalsIgnoreCase(getResources().getString(R.string.inr_candy))) {
            double candy = UnitConverter.scaleUpBy2Point09(String.valueOf(valueInBale));
            return NumberFormatter.formatIndianGrouped(candy);
        } else if (unitText.equalsIgnoreCase(getResources().getString(R.string.inr_maund))) {
            double maund = UnitConverter.scaleUpBy0Point2196(String.valueOf(valueInBale));
            return NumberFormatter.formatIndianGrouped(maund);
        } else if (unitText.equalsIgnoreCase(getResources().getString(R.string.inr_bale_only))) {
            return NumberFormatter.formatIndianGrouped(valueInBale);
        } else if (unitText.equalsIgnoreCase(getResources().getString(R.string.inr_kg))) {
            double kg = UnitConverter.scaleDownBy170(String.valueOf(valueInBale));
            return NumberFormatter.formatIndianGrouped(kg);
        } else if (unitText.equalsIgnoreCase(getResources().getString(R.string.inr_qtl))) {
            double qtl = UnitConverter.scaleDownBy1Point7(String.valueOf(valueInBale));
            return NumberFormatter.formatIndianGrouped(qtl);
        }
        return "";
    }

    /**
     * Adds one trade to its status group, to the combined group and, for brokers, to the broker
     * group. Status is compared case-insensitively with the literals "pending" and "completed";
     * person type and quantity unit are compared with string resources. A trade with any other
     * status skips the status group but still reaches the combined section below.
     */
    private void accumulateTrade(TradeData model) {
        if (model.getTradeStatus().equalsIgnoreCase("pending")) {
            if (model.getTradePersonType().equalsIgnoreCase(getResources().getString(R.string.buyer))) {
                // Only a unit equal to the bales string passes true; every other unit, including
                // an empty one, is scaled by parseQuantityToKg.
                if (model.getTradeQuantityUnit().equalsIgnoreCase(getResources().getString(R.string.bales)))
                    pendingBuyerQuantity += parseQuantityToKg(model.getTradeQuantity(), true);
                else pendingBuyerQuantity += parseQuantityToKg(model.getTradeQuantity(), false);
                pendingBuyerPrice += parseAmountInUnit(model.getTradePrice(), model.getTradePriceUnit(), binding.forexRate.getText().toString().trim());
                pendingBuyerCount++;
            } else if (model.getTradePersonType().equalsIgnoreCase(getResources().getString(R.string.seller))) {
                if (model.getTradeQuantityUnit().equalsIgnoreCase(getResources().getString(R.string.bales)))
                    pendingSellerQuantity += parseQuantityToKg(model.getTradeQuantity(), true);
                else pendingSellerQuantity += parseQuantityToKg(model.getTradeQuantity(), false);
                pendingSellerPrice += parseAmountInUnit(model.getTradePrice(), model.getTradePriceUnit(), binding.forexRate.getText().toString().trim());
                pendingSellerCount++;
            }
            // This is counted for every pending trade, including brokers and unknown person types.
            pendingTotalCount++;
        } else if (model.getTradeStatus().equalsIgnoreCase("completed")) {
            if (model.getTradePersonType().equalsIgnoreCase(getResources().getString(R.string.buyer))) {
                if (model.getTradeQuantityUnit().equalsIgnoreCase(getResources().getString(R.string.bales)))
                    completedBuyerQuantity += parseQuantityToKg(model.getTradeQuantity(), true);
                else completedBuyerQuantity += parseQuantityToKg(model.getTradeQuantity(), false);
                completedBuyerPrice += parseAmountInUnit(model.getTradePrice(), model.getTradePriceUnit(), binding.forexRate.getText().toString().trim());
                completedBuyerCount++;
            } else if (model.getTradePersonType().equalsIgnoreCase(getResources().getString(R.string.seller))) {
                if (model.getTradeQuantityUnit().equalsIgnoreCase(getResources().getString(R.string.bales)))
                    completedSellerQuantity += parseQuantityToKg(model.getTradeQuantity(), true);
                else completedSellerQuantity += parseQuantityToKg(model.getTradeQuantity(), false);
                completedSellerPrice += parseAmountInUnit(model.getTradePrice(), model.getTradePriceUnit(), binding.forexRate.getText().toString().trim());
                completedSellerCount++;
            }
            // Like pendingTotalCount, this counts every completed trade whatever its person type.
            completedTotalCount++;
        }
        // combined
        if (model.getTradePersonType().equalsIgnoreCase(getResources().getString(R.string.buyer))) {
            // The combined group ignores status, so one pending buyer trade lands in both
            // pendingBuyer and allBuyer sums.
            if (model.getTradeQuantityUnit().equalsIgnoreCase(getResources().getString(R.string.bales)))
                allBuyerQuantity += parseQuantityToKg(model.getTradeQuantity(), true);
            else allBuyerQuantity += parseQuantityToKg(model.getTradeQuantity(), false);
            allBuyerPrice += parseAmountInUnit(model.getTradePrice(), model.getTradePriceUnit(), binding.forexRate.getText().toString().trim());
            allBuyerCount++;
        } else if (model.getTradePersonType().equalsIgnoreCase(getResources().getString(R.string.seller))) {
            if (model.getTradeQuantityUnit().equalsIgnoreCase(getResources().getString(R.string.bales)))
                allSellerQuantity += parseQuantityToKg(model.getTradeQuantity(), true);
            else allSellerQuantity += parseQuantityToKg(model.getTradeQuantity(), false);
            allSellerPrice += parseAmountInUnit(model.getTradePrice(), model.getTradePriceUnit(), binding.forexRate.getText().toString().trim());
            allSellerCount++;
        }
        // Every trade that passed the filters counts here, brokers included. This total only gates
        // the difference display, so a list of only broker trades still shows a formatted
        // difference of 0.
        allTotalCount++;

        // broker quantities
        if (model.getTradePersonType().equalsIgnoreCase(getResources().getString(R.string.broker))) {
            // Broker quantities split by status. A broker trade with another status adds no
            // quantity, but brokerCount still rises for it.
            if (model.getTradeStatus().equalsIgnoreCase("pending")) {
                if (model.getTradeQuantityUnit().equalsIgnoreCase(getResources().getString(R.string.bales)))
                    brokerPendingQuantity += parseQuantityToKg(model.getTradeQuantity(), true);
                else brokerPendingQuantity += parseQuantityToKg(model.getTradeQuantity(), false);
            } else if (model.getTradeStatus().equalsIgnoreCase("completed")) {
                if (model.getTradeQuantityUnit().equalsIgnoreCase(getResources().getString(R.string.bales)))
                    brokerCompletedQuantity += parseQuantityToKg(model.getTradeQuantity(), true);
                else brokerCompletedQuantity += parseQuantityToKg(model.getTradeQuantity(), false);
            }
            brokerCount++;
        }
    }

    /**
     * Stores the instant in fromTime, which the range test in reloadTrades compares with each
     * trade's parsed time, and shows the day as dd/MM/yy.
     */
    private void updateFromDate(Calendar calendar)
    {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy");
        String date = df.format(calendar.getTime());
        this.fromTime = calendar.getTimeInMillis();
        binding.fromDate.setText(date);
    }

    /**
     * The chosen date only updates the field and label; loadFilters replaces it with the stored
     * preference on the next resume.
     */
    private void showFromDatePicker()
    {
        if(fromCalendar == null)
        fromCalendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.AppTheme_AlertDialog, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day)
            {
                // Pins the start to 00:00:00.000 of the chosen day so trades from that whole day
                // pass fromTime <= time.
                fromCalendar.set(year, month, day, 0,0,0);
                fromCalendar.set(Calendar.MILLISECOND, 0);
                // A start after the current end clears the end and restores its placeholder, e.g.
                // end on the 10th and start picked on the 12th leaves an open range from the 12th.
                // With toTime already 0, any start re-sets the placeholder, which changes nothing
                // visible.
                if(fromCalendar.getTimeInMillis() > toTime) {
                    toTime = 0;
                    binding.toDate.setText(getResources().getString(R.string.to_date));
                }
                updateFromDate(fromCalendar);
            }
        }, fromCalendar.get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH), fromCalendar.get(Calendar.DATE));
        datePickerDialog.setTitle("");
        datePickerDialog.show();
    }

    /**
     * Reached only through onClick after a from-date exists, so fromTime is nonzero here.
     */
    private void showToDatePicker()
    {
        if(toCalendar == null)
            toCalendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.AppTheme_AlertDialog, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day)
            {
                // Pins the end to 23:59:59 of the chosen day so trades later that day still
                // satisfy toTime >= time.
                toCalendar.set(year, month, day, 23,59,59);
                // An end on the same instant as the start is accepted. An earlier one only shows a
                // snackbar and leaves toTime and its label as they were.
                if(toCalendar.getTimeInMillis() >= fromTime)
                updateToDate(toCalendar);
                else getHomeActivity().showSnackbar(getResources().getString(R.string.to_date_greater), null ,null);
            }
        }, toCalendar.get(Calendar.YEAR), toCalendar.get(Calendar.MONTH), toCalendar.get(Calendar.DATE));
        datePickerDialog.setTitle("");
        datePickerDialog.show();
    }

    /**
     * Recomputes every summary from scratch. The zeroing below must come first because
     * accumulateTrade only adds, so skipping it would stack each reload onto the previous totals.
     */
    private void reloadTrades()
    {
        pendingBuyerQuantity = 0;
        pendingSellerQuantity = 0;
        pendingNetQuantity = 0;
        pendingBuyerPrice = 0;
        pendingSellerPrice = 0;
        pendingPriceDifference = 0;
        completedBuyerQuantity = 0;
        completedSellerQuantity = 0;
        completedNetQuantity = 0;
        completedBuyerPrice = 0;
        completedSellerPrice = 0;
        completedPriceDifference = 0;
        allBuyerQuantity = 0;
        allSellerQuantity = 0;
        allNetQuantity = 0;
        allBuyerPrice = 0;
        allSellerPrice = 0;
        allPriceDifference = 0;
        brokerCompletedQuantity = 0;
        brokerPendingQuantity = 0;
        brokerTotalQuantity = 0;
        pendingBuyerCount = 0;
        pendingSellerCount = 0;
        pendingTotalCount = 0;
        completedBuyerCount = 0;
        completedSellerCount = 0;
        completedTotalCount = 0;
        allBuyerCount = 0;
        allSellerCount = 0;
        allTotalCount = 0;
        brokerCount = 0;

        if (tradeRepository == null) tradeRepository = new TradeDbHelper(getActivity());
        // Nothing from this call is cached; every reload reads the trades again.
        ArrayList<TradeData> data = tradeRepository.findTrades(null, null);

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                // A trade with no stored time keeps 0. The test below lets it through only when
                // fromTime is 0. Example: fromTime 1000 and toTime 0 keep times of 1000 and above;
                // adding toTime 5000 keeps 1000 to 5000 inclusive.
                long time = 0;
                if (!TextUtils.isEmpty(data.get(i).getTradeTime()))
                    time = Long.parseLong(data.get(i).getTradeTime());
                // keep only trades inside the selected date range
                if ((fromTime == 0) || (fromTime > 0 && toTime == 0 && time > 0 && fromTime <= time) || (fromTime > 0 && toTime > 0 && time > 0 && fromTime <= time && toTime >= time)) {
                    // With no names the trade is accumulated unconditionally in the else branch.
                    if (selectedNames != null && selectedNames.size() > 0) {
                        // A trade is accumulated once if any selected name matches,
                        // case-insensitively, its seller, buyer or broker name.
                        for (int j = 0; j < selectedNames.size(); j++) {
                            if ((!TextUtils.isEmpty(data.get(i).getTradeSellerName()) && data.get(i).getTradeSellerName().equalsIgnoreCase(selectedNames.get(j))) ||
                                    (!TextUtils.isEmpty(data.get(i).getTradeBuyerName()) && data.get(i).getTradeBuyerName().equalsIgnoreCase(selectedNames.get(j))) ||
                                    (!TextUtils.isEmpty(data.get(i).getTradeBrokerName()) && data.get(i).getTradeBrokerName().equalsIgnoreCase(selectedNames.get(j)))) {
                                accumulateTrade(data.get(i));
                                // Without this break a trade whose seller and buyer both match
                                // selected names would be added twice.
                                break;
                            }
                        }
                    } else {
                        accumulateTrade(data.get(i));
                    }
                }
            }
            // The views refresh once after the loop, so an empty list also shows zeros.
            updateTotalViews();
        } else {
            // A null list leaves the accumulator fields at the zeros set above, so the views match
            // the fields.
            resetSummaryViews();
        }
    }
    /**
     * Writes "0" to every figure and moves all six price spinners to position 2. The accumulator
     * fields are not touched, so callers must zero them separately, as reloadTrades does.
     */
    private void resetSummaryViews() {
        binding.pendingBuyerQuantityText.setText("0"); binding.pendingSellerQuantityText.setText("0"); binding.pendingNetQuantityText.setText("0");
        binding.pendingBuyerPriceText.setText("0"); binding.pendingSellerPriceText.setText("0"); binding.pendingPriceDifferenceText.setText("0");
        binding.completedBuyerQuantityText.setText("0"); binding.completedSellerQuantityText.setText("0"); binding.completedNetQuantityText.setText("0");
        binding.completedBuyerPriceText.setText("0"); binding.completedSellerPriceText.setText("0"); binding.completedPriceDifferenceText.setText("0");
        binding.allBuyerQuantityText.setText("0"); binding.allSellerQuantityText.setText("0"); binding.allNetQuantityText.setText("0");
        binding.allBuyerPriceText.setText("0"); binding.allSellerPriceText.setText("0"); binding.allPriceDifferenceText.setText("0");
        binding.brokerCompletedQuantityText.setText("0"); binding.brokerPendingQuantityText.setText("0"); binding.brokerTotalQuantityText.setText("0");
        binding.pendingSellerPriceUnit.setSelection(2); binding.pendingBuyerPriceUnit.setSelection(2); binding.completedSellerPriceUnit.setSelection(2);
        binding.completedBuyerPriceUnit.setSelection(2); binding.allSellerPriceUnit.setSelection(2); binding.allBuyerPriceUnit.setSelection(2);
    }
    /**
     * Must run after all accumulateTrade calls of a pass, since it derives net and difference
     * values from the finished sums and counts.
     */
    private void updateTotalViews()
    {
        // Net is buyers minus sellers, so a negative value means more was sold than bought. Buyer
        // prices of 300 and 500 over 2 trades show 400. The difference is the average buyer price
        // less the average seller price: with one seller at 300 it is 100.
        pendingNetQuantity = pendingBuyerQuantity - pendingSellerQuantity;
        pendingPriceDifference = (pendingBuyerCount != 0 ? pendingBuyerPrice / pendingBuyerCount : 0) - (pendingSellerCount != 0 ? pendingSellerPrice / pendingSellerCount : 0);
        // Quantities go through formatDecimal, and an exact zero is written as the literal "0".
        binding.pendingBuyerQuantityText.setText(pendingBuyerQuantity != 0 ?  NumberFormatter.formatDecimal(pendingBuyerQuantity) : "0");
        binding.pendingSellerQuantityText.setText(pendingSellerQuantity != 0 ? NumberFormatter.formatDecimal(pendingSellerQuantity) : "0");
        binding.pendingNetQuantityText.setText(pendingNetQuantity != 0 ? NumberFormatter.formatDecimal(pendingNetQuantity) : "0");
        // The average is written with Indian grouping straight from the common scale, whatever
        // unit the spinner showed before.
        binding.pendingBuyerPriceText.setText(pendingBuyerCount != 0 ? NumberFormatter.formatIndianGrouped(pendingBuyerPrice/pendingBuyerCount) : "0");
        binding.pendingSellerPriceText.setText(pendingSellerCount != 0 ? NumberFormatter.formatIndianGrouped(pendingSellerPrice/pendingSellerCount) : "0");
        // Gated by the total count, not the buyer or seller counts, so pending trades on one side
        // only still show a difference, e.g. a single buyer at 400 shows 400.
        binding.pendingPriceDifferenceText.setText(pendingTotalCount != 0 ? NumberFormatter.formatIndianGrouped(pendingPriceDifference) : "0");
        // Moves the pending spinners back to position 2 after new figures are written, as
        // resetSummaryViews does.
        binding.pendingSellerPriceUnit.setSelection(2);
        binding.pendingBuyerPriceUnit.setSelection(2);

        completedNetQuantity = completedBuyerQuantity - completedSellerQuantity;
        completedPriceDifference = (completedBuyerCount != 0 ? completedBuyerPrice / completedBuyerCount : 0) - (completedSellerCount != 0 ? completedSellerPrice / completedSellerCount : 0);
        binding.completedBuyerQuantityText.setText(completedBuyerQuantity != 0 ? NumberFormatter.formatDecimal(completedBuyerQuantity) : "0");
        binding.completedSellerQuantityText.setText(completedSellerQuantity != 0 ?NumberFormatter.formatDecimal(completedSellerQuantity) : "0");
        binding.completedNetQuantityText.setText(completedNetQuantity != 0 ? NumberFormatter.formatDecimal(completedNetQuantity) : "0");
        binding.completedBuyerPriceText.setText(completedBuyerCount != 0 ? NumberFormatter.formatIndianGrouped(completedBuyerPrice / completedBuyerCount) : "0");
        binding.completedSellerPriceText.setText(completedSellerCount != 0 ? NumberFormatter.formatIndianGrouped(completedSellerPrice / completedSellerCount) : "0");
        binding.completedPriceDifferenceText.setText(completedTotalCount != 0 ? NumberFormatter.formatIndianGrouped(completedPriceDifference) : "0");
        binding.completedSellerPriceUnit.setSelection(2);
        binding.completedBuyerPriceUnit.setSelection(2);

        allNetQuantity = allBuyerQuantity - allSellerQuantity;
        allPriceDifference = (allBuyerCount != 0 ? allBuyerPrice / allBuyerCount : 0) - (allSellerCount != 0 ? allSellerPrice / allSellerCount : 0);
        binding.allBuyerQuantityText.setText(allBuyerQuantity != 0 ? NumberFormatter.formatDecimal(allBuyerQuantity) : "0");
        binding.allSellerQuantityText.setText(allSellerQuantity != 0 ?NumberFormatter.formatDecimal(allSellerQuantity) : "0");
        binding.allNetQuantityText.setText(allNetQuantity != 0   ?NumberFormatter.formatDecimal(allNetQuantity) : "0");
        binding.allBuyerPriceText.setText(allBuyerCount != 0    ? NumberFormatter.formatIndianGrouped(allBuyerPrice / allBuyerCount) : "0");
        binding.allSellerPriceText.setText(allSellerCount != 0   ?NumberFormatter.formatIndianGrouped(allSellerPrice / allSellerCount) : "0");
        binding.allPriceDifferenceText.setText(allTotalCount != 0    ?NumberFormatter.formatIndianGrouped(allPriceDifference) : "0");
        binding.allSellerPriceUnit.setSelection(2);
        binding.allBuyerPriceUnit.setSelection(2);

        // Trades with other statuses are not part of this total, because accumulateTrade only adds
        // pending or completed broker quantities.
        brokerTotalQuantity = brokerCompletedQuantity + brokerPendingQuantity;
        binding.brokerCompletedQuantityText.setText(brokerCompletedQuantity != 0 ? NumberFormatter.formatDecimal(brokerCompletedQuantity) : "0");
        binding.brokerPendingQuantityText.setText(brokerPendingQuantity != 0   ? NumberFormatter.formatDecimal(brokerPendingQuantity) : "0");
        binding.brokerTotalQuantityText.setText(brokerTotalQuantity != 0    ? NumberFormatter.formatDecimal(brokerTotalQuantity) : "0");
    }

    /**
     * Bale quantities are returned unchanged. Any other quantity is multiplied by 1000 and divided
     * by 170, so "1.7" gives 10.0. Empty or unparsable text gives 0 through the same two catch
     * paths as parseAmountInUnit.
     */
    private double parseQuantityToKg(String qtyText, boolean isBales) {
        if (TextUtils.isEmpty(qtyText)) return 0.0;
        try {
            if (isBales) {
                double bales = Double.parseDouble(qtyText);
                return bales;
            } else {
                double kg = Double.parseDouble(qtyText);
                // scale non-bale quantities into bales
                return (kg * 1000.0) / 170.0;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Throwable ignored) {
        }
        return 0.0;
    }

    /**
     * Sets toTime, the upper bound that reloadTrades tests inclusively, and shows the day as
     * dd/MM/yy.
     */
    private void updateToDate(Calendar calendar)
    {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy");
        String date = df.format(calendar.getTime());
        this.toTime = calendar.getTimeInMillis();
        binding.toDate.setText(date);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Keeps the binding for the fragment's lifetime; every view update goes through it.
        binding = (BindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_summary_trade, container, false);
        // Hands the fragment to the binding so the layout's bindings can reference it.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only a successful result for either of the two request codes rebuilds the summaries;
        // anything else is ignored.
        if(resultCode == Activity.RESULT_OK && (requestCode == 151 || requestCode == 150)) {
            if(tradeRepository == null)
                tradeRepository = new TradeDbHelper(getActivity());
            reloadTrades();
        }
    }

    /**
     * Sorts by UsdItem's own ordering and uses the first item's last trade rate. A null or empty
     * list leaves the rate field and both layouts unchanged.
     */
    @Override
    public void showUsdItems(List<UsdItem> allUsdItems)
    {
        if(allUsdItems != null && allUsdItems.size() > 0) {
            Collections.sort(allUsdItems);
            // The rate text is parsed as a double before formatting, so it must hold a plain
            // number.
            String rate = NumberFormatter.formatDecimal(Double.parseDouble(allUsdItems.get(0).getLastTradeRate()));
            binding.forexRate.setText(rate);
            binding.forexRateLayout.setVisibility(View.VISIBLE);
            binding.retryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The existing comment gives the order: filters and totals load first, using whatever rate the
     * field already holds, and the rate request follows.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // Nothing loads unless getUserVisibleHint() holds; filters load before the rate request.
        if(!getUserVisibleHint())
            return;
        loadFilters();
        presenter.loadUsd(getActivity());
    }

    /**
     * Restores the date range and names from preferences and rebuilds the totals. This replaces
     * any dates picked since the last call.
     */
    public void loadFilters()
    {
        if(fromCalendar == null)
            fromCalendar = Calendar.getInstance();
        fromTime = PreferenceUtils.getTradeFromDate(getActivity());
        // A stored 0 still moves the calendar to that instant, so the next picker opens there. The
        // label is left as it was because the update calls below are skipped.
        fromCalendar.setTimeInMillis(fromTime);
        if(fromTime != 0)
            updateFromDate(fromCalendar);

        if(toCalendar == null)
            toCalendar = Calendar.getInstance();
        toTime = PreferenceUtils.getTradeToDate(getActivity());
        toCalendar.setTimeInMillis(toTime);
        if(toTime != 0)
            updateToDate(toCalendar);

        // Counter-party names are stored comma-separated. An empty preference clears the names.
        if(!TextUtils.isEmpty(PreferenceUtils.getTradeCounterParty(getActivity())))
            selectedNames = new ArrayList<>(Arrays.asList(PreferenceUtils.getTradeCounterParty(getActivity()).split(",")));
        else selectedNames = null;
        reloadTrades();
    }

    /**
     * Retry path after hideLoading2: it only requests the rate again and does not recompute
     * totals.
     */
    public void onRefresh(View view) {
        presenter.loadUsd(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        presenter = new UsdPresenter();
        presenter.setView(this);

        // Every rate the user types must pass this filter before parseAmountInUnit or
        // formatAmountInUnit can read it.
        binding.forexRate.setFilters(new InputFilter[]{new DecimalDigitsFilter(2, 2)});

        // One adapter instance feeds all six price spinners, so they offer the same unit list in
        // the same order, and position 2 means the same unit in each.
        ArrayAdapter<CharSequence> units = ArrayAdapter.createFromResource(getActivity(), R.array.arrCurrency3, R.layout.list_item_spinner_small);
        units.setDropDownViewResource(R.layout.list_item_spinner);

        binding.pendingSellerPriceUnit.setAdapter(units);
        binding.pendingBuyerPriceUnit.setAdapter(units);
        binding.completedSellerPriceUnit.setAdapter(units);
        binding.completedBuyerPriceUnit.setAdapter(units);
        binding.allSellerPriceUnit.setAdapter(units);
        binding.allBuyerPriceUnit.setAdapter(units);

        // Each listener below re-expresses its group's average in the picked unit. When its count
        // is 0 it writes nothing, so the view keeps "0".
        binding.pendingSellerPriceUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (pendingSellerCount != 0)
                    binding.pendingSellerPriceText.setText(formatAmountInUnit(binding.pendingSellerPriceUnit.getSelectedItem().toString().trim(), pendingSellerPrice / pendingSellerCount));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        binding.pendingBuyerPriceUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (pendingBuyerCount != 0)
                    binding.pendingBuyerPriceText.setText(formatAmountInUnit(binding.pendingBuyerPriceUnit.getSelectedItem().toString().trim(), pendingBuyerPrice / pendingBuyerCount));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        binding.completedSellerPriceUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (completedSellerCount != 0)
                    binding.completedSellerPriceText.setText(formatAmountInUnit(binding.completedSellerPriceUnit.getSelectedItem().toString().trim(), completedSellerPrice / completedSellerCount));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        binding.completedBuyerPriceUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (completedBuyerCount != 0)
                    binding.completedBuyerPriceText.setText(formatAmountInUnit(binding.completedBuyerPriceUnit.getSelectedItem().toString().trim(), completedBuyerPrice / completedBuyerCount));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        binding.allBuyerPriceUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (allBuyerCount != 0)
                    binding.allBuyerPriceText.setText(formatAmountInUnit(binding.allBuyerPriceUnit.getSelectedItem().toString().trim(), allBuyerPrice / allBuyerCount));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        binding.allSellerPriceUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (allSellerCount != 0)
                    binding.allSellerPriceText.setText(formatAmountInUnit(binding.allSellerPriceUnit.getSelectedItem().toString().trim(), allSellerPrice / allSellerCount));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        // The existing comment gives the condition; the onResume call then repeats the whole
        // reload and the rate request.
        super.setUserVisibleHint(isVisibleToUser);

        // Loads only when the fragment becomes visible and isResumed() holds.
        if(isVisibleToUser && isResumed())
            onResume();
    }

    /**
     * Swaps the rate display for the retry layout. showUsdItems swaps them back when a rate
     * arrives.
     */
    @Override
    public void hideLoading2() {
        binding.forexRateLayout.setVisibility(View.GONE);
        binding.retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null when the host is not a HomeActivity.
     */
    public HomeActivity getHomeActivity()
    {
        if(getActivity() instanceof HomeActivity)
            return (HomeActivity)getActivity();
        return null;
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.submit:

                // Submitting with an empty rate stops here with a snackbar and focus on the field;
                // nothing is recomputed.
                if (TextUtils.isEmpty(binding.forexRate.getText().toString().trim())) {
                    getHomeActivity().showSnackbar(getResources().getString(R.string.error_forex_rate_empty), null, null);
                    binding.forexRate.requestFocus();
                    return;
                }

                // The reload picks up the current rate because accumulateTrade reads the forexRate
                // field for each USD-priced trade.
                resetSummaryViews();
                // Reload data using up-to-date rate and filters
                reloadTrades();
                break;

            case R.id.reset:
                // Reset restores the rate and clears both dates in the fields only. The name
                // filter and the stored preferences are left as they are, so the next loadFilters
                // brings the stored dates back.
                binding.forexRate.setText("70.00");
                fromTime = 0;
                toTime = 0;
                binding.fromDate.setText(getResources().getString(R.string.from_date));
                binding.toDate.setText(getResources().getString(R.string.to_date));
                reloadTrades();
                break;

            case R.id.fromDate:
                showFromDatePicker();
                break;

            case R.id.toDate:
                // An end date needs a start first, which is why the to-date picker can assume
                // fromTime is set.
                if(fromTime == 0) {
                    getHomeActivity().showSnackbar(getResources().getString(R.string.from_date_first), null, null);
                    return;
                }
                showToDatePicker();
                break;
        }
    }
}
