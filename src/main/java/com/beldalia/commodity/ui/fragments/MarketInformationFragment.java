/*
 * Shows a fixed list of five titled links and opens the tapped one in another app. The entries are
 * built once in onActivityCreated. Titles come from string resources and the web addresses are
 * fixed in code, and the adapter and layout manager are set up in the same step. No presenter or
 * network load is involved. The shared sync icon is rebound on each visible resume, but here it
 * only shows a toast.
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
import com.beldalia.commodity.binding.RecyclerBinding2;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.model.UrlData;

import java.util.ArrayList;
import java.util.List;

/**
 * Market Information Fragment
 */
public class MarketInformationFragment extends BaseFragment implements ModelAdapter.ItemClickListener<UrlData> {

    RecyclerBinding2 binding;
    List<UrlData> items;

    ModelAdapter<UrlData> adapter;

    /**
     * Plain cast, so a host other than HomeActivity throws ClassCastException.
     */
    private HomeActivity getHomeActivity() {
        return (HomeActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!getUserVisibleHint()) {
            return;
        }
        // Replaces whatever handler another page left on the shared icon. The list does not
        // change, so the toast only confirms the tap.
        getHomeActivity().getSyncStatusIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(getResources().getString(R.string.data_has_been_updated));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_market_information, container, false);
        binding.setListener(this);

        return binding.getRoot();
    }

    @Override
    public void onItemClick(View view, UrlData item) {
        int itemId = view.getId();
        // Row clicks open the URL with ACTION_VIEW. An empty URL gives a "try later" snackbar.
        // When no app can handle the intent, ActivityNotFoundException is caught and reported with
        // a snackbar.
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
     * Positional clicks are ignored; only the two-argument callback acts.
     */
    @Override
    public void onItemClick(View view, UrlData item, int position) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list is built fresh each time onActivityCreated runs. Order of the add calls is the
        // order shown on screen.
        items = new ArrayList<>();

        UrlData url = new UrlData();
        url.setTitle(getResources().getString(R.string.wasde_latest_report));
        url.setUrl("https://www.usda.gov/oce/commodity/wasde/index.htm");
        items.add(url);

        url = new UrlData();
        url.setTitle(getResources().getString(R.string.global_commodities));
        url.setUrl("https://www.usda.gov/oce/forum/2018/commodities/Cotton.pdf");
        items.add(url);

        url = new UrlData();
        url.setTitle(getResources().getString(R.string.cai_spot_rate));
        url.setUrl("http://www.caionline.in/site/spot_rates");
        items.add(url);

        url = new UrlData();
        url.setTitle(getResources().getString(R.string.cai_press_releases));
        url.setUrl("http://www.caionline.in/site/archives?article_type=Press+Releases");
        items.add(url);

        url = new UrlData();
        url.setTitle(getResources().getString(R.string.ice_hyperlink));
        url.setUrl("https://www.barchart.com/futures/quotes/CT*0/all-futures");
        items.add(url);

        // Runs after onCreateView, so the binding's recyclerView already exists here.
        adapter = new ModelAdapter<>(this.items, this, R.layout.list_item_exchange);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // Calls onResume again when an outer pager shows this page, so the sync icon gets this
        // page's handler.
        super.setUserVisibleHint(visible);
        if (visible && isResumed()) {
            onResume();
        }
    }
}
