package com.beldalia.commodity.adapter;

import android.support.v4.app.h;
import android.support.v4.app.m;
import android.support.v4.app.q;
import android.view.ViewGroup;

import com.beldalia.commodity.ui.fragments.ConverterFragment;
import com.beldalia.commodity.ui.fragments.ExchangeFragment;
import com.beldalia.commodity.ui.fragments.SurveysFragment;
import com.beldalia.commodity.ui.fragments.TradeHistoryFragment;

import java.util.ArrayList;

/**
 * Home Pager adapter
 */

public class HomePagerAdapter extends q {

    private ArrayList<h> fragments = new ArrayList<>();
    private h currentFragment;

    public HomePagerAdapter(m fm) {
        super(fm);
        fragments.clear();
        fragments.add(new ExchangeFragment());
        fragments.add(new ConverterFragment());
        fragments.add(new TradeHistoryFragment());
        fragments.add(new SurveysFragment());
    }

    @Override
    public h getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    // Remembers the fragment that is currently shown
    @Override
    public void b(ViewGroup container, int position, Object object) {
        if (getCurrentFragment() != object) {
            currentFragment = ((h) object);
        }
        super.b(container, position, object);
    }

    public h getCurrentFragment() {
        return currentFragment;
    }
}
