/*
 * Declares typed references to every named view of the trade entry form: party and type radio
 * groups with their options, text and autocomplete inputs, unit spinners, and header, footer, note
 * and hint texts. It also declares the fragment variable. A subclass resolves each view from its
 * inflated layout and passes them to the long constructor, which stores them one to one in
 * parameter order. The subclass also decides how setFragment wires the fragment into the views.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.TradeFormFragment;

public abstract class TradeFormBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout brokerOuter;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout buyerOuter;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView menuButton;
    /**
     * These AutoCompleteTextView fields and unitAutoComplete below are separate views from the
     * similarly named EditText fields. TradeFormBinding takes them from different slots; for
     * example, quantityInput comes from slot 10 and quantityEdit from slot 12.
     */
    @NonNull
    public final AutoCompleteTextView quantityInput;
    @NonNull
    public final AutoCompleteTextView priceInput;
    @NonNull
    public final AutoCompleteTextView unitInput;
    @NonNull
    public final EditText quantityEdit;
    @NonNull
    public final EditText maximumEdit;
    @NonNull
    public final EditText minimumEdit;
    @NonNull
    public final EditText moistureEdit;
    @NonNull
    public final EditText priceEdit;
    @NonNull
    public final EditText sellerEdit;
    @NonNull
    public final EditText buyerEdit;
    @NonNull
    public final EditText brokerEdit;
    @NonNull
    public final EditText remarksEdit;
    @NonNull
    public final AutoCompleteTextView unitAutoComplete;
    @NonNull
    public final EditText rateEdit;
    @NonNull
    public final EditText amountEdit;
    @NonNull
    public final EditText trashEdit;
    @NonNull
    public final EditText notesEdit;
    @NonNull
    public final LinearLayout typeLayout;
    @NonNull
    public final LinearLayout typeOptionsLayout;
    @NonNull
    public final RadioButton brokerRadio;
    @NonNull
    public final RadioButton buyerRadio;
    @NonNull
    public final RadioButton kacchaRadio;
    @NonNull
    public final RadioButton pakkaRadio;
    @NonNull
    public final RadioButton sellerRadio;
    @NonNull
    public final RadioGroup partyGroup;
    @NonNull
    public final RadioGroup typeGroup;
    @NonNull
    public final LinearLayout sellerOuter;
    @NonNull
    public final Spinner priceUnitSpinner;
    @NonNull
    public final Spinner quantityUnitSpinner;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final EditText invoiceNumberEdit;
    @NonNull
    public final EditText quantityCompletedEdit;
    /**
     * TradeFormBinding sets this through setFragment and reads it in executeBindings to build the
     * shared click listener.
     */
    protected TradeFormFragment fragment;

    /**
     * The parameter order must match the subclass's call exactly, because many neighbouring
     * parameters share a type and a swap still compiles. For example, exchanging maximumEdit and
     * minimumEdit would bind each field to the other's view with no error.
     */
    protected TradeFormBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout brokerOuter, CardView cardView, LinearLayout buyerOuter, TextView titleText
            , ImageView backButton, ImageView menuButton, AutoCompleteTextView quantityInput
            , AutoCompleteTextView priceInput, AutoCompleteTextView unitInput, EditText quantityEdit
            , EditText maximumEdit, EditText minimumEdit, EditText moistureEdit, EditText priceEdit
            , EditText sellerEdit, EditText buyerEdit, EditText brokerEdit, EditText remarksEdit
            , AutoCompleteTextView unitAutoComplete, EditText rateEdit, EditText amountEdit
            , EditText trashEdit, EditText notesEdit, LinearLayout typeLayout
            , LinearLayout typeOptionsLayout, RadioButton brokerRadio, RadioButton buyerRadio
            , RadioButton kacchaRadio, RadioButton pakkaRadio, RadioButton sellerRadio
            , RadioGroup partyGroup, RadioGroup typeGroup, LinearLayout sellerOuter
            , Spinner priceUnitSpinner, Spinner quantityUnitSpinner, TextView headerText
            , TextView footerText, TextView noteText, TextView hintText
            , EditText invoiceNumberEdit, EditText quantityCompletedEdit
    ) {
        // localFieldCount is the number of observable fields the subclass tracks; TradeFormBinding
        // passes 0.
        super(bindingComponent, root, localFieldCount);
        this.brokerOuter = brokerOuter;
        this.cardView = cardView;
        this.buyerOuter = buyerOuter;
        this.titleText = titleText;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.quantityInput = quantityInput;
        this.priceInput = priceInput;
        this.unitInput = unitInput;
        this.quantityEdit = quantityEdit;
        this.maximumEdit = maximumEdit;
        this.minimumEdit = minimumEdit;
        this.moistureEdit = moistureEdit;
        this.priceEdit = priceEdit;
        this.sellerEdit = sellerEdit;
        this.buyerEdit = buyerEdit;
        this.brokerEdit = brokerEdit;
        this.remarksEdit = remarksEdit;
        this.unitAutoComplete = unitAutoComplete;
        this.rateEdit = rateEdit;
        this.amountEdit = amountEdit;
        this.trashEdit = trashEdit;
        this.notesEdit = notesEdit;
        this.typeLayout = typeLayout;
        this.typeOptionsLayout = typeOptionsLayout;
        this.brokerRadio = brokerRadio;
        this.buyerRadio = buyerRadio;
        this.kacchaRadio = kacchaRadio;
        this.pakkaRadio = pakkaRadio;
        this.sellerRadio = sellerRadio;
        this.partyGroup = partyGroup;
        this.typeGroup = typeGroup;
        this.sellerOuter = sellerOuter;
        this.priceUnitSpinner = priceUnitSpinner;
        this.quantityUnitSpinner = quantityUnitSpinner;
        this.headerText = headerText;
        this.footerText = footerText;
        this.noteText = noteText;
        this.hintText = hintText;
        this.invoiceNumberEdit = invoiceNumberEdit;
        this.quantityCompletedEdit = quantityCompletedEdit;
    }

    /**
     * Accepts null. In TradeFormBinding, a null fragment leaves the click listeners cleared on the
     * next rebind.
     */
    public abstract void setFragment(@Nullable TradeFormFragment fragment);
}
