package com.beldalia.commodity.ui.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.R;
import com.beldalia.commodity.adapter.SurveyPagerAdapter;
import com.beldalia.commodity.binding.MainPagerBinding;
import com.beldalia.commodity.ui.activities.HomeActivity;

/**
 * This class is used to show surveys.
 */
public class SurveysFragment extends BaseFragment {

    MainPagerBinding binding;
    SurveyPagerAdapter pagerAdapter;

    /**
     * This method is used to set the view pager tab titles and attach the fragments.
     *
     * @param viewPager Main view pager
     */
    private void setupTabs(android.support.v4.view.ViewPager viewPager) {
        pagerAdapter = new SurveyPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(new ActiveSurveysFragment(), getResources().getString(R.string.active));
        viewPager.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current one alive instead of recreating it.
        binding.pager.setOffscreenPageLimit(1);
        binding.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabs));
        binding.tabs.setupWithViewPager(binding.pager);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops before touching the toolbar unless getUserVisibleHint() holds.
        if (!getUserVisibleHint()) {
            return;
        }
        setupToolbar();

        // Builds the pager once per view. Later onResume() calls, including those made from setUserVisibleHint() on each
        // visibility change, skip this while pagerAdapter exists, getCount() is non-zero and the pager
        // has an adapter, so ActiveSurveysFragment is not added again.
        if (pagerAdapter == null || pagerAdapter.getCount() == 0 || binding.pager.getAdapter() == null) {
            setupTabs(binding.pager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_surveys, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            onResume();
            // The page on screen binds the toolbar's shared icon again.
            Fragment page = getChildFragmentManager().findFragmentByTag("android:switcher:" + binding.pager.getId() + ":" + binding.pager.getCurrentItem());
            if (page != null)
                page.setUserVisibleHint(true);
        }
    }

    /**
     * This method is used to get the home activity object.
     *
     * @return HomeActivity
     */
    public HomeActivity getHomeActivity() {
        if (getActivity() instanceof HomeActivity) {
            return (HomeActivity) getActivity();
        } else {
            return null;
        }
    }

    /**
     * This method is used to set the title in the toolbar and visibility of toolbar icons.
     */
    public void setupToolbar() {

        // Set title
        String title = getResources().getString(R.string.surveys);
        // getHomeActivity() is used without a null check, so this must only run while the fragment
        // is attached to a HomeActivity.
        getHomeActivity().setViewVisibility(title, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);

        // Finish action mode if applicable
        getHomeActivity().finishActionMode();
    }
}
