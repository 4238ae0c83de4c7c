/*
 * Lists surveys so the user can pick one to set a reminder for, then opens OtherActivity with the
 * chosen survey's id. SurveyPresenter fetches surveys and calls back showSurveys. showSurveys
 * turns each Survey into a UrlData row and appends it to urlDataList, the list the adapter was
 * built on. The list is emptied on pause and whenever the page becomes visible while resumed, and
 * onResume reloads it, so each visit shows one fresh copy. onActivityCreated must run before these
 * callbacks because it creates the list, the adapter and the presenter.
 */
package com.beldalia.commodity.ui.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.R;
import com.beldalia.commodity.adapter.ModelAdapter;
import com.beldalia.commodity.binding.NoDataListBinding;
import com.beldalia.commodity.ui.activities.OtherActivity;
import com.beldalia.commodity.ui.model.Survey;
import com.beldalia.commodity.ui.model.UrlData;
import com.beldalia.commodity.ui.presenter.SurveyPresenter;
import com.beldalia.commodity.ui.view.SurveyView;

import java.util.ArrayList;
import java.util.List;

public class SelectSurveyReminderFragment extends BaseFragment implements ModelAdapter.ItemClickListener<UrlData>, SurveyView {

    NoDataListBinding binding;

    ModelAdapter<UrlData> adapter;

    List<UrlData> urlDataList;

    SurveyPresenter presenter;


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume; rows are not doubled only because onPause and
        // setUserVisibleHint clear the list before a reload.
        presenter.loadAllSurveys();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_survey_reminder,container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onPause() {

        super.onPause();
        // This empties the adapter's own list, as does becoming visible again before a reload.
        urlDataList.clear();
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        urlDataList = new ArrayList<>();
        // urlDataList is handed to the adapter here, and the rest of the fragment only adds to or
        // clears this same list and then notifies the adapter.
        adapter = new ModelAdapter<>(urlDataList, this, R.layout.list_item_exchange);
        presenter = new SurveyPresenter();
        presenter.setView(this);

        binding.exchangeList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.exchangeList.setAdapter(adapter);

    }

    @Override
    public void onItemClick(View view, UrlData item) {

        // Only taps on the view with id R.id.row open the next screen; taps on any other view are
        // ignored.
        switch(view.getId()) {

            case R.id.row:

                Intent i = new Intent(getActivity(), OtherActivity.class);
                i.putExtra("Screen", "select_user_reminder");
                // item.getId() is the id copied from survey.getId() in showSurveys.
                i.putExtra("surveyId", item.getId());
                startActivity(i);
                break;

            default:
                break;

        }

    }

    @Override
    public void onItemClick(View view, UrlData item, int pos) {

    }


    @Override
    public void showSurveys(List<Survey> data) {

        // A null or empty result shows the no-data label and hides the progress view; the list
        // view's visibility is left as it was.
        if(data != null && data.size() != 0) {

            for (int i = 0; i < data.size(); i++) {

                Survey survey = data.get(i);

                UrlData urlData = new UrlData();
                urlData.setId(survey.getId());
                // The survey name becomes the row title and its results URL becomes the row url.
                urlData.setTitle(survey.getSurveyName());
                urlData.setUrl(survey.getResultsUrl());

                urlDataList.add(urlData);

            }

            // Adjust layout UI
            binding.progressContainer.setVisibility(View.GONE);
            binding.exchangeList.setVisibility(View.VISIBLE);
            binding.exchangeList.getAdapter().notifyDataSetChanged();

        } else {

            binding.noDataLabel.setVisibility(View.VISIBLE);
            binding.progressContainer.setVisibility(View.GONE);

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isResumed() ensures onActivityCreated has already created the list and adapter; clearing
        // and then calling onResume shows a freshly loaded list each time the page comes into
        // view.
        if (isVisibleToUser && isResumed()) {
            urlDataList.clear();
            adapter.notifyDataSetChanged();
            onResume();
        }
    }

}
