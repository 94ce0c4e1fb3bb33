/*
 * Binds the seven views of a vehicle-combo row to the public fields of
 * StoreVehicleComboAdapter.ViewHolder by their layout ids, and sets them back to null on unbind.
 * The constructor does all lookups at once, so every id must exist in the row layout with the
 * declared type or building the holder fails.
 */
package com.alronor.android.lease.rider.uiadapter.store;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;
import com.google.android.flexbox.FlexboxLayout;

public class StoreVehicleComboAdapter$ViewHolder_ViewBinding implements Unbinder {

    public StoreVehicleComboAdapter.ViewHolder target;

    /**
     * Lookups run in field order. The first missing or mistyped view throws with its quoted field
     * name in the message, and the fields after it are left unset.
     */
    public StoreVehicleComboAdapter$ViewHolder_ViewBinding(StoreVehicleComboAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivComboImage = Utils.findRequiredViewAsType(source, R.id.iv_combo_image, "field 'ivComboImage'", AppCompatImageView.class);
        target.tvComboName = Utils.findRequiredViewAsType(source, R.id.tv_combo_name, "field 'tvComboName'", AppCompatTextView.class);
        target.fblComboLabels = Utils.findRequiredViewAsType(source, R.id.fbl_combo_labels, "field 'fblComboLabels'", FlexboxLayout.class);
        target.llComboContents = Utils.findRequiredViewAsType(source, R.id.ll_combo_contents, "field 'llComboContents'", LinearLayoutCompat.class);
        target.tvComboDesc = Utils.findRequiredViewAsType(source, R.id.tv_combo_desc, "field 'tvComboDesc'", AppCompatTextView.class);
        target.tvComboTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_combo_total_price, "field 'tvComboTotalPrice'", AppCompatTextView.class);
        target.comboBuyIncludeContent = Utils.findRequiredViewAsType(source, R.id.combo_buy_include_content, "field 'comboBuyIncludeContent'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        StoreVehicleComboAdapter.ViewHolder target = this.target;
        // target doubles as the bound flag: it is null after the first unbind, so a second call
        // throws rather than touching a released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivComboImage = null;
        target.tvComboName = null;
        target.fblComboLabels = null;
        target.llComboContents = null;
        target.tvComboDesc = null;
        target.tvComboTotalPrice = null;
        target.comboBuyIncludeContent = null;
    }
}
