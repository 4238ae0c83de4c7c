/*
 * Binds the accept-trade dialog layout. Views are mapped into 15 slots and passed to
 * RadioTabsBinding, and the AcceptTradeDialogFragment set through setFragment receives clicks from
 * four views through one cached listener. A synchronized dirty mask drives rebinds: setFragment
 * ORs in 0x1, invalidateAll sets 0x2, and executeBindings reads and clears it. Listeners are
 * rewired for either bit, but the six fonts and the list divider are applied only for 0x2. The
 * constructor's final invalidateAll makes the first rebind do all of this.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.helpers.ViewUtils;
import com.beldalia.commodity.ui.fragments.dialogs.AcceptTradeDialogFragment;

public class RoleFilterBinding extends RadioTabsBinding
{
    private static final ViewDataBinding.IncludedLayouts includes = null;
    // Maps view ids to their slots in the bindings array
    private static final SparseIntArray viewIndices = new SparseIntArray();

    static
    {
        // Slots 9 to 14 (the two outer layouts, the radio group and its three buttons) are found
        // by id. Slots 0 to 8 come from binding tags and are cleared in the constructor.
        viewIndices.put(R.id.single_data_outer, 9);
        viewIndices.put(R.id.rg, 10);
        viewIndices.put(R.id.rb_buyer, 11);
        viewIndices.put(R.id.rb_seller, 12);
        viewIndices.put(R.id.rb_broker, 13);
        viewIndices.put(R.id.multiple_data_outer, 14);
    }

    /**
     * Two text views kept only in this class, used only for fonts.
     */
    private final TextView footerText;
    private final TextView headerText2;
    // 0x1: fragment changed, 0x2: full rebind
    private long dirtyFlags = -1;
    /**
     * Created on the first rebind that has a non-null fragment, then reused.
     */
    private RoleClickListener clickListener;

    public RoleFilterBinding(DataBindingComponent bindingComponent, View root)
    {
        // Requests 15 slots, indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIndices));
    }

    private RoleFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The three radio buttons go to the parent in slot order 13, 11, 12 (rb_broker, rb_buyer,
        // rb_seller), and the RecyclerView is slot 7.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[5], (ImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[3], (LinearLayout) bindings[14], (RadioButton) bindings[13], (RadioButton) bindings[11], (RadioButton) bindings[12], (RadioGroup) bindings[10], (RecyclerView) bindings[7], (LinearLayout) bindings[9]);
        // Clears the binding tags of slots 0 to 8. Views found by id are skipped.
        this.label.setTag(null);
        this.subtitle.setTag(null);
        this.caption.setTag(null);
        this.iconImage.setTag(null);
        this.container.setTag(null);
        this.headerText2 = (TextView) bindings[1];
        this.headerText2.setTag(null);
        this.footerText = (TextView) bindings[4];
        this.footerText.setTag(null);
        this.headerText.setTag(null);
        this.itemList.setTag(null);
        // Stores this binding on the root so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFragment(AcceptTradeDialogFragment Fragment)
    {
        // Stored before the flag is set, so the rebind requested below reads this fragment.
        this.fragment = Fragment;
        synchronized (this)
        {
            // OR keeps a pending 0x2. On its own, 0x1 rewires listeners without running the font
            // and divider step.
            dirtyFlags |= 0x1;
        }
        // Id 2 matches the one that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        // Only id 2 is accepted. The value must be an AcceptTradeDialogFragment, or the cast
        // throws ClassCastException.
        if (2 == variableId)
        {
            setFragment((AcceptTradeDialogFragment) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // The local field count is 0, so there are no observable fields to change.
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Reading and clearing together under the lock keeps a concurrent setFragment from
            // being lost. Its bit lands on the cleared mask, and its own requestRebind runs
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RoleClickListener objFragmentJavaLangObjectNull = null;
        AcceptTradeDialogFragment fragment = this.fragment;
        // Example: after setFragment on a settled binding the mask is 0x1. Since 0x1 & 0x3 = 1,
        // listeners are rewired; since 0x1 & 0x2 = 0, the font and divider block is skipped.
        if ((dirtyFlags & 0x3) != 0 && fragment != null)
        {

            RoleClickListener clickListener = this.clickListener;
            if (clickListener == null)
            {
                clickListener = new RoleClickListener();
                this.clickListener = clickListener;
            }
            // Yields the cached listener for a non-null fragment. Otherwise it yields null, which
            // clears the four views' listeners.
            objFragmentJavaLangObjectNull = clickListener.setListener(fragment);
        }
        if ((dirtyFlags & 0x3) != 0)
        {
            this.label.setOnClickListener(objFragmentJavaLangObjectNull);
            this.subtitle.setOnClickListener(objFragmentJavaLangObjectNull);
            this.caption.setOnClickListener(objFragmentJavaLangObjectNull);
            this.iconImage.setOnClickListener(objFragmentJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x2) != 0)
        {
            ViewUtils.setTextViewFont(label, label.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(subtitle, subtitle.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(caption, caption.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(headerText2, headerText2.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(footerText, footerText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(headerText, headerText.getResources().getString(R.string.font_sans_semibold));
            // Adds the divider_1_dp drawable to itemList. It sits in the 0x2 block, so it runs
            // only from the constructor and invalidateAll, not on each setFragment.
            ViewUtils.addDivider(itemList, 1, getDrawableFromResource(itemList, R.drawable.divider_1_dp));
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x2 alone passes both the 0x3 and 0x2 checks, so overwriting a pending 0x1 loses
            // nothing.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Any set bit means a rebind is still pending.
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Static and cached per binding; setListener re-points it when the fragment changes.
     */
    public static class RoleClickListener implements View.OnClickListener
    {
        private AcceptTradeDialogFragment listener;

        public RoleClickListener setListener(AcceptTradeDialogFragment listener)
        {
            this.listener = listener;
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view)
        {
            // Passes the clicked view unchanged to the fragment's onClick.
            this.listener.onClick(view);
        }
    }

}
