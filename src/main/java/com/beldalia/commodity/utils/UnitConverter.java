/*
 * Static arithmetic on numbers typed as strings. Single-argument methods parse a value and then
 * multiply or divide it by a fixed constant. Two-argument methods combine a value with a rate and
 * then apply a constant. In every method, malformed text prints a stack trace and the result is 0.
 * Methods that return inside finally also give 0 for null, while the others let parseDouble's
 * NullPointerException escape. A divisor that parses to 0 raises no exception and yields Infinity
 * or NaN, as double arithmetic does.
 */
package com.beldalia.commodity.utils;

public class UnitConverter {

    /**
     * '12.5' gives 12.5 and 'abc' gives 0. The return in finally discards any exception, so null
     * also gives 0.
     */
    public static double parseOrZero(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            return parsedValue;
        }
    }

    /**
     * '2' gives 340.0.
     */
    public static double scaleUpBy170(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            return parsedValue * 170;
        }
    }

    /**
     * This method returns after the try rather than inside finally, so null input throws
     * NullPointerException; '340' gives 2.0.
     */
    public static double scaleDownBy170(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return parsedValue / 170;
    }

    /**
     * Dividing by this constant is close to multiplying by 1.7: '10' gives about 17.0, subject to
     * double rounding.
     */
    public static double scaleDownBy0Point588(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            return parsedValue / 0.5882352941176471;
        }
    }

    /**
     * '17' gives 10.0 up to rounding; null throws, because there is no finally.
     */
    public static double scaleDownBy1Point7(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return parsedValue / 1.7;
    }

    /**
     * '10' gives 20.9188; null throws.
     */
    public static double scaleUpBy2Point09(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return parsedValue * 2.09188;
    }

    /**
     * The inverse of scaleUpBy2Point09: '20.9188' gives about 10; null gives 0 through the return
     * in finally.
     */
    public static double scaleDownBy2Point09(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            return parsedValue / 2.09188;
        }
    }

    /**
     * '100' gives about 21.96; null throws.
     */
    public static double scaleUpBy0Point2196(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return parsedValue * 0.21955882352941178;
    }

    /**
     * The inverse of scaleUpBy0Point2196; null gives 0.
     */
    public static double scaleDownBy0Point2196(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            return parsedValue / 0.21955882352941178;
        }
    }

    /**
     * Equals multiplying by 10 and dividing by 1.7, up to rounding: '1.7' gives about 10.0; null
     * throws.
     */
    public static double scaleUpBy5Point88(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return parsedValue * 5.882352941176471;
    }

    /**
     * The inverse of scaleUpBy5Point88: '10' gives 1.7 up to rounding; null gives 0.
     */
    public static double scaleDownBy5Point88(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            return parsedValue / 5.882352941176471;
        }
    }

    /**
     * '100' gives 128.07; null throws.
     */
    public static double scaleUpBy1Point28(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return parsedValue * 1.2807;
    }

    /**
     * The inverse of scaleUpBy1Point28; null gives 0.
     */
    public static double scaleDownBy1Point28(String value) {
        double parsedValue = 0;
        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            return parsedValue / 1.2807;
        }
    }

    /**
     * The rate is parsed first, so if it fails the value is never parsed and the result stays 0.
     * Value '3' and rate '4' give 12.0; a null argument throws.
     */
    public static double multiplyParsed(String value, String rate) {
        double parsedValue;
        double parsedRate;
        double result = 0;
        try {
            parsedValue = Double.parseDouble(rate);
            parsedRate = Double.parseDouble(value);
            result = parsedValue * parsedRate;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Divides the rate by the value, not the value by the rate: value '4' and rate '10' give 2.5.
     * A value of '0' gives Infinity, or NaN when the rate is also 0, without any exception.
     */
    public static double divideParsed(String value, String rate) {
        double parsedValue;
        double parsedRate;
        double result = 0;
        try {
            parsedValue = Double.parseDouble(rate);
            parsedRate = Double.parseDouble(value);
            result = parsedValue / parsedRate;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Computes rate × value / 2.09188: value '2' and rate '2.09188' give 2.0.
     */
    public static double multiplyThenDivideBy2Point09(String value, String rate) {
        double parsedValue;
        double parsedRate;
        double result = 0;
        try {
            parsedValue = Double.parseDouble(rate);
            parsedRate = Double.parseDouble(value);
            result = parsedValue * parsedRate / 2.09188;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Computes (rate / value) × 2.09188: value '2' and rate '4' give 4.18376.
     */
    public static double divideThenMultiplyBy2Point09(String value, String rate) {
        double parsedValue;
        double parsedRate;
        double result = 0;
        try {
            parsedValue = Double.parseDouble(rate);
            parsedRate = Double.parseDouble(value);
            result = (parsedValue / parsedRate) * 2.09188;
        } catch (NumberFormatException e) {
             e.printStackTrace();
        }
        return result;
    }

    /**
     * Computes rate × value / 0.21955882352941178: value '1' and rate '0.21955882352941178' give
     * 1.0.
     */
    public static double multiplyThenDivideBy0Point2196(String value, String rate) {
        double parsedValue;
        double parsedRate;
        double result = 0;
        try {
            parsedValue = Double.parseDouble(rate);
            parsedRate = Double.parseDouble(value);
            result = parsedValue * parsedRate / 0.21955882352941178;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Computes (rate / value) × 0.21955882352941178; a value of '0' gives Infinity or NaN.
     */
    public static double divideThenMultiplyBy0Point2196(String value, String rate) {
        double parsedValue;
        double parsedRate;
        double result = 0;
        try {
            parsedValue = Double.parseDouble(rate);
            parsedRate = Double.parseDouble(value);
            result = (parsedValue / parsedRate) * 0.21955882352941178;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Computes rate × value × 1.7: value '2' and rate '5' give 17.0.
     */
    public static double multiplyBy1Point7(String value, String rate) {
        double parsedValue;
        double parsedRate;
        double result = 0;
        try {
            parsedValue = Double.parseDouble(rate);
            parsedRate = Double.parseDouble(value);
            result = parsedValue * parsedRate  * 1.7;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Computes (rate / value) / 1.7: value '2' and rate '17' give 5.0 up to rounding.
     */
    public static double divideThenDivideBy1Point7(String value, String rate) {
        double parsedValue;
        double parsedRate;
        double result = 0;
        try {
            parsedValue = Double.parseDouble(rate);
            parsedRate = Double.parseDouble(value);
            result = (parsedValue / parsedRate) / 1.7;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Computes rate × value / 1.2807: value '1' and rate '1.2807' give 1.0.
     */
    public static double multiplyThenDivideBy1Point28(String value, String rate) {
        double parsedValue;
        double parsedRate;
        double result = 0;
        try {
            parsedValue = Double.parseDouble(rate);
            parsedRate = Double.parseDouble(value);
            result = parsedValue * parsedRate /  1.2807;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Computes (rate / value) × 1.2807: value '1' and rate '100' give 128.07.
     */
    public static double divideThenMultiplyBy1Point28(String value, String rate) {
        double parsedValue;
        double parsedRate;
        double result = 0;
        try {
            parsedValue = Double.parseDouble(rate);
            parsedRate = Double.parseDouble(value);
            result = (parsedValue / parsedRate) * 1.2807;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Computes rate × value × 170: value '2' and rate '3' give 1020.0.
     */
    public static double multiplyBy170(String value, String rate) {
        double parsedValue;
        double parsedRate;
        double result = 0;
        try {
            parsedValue = Double.parseDouble(rate);
            parsedRate = Double.parseDouble(value);
            result = parsedValue * parsedRate * 170;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Computes (rate / value) / 170: value '2' and rate '680' give 2.0.
     */
    public static double divideThenDivideBy170(String value, String rate) {
        double parsedValue;
        double parsedRate;
        double result = 0;
        try {
            parsedValue = Double.parseDouble(rate);
            parsedRate = Double.parseDouble(value);
            result = (parsedValue / parsedRate) / 170;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Computes rate × value / 5.882352941176471, which equals rate × value × 0.17 up to rounding:
     * value '10' and rate '10' give 17.0.
     */
    public static double multiplyThenDivideBy5Point88(String value, String rate) {
        double parsedValue;
        double parsedRate;
        double result = 0;
        try {
            parsedValue = Double.parseDouble(rate);
            parsedRate = Double.parseDouble(value);
            result = parsedValue * parsedRate / 5.882352941176471;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Computes (rate / value) × 5.882352941176471: value '1' and rate '1.7' give 10.0 up to
     * rounding.
     */
    public static double divideThenMultiplyBy5Point88(String value, String rate) {
        double parsedValue;
        double parsedRate;
        double result = 0;
        try {
            parsedValue = Double.parseDouble(rate);
            parsedRate = Double.parseDouble(value);
            result = (parsedValue / parsedRate) * 5.882352941176471;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Computes rate × value / 0.26681935849: value '1' and rate '0.26681935849' give 1.0.
     */
    public static double multiplyThenDivideBy0Point2668(String value, String rate) {
        double parsedValue;
        double parsedRate;
        double result = 0;
        try {
            parsedValue = Double.parseDouble(rate);
            parsedRate = Double.parseDouble(value);
            result = parsedValue * parsedRate / 0.26681935849;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Computes (rate / value) × 0.26681935849; as in the methods above, a failed parse of either
     * argument leaves 0.
     */
    public static double divideThenMultiplyBy0Point2668(String value, String rate) {
        double parsedValue;
        double parsedRate;
        double result = 0;
        try {
            parsedValue = Double.parseDouble(rate);
            parsedRate = Double.parseDouble(value);
            result = (parsedValue / parsedRate) * 0.26681935849;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

}
