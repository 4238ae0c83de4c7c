/*
 * Holds the trade history screen's paging view and tab strip, which a subclass supplies through
 * the constructor. It also has a protected fragment field that the subclass's setFragment fills.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.beldalia.commodity.ui.fragments.TradeHistoryFragment;
import com.beldalia.commodity.utils.pager.CustomViewPager;

public abstract class TradeHistoryPagerBinding extends ViewDataBinding {
    @NonNull
    public final CustomViewPager viewPager;
    @NonNull
    public final TabLayout tabLayout;
    protected TradeHistoryFragment fragment;

    protected TradeHistoryPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CustomViewPager viewPager, TabLayout tabLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    /**
     * Accepts null. TradeHistoryPagerBindingImpl stores the value without scheduling a rebind.
     */
    public abstract void setFragment(@Nullable TradeHistoryFragment fragment);
}
