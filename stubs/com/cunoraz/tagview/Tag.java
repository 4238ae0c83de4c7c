package com.cunoraz.tagview;

import android.graphics.Color;

/**
 * Stand-in for TagView's tag (com.cunoraz.tagview.Tag): the text of one chip and how it is drawn.
 * Sizes of text and delete mark are in sp, the corner radius in dp.
 */
public class Tag {
    public String text;
    public int tagTextColor = Color.WHITE;
    public float tagTextSize = 14f;
    public int layoutColor = Color.GRAY;
    public boolean isDeletable;
    public int deleteIndicatorColor = Color.WHITE;
    public float deleteIndicatorSize = 14f;
    public float radius = 5f;
    public String deleteIcon = "\u00d7";

    public Tag(String text) {
        this.text = text;
    }
}
