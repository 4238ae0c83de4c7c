/*
 * Lists poll prices fetched from the backend in one Retrofit call. A fetch runs when the page
 * becomes visible with an empty list, on pull-to-refresh, or on a click on the host's sync icon.
 * The list is created in onActivityCreated and handed to PollPriceAdapter, so each fetch clears
 * and refills that same list and notifies the adapter. The loading flag blocks overlapping
 * requests and is cleared in both callbacks.
 */
package com.beldalia.commodity.ui.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.adapter.PollPriceAdapter;
import com.beldalia.commodity.response.PollPriceList;
import com.beldalia.commodity.binding.DataListBinding;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.model.PollPrice;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PollPricesFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        PollPriceAdapter.PollPriceClickListener<PollPrice> {

    List<PollPrice> pollPrices;
    PollPriceAdapter adapter;
    DataListBinding binding;

    /**
     * Set by fetchPollPrices and cleared in both onResponse and onFailure; while true, visibility,
     * refresh and the sync icon do not start another request.
     */
    boolean loading;

    public PollPricesFragment() {
        // mandatory constructor for instantiating the fragment
    }

    private HomeActivity getHomeActivity() {
        return (HomeActivity) getActivity();
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        if (!isAdded()) {
            return;
        }
        // An empty list triggers a fetch unless one is running; a filled list only has its views
        // restored, so returning to the page does not refetch.
        if (pollPrices == null || pollPrices.size() == 0) {
            if (!loading) {
                fetchPollPrices();
            }
        } else {
            binding.dataList.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.dataDesc.setVisibility(View.GONE);
        }
        // The host's single sync icon listener is replaced on each visit, so the icon refreshes
        // whichever page became visible last.
        getHomeActivity().getSyncStatusIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading) {
                    fetchPollPrices();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_poll_prices, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void toggleProgress(Context context, boolean show, String message) {

    }

    @Override
    public void onItemClick(View view, int position, PollPrice item) {
        // Item clicks only read the view id and change nothing.
        view.getId();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        pollPrices = new ArrayList<>();
        adapter = new PollPriceAdapter(getActivity(), pollPrices, this);

        binding.dataList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.dataList.setAdapter(adapter);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // This fragment receives the pull-to-refresh callbacks.
        binding.refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a resumed fragment loads here, so a hint that arrives before the fragment resumes
        // starts nothing.
        if (isVisibleToUser && isResumed()) {
            // Load the data here when this page is visible to the user
            onFragmentVisible();
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is shown even while a request is running, and that request's callback hides
        // it.
        binding.refreshLayout.setRefreshing(true);
        if (!loading) {
            fetchPollPrices();
        }
    }

    private void fetchPollPrices() {
        loading = true;
        // Clearing in place keeps the list object the adapter was given, and the views switch to
        // the loading message until the response arrives.
        if (pollPrices != null) {
            binding.dataList.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.dataDesc.setVisibility(View.VISIBLE);
            binding.dataDesc.setText(getResources().getString(R.string.loading));
            pollPrices.clear();
        } else {
            pollPrices = new ArrayList<>();
        }

        CommodityApp.getInstance().getBackendApi()
                .getPollPrices("YOUR_API_KEY")
                .enqueue(new Callback<PollPriceList>() {
                    @Override
                    public void onResponse(Call<PollPriceList> call, Response<PollPriceList> response) {
                        // A null body, which Retrofit returns for a non-success status, is handled
                        // like an empty list and shows the no-record message.
                        List<PollPrice> items = response.body() != null ? response.body().getPollPrices() : null;
                        if (items != null && items.size() != 0) {
                            binding.dataList.setVisibility(View.VISIBLE);
                            binding.progressBar.setVisibility(View.GONE);
                            binding.dataDesc.setVisibility(View.GONE);
                            // Items are appended in the order the server returned them.
                            for (PollPrice pollPrice : items) {
                                pollPrices.add(pollPrice);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            binding.dataList.setVisibility(View.GONE);
                            binding.progressBar.setVisibility(View.GONE);
                            binding.dataDesc.setVisibility(View.VISIBLE);
                            binding.dataDesc.setText(getResources().getString(R.string.no_record_found));
                        }
                        // Cleared on both the data and the empty branch so a later refresh can
                        // run.
                        loading = false;
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onFailure(Call<PollPriceList> call, Throwable t) {
                        // Reached on network or conversion errors; the error text replaces the
                        // list and the previous items are already cleared.
                        Log.e("ERROR", "Couldn't get all Poll Prices");
                        binding.dataList.setVisibility(View.GONE);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.dataDesc.setVisibility(View.VISIBLE);
                        binding.dataDesc.setText("Couldn't get all Poll Prices");
                        // allow a later refresh after a failed request
                        loading = false;
                        binding.refreshLayout.setRefreshing(false);
                    }
                });
    }
}
