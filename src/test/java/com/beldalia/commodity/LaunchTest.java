package com.beldalia.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.beldalia.commodity.binding.HomeActivityBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.fragments.CalculatorFragment;
import com.beldalia.commodity.ui.fragments.ConverterFragment;
import com.beldalia.commodity.ui.fragments.ExchangeFragment;
import com.beldalia.commodity.ui.fragments.SurveysFragment;
import com.beldalia.commodity.ui.fragments.TradeHistoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A saved user starts on Home, whose four tabs open their pages (a new user: Issue6JobsTest J1). */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void savedUserGetsHomeWithTabsThatOpenTheirPages() {
        AppDriver.server();
        PreferenceUtils.setUserId(AppDriver.app(), "1");
        PreferenceUtils.setLoginType(AppDriver.app(), "PASSWORD");
        PreferenceUtils.setLoginStatus(AppDriver.app(), true);
        Activity home = AppDriver.launch(null);
        assertTrue(home instanceof HomeActivity);

        HomeActivityBinding binding = AppDriver.binding(home);
        ViewGroup tabs = (ViewGroup) binding.bottomNavigation.getChildAt(0);
        assertEquals(Arrays.asList("Exchanges", "Converter", "Trades", "Surveys", "Calculator"), AppDriver.texts(binding.bottomNavigation));
        Class<?>[] pages = {ExchangeFragment.class, ConverterFragment.class, TradeHistoryFragment.class, SurveysFragment.class,
                CalculatorFragment.class};
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            AppDriver.idle();
            assertEquals(i, binding.viewPager.getCurrentItem());
            Fragment page = ((HomeActivity) home).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + com.beldalia.R.id.view_pager + ":" + i);
            assertEquals(pages[i], page.getClass());
            assertTrue(page.isResumed() && page.getUserVisibleHint());
        }
    }
}
