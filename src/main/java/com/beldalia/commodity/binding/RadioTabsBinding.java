/*
 * Abstract binding for an AcceptTradeDialogFragment layout with text rows, an icon, a footer, a
 * group of three radio buttons, a RecyclerView and a bottom bar. The constructor stores the
 * located views in public final fields, several under names that differ from their parameters. A
 * concrete subclass implements setFragment.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.dialogs.AcceptTradeDialogFragment;

public abstract class RadioTabsBinding extends ViewDataBinding {

    public final TextView label;
    public final LinearLayout container;
    public final TextView subtitle;
    public final TextView caption;
    public final TextView headerText;

    public final ImageView iconImage;

    public final LinearLayout footer;

    /**
     * Assigned by the subclass through setFragment; unlike the sibling bindings, it has no m
     * prefix.
     */
    protected AcceptTradeDialogFragment fragment;

    protected RadioTabsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView adPlace, TextView pref, TextView title, ImageView imageNotify, LinearLayout adBar, TextView tvNotify, LinearLayout notify, RadioButton radioButton1, RadioButton radioButton2, RadioButton radioButton3, RadioGroup rgAdType, RecyclerView rvItems, LinearLayout show) {
        super(bindingComponent, root, localFieldCount);
        // Parameters map to fields by position, not by name: adPlace goes to label, pref to
        // subtitle, title to caption, tvNotify to headerText, imageNotify to iconImage, adBar to
        // container, notify to footer, rgAdType to radioGroup, rvItems to itemList and show to
        // bottomBar.
        this.label = adPlace;
        this.container = adBar;
        this.subtitle = pref;
        this.caption = title;
        this.headerText = tvNotify;
        this.iconImage = imageNotify;
        this.footer = notify;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioGroup = rgAdType;
        this.itemList = rvItems;
        this.bottomBar = show;
    }

    /**
     * These fields are declared below the constructor, which Java allows. Each is still assigned
     * exactly once there.
     */
    public final RadioButton radioButton1;
    public final RadioButton radioButton2;
    public final RadioButton radioButton3;
    public final RadioGroup radioGroup;

    public final RecyclerView itemList;

    public final LinearLayout bottomBar;

    public abstract void setFragment(AcceptTradeDialogFragment Fragment);

}
