/*
 * Static helpers that animate properties of bottom navigation views, such as colors, alpha,
 * margins, width and text size, each over 150 ms. Every method builds a ValueAnimator between two
 * values, adds an update listener that writes each frame's value into the view, and starts it at
 * once. The animator is not returned, so callers keep no handle on it. Colors are blended with
 * ArgbEvaluator; sizes and margins are interpolated as floats.
 */
package com.beldalia.commodity.bottomnavigation;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class NavAnimations {

    /**
     * When proper is true, the given drawable is tinted in place with an SRC_IN filter and that
     * same object is returned. Otherwise it is wrapped with DrawableCompat and mutated, so the
     * tint does not reach other drawables sharing its state, and the wrapper is returned.
     */
    public static Drawable tintDrawable(Drawable drawable, int color, boolean proper) {

        if (proper) {
            drawable.clearColorFilter();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            drawable.invalidateSelf();
            return drawable;
        } else {
            Drawable wrapedDrawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(wrapedDrawable, color);
            return wrapedDrawable;
        }
    }

    public static void animateIconTint(Context finalContext,
                                       final Drawable finalIcon, final ImageView imageView,
                                       int oldColor, int newColor, final boolean proper) {
        // Equal old and new colors still run the full 150 ms, writing the same color on every
        // frame.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), oldColor, newColor);
        colorAnimation.setDuration(150);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Each frame tints finalIcon again with the current blended color and sets the
                // result on the view.
                imageView.setImageDrawable(tintDrawable(finalIcon, (int) animator.getAnimatedValue(), proper));
                imageView.requestLayout();
            }
        });
        colorAnimation.start();
    }


    public static void animateAlpha(final View view, float from, float to) {
        // Example: animating from 0 to 1, the default ease-in-out curve is at 0.5 halfway through
        // the 150 ms.
        ValueAnimator colorAnimation = ValueAnimator.ofFloat(from, to);
        colorAnimation.setDuration(150);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                float alpha = (float) animator.getAnimatedValue();
                view.setAlpha(alpha);
            }
        });
        colorAnimation.start();
    }

    public static void animateTextColor(final TextView textView, int from, int to) {
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        colorAnimation.setDuration(150);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                textView.setTextColor((int) animator.getAnimatedValue());
            }

        });
        colorAnimation.start();
    }

    public static void animateBackgroundColor(final View view, int from, int to) {
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
        colorAnimation.setDuration(150);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // setBackgroundColor puts a plain color in place of any non-color background
                // drawable.
                view.setBackgroundColor((int) animator.getAnimatedValue());
            }
        });
        colorAnimation.start();
    }


    public static void animateTopMargin(final View view, int from, int to) {
        // The int margins are animated as floats and cast back to int on each frame.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (float) valueAnimator.getAnimatedValue();

                // Views without margin layout params are left untouched, so the animation runs but
                // has no effect.
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    // The cast truncates, so 12.7 becomes 12, whereas animateWidth rounds. The
                    // other three margins are written back unchanged.
                    lp.setMargins(lp.leftMargin, (int) progress, lp.rightMargin, lp.bottomMargin);
                    view.requestLayout();
                }
            }
        });
        animator.start();
    }

    public static void animateWidth(final View view, float from, float to) {
        ValueAnimator container = ValueAnimator.ofFloat(from, to);
        container.setDuration(150);
        container.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (float) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Math.round gives the nearest pixel, so 149.5 becomes 150. The view must already
                // have layout params.
                layoutParams.width = Math.round(progress);
                view.setLayoutParams(layoutParams);

            }
        });
        container.start();
    }

    public static void animateLeftMargin(final View view, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (float) valueAnimator.getAnimatedValue();

                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    // Uses the same margin check and truncation as animateTopMargin, applied to
                    // the left margin.
                    lp.setMargins((int) progress, lp.topMargin, lp.rightMargin, lp.bottomMargin);
                    view.requestLayout();
                }
            }
        });
        animator.start();
    }

    public static void animateTextSize(final TextView target, float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (float) valueAnimator.getAnimatedValue();
                // The values are taken as pixels, so callers must convert sp first; for example,
                // 14 sp at a scale of 3 is 42 px.
                target.setTextSize(TypedValue.COMPLEX_UNIT_PX, progress);
            }
        });
        animator.start();
    }
}
