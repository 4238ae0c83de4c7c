/*
 * Shows a tab pager with a buyer page and a seller page. The tabs are built in onResume, not
 * onCreateView, and only while the fragment is marked visible. setUserVisibleHint calls onResume
 * again when an outer pager shows this page. Each such pass also resets the home activity's
 * toolbar, so the binding from onCreateView must exist before the first visible resume.
 */
package com.beldalia.commodity.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.R;
import com.beldalia.commodity.adapter.SurveyPagerAdapter;
import com.beldalia.commodity.binding.ViewPagerTabsBinding;
import com.beldalia.commodity.ui.activities.HomeActivity;

/**
 * Calculator Fragment which hosts Buyer and Seller Fragment
 */

public class CalculatorFragment extends BaseFragment {
    ViewPagerTabsBinding binding;
    SurveyPagerAdapter adapter;

    /**
     * Child fragment manager makes the two pages belong to this fragment. The page listener and
     * setupWithViewPager keep swipe position and tab selection in step. With only two pages, an
     * offscreen limit of 1 keeps both alive.
     */
    private void setupTabs(ViewPager viewPager) {
        adapter = new SurveyPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new BuyerFragment(), getResources().getString(R.string.buyer));
        adapter.addFragment(new SellerFragment(), getResources().getString(R.string.seller));
        viewPager.setAdapter(adapter);
        binding.viewPager.setOffscreenPageLimit(1);

        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden pages of an outer pager stop here, so only the page on screen touches the shared
        // toolbar.
        if (!getUserVisibleHint()) {
            return;
        }
        updateActionBar();

        // Tabs are built once per view. Later passes keep the existing adapter and its fragments while
        // getCount() is nonzero.
        if (adapter == null || adapter.getCount() == 0 || binding.viewPager.getAdapter() == null) {
            setupTabs(binding.viewPager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calculator, container, false);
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
        // onResume() runs again each time visible is true and isResumed() holds, so its setup repeats on every
        // such change.
        if (visible && isResumed()) {
            onResume();
        }
    }

    /**
     * Returns null when the host is any other activity.
     */
    public HomeActivity getHomeActivity() {
        if (getActivity() instanceof HomeActivity) {
            return ((HomeActivity) getActivity());
        }
        return null;
    }

    /**
     * Sets the toolbar title to the calculator string and passes GONE for all five visibility
     * arguments.
     */
    public void updateActionBar() {
        getHomeActivity().setViewVisibility(getResources().getString(R.string.calculator), View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
    }
}
