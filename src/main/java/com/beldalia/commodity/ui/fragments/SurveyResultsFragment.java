package com.beldalia.commodity.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.R;
import com.beldalia.commodity.adapter.ModelAdapter;
import com.beldalia.commodity.binding.ExchangeListBinding2;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.model.Survey;
import com.beldalia.commodity.ui.model.UrlData;
import com.beldalia.commodity.ui.presenter.SurveyPresenter;
import com.beldalia.commodity.ui.view.SurveyView;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used show the survey results list.
 */
public class SurveyResultsFragment extends BaseFragment implements ModelAdapter.ItemClickListener<UrlData>,
        SurveyView {

    /**
     * Bound to fragment_survey_results; onActivityCreated() reads it, so it must already be set by the inflating
     * onCreateView.
     */
    ExchangeListBinding2 binding;
    /**
     * Filled in place by showSurveys and emptied by refreshSurveys and onPause(). It is never reassigned
     * after onActivityCreated(), so the instance handed to the adapter stays the one being updated.
     */
    List<UrlData> surveys;

    ModelAdapter<UrlData> adapter;
    SurveyPresenter presenter;

    /**
     * True from the start of a load until showSurveys runs. While it is true, refreshSurveys does
     * nothing, so repeated taps cannot start a second load that would append the rows twice.
     */
    boolean loading = false;

    /**
     * This method is used to refresh the surveys.
     */
    private void refreshSurveys() {
        if (!loading) {
            loading = true;
            // Cleared before the request because showSurveys appends to the list rather than
            // replacing it.
            surveys.clear();
            binding.exchangeList.setVisibility(View.GONE);
            binding.progressLayout.setVisibility(View.VISIBLE);
            presenter.loadAllSurveys();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSurveys();

        // The secondary toolbar icon is rebound on every onResume() call, which replaces any click
        // listener already set on it.
        if (getHomeActivity() != null)
        getHomeActivity().getSecondaryIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSurveys();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_survey_results, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        surveys.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, UrlData urlData) {
        switch (view.getId()) {
            case R.id.row:
                // Progress is shown once the results URL is handed to another app. A blank URL
                // launches nothing.
                if (!TextUtils.isEmpty(urlData.getUrl())) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(urlData.getUrl()));
                        startActivity(intent);
                        binding.progressLayout.setVisibility(View.VISIBLE);
                    } catch (ActivityNotFoundException anfe) {
                        getHomeActivity().showSnackbar(getResources().getString(R.string.dont_have_application), null, null);
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, UrlData urlData, int position) {

    }

    @Override
    public void showSurveys(List<Survey> surveys) {
        // A null or empty list shows the no-data text. Null entries inside a list are skipped, so
        // fewer rows than surveys.size() can be added.
        if (surveys != null && surveys.size() != 0) {
            for (int i = 0; i < surveys.size(); i++) {
                Survey survey = surveys.get(i);
                if (survey != null) {
                    UrlData urlData = new UrlData();
                    urlData.setTitle(survey.getSurveyName());
                    urlData.setUrl(survey.getResultsUrl());
                    this.surveys.add(urlData);
                }
            }
            binding.noDataText.setVisibility(View.GONE);
            binding.progressLayout.setVisibility(View.GONE);
            binding.exchangeList.setVisibility(View.VISIBLE);
            binding.exchangeList.getAdapter().notifyDataSetChanged();
        } else {
            binding.noDataText.setVisibility(View.VISIBLE);
            binding.progressLayout.setVisibility(View.GONE);
        }
        loading = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        surveys = new ArrayList<>();
        adapter = new ModelAdapter(surveys, this, R.layout.list_item_exchange);

        presenter = new SurveyPresenter();
        presenter.setView(this);

        binding.exchangeList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.exchangeList.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the fragment becomes visible and isResumed() also holds.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    /**
     * This method is used to get the home activity object.
     * @return HomeActivity
     */
    public HomeActivity getHomeActivity() {
        if (getActivity() instanceof HomeActivity) {
            return (HomeActivity) getActivity();
        } else {
            return null;
        }
    }

}
