/*
 * Parses a quantity string and rescales it by a fixed factor: left unchanged, divided by 170, or
 * multiplied by constants that equal 100/170 and 1000/170 to double precision. Text that fails to
 * parse prints a stack trace and counts as 0.
 */
package com.beldalia.commodity.utils;

public class BasicConverter {

    /**
     * Each return sits in a finally block, so any exception from parsing is discarded, including
     * the NullPointerException that parseDouble throws for null; the method then returns the value
     * derived from 0.
     */
    public static double fromBales(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            return parsedValue;
        }
    }

    public static double fromKg(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            // '340' gives 2.0, and 'abc' gives 0 / 170 = 0.0.
            return parsedValue / 170;
        }
    }

    public static double fromQuintal(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            return parsedValue * 0.5882352941176471;
        }
    }

    public static double fromMetricTon(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            return parsedValue * 5.882352941176471;
        }
    }

}
