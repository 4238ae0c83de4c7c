/*
 * Moves a FloatingActionButton to follow whichever Snackbar or AHBottomNavigation last changed. It
 * sets the button's Y to the dependency's Y minus the button's bottom margin. A Snackbar change
 * stamps the time, and bottom navigation changes within 30 ms of that stamp are skipped, so the
 * Snackbar position wins.
 */
package com.beldalia.commodity.bottomnavigation;

import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewGroup;

public class AHBottomNavigationFABBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {
    /**
     * Milliseconds of the last Snackbar change; starts at 0, so the first navigation update is
     * never skipped.
     */
    private long lastSnackbarTime;

    private void updateFabPosition(FloatingActionButton child, View dependency) {
        if (child != null && dependency != null && dependency instanceof Snackbar.SnackbarLayout) {
            lastSnackbarTime = System.currentTimeMillis();
        } else if (child != null && dependency != null && dependency instanceof AHBottomNavigation) {
            long diff = System.currentTimeMillis() - lastSnackbarTime;
            // Skip bottom navigation updates shortly after a Snackbar change
            if (diff < 30) {
                return;
            }
        } else {
            return;
        }
        // Assumes MarginLayoutParams: a dependency at Y 1800 with a 16 px margin puts the button
        // at Y 1784.
        int fabBottomMargin = ((ViewGroup.MarginLayoutParams) child.getLayoutParams()).bottomMargin;
        child.setY((dependency.getY() - fabBottomMargin));
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        if (dependency != null && dependency instanceof Snackbar.SnackbarLayout) {
            return true;
        }
        // && binds tighter than ||, so the navigation check is evaluated before falling back to
        // super.
        return dependency != null && dependency instanceof AHBottomNavigation || super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        updateFabPosition(child, dependency);
        return super.onDependentViewChanged(parent, child, dependency);
    }
}
