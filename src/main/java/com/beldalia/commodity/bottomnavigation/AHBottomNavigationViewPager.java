/*
 * A ViewPager that ignores swipes by default: both touch hooks return false until
 * setPagingEnabled(true) hands touches to ViewPager again.
 */
package com.beldalia.commodity.bottomnavigation;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Disable ViewPager swipes.
 */
public class AHBottomNavigationViewPager extends ViewPager {

    /**
     * Starts false, so paging by touch is off until enabled.
     */
    private boolean pagingEnabled = false;

    public AHBottomNavigationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        // Not intercepting leaves touches to the pager's children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Active or not active the swipe between the tabs of the view pager.
     *
     * @param enabled
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
