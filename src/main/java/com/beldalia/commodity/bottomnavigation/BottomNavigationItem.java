/*
 * Describes one bottom navigation entry as a title, an icon and a color, and resolves each against
 * a Context on demand. Each part is either a literal value or a resource id. A non-zero resource
 * id wins over the literal, and zero means no resource is set.
 */
package com.beldalia.commodity.bottomnavigation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;

public class BottomNavigationItem {

    private Drawable icon;
    private String title = "";
    /**
     * Used only while colorResId is 0. The two-argument constructor leaves it gray.
     */
    private int defaultColor = Color.GRAY;
    private int titleResId = 0;
    private int iconResId = 0;
    private int colorResId = 0;


    public BottomNavigationItem(String title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    public BottomNavigationItem(String title, Drawable icon, int color) {
        this.title = title;
        this.icon = icon;
        this.defaultColor = color;
    }

    public String resolveTitle(Context context) {
        // For example, with titleResId 0 the constructor's title comes back exactly as given, even
        // if it was null.
        return (titleResId != 0) ? context.getString(titleResId) : title;
    }

    public int resolveColor(Context context) {
        return (colorResId != 0) ? ContextCompat.getColor(context, colorResId) : defaultColor;
    }

    public Drawable resolveIcon(Context context) {
        if (iconResId != 0) {
            try {
                return AppCompatResources.getDrawable(context, iconResId);
            } catch (Resources.NotFoundException ex) {
                // AppCompat could not resolve the resource, fall back to the compat loader
                return ContextCompat.getDrawable(context, iconResId);
            }
        }
        return icon;
    }


}
