/*
 * Checks the static unit, number, text, input and date helpers with fixed inputs, one test per
 * helper group, under Robolectric so resources and Android text classes are available. Expected
 * values are written as the arithmetic they stand for, such as 2 × 5 × 170 for a rate times a
 * forex rate on a bale.
 */
package com.beldalia.commodity.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.SpannableStringBuilder;

import org.robolectric.RuntimeEnvironment;

import com.beldalia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    @Test
    public void priceConversionsBetweenUnitsAndForex() {
        // price per bale from a rate in another unit and the USD:INR rate
        assertEquals(2.0 * 5 * 170, UnitConverter.multiplyBy170("2", "5"), 1e-9);
        // 680 / 2 / 170 = 2.
        assertEquals(680.0 / 2 / 170, UnitConverter.divideThenDivideBy170("2", "680"), 1e-9);
        // Multiplying and dividing by the same 2.09188 leaves 2.
        assertEquals(2.0 * 2.09188 / 2.09188, UnitConverter.multiplyThenDivideBy2Point09("2", "2.09188"), 1e-9);
        assertEquals(17.0, UnitConverter.multiplyBy1Point7("2", "5"), 1e-9);
        assertEquals(70.0 / 2 * 0.26681935849, UnitConverter.divideThenMultiplyBy0Point2668("2", "70"), 1e-9);
        // An unparsable argument gives 0 rather than an exception, as does "abc" below.
        assertEquals(0.0, UnitConverter.multiplyParsed("x", "5"), 0);
        // single rates to per-bale rates
        assertEquals(340.0, UnitConverter.scaleUpBy170("2"), 1e-9);
        assertEquals(0.0, UnitConverter.scaleUpBy170("abc"), 0);
        assertEquals(17.0, UnitConverter.scaleDownBy0Point588("10"), 1e-9);
        // quantities to bales
        assertEquals(2.0, BasicConverter.fromKg("340"), 1e-9);
        assertEquals(1.0, BasicConverter.fromQuintal("1.7"), 1e-9);
        assertEquals(1.0, BasicConverter.fromMetricTon("0.17"), 1e-9);
        assertEquals(0.0, BasicConverter.fromBales(null), 0);
    }

    @Test
    public void numbersAreFormattedForTheCards() {
        // Grouping and decimal separators follow the default locale, so it is fixed to US first;
        // the setting stays for the rest of the JVM.
        Locale.setDefault(Locale.US);
        // 1234567.891 keeps two decimals, and 3.10 drops its trailing zero.
        assertEquals("1,234,567.89", NumberFormatter.formatGrouped(1234567.891));
        assertEquals("3.1", NumberFormatter.formatDecimal(3.10));
    }

    @Test
    public void unitTextMapsToTheServerCode() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("inrCandy", UnitTextMapper.toPlainUnit(context, context.getString(R.string.inr_candy)));
        // An upper-cased unit text still maps, and text matching no unit maps to an empty string.
        assertEquals("uscLB", UnitTextMapper.toPlainUnit(context, context.getString(R.string.usc_lb).toUpperCase()));
        assertEquals("", UnitTextMapper.toPlainUnit(context, "per tonne"));
        // toSeconds drops the last three digits, 1699999 to 1699, and returns null for an empty
        // string.
        assertEquals("1699", UnitTextMapper.toSeconds("1699999"));
        assertNull(UnitTextMapper.toSeconds(""));
    }

    @Test
    public void inputRules() {
        // Ten digits pass and a leading + fails; a password needs letters and digits, ab1 fails on
        // length, and empty or null credentials fail.
        assertTrue(InputValidator.isValidPhone("5551234567"));
        assertFalse(InputValidator.isValidPhone("+15551234567"));
        assertTrue(InputValidator.isValidPassword("abc123"));
        assertFalse(InputValidator.isValidPassword("abcdef"));
        assertFalse(InputValidator.isValidPassword("ab1"));
        assertFalse(InputValidator.isValidCredential(""));
        assertFalse(InputValidator.isValidCredential(null));
    }

    @Test
    public void decimalFilterKeepsTheDigitLimits() {
        // Up to 5 integer and 2 decimal digits; by Android's InputFilter contract a null result
        // keeps the typed text and an empty one drops it.
        DecimalDigitsFilter filter = new DecimalDigitsFilter(5, 2);
        SpannableStringBuilder dest = new SpannableStringBuilder("12.3");
        // 12.3 plus 4 is 12.34, two decimals, kept; plus 45 would make three decimals, dropped.
        assertNull(filter.filter("4", 0, 1, dest, 4, 4));
        assertEquals("", filter.filter("45", 0, 2, dest, 4, 4).toString());
        // A sixth integer digit is dropped, while a minus sign typed in front is kept.
        assertEquals("", filter.filter("9", 0, 1, new SpannableStringBuilder("12345"), 5, 5).toString());
        assertNull(filter.filter("-", 0, 1, new SpannableStringBuilder("12"), 0, 0));
    }

    @Test
    public void feedDatesAreReadAndShown() {
        // A feed timestamp shows as hour:minute then month/day/year, and a compact expiry gains
        // spaces and title case.
        assertEquals("15:29 04/27/2021", DateUtils.formatLastTime("27 Apr 2021 15:29:59"));
        assertEquals("30 Apr 2021", DateUtils.formatExpiry("30APR2021"));
        // expiryMonth counts months from 1, so April is 4; unparsable text gives 0 from
        // parseToMillis and comes back unchanged from formatExpiry.
        assertEquals(4, DateUtils.expiryMonth("30 Apr 2021"));
        assertTrue(DateUtils.parseToMillis("30 Apr 2021") < DateUtils.parseToMillis("31 May 2021"));
        assertEquals(0L, DateUtils.parseToMillis("soon"));
        assertEquals("soon", DateUtils.formatExpiry("soon"));
    }
}
