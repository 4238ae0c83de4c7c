/*
 * Creates a survey from three form fields and assigns the chosen users to it. UserPresenter fills
 * the users list through showUsers. Taps flip each user's selected flag, and the select-all icon
 * sets all of them. shareSurvey validates the form and sends the save request asynchronously
 * through the app's Retrofit API. On a successful response with a body, it passes the returned
 * survey id and the whole users list to SurveyAssigner. The user list loads only while empty, so
 * selections survive pauses and visibility changes.
 */
package com.beldalia.commodity.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.adapter.ModelAdapter;
import com.beldalia.commodity.adapter.SurveyAssigner;
import com.beldalia.commodity.response.SurveyIdResponse;
import com.beldalia.commodity.binding.UserListBinding;
import com.beldalia.commodity.ui.model.User;
import com.beldalia.commodity.ui.presenter.UserPresenter;
import com.beldalia.commodity.ui.view.UserListView;
import com.beldalia.commodity.utils.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShareSurveyFragment extends BaseFragment implements ModelAdapter.ItemClickListener<User>, ModelAdapter.ItemLongClickListener<User>, UserListView {

    UserListBinding binding;
    ModelAdapter<User> adapter;
    List<User> users;
    UserPresenter presenter;

    /**
     * Set only by the select-all icon; individual taps do not update it.
     */
    private boolean selectAll = false;


    /**
     * Set the values of all the items in the users list to the value of {@code selected}
     * @param selected The value to set to all the items
     */
    private void setAllSelected(boolean selected) {

        for (int i = 0; i < users.size(); i++) {
            users.get(i).setSelected(selected);
        }

        adapter.notifyDataSetChanged();

    }
    /**
     * Checks rateInput, nameInput and amountInput in that order, after trimming, and shows a toast
     * for the first empty one; returns true only when all three have text.
     */
    private boolean validateForm() {

        if(TextUtils.isEmpty(binding.rateInput.getText().toString().trim()))
            showToast(getResources().getString(R.string.valid_survey_name_error));
        else if(TextUtils.isEmpty(binding.nameInput.getText().toString().trim()))
            showToast(getResources().getString(R.string.valid_mobile_sdk_collector_error));
        else if(TextUtils.isEmpty(binding.amountInput.getText().toString().trim()))
            showToast(getResources().getString(R.string.valid_collect_responses_error));
        else
            return true;

        return false;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loading only into an empty list keeps selections made earlier.
        if (users.isEmpty())
            presenter.loadAllUsers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_survey,container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(View view, User item) {

        item.setSelected(!item.isSelected());
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(View view, User item, int pos) {

    }


    @Override
    public void showUsers(List<User> data) {

        if(data != null && data.size() != 0) {

            // Appends to the list the adapter was built on; the empty check in onResume keeps a
            // second load from doubling it.
            for (int i = 0; i < data.size(); i++)
                users.add(data.get(i));

            // Adjust layout UI
            binding.headerLayout.setVisibility(View.GONE);
            binding.listLayout.setVisibility(View.VISIBLE);
            binding.titleText.setVisibility(View.GONE);

            binding.userList.getAdapter().notifyDataSetChanged();

        } else {

            // With no users, the title text is shown and the header hidden; listLayout keeps its
            // previous visibility.
            binding.titleText.setVisibility(View.VISIBLE);
            binding.headerLayout.setVisibility(View.GONE);

        }

    }

    public void shareSurvey(View v) {

        // The values sent are the untrimmed field text, while validateForm judges the trimmed
        // text.
        String surveyName = binding.rateInput.getText().toString();
        String mobileSdkCollector = binding.nameInput.getText().toString();
        String responseLimit = binding.amountInput.getText().toString();

        if(validateForm()) {

            // enqueue runs the request off the calling thread and returns at once; nothing is sent
            // unless validation passed.
            retrofit2.Call<SurveyIdResponse> call = CommodityApp.getInstance().getMainApi().saveSurvey("YOUR_API_KEY", surveyName, mobileSdkCollector, responseLimit, "");
            call.enqueue(new retrofit2.Callback<SurveyIdResponse>() {

                @Override
                public void onResponse(retrofit2.Call<SurveyIdResponse> call, retrofit2.Response<SurveyIdResponse> response) {

                    // A response that is not successful, or has no body, is ignored without
                    // telling the user; on success, the users are passed with their selected
                    // flags.
                    if (response.isSuccessful() && response.body() != null)
                        SurveyAssigner.assignUsers(response.body().getSurveyId(),getActivity(),users);
                }

                @Override
                public void onFailure(retrofit2.Call<SurveyIdResponse> call, Throwable t) {
                    // Failures are only logged; the form and the selections stay as they were.
                    Log.e("ERROR", "Couldn't save survey");
                }
            });

        }


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed())
            onResume();
    }

    @Override
    public boolean onItemLongClick(View view, User item) {
        return true;
    }

    public void onSelectAllClick(View view) {

        // Example: the first tap sets selectAll to true, shows the filled icon and selects every
        // user; the next tap shows the empty icon and clears them all.
        selectAll = !selectAll;
        ImageView imageView = (ImageView) view;

        if (!selectAll) {
            imageView.setImageResource(R.drawable.ic_check_empty);
            setAllSelected(false);
        } else {
            imageView.setImageResource(R.drawable.ic_check_circle);
            setAllSelected(true);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        users = new ArrayList<>();
        adapter = new ModelAdapter<>(users, this, R.layout.list_item_user, this);
        presenter = new UserPresenter();
        presenter.setView(this);

        binding.userList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.userList.setAdapter(adapter);

        //Set divider line
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 1);
        binding.userList.addItemDecoration(dividerItemDecoration);

    }

}
