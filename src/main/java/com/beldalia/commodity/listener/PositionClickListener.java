/*
 * Forwards each click, together with the fixed position given at construction, to an
 * ItemClickCallback, so one callback can serve several views.
 */
package com.beldalia.commodity.listener;

public final class PositionClickListener implements android.view.View.OnClickListener {
    final ItemClickCallback callback;
    final int position;
        public PositionClickListener(ItemClickCallback callback, int position) {
            this.callback = callback;
            this.position = position;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.callback.onItemClick(position, arg0);
        }

        public static interface ItemClickCallback {
            void onItemClick(int position, android.view.View v);
        }
    
}
