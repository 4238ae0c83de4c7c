/*
 * Abstract binding for a filter screen that holds a card, three text inputs, a content layout,
 * four spinners and an apply view as public final fields, plus the fragment passed to setFragment.
 * Views arrive positionally through the protected constructor. A subclass's casts must therefore
 * match this parameter order, or views land in the wrong fields or fail the cast.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.BuyerFragment;

public abstract class FragmentFilterBinding extends ViewDataBinding {

    public final CardView filterCard;
    public final EditText minPriceEdit;
    public final EditText maxPriceEdit;
    public final EditText keywordEdit;
    public final LinearLayout contentLayout;
    public final Spinner categorySpinner;
    public final Spinner sortSpinner;
    public final Spinner statusSpinner;
    public final Spinner regionSpinner;
    public final TextView applyButton;
    protected BuyerFragment fragment;

    protected FragmentFilterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CardView filterCard
            , EditText minPriceEdit
            , EditText maxPriceEdit
            , EditText keywordEdit
            , LinearLayout contentLayout
            , Spinner categorySpinner
            , Spinner sortSpinner
            , Spinner statusSpinner
            , Spinner regionSpinner
            , TextView applyButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.filterCard = filterCard;
        this.minPriceEdit = minPriceEdit;
        this.maxPriceEdit = maxPriceEdit;
        this.keywordEdit = keywordEdit;
        this.contentLayout = contentLayout;
        this.categorySpinner = categorySpinner;
        this.sortSpinner = sortSpinner;
        this.statusSpinner = statusSpinner;
        this.regionSpinner = regionSpinner;
        this.applyButton = applyButton;
    }

    /**
     * Until a subclass implementation stores a value, the protected fragment field holds null.
     */
    public abstract void setFragment(BuyerFragment Fragment);
}
