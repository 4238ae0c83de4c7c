/*
 * Holds a list screen's title text, RecyclerView and empty-state view, which a subclass supplies
 * through the constructor. The subclass also implements setFragment to store the list fragment in
 * the protected field.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.TradeLogListFragment;

public abstract class RecyclerBinding3 extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View emptyView;
    protected TradeLogListFragment fragment;

    protected RecyclerBinding3(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView titleView, RecyclerView recyclerView, View emptyView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    /**
     * Accepts null to detach the fragment.
     */
    public abstract void setFragment(@Nullable TradeLogListFragment fragment);
}
