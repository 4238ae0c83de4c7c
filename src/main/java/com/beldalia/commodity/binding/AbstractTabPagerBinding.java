/*
 * Abstract data-binding holder for a layout with a tab strip and a CustomViewPager: it exposes
 * both as public final fields and keeps the ExchangeFragment set through setViewModel.
 * TabPagerBinding supplies the views, and nothing in it reads the stored fragment.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.beldalia.commodity.ui.fragments.ExchangeFragment;
import com.beldalia.commodity.utils.pager.CustomViewPager;

public abstract class AbstractTabPagerBinding extends ViewDataBinding
{

    public final CustomViewPager pager;

    public final TabLayout tabLayout;

    protected ExchangeFragment viewModel;

    protected AbstractTabPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomViewPager pager, TabLayout tabLayout)
    {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    public abstract void setViewModel(ExchangeFragment viewModel);
}
