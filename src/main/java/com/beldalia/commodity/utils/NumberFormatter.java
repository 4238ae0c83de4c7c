/*
 * Turns doubles into display strings with java.text.DecimalFormat: thousands grouping, Indian
 * grouping (the last three digits, then pairs) or plain text with at most two fraction digits.
 * Symbols come from the default locale, and rounding is DecimalFormat's half-even. It also hides
 * an Activity's soft keyboard.
 */
package com.beldalia.commodity.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.text.DecimalFormat;

public class NumberFormatter {

    public static String formatGrouped(double original) {
        // The grouping size comes from the last group, so separators fall every three digits;
        // 1234567.891 gives 1,234,567.89 when the locale uses commas.
        return new DecimalFormat("###,###,###,###.##").format(original);
    }

    public static String formatIndianGrouped(double original) {
        // The '#' pattern rounds to a whole number with no grouping, and any leading non-digit
        // such as '-' is set aside. For 12345678 the loop builds 678, then 45,678, then 23,45,678,
        // then 1,23,45,678. Numbers of three digits or fewer come back as plain text.
        DecimalFormat format = new DecimalFormat("#");
        String plain = format.format(original);
        char separator = format.getDecimalFormatSymbols().getGroupingSeparator();
        int start = 0;
        while (start < plain.length() && !Character.isDigit(plain.charAt(start))) {
            start++;
        }
        String digits = plain.substring(start);
        if (digits.length() <= 3) {
            return plain;
        }
        int end = digits.length() - 3;
        StringBuilder grouped = new StringBuilder(digits.substring(end));
        while (end > 0) {
            int from = Math.max(0, end - 2);
            grouped.insert(0, separator).insert(0, digits.substring(from, end));
            end = from;
        }
        return plain.substring(0, start) + grouped;
    }

    public static String formatOptionalDecimals(double original) {
        // Both this pattern and the one below drop trailing zeros and use no grouping: 3.10 gives
        // 3.1, and 1234.567 gives 1234.57.
        return new DecimalFormat("##.##").format(original);
    }

    public static String formatDecimal(double original) {
        return new DecimalFormat("#.##").format(original);
    }

    // Method to close the keyboard if visible
    public static void hideKeyboard(Activity activity) {
        try {
            if (activity != null && activity.getWindow() != null) {
                // View that currently has focus, if any
                View view = activity.getWindow().getCurrentFocus();
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // When a view has focus, its window token is used to close the keyboard; with no
                // focused view, the window's soft input mode is set to hidden instead. Any
                // exception is printed and swallowed.
                if (view != null) {
                    assert inputManager != null;
                    inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                } else {
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
