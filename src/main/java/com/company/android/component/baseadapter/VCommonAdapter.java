/*
 * Adapter for a block whose rows all use one layout. Each row is inflated from layoutId, wired for
 * clicks through setListeners, and filled by the subclass's convert with the item at the bound
 * position.
 */
package com.company.android.component.baseadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public abstract class VCommonAdapter<T> extends BaseRecyclerVAdapter<T, VBaseHolder> {

    public int layoutId;

    public VCommonAdapter(Context context, int layoutId, LayoutHelper layoutHelper, List<T> datas) {
        super(context, layoutHelper, datas);
        this.layoutId = layoutId;
    }

    @Override
    public VBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent to get layout params but does not attach the view, because
        // RecyclerView adds the row itself.
        final VBaseHolder viewHolder = new VBaseHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        setListeners(parent, viewHolder, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VBaseHolder holder, int position) {
        convert(holder, getItem(position), position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * Fills the row's views from model. holder.getView caches the lookups.
     */
    public abstract void convert(VBaseHolder holder, T model, int position);
}
