package com.beldalia.commodity.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the dates of the market feeds and formats them for the cards. The feeds give an expiry
 * as "30 Apr 2021" (MCX also as "30APR2021") and a trade time as "27 Apr 2021 15:29:59". Times
 * are shown as "HH:mm MM/dd/yyyy", the order MarketItem.getFormattedDate turns around, and an
 * expiry as "30 Apr 2021". Text in no known format is shown as it is and counts as no date (0).
 */
public class DateUtils {
    private static final String[] INPUT_FORMATS = {"dd MMM yyyy HH:mm:ss", "dd MMM yyyy", "ddMMMyyyy"};

    private static Date parse(String text) {
        for (String format : INPUT_FORMATS) {
            ParsePosition position = new ParsePosition(0);
            Date date = new SimpleDateFormat(format, Locale.ENGLISH).parse(text.trim(), position);
            if (date != null && position.getIndex() == text.trim().length()) return date;
        }
        return null;
    }

    private static String format(String text, String format) {
        Date date = parse(text);
        return date != null ? new SimpleDateFormat(format, Locale.ENGLISH).format(date) : text;
    }

    public static long parseToMillis(String text) {
        Date date = parse(text);
        return date != null ? date.getTime() : 0L;
    }

    public static Long toMilliSeconds(String text) {
        return parseToMillis(text);
    }

    public static long expiryMilliSeconds(String expiry) {
        return parseToMillis(expiry);
    }

    /**
     * The month of the expiry, 1 for January; 0 when it cannot be read.
     */
    public static int expiryMonth(String expiry) {
        Date date = parse(expiry);
        if (date == null) return 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static String formatExpiry(String expiry) {
        return format(expiry, "dd MMM yyyy");
    }

    public static String formatLastTime(String time) {
        return format(time, "HH:mm MM/dd/yyyy");
    }

    public static String formatTradeTime(String time) {
        return formatLastTime(time);
    }

    public static String formatDateTime(String time) {
        return formatLastTime(time);
    }

    public static String formatTradeDate(String time) {
        return formatLastTime(time);
    }
}
