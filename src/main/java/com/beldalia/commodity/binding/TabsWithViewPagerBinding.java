/*
 * Abstract binding for a TabLayout above a CustomViewPager. Both views are kept in public final
 * fields, and mFragment holds a ConverterFragment that a concrete subclass assigns through
 * setFragment.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.beldalia.commodity.ui.fragments.ConverterFragment;
import com.beldalia.commodity.utils.pager.CustomViewPager;

public abstract class TabsWithViewPagerBinding extends ViewDataBinding {

    public final CustomViewPager viewPager;

    public final TabLayout tabLayout;

    protected ConverterFragment mFragment;

    /**
     * The pager comes before the tab layout, so the subclass passes slot 2 ahead of slot 1.
     */
    protected TabsWithViewPagerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CustomViewPager pager
            , TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = pager;
        this.tabLayout = tabLayout;
    }

    public abstract void setFragment(ConverterFragment Fragment);

}
