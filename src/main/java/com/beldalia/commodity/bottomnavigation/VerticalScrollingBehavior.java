/*
 * Base CoordinatorLayout behavior that turns vertical nested scroll and fling events into
 * direction-tagged callbacks for subclasses. Two running totals track unconsumed scroll and
 * pre-scroll distance. Each total is reset when a new delta's sign opposes it, which also sets the
 * matching direction to 1 or -1. onNestedScroll feeds onScrolled, onNestedPreScroll feeds
 * onDirectionNestedPreScroll, and onNestedFling sets the pre-scroll direction from velocity before
 * calling onDirectionNestedPreFling.
 */
package com.beldalia.commodity.bottomnavigation;

import android.content.Context;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Generic Behavior class for Bottom Navigation
 */
public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Sum of dyUnconsumed since the last reversal.
     */
    private int totalScrollY = 0;
    private int totalPreScrollY = 0;

    // Shows if we are on scrolled down, scrolled up or idle
    private int scrollDirection = 0;
    /**
     * Stays 0 until the first reversal or fling: from total 0, dy 10 leaves it 0 with total 10,
     * and then dy -4 sets it to -1 with total -4.
     */
    private int preScrollDirection = 0;

    /**
     * Default constructor for instantiating AHBottomNavigationBehavior in code.
     */
    public VerticalScrollingBehavior() {
        super();
    }

    /**
     * Default constructor for inflating AHBottomNavigationBehavior from layout.
     *
     * @param context The {@link Context}.
     * @param attrs   The {@link AttributeSet}.
     */
    public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, V child, WindowInsetsCompat insets) {
        // We are not using this method, but we return its super method in order to keep consistent
        return super.onApplyWindowInsets(coordinatorLayout, child, insets);
    }

    /**
     * Receives the current direction, dyConsumed and the running total, passed as the parameters
     * named dx and dy.
     */
    public abstract void onScrolled(CoordinatorLayout coordinatorLayout, V child, int scrollDirection, int dx, int dy);

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A positive delta against a negative total, or a negative delta against a positive one,
        // marks a reversal.
        if ((dyUnconsumed > 0) && totalScrollY < 0) {
            totalScrollY = 0;
            scrollDirection = 1;
        } else if ((dyUnconsumed < 0) && totalScrollY > 0) {
            totalScrollY = 0;
            scrollDirection = -1;
        }
        // Added after any reset, so after a reversal the total equals the new delta.
        totalScrollY += dyUnconsumed;
        onScrolled(coordinatorLayout, child, scrollDirection, dyConsumed, totalScrollY);
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final V child, final View target,
                  final int dx, final int dy, final int[] consumed) {

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Same reversal rule as onNestedScroll, applied to the raw pre-scroll dy.
        if ((dy > 0) && totalPreScrollY < 0) {
            totalPreScrollY = 0;
            preScrollDirection = 1;
        } else if ((dy < 0) && totalPreScrollY > 0) {
            totalPreScrollY = 0;
            preScrollDirection = -1;
        }
        totalPreScrollY += dy;
        onDirectionNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, preScrollDirection);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child,
                     View target, float velocityX, float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    protected abstract boolean onDirectionNestedPreFling(CoordinatorLayout coordinatorLayout, V child,
                                                         View target, float velocityX, float velocityY, int scrollDirection);

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY,
                     boolean consumed) {
        super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
        // A positive velocityY gives 1; zero or negative gives -1, overwriting any direction from
        // pre-scrolls.
        preScrollDirection = velocityY > 0 ? 1 : -1;
        return onDirectionNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY, preScrollDirection);
    }

    /**
     * A bit test, so vertical combined with horizontal is accepted too.
     */
    @Override
    public boolean onStartNestedScroll(final CoordinatorLayout coordinatorLayout, final V child,
                     final View directTargetChild, final View target, final int nestedScrollAxes) {
        // 2: vertical scroll axis
        return (nestedScrollAxes & 2) != 0;
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        return super.onSaveInstanceState(parent, child);
    }

    public abstract void onDirectionNestedPreScroll(CoordinatorLayout coordinatorLayout, V child,
                                                    View target, int dx, int dy, int[] consumed, int scrollDirection);

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout parent, V child, View dependency) {
        super.onStopNestedScroll(parent, child, dependency);
    }
}
