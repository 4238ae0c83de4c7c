/*
 * Binds a layout holding a TabLayout and a CustomViewPager. It maps three slots, passes the pager
 * and tab strip to AbstractTabPagerBinding, and keeps the root LinearLayout. No views depend on
 * the ExchangeFragment, so setViewModel only stores it and executeBindings only clears the dirty
 * mask. hasPendingBindings therefore reports true from construction until that first pass.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.beldalia.R;
import com.beldalia.commodity.ui.fragments.ExchangeFragment;
import com.beldalia.commodity.utils.pager.CustomViewPager;

public class TabPagerBinding extends AbstractTabPagerBinding
{
    private static final ViewDataBinding.IncludedLayouts includes = null;
    // Maps view ids to their slots in the bindings array
    private static final SparseIntArray viewIndices = new SparseIntArray();

    static
    {
        // Slots 1 and 2 are found by id. Slot 0 (the root LinearLayout) comes from its binding
        // tag.
        viewIndices.put(R.id.tab_layout, 1);
        viewIndices.put(R.id.pager, 2);
    }

    private final LinearLayout rootLayout;
    /**
     * Holds -1 until invalidateAll sets it to 0x2, and executeBindings sets it back to 0.
     */
    private long dirtyFlags = -1;

    public TabPagerBinding(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIndices));
    }

    private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (CustomViewPager) bindings[2], (TabLayout) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ExchangeFragment viewModel)
    {
        // Sets no dirty bit and requests no rebind.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Only id 2 is accepted, and the value is cast to ExchangeFragment.
        boolean variableSet = true;
        if (2 == variableId)
        {
            setViewModel((ExchangeFragment) variable);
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
        // Clears the mask under the lock, so hasPendingBindings returns false after this pass.
        synchronized (this)
        {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Any nonzero value marks work as pending. 0x2 matches the full-rebind value used by
            // the other bindings here.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

}
