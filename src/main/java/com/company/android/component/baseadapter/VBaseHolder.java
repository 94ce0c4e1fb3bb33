/*
 * Row holder that caches its child views by id, so repeated binds of the same row skip
 * findViewById.
 */
package com.company.android.component.baseadapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VBaseHolder extends RecyclerView.ViewHolder {

    public View rootView;
    public SparseArray<View> views;

    public VBaseHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        views = new SparseArray<>();
    }

    public View getRootView() {
        return rootView;
    }

    // 通过viewId获取控件
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A null result is stored, but it reads back as null, so a missing id is searched again on
        // each call. The unchecked cast fails where the result is used if the view has another
        // type.
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
