/*
 * Binds the six views of a battery-combo row to the public fields of
 * StoreBatteryComboAdapter.ViewHolder by layout id, and nulls them on unbind. The view types named
 * here must match both the fields declared in the holder and the views in the layout, or the
 * lookup fails when the holder is built.
 */
package com.alronor.android.lease.rider.uiadapter.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;
import com.google.android.flexbox.FlexboxLayout;

public class StoreBatteryComboAdapter$ViewHolder_ViewBinding implements Unbinder {

    public StoreBatteryComboAdapter.ViewHolder target;

    /**
     * The quoted field names only appear in the error messages thrown when a view is missing or
     * has the wrong type. All lookups happen here, in field order.
     */
    public StoreBatteryComboAdapter$ViewHolder_ViewBinding(StoreBatteryComboAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivComboImage = Utils.findRequiredViewAsType(source, R.id.iv_combo_image, "field 'ivComboImage'", ImageView.class);
        target.tvComboName = Utils.findRequiredViewAsType(source, R.id.tv_combo_name, "field 'tvComboName'", TextView.class);
        target.tvComboNumber = Utils.findRequiredViewAsType(source, R.id.tv_combo_number, "field 'tvComboNumber'", TextView.class);
        target.fblComboLabels = Utils.findRequiredViewAsType(source, R.id.fbl_combo_labels, "field 'fblComboLabels'", FlexboxLayout.class);
        target.tvComboTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_combo_total_money, "field 'tvComboTotalMoney'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        StoreBatteryComboAdapter.ViewHolder target = this.target;
        // The first unbind clears target, so any later call throws rather than touching a holder
        // that has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivComboImage = null;
        target.tvComboName = null;
        target.tvComboNumber = null;
        target.fblComboLabels = null;
        target.tvComboTotalMoney = null;
        target.tvDesc = null;
    }
}
