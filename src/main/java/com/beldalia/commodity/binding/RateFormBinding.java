/*
 * Holds the views of a rate entry form as public final fields: a card container, a quantity field,
 * a rates row, a progress bar, two radio buttons in a type group, a unit spinner and two labels,
 * plus the bound PollPriceFragment. The constructor stores each view as passed, so the subclass
 * must hand them over in parameter order. The kaccha button comes before pakka, and the note label
 * before the unit label.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.PollPriceFragment;

public abstract class RateFormBinding extends ViewDataBinding {

    public final CardView container;
    public final EditText quantityInput;
    public final LinearLayout ratesLayout;
    public final ProgressBar progressBar;
    public final RadioButton kacchaButton;
    public final RadioButton pakkaButton;
    public final RadioGroup typeGroup;
    public final Spinner priceUnitSpinner;
    public final TextView noteLabel;
    public final TextView unitLabel;
    /**
     * Protected so the subclass's setFragment and executeBindings can replace and read it. While
     * it is null, the subclass attaches no click listeners.
     */
    protected PollPriceFragment fragment;

    protected RateFormBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
                              CardView container
            , EditText quantityInput
            , LinearLayout ratesLayout
            , ProgressBar progressBar
            , RadioButton kacchaButton
            , RadioButton pakkaButton
            , RadioGroup typeGroup
            , Spinner priceUnitSpinner
            , TextView noteLabel
            , TextView unitLabel
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.container = container;
        this.quantityInput = quantityInput;
        this.ratesLayout = ratesLayout;
        this.progressBar = progressBar;
        this.kacchaButton = kacchaButton;
        this.pakkaButton = pakkaButton;
        this.typeGroup = typeGroup;
        this.priceUnitSpinner = priceUnitSpinner;
        this.noteLabel = noteLabel;
        this.unitLabel = unitLabel;
    }

    public abstract void setFragment(PollPriceFragment Fragment);
}
