/*
 * Abstract binding for a layout with a single RecyclerView, stored as recyclerView. It also keeps
 * a CotlookFeedFragment in mFragment, which a concrete subclass assigns through setFragment.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beldalia.commodity.ui.fragments.CotlookFeedFragment;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    protected CotlookFeedFragment mFragment;

    protected RecyclerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , RecyclerView rvExchange) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = rvExchange;
    }

    public abstract void setFragment(CotlookFeedFragment Fragment);

}
