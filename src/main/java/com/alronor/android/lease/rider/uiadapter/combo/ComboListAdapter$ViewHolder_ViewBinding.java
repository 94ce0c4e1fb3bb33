/*
 * Binds the eight view fields of a combo row holder to views found by id in the row's root view,
 * and nulls them on unbind. The constructor resolves every field with a type check against the
 * expected widget class. unbind may be called only once; after that the holder holds none of the
 * row's views.
 */
package com.alronor.android.lease.rider.uiadapter.combo;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * The target field stays set until unbind, and null afterwards marks the bindings as cleared.
 */
public class ComboListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ComboListAdapter.ViewHolder target;

    public ComboListAdapter$ViewHolder_ViewBinding(ComboListAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws at once, and the quoted field name
        // appears in the message.
        target.ivComboImage = Utils.findRequiredViewAsType(source, R.id.iv_combo_image, "field 'ivComboImage'", ImageView.class);
        target.tvComboName = Utils.findRequiredViewAsType(source, R.id.tv_combo_name, "field 'tvComboName'", TextView.class);
        target.llComboContents = Utils.findRequiredViewAsType(source, R.id.ll_combo_contents, "field 'llComboContents'", LinearLayout.class);
        target.fblComboLabels = Utils.findRequiredViewAsType(source, R.id.fbl_combo_labels, "field 'fblComboLabels'", FlexboxLayout.class);
        target.tvComboDesc = Utils.findRequiredViewAsType(source, R.id.tv_combo_desc, "field 'tvComboDesc'", TextView.class);
        target.tvComboTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_combo_total_price, "field 'tvComboTotalPrice'", TextView.class);
        target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
        target.comboBuyIncludeContent = Utils.findRequiredViewAsType(source, R.id.combo_buy_include_content, "field 'comboBuyIncludeContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ComboListAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivComboImage = null;
        target.tvComboName = null;
        target.llComboContents = null;
        target.fblComboLabels = null;
        target.tvComboDesc = null;
        target.tvComboTotalPrice = null;
        target.btnBuy = null;
        target.comboBuyIncludeContent = null;
    }
}
