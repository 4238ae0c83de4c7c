package com.beldalia.commodity.adapter;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldalia.commodity.ui.model.BaseModel;

import java.util.List;

public class ModelAdapter<T extends BaseModel> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> items;
    private ItemClickListener clickListener;
    private ItemLongClickListener longClickListener;
    private int layoutId;

    /**
     * A common adapter for the simple cases
     *
     * @param items         data list
     * @param clickListener a click listener for the views
     * @param layoutId      list item layout res id
     */
    public ModelAdapter(List<T> items, ItemClickListener clickListener, int layoutId) {
        this.items = items;
        this.clickListener = clickListener;
        this.layoutId = layoutId;
    }

    /**
     * A common adapter for the simple cases
     *
     * @param items             data list
     * @param clickListener     a click listener for the views
     * @param layoutId          list item layout res id
     * @param longClickListener a long click listener for the views
     */
    public ModelAdapter(List<T> items, ItemClickListener clickListener, int layoutId, ItemLongClickListener longClickListener) {
        this.items = items;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ModelAdapter.ModelViewHolder) {
            // Data-binding variable ids: 3 item, 1 listener, 7 long-click listener, 6 position
            ((ModelViewHolder) holder).binding.setVariable(3, items.get(position));
            if (clickListener != null)
                ((ModelViewHolder) holder).binding.setVariable(1, clickListener);
            ((ModelViewHolder) holder).binding.setVariable(7, longClickListener);
            ((ModelViewHolder) holder).binding.setVariable(6, position);
        }
    }

    /***
     * @param <I> for using any model
     */
    public interface ItemClickListener<I> {
        void onItemClick(View view, I item);

        void onItemClick(View view, I item, int position);
    }

    /***
     * @param <I> for using any model
     */
    public interface ItemLongClickListener<I> {
        boolean onItemLongClick(View view, I item);
    }

    /**
     * Initializes a View Holder
     *
     * @param parent   the parent view group
     * @param viewType the view type
     * @return the view holder instance related to the current item in the adapter
     */
    public ModelViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        return new ModelViewHolder(view);
    }

    public class ModelViewHolder extends RecyclerView.ViewHolder {
        public ViewDataBinding binding;

        ModelViewHolder(View v) {
            super(v);
            binding = android.databinding.DataBindingUtil.bind(v);
        }
    }

}
