/*
 * Binds one trade row: a numbered message built from the trade data and list position, a status
 * line, and an action area shown or hidden according to whether the trade is new. The setters for
 * trade data, position and listener each set a dirty bit and request a rebind. executeBindings
 * snapshots the bits, decides the text and visibility, and writes only the views whose inputs
 * changed. The trade data is also observed, so a whole-object change it reports marks it dirty in
 * the same way, and clicks on the two action texts pass the current trade and position to the
 * listener.
 */
package com.beldalia.commodity.binding;

import android.content.res.Resources;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.beldalia.R;
import com.beldalia.commodity.adapter.ModelAdapter;
import com.beldalia.commodity.listener.PositionClickListener;
import com.beldalia.commodity.ui.model.TradeData;
import com.beldalia.commodity.helpers.ViewUtils;

public class TradeTypeBinding extends TradeBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The radio buttons are found by id into slots 7 to 9; slots 0 to 6, the radio group in slot 3
     * among them, come from tagged views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rb_buyer, 7);
        sViewsWithIds.put(R.id.rb_seller, 8);
        sViewsWithIds.put(R.id.rb_broker, 9);
    }

    /**
     * Bits: 0x1 trade data, 0x2 position, 0x4 listener, 0x8 full invalidation; executeBindings ORs
     * in higher bits to record which status branch applies.
     */
    private long dirtyFlags = -1L;
    private final TextView statusText;
    private final LinearLayout actionLayout;
    private final View.OnClickListener primaryActionListener;
    private final View.OnClickListener secondaryActionListener;

    public TradeTypeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TradeTypeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the observer slot where setTradeData registers the
        // trade data.
        super(bindingComponent, root, 1
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[8]
            , (RadioGroup) bindings[3]
            );
        this.secondaryActionText.setTag(null);
        this.primaryActionText.setTag(null);
        this.container.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.actionLayout = (LinearLayout) bindings[4];
        this.actionLayout.setTag(null);
        this.messageText.setTag(null);
        this.radioGroup.setTag(null);
        setRootTag(root);
        // Both listeners end in the same onItemClick; the callback id only picks the case, and the
        // clicked view goes on as sender.
        primaryActionListener = new PositionClickListener(this, 1);
        secondaryActionListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    private boolean onChangeTradeData(TradeData tradeData, int fieldId) {
        // Field id 0 is the id data binding uses when an observable object reports a change of the
        // whole object. Any single-property change returns false, which means no rebind.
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
        ModelAdapter.ItemClickListener listener;
        TradeData tradeData;
        int position;
        switch (callbackId) {
            case 1:
                listener = this.listener;
                tradeData = this.tradeData;
                position = this.position;
                if (listener != null) {
                    break;
                }
                return;
            case 2:
                listener = this.listener;
                tradeData = this.tradeData;
                position = this.position;
                if (listener != null) {
                    break;
                }
                return;
            default:
                return;
        }
        listener.onItemClick(sender, tradeData, position);
    }

    /**
     * Sets bit 0x4, but no view write in executeBindings depends on it; the listener takes effect
     * because onItemClick reads the field at click time.
     */
    public void setListener(ModelAdapter.ItemClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setTradeData(TradeData tradeData) {
        // Moves the observer from any previous trade data to this one before storing it, so
        // changes in the old object stop marking this row dirty.
        updateRegistration(0, tradeData);
        this.tradeData = tradeData;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 3, 6 and 1 map to trade data, position and listener; other ids return false. A
            // null value for id 6 throws when unboxed.
            if (3 == variableId) {
                setTradeData((TradeData) variable);
            }
            else if (6 == variableId) {
                setPosition(((Integer) variable).intValue());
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
        return onChangeTradeData((TradeData) object, fieldId);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TradeData tradeData = this.tradeData;
        int position = this.position;
        ModelAdapter.ItemClickListener listener = this.listener;
        int accepted = 1;
        String listMessage;
        int isNewTrade;
        int notNewTrade;
        int actionVisibility;
        // Mask 0xb covers trade data, position and full invalidation, the inputs of the message.
        // For position 0 the prefix is "1. ", so the message is "1. " plus the trade's list
        // message; with no trade data the concatenation appends the text null.
        if ((dirtyFlags & 0xbL) != 0) {
            String tradeMessage = tradeData != null ? tradeData.getTradeListMessage(getRoot().getContext()) : null;
            String number = "" + (position + 1);
            String prefix = number + ". ";
            listMessage = prefix + tradeMessage;
            // Mask 0x9 covers trade data and full invalidation, the only inputs of the status text
            // and the visibility.
            long tradeDirty = dirtyFlags & 0x9L;
            if (tradeDirty != 0) {
                if (tradeData != null) {
                    isNewTrade = tradeData.getIsNewTrade();
                } else {
                    isNewTrade = 0;
                }
                if (isNewTrade == 0) {
                    notNewTrade = 1;
                } else {
                    notNewTrade = 0;
                }
                if (tradeDirty != 0) {
                    // Records the branch in extra bits: 0x20 and 0x200 when isNewTrade is 0 or the
                    // trade is missing, otherwise 0x10 and 0x100; 0x100 selects the answer message
                    // below.
                    if (notNewTrade != 0) {
                        dirtyFlags = dirtyFlags | 0x20L | 0x200L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x10L | 0x100L;
                    }
                }
                // The action area is visible only when isNewTrade is 0; any other value hides it.
                if (notNewTrade != 0) {
                    actionVisibility = View.VISIBLE;
                } else {
                    actionVisibility = View.GONE;
                }
            } else {
                // These defaults are never written to views, because the writes below are guarded
                // by the same 0x9 mask.
                isNewTrade = 0;
                notNewTrade = 0;
                actionVisibility = 0;
            }
        } else {
            listMessage = null;
            isNewTrade = 0;
            notNewTrade = 0;
            actionVisibility = 0;
        }
        // answered trades show whether the request was accepted or rejected
        long answeredDirty = dirtyFlags & 0x100L;
        String answerMessage;
        if (answeredDirty != 0) {
            // accepted stays 1 only when isNewTrade is 1. A value of 2, for example, gives the
            // rejected text, and bit 0x80 or 0x40 records which text was chosen.
            if (isNewTrade != 1) {
                accepted = 0;
            }
            if (answeredDirty != 0) {
                dirtyFlags |= accepted != 0 ? 0x80L : 0x40L;
            }
            Resources resources;
            int messageId;
            if (accepted != 0) {
                resources = this.statusText.getResources();
                messageId = R.string.accepted_new_request;
            } else {
                resources = this.statusText.getResources();
                messageId = R.string.rejected_new_request;
            }
            answerMessage = resources.getString(messageId);
        } else {
            answerMessage = null;
        }
        long tradeDirty = dirtyFlags & 0x9L;
        // isNewTrade 0 gives the shared-trade message with the actions visible; 1 gives the
        // accepted message and 2 the rejected one, both with the actions gone.
        String statusMessage = tradeDirty != 0
                ? notNewTrade != 0 ? this.statusText.getResources().getString(R.string.new_trade_shared_message_3) : answerMessage
                : null;
        // The listeners and fonts are static, so they are set only on a full invalidation such as
        // the first pass after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            this.secondaryActionText.setOnClickListener(secondaryActionListener);
            ViewUtils.setTextViewFont(this.secondaryActionText, this.secondaryActionText.getResources().getString(R.string.font_sans_regular));
            this.primaryActionText.setOnClickListener(primaryActionListener);
            ViewUtils.setTextViewFont(this.primaryActionText, this.primaryActionText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.statusText, this.statusText.getResources().getString(R.string.font_sans_regular));
            ViewUtils.setTextViewFont(this.messageText, this.messageText.getResources().getString(R.string.font_sans_regular));
        }
        if (tradeDirty != 0) {
            TextViewBindingAdapter.setText(this.statusText, statusMessage);
            this.actionLayout.setVisibility(actionVisibility);
            this.radioGroup.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.messageText, listMessage);
        }
    }

    public void setPosition(int position) {
        this.position = position;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing pending bits with 0x8; that bit alone passes
                // the 0xb, 0x9 and 0x8 checks, so every view is rewritten.
                dirtyFlags = 0x8L;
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
