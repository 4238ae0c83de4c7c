/*
 * Builds a market price card list from a chain of presenter callbacks, all appending to the one
 * marketItems list that the adapter shows. A load starts when the page becomes visible with no
 * cards, on pull-to-refresh, or on a click on the host's sync icon. The loading flag stops a
 * second load from starting while a chain is running, and only the chain's end, a missing network
 * or a detached view clears it. The presenters, the list and the adapter are created in
 * onActivityCreated, so loadData must not run before it. The binding switches between the card
 * list and a progress or message state.
 */
package com.beldalia.commodity.ui.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.R;
import com.beldalia.commodity.CommodityApp;
import com.beldalia.commodity.adapter.MarketAdapter;
import com.beldalia.commodity.request.AuthRequest;
import com.beldalia.commodity.binding.ExchangeBinding;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.HomeActivity;
import com.beldalia.commodity.ui.model.BseItem;
import com.beldalia.commodity.ui.model.MarketItem;
import com.beldalia.commodity.ui.model.McxItem;
import com.beldalia.commodity.ui.model.UsdItem;
import com.beldalia.commodity.ui.presenter.MarketDataPresenter;
import com.beldalia.commodity.ui.presenter.ProductPresenter;
import com.beldalia.commodity.ui.presenter.UsdPresenter;
import com.beldalia.commodity.ui.view.MarketView;
import com.beldalia.commodity.ui.view.RateView;
import com.beldalia.commodity.ui.view.UsdView;
import com.beldalia.commodity.utils.NetworkUtils;
import com.beldalia.commodity.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads one card list through a chain of requests. Each callback appends its cards and then starts
 * the next request, whether or not its own step returned data. The chain runs from loadData
 * through loadMcxPrices, loadBsePrices and loadCottonPrices, and it ends in showRate or
 * showRateEmpty.
 */
public class MarketUpdatesFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        MarketAdapter.MarketClickListener<MarketItem>, UsdView, RateView, MarketView {

    /**
     * The adapter is given this same list object, so any card added here appears after
     * notifyDataSetChanged.
     */
    List<MarketItem> marketItems;
    MarketAdapter adapter;
    ExchangeBinding binding;
    MarketDataPresenter marketDataLoader;
    UsdPresenter usdLoader;
    ProductPresenter cottonLoader;

    /**
     * Set by loadData and cleared by showRate, showRateEmpty, the no-network branch and
     * checkViewAttached; the middle callbacks leave it set while they pass the chain along.
     */
    boolean loading;

    public MarketUpdatesFragment() {
        // mandatory constructor for instantiating the fragment
    }

    /**
     * Runs on every loadData, including the automatic first load, and logs a select_content event
     * whose bundle carries the stored phone and name under both generic and named keys.
     */
    private void trackRefreshEvent() {
        Bundle bundle = new Bundle();
        bundle.putString("item_id", PreferenceUtils.getUserPhone(getActivity()));
        bundle.putString("item_name", PreferenceUtils.getUserName(getActivity()));
        bundle.putString("content_type", "MarketUpdatesRefresh");
        bundle.putString("MOBILE_NUMBER", PreferenceUtils.getUserPhone(getActivity()));
        bundle.putString("USER_NAME", PreferenceUtils.getUserName(getActivity()));
        CommodityApp.getInstance().getAnalytics().logEvent("select_content", bundle);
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
        // With no cards it loads unless a chain is already running; with cards it only restores
        // the list state, so moving between pages does not refetch.
        if (marketItems == null || marketItems.size() == 0) {
            if (!loading) {
                loadData();
            }
        } else {
            binding.dataComing.setVisibility(View.VISIBLE);
            binding.exchangeList.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.dataDesc.setVisibility(View.GONE);
        }
        // setOnClickListener replaces any listener another page set, so the shared sync icon
        // reloads whichever page became visible last.
        getHomeActivity().getSyncStatusIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading) {
                    loadData();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_market_update, container, false);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void toggleProgress(Context context, boolean show, String message) {

    }

    /**
     * Returns true when the fragment has no context, which every callback treats as a signal to
     * stop, ending the chain; loading is cleared so a later visit can start a new load.
     */
    private boolean checkViewAttached() {
        if (getContext() == null) {
            loading = false;
            return true;
        }
        return false;
    }

    @Override
    public void showRate(Double rate, String timetitle, Double previousRate) {
        if(checkViewAttached()) {
            return;
        }

        binding.refreshLayout.setRefreshing(false);

        binding.dataComing.setVisibility(View.VISIBLE);
        binding.exchangeList.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
        binding.dataDesc.setVisibility(View.GONE);

        MarketItem item = new MarketItem();
        item.setName("Cotlook 'A' Index");
        item.setTradeTimestamp(timetitle);
        item.setType(null);
        item.setCardType("COTLOOK_CARD");
        item.setOriginalPrice(rate);
        // Example: rate 110 and previousRate 10 give 110 / 100 = 1.1, minus 1 is 0.1, times 100 is
        // 10; equal rates make the divisor 0.0, so the double result is infinite or NaN rather
        // than an exception.
        Double netChangePercent = (rate/(rate - previousRate) - 1) * 100;
        // The net change text is formatted from previousRate as it arrives.
        item.setNetChange(NumberFormatter.formatGrouped(previousRate));
        item.setNetChangePercent(NumberFormatter.formatOptionalDecimals(netChangePercent));

        // This card is the last step of the chain, so loading is cleared here.
        marketItems.add(item);
        adapter.notifyDataSetChanged();
        loading = false;
    }

    @Override
    public void showRateEmpty() {
        if (checkViewAttached()) {
            return;
        }
        binding.refreshLayout.setRefreshing(false);
        // The no-record message only replaces the list when no earlier step added a card, so
        // partial results stay visible.
        if (marketItems == null || marketItems.size() == 0) {
            showMessage(getResources().getString(R.string.no_record_found));
        }
        loading = false;
    }

    @Override
    public void onItemClick(View view, int position, MarketItem item) {
        // Clicks on cards have no effect beyond reading the view id.
        view.getId();
    }

    // USD Rate Listener

    @Override
    public void showUsdItems(List<UsdItem> usdItems) {

        // if the view is not attached, then prevent it from continued execution
        if (checkViewAttached()) {
            return;
        }

        binding.refreshLayout.setRefreshing(false);
        if (usdItems != null && usdItems.size() > 0) {

            binding.dataComing.setVisibility(View.VISIBLE);
            binding.exchangeList.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.dataDesc.setVisibility(View.GONE);

            // Sorting uses UsdItem's own ordering, and only the first element after sorting
            // becomes the card.
            Collections.sort(usdItems);
            MarketItem item1 = new MarketItem();
            item1.setName("BSE USD:INR");
            item1.setTradeTimestamp(usdItems.get(0).getFormattedLastTime());
            item1.setType(null);
            item1.setCardType("USD_INR_CARD");
            // The rate must be numeric text. When it is null or non-numeric, no card is added and
            // the chain goes on to the next request.
            double originalPrice_1;
            try {
                originalPrice_1 = Double.parseDouble(usdItems.get(0).getLastTradeRate());
            } catch (Exception err) {
                loadMcxPrices();
                return;
            }
            Log.i("INFORMATION", "BSE USD:INR Last Trade Rate: " + originalPrice_1 + " " + usdItems.get(0).getLastTradeRate());
            item1.setOriginalPrice(originalPrice_1);
            marketItems.add(item1);
            adapter.notifyDataSetChanged();
            loadMcxPrices();
        } else {
            // An empty or null USD list still moves on, since hideLoading2 starts the MCX request.
            hideLoading2();
        }
    }

    // MCX Price Listener
    @Override
    public void showMcxItems(List<McxItem> mcxItems) {
        // if the view is not attached, then prevent it from continued execution
        if(checkViewAttached()) {
            return;
        }

        if (mcxItems != null && mcxItems.size() > 0) {

            binding.dataComing.setVisibility(View.VISIBLE);
            binding.exchangeList.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.dataDesc.setVisibility(View.GONE);


            Double originalPrice = 0.0;
            Double netChange = 0.0;
            Double netChangePercent = 0.0;

            Collections.sort(mcxItems);
            // At most four MCX cards are added: six items give four cards, three give three.
            for (int i = 0; i < (mcxItems.size() > 4 ? 4 : mcxItems.size()); i++) {
                MarketItem item = new MarketItem();
                item.setName(getResources().getString(R.string.mcx_cotton) + " " + mcxItems.get(i).getFormattedExpiry());
                item.setLastPrice(mcxItems.get(i).getLastTradePrice());
                item.setTradeTimestamp(mcxItems.get(i).getFormattedLastTime());
                item.setType(null);
                // The price variables are declared outside the loop. When parsing fails, the item's
                // numbers are reset to 0.0. It is still added by the finally block.
                try {
                    originalPrice = Double.parseDouble(mcxItems.get(i).getLastTradePrice());
                    Double prevClose = Double.parseDouble(mcxItems.get(i).getClose());
                    // Example: last price 100 and close 80 give a change of 20 and a percent of 20
                    // / 80 * 100 = 25.
                    netChange = (originalPrice - prevClose);
                    netChangePercent = netChange/prevClose * 100;
                } catch (Exception err) {
                    originalPrice = 0.0;
                    netChange = 0.0;
                    netChangePercent = 0.0;
                } finally {
                    // The item goes into the list before its card type and prices are set; because
                    // the list holds the same object, the later setters still show once the
                    // adapter is notified.
                    marketItems.add(item);
                }
                item.setCardType("MCX_BSE_CARD");
                item.setOriginalPrice(originalPrice);
                item.setNetChange(NumberFormatter.formatIndianGrouped(netChange));
                item.setNetChangePercent(NumberFormatter.formatOptionalDecimals(netChangePercent));
            }
            adapter.notifyDataSetChanged();

            // The chain always goes on to BSE after this step, whether or not any price parsed.
            loadBsePrices();

        } else {
            // An empty or null MCX list moves on through hideLoading, which starts the BSE
            // request.
            hideLoading();
        }
    }

    // BSE Price Listener

    @Override
    public void showBseItems(List<BseItem> bseItems) {
        // if the view is not attached, then prevent it from continued execution
        if(checkViewAttached()) {
            return;
        }

        binding.refreshLayout.setRefreshing(false);
        if (bseItems != null && bseItems.size() > 0) {

            binding.dataComing.setVisibility(View.VISIBLE);
            binding.exchangeList.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.dataDesc.setVisibility(View.GONE);

            Double originalPrice = 0.0;
            Double netChange = 0.0;
            Double netChangePercent = 0.0;

            Collections.sort(bseItems);
            for (int i = 0; i < bseItems.size(); i++) {
                // Only items whose asset symbol is COTTON, compared without case, become cards;
                // other symbols are skipped.
                if (!TextUtils.isEmpty(bseItems.get(i).getASSETSYMBOL()) &&
                        bseItems.get(i).getASSETSYMBOL().equalsIgnoreCase("COTTON")) {
                    MarketItem item = new MarketItem();
                    item.setName(getResources().getString(R.string.bse_cotton) + " " + bseItems.get(i).getFormattedExpiry());
                    item.setLastPrice(bseItems.get(i).getLASTTRADERATE());
                    item.setTradeTimestamp(bseItems.get(i).getFormattedLastTime());
                    item.setType(null);
                    try {
                        // A price that fails to parse sets originalPrice to 0.0.
                        originalPrice = Double.parseDouble(bseItems.get(i).getLASTTRADERATE());
                    } catch (Exception err) {
                        originalPrice = 0.0;
                    } finally {
                        marketItems.add(item);
                    }
                    item.setCardType("MCX_BSE_CARD");
                    item.setOriginalPrice(originalPrice);
                    // Unlike MCX cards, BSE change and change percent come from the response
                    // fields instead of being computed here.
                    item.setNetChange(NumberFormatter.formatIndianGrouped(bseItems.get(i).getCHANGE()));
                    item.setNetChangePercent(NumberFormatter.formatOptionalDecimals(bseItems.get(i).getCHANGEPERC()));
                }
            }
            adapter.notifyDataSetChanged();

            loadCottonPrices();

        } else {
            // An empty or null BSE list moves on through onLogout, which only starts the cotton
            // request.
            onLogout();
        }
    }

    @Override
    public void onLogout() {
        loadCottonPrices();
    }

    /**
     * Creates the three presenters with this fragment as their view and attaches the adapter;
     * loadData depends on all of these.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        marketDataLoader = new MarketDataPresenter();
        marketDataLoader.setView(this);
        usdLoader = new UsdPresenter();
        usdLoader.setView(this);
        cottonLoader = new ProductPresenter();
        cottonLoader.setView(this);

        marketItems = new ArrayList<>();
        adapter = new MarketAdapter(getActivity(), marketItems, this);

        binding.exchangeList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.exchangeList.setAdapter(adapter);
        binding.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        binding.refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the hint arrives before the fragment is resumed, nothing loads here.
        if (isVisibleToUser && isResumed()) {
            // Load the data here when this page is visible to the user
            onFragmentVisible();
        }
    }

    /**
     * The refresh spinner is shown even when a load is already running, and the running chain
     * turns it off when a callback calls setRefreshing(false).
     */
    @Override
    public void onRefresh() {
        binding.refreshLayout.setRefreshing(true);
        if (!loading) {
            loadData();
        }
    }

    /**
     * Starts the chain with the USD request after clearing the old cards; without a network it
     * shows a message and clears loading at once, so no presenter is called.
     */
    private void loadData() {

        trackRefreshEvent();

        loading = true;
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            binding.dataComing.setVisibility(View.GONE);
            binding.exchangeList.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.dataDesc.setVisibility(View.VISIBLE);
            binding.dataDesc.setText(getResources().getString(R.string.loading));

            // Clearing in place keeps the list object the adapter was built with.
            if (marketItems != null) {
                marketItems.clear();
            } else {
                marketItems = new ArrayList<>();
            }

            // load the records
            usdLoader.loadUsd(getActivity());

        } else {
            showMessage(getResources().getString(R.string.no_network_message));
            binding.refreshLayout.setRefreshing(false);
            loading = false;
        }
    }

    private void loadMcxPrices() {
        marketDataLoader.loadMcxData(getActivity());
    }

    private void loadBsePrices() {
        // The BSE request is the only one in the chain that takes an AuthRequest with an app key
        // and a user key.
        AuthRequest request = new AuthRequest();
        request.setAppKey("YOUR_APP_ID").setUserKey("YOUR_SECRET_KEY");
        marketDataLoader.loadBseData(getActivity(), request);
    }

    private void loadCottonPrices() {
        cottonLoader.loadProducts(getActivity());
    }

    /**
     * Hides the list and the progress bar, leaving only the text message.
     */
    private void showMessage(String message) {
        binding.dataComing.setVisibility(View.GONE);
        binding.exchangeList.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.dataDesc.setVisibility(View.VISIBLE);
        binding.dataDesc.setText(message);
    }

    /**
     * Reached when the MCX list is empty, and moves the chain on to BSE.
     */
    @Override
    public void hideLoading() {
        loadBsePrices();
    }

    /**
     * Reached when the USD list is empty, and moves the chain on to MCX.
     */
    @Override
    public void hideLoading2() {
        loadMcxPrices();
    }
}
