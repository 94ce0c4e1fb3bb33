/*
 * Tests renewing battery order 1004 from its detail screen and cancelling the unpaid renewal from
 * the renewal record list. pendingRenewal() finds the first renewal with status 1. The test uses
 * it both to wait for the renewal to be created and to get the id it later cancels.
 */
package com.alronor.android.lease.rider.ui.battery;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.ui.battery.orderdetail.BatteryOrderDetailActivity;
import com.alronor.android.lease.rider.ui.battery.orderrenew.BatteryOrderRenewRecordListActivity;
import com.alronor.android.lease.rider.ui.order.RiderTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Data;

/** Renewing battery order 1004 near its end, and cancelling the unpaid renewal from the renewal records. */
public class BatteryRenewTest extends RiderTestBase {

    private Data.Rec pendingRenewal() {
        // Returns the first renewal with status 1, or null when there is none, e.g. after it is
        // cancelled.
        for (Data.Rec r : table("batteryRenewals")) if (r.i("status") == 1) return r;
        return null;
    }

    @Test
    public void renewalFromDetailIsCancelledFromRecords() {
        login();
        Data.Rec order = table("batteryOrders").get(0);
        synchronized (table("batteryOrders")) {
            // Seconds, like the backend's other times: the end is moved to three days from now, so
            // the detail offers renewal.
            order.put("endTime", System.currentTimeMillis() / 1000 + 3 * 86400L);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatteryOrderDetailActivity.class)
                .putExtra("EXTRA_SERVICE_ORDER_ID", order.l("serviceOrderId")).putExtra("EXTRA_BUSINESS_SN", order.s("businessSn"));
        BatteryOrderDetailActivity detail = Robolectric.buildActivity(BatteryOrderDetailActivity.class, intent).setup().get();
        await(() -> detail.order != null && "我要续费".contentEquals(detail.tvRenew.getText()));
        click(detail.tvRenew);
        confirm(null);
        // Waits for both the backend row and the reloaded detail, so the second tap below sees the
        // pending renewal.
        await(() -> pendingRenewal() != null && detail.order.getWaitRenewNum() == 1);

        // With one renewal waiting, the same button now opens the renewal records instead of a new
        // renewal.
        click(detail.tvRenew);
        BatteryOrderRenewRecordListActivity records = go(detail, BatteryOrderRenewRecordListActivity.class);
        // The id is read before cancelling, because pendingRenewal() stops matching once the
        // status leaves 1.
        long renewal = pendingRenewal().l("rentOrderId");
        click(rowWith(records.recyclerView, R.id.tv_cancel_order));
        confirm(null);
        waitToast("续费单已取消");
        // The cancelled renewal must end with status 3.
        assertEquals(3, row("batteryRenewals", "rentOrderId", renewal).i("status"));
    }
}
