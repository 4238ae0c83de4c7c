/*
 * Price quote read by Gson: a numeric value plus a swing kept as text, which getChange converts.
 */
package com.beldalia.commodity.response;

import android.util.Log;

import com.beldalia.commodity.CommodityApp;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceChange {
    @Expose
    @SerializedName("value")
    private Double value;
    @Expose
    @SerializedName("swing")
    private String swing;

    public Double getValue() {
        return value;
    }

    /**
     * "Unch" in any case gives 0.0, and "-1.25" gives -1.25. When CommodityApp.isNullOrEmpty
     * accepts swing, it logs and returns 0.0; other non-numeric text throws NumberFormatException.
     */
    public Double getChange() {
        if (!CommodityApp.isNullOrEmpty(swing)) {
            if (swing.equalsIgnoreCase("Unch")) {
                return 0.0;
            }
            return Double.parseDouble(swing);
        } else {
            Log.e("Error", "CotlookAindexItem swing: " + swing + " not expected value");
            return 0.0;
        }
    }
}
