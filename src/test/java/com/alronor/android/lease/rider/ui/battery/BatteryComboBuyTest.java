/*
 * Tests buying a battery combo after a battery scan. orderBattery opens the combo list, waits for
 * the selected combo, and first taps submit without the agreement to get the reminder toast. It
 * then ticks the agreement and submits again to reach the payment dialog. The WeChat test runs
 * PayActivity and hands its result back by hand, then cancels the unpaid order from the detail
 * screen. The sold-out test takes the combo off the shelf before paying. The last test pays an
 * order whose pay time is running out and checks the detail stays open.
 */
package com.alronor.android.lease.rider.ui.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.http.services.apicode.request.CreateBatteryOrderReq;
import com.alronor.android.lease.rider.router.IntentConsts;
import com.alronor.android.lease.rider.ui.battery.combobuy.BatteryComboBuyListActivity;
import com.alronor.android.lease.rider.ui.battery.orderdetail.BatteryOrderDetailActivity;
import com.alronor.android.lease.rider.ui.order.RiderTestBase;
import com.alronor.android.lease.rider.ui.pay.PayActivity;
import com.company.android.ext.pay.wechat.WXPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Buying a battery combo after a battery QR scan, paying it, and the sold-out check before paying. */
public class BatteryComboBuyTest extends RiderTestBase {

    private BatteryComboBuyListActivity orderBattery(String batterySn) {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatteryComboBuyListActivity.class)
                .putExtra("EXTRA_BATTERY_NUMBER", batterySn);
        BatteryComboBuyListActivity buy = Robolectric.buildActivity(BatteryComboBuyListActivity.class, intent).setup().get();
        // The title and submit button depend on the loaded combo, so the test waits for it first.
        await(() -> buy.selectedCombo != null);
        assertEquals("星恒 48V20Ah", buy.tvTitle.getText().toString());
        buy.btnSubmit.performClick();
        waitToast("请先阅读并同意《示例电池租赁协议》");
        buy.cbAgreement.setChecked(true);
        buy.btnSubmit.performClick();
        await(() -> buy.paymentDialog != null);
        return buy;
    }

    @Test
    public void wechatPaymentWithoutWeChatEndsUnpaidOnOrderDetail() {
        BatteryComboBuyListActivity buy = orderBattery("BT0005");
        buy.paymentDialog.itemWechat.performClick();
        PayActivity pay = go(buy, PayActivity.class);
        // The intent that started PayActivity is kept so its result can be delivered later with
        // receiveResult, after another go call.
        Intent payIntent = started;
        go(pay, WXPayActivity.class);
        await(pay::isFinishing);
        Intent result = shadowOf(pay).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        // Without WeChat the pay result code is 1. The Alipay path below expects 0.
        assertEquals(1, result.getIntExtra(IntentConsts.payResultCodeExtra, -1));

        // Robolectric does not send results back on its own, so the pay result is handed to the
        // buying screen here.
        shadowOf(buy).receiveResult(payIntent, Activity.RESULT_OK, result);
        assertTrue(buy.isFinishing());
        BatteryOrderDetailActivity detail = go(buy, BatteryOrderDetailActivity.class);
        await(() -> detail.order != null);
        assertEquals(1, detail.order.getStatus());
        assertTrue(shown(detail.tvPayNow));

        // cancelling the unpaid order frees the battery again
        detail.tvCancelOrder.performClick();
        confirm(null);
        waitToast("订单已取消");
        assertTrue(detail.isFinishing());
        assertEquals(1, row("batteries", "number", "BT0005").i("rentStatus"));
    }

    @Test
    public void comboSoldOutBeforePaymentClosesTheOrder() {
        BatteryComboBuyListActivity buy = orderBattery("BT0005");
        // Each row edit in these tests is made while holding the table list as a lock, because the
        // stub backend reads the same rows.
        synchronized (table("batteryCombos")) {
            row("batteryCombos", "id", buy.selectedCombo.getId()).put("_offShelf", true);
        }
        // Queued activities are cleared so the null check below only sees what the Alipay tap
        // started.
        shadowOf(buy).clearNextStartedActivities();
        buy.paymentDialog.itemAlipay.performClick();
        waitToast(buy.getString(R.string.battery_is_sold_out));
        assertNull(shadowOf(buy).getNextStartedActivity());
        // The newest order must have been moved to status 6 by the sold-out check.
        assertEquals(6, row("batteryOrders", "businessSn", latestBatteryOrderSn()).i("status"));
    }

    @Test
    public void orderPaidFromDetailIsNotClosedWhenItsOldPayTimeRunsOut() {
        login();
        CreateBatteryOrderReq req = new CreateBatteryOrderReq();
        req.setBatterySn("BT0005");
        req.setRentId(1005);
        req.setAmount(399.0);
        String sn = api().createBatteryOrder(req).blockingFirst().getContent().getData().getBusinessSn();
        stubs.backend.Data.Rec order = row("batteryOrders", "businessSn", sn);
        // twenty seconds of its pay time are left when the detail opens
        synchronized (table("batteryOrders")) {
            // createTime is in seconds. Moving it 880 back leaves 20 of the 900-second pay window,
            // e.g. created at t, stored t-880, deadline at t+20.
            order.put("createTime", order.l("createTime") - 880);
        }
        // Converted to milliseconds to compare with the wall clock, e.g. a stored createTime of
        // 100 gives (100+900)*1000 = 1,000,000.
        long deadline = (order.l("createTime") + 900) * 1000;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatteryOrderDetailActivity.class)
                .putExtra("EXTRA_SERVICE_ORDER_ID", order.l("serviceOrderId")).putExtra("EXTRA_BUSINESS_SN", sn);
        BatteryOrderDetailActivity detail = Robolectric.buildActivity(BatteryOrderDetailActivity.class, intent).setup().get();
        // The pattern needs a digit before the pay label, i.e. a countdown has started on the
        // button.
        await(() -> detail.order != null && detail.tvPayNow.getText().toString().matches(".*\\d.*支付"));

        // The lambda marks the order paid in the backend, with status 2 and an end time 30 days
        // ahead, as the payment completes.
        PayActivity pay = payWithAlipay(detail, detail.tvPayNow, () -> {
            synchronized (table("batteryOrders")) {
                order.with("status", 2, "payTime", System.currentTimeMillis() / 1000, "actualPayMoney", 399.0, "waitPayMoney", 0.0,
                        "endTime", System.currentTimeMillis() / 1000 + 86400L * 30);
            }
        });
        assertEquals(0, shadowOf(pay).getResultIntent().getIntExtra(IntentConsts.payResultCodeExtra, -1));
        await(() -> detail.order.getStatus() == 2);

        // past the old deadline the paid order stays open, with no timeout dialog
        awaitTime(deadline + 3000);
        assertFalse(detail.isFinishing());
        assertFalse(detail.timeoutDialog != null && detail.timeoutDialog.isShowing());
    }

    private String latestBatteryOrderSn() {
        java.util.List<stubs.backend.Data.Rec> orders = table("batteryOrders");
        // Rows are taken in list order, so the last one is treated as the newest order.
        return orders.get(orders.size() - 1).s("businessSn");
    }
}
