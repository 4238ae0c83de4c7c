/*
 * Holds the WebView of a web page layout and its fragment variable, leaving setFragment abstract
 * so the subclass decides whether setting it schedules a rebind.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;

import com.beldalia.commodity.ui.fragments.WebViewFragment;

public abstract  class WebBaseBinding extends ViewDataBinding {
    protected WebViewFragment fragment;
    public final WebView webView;

    protected WebBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , WebView webView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }

    public abstract void setFragment(WebViewFragment fragment);
}
