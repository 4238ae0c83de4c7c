/*
 * Abstract binding for the exchange list screen that exposes the empty-state text, a progress
 * layout and a RecyclerView as public final fields. The fragment handed to setFragment is kept in
 * a protected field for the subclass. Views come from the subclass constructor, while the fragment
 * is set later and is null until then.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.ActiveSurveysFragment;

public abstract class FragmentExchangeBinding extends ViewDataBinding {

    public final TextView noDataText;
    public final LinearLayout progressLayout;
    public final RecyclerView exchangeList;
    protected ActiveSurveysFragment fragment;

    protected FragmentExchangeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView noDataText
            , LinearLayout progressLayout
            , RecyclerView exchangeList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.noDataText = noDataText;
        this.progressLayout = progressLayout;
        this.exchangeList = exchangeList;
    }

    public abstract void setFragment(ActiveSurveysFragment Fragment);
}
