/*
 * Holds a list screen's views (description text, progress bar, recycler list and swipe-refresh
 * container) as public final fields, and keeps the bound PollPricesFragment for subclasses. The
 * constructor only stores the views it is handed. Finding them in the layout and implementing
 * setFragment are left to the subclass.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.PollPricesFragment;

public abstract class DataListBinding extends ViewDataBinding {

    public final TextView dataDesc;
    public final ProgressBar progressBar;
    public final RecyclerView dataList;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Written by the subclass's setFragment; protected so that subclass can reach it.
     */
    protected PollPricesFragment fragment;

    protected DataListBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
                              TextView dataDesc
            , ProgressBar progressBar
            , RecyclerView dataList
            , SwipeRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.dataDesc = dataDesc;
        this.progressBar = progressBar;
        this.dataList = dataList;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setFragment(PollPricesFragment Fragment);
}
