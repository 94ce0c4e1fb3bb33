/*
 * Tests buying the rented vehicle and paying for the resulting sale order (type 2). Each test buys
 * through buyVehicle, picks Alipay and lets the Alipay screen answer. The pay screen's result is
 * then fed back into the purchase screen, which opens the sale order detail. The first test pays
 * again from that detail. The second test shifts the order's createTime so its pay time is nearly
 * spent, pays it, and checks that the old countdown does not close the screen.
 */
package com.alronor.android.lease.rider.ui.order.vehiclesale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.router.IntentConsts;
import com.alronor.android.lease.rider.ui.combo.vehiclesale.VehicleSaleComboActivity;
import com.alronor.android.lease.rider.ui.order.RiderTestBase;
import com.alronor.android.lease.rider.ui.order.list.OrderListActivity;
import com.alronor.android.lease.rider.ui.order.list.OrderListFragment;
import com.alronor.android.lease.rider.ui.pay.PayActivity;
import com.company.android.ext.pay.alipay.AliPayActivity;

import org.junit.Test;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import stubs.backend.Data;

/** Buying the rented vehicle and paying: the payment choice after the purchase, then pay again from the sale order. */
public class VehicleSaleOrderTest extends RiderTestBase {

    @Test
    public void buyingByAlipayLeavesTheUnpaidSaleOrderToPayAgainByWechat() {
        OrderListActivity list = openOrders();
        OrderListFragment rental = page(list, OrderListFragment.class);
        VehicleSaleComboActivity buy = buyVehicle(list, rental);
        click(windowView(R.id.item_alipay));
        PayActivity pay = go(buy, PayActivity.class);
        // Kept because started is replaced by later launches, and receiveResult needs the intent
        // that started the pay screen.
        Intent payIntent = started;
        Data.Rec sale = row("orders", "businessSn", pay.businessSn);
        assertEquals(2, sale.i("type"));
        // Decodes the order info sent to Alipay and keeps only the total_amount value; if the
        // pattern fails to match, replaceAll returns the whole string and the later price check
        // fails.
        String asked = URLDecoder.decode(go(pay, AliPayActivity.class).orderInfo, StandardCharsets.UTF_8)
                .replaceAll(".*\"total_amount\":\"([0-9.]+)\".*", "$1");
        await(pay::isFinishing);
        // Result code 1 in the pay screen's result intent is what this test expects after the
        // Alipay screen answers.
        assertEquals(1, shadowOf(pay).getResultIntent().getIntExtra(IntentConsts.payResultCodeExtra, -1));

        // Delivers the pay screen's result to the purchase screen as RESULT_OK, which is what
        // makes it open the sale order detail.
        shadowOf(buy).receiveResult(payIntent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        VehicleSaleOrderDetailActivity detail = go(buy, VehicleSaleOrderDetailActivity.class);
        // The default of true means a missing EXTRA_IS_PAY_SUCCESS extra also fails this check.
        assertFalse(started.getBooleanExtra("EXTRA_IS_PAY_SUCCESS", true));
        await(() -> detail.order != null && detail.tvPayNow.getText().toString().matches(".*\\d.*支付"));
        assertEquals(sale.s("number"), detail.order.getNumber());
        // The amount still due is the last row of the price breakdown.
        View due = detail.llOrderPriceInfo.getChildAt(detail.llOrderPriceInfo.getChildCount() - 1);
        // The due row must show 待付款¥ followed by the same amount that was sent to Alipay.
        assertEquals("待付款¥" + asked, ((TextView) due.findViewById(R.id.tv_key)).getText() + "" + ((TextView) due.findViewById(R.id.tv_value)).getText());
        click(detail.tvPayNow);
        click(windowView(R.id.item_wechat));
        PayActivity again = go(detail, PayActivity.class);
        // Paying again reuses the sale order's businessSn; choosing WeChat gives payment code 2.
        assertEquals(sale.s("businessSn"), again.businessSn);
        assertEquals(2, started.getIntExtra("EXTRA_PAYMENT", 0));
    }

    @Test
    public void saleOrderPaidFromDetailIsNotClosedWhenItsOldPayTimeRunsOut() {
        OrderListActivity list = openOrders();
        OrderListFragment rental = page(list, OrderListFragment.class);
        VehicleSaleComboActivity buy = buyVehicle(list, rental);
        click(windowView(R.id.item_alipay));
        PayActivity first = go(buy, PayActivity.class);
        Intent firstIntent = started;
        Data.Rec sale = row("orders", "businessSn", first.businessSn);
        // Lets the Alipay screen open and answer before waiting for the first pay screen to
        // finish.
        go(first, AliPayActivity.class);
        await(first::isFinishing);
        // twenty seconds of its pay time are left when the detail opens
        synchronized (table("orders")) {
            // Sets createTime to 880 seconds ago, leaving 20 of the 900 seconds of pay time, under
            // the table lock because the stub backend reads it from other threads.
            sale.put("createTime", System.currentTimeMillis() / 1000 - 880);
        }
        // Old deadline in milliseconds, about twenty seconds ahead; computed before the detail
        // opens, from the shifted createTime.
        long deadline = (sale.l("createTime") + 900) * 1000;
        shadowOf(buy).receiveResult(firstIntent, Activity.RESULT_OK, shadowOf(first).getResultIntent());
        VehicleSaleOrderDetailActivity detail = go(buy, VehicleSaleOrderDetailActivity.class);
        await(() -> detail.order != null && detail.tvPayNow.getText().toString().matches(".*\\d.*支付"));

        payWithAlipay(detail, detail.tvPayNow, () -> {
            synchronized (table("orders")) {
                // Unlike the rental test, only status, payTime and amount paid change; a sale
                // order gets no endTime.
                sale.with("status", 2, "payTime", System.currentTimeMillis() / 1000, "realPayMoney", sale.d("totalMoney"));
            }
        });
        await(() -> detail.order.getStatus() == 2);

        // past the old deadline the paid order stays open, with no timeout dialog
        awaitTime(deadline + 3000);
        // Both checks must hold three seconds after the old deadline: the detail is still open and
        // no timeout dialog is showing.
        assertFalse(detail.isFinishing());
        assertFalse(detail.timeoutDialog != null && detail.timeoutDialog.isShowing());
    }
}
