/*
 * Abstract data-binding holder for the filter dialog layout: it keeps fifteen views as public
 * final fields, plus the FilterDialogFragment that receives their clicks. The constructor stores
 * the views it is handed and passes the root and the local field count up to ViewDataBinding.
 * FilterBinding supplies these views from its mapped bindings array. FilterBinding also implements
 * setViewModel, which marks the binding dirty so that the next executeBindings attaches the click
 * listener.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cunoraz.tagview.TagView;
import com.beldalia.commodity.ui.fragments.dialogs.FilterDialogFragment;

public abstract class AbstractFilterBinding extends ViewDataBinding
{

    public final LinearLayout layoutTop;

    public final CardView cardFilter;

    public final TextView textFirst;

    public final TextView textSecond;

    public final ImageView imageIcon;

    public final EditText inputSearch;

    public final LinearLayout layoutBottom;

    public final RadioButton radioFirst;

    public final RadioButton radioSecond;

    public final RadioButton radioThird;

    public final RadioGroup radioGroup;

    public final TextView textLabel;

    public final TagView tagGroup;

    public final TextView textHint;

    public final TextView textFooter;

    /**
     * Null until setViewModel runs. FilterBinding reads it in executeBindings, and while it is
     * null the click listeners are cleared instead of attached.
     */
    protected FilterDialogFragment viewModel;

    protected AbstractFilterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout layoutTop, CardView cardFilter, TextView textFirst, TextView textSecond, ImageView imageIcon, EditText inputSearch, LinearLayout layoutBottom, RadioButton radioFirst, RadioButton radioSecond, RadioButton radioThird, RadioGroup radioGroup, TextView textLabel, TagView tagGroup, TextView textHint, TextView textFooter)
    {
        // localFieldCount is the number of observable fields ViewDataBinding tracks. FilterBinding
        // passes 0, which matches its onFieldChange always returning false.
        super(bindingComponent, root, localFieldCount);
        this.layoutTop = layoutTop;
        this.cardFilter = cardFilter;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.imageIcon = imageIcon;
        this.inputSearch = inputSearch;
        this.layoutBottom = layoutBottom;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.radioGroup = radioGroup;
        this.textLabel = textLabel;
        this.tagGroup = tagGroup;
        this.textHint = textHint;
        this.textFooter = textFooter;
    }

    /**
     * FilterBinding's implementation ORs dirty bit 0x1 into its mask and requests a rebind, so the
     * new fragment reaches the views on the next executeBindings.
     */
    public abstract void setViewModel(FilterDialogFragment viewModel);
}
