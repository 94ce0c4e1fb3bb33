package com.alronor.android.lease.rider.ui.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alronor.android.lease.rider.R;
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
        Intent payIntent = started;
        go(pay, WXPayActivity.class);
        await(pay::isFinishing);
        Intent result = shadowOf(pay).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals(1, result.getIntExtra(IntentConsts.payResultCodeExtra, -1));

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
        synchronized (table("batteryCombos")) {
            row("batteryCombos", "id", buy.selectedCombo.getId()).put("_offShelf", true);
        }
        shadowOf(buy).clearNextStartedActivities();
        buy.paymentDialog.itemAlipay.performClick();
        waitToast(buy.getString(R.string.battery_is_sold_out));
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertEquals(6, row("batteryOrders", "businessSn", latestBatteryOrderSn()).i("status"));
    }

    private String latestBatteryOrderSn() {
        java.util.List<stubs.backend.Data.Rec> orders = table("batteryOrders");
        return orders.get(orders.size() - 1).s("businessSn");
    }
}
