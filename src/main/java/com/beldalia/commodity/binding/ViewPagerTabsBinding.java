/*
 * Abstract binding for a TabLayout above a CustomViewPager, used with a CalculatorFragment. Both
 * views are held in public final fields, and the fragment sits in mFragment, which a concrete
 * subclass assigns through setFragment.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.beldalia.commodity.ui.fragments.CalculatorFragment;
import com.beldalia.commodity.utils.pager.CustomViewPager;

public abstract class ViewPagerTabsBinding extends ViewDataBinding {

    public final CustomViewPager viewPager;

    public final TabLayout tabLayout;

    protected CalculatorFragment mFragment;

    /**
     * The pager parameter precedes the tab layout, matching how the subclass passes its slots.
     */
    protected ViewPagerTabsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   CustomViewPager pager, TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = pager;
        this.tabLayout = tabLayout;
    }

    public abstract void setFragment(CalculatorFragment fragment);

}
