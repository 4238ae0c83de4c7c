/*
 * Binds the change-mobile dialog layout. It maps the view tree into 13 slots and passes them to
 * AbstractOtpBinding. On each rebind it wires one shared click listener to cardPrimary,
 * cardSecondary and imageIcon; on a full rebind only, it sets the semibold font on six text views.
 * A synchronized dirty mask coordinates the calls: setViewModel ORs in 0x1, invalidateAll sets
 * 0x2, and executeBindings reads and clears it before acting. The constructor ends with
 * invalidateAll, so the first rebind applies fonts as well as listeners.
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
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.helpers.ViewUtils;
import com.beldalia.commodity.ui.fragments.dialogs.ChangeMobileDialogFragment;

public class OtpBinding extends AbstractOtpBinding
{
    private static final ViewDataBinding.IncludedLayouts includes = null;
    // Maps view ids to their slots in the bindings array
    private static final SparseIntArray viewIndices = new SparseIntArray();

    static
    {
        // Slots 10 to 12 (inputFirst, layoutFirst, inputSecond) are located by id. Slots 0 to 9
        // come from binding tags, which the constructor then clears.
        viewIndices.put(R.id.et_new_number, 10);
        viewIndices.put(R.id.layout_otp, 11);
        viewIndices.put(R.id.et_otp, 12);
    }

    /**
     * Extra text views that this class uses only to receive fonts.
     */
    private final TextView labelFive;
    private final TextView labelOne;
    private final TextView labelTwo;
    private final TextView labelThree;
    private final TextView labelFour;
    // 0x1: view model changed, 0x2: full rebind
    private long dirtyFlags = -1;
    /**
     * Created on the first rebind that has a non-null view model, then reused and re-pointed.
     */
    private OtpClickListener clickListener;

    public OtpBinding(DataBindingComponent bindingComponent, View root)
    {
        // Requests 13 slots, one more than the highest index in viewIndices, which is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewIndices));
    }

    private OtpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot order differs from field order: inputFirst is slot 10 (et_new_number), layoutFirst
        // is slot 11 (layout_otp), inputSecond is slot 12 (et_otp), and layoutSecond is slot 0.
        super(bindingComponent, root, 0, (CardView) bindings[6], (CardView) bindings[8], (ImageView) bindings[2], (EditText) bindings[10], (EditText) bindings[12], (LinearLayout) bindings[11], (LinearLayout) bindings[0], (TextView) bindings[7]);
        this.cardPrimary.setTag(null);
        this.cardSecondary.setTag(null);
        this.imageIcon.setTag(null);
        this.layoutSecond.setTag(null);
        this.labelOne = (TextView) bindings[1];
        this.labelOne.setTag(null);
        this.labelTwo = (TextView) bindings[3];
        this.labelTwo.setTag(null);
        this.labelThree = (TextView) bindings[4];
        this.labelThree.setTag(null);
        this.labelFour = (TextView) bindings[5];
        this.labelFour.setTag(null);
        this.labelFive = (TextView) bindings[9];
        this.labelFive.setTag(null);
        this.textLabel.setTag(null);
        // Stores this binding on the root so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ChangeMobileDialogFragment viewModel)
    {
        this.viewModel = viewModel;
        synchronized (this)
        {
            // OR preserves a pending 0x2. On its own, 0x1 rewires listeners without re-setting
            // fonts.
            dirtyFlags |= 0x1;
        }
        // Id 2 is the one that setVariable maps to setViewModel.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Accepts only id 2. A value that is not a ChangeMobileDialogFragment fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (2 == variableId)
        {
            setViewModel((ChangeMobileDialogFragment) variable);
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
        // The local field count is 0, so no observable field can report a change.
        return false;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags;
        synchronized (this)
        {
            // Clearing under the same lock as setViewModel means a change made during this pass
            // leaves a nonzero mask, and its own requestRebind runs another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OtpClickListener objViewModelJavaLangObjectNull = null;
        ChangeMobileDialogFragment viewModel = this.viewModel;
        // With a null view model the listener stays null, and the three views' click listeners are
        // removed.
        if ((dirtyFlags & 0x3) != 0 && viewModel != null)
        {

            OtpClickListener clickListener = this.clickListener;
            if (clickListener == null)
            {
                clickListener = new OtpClickListener();
                this.clickListener = clickListener;
            }
            // Returns this same cached instance for a non-null fragment, so all three views share
            // it.
            objViewModelJavaLangObjectNull = clickListener.setListener(viewModel);
        }
        if ((dirtyFlags & 0x3) != 0)
        {
            this.cardPrimary.setOnClickListener(objViewModelJavaLangObjectNull);
            this.cardSecondary.setOnClickListener(objViewModelJavaLangObjectNull);
            this.imageIcon.setOnClickListener(objViewModelJavaLangObjectNull);
        }
        // Runs only on a full rebind (0x2). textLabel and the five labels all get semibold.
        if ((dirtyFlags & 0x2) != 0)
        {
            ViewUtils.setTextViewFont(labelOne, labelOne.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(labelTwo, labelTwo.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(labelThree, labelThree.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(labelFour, labelFour.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(labelFive, labelFive.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(textLabel, textLabel.getResources().getString(R.string.font_sans_semibold));
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Assignment is enough, because 0x2 passes both the 0x3 and the 0x2 checks in
            // executeBindings.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // Reports pending work for any set bit.
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * One cached instance per binding forwards each click, together with the clicked view, to the
     * current ChangeMobileDialogFragment.
     */
    public static class OtpClickListener implements View.OnClickListener
    {
        private ChangeMobileDialogFragment listener;

        public OtpClickListener setListener(ChangeMobileDialogFragment listener)
        {
            this.listener = listener;
            // The null result lets executeBindings clear the listeners when the fragment is null.
            return listener == null ? null : this;
        }

        @Override
        public void onClick(View view)
        {
            this.listener.onClick(view);
        }
    }

}
