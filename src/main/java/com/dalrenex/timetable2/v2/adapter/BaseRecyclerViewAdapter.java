package com.dalrenex.timetable2.v2.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items of type T. Subclasses build their holders and bind each
 * row in onBindView; a click on a row goes to the item click listener, when one is set.
 */
public abstract class BaseRecyclerViewAdapter<T, H extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected Context context;
    private final List<T> itemList;
    private OnItemClickListener onItemClickListener;

    /**
     * The adapter works on the given list itself, so changes the subclass makes to it show on the
     * next refresh; a null list starts it empty.
     */
    public BaseRecyclerViewAdapter(Context context, List<T> itemList) {
        this.context = context;
        this.itemList = itemList == null ? new ArrayList<T>() : itemList;
    }

    public BaseRecyclerViewAdapter(List<T> itemList) {
        this(null, itemList);
    }

    public abstract void onBindView(H holder, int position);

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(view ->
                    onItemClickListener.onItemClick(view, holder.getAdapterPosition()));
        }
        onBindView((H) holder, position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public T getItem(int position) {
        return itemList.get(position);
    }

    public List<T> getItems() {
        return itemList;
    }

    public void addItems(List<T> items) {
        int start = itemList.size();
        itemList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void clearItems() {
        itemList.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
