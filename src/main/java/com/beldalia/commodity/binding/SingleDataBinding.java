/*
 * Binds the authorize-sharing dialog layout. Views are mapped into 8 slots and passed to
 * AbstractSingleDataBinding, and clicks on textPrimary, textSecondary and imageIcon go through one
 * cached listener to the AuthorizeSharingDialogFragment. A synchronized dirty mask orders the
 * work: setViewModel ORs in 0x1, invalidateAll sets 0x2, and executeBindings reads and clears it.
 * Listeners are rewired on either bit, but the semibold font is set on five text views only on
 * 0x2. The constructor ends with invalidateAll, so the first rebind does both.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.helpers.ViewUtils;
import com.beldalia.commodity.ui.fragments.dialogs.AuthorizeSharingDialogFragment;

public class SingleDataBinding extends AbstractSingleDataBinding
{
    private static final ViewDataBinding.IncludedLayouts includes = null;
    // Maps view ids to their slots in the bindings array
    private static final SparseIntArray viewIndices = new SparseIntArray();

    static
    {
        // Only slot 7 (layoutBottom) is found by id. Slots 0 to 6 come from binding tags and are
        // cleared in the constructor.
        viewIndices.put(R.id.single_data_outer, 7);
    }

    /**
     * The header and footer text views exist only here, and they receive fonts and nothing else.
     */
    private final TextView footerText;
    private final TextView headerText;
    // 0x1: view model changed, 0x2: full rebind
    private long dirtyFlags = -1;
    private SingleDataClickListener clickListener;

    public SingleDataBinding(DataBindingComponent bindingComponent, View root)
    {
        // Requests 8 slots, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIndices));
    }

    private SingleDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Field order does not follow slot order: textPrimary is slot 5, textSecondary slot 6,
        // textTertiary slot 3 and layoutTop slot 0.
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[6], (ImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[3], (LinearLayout) bindings[7]);
        this.textPrimary.setTag(null);
        this.textSecondary.setTag(null);
        this.imageIcon.setTag(null);
        this.layoutTop.setTag(null);
        this.headerText = (TextView) bindings[1];
        this.headerText.setTag(null);
        this.footerText = (TextView) bindings[4];
        this.footerText.setTag(null);
        this.textTertiary.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(AuthorizeSharingDialogFragment viewModel)
    {
        this.viewModel = viewModel;
        synchronized (this)
        {
            // OR keeps a pending 0x2. By itself, 0x1 only rewires listeners.
            dirtyFlags |= 0x1;
        }
        // Id 2 is the same one that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Only id 2 is handled. A value of the wrong type fails the cast to
        // AuthorizeSharingDialogFragment.
        boolean variableSet = true;
        if (2 == variableId)
        {
            setViewModel((AuthorizeSharingDialogFragment) variable);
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
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            // Clearing under the lock means a setViewModel during this pass sets a fresh bit and
            // requests another rebind.
            this.dirtyFlags = 0;
        }
        SingleDataClickListener objViewModelJavaLangObjectNull = null;
        AuthorizeSharingDialogFragment viewModel = this.viewModel;
        // A null view model leaves the listener null, which removes the three click listeners.
        if ((dirtyFlags & 0x3) != 0 && viewModel != null)
        {

            SingleDataClickListener clickListener = this.clickListener;
            if (clickListener == null)
            {
                clickListener = new SingleDataClickListener();
                this.clickListener = clickListener;
            }
            objViewModelJavaLangObjectNull = clickListener.setListener(viewModel);
        }
        if ((dirtyFlags & 0x3) != 0)
        {
            this.textPrimary.setOnClickListener(objViewModelJavaLangObjectNull);
            this.textSecondary.setOnClickListener(objViewModelJavaLangObjectNull);
            this.imageIcon.setOnClickListener(objViewModelJavaLangObjectNull);
        }
        // Fonts are set only on 0x2, that is, after the constructor or invalidateAll.
        if ((dirtyFlags & 0x2) != 0)
        {
            ViewUtils.setTextViewFont(textPrimary, textPrimary.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(textSecondary, textSecondary.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(headerText, headerText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(footerText, footerText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(textTertiary, textTertiary.getResources().getString(R.string.font_sans_semibold));
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // 0x2 satisfies both checks in executeBindings, so plain assignment loses no pending
            // 0x1.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // True for any pending bit.
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    public static class SingleDataClickListener implements View.OnClickListener
    {
        private AuthorizeSharingDialogFragment listener;

        public SingleDataClickListener setListener(AuthorizeSharingDialogFragment listener)
        {
            this.listener = listener;
            // Returns null for a null fragment, so callers can clear listeners with the result.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view)
        {
            // Hands the clicked view to the fragment's onClick.
            this.listener.onClick(view);
        }
    }

}
