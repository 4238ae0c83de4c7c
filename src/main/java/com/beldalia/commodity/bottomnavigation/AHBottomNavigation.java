package com.beldalia.commodity.bottomnavigation;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.beldalia.R;
import com.beldalia.commodity.binding.BottomNavigationItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one per BottomNavigationItem, each showing the item's icon and title. A click
 * selects the tab and tells the listener; the selected tab is drawn in its item's color at full
 * opacity, the others faded.
 */
public class AHBottomNavigation extends FrameLayout {

    /**
     * Whether unselected tabs show their titles too.
     */
    public enum TitleState {
        SHOW_WHEN_ACTIVE,
        ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {
        /**
         * Returning false leaves the selection where it was.
         */
        boolean onTabSelected(int position, boolean wasSelected);
    }

    public interface OnPositionChangeListener {
        void onPositionChange(int y);
    }

    private static final float INACTIVE_ALPHA = 0.5f;

    private final List<BottomNavigationItem> items = new ArrayList<>();
    private final List<BottomNavigationItemBinding> tabs = new ArrayList<>();
    private final LinearLayout tabRow;
    private OnTabSelectedListener tabSelectedListener;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private AHBottomNavigationBehavior<AHBottomNavigation> behavior;
    /**
     * -1 while there are no tabs.
     */
    private int currentItem = -1;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.WHITE);
    }

    public void addItems(List<BottomNavigationItem> newItems) {
        items.addAll(newItems);
        createTabs();
    }

    public void removeAllItems() {
        items.clear();
        createTabs();
    }

    private void createTabs() {
        tabRow.removeAllViews();
        tabs.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < items.size(); i++) {
            BottomNavigationItem item = items.get(i);
            BottomNavigationItemBinding tab = DataBindingUtil.inflate(inflater, R.layout.bottom_navigation_item, tabRow, false);
            tab.titleText.setText(item.resolveTitle(getContext()));
            final int position = i;
            tab.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            tabRow.addView(tab.getRoot(), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        // A rebuilt row keeps the selected position when it still exists.
        if (currentItem < 0 || currentItem >= items.size()) {
            currentItem = items.isEmpty() ? -1 : 0;
        }
        updateTabs();
    }

    /**
     * Colors every tab for the current selection and title state.
     */
    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            BottomNavigationItem item = items.get(i);
            BottomNavigationItemBinding tab = tabs.get(i);
            boolean selected = i == currentItem;
            int color = item.resolveColor(getContext());
            Drawable icon = item.resolveIcon(getContext());
            if (icon != null) {
                tab.iconImage.setImageDrawable(NavAnimations.tintDrawable(icon, color, false));
            }
            tab.titleText.setTextColor(color);
            tab.titleText.setVisibility(selected || titleState == TitleState.ALWAYS_SHOW ? View.VISIBLE : View.GONE);
            tab.getRoot().setAlpha(selected ? 1f : INACTIVE_ALPHA);
        }
    }

    private void selectTab(int position) {
        boolean wasSelected = position == currentItem;
        if (tabSelectedListener != null && !tabSelectedListener.onTabSelected(position, wasSelected)) {
            return;
        }
        if (!wasSelected) {
            currentItem = position;
            updateTabs();
        }
    }

    /**
     * Selects the tab as a click would, and tells the listener.
     */
    public void setCurrentItem(int position) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        selectTab(position);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.tabSelectedListener = listener;
    }

    public void setTitleState(TitleState titleState) {
        this.titleState = titleState;
        updateTabs();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * When enabled the bar draws behind a translucent system navigation bar, so it is padded by
     * that bar's height.
     */
    public void setTranslucentNavigationEnabled(boolean enabled) {
        int bottom = 0;
        int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (enabled && id > 0) {
            bottom = getResources().getDimensionPixelSize(id);
        }
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottom);
    }

    /**
     * When enabled, scrolling content in the enclosing CoordinatorLayout slides the bar out and
     * back. Disabled, the bar only moves through hideBottomNavigation and restoreBottomNavigation.
     */
    public void setBehaviorTranslationEnabled(boolean enabled) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (enabled && params instanceof CoordinatorLayout.LayoutParams) {
            behavior = new AHBottomNavigationBehavior<>(true, 0);
            ((CoordinatorLayout.LayoutParams) params).setBehavior(behavior);
        } else if (behavior != null) {
            behavior.configure(enabled, 0);
        }
    }

    /**
     * Slides the bar down out of view.
     */
    public void hideBottomNavigation(boolean withAnimation) {
        if (behavior != null) {
            behavior.hide(this, getHeight(), withAnimation);
        } else {
            animate().translationY(getHeight()).setDuration(withAnimation ? 300 : 0).start();
        }
    }

    /**
     * Slides the bar back into view.
     */
    public void restoreBottomNavigation() {
        if (behavior != null) {
            behavior.show(this, true);
        } else {
            animate().translationY(0).setDuration(300).start();
        }
    }
}
