/*
 * Maps localized display labels back to fixed plain codes by comparing them, ignoring case, with
 * string resources read from the given Context on each call. Unit labels become codes such as
 * inrBale or uscLB, and person-type labels become buyer, seller or broker. It also turns a
 * millisecond count held as text into whole seconds.
 */
package com.beldalia.commodity.utils;

import android.content.Context;
import android.util.Log;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;

public class UnitTextMapper {

    public static String toPlainUnit(Context context, String unicodeText) {
        // All six labels are read before any comparison, and a null unicodeText throws at the
        // first equalsIgnoreCase. The checks run in order, so if two resources had the same text,
        // the earlier code would win.
        String inrBaleText = context.getResources().getString(R.string.inr_bale_only);
        String inrCandyText = context.getResources().getString(R.string.inr_candy);
        String inrMaundText = context.getResources().getString(R.string.inr_maund);
        String inrKgText = context.getResources().getString(R.string.inr_kg);
        String usdText = context.getResources().getString(R.string.usd_kg);
        String uscText = context.getResources().getString(R.string.usc_lb);

        if (unicodeText.equalsIgnoreCase(inrBaleText))
            return "inrBale";
        else if (unicodeText.equalsIgnoreCase(inrCandyText))
            return "inrCandy";
        else if (unicodeText.equalsIgnoreCase(inrMaundText))
            return "inrMaund";
        else if (unicodeText.equalsIgnoreCase(inrKgText))
            return "inrKG";
        else if (unicodeText.equalsIgnoreCase(usdText))
            return "usdKG";
        else if (unicodeText.equalsIgnoreCase(uscText))
            return "uscLB";

        // No label matched, so the input is logged at error level and an empty string, not null,
        // is returned.
        Log.e("ERROR", "Failure to convert unicode to plain text. Unicode input: " + unicodeText);

        return "";
    }

    /**
     * Turns the localized buyer, seller or broker label back into the plain code the server keeps.
     * Any other text is returned as it is; null input throws.
     */
    public static String toPlainPersonType(Context context, String label) {
        if (label.equalsIgnoreCase(context.getResources().getString(R.string.buyer)))
            return "buyer";
        else if (label.equalsIgnoreCase(context.getResources().getString(R.string.seller)))
            return "seller";
        else if (label.equalsIgnoreCase(context.getResources().getString(R.string.broker)))
            return "broker";
        return label;
    }

    /**
     * Input that CommodityApp.isNullOrEmpty accepts gives null. Any other text must parse as a
     * long, or NumberFormatException is thrown. The division truncates toward zero, so '1999'
     * gives '1'.
     */
    public static String toSeconds(String timeInMillis) {
        return CommodityApp.isNullOrEmpty(timeInMillis)
                ? null : String.valueOf(
                        Long.parseLong(timeInMillis) / 1000L);
    }

}
