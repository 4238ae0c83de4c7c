/*
 * Slides a bottom navigation view off screen and back inside a CoordinatorLayout. A downward
 * nested scroll moves it down by its own height, and an upward one returns it to zero; show and
 * hide do the same when called. The hidden flag records the target state, so repeated scroll
 * events in one direction start only one animation. On KitKat and later, animateTranslation drives
 * a reused ViewPropertyAnimatorCompat. On older releases it builds a fresh ObjectAnimator that
 * also pushes a Snackbar's bottom margin up as the view moves. Both paths report the visible
 * height to an optional position listener on every frame.
 */
package com.beldalia.commodity.bottomnavigation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPropertyAnimatorUpdateListener;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import com.beldalia.R;

public class AHBottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {
    /**
     * Static, so every instance shares one interpolator; both animation paths install it.
     */
    private static final Interpolator interpolator = new LinearOutSlowInInterpolator();
    /**
     * Set from XML, and -1 when the attribute is absent; onLayoutChild searches for the TabLayout
     * only when this is not -1.
     */
    private int tabLayoutId;
    private TabLayout tabLayout;
    /**
     * Flipped before an animation starts, not when it ends, so further scroll events in the same
     * direction during the slide are ignored.
     */
    private boolean hidden = false;
    /**
     * Last Snackbar passed to attachSnackbar; the pre-KitKat animator rewrites its bottom margin
     * on each frame.
     */
    private Snackbar.SnackbarLayout snackbarLayout;
    /**
     * -1 means not yet measured; attachSnackbar records the height only on its first call.
     */
    private int snackbarHeight = -1;
    private int offset = 0;
    private boolean animating = false;
    private float snackbarTranslation = 0f;
    private float translationStart = 0f;
    private float translationTarget = 0f;
    /**
     * Added to every position value sent to positionListener.
     */
    private float offsetAdjust = 0f;
    /**
     * Created on the first KitKat-or-later animation and bound to that child, then reused by every
     * later call.
     */
    private ViewPropertyAnimatorCompat viewPropertyAnimator;
    /**
     * Replaced on each pre-KitKat animation after the previous one is cancelled.
     */
    private ObjectAnimator translationAnimator;
    private AHBottomNavigation.OnPositionChangeListener positionListener;
    /**
     * When false, scroll-driven slides are ignored, but show and hide still run because they pass
     * force.
     */
    private boolean enabled = true;

    /**
     * Constructor for inflating from the XML layout file.
     * This doesn't allow to set the automanage parameter,
     * which always defaults to true.
     *
     * @param context Context
     * @param attrs   Attributes
     */
    public AHBottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AHBottomNavigationBehavior_Params);
        // The resource id at index 7 of the styled attributes becomes tabLayoutId, with -1 when it
        // is not set.
        tabLayoutId = a.getResourceId(7, -1);
        // Recycle only after reading, since the TypedArray goes back to a shared pool.
        a.recycle();
    }

    public AHBottomNavigationBehavior() {
        super();
    }

    /**
     * For creating the behavior in code: automanaged becomes the enabled flag.
     */
    public AHBottomNavigationBehavior(boolean automanaged, int viewOffset) {
        this.enabled = automanaged;
        this.offset = viewOffset;
    }

    /**
     * Returns null for id 0; otherwise it searches parent's hierarchy by id, and the cast throws
     * if the match is not a TabLayout.
     */
    private TabLayout findTabLayout(View parent) {
        if (tabLayoutId == 0) {
            return null;
        }
        return (TabLayout) parent.findViewById(tabLayoutId);
    }

    /**
     * Returns false, so flings are never consumed and never show or hide the view.
     */
    @Override
    protected boolean onDirectionNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, int scrollDirection) {
        return false;
    }

    @Override
    public void onScrolled(CoordinatorLayout coordinatorLayout, V child, int scrollDirection, int dy, int totalScrollY) {
        // Do nothing
    }

    /**
     * super runs first so the base class updates its running totals. Only the sign of dyConsumed
     * matters: 12 hides the view, -12 shows it, and 0 does nothing.
     */
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        if (dyConsumed < 0) {
            slideByDirection(child, -1);
        } else if (dyConsumed > 0) {
            slideByDirection(child, 1);
        }
    }

    /**
     * Acts only on a state change: direction 1 while already hidden, or -1 while visible, does
     * nothing.
     */
    private void slideByDirection(V child, int direction) {
        if (!enabled) {
            return;
        }

        // Scrolling up while hidden: show the bottom navigation.
        if (direction == -1 && hidden) {
            hidden = false;
            animateTranslation(child, 0, false, true);
        }

        // Scrolling down while visible: hide the bottom navigation.
        else if (direction == 1 && !hidden) {
            hidden = true;
            // Translating by the child's own height puts it just below its laid-out position; the
            // height is read now, so a child not yet measured (height 0) does not move.
            animateTranslation(child, child.getHeight(), false, true);
        }
    }

    /**
     * Hide the bottom navigation.
     *
     * @param child     The view associated with this behavior
     * @param offsetPx  bottom navigation translation offset
     * @param animation Flag for animation
     */
    public void hide(V child, int offsetPx, boolean animation) {
        // offsetPx is the target translation, not necessarily the view height; force lets it run
        // even when enabled is false, and animation false gives a zero duration.
        if (!hidden) {
            hidden = true;
            animateTranslation(child, offsetPx, true, animation);
        }
    }

    /**
     * Set the bottom navigation to automatically detect when the Snackbar appears
     * and add automatically the correct bottom margin.
     */
    public void attachSnackbar(View parent, View child) {
        // Through layoutDependsOn, parent here is the navigation view and child is the Snackbar.
        if (child != null && child instanceof Snackbar.SnackbarLayout) {
            snackbarLayout = (Snackbar.SnackbarLayout) child;
            if (snackbarHeight == -1) {
                snackbarHeight = child.getHeight();
            }

            // The margin equals the visible part of the navigation view: height 56 translated by
            // 20 gives 36.
            int bottomMargin = (int) (parent.getMeasuredHeight() - parent.getTranslationY());
            // Before Lollipop, moves the navigation view to the end of its parent's drawing order
            // so it draws over the Snackbar.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                parent.bringToFront();
            }

            // The margin is applied only when the Snackbar's layout params support margins.
            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, bottomMargin);
                child.requestLayout();
            }
        }
    }

    /**
     * Show the bottom navigation.
     */
    public void show(V child, boolean animation) {
        if (hidden) {
            hidden = false;
            animateTranslation(child, 0, true, animation);
        }
    }

    /**
     * force bypasses the enabled check. Each helper prepares its animator before start is called
     * here, so the two steps must stay in this order.
     */
    private void animateTranslation(V child, int targetTranslation, boolean force, boolean animation) {
        if (!enabled && !force) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            animateTranslationLegacy(child, targetTranslation, animation);
            translationAnimator.start();
        } else {
            animateTranslationCompat(child, animation);
            // The reused animator gets a fresh translationY target on every call.
            viewPropertyAnimator.translationY(targetTranslation).start();
        }
    }

    /**
     * The first call creates the animator and sets its listener and interpolator. Later calls
     * update the duration (300 ms or 0) and cancel the running slide, so the new target starts
     * from the current position.
     */
    private void animateTranslationCompat(final V child, boolean animation) {
        if (viewPropertyAnimator == null) {
            viewPropertyAnimator = ViewCompat.animate(child);
            viewPropertyAnimator.setDuration(animation ? 300 : 0);
            viewPropertyAnimator.setUpdateListener(new ViewPropertyAnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(View view) {
                    if (positionListener != null) {
                        // Visible height: a 56 px view translated by 56 reports 0, plus
                        // offsetAdjust.
                        positionListener.onPositionChange((int) (view.getMeasuredHeight() - view.getTranslationY() + offsetAdjust));
                    }
                }
            });
            viewPropertyAnimator.setInterpolator(interpolator);
        } else {
            viewPropertyAnimator.setDuration(animation ? 300 : 0);
            viewPropertyAnimator.cancel();
        }
    }

    /**
     * A single-value ofFloat animates from the child's current translationY to targetTranslation.
     */
    private void animateTranslationLegacy(final V child, int targetTranslation, boolean animation) {
        if (translationAnimator != null) {
            translationAnimator.cancel();
        }
        translationAnimator = ObjectAnimator.ofFloat(child, View.TRANSLATION_Y, targetTranslation);
        translationAnimator.setDuration(animation ? 300 : 0);
        translationAnimator.setInterpolator(interpolator);
        translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (snackbarLayout != null && snackbarLayout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    // Keeps the Snackbar just above the visible part: height 56 and translation 14
                    // give a margin of 42.
                    snackbarTranslation = child.getMeasuredHeight() - child.getTranslationY();
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) snackbarLayout.getLayoutParams();
                    lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, (int) snackbarTranslation);
                    snackbarLayout.requestLayout();
                }

                if (positionListener != null) {
                    positionListener.onPositionChange((int) (child.getMeasuredHeight() - child.getTranslationY() + offsetAdjust));
                }
            }
        });
    }

    /**
     * Passing null stops position reports.
     */
    public void setPositionListener(AHBottomNavigation.OnPositionChangeListener positionListener) {
        this.positionListener = positionListener;
    }

    public void configure(boolean automanaged, int viewOffset) {
        this.enabled = automanaged;
        this.offset = viewOffset;
    }

    /**
     * The lookup result is cached once found; while tabLayoutId is 0, findTabLayout returns null,
     * so the lookup repeats on every layout.
     */
    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        boolean result = super.onLayoutChild(parent, child, layoutDirection);
        if (tabLayout == null && tabLayoutId != -1) {
            tabLayout = findTabLayout(parent);
        }
        return result;
    }

    /**
     * Besides declaring the dependency, every query about a Snackbar re-applies its bottom margin
     * through attachSnackbar.
     */
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, V child, View dependency) {
        if (dependency != null && dependency instanceof Snackbar.SnackbarLayout) {
            attachSnackbar(child, dependency);
            return true;
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    /**
     * Accepts exactly the vertical axis value, or any value the superclass accepts through its bit
     * test.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
        // 2: vertical scroll axis
        return nestedScrollAxes == 2 || super.onStartNestedScroll(coordinatorLayout, child,
                directTargetChild, target, nestedScrollAxes);
    }

    /**
     * Empty, so pre-scrolls consume nothing and leave consumed untouched.
     */
    @Override
    public void onDirectionNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx,
                                           int dy, int[] consumed, int scrollDirection) {
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
        super.onDependentViewRemoved(parent, child, dependency);
    }
}
