/*
 * Holds the view a presenter reports to. setView must be called before any presenter method that
 * uses getView.
 */
package com.beldalia.commodity.ui.presenter;

import com.beldalia.commodity.ui.view.BaseView;

public abstract class BasePresenter<I extends BaseView> {

    I view;

    public I getView() {
        return view;
    }

    public void setView(I view) {
        this.view = view;
    }
}
