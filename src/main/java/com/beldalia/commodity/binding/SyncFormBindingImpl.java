/*
 * Binds a profile form to a MyProfileFragment. It maps nineteen view slots, passes eight to
 * SyncFormBinding, keeps ten labels and the scroll root in private fields, and wires two click
 * paths. Clicks on the title label go through a lazily created SyncClickHandler to the fragment's
 * onClick. That handler is re-attached whenever setFragment (bit 0x1) or invalidateAll (bit 0x2)
 * marks the flags dirty. The action icon gets a PositionClickListener built with this binding as
 * callback, whose onItemClick forwards to onPasswordEditClick. Only bit 0x2 reapplies fonts.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.listener.PositionClickListener;
import com.beldalia.commodity.ui.fragments.MyProfileFragment;
import com.beldalia.commodity.helpers.ViewUtils;

public class SyncFormBindingImpl extends SyncFormBinding implements PositionClickListener.ItemClickCallback  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Only the two checkboxes are found by id, at slots 17 and 18. Slots 0 to 16 are the other
     * views the constructor casts, so 19 slots are mapped.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cb, 17);
        viewsWithIds.put(R.id.syncing, 18);
    }
    // views
    private final TextView subheading;
    private final TextView statusLabel;
    private final TextView noteLabel;
    private final NestedScrollView scrollView;
    private final TextView qtyLabel;
    private final TextView heading;
    private final TextView rateLabel;
    private final TextView priceLabel;
    private final TextView totalLabel;
    private final TextView helpLabel;
    private final TextView footerLabel;
    // listeners
    public static class SyncClickHandler implements View.OnClickListener {
        private MyProfileFragment fragment;

        public SyncClickHandler setFragment(MyProfileFragment fragment) {
            this.fragment = fragment;
            // Null for a null fragment, so executeBindings clears the title label's listener
            // rather than attaching one with no target.
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.fragment.onClick(arg0);
        }
    }
    private SyncClickHandler clickHandler;
    /**
     * Made once in the constructor and attached to the action icon on each full rebind. It does
     * not depend on the fragment, which onItemClick reads at click time.
     */
    private final View.OnClickListener syncListener;

    /**
     * Bit 0x1 means the fragment was replaced, and bit 0x2 means a full rebind. -1 keeps every bit
     * set until the constructor's invalidateAll leaves just 0x2.
     */
    private long dirtyFlags = -1;

    public SyncFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, includes, viewsWithIds));
    }
    private SyncFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes title, checkbox, icon, name, email, phone, password and sync
        // checkbox, so the slots passed are 16, 17, 5, 11, 9, 7, 4 and 18.
        super(bindingComponent, root, 0
                , (TextView) bindings[16]
                , (CheckBox) bindings[17]
                , (ImageView) bindings[5]
                , (EditText) bindings[11]
                , (EditText) bindings[9]
                , (EditText) bindings[7]
                , (EditText) bindings[4]
                , (CheckBox) bindings[18]
        );
        this.titleLabel.setTag(null);
        this.actionIcon.setTag(null);
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.passwordInput.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.heading = (TextView) bindings[1];
        this.heading.setTag(null);
        this.subheading = (TextView) bindings[10];
        this.subheading.setTag(null);
        this.rateLabel = (TextView) bindings[12];
        this.rateLabel.setTag(null);
        this.qtyLabel = (TextView) bindings[13];
        this.qtyLabel.setTag(null);
        this.priceLabel = (TextView) bindings[14];
        this.priceLabel.setTag(null);
        this.totalLabel = (TextView) bindings[15];
        this.totalLabel.setTag(null);
        this.noteLabel = (TextView) bindings[2];
        this.noteLabel.setTag(null);
        this.statusLabel = (TextView) bindings[3];
        this.statusLabel.setTag(null);
        this.helpLabel = (TextView) bindings[6];
        this.helpLabel.setTag(null);
        this.footerLabel = (TextView) bindings[8];
        this.footerLabel.setTag(null);
        setRootTag(root);
        // listeners
        syncListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int position, View view) {
            boolean activeFragment = (fragment) != null;
            // forward the click only when a fragment is bound
            if (activeFragment) {
                fragment.onPasswordEditClick(view);
            }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setFragment(MyProfileFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // Set under the same lock executeBindings uses to read and reset the flags, so the bit
            // cannot be dropped in between.
            dirtyFlags |= 0x1L;
        }
        // Property listeners are told about id 2, the same id setVariable accepts for the
        // fragment.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setFragment((MyProfileFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Left null when no fragment is bound, which makes the title label's listener null on that
        // pass.
        SyncClickHandler fragmentOnClickAndroidViewViewOnClickListener = null;
        MyProfileFragment fragment = this.fragment;

        // Example: setFragment(null) sets the flags to 0x1. The fragment check fails, the title
        // listener is cleared, and 0x1 & 0x2 is 0, so the fonts stay as they were.
        if ((dirtyFlags & 0x3L) != 0) {
            if (fragment != null) {
                    if (clickHandler == null) {
                        clickHandler = new SyncClickHandler();
                    }
                    fragmentOnClickAndroidViewViewOnClickListener = clickHandler.setFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                    this.titleLabel.setOnClickListener(((android.view.View.OnClickListener) fragmentOnClickAndroidViewViewOnClickListener));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewUtils.setTextViewFont(this.titleLabel, this.titleLabel.getResources().getString(R.string.font_sans_semibold));
            // Attached only on full rebinds, since this listener never changes after construction.
            this.actionIcon.setOnClickListener(syncListener);
            ViewUtils.setTextViewFont(this.nameInput, this.nameInput.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.emailInput, this.emailInput.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.phoneInput, this.phoneInput.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.passwordInput, this.passwordInput.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.heading, this.heading.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.subheading, this.subheading.getResources().getString(R.string.font_sans_semibold));
            // The rate, quantity, price and total labels use the regular font; every other view in
            // this block uses semibold.
            ViewUtils.setTextViewFont(this.rateLabel, this.rateLabel.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.qtyLabel, this.qtyLabel.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.priceLabel, this.priceLabel.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.totalLabel, this.totalLabel.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.noteLabel, this.noteLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.statusLabel, this.statusLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.helpLabel, this.helpLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.footerLabel, this.footerLabel.getResources().getString(R.string.font_sans_semibold));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                return dirtyFlags != 0;
        }
    }

}
