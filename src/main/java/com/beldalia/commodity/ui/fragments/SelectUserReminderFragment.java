/*
 * Shows all users as a selectable list and assigns the selected ones to a survey. UserPresenter
 * loads users into the users list through showUsers. Taps flip each user's selected flag, and the
 * select-all icon sets every flag at once. assignToSurvey passes the whole list, with its flags,
 * to SurveyAssigner together with the survey id. That id comes from the fragment arguments when
 * present, or else from setSurveyId. The list is loaded only while it is empty, so selections
 * survive pauses and visibility changes.
 */
package com.beldalia.commodity.ui.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beldalia.R;
import com.beldalia.commodity.adapter.ModelAdapter;
import com.beldalia.commodity.adapter.SurveyAssigner;
import com.beldalia.commodity.binding.ListFragmentBinding;
import com.beldalia.commodity.ui.model.User;
import com.beldalia.commodity.ui.presenter.UserPresenter;
import com.beldalia.commodity.ui.view.UserListView;
import com.beldalia.commodity.utils.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectUserReminderFragment extends BaseFragment implements ModelAdapter.ItemClickListener<User>, ModelAdapter.ItemLongClickListener<User>, UserListView {

    ListFragmentBinding binding;
    ModelAdapter<User> adapter;
    List<User> users;
    UserPresenter presenter;

    /**
     * Stays null unless setSurveyId is called or assignToSurvey finds a "surveyId" argument.
     */
    Integer surveyId;

    /**
     * Tracks only the select-all toggle; tapping individual users does not change it, so the next
     * select-all tap acts on this flag alone.
     */
    private boolean checkedAll = false;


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

    @Override
    public void onResume() {
        super.onResume();
        // Loading only into an empty list keeps the current selections; once users are loaded,
        // this method never refreshes them.
        if (users.isEmpty())
            presenter.loadAllUsers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_user_reminder,container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(View view, User item) {

        // Flips one user's flag and redraws the whole list.
        item.setSelected(!item.isSelected());
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(View view, User item, int pos) {

    }

    public void setSurveyId(Integer surveyId) {
        this.surveyId = surveyId;
    }


    @Override
    public void showUsers(List<User> data) {

        if(data != null && data.size() != 0) {

            // Users are appended, not replaced; the empty check in onResume keeps a second load
            // from doubling the list.
            for (int i = 0; i < data.size(); i++)
                users.add(data.get(i));

            // Adjust layout UI
            binding.progressLayout.setVisibility(View.GONE);
            binding.tableLayout.setVisibility(View.VISIBLE);
            binding.noDataText.setVisibility(View.GONE);

            binding.userList.getAdapter().notifyDataSetChanged();

        } else {

            // With no data, the empty text is shown and the progress view hidden; tableLayout
            // keeps its previous visibility.
            binding.noDataText.setVisibility(View.VISIBLE);
            binding.progressLayout.setVisibility(View.GONE);

        }

    }

    public void assignToSurvey(View v) {

        // A "surveyId" argument, when present, overrides any value given through setSurveyId. It
        // is stored as an integer.
        if(getArguments() != null && getArguments().containsKey("surveyId"))
            surveyId = getArguments().getInt("surveyId");

        // All users are passed, selected or not, each carrying the selected flag set in this
        // fragment.
        SurveyAssigner.assignUsers(surveyId,getActivity(), users);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed())
            onResume();
    }

    @Override
    public boolean onItemLongClick(View view, User item) {
        // Long presses change nothing here and report true.
        return true;
    }

    public void onSelectAllClick(View view) {

        // Example: starting from false, the first tap sets checkedAll to true, shows the filled
        // icon and selects everyone; the second tap shows the empty icon and clears all
        // selections.
        checkedAll = !checkedAll;
        ImageView imageView = (ImageView) view;

        if (!checkedAll) {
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
