/*
 * Binds one url row: the card shows the url data's title and url, and a click on the card goes to
 * the item listener with the current url data. The setters mark dirty bits and request a rebind.
 * executeBindings rewrites the two texts when the data changed and, on a full invalidation, sets
 * the fonts and the card's click listener. The url data is observed, so a whole-object change it
 * reports also rewrites the texts.
 */
package com.beldalia.commodity.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.adapter.ModelAdapter;
import com.beldalia.commodity.listener.PositionClickListener;
import com.beldalia.commodity.ui.model.UrlData;
import com.beldalia.commodity.helpers.ViewUtils;

public class UrlItemBinding extends UrlBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the image view is found by id, into slot 3; the card root and both texts are tagged
     * views in slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.next, 3);
    }

    /**
     * Bits: 0x1 url data, 0x2 listener, 0x4 full invalidation; the constructor's invalidateAll
     * replaces the initial -1 with 0x4.
     */
    private long dirtyFlags = -1L;
    private final TextView titleText;
    private final TextView urlText;
    private final View.OnClickListener clickListener;

    public UrlItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UrlItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (CardView) bindings[0]
            );
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.urlText = (TextView) bindings[2];
        this.urlText.setTag(null);
        this.cardView.setTag(null);
        setRootTag(root);
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeUrlData(UrlData urlData, int fieldId) {
        // Reacts only to field id 0, a whole-object change; other field ids return false and cause
        // no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackId, View sender) {
        ModelAdapter.ItemClickListener listener = this.listener;
        UrlData urlData = this.urlData;
        if (listener != null) {
            listener.onItemClick(sender, urlData);
        }
    }

    public void setListener(ModelAdapter.ItemClickListener listener) {
        // No bound view depends on the listener, since it is read at click time, so its bit 0x2
        // leads to no view writes.
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setUrlData(UrlData urlData) {
        // Switches the observer in slot 0 to the new data before storing it, so the previous
        // object's changes stop affecting this row.
        updateRegistration(0, urlData);
        this.urlData = urlData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (3 == variableId) {
                setUrlData((UrlData) variable);
            }
            else if (1 == variableId) {
                setListener((ModelAdapter.ItemClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeUrlData((UrlData) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UrlData urlData = this.urlData;
        ModelAdapter.ItemClickListener listener = this.listener;
        String urlDataGetTitle = null;
        // Mask 0x5 covers url data and full invalidation. With null data both texts are set to
        // null, which clears any earlier text.
        long urlDataDirty = dirtyFlags & 0x5L;
        String urlDataGetUrl;

        if (urlDataDirty != 0 && urlData != null) {
            urlDataGetTitle = urlData.getTitle();
            urlDataGetUrl = urlData.getUrl();
        } else {
            urlDataGetUrl = null;
        }
        if (urlDataDirty != 0) {
            TextViewBindingAdapter.setText(this.titleText, urlDataGetTitle);
            TextViewBindingAdapter.setText(this.urlText, urlDataGetUrl);
        }
        // The fonts and the click listener are static and are applied only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewUtils.setTextViewFont(this.titleText, titleText.getResources().getString(R.string.font_sans_semibold));
            ViewUtils.setTextViewFont(this.urlText, urlText.getResources().getString(R.string.font_sans_semibold));
            this.cardView.setOnClickListener(clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
