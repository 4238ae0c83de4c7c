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

/**
 * Lists the current user's surveys. SurveyPresenter answers through showSurveys, which turns each
 * Survey into a UrlData row with the survey name as title and the mobile SDK collector as URL.
 */
public class ActiveSurveysFragment extends BaseFragment implements ModelAdapter.ItemClickListener<UrlData>, SurveyView {

    FragmentExchangeBinding activeSurveysBinding;
    List<UrlData> surveyList;
    ModelAdapter<UrlData> surveyAdapter;
    SurveyPresenter surveyPresenter;
    /**
     * Set by loadSurveys and cleared only at the end of showSurveys. Every request must therefore
     * end in a showSurveys call, even with a null list, or later loads are skipped.
     */
    boolean loading = false;

    private void loadSurveys() {
        if (!loading) {
            loading = true;
            // The list is emptied and hidden before the request. It stays hidden until showSurveys
            // fills it and notifies the adapter.
            surveyList.clear();
            activeSurveysBinding.exchangeList.setVisibility(View.GONE);
            activeSurveysBinding.progressLayout.setVisibility(View.VISIBLE);
            String userName = PreferenceUtils.getUsername(s());
            surveyPresenter.loadSurveysByUser(userName);

        }
    }

    @Override
    public void D() {
        super.D();
        loadSurveys();
        // The shared secondary icon is rebound every time D() runs here. Its click reloads
        // whichever page bound it last.
        getHomeActivity().getSecondaryIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadSurveys();
            }
        });

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activeSurveysBinding = android.databinding.e.a(inflater,
                R.layout.fragment_active_surveys_sdk, container, false);

        activeSurveysBinding.setFragment(this);
        return activeSurveysBinding.e();
    }

    @Override
    public void a() {
        super.a();
        surveyList.clear();
    }


    @Override
    public void onItemClick(View v, UrlData model) {
        // Only clicks on the row view open a survey. Clicks on other views passed to this callback
        // do nothing.
        if (v.getId() == R.id.row) {
            com.surveymonkey.surveymonkeyandroidsdk.e surveyMonkeySdkLauncher = new com.surveymonkey.surveymonkeyandroidsdk.e();

            String userName = PreferenceUtils.getUsername(s());
            String name = PreferenceUtils.getUserName(s());
            String userEmail = PreferenceUtils.getUserEmail(s());
            String userCompanyName = PreferenceUtils.getCompanyName(s());

            // Fixed keys with String values. A null preference value leaves its key out of the
            // object rather than failing.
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
            surveyMonkeySdkLauncher.a(getHomeActivity(), 0, model.getUrl(), jsonObject);

                   activeSurveysBinding.progressLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onItemClick(View v, UrlData model, final int position) {
    }


    @Override
    public void showSurveys(List<Survey> surveys) {
        // A null or empty response shows the no-data text. The list stays hidden, as loadSurveys
        // left it.
        if (surveys != null && surveys.size() != 0) {

            for (int i = 0; i < surveys.size(); i++) {
                Survey currentSurvey = surveys.get(i);

                // Null entries are skipped. A response made only of nulls therefore shows an empty
                // list, not the no-data text.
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
            activeSurveysBinding.exchangeList.getAdapter().c();
        } else {
            activeSurveysBinding.noDataText.setVisibility(View.VISIBLE);
            activeSurveysBinding.progressLayout.setVisibility(View.GONE);
        }
        loading = false;
    }

    @Override
    public void d(Bundle savedInstanceState) {
        super.d(savedInstanceState);

        surveyList = new ArrayList<>();

        // surveyList is created once here and afterwards only cleared and appended to, never
        // reassigned.
        surveyAdapter = new ModelAdapter<>(surveyList, this, R.layout.list_item_exchange);
        surveyPresenter = new SurveyPresenter();
        surveyPresenter.setView(this);

        activeSurveysBinding.exchangeList.setLayoutManager(new LinearLayoutManager(q()));
        activeSurveysBinding.exchangeList.setAdapter(surveyAdapter);
    }

    @Override
    public void e(boolean isVisibleToUser) {
        super.e(isVisibleToUser);
        // refresh when the page is shown while its view is ready
        if (isVisibleToUser && z()) {
            D();
        }
    }

    /**
     * Returns null rather than throwing when s() is not a HomeActivity.
     */
    public HomeActivity getHomeActivity() {
        if (s() instanceof HomeActivity)
            return (HomeActivity) s();
        else
            return null;
    }
}
