package com.beldalia.commodity.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.R;
import com.beldalia.commodity.adapter.SurveyPagerAdapter;
import com.beldalia.commodity.binding.TabsWithViewPagerBinding;
import com.beldalia.commodity.ui.activities.HomeActivity;

/**
 * Conversion tool which has 3 converters as Tabs :
 * UC - Unit Conversion Tab
 * LC - Lint Conversion Tab
 * IC - Invoice Conversion Tab
 */
public class ConverterFragment extends BaseFragment {
    TabsWithViewPagerBinding binding;
    SurveyPagerAdapter adapter;

    /**
     * Builds the UC, LC and IC tabs in that order. The adapter must be set on the pager before
     * setupWithViewPager, which builds the tabs from it.
     */
    private void setupTabs(ViewPager viewPager) {
        adapter = new SurveyPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new UnitCalculatorFragment(), getResources().getString(R.string.unit_converter));
        adapter.addFragment(new LintCalculatorFragment(), getResources().getString(R.string.lint_converter));
        adapter.addFragment(new InvoiceFragment(), getResources().getString(R.string.invoice_converter));
        viewPager.setAdapter(adapter);
        binding.viewPager.setOffscreenPageLimit(1);

        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }
        updateActionBar();

        // Skipped once the adapter exists, getCount() is nonzero and the current pager holds it, so the
        // converter fragments are not recreated on each pass.
        if (adapter == null || adapter.getCount() == 0 || binding.viewPager.getAdapter() == null) {
            setupTabs(binding.viewPager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_converter, container, false);
        binding.setFragment(this);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // onResume() runs again each time visible is true and isResumed() holds.
        if (visible && isResumed()) {
            onResume();
            // The page on screen binds the toolbar's shared icon again.
            Fragment page = getChildFragmentManager().findFragmentByTag("android:switcher:" + binding.viewPager.getId() + ":" + binding.viewPager.getCurrentItem());
            if (page != null)
                page.setUserVisibleHint(true);
        }
    }

    public HomeActivity getHomeActivity() {
        if (getActivity() instanceof HomeActivity) {
            return ((HomeActivity) getActivity());
        }
        return null;
    }

    /**
     * Only the last visibility flag is VISIBLE. Any open action mode is finished when this screen
     * sets the action bar.
     */
    public void updateActionBar() {
        getHomeActivity().setViewVisibility(getResources().getString(R.string.converter), View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
        getHomeActivity().finishActionMode();
    }
}
