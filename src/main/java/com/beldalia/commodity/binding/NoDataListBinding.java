/*
 * Holds a no-data label, a progress container and a recycler list as public final fields, and
 * keeps the bound SelectSurveyReminderFragment for subclasses. The constructor stores the views
 * exactly as passed. Locating them in the layout and implementing setFragment are up to the
 * subclass.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.SelectSurveyReminderFragment;

public abstract class NoDataListBinding extends ViewDataBinding {

    public final TextView noDataLabel;
    public final LinearLayout progressContainer;
    public final RecyclerView exchangeList;
    /**
     * Written only by the subclass's setFragment.
     */
    protected SelectSurveyReminderFragment fragment;

    protected NoDataListBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount,
                                TextView noDataLabel
            , LinearLayout progressContainer
            , RecyclerView exchangeList
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.noDataLabel = noDataLabel;
        this.progressContainer = progressContainer;
        this.exchangeList = exchangeList;
    }

    public abstract void setFragment(SelectSurveyReminderFragment Fragment);
}
