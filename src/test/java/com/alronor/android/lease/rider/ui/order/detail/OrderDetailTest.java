/*
 * Tests for the rental order detail screen, each driving it through a real order in the stubbed
 * backend. The private helper open finds the list row that carries a given button and runs a
 * backend change before tapping it. It then waits for the detail to load, so the list shows the
 * order as first loaded while the detail sees the change. unpaidOrder creates a fresh unpaid order
 * through the API. The pay tests shift that order's createTime back so its countdown is nearly
 * spent, then check what the detail does when it runs out.
 */
package com.alronor.android.lease.rider.ui.order.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.http.services.apicode.request.CreateOrderReq;
import com.alronor.android.lease.rider.ui.order.RiderTestBase;
import com.alronor.android.lease.rider.ui.order.list.OrderListActivity;
import com.alronor.android.lease.rider.ui.order.list.OrderListFragment;
import com.alronor.android.lease.rider.ui.pay.PayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Data;

/** The rental order detail: renewing through the payment popup, the pay countdown running out. */
public class OrderDetailTest extends RiderTestBase {

    /**
     * Returns the detail only after its order has loaded, so callers can read detail.order at
     * once; the list page must already show a row holding buttonOfRow.
     */
    private OrderDetailActivity open(OrderListActivity list, int buttonOfRow, Runnable beforeOpening) {
        OrderListFragment rental = page(list, OrderListFragment.class);
        View row = item(rental.recyclerView, rowWith(rental.recyclerView, buttonOfRow));
        // Runs after the row is found but before the tap, so the change reaches only the detail's
        // own fetch of the order.
        beforeOpening.run();
        click(row);
        OrderDetailActivity detail = go(list, OrderDetailActivity.class);
        await(() -> detail.order != null);
        return detail;
    }

    /** A rental order the rider has just placed and not paid. */
    private Data.Rec unpaidOrder() {
        // Creating an order needs a logged-in rider, so the login comes first.
        login();
        CreateOrderReq req = new CreateOrderReq();
        req.setComboId(1023L);
        req.setVehicleNumber("CAB102");
        // Looks the new order up in the backend table by the businessSn the create call returned,
        // so the test can edit the stored record directly.
        return row("orders", "businessSn", api().createOrder(req).blockingFirst().getContent().getData().getBusinessSn());
    }

    @Test
    public void renewingFromTheDetailPaysTheNewRenewalThenOffersItAgain() {
        // The row with a return-vehicle button is an active rental; the no-op Runnable leaves the
        // backend unchanged.
        OrderDetailActivity detail = open(openOrders(), R.id.tv_return_vehicle, () -> { });
        assertTrue(shown(detail.tvRenew));
        click(detail.tvRenew);
        confirm(null);
        click(windowView(R.id.item_wechat));
        PayActivity pay = go(detail, PayActivity.class);
        Data.Rec renewal = row("orders", "businessSn", pay.businessSn);
        // The renewal is stored as type 1 with status 1, the status the second half of this test
        // treats as unpaid.
        assertEquals(1, renewal.i("type"));
        assertEquals(1, renewal.i("status"));
        // _parent links the renewal to the rental it extends, by the rental's id.
        assertEquals(detail.order.getId(), renewal.s("_parent"));
        // Choosing the WeChat item starts the pay screen with payment code 2.
        assertEquals(2, started.getIntExtra("EXTRA_PAYMENT", 0));

        // renewing again while that renewal is unpaid offers the same one for payment
        Dialog asked = ShadowDialog.getLatestDialog();
        click(detail.tvRenew);
        // Unlike the first confirm(null), this call is given the dialog captured just before the
        // second tap.
        confirm(asked);
        click(windowView(R.id.item_alipay));
        PayActivity again = go(detail, PayActivity.class);
        // The same businessSn proves the second tap reused the unpaid renewal instead of creating
        // another one.
        assertEquals(pay.businessSn, again.businessSn);
        // Exactly one type-1 order in the whole table confirms no second renewal was stored.
        assertEquals(1, table("orders").stream().filter(o -> o.i("type") == 1).count());
    }

    @Test
    public void anUnpaidOrderWhoseCountdownRunsOutShowsTheTimeoutAndCloses() {
        // The order starts unpaid with its full pay time; open moves its createTime back only
        // after the list has loaded it.
        Data.Rec order = unpaidOrder();
        // listed with its full pay time; eight seconds are left when its detail opens
        OrderDetailActivity detail = open(openOrders(), R.id.tv_pay_now, () -> order.put("createTime", order.l("createTime") - 892));
        // Confirms the detail opened the order just created and not another row with a pay button.
        assertEquals(order.s("businessSn"), detail.order.getBusinessSn());
        // Waits until the pay button shows a countdown: some digit, then text ending in 支付.
        await(() -> detail.tvPayNow.getText().toString().matches(".*\\d.*支付"));
        // Dismisses the timeout dialog, after which the detail must be finishing.
        confirm(null);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anOrderPaidFromTheDetailIsNotClosedWhenItsOldPayTimeRunsOut() {
        Data.Rec order = unpaidOrder();
        // twenty seconds of its pay time are left when the detail opens
        OrderDetailActivity detail = open(openOrders(), R.id.tv_pay_now, () -> order.put("createTime", order.l("createTime") - 880));
        // The old deadline in milliseconds: 900 seconds of pay time after the shifted createTime.
        // For example, a createTime of 10000 gives 10,900,000 ms, about twenty seconds after the
        // detail opens.
        long deadline = (order.l("createTime") + 900) * 1000;
        await(() -> detail.tvPayNow.getText().toString().matches(".*\\d.*支付"));

        payWithAlipay(detail, detail.tvPayNow, () -> {
            // The backend stub reads this table from other threads, so the record is edited while
            // holding the table's lock.
            synchronized (table("orders")) {
                // Marks the order paid now, with a 30-day term (86400 × 30 = 2,592,000 s) and the
                // full total as the amount paid.
                order.with("status", 2, "payTime", System.currentTimeMillis() / 1000, "endTime", System.currentTimeMillis() / 1000 + 86400L * 30,
                        "realPayMoney", order.d("totalMoney"));
            }
        });
        // Waits for the detail to reload the order and see status 2 before the old deadline
        // passes.
        await(() -> detail.order.getStatus() == 2);

        // past the old deadline the paid order stays open, with no timeout dialog
        awaitTime(deadline + 3000);
        assertFalse(detail.isFinishing());
        assertFalse(detail.timeoutDialog != null && detail.timeoutDialog.isShowing());
    }
}
