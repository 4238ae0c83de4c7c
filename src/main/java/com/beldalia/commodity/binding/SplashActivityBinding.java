/*
 * Abstract binding for the splash screen that exposes the logo image and version text as public
 * final fields, filled by a subclass through the protected constructor. The activity passed to
 * setActivity is kept in a protected field that stays null until set.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import com.beldalia.commodity.ui.activities.SplashActivity;

public abstract class SplashActivityBinding extends ViewDataBinding {

    public final AppCompatImageView logoImage;
    public final TextView versionText;
    protected SplashActivity activity;

    protected SplashActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , AppCompatImageView logoImage
            , TextView versionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.logoImage = logoImage;
        this.versionText = versionText;
    }

    public abstract void setActivity(SplashActivity Activity);
}
