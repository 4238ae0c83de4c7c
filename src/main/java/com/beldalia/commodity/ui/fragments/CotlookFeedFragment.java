/*
 * Lists link entries supplied by a presenter and opens the tapped link in another app. In
 * onActivityCreated a UrlPresenter is built, given this fragment as its view, and asked to load.
 * Results come back through showUrls, which rebuilds the adapter on each call. While visible, the
 * fragment binds the home activity's shared sync icon to a reload.
 */
package com.beldalia.commodity.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.R;
import com.beldalia.commodity.adapter.ModelAdapter;
import com.beldalia.commodity.binding.RecyclerBinding;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.model.UrlData;
import com.beldalia.commodity.ui.presenter.UrlPresenter;
import com.beldalia.commodity.ui.view.UrlView;

import java.util.List;

public class CotlookFeedFragment extends BaseFragment implements ModelAdapter.ItemClickListener<UrlData>, UrlView {

    RecyclerBinding binding;
    List<UrlData> items;

    ModelAdapter<UrlData> adapter;
    UrlPresenter presenter;

    /**
     * Plain cast, so a host other than HomeActivity throws ClassCastException here.
     */
    private HomeActivity getHomeActivity() {
        return (HomeActivity) getActivity();
    }

    /**
     * Only valid after onActivityCreated has created the presenter.
     */
    private void refreshFeed() {
        presenter.loadUrls(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }
        // The shared icon holds one listener, so each visible resume replaces the previous page's
        // handler with this one. The toast is shown as soon as loadUrls returns, not from
        // showUrls.
        getHomeActivity().getSyncStatusIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshFeed();
                showToast(getResources().getString(R.string.data_has_been_updated));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cotlook_feed, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onItemClick(View view, UrlData item) {
        int itemId = view.getId();
        // Only clicks on the row view act. An entry with an empty URL shows a "try later"
        // snackbar. If no installed app handles ACTION_VIEW for the URL, startActivity throws
        // ActivityNotFoundException and a snackbar reports it.
        if (itemId == R.id.row) {
            if (!TextUtils.isEmpty(item.getUrl())) {
                Intent intent = null;
                try {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    getHomeActivity().showSnackbar(getResources().getString(R.string.dont_have_application), null, null);
                }
            } else {
                getHomeActivity().showSnackbar(getResources().getString(R.string.working_on_it_try_later), null, null);
            }
        }
    }

    /**
     * Positional clicks are ignored. This list reacts only to the two-argument callback.
     */
    @Override
    public void onItemClick(View view, UrlData item, int position) {

    }

    /**
     * Each result replaces the list, adapter and layout manager rather than updating the existing
     * adapter.
     */
    @Override
    public void showUrls(List<UrlData> items) {
        this.items = items;
        adapter = new ModelAdapter<>(this.items, this, R.layout.list_item_exchange);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Required by UrlView; nothing is shown or hidden here.
     */
    @Override
    public void hideLoading() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new UrlPresenter();
        presenter.setView(this);
        refreshFeed();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && isResumed()) {
            onResume();
        }
    }
}
