/*
 * Finds and stores the parent SegmentItem and the children container for
 * PushManageAdapter.ViewHolder, throwing if either is missing or has another type. unbind nulls
 * them once and throws if called again.
 */
package com.alronor.android.lease.rider.uiadapter.message;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.android.component.widget.segment.SegmentItem;
import com.alronor.android.lease.rider.R;

public class PushManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  public PushManageAdapter.ViewHolder holder;

  public PushManageAdapter$ViewHolder_ViewBinding(PushManageAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    // The layout must contain a SegmentItem here, since the adapter calls its switch and image
    // accessors.
    holder.siParent = Utils.findRequiredViewAsType(view, R.id.si_parent, "field 'siParent'", SegmentItem.class);
    holder.llChildrenGroup = Utils.findRequiredViewAsType(view, R.id.ll_children_group, "field 'llChildrenGroup'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    PushManageAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.siParent = null;
    holder.llChildrenGroup = null;
  }
}
