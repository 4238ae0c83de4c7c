/*
 * Base of a data binding for the unit calculator layout. It holds final view fields set once in
 * the constructor and a fragment field for the subclass. The constructor hands the root and local
 * field count to ViewDataBinding, then assigns each view argument to its field of the same name.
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

import com.beldalia.commodity.ui.fragments.UnitCalculatorFragment;

/**
 * Exposes the unit price calculator views: the purchase price, costing and forex rate inputs with
 * their unit spinners, the forex rate and retry views, and one result row and text per unit. The
 * subclass keeps the fragment variable.
 */
public abstract class UnitBinding extends ViewDataBinding {

    public final CardView calculateCard;
    public final EditText costingInput;
    public final EditText forexRateInput;
    public final EditText purchasePriceInput;
    /**
     * Result rows pair with result texts of the same name: bale, candy, kg, maund, uscLb and
     * usdKg, six of each.
     */
    public final LinearLayout baleResultRow;
    public final LinearLayout candyResultRow;
    public final LinearLayout kgResultRow;
    public final LinearLayout maundResultRow;
    /**
     * Declared as TextView although named a layout, as is forexRetryLayout, so only TextView
     * methods are available on both.
     */
    public final TextView forexRateLayout;
    public final TextView forexRetryLayout;
    public final LinearLayout resultLayout;
    /**
     * Only the costing and purchase price inputs have a unit spinner field here.
     */
    public final Spinner costingUnitSpinner;
    public final Spinner purchaseUnitSpinner;
    public final TextView baleResultText;
    public final TextView candyResultText;
    public final TextView kgResultText;
    public final TextView maundResultText;
    public final TextView uscLbResultText;
    public final TextView usdKgResultText;
    public final LinearLayout uscLbResultRow;
    public final LinearLayout usdKgResultRow;

    /**
     * Null until setFragment or setVariable with id 2 stores it.
     */
    protected UnitCalculatorFragment fragment;

    /**
     * Views arrive in field order; the subclass decides which mapped slot fills each one.
     */
    protected UnitBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CardView calculateCard, EditText costingInput, EditText forexRateInput
            , EditText purchasePriceInput, LinearLayout baleResultRow, LinearLayout candyResultRow
            , LinearLayout kgResultRow, LinearLayout maundResultRow, TextView forexRateLayout
            , TextView forexRetryLayout, LinearLayout resultLayout, Spinner costingUnitSpinner
            , Spinner purchaseUnitSpinner, TextView baleResultText, TextView candyResultText
            , TextView kgResultText, TextView maundResultText, TextView uscLbResultText
            , TextView usdKgResultText, LinearLayout uscLbResultRow, LinearLayout usdKgResultRow
    ) {
        // localFieldCount goes to ViewDataBinding unchanged before the views are stored.
        super(bindingComponent, root, localFieldCount);
        // The assignments follow parameter order. Many parameters share a type, so a subclass that
        // passes two of them in swapped order still compiles but fills the wrong fields.
        this.calculateCard = calculateCard;
        this.costingInput = costingInput;
        this.forexRateInput = forexRateInput;
        this.purchasePriceInput = purchasePriceInput;
        this.baleResultRow = baleResultRow;
        this.candyResultRow = candyResultRow;
        this.kgResultRow = kgResultRow;
        this.maundResultRow = maundResultRow;
        this.forexRateLayout = forexRateLayout;
        this.forexRetryLayout = forexRetryLayout;
        this.resultLayout = resultLayout;
        this.costingUnitSpinner = costingUnitSpinner;
        this.purchaseUnitSpinner = purchaseUnitSpinner;
        this.baleResultText = baleResultText;
        this.candyResultText = candyResultText;
        this.kgResultText = kgResultText;
        this.maundResultText = maundResultText;
        this.uscLbResultText = uscLbResultText;
        this.usdKgResultText = usdKgResultText;
        this.uscLbResultRow = uscLbResultRow;
        this.usdKgResultRow = usdKgResultRow;
    }

    /**
     * Implementations keep the fragment in the fragment field.
     */
    public abstract void setFragment(UnitCalculatorFragment fragment);
}
