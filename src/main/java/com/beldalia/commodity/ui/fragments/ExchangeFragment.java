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
import com.beldalia.commodity.binding.AbstractTabPagerBinding;
import com.beldalia.commodity.ui.activities.HomeActivity;

/**
 * Exchange Fragment which hosts Market Updates, Information and Cotlook Feed
 * Fragment.
 */

public class ExchangeFragment extends BaseFragment {
    AbstractTabPagerBinding binding;

    SurveyPagerAdapter adapter;

    /**
     * Tab order is Market Updates, Information, Cotlook Feed. The adapter is set before
     * setupWithViewPager, which reads the tabs from it.
     */
    private void setupTabs(ViewPager viewPager) {
        adapter = new SurveyPagerAdapter(v());
        adapter.addFragment(new MarketUpdatesFragment(), t().getString(R.string.market_updates));
        adapter.addFragment(new MarketInformationFragment(), t().getString(R.string.information));
        adapter.addFragment(new CotlookFeedFragment(), t().getString(R.string.cotlook_feed));
        viewPager.setAdapter(adapter);
        binding.pager.setOffscreenPageLimit(1);

        binding.pager.a(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.setupWithViewPager(binding.pager);
    }

    @Override
    public void D() {
        super.D();
        if (!B()) {
            return;
        }

        updateActionBar();

        // Tabs are built only once. Later passes keep the adapter while b() is nonzero.
        if (adapter == null || adapter.b() == 0) {
            setupTabs(binding.pager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exchange, container, false);
        // This layout uses setViewModel, while the sibling hosts use setFragment.
        binding.setViewModel(this);

        return binding.e();
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);
    }

    @Override
    public void e(boolean visible) {
        super.e(visible);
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
        // Only the fourth visibility flag is VISIBLE. Any open action mode is finished.
        getHomeActivity().setViewVisibility(t().getString(R.string.exchanges), View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
        getHomeActivity().finishActionMode();
    }
}
