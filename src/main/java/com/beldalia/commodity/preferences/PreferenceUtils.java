/*
 * Stores user profile, session, trade-filter and calculator form values in one private
 * SharedPreferences file, reached only through static getters and setters that all go through
 * getPreferences. The preferences object is opened lazily with the first Context passed in and
 * cached in a static field, so later calls share it whatever Context they pass. Each setter and
 * save method opens an editor and calls apply, which updates the in-memory values at once and
 * writes to disk in the background. The save methods write a whole calculator form in one edit,
 * and matching get methods read each field back with its own default.
 */
package com.beldalia.commodity.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceUtils {

    /**
     * The cached instance shared by every method; it stays null until the first getPreferences
     * call.
     */
    private static SharedPreferences sPreferences;

    /**
     * Defaults to false, so a user who never chose is treated as not opted in.
     */
    public static boolean isOptedInForSync(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getBoolean("User_Opted_In_For_Sync", false);
    }

    /**
     * Returns an empty string rather than null when nothing is stored, as the other profile
     * getters below do.
     */
    public static String getUserId(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getString("User_Id", "");
    }

    public static String getUserPhone(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getString("User_Phone", "");
    }

    public static String getUserName(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getString("User_Name", "");
    }

    public static String getUserEmail(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getString("User_Email", "");
    }

    public static String getCompanyName(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getString("User_Company_Name", "");
    }

    /**
     * Defaults to "all" when setTradeType has never been called.
     */
    public static String getTradeType(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("User_trade_type", "all");
    }

    /**
     * Zero means no start date is stored; otherwise this is the millisecond value setTradeFromDate
     * wrote.
     */
    public static long getTradeFromDate(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getLong("User_trade_from_date", 0);
    }

    public static long getTradeToDate(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getLong("User_trade_to_date", 0);
    }

    /**
     * Unlike most string getters here, this one defaults to null, so callers must handle a missing
     * counter party.
     */
    public static String getTradeCounterParty(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("User_trade_counter_party", null);
    }

    /**
     * Defaults to true, so the first-time state holds until setShareFirstTime(false) is called.
     */
    public static boolean isShareFirstTime(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getBoolean("User_share_first_time", true);
    }

    public static boolean isBranchEnabled(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getBoolean("is_branch_enabled", false);
    }

    /**
     * Reads the registration id before clearing, so it survives the wipe while every other key,
     * including login status and the saved calculator forms, is removed. If no id was stored, the
     * empty default is written back, so afterwards the key exists with the value "".
     */
    public static void clearUserData(Context context) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        String registrationId = getRegistrationId(context);
        editor.clear();
        editor.apply();
        // Runs after apply, so the rewrite lands on the already cleared in-memory map and the id
        // is kept.
        setRegistrationId(context, registrationId);
    }

    /**
     * Only the first caller's Context opens the file; once sPreferences is set, later Contexts are
     * ignored. The file name is the same string as the company-name key, but file names and keys
     * are separate, so the two don't clash.
     */
    public static SharedPreferences getPreferences(Context context) {
        if (sPreferences == null)
            sPreferences = context.getSharedPreferences("User_Company_Name", Context.MODE_PRIVATE);

        return sPreferences;
    }

    public static void setTradeFromDate(Context context, long timeInMillis) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putLong("User_trade_from_date", timeInMillis);
        editor.apply();
    }

    /**
     * Writes "User_Username", a different key from the "User_Name" used by setUserName and
     * getUserName; getUsername reads this key back.
     */
    public static void setUsername(Context context, String username) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("User_Username", username);
        editor.apply();
    }

    /**
     * Writes all five invoice values in one editor, so they are applied together; the units are
     * stored as ints and the other values as strings.
     */
    public static void saveInvoiceFragment(Context context, String quantity,
                                           int quantity_unit,
                                           String rate,
                                           int rate_unit, String tax) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("invoice_fragment_quantity", quantity);
        editor.putInt("invoice_fragment_quantity_unit", quantity_unit);
        editor.putString("invoice_fragment_rate", rate);
        editor.putInt("invoice_fragment_rate_unit", rate_unit);
        editor.putString("invoice_fragment_tax", tax);
        editor.apply();
    }

    /**
     * Saves the unit form in one apply; each value has a matching getUnit getter that reads it
     * back with an empty or zero default.
     */
    public static void saveUnitFragment(Context context, String calculatedResult,
                                        String purchasePrice,
                                        int priceUnit,
                                        String costing,
                                        int costingUnit, String forexRate) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("unit_fragment_calculated_result", calculatedResult);
        // This key's spelling must match the one in getUnitPurchasePrice exactly, or a saved price
        // reads back as empty.
        editor.putString("unit_fragment_purhcase_price", purchasePrice);
        editor.putInt("unit_fragment_price_unit", priceUnit);
        editor.putString("unit_fragment_costing", costing);
        editor.putInt("unit_fragment_costing_unit", costingUnit);
        editor.putString("unit_fragment_forex_rate", forexRate);
        editor.apply();
    }

    /**
     * Saves ten lint form values in one apply; the forex rate comes back through getLintUsdRate
     * and the lint value through getLintRate.
     */
    public static void saveLintFragment(Context context, String outTurn,
                                        String forexRate,
                                        String expenses,
                                        int expensesUnit,
                                        String kapas,
                                        int kapasUnit, String seed,
                                        int seedUnit, String lint, int lintUnit) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("lint_fragment_out_turn", outTurn);
        editor.putString("lint_fragment_forex_rate", forexRate);
        editor.putString("lint_fragment_expenses", expenses);
        editor.putInt("lint_fragment_expenses_unit", expensesUnit);
        editor.putString("lint_fragment_kapas", kapas);
        editor.putInt("lint_fragment_kapas_unit", kapasUnit);
        editor.putString("lint_fragment_seed", seed);
        editor.putInt("lint_fragment_seed_unit", seedUnit);
        editor.putString("lint_fragment_lint", lint);
        editor.putInt("lint_fragment_lint_unit", lintUnit);
        editor.apply();
    }

    /**
     * Read back by getLoginStatus, which defaults to false; clearUserData removes this key.
     */
    public static void setLoginStatus(Context context, boolean isLogin) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("Login_Status", isLogin);
        editor.apply();
    }

    public static String getLintOutTurn(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("lint_fragment_out_turn", "");
    }

    public static void setTradeToDate(Context context, long timeInMillis) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putLong("User_trade_to_date", timeInMillis);
        editor.apply();
    }

    /**
     * clearUserData also calls this to restore the id after a clear.
     */
    public static void setRegistrationId(Context context, String regID) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("Registration_Id", regID);
        editor.apply();
    }

    public static void setOptedInForSync(Context context, boolean isOptedIn) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("User_Opted_In_For_Sync", isOptedIn);
        editor.apply();
    }

    /**
     * Reads lint_fragment_forex_rate, the key saveLintFragment writes from its forexRate argument.
     */
    public static String getLintUsdRate(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("lint_fragment_forex_rate", "");
    }

    public static void setLoginType(Context context, String type) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("Login_Type", type);
        editor.apply();
    }

    public static void setShareFirstTime(Context context, boolean isFirstTime) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("User_share_first_time", isFirstTime);
        editor.apply();
    }

    public static String getLintExpense(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("lint_fragment_expenses", "");
    }

    public static void setUserId(Context context, String userId) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("User_Id", userId);
        editor.apply();
    }

    public static void setBranchEnabled(Context context, boolean isBranchEnabled) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("is_branch_enabled", isBranchEnabled);
        editor.apply();
    }

    /**
     * Defaults to 0, while the kapas and seed unit getters default to 4.
     */
    public static int getLintExpenseUnit(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getInt("lint_fragment_expenses_unit", 0);
    }

    public static void setUserPhone(Context context, String phone) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("User_Phone", phone);
        editor.apply();
    }

    public static String getLintKapas(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("lint_fragment_kapas", "");
    }

    public static void setUserName(Context context, String name) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("User_Name", name);
        editor.apply();
    }

    /**
     * Defaults to 4 rather than the 0 used by most other unit getters; getLintSeedUnit does the
     * same.
     */
    public static int getLintKapasUnit(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getInt("lint_fragment_kapas_unit", 4);
    }

    public static void setUserEmail(Context context, String email) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("User_Email", email);
        editor.apply();
    }

    public static String getLintSeed(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("lint_fragment_seed", "");
    }

    public static void setCompanyName(Context context, String companyName) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("User_Company_Name", companyName);
        editor.apply();
    }

    public static int getLintSeedUnit(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getInt("lint_fragment_seed_unit", 4);
    }

    public static void setTradeType(Context context, String tradeType) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("User_trade_type", tradeType);
        editor.apply();
    }

    /**
     * Reads the lint argument that saveLintFragment stored; its unit comes from getLintRateUnit.
     */
    public static String getLintRate(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("lint_fragment_lint", "");
    }

    public static void setTradeCounterParty(Context context, String counterParty) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString("User_trade_counter_party", counterParty);
        editor.apply();
    }

    public static int getLintRateUnit(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getInt("lint_fragment_lint_unit", 0);
    }

    public static String getInvoiceQuantity(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("invoice_fragment_quantity", "");
    }

    public static int getInvoiceQuantityUnit(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getInt("invoice_fragment_quantity_unit", 0);
    }

    public static String getInvoiceRate(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("invoice_fragment_rate", "");
    }

    public static int getInvoiceRateUnit(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getInt("invoice_fragment_rate_unit", 0);
    }

    /**
     * When no invoice has been saved, returns the string "5" rather than an empty string.
     */
    public static String getInvoiceTax(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("invoice_fragment_tax", "5");
    }

    public static String getUnitCalculatedResult(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("unit_fragment_calculated_result", "");
    }

    /**
     * Reads the same key that saveUnitFragment writes; the two spellings must stay identical.
     */
    public static String getUnitPurchasePrice(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("unit_fragment_purhcase_price", "");
    }

    public static int getUnitPriceUnit(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getInt("unit_fragment_price_unit", 0);
    }

    public static String getUnitCosting(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("unit_fragment_costing", "");
    }

    public static int getUnitCostingUnit(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getInt("unit_fragment_costing_unit", 0);
    }

    public static String getUnitForexRate(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("unit_fragment_forex_rate", "");
    }

    /**
     * Empty when never set; clearUserData depends on this getter to carry the id across a clear.
     */
    public static String getRegistrationId(Context context) {
        SharedPreferences prefs = getPreferences(context);
        return prefs.getString("Registration_Id", "");
    }

    public static String getUsername(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("User_Username", "");
    }

    /**
     * Defaults to "OTP" when setLoginType has never been called.
     */
    public static String getLoginType(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString("Login_Type", "OTP");
    }

    /**
     * Stays false until setLoginStatus(true) is called, and returns to false after clearUserData.
     */
    public static boolean getLoginStatus(Context context) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getBoolean("Login_Status", false);
    }
}
