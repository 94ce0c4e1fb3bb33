/*
 * Holds a list of items for a RecyclerView and leaves creating and binding rows to subclasses.
 * Every data change goes through updateItems, which edits the list in place, asks RecyclerView to
 * redraw every row, then calls the OnListener if one is set.
 */
package com.company.android.component.baseadapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public Context context;
    public List<T> items;
    public OnListener listener;
    public OnItemClickListener<T> itemClickListener;

    public BaseRecyclerAdapter(Context context){
        this(context, new ArrayList<>());
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later updates change that list. It must be
     * modifiable, because updateItems calls clear and addAll on it.
     */
    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public void updateItems(List<T> datas, boolean isClearData) {
        if (isClearData) items.clear();
        if (datas != null) items.addAll(datas);
        notifyDataSetChanged();
        if (listener != null) listener.onDataChanged();
    }

    public void setItems(List<T> datas) {
        updateItems(datas, true);
    }

    /**
     * Passes null without clearing, so only the full redraw and the listener call happen.
     */
    public void refresh() {
        updateItems(null, false);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return (items == null ? 0 : items.size());
    }

    public interface OnListener {
        void onDataChanged();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T model, int position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
