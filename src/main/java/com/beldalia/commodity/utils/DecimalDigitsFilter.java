/*
 * An Android InputFilter that keeps an editable number within set counts of integer and fraction
 * digits. For each edit it rebuilds the text as it would read afterwards and checks the whole
 * result against one regex built in the constructor. The edit is kept only if that result matches.
 */
package com.beldalia.commodity.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class DecimalDigitsFilter implements InputFilter {

    private Pattern pattern;
    private int maxIntegerDigits;
    private int maxDecimalDigits;

    public DecimalDigitsFilter(Integer maxIntegerDigits, Integer maxDecimalDigits) {
        // A null limit, for either the integer or the fraction digits, is replaced by 100.
        this.maxIntegerDigits = maxIntegerDigits == null ? 100 : maxIntegerDigits;
        this.maxDecimalDigits = maxDecimalDigits == null ? 100 : maxDecimalDigits;
        // Optional minus sign, limited integer digits and an optional limited fraction
        this.pattern = Pattern.compile("-?[0-9]{0," + this.maxIntegerDigits + "}+((\\.[0-9]{0," + this.maxDecimalDigits + "})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dStart, int dEnd) {
        // The text as it would read after the edit: the part of dest before the replaced range,
        // then the inserted slice of source, then the rest of dest.
        String output = source.subSequence(start, end).toString();
        String firstHalf = dest.subSequence(0, dStart).toString();
        String secondHalf = dest.subSequence(dEnd, dest.length()).toString();
        String concatenated = firstHalf + output + secondHalf;

        // With limits of 2 and 2, the strings '12.3', '-', '.5', '.' and '' all match, while '123'
        // and '1.234' do not. The empty string matches through the empty alternative.
        if (pattern.matcher(concatenated).matches()) {
            return null; // Accept this as input
        } else if (!TextUtils.isEmpty(source)) {
            return ""; // Reject this as input
        } else {
            // An empty source means the edit is a deletion. Returning the removed text puts it
            // back, which undoes a deletion that would leave an invalid number, for example
            // removing the '.' from '12.34' when only 2 integer digits are allowed.
            return dest.subSequence(dStart, dEnd);
        }
    }

}
