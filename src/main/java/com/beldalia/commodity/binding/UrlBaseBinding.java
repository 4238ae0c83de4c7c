/*
 * Shares the image view and card view of a url item layout with its subclass. It also holds the
 * url data and click listener fields, which the subclass setters write and its rebind and click
 * code read.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import com.beldalia.commodity.adapter.ModelAdapter;
import com.beldalia.commodity.ui.model.UrlData;

public abstract  class UrlBaseBinding extends ViewDataBinding {
    protected UrlData urlData;
    protected ModelAdapter.ItemClickListener listener;
    public final ImageView imageView;
    public final CardView cardView;

    protected UrlBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , CardView cardView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.cardView = cardView;
    }
}
