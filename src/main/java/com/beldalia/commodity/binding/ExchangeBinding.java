/*
 * Holds the views of a list screen with two text views, a progress bar, a recycler list and a
 * swipe-refresh container as public final fields, and keeps the bound MarketUpdatesFragment for
 * subclasses. The constructor stores each view as given. Its parameters put dataComing before
 * dataDesc, so callers must pass them in that order.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.MarketUpdatesFragment;

public abstract class ExchangeBinding extends ViewDataBinding {

    public final TextView dataComing;
    public final TextView dataDesc;
    public final ProgressBar progressBar;
    public final RecyclerView exchangeList;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Written by the subclass's setFragment; it stays null until that runs.
     */
    protected MarketUpdatesFragment fragment;

    protected ExchangeBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
                              TextView dataComing
            , TextView dataDesc
            , ProgressBar progressBar
            , RecyclerView exchangeList
            , SwipeRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.dataComing = dataComing;
        this.dataDesc = dataDesc;
        this.progressBar = progressBar;
        this.exchangeList = exchangeList;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setFragment(MarketUpdatesFragment Fragment);
}
