/*
 * Dashboard page whose two click handlers open OtherActivity, picking its screen through a
 * "Screen" string extra. onResume and setUserVisibleHint keep the same visibility pattern as the
 * sibling pages, but no visible-only work follows the check.
 */
package com.beldalia.commodity.ui.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.R;
import com.beldalia.commodity.binding.CardGridBinding;
import com.beldalia.commodity.ui.activities.OtherActivity;

/**
 * Dashboard screen whose buttons open the survey sharing and
 * reminder screens.
 */
public class DashboardFragment extends BaseFragment {
    CardGridBinding binding;

    @Override
    public void onResume() {
        super.onResume();
        // Nothing runs after this check, so visible and hidden resumes behave the same.
        if (!getUserVisibleHint()) {
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        }
    }

    /**
     * Opens OtherActivity with "share_survey" as the screen. The transition override is set before
     * startActivity.
     */
    public void onClick(View view) {
    	Intent intent = new Intent(getActivity(), OtherActivity.class);
		intent.putExtra("Screen", "share_survey");
		getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		startActivity(intent);
	}

	/**
	 * Same flow as onClick; only the "send_reminder" extra differs.
	 */
	public void openReminder(View view) {
		Intent intent = new Intent(getActivity(), OtherActivity.class);
		intent.putExtra("Screen", "send_reminder");
		getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		startActivity(intent);
	}
}
