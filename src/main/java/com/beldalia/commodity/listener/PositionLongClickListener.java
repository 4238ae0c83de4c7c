/*
 * The long-click counterpart of PositionClickListener: it forwards the fixed position and the view
 * to an ItemLongClickCallback and returns the callback's boolean, which tells Android whether the
 * long click was consumed.
 */
package com.beldalia.commodity.listener;

public final class PositionLongClickListener implements android.view.View.OnLongClickListener {
    final ItemLongClickCallback callback;
    final int position;
        public PositionLongClickListener(ItemLongClickCallback callback, int position) {
            this.callback = callback;
            this.position = position;
        }

        @Override
        public boolean onLongClick(android.view.View arg0) {
            return this.callback.onItemLongClick(position, arg0);
        }

        public static interface ItemLongClickCallback {
            boolean onItemLongClick(int position, android.view.View v);
        }
}
