/*
 * Abstract binding for a dashboard grid of two cards, each with an image and a label, laid out
 * against four vertical guidelines. The constructor stores the located views in public final
 * fields, and mFragment keeps the dashboard fragment. CardGridBindingImpl implements setFragment
 * and uses that fragment to wire the cards' clicks.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.Guideline;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalia.commodity.ui.fragments.DashboardFragment;

public abstract class CardGridBinding extends ViewDataBinding {

    public final CardView cardReminder;

    public final CardView cardSurvey;

    public final ImageView imgReminder;

    public final ImageView imgSurvey;

    public final TextView tvReminder;

    public final TextView tvSurvey;

    public final Guideline verGuideline1;

    public final Guideline verGuideline2;

    public final Guideline verGuideline3;

    public final Guideline verGuideline4;

    /**
     * The subclass reads this in executeBindings. While it is null, both cards end up with no
     * click listener.
     */
    protected DashboardFragment mFragment;

    /**
     * The views arrive in a fixed positional order, so the subclass must pass its binding slots in
     * exactly this order for each view to land in its field.
     */
    protected CardGridBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CardView cardReminder, CardView cardSurvey, ImageView imgReminder, ImageView imgSurvey, TextView tvReminder, TextView tvSurvey, Guideline verGuideline1, Guideline verGuideline2, Guideline verGuideline3, Guideline verGuideline4) {
        super(bindingComponent, root, localFieldCount);
        this.cardReminder = cardReminder;
        this.cardSurvey = cardSurvey;
        this.imgReminder = imgReminder;
        this.imgSurvey = imgSurvey;
        this.tvReminder = tvReminder;
        this.tvSurvey = tvSurvey;
        this.verGuideline1 = verGuideline1;
        this.verGuideline2 = verGuideline2;
        this.verGuideline3 = verGuideline3;
        this.verGuideline4 = verGuideline4;
    }

    public abstract void setFragment(DashboardFragment Fragment);

}
