/*
 * Prepares a RecyclerView for vlayout by setting a VirtualLayoutManager, a view pool of its own
 * and a DelegateAdapter built on that same manager. It returns the adapter so callers can add
 * sub-adapters to it.
 */
package com.company.android.library.util;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

public class AdapterUtils {

  public static DelegateAdapter createDelegateAdapter(Context context, RecyclerView recyclerView){
    VirtualLayoutManager layoutManager = new VirtualLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);

    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    recyclerView.setRecycledViewPool(viewPool);
    // Keeps up to 10 recycled views of view type 0; other types keep the pool's default limit.
    viewPool.setMaxRecycledViews(0, 10);

    DelegateAdapter adapter = new DelegateAdapter(layoutManager, false);
    recyclerView.setAdapter(adapter);
    return adapter;
  }
}
