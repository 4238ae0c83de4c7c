/*
 * Shows a four-page tab pager: market updates, market information, a link feed and poll prices. As
 * in the calculator page, tabs are built lazily from a visible onResume. setUserVisibleHint calls
 * onResume again when an outer pager shows this page. Each visible pass sets the home toolbar and
 * ends any open action mode.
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
     * Offscreen limit 1 keeps only the current page and its neighbours alive. Pages further away
     * may lose their views and rebuild them when revisited. The page listener and
     * setupWithViewPager keep tab and page selection in step.
     */
    private void setupTabs(ViewPager viewPager) {
        adapter = new SurveyPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new MarketUpdatesFragment(), getResources().getString(R.string.market_updates));
        adapter.addFragment(new MarketInformationFragment(), getResources().getString(R.string.information));
        adapter.addFragment(new CotlookFeedFragment(), getResources().getString(R.string.cotlook_feed));
        adapter.addFragment(new PollPricesFragment(), getResources().getString(R.string.poll_prices));
        viewPager.setAdapter(adapter);
        binding.pager.setOffscreenPageLimit(1);

        binding.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.setupWithViewPager(binding.pager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden instances leave the shared toolbar alone.
        if (!getUserVisibleHint()) {
            return;
        }

        updateActionBar();

        // Tabs are built once per view. Later passes keep the adapter while getCount() is nonzero.
        if (adapter == null || adapter.getCount() == 0 || binding.pager.getAdapter() == null) {
            setupTabs(binding.pager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_exchange, container, false);
        // This binding exposes the fragment under the name viewModel rather than fragment.
        binding.setViewModel(this);

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && isResumed()) {
            onResume();
        }
    }

    /**
     * Returns null when the host is not a HomeActivity.
     */
    public HomeActivity getHomeActivity() {
        if (getActivity() instanceof HomeActivity) {
            return ((HomeActivity) getActivity());
        }
        return null;
    }

    /**
     * Only the fourth visibility argument is VISIBLE. The other four are GONE.
     */
    public void updateActionBar() {
        getHomeActivity().setViewVisibility(getResources().getString(R.string.exchanges), View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
        getHomeActivity().finishActionMode();
    }
}
