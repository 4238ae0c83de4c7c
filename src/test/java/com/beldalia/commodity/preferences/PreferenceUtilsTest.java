/*
 * Checks PreferenceUtils round trips under Robolectric: each test starts from an emptied
 * preference file, writes through the setters or saveLintFragment and reads back through the
 * getters. One test fixes which getter returns each saveLintFragment argument; the other fixes
 * what clearUserData resets to a default and what it keeps.
 */
package com.beldalia.commodity.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // commit() clears synchronously, so no value from an earlier test is left when the test
        // body runs.
        PreferenceUtils.getPreferences(context).edit().clear().commit();
    }

    @Test
    public void lintCalculatorInputsComeBackToTheirFields() {
        // saved as LintCalculatorFragment saves them, read back with the getters it restores from
        PreferenceUtils.saveLintFragment(context, "34", "seedField", "kapasField", 1,
                "lintField", 2, "forexRateField", 3, "expensesField", 4);
        // Values come back from the getters listed here, not by argument position: the second
        // argument from getLintUsdRate, the third from getLintExpense, the fourth from
        // getLintKapas and so on.
        assertEquals("34", PreferenceUtils.getLintOutTurn(context));
        assertEquals("seedField", PreferenceUtils.getLintUsdRate(context));
        assertEquals("kapasField", PreferenceUtils.getLintExpense(context));
        assertEquals(1, PreferenceUtils.getLintExpenseUnit(context));
        assertEquals("lintField", PreferenceUtils.getLintKapas(context));
        assertEquals(2, PreferenceUtils.getLintKapasUnit(context));
        assertEquals("forexRateField", PreferenceUtils.getLintSeed(context));
        assertEquals(3, PreferenceUtils.getLintSeedUnit(context));
        assertEquals("expensesField", PreferenceUtils.getLintRate(context));
        assertEquals(4, PreferenceUtils.getLintRateUnit(context));
    }

    @Test
    public void clearingUserDataKeepsOnlyTheRegistrationId() {
        PreferenceUtils.setLoginStatus(context, true);
        PreferenceUtils.setUserName(context, "Asha");
        PreferenceUtils.setRegistrationId(context, "token-1");
        PreferenceUtils.setShareFirstTime(context, false);
        PreferenceUtils.setTradeFromDate(context, 1000L);

        // After clearUserData the getters give their defaults (false, an empty name, true for
        // shareFirstTime, 0 for the from date, "all" and "OTP") while the registration id stays.
        PreferenceUtils.clearUserData(context);

        assertFalse(PreferenceUtils.getLoginStatus(context));
        assertEquals("", PreferenceUtils.getUserName(context));
        assertEquals("token-1", PreferenceUtils.getRegistrationId(context));
        assertTrue(PreferenceUtils.isShareFirstTime(context));
        assertEquals(0L, PreferenceUtils.getTradeFromDate(context));
        assertEquals("all", PreferenceUtils.getTradeType(context));
        assertEquals("OTP", PreferenceUtils.getLoginType(context));
    }
}
