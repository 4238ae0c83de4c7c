/*
 * Binds the filter dialog layout. It maps the inflated view tree into a 20-slot array and hands
 * the slots to AbstractFilterBinding. On each rebind it wires one shared click listener to six
 * views; on a full rebind it also sets fonts on ten text views. Its state is a dirty bitmask
 * guarded by synchronized(this): setViewModel ORs in 0x1, invalidateAll resets it to 0x2, and
 * executeBindings reads and clears it before acting. The constructor ends with invalidateAll, so
 * the first executeBindings applies both the listeners and the fonts.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldalia.R;
import com.cunoraz.tagview.TagView;
import com.beldalia.commodity.helpers.ViewUtils;
import com.beldalia.commodity.ui.fragments.dialogs.FilterDialogFragment;

public class FilterBinding extends AbstractFilterBinding
{
    /**
     * There are no included layouts, so mapBindings resolves only this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    // Maps view ids to their slots in the bindings array
    private static final SparseIntArray viewIndices = new SparseIntArray();

    static
    {
        // Slots 14 to 19 are found by view id. Slots 0 to 13 come from binding tags, which is why
        // only those fourteen views get setTag(null) in the constructor.
        viewIndices.put(R.id.et_counter_party, 14);
        viewIndices.put(R.id.tag_group, 15);
        viewIndices.put(R.id.rg, 16);
        viewIndices.put(R.id.rb_completed, 17);
        viewIndices.put(R.id.rb_pending, 18);
        viewIndices.put(R.id.rb_all, 19);
    }

    /**
     * These five text views are kept here rather than in AbstractFilterBinding, and in this class
     * they only receive fonts.
     */
    private final TextView labelFive;
    private final TextView labelOne;
    private final TextView labelTwo;
    private final TextView labelThree;
    private final TextView labelFour;
    // 0x1: view model changed, 0x2: full rebind
    private long dirtyFlags = -1;
    /**
     * Created on the first rebind that has a non-null view model, then reused and re-pointed to
     * each new fragment.
     */
    private FilterClickListener clickListener;

    public FilterBinding(DataBindingComponent bindingComponent, View root)
    {
        // mapBindings walks root and returns an Object[20] holding each view at the slot given by
        // its tag or by viewIndices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, viewIndices));
    }

    private FilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot order differs from field order. For example, radioFirst is slot 19 (rb_all),
        // radioSecond is slot 17 (rb_completed) and radioThird is slot 18 (rb_pending).
        super(bindingComponent, root, 0, (LinearLayout) bindings[4], (CardView) bindings[11], (TextView) bindings[8], (TextView) bindings[13], (ImageView) bindings[2], (EditText) bindings[14], (LinearLayout) bindings[0], (RadioButton) bindings[19], (RadioButton) bindings[17], (RadioButton) bindings[18], (RadioGroup) bindings[16], (TextView) bindings[12], (TagView) bindings[15], (TextView) bindings[7], (TextView) bindings[9]);
        // Clears the binding tags left after mapping. inputSearch, tagGroup and the radio widgets
        // are skipped because they were found by id.
        this.layoutTop.setTag(null);
        this.cardFilter.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.imageIcon.setTag(null);
        this.layoutBottom.setTag(null);
        this.labelOne = (TextView) bindings[1];
        this.labelOne.setTag(null);
        this.labelTwo = (TextView) bindings[10];
        this.labelTwo.setTag(null);
        this.labelThree = (TextView) bindings[3];
        this.labelThree.setTag(null);
        this.labelFour = (TextView) bindings[5];
        this.labelFour.setTag(null);
        this.labelFive = (TextView) bindings[6];
        this.labelFive.setTag(null);
        this.textLabel.setTag(null);
        this.textHint.setTag(null);
        this.textFooter.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the mask to 0x2 and schedules the first rebind, which applies both fonts and
        // listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(FilterDialogFragment viewModel)
    {
        // Assigned before the flag is set, so the rebind requested below reads this fragment.
        this.viewModel = viewModel;
        synchronized (this)
        {
            // OR keeps a pending 0x2. After a completed rebind the mask becomes just 0x1, which
            // rewires listeners but skips fonts.
            dirtyFlags |= 0x1;
        }
        // Property 2 is the same id that setVariable maps to setViewModel.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Returns true only for variable id 2, casting the value to FilterDialogFragment. A value
        // of any other type fails that cast with ClassCastException.
        boolean variableSet = true;
        if (2 == variableId)
        {
            setViewModel((FilterDialogFragment) variable);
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
        // The local field count is 0, so no observable field is registered that could report a
        // change.
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Reading and clearing happen together under the lock. A setViewModel that arrives
            // during this pass therefore sets its bit on the cleared mask and requests another
            // rebind, rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays null when the view model is null, so the six views below have their click
        // listeners removed.
        FilterClickListener objViewModelJavaLangObjectNull = null;
        FilterDialogFragment viewModel = this.viewModel;
        // Mask 0x3 covers both bits, so a new view model or a full rebind each rewire listeners.
        // Example: after invalidateAll the mask is 0x2, and 0x2 & 0x3 = 2, so listeners are set
        // even with no view-model change.
        if ((dirtyFlags & 0x3) != 0 && viewModel != null)
        {

            FilterClickListener clickListener = this.clickListener;
            if (clickListener == null)
            {
                clickListener = new FilterClickListener();
                this.clickListener = clickListener;
            }
            // For a non-null fragment setListener returns the listener itself, so all six views
            // share one instance.
            objViewModelJavaLangObjectNull = clickListener.setListener(viewModel);
        }
        if ((dirtyFlags & 0x3) != 0)
        {
            this.layoutTop.setOnClickListener(objViewModelJavaLangObjectNull);
            this.cardFilter.setOnClickListener(objViewModelJavaLangObjectNull);
            this.textSecond.setOnClickListener(objViewModelJavaLangObjectNull);
            this.imageIcon.setOnClickListener(objViewModelJavaLangObjectNull);
            this.textHint.setOnClickListener(objViewModelJavaLangObjectNull);
            this.textFooter.setOnClickListener(objViewModelJavaLangObjectNull);
        }
        // The fonts depend on no variable, so they are set only on full rebinds (from the
        // constructor or invalidateAll), never on setViewModel alone. textHint and textFooter get
        // the regular font; the other eight get semibold.
        if ((dirtyFlags & 0x2) != 0)
        {
            ViewUtils.setTextViewFont(textFirst, textFirst.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(textSecond, textSecond.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(labelOne, labelOne.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(labelTwo, labelTwo.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(labelThree, labelThree.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(labelFour, labelFour.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(labelFive, labelFive.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(textLabel, textLabel.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(textHint, textHint.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(textFooter, textFooter.getResources().getString(R.string.font_sans_regular));
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Plain assignment is enough, because 0x2 alone passes both the 0x3 listener check and
            // the 0x2 font check, so overwriting a pending 0x1 loses nothing.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // True whenever any bit is set, whether from a view-model change or from a full rebind
            // not yet executed.
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Static, so it holds no reference to the binding. One instance is cached per binding and
     * re-pointed by setListener.
     */
    public static class FilterClickListener implements View.OnClickListener
    {
        private FilterDialogFragment listener;

        public FilterClickListener setListener(FilterDialogFragment listener)
        {
            this.listener = listener;
            // Returning null for a null fragment lets executeBindings pass the result straight to
            // setOnClickListener to clear it.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view)
        {
            // Forwards the clicked view unchanged to the fragment's onClick. This listener is
            // attached to views only while its fragment is non-null.
            this.listener.onClick(view);
        }
    }

}
