/*
 * Binds the dashboard card grid layout to a DashboardFragment. Construction maps the inflated
 * views into an 11-slot array, passes them to the base class, clears their binding tags and marks
 * everything dirty. setFragment sets a dirty bit and schedules a rebind. executeBindings takes the
 * dirty bits under the object's lock, points both cards' click listeners at the current fragment
 * and, on a full rebind, applies a semibold font to the two labels. Bit 0x1 means the fragment
 * changed and bit 0x2 means everything must be redone.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.helpers.ViewUtils;
import com.beldalia.commodity.ui.fragments.DashboardFragment;

public class CardGridBindingImpl extends CardGridBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Gives fixed array slots to views found by id. The root at slot 0 and slots 1 to 4 are filled
     * from the layout's binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        includedLayouts = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ver_guideline1, 5);
        sViewsWithIds.put(R.id.ver_guideline2, 6);
        sViewsWithIds.put(R.id.ver_guideline3, 7);
        sViewsWithIds.put(R.id.ver_guideline4, 8);
        sViewsWithIds.put(R.id.img_survey, 9);
        sViewsWithIds.put(R.id.img_reminder, 10);
    }

    private final NestedScrollView root;
    /**
     * Created lazily on the first executeBindings that sees a non-null fragment.
     */
    private ReminderClickListener mFragmentOpenReminderAndroidViewViewOnClickListener;
    private SurveyClickListener mFragmentOpenSurveyAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings is true before any binding runs. The
     * constructor's invalidateAll then narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public CardGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size 11 must exceed the highest slot index used, which is 10 for imgReminder.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includedLayouts, sViewsWithIds));
    }

    private CardGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[3]
                , (CardView) bindings[1]
                , (ImageView) bindings[10]
                , (ImageView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (Guideline) bindings[5]
                , (Guideline) bindings[6]
                , (Guideline) bindings[7]
                , (Guideline) bindings[8]
        );
        // The views that carried layout binding tags get their tags reset to null once they are
        // captured in the array.
        this.cardReminder.setTag(null);
        this.cardSurvey.setTag(null);
        this.root = (NestedScrollView) bindings[0];
        this.root.setTag(null);
        this.tvSurvey.setTag(null);
        this.tvReminder.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so any pending bits are replaced by 0x2. That bit is
            // also what selects the font step in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 2 is the only variable id handled. Any other id changes nothing and returns false, so
        // the caller knows the value was not applied.
        if (2 == variableId) {
            setFragment((DashboardFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(DashboardFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Bit 0x1 alone triggers the listener step in executeBindings but not the font step.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 2 first. The views themselves change only when the
        // scheduled executeBindings runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0, no observable fields are tracked, so no field change ever causes
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags in one locked step means any bits set while the
            // bindings below run are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener fragmentOpenReminderAndroidViewViewOnClickListener = null;
        com.beldalia.commodity.ui.fragments.DashboardFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentOpenSurveyAndroidViewViewOnClickListener = null;

        // Mask 0x3 catches both a fragment change and a full rebind. For example, after only
        // setFragment the flags are 0x1, so the listeners are rebound but the fonts are not
        // reapplied.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null fragment both listener locals stay null, so the cards below get their
            // click listeners removed.
            if (fragment != null) {
                // listener objects are cached and rebound to the current fragment
                fragmentOpenReminderAndroidViewViewOnClickListener = (((mFragmentOpenReminderAndroidViewViewOnClickListener == null) ? (mFragmentOpenReminderAndroidViewViewOnClickListener = new ReminderClickListener()) : mFragmentOpenReminderAndroidViewViewOnClickListener).setValue(fragment));
                fragmentOpenSurveyAndroidViewViewOnClickListener = (((mFragmentOpenSurveyAndroidViewViewOnClickListener == null) ? (mFragmentOpenSurveyAndroidViewViewOnClickListener = new SurveyClickListener()) : mFragmentOpenSurveyAndroidViewViewOnClickListener).setValue(fragment));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Through the listener classes below, a click on cardReminder ends in
            // fragment.openReminder(view) and a click on cardSurvey ends in
            // fragment.onClick(view).
            this.cardReminder.setOnClickListener(fragmentOpenSurveyAndroidViewViewOnClickListener);
            this.cardSurvey.setOnClickListener(fragmentOpenReminderAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The font names come from string resources, and ViewUtils loads them from the fonts
            // asset folder. This step depends only on bit 0x2, not on the fragment.
            ViewUtils.setTextViewFont(this.tvSurvey, this.tvSurvey.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.tvReminder, this.tvReminder.getResources().getString(R.string.font_sans_semibold));
        }
    }

    public static class ReminderClickListener implements android.view.View.OnClickListener {
        private DashboardFragment value;

        public ReminderClickListener setValue(DashboardFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the result can go straight to
            // setOnClickListener and clear the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // The value must already be non-null. executeBindings only hands out this listener
            // after setValue was given a fragment.
            this.value.onClick(view);
        }
    }

    public static class SurveyClickListener implements android.view.View.OnClickListener {
        private DashboardFragment value;

        public SurveyClickListener setValue(DashboardFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.value.openReminder(view);
        }
    }
}
