/*
 * Shows a list of items as one block inside a vlayout DelegateAdapter, and the given LayoutHelper
 * decides how that block is laid out. Subclasses create VBaseHolder rows and call setListeners on
 * each new holder. The click handlers then turn the holder's position in the whole adapter into an
 * index in this adapter's own list, and pass the matching item to the OnItemClickListener.
 */
package com.company.android.component.baseadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerVAdapter<T, VH extends VBaseHolder> extends DelegateAdapter.Adapter<VH> {

    public Context context;
    public List<T> items;
    public LayoutHelper layoutHelper;
    public OnItemClickListener<T> itemClickListener;

    public List<T> getItems() {
        return items;
    }

    public BaseRecyclerVAdapter(Context context, LayoutHelper layoutHelper) {
        this(context, layoutHelper, new ArrayList<T>());
    }

    public BaseRecyclerVAdapter(Context context, LayoutHelper layoutHelper, List<T> items) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.items = items;
    }

    /**
     * Edits the list in place and redraws every row. Clearing with a null list leaves it empty.
     */
    public void updateItems(List<T> datas, boolean isClearData) {
        if (isClearData) items.clear();
        if (datas != null) items.addAll(datas);
        notifyDataSetChanged();
    }


    public void setItems(List<T> datas) {
        updateItems(datas, true);
    }


    /**
     * Changes only the list and makes no notify call, so the caller must tell the adapter about
     * the removal.
     */
    public T removeItem(int position) {
        return items.remove(position);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return (items == null ? 0 : items.size());
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * The position is looked up when the click happens, not when the row is bound, so a row that
     * has moved still reports its current item. A long click returns the listener's result, which
     * decides whether the event is consumed. With no listener or no valid position it returns
     * false.
     */
    public void setListeners(final ViewGroup parent, final VH viewHolder, int viewType) {
        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    int position = getLocalPosition(viewHolder);
                    if (position < 0) return;
                    itemClickListener.onItemClick(v, viewHolder, getItem(position), position);
                }
            }
        });
        viewHolder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    int position = getLocalPosition(viewHolder);
                    if (position < 0) return false;
                    return itemClickListener.onItemLongClick(v, viewHolder, getItem(position), position);
                }
                return false;
            }
        });
    }

    /**
     * Subtracts the start of this helper's range from the position in the whole DelegateAdapter:
     * with a range starting at 10, position 12 gives index 2. A negative position is returned
     * unchanged, and the click handlers stop on it.
     */
    private int getLocalPosition(VH viewHolder) {
        int position = viewHolder.getAdapterPosition();
        if (position < 0) return position;
        return position - layoutHelper.getRange().getLower();
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, VBaseHolder vHolder, T model, int position);

        boolean onItemLongClick(View view, VBaseHolder vHolder, T model, int position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
