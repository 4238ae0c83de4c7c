/*
 * Binds one user row: name and phone text, a check icon that shows whether the user is selected,
 * and click and long-click listeners on the root. Three setters store the user and the two
 * handlers, each ORing in a dirty bit and requesting a rebind. The user is also observed as field
 * 0, so its change events set bits through onChangeUser(). executeBindings() reads the bits to
 * decide which views to refresh. The listeners are built with this binding as their callback, and
 * its onItemClick() and onItemLongClick() forward to the current handler with the current user.
 */
package com.beldalia.commodity.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.adapter.ModelAdapter.ItemClickListener;
import com.beldalia.commodity.adapter.ModelAdapter.ItemLongClickListener;
import com.beldalia.commodity.listener.PositionClickListener;
import com.beldalia.commodity.listener.PositionLongClickListener;
import com.beldalia.commodity.ui.model.User;

public class UserItemBinding
        extends UserBaseBinding
        implements PositionClickListener.ItemClickCallback, PositionLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnLongClickListener mCallback2;

    public UserItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots, all found by binding tags because there is no id table: 0 root, 1 image, 2
        // phone, 3 name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private UserItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, which setUser() points at the current User.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[0]
        );
        this.imageView.setTag(null);
        this.nameText.setTag(null);
        this.phoneText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll() so they exist when the first pass, run with bit 0x10,
        // attaches them to the root; they receive ids 1 and 2.
        this.mCallback2 = new PositionLongClickListener(this, 2);
        this.mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * The bits mean: 0x1 user replaced or wholly changed, 0x2 long-click handler set, 0x4 click
     * handler set, 0x8 user property 8 changed, 0x10 full refresh. All bits are set until the
     * constructor's invalidateAll() leaves only 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read after the flags are swapped out, so a setter that runs during the
        // pass sets a fresh bit and causes another pass.
        User user = this.user;
        ItemLongClickListener longClickHandler = this.longClickHandler;
        ItemClickListener clickHandler = this.clickHandler;

        java.lang.String userPhone = null;
        boolean userIsSelected = false;
        java.lang.String userName = null;
        int userIsSelectedImageViewAndroidDrawableIcCheckCircleImageViewAndroidDrawableIcCheckEmpty = 0;
        android.graphics.drawable.Drawable userIsSelectedImageViewAndroidDrawableIcCheckCircleImageViewImageViewImageViewImageViewAndroidDrawableIcCheckCircleImageViewAndroidDrawableIcCheckEmpty = null;

        // 0x19 is 0x1|0x8|0x10, so a new user, a change to its property 8 or a full refresh
        // recomputes the check icon. For example, a property 8 change leaves flags at 0x8: it
        // passes this test but fails 0x11, so only the icon is updated and name and phone are left
        // alone.
        if ((dirtyFlags & 0x19L) != 0) {

            // Name and phone are reread only for 0x1 or 0x10; a null user leaves both null.
            if ((dirtyFlags & 0x11L) != 0) {
                if (user != null) {
                    // read user.phone
                    userPhone = user.getPhone();
                    // read user.name
                    userName = user.getName();
                }
            }
            // A null user counts as not selected, so it gets the empty check.
            if (user != null) {
                // read user.isSelected
                userIsSelected = user.isSelected();
            }
            if ((dirtyFlags & 0x19L) != 0) {
                dirtyFlags |= userIsSelected ? 0x40L : 0x20L;
            }

            // selected users show a filled check, others an empty one
            userIsSelectedImageViewAndroidDrawableIcCheckCircleImageViewAndroidDrawableIcCheckEmpty = ((userIsSelected) ? (R.drawable.ic_check_circle) : (R.drawable.ic_check_empty));
            // Loads the chosen drawable through the image view's context.
            userIsSelectedImageViewAndroidDrawableIcCheckCircleImageViewImageViewImageViewImageViewAndroidDrawableIcCheckCircleImageViewAndroidDrawableIcCheckEmpty = getDrawableFromResource(imageView, userIsSelectedImageViewAndroidDrawableIcCheckCircleImageViewAndroidDrawableIcCheckEmpty);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, userIsSelectedImageViewAndroidDrawableIcCheckCircleImageViewImageViewImageViewImageViewAndroidDrawableIcCheckCircleImageViewAndroidDrawableIcCheckEmpty);
        }
        // Only a full refresh (bit 0x10) shows the icon and attaches the listeners. setUser() sets
        // 0x1 alone, and the listeners need no reattaching because onItemClick() and
        // onItemLongClick() read the current user and handlers when called.
        if ((dirtyFlags & 0x10L) != 0) {
            this.imageView.setVisibility(android.view.View.VISIBLE);
            this.rootLayout.setOnClickListener(mCallback1);
            this.rootLayout.setOnLongClickListener(mCallback2);
        }
        // For example, setUser() leaves flags at 0x1, and 0x1 & 0x11 is non-zero, so both texts
        // are set from the new user.
        if ((dirtyFlags & 0x11L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, userPhone);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every update branch in executeBindings() accepts bit 0x10, so the next pass sets
            // every view.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Field 0 is the observed User; its property events go to onChangeUser().
                return onChangeUser((User) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // These ids match the ones the setters pass to notifyPropertyChanged(): 3 for the
            // user, 7 for the long-click handler and 1 for the click handler. A value of the wrong
            // type throws ClassCastException, and any other id returns false.
            case 3:
                setUser((User) variable);
                return true;
            case 7:
                setLongClickHandler((ItemLongClickListener) variable);
                return true;
            case 1:
                setClickHandler((ItemClickListener) variable);
                return true;
        }
        return false;
    }

    /**
     * Marks 0x1, so the next pass rereads name, phone and selection. Property id 3 is the same id
     * that setVariable(int, Object) routes here.
     */
    public void setUser(User user) {
        // Moves the field-0 observation from the old user to the new one, so change events from
        // the old user no longer reach onChangeUser().
        updateRegistration(0, user);
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Bit 0x4 drives no view update in executeBindings(); the new handler takes effect on the next click.
     */
    public void setClickHandler(ItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 0x2 drives no view update in executeBindings(); the new handler takes effect on the next long click.
     */
    public void setLongClickHandler(ItemLongClickListener longClickHandler) {
        this.longClickHandler = longClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * The second parameter carries the property id. Id 0 means the whole object changed and sets
     * 0x1, which refreshes name, phone and icon. Id 8 sets 0x8, which refreshes the icon only. Any
     * other id returns false, and no rebind follows.
     */
    private boolean onChangeUser(User user, int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 8: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onItemLongClick(int id, View view) {
        // user
        User user = this.user;
        // longClickHandler
        ItemLongClickListener longClickHandler = this.longClickHandler;


        // Stays false when no long-click handler is set; otherwise the result is whatever the
        // handler returns.
        boolean callbackArg_0 = false;
        // longClickHandler != null
        boolean longClickHandlerJavaLangObjectNull = false;



        longClickHandlerJavaLangObjectNull = (longClickHandler) != (null);
        if (longClickHandlerJavaLangObjectNull) {





            // Passes the user held at click time, which may be null.
            callbackArg_0 = longClickHandler.onItemLongClick(view, user);
        }
        return callbackArg_0;
    }
    @Override
    public final void onItemClick(int id, View view) {
        // user
        User user = this.user;
        // clickHandler
        ItemClickListener clickHandler = this.clickHandler;


        // clickHandler != null
        boolean longClickHandlerJavaLangObjectNull = false;






        longClickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // With no click handler set, the click is ignored.
        if (longClickHandlerJavaLangObjectNull) {




            clickHandler.onItemClick(view, user);
        }
    }
}
