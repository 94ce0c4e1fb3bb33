/*
 * Finds and stores the five views that VehicleSaleComboAdapter.ViewHolder uses, and clears them
 * again. The constructor looks up each view by ID and expected type. unbind nulls the fields and
 * may run only once: a second call finds holder already null and throws.
 */
package com.alronor.android.lease.rider.uiadapter.combo;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

public class VehicleSaleComboAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VehicleSaleComboAdapter.ViewHolder holder;

  public VehicleSaleComboAdapter$ViewHolder_ViewBinding(VehicleSaleComboAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    // Each lookup throws when the ID is missing from the item view or the view there has another
    // type, so the item layout must contain all five IDs with these types.
    holder.ivComboImage = Utils.findRequiredViewAsType(view, R.id.iv_combo_image, "field 'ivComboImage'", AppCompatImageView.class);
    holder.tvComboName = Utils.findRequiredViewAsType(view, R.id.tv_combo_name, "field 'tvComboName'", AppCompatTextView.class);
    holder.llComboContents = Utils.findRequiredViewAsType(view, R.id.ll_combo_contents, "field 'llComboContents'", LinearLayoutCompat.class);
    holder.llComboPrice = Utils.findRequiredViewAsType(view, R.id.ll_combo_price, "field 'llComboPrice'", LinearLayoutCompat.class);
    holder.comboBuyIncludeContent = Utils.findRequiredViewAsType(view, R.id.combo_buy_include_content, "field 'comboBuyIncludeContent'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    VehicleSaleComboAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before nulling the fields is what makes any later unbind throw
    // instead of clearing twice.
    this.holder = null;

    holder.ivComboImage = null;
    holder.tvComboName = null;
    holder.llComboContents = null;
    holder.llComboPrice = null;
    holder.comboBuyIncludeContent = null;
  }
}
