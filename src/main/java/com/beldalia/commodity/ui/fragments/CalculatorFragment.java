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
     * Builds the Buyer and Seller tabs. The adapter must be set on the pager before
     * setupWithViewPager, because that call creates the tabs from the adapter's pages.
     */
    private void setupTabs(ViewPager viewPager) {
        adapter = new SurveyPagerAdapter(v());
        adapter.addFragment(new BuyerFragment(), t().getString(R.string.buyer));
        adapter.addFragment(new SellerFragment(), t().getString(R.string.seller));
        viewPager.setAdapter(adapter);
        binding.viewPager.setOffscreenPageLimit(1);

        binding.viewPager.a(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void D() {
        super.D();
        if (!B()) {
            return;
        }
        updateActionBar();

        // Tabs are built only once. Later passes keep the existing adapter and its fragments while
        // b() is nonzero.
        if (adapter == null || adapter.b() == 0) {
            setupTabs(binding.viewPager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_calculator, container, false);
        binding.setFragment(this);

        return binding.e();
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
    }

    @Override
    public void e(boolean visible) {
        super.e(visible);
        // D() runs again each time visible is true and z() holds, so its setup repeats on every
        // such change.
        if (visible && z()) {
            D();
        }
    }

    public HomeActivity getHomeActivity() {
        if (s() instanceof HomeActivity) {
            return ((HomeActivity) s());
        }
        return null;
    }

    public void updateActionBar() {
        // All five visibility flags are GONE here, unlike the other tab hosts.
        getHomeActivity().setViewVisibility(t().getString(R.string.calculator), View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
    }
}
