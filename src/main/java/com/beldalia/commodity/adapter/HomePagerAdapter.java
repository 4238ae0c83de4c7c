/*
 * Pager adapter that serves five fragments, created once in a fixed order that sets each tab's
 * position, and remembers which one the pager last made primary.
 */
package com.beldalia.commodity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.beldalia.commodity.ui.fragments.CalculatorFragment;
import com.beldalia.commodity.ui.fragments.ConverterFragment;
import com.beldalia.commodity.ui.fragments.ExchangeFragment;
import com.beldalia.commodity.ui.fragments.SurveysFragment;
import com.beldalia.commodity.ui.fragments.TradeHistoryFragment;

import java.util.ArrayList;

/**
 * Home Pager adapter
 */

public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * Positions 0 to 4 map to the exchange, converter, trade history, surveys and calculator
     * fragments; getItem returns these same instances rather than new ones.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private Fragment currentFragment;

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
        fragments.clear();
        fragments.add(new ExchangeFragment());
        fragments.add(new ConverterFragment());
        fragments.add(new TradeHistoryFragment());
        fragments.add(new SurveysFragment());
        fragments.add(new CalculatorFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // Remembers the fragment that is currently shown
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // currentFragment changes only when the pager moves to a different object, while the super
        // call runs on every call.
        if (getCurrentFragment() != object) {
            currentFragment = ((Fragment) object);
        }
        super.setPrimaryItem(container, position, object);
    }

    /**
     * Returns null until the pager first calls setPrimaryItem.
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
