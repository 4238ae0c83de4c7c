/*
 * Every change to the tag list or a text padding rebuilds all chips through drawTags, while margin
 * changes only request a new layout, since margins are read at measure and layout time. onMeasure
 * and onLayout walk the visible children with the same wrapping rule: a chip starts a new line
 * when it is not first on its line and would pass the inner width, and lines are spaced by the
 * tallest chip plus the line margin. Because onLayout reuses the sizes onMeasure stored, chip
 * positions match the measured height. A delete tap looks up the tag's current index, so the
 * position stays right after earlier chips are removed.
 */
package com.cunoraz.tagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the TagView library's view (com.cunoraz.tagview.TagView, not served here): lists
 * its tags as chips, left to right, wrapping onto new lines. A deletable chip shows its delete
 * mark; a tap on it is reported to the OnTagDeleteListener with the tag's position, and the
 * listener decides whether to remove it. Margins and text paddings are in dp.
 */
public class TagView extends RelativeLayout {

    public interface OnTagDeleteListener {
        void onTagDeleted(TagView view, Tag tag, int position);
    }

    private final List<Tag> tags = new ArrayList<>();
    private OnTagDeleteListener deleteListener;
    private float tagMargin = 5f;
    private float lineMargin = 5f;
    private float textPaddingLeft = 8f;
    private float textPaddingRight = 8f;
    private float textPaddingTop = 5f;
    private float textPaddingBottom = 5f;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTag(Tag tag) {
        tags.add(tag);
        drawTags();
    }

    public void remove(int position) {
        if (position >= 0 && position < tags.size()) {
            tags.remove(position);
            drawTags();
        }
    }

    public void removeAll() {
        tags.clear();
        drawTags();
    }

    public void setOnTagDeleteListener(OnTagDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setTagMargin(float tagMargin) {
        this.tagMargin = tagMargin;
        requestLayout();
    }

    public void setLineMargin(float lineMargin) {
        this.lineMargin = lineMargin;
        requestLayout();
    }

    public void setTextPaddingLeft(float textPaddingLeft) {
        this.textPaddingLeft = textPaddingLeft;
        drawTags();
    }

    public void setTextPaddingRight(float textPaddingRight) {
        this.textPaddingRight = textPaddingRight;
        drawTags();
    }

    public void setTextPaddingTop(float textPaddingTop) {
        this.textPaddingTop = textPaddingTop;
        drawTags();
    }

    public void settextPaddingBottom(float textPaddingBottom) {
        this.textPaddingBottom = textPaddingBottom;
        drawTags();
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private void drawTags() {
        removeAllViews();
        for (Tag tag : tags)
            addView(makeChip(tag));
    }

    private View makeChip(final Tag tag) {
        LinearLayout chip = new LinearLayout(getContext());
        chip.setOrientation(LinearLayout.HORIZONTAL);
        chip.setGravity(Gravity.CENTER_VERTICAL);
        chip.setPadding(dp(textPaddingLeft), dp(textPaddingTop), dp(textPaddingRight), dp(textPaddingBottom));
        GradientDrawable background = new GradientDrawable();
        background.setColor(tag.layoutColor);
        background.setCornerRadius(dp(tag.radius));
        chip.setBackgroundDrawable(background);

        TextView text = new TextView(getContext());
        text.setText(tag.text);
        text.setTextColor(tag.tagTextColor);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize);
        text.setSingleLine(true);
        chip.addView(text);

        if (tag.isDeletable) {
            TextView delete = new TextView(getContext());
            delete.setText(tag.deleteIcon);
            delete.setTextColor(tag.deleteIndicatorColor);
            delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.deleteIndicatorSize);
            delete.setPadding(dp(textPaddingLeft), 0, 0, 0);
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = tags.indexOf(tag);
                    if (deleteListener != null && position >= 0)
                        deleteListener.onTagDeleted(TagView.this, tag, position);
                }
            });
            chip.addView(delete);
        }
        return chip;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
        int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        int gap = dp(tagMargin);
        int lineGap = dp(lineMargin);
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int width = child.getMeasuredWidth();
            if (x > 0 && x + width > maxWidth) {
                x = 0;
                y += lineHeight + lineGap;
                lineHeight = 0;
            }
            usedWidth = Math.max(usedWidth, x + width);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            x += width + gap;
        }
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int maxWidth = right - left - getPaddingLeft() - getPaddingRight();
        int gap = dp(tagMargin);
        int lineGap = dp(lineMargin);
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            if (x > 0 && x + width > maxWidth) {
                x = 0;
                y += lineHeight + lineGap;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + width, getPaddingTop() + y + height);
            lineHeight = Math.max(lineHeight, height);
            x += width + gap;
        }
    }
}
