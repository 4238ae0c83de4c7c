/*
 * Holds typed references to the home screen's views so code can reach them without lookups: the
 * floating button, app bar, bottom navigation, content, coordinator and drawer layouts, an
 * included menu binding and the paging view. A subclass resolves these from its inflated layout
 * and passes them through the protected constructor. The protected activity field is left for a
 * subclass to fill.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;

import com.beldalia.commodity.bottomnavigation.AHBottomNavigation;
import com.beldalia.commodity.bottomnavigation.AHBottomNavigationViewPager;
import com.beldalia.commodity.ui.activities.HomeActivity;

public abstract class HomeActivityBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AHBottomNavigation bottomNavigation;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final AbstractMenuBinding navigationBinding;
    @NonNull
    public final AHBottomNavigationViewPager viewPager;
    // variables
    protected HomeActivity activity;

    protected HomeActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FloatingActionButton fab, AppBarLayout appBar, AHBottomNavigation bottomNavigation
            , RelativeLayout contentLayout, CoordinatorLayout coordinatorLayout, DrawerLayout drawerLayout
            , AbstractMenuBinding navigationBinding, AHBottomNavigationViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.appBar = appBar;
        this.bottomNavigation = bottomNavigation;
        this.contentLayout = contentLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.drawerLayout = drawerLayout;
        this.navigationBinding = navigationBinding;
        // This call must come after the field assignment above because it passes that field.
        // Registering the included binding makes its pending bindings execute along with this
        // binding's.
        setContainedBinding(this.navigationBinding);
        this.viewPager = viewPager;
    }
}
