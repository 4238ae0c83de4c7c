/*
 * Supplies a RecyclerView decoration that reserves space after each row, or column, and paints the
 * divider drawable into it. getItemOffsets makes the gap, and onDraw fills it from the child's
 * bottom or right edge.
 */
package com.beldalia.commodity.utils.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider between the rows of a list: under each row for a vertical list (orientation
 * 1), right of each column for a horizontal one (0). Without a drawable it uses the theme's
 * list divider.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Drawable divider;

    public DividerItemDecoration(Context context, int orientation) {
        // Falls back to the theme's android:listDivider, which may be null; a null divider turns
        // both callbacks into no-ops.
        this(context, orientation, themeDivider(context));
    }

    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        this.orientation = orientation;
        this.divider = divider;
    }

    private static Drawable themeDivider(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable drawable = a.getDrawable(0);
        // The TypedArray must be recycled after reading.
        a.recycle();
        return drawable;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Any orientation other than 1 is drawn as horizontal.
            if (orientation == 1) {
                int top = child.getBottom();
                // Spans the list's width inside its padding; for a child ending at 100 with a
                // 2-pixel divider, the bounds run from 100 to 102.
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight();
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        // Each item, including the last, gets extra space equal to the divider's thickness.
        if (orientation == 1) outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        else outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    }
}
