/*
 * Hosts a four-page tabbed pager of trade history: a summary page and three trade-log lists built
 * for the buyer, seller and broker roles. The pager is built in onResume, and only while this
 * fragment is visible to the user. setUserVisibleHint re-runs onResume when the fragment becomes
 * visible after it has already resumed. Activity results, permission results, selection queries
 * and refresh requests all go to the current page, which is found by a tag made from the pager's
 * view id and the current position.
 */
package com.beldalia.commodity.ui.fragments;

import android.app.Activity;
import android.content.Intent;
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
import com.beldalia.commodity.binding.TradeHistoryPagerBinding;
import com.beldalia.commodity.db.TradeDbHelper;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.model.TradeData;

import java.util.List;

public class TradeHistoryFragment extends BaseFragment {

    /**
     * Stays null until the first visible resume; onResume tests it to decide whether the pager
     * still has to be built.
     */
    SurveyPagerAdapter pagerAdapter;
    /**
     * Created on first use by getSelectedTradeData and reused after that.
     */
    private TradeDbHelper tradeRepository;
    /**
     * Set in onCreateView. Every other method reaches the pager and tabs through it, so none of
     * them may run before the view exists.
     */
    TradeHistoryPagerBinding binding;

    private void setupViewPager(ViewPager viewPager) {

        SummaryTradeFragment summaryTradeFragment = new SummaryTradeFragment();
        // Each log page gets its role string from resources as its argument; the tab titles added
        // below are separate strings.
        TradeLogListFragment buyFragment = TradeLogListFragment.newInstance(getResources().getString(R.string.buyer));
        TradeLogListFragment sellFragment = TradeLogListFragment.newInstance(getResources().getString(R.string.seller));
        TradeLogListFragment brokerFragment = TradeLogListFragment.newInstance(getResources().getString(R.string.broker));

        pagerAdapter = new SurveyPagerAdapter(getFragmentManager());
        // Pages are added in tab order, so position 0 is the summary and positions 1 to 3 are
        // bought, sold and brokered. The tag lookups elsewhere depend on these positions.
        pagerAdapter.addFragment(summaryTradeFragment, getResources().getString(R.string.summary));
        pagerAdapter.addFragment(buyFragment, getResources().getString(R.string.bought));
        pagerAdapter.addFragment(sellFragment, getResources().getString(R.string.sold));
        pagerAdapter.addFragment(brokerFragment, getResources().getString(R.string.brokered));
        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 3 keeps every other page alive from any position. For
        // example, from page 0 the pages 1, 2 and 3 all stay created, so the lists are not rebuilt
        // on a swipe.
        binding.viewPager.setOffscreenPageLimit(3);
        // The page listener moves the tab indicator as the pager scrolls; setupWithViewPager then
        // builds the tabs from the adapter's titles.
        binding.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only set up while this page is the one the user sees
        if (!getUserVisibleHint())
            return;

        // The pager is built once per view. Later resumes reuse the existing adapter and only refresh
        // the toolbar.
        if (pagerAdapter == null || pagerAdapter.getCount() == 0 || binding.viewPager.getAdapter() == null) {
            setupViewPager(binding.viewPager);
        }

        setToolbarTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trade_history, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getActivity();
        if (resultCode == Activity.RESULT_OK) {

            // Pass result to fragment for handling
            Fragment currentFragment = getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + binding.viewPager.getCurrentItem());
            if (currentFragment instanceof TradeLogListFragment || currentFragment instanceof SummaryTradeFragment) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment currentFragment = getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + binding.viewPager.getCurrentItem());
        if (currentFragment instanceof TradeLogListFragment || currentFragment instanceof SummaryTradeFragment) {
            currentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Returns what the current page offers: on the summary page, the repository's result for two
     * empty filter arguments; on a log page, that page's selected trades; otherwise null.
     */
    public List<TradeData> getSelectedTradeData() {
        Fragment currentFragment = getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + binding.viewPager.getCurrentItem());

        if (currentFragment instanceof SummaryTradeFragment) {
            if (tradeRepository == null) {
                tradeRepository = new TradeDbHelper(getActivity());
            }
            return tradeRepository.findTrades("", "");
        } else if (currentFragment instanceof TradeLogListFragment) {
            return ((TradeLogListFragment) currentFragment).getSelectedTrades();
        }
        return null;
    }

    /**
     * Asks the current page to reload: the summary reloads its filters and a log list refreshes.
     * Any other lookup result is ignored.
     */
    public void refreshCurrentPage() {
        Fragment currentFragment = getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + binding.viewPager.getCurrentItem());
        if (currentFragment instanceof SummaryTradeFragment) {
            ((SummaryTradeFragment)currentFragment).loadFilters();
        } else if (currentFragment instanceof TradeLogListFragment) {
            ((TradeLogListFragment)currentFragment).refresh();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Calling onResume here covers a fragment that is already resumed when it becomes visible,
        // because the visibility guard in onResume skipped setup earlier. Before the fragment
        // resumes, nothing is done here, since the real onResume will run later.
        if (isVisibleToUser) {
            if (!isResumed())
                return;

            onResume();
        }
    }

    public void setToolbarTitle() {
        // Nothing changes when the host is not a HomeActivity.
        if (getHomeActivity() != null) {
            getHomeActivity().setViewVisibility(getResources().getString(R.string.trades), 0, 0, 0, 8, 8);
        }
    }

    public HomeActivity getHomeActivity() {

        if (getActivity() instanceof HomeActivity) {
            return ((HomeActivity) getActivity());
        }
        return null;
    }

}
