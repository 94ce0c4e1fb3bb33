/*
 * Binds the nine view fields of a battery renewal record row holder to views looked up by id in
 * the row's root view, and clears them again. The constructor fills every field at once. unbind
 * may run only once, and it nulls the fields so the holder no longer refers to the row's views.
 */
package com.alronor.android.lease.rider.uiadapter.battery;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * The target field keeps the holder only until unbind. Its null state marks the bindings as
 * already cleared.
 */
public class BatteryOrderRenewRecordListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BatteryOrderRenewRecordListAdapter.ViewHolder target;

    public BatteryOrderRenewRecordListAdapter$ViewHolder_ViewBinding(BatteryOrderRenewRecordListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given type. The quoted field name goes into that error message.
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        // lineH1 and lineH2 are fetched as plain View, so no type check is made for them.
        target.lineH1 = Utils.findRequiredView(source, R.id.line_h1, "field 'lineH1'");
        target.zfje = Utils.findRequiredViewAsType(source, R.id.zfje, "field 'zfje'", TextView.class);
        target.tvOrderPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_money, "field 'tvOrderPayMoney'", TextView.class);
        target.tvDateInfo = Utils.findRequiredViewAsType(source, R.id.tv_date_info, "field 'tvDateInfo'", TextView.class);
        target.lineH2 = Utils.findRequiredView(source, R.id.line_h2, "field 'lineH2'");
        target.tvCancelOrder = Utils.findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
        target.tvPayNow = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'tvPayNow'", TextView.class);
        target.fblActions = Utils.findRequiredViewAsType(source, R.id.fbl_actions, "field 'fblActions'", FlexboxLayout.class);
    }

    @Override
    public void unbind() {
        BatteryOrderRenewRecordListAdapter.ViewHolder target = this.target;
        // A second unbind call throws instead of passing quietly, because the first call set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderStatus = null;
        target.lineH1 = null;
        target.zfje = null;
        target.tvOrderPayMoney = null;
        target.tvDateInfo = null;
        target.lineH2 = null;
        target.tvCancelOrder = null;
        target.tvPayNow = null;
        target.fblActions = null;
    }
}
