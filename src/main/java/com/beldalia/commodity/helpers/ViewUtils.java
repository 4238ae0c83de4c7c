/*
 * View helpers that add a divider decoration to a RecyclerView and load typefaces from the app's
 * fonts asset folder onto text views.
 */
package com.beldalia.commodity.helpers;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.beldalia.commodity.utils.decoration.DividerItemDecoration;

public class ViewUtils {

    /**
     * Adds another decoration rather than replacing one added earlier.
     */
    public static void addDivider(RecyclerView recyclerView, int direction, Drawable drawable) {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), direction, drawable);
        recyclerView.addItemDecoration(itemDecoration);
    }

    public static void setEditTextFont(EditText editText, String fontName) {
        try {
            // The name is appended to "fonts/", so "a.ttf" loads fonts/a.ttf. A missing file
            // throws, the error is printed, and the view keeps its old typeface.
            Typeface fontfamily = Typeface.createFromAsset(editText.getContext().getAssets(), "fonts/" + fontName);
            editText.setTypeface(fontfamily);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void setTextViewFont(TextView textView, String fontName) {
        try {
            // Works like setEditTextFont, building a new Typeface on every call.
            Typeface fontfamily = Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/" + fontName);
            textView.setTypeface(fontfamily);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
