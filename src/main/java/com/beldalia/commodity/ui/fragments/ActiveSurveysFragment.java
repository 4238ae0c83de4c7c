/*
 * Lists the surveys available to the stored user and opens the one chosen. loadSurveys() clears
 * the list, swaps the list for a progress view and asks SurveyPresenter for the user's surveys.
 * The presenter answers through showSurveys(), which turns each Survey into a UrlData of name and
 * collector URL, appends it to surveyList and resets the loading flag. onActivityCreated() must
 * create the list, adapter and presenter before onResume() first calls loadSurveys(). A row click
 * launches the survey SDK with the user's details, and onPause() empties the list.
 */
package com.beldalia.commodity.ui.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.R;
import com.beldalia.commodity.adapter.ModelAdapter;
import com.beldalia.commodity.binding.FragmentExchangeBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.model.Survey;
import com.beldalia.commodity.ui.model.UrlData;
import com.beldalia.commodity.ui.presenter.SurveyPresenter;
import com.beldalia.commodity.ui.view.SurveyView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveSurveysFragment extends BaseFragment implements ModelAdapter.ItemClickListener<UrlData>, SurveyView {

    FragmentExchangeBinding activeSurveysBinding;
    List<UrlData> surveyList;
    ModelAdapter<UrlData> surveyAdapter;
    SurveyPresenter surveyPresenter;
    /**
     * Set by loadSurveys() and cleared only by showSurveys(). While it is true, further reload
     * requests from resumes or the secondary icon are ignored, so overlapping loads do not both
     * append to the list.
     */
    boolean loading = false;

    private void loadSurveys() {
        if (!loading) {
            loading = true;
            // showSurveys() only appends, so without this clear every reload would repeat the
            // previous rows.
            surveyList.clear();
            activeSurveysBinding.exchangeList.setVisibility(View.GONE);
            activeSurveysBinding.progressLayout.setVisibility(View.VISIBLE);
            String userName = PreferenceUtils.getUsername(getActivity());
            surveyPresenter.loadSurveysByUser(userName);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSurveys();
        // The shared secondary icon is rebound every time onResume() runs here. Its click reloads
        // whichever page bound it last.
        getHomeActivity().getSecondaryIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSurveys();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activeSurveysBinding = android.databinding.DataBindingUtil.inflate(inflater,
                R.layout.fragment_active_surveys_sdk, container, false);

        activeSurveysBinding.setFragment(this);
        return activeSurveysBinding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The list is emptied while paused and the adapter is told, so stale rows are gone and the
        // next load refills from scratch.
        surveyList.clear();
        surveyAdapter.notifyDataSetChanged();
    }


    @Override
    public void onItemClick(View v, UrlData model) {
        // Only the row view's id launches a survey; any other view id passed in is ignored.
        if (v.getId() == R.id.row) {
            com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey surveyMonkeySdkLauncher = new com.surveymonkey.surveymonkeyandroidsdk.SurveyMonkey();

            String userName = PreferenceUtils.getUsername(getActivity());
            String name = PreferenceUtils.getUserName(getActivity());
            String userEmail = PreferenceUtils.getUserEmail(getActivity());
            String userCompanyName = PreferenceUtils.getCompanyName(getActivity());

            // A JSONException here only prints its trace, and the survey still opens with whatever
            // keys were put before the failure.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("username", userName);
                jsonObject.put("name", name);
                jsonObject.put("email", userEmail);
                jsonObject.put("companyName", userCompanyName);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // opens the survey with the user details as custom variables
            surveyMonkeySdkLauncher.startSMFeedbackActivityForResult(getHomeActivity(), 0, model.getUrl(), jsonObject);

                   // The progress layout stays up after the launch until a later loadSurveys() or
                   // showSurveys() changes it.
                   activeSurveysBinding.progressLayout.setVisibility(View.VISIBLE);
        }

    }


    /**
     * The position-aware callback does nothing; row clicks are handled by the two-argument form
     * above.
     */
    @Override
    public void onItemClick(View v, UrlData model, final int position) {
    }


    /**
     * Null entries are skipped, so three surveys with one null give two rows. A null or empty list
     * shows the no-data text and hides the progress view, but leaves the list hidden as
     * loadSurveys() left it. Both branches clear the loading flag so the next reload can run.
     */
    @Override
    public void showSurveys(List<Survey> surveys) {
        if (surveys != null && surveys.size() != 0) {

            for (int i = 0; i < surveys.size(); i++) {
                Survey currentSurvey = surveys.get(i);

                if (currentSurvey != null) {
                    UrlData newItem = new UrlData();
                    newItem.setTitle(currentSurvey.getSurveyName());
                    newItem.setUrl(currentSurvey.getMobileSdkCollector());
                    surveyList.add(newItem);
                }
            }
            activeSurveysBinding.noDataText.setVisibility(View.GONE);
            activeSurveysBinding.progressLayout.setVisibility(View.GONE);
            activeSurveysBinding.exchangeList.setVisibility(View.VISIBLE);
            activeSurveysBinding.exchangeList.getAdapter().notifyDataSetChanged();
        } else {
            activeSurveysBinding.noDataText.setVisibility(View.VISIBLE);
            activeSurveysBinding.progressLayout.setVisibility(View.GONE);
        }
        loading = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        surveyList = new ArrayList<>();

        surveyAdapter = new ModelAdapter<>(surveyList, this, R.layout.list_item_exchange);
        surveyPresenter = new SurveyPresenter();
        // Registers this fragment so the presenter's result reaches showSurveys().
        surveyPresenter.setView(this);

        activeSurveysBinding.exchangeList.setLayoutManager(new LinearLayoutManager(getContext()));
        activeSurveysBinding.exchangeList.setAdapter(surveyAdapter);
    }

    /**
     * Calling onResume() directly reruns super.onResume(), reloads and rebinds the secondary icon;
     * the loading flag absorbs a reload already in flight.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // refresh when the page is shown while its view is ready
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    /**
     * Returns null rather than throwing when getActivity() is not a HomeActivity.
     */
    public HomeActivity getHomeActivity() {
        if (getActivity() instanceof HomeActivity)
            return (HomeActivity) getActivity();
        else
            return null;
    }
}
