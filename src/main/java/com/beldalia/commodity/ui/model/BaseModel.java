package com.beldalia.commodity.ui.model;

import android.databinding.BaseObservable;

/**
 * Base of the list models: observable by their bindings, and selectable in a list.
 */
public class BaseModel extends BaseObservable {
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
