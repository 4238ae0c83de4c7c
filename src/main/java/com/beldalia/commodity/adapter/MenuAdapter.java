/*
 * Feeds a RecyclerView with a header row at position 0 and one clickable text row per title, so
 * every position after 0 maps to titles[position - 1]. The title list is fixed in the constructor,
 * with the admin entries first when adminMenu is set. Each click hands the row's current adapter
 * position and its title to the listener.
 */
package com.beldalia.commodity.adapter;

import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.R;
import com.beldalia.commodity.binding.FontItemBinding;
import com.beldalia.commodity.binding.LogoTitleBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Side menu adapter: a logo header, then one row per menu title. The titles are the ones
 * SideMenuFragment dispatches on; "Survey Results" and "Dashboard" are listed only for a
 * whitelisted phone (adminMenu). The fragment manager is taken as SideMenuFragment passes it; the
 * rows need none.
 */

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of position 0, the logo header. getItemViewType and onCreateViewHolder pick the
     * layout by it.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Used only to read the app name string shown in the header.
     */
    private final FragmentActivity activity;
    private final MenuItemListener listener;
    private final List<String> titles = new ArrayList<>();

    /**
     * fragmentManager is not stored. With adminMenu true the list has 8 titles and getItemCount
     * returns 9; otherwise it has 6 titles and returns 7.
     */
    public MenuAdapter(FragmentActivity activity, FragmentManager fragmentManager, MenuItemListener listener, boolean adminMenu) {
        this.activity = activity;
        this.listener = listener;
        if (adminMenu) {
            titles.add("Survey Results");
            titles.add("Dashboard");
        }
        titles.add("Share Poll Prices");
        titles.add("About Us");
        titles.add("My Profile");
        titles.add("Feedback");
        titles.add("Share");
        titles.add("Logout");
    }

    @Override
    public int getItemCount() {
        return titles.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate through data binding, so onBindViewHolder can cast the binding
        // to LogoTitleBinding or FontItemBinding by view type; those casts hold only while these
        // layouts produce those binding classes.
        int layoutId = viewType == TYPE_HEADER ? R.layout.list_item_menu_header : R.layout.list_item_side_menu;
        ViewDataBinding binding = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                layoutId, parent, false);
        return new MenuViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewDataBinding binding = ((MenuViewHolder) holder).binding;
        if (getItemViewType(position) == TYPE_HEADER) {
            ((LogoTitleBinding) binding).title.setText(activity.getResources().getString(R.string.app_name));
        } else {
            // Shifted by one for the header: with adminMenu, position 1 is "Survey Results" and
            // position 3 is "Share Poll Prices".
            final String title = titles.get(position - 1);
            final RecyclerView.ViewHolder viewHolder = holder;
            FontItemBinding itemBinding = (FontItemBinding) binding;
            itemBinding.title.setText(title);
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time and counts the header, so with the admin
                    // list tapping "Dashboard" reports 2; the title is passed along with it.
                    if (listener != null)
                        listener.onMenuItemClick(viewHolder.getAdapterPosition(), title);
                }
            });
        }
    }

    public interface MenuItemListener {
        void onMenuItemClick(int position, String title);
    }

    /**
     * Keeps the binding so onBindViewHolder can reuse its views without looking them up again.
     */
    static class MenuViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        MenuViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
