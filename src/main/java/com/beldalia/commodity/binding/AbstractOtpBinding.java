/*
 * Abstract data-binding holder for the change-mobile dialog: it keeps eight views as public final
 * fields, plus the ChangeMobileDialogFragment that receives clicks. OtpBinding fills the fields
 * from its mapped bindings array. OtpBinding also implements setViewModel, which schedules a
 * rebind that attaches or clears the click listener.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.dialogs.ChangeMobileDialogFragment;

public abstract class AbstractOtpBinding extends ViewDataBinding
{

    public final CardView cardPrimary;

    public final CardView cardSecondary;

    public final ImageView imageIcon;

    public final EditText inputFirst;

    public final EditText inputSecond;

    public final LinearLayout layoutFirst;

    public final LinearLayout layoutSecond;

    public final TextView textLabel;

    /**
     * Null until setViewModel runs. OtpBinding reads it on each rebind and clears the click
     * listeners while it is null.
     */
    protected ChangeMobileDialogFragment viewModel;

    protected AbstractOtpBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CardView cardPrimary, CardView cardSecondary, ImageView imageIcon, EditText inputFirst, EditText inputSecond, LinearLayout layoutFirst, LinearLayout layoutSecond, TextView textLabel)
    {
        // OtpBinding passes 0 here, consistent with its onFieldChange always returning false.
        super(bindingComponent, root, localFieldCount);
        this.cardPrimary = cardPrimary;
        this.cardSecondary = cardSecondary;
        this.imageIcon = imageIcon;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.textLabel = textLabel;
    }

    /**
     * OtpBinding's version sets dirty bit 0x1 and requests a rebind. Without that, the new
     * fragment would not reach the views until some other rebind.
     */
    public abstract void setViewModel(ChangeMobileDialogFragment viewModel);
}
