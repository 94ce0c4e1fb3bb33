/*
 * Tests the rider's orders screen, opened from the Mine tab, with the helpers of RiderTestBase.
 * Each test clicks a row action found with rowWith, confirms the dialog and waits for a toast or a
 * screen. It then checks the effect in the backend's tables, read in place through table and row.
 * Status numbers are checked as the backend stores them: orders move to 4 when cancelled,
 * vehicles' saleStatus goes to 2 while a sale is pending and back to 1, and battery orders sit at
 * 4 while a return is pending and at 2 otherwise.
 */
package com.alronor.android.lease.rider.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.ui.battery.orderdetail.BatteryOrderDetailActivity;
import com.alronor.android.lease.rider.ui.battery.orderlist.BatteryOrderListFragment;
import com.alronor.android.lease.rider.ui.order.changerecords.OrderChangeRecordsActivity;
import com.alronor.android.lease.rider.ui.order.detail.OrderDetailActivity;
import com.alronor.android.lease.rider.ui.order.list.OrderListActivity;
import com.alronor.android.lease.rider.ui.order.list.OrderListFragment;
import com.alronor.android.lease.rider.ui.order.vehiclesale.VehicleSaleOrderDetailActivity;
import com.alronor.android.lease.rider.ui.pay.PayActivity;
import com.company.android.ext.pay.alipay.AliPayActivity;

import org.junit.Test;

import stubs.backend.Data;

/** My orders, opened from the Mine tab: rental orders (renew, cancel, return) and battery orders. */
public class OrderListTest extends RiderTestBase {

    /**
     * Returns the first order with type 1 and status 1, or null while none exists, so callers poll
     * it.
     */
    private Data.Rec unpaidRenewal() {
        for (Data.Rec o : table("orders")) if (o.i("type") == 1 && o.i("status") == 1) return o;
        return null;
    }

    @Test
    public void renewingCreatesAnUnpaidRenewalThatCanBeCancelled() {
        OrderListActivity list = openOrders();
        OrderListFragment rental = page(list, OrderListFragment.class);
        click(rowWith(rental.recyclerView, R.id.tv_renew));
        confirm(null);
        await(() -> unpaidRenewal() != null);
        // The serial number pins this order so it can be found again after cancelling.
        String sn = unpaidRenewal().s("businessSn");

        // Reloads the list so the new unpaid order's row, with its cancel button, is shown.
        rental.loadOrders(true);
        click(rowWith(rental.recyclerView, R.id.tv_cancel_order));
        confirm(null);
        await(() -> row("orders", "businessSn", sn).i("status") == 4);
    }

    @Test
    public void returningTheRentedVehicleAndWithdrawing() {
        OrderListActivity list = openOrders();
        OrderListFragment rental = page(list, OrderListFragment.class);
        click(rowWith(rental.recyclerView, R.id.tv_return_vehicle));
        confirm(null);
        // The same button applies for a return and withdraws it; returnVehicleStatus goes to 5 and
        // back to 1.
        waitToast("申请还车成功");
        assertEquals(5, row("orders", "_vehicle", "2001").i("returnVehicleStatus"));
        click(rowWith(rental.recyclerView, R.id.tv_return_vehicle));
        confirm(null);
        waitToast("取消还车成功");
        assertEquals(1, row("orders", "_vehicle", "2001").i("returnVehicleStatus"));
    }

    @Test
    public void buyingTheRentedVehicleLeavesAnUnpaidSaleOrderToCallAboutOrCancel() {
        OrderListActivity list = openOrders();
        OrderListFragment rental = page(list, OrderListFragment.class);
        buyVehicle(list, rental);
        // Submitting the sale combo sets the vehicle's saleStatus to 2 in the backend.
        await(() -> row("vehicles", "id", "2001").i("saleStatus") == 2);

        // the unpaid sale order is listed; its row opens the sale order detail
        rental.loadOrders(true);
        // item climbs from the cancel button to its row, and clicking the row itself opens the
        // sale order detail.
        click(item(rental.recyclerView, rowWith(rental.recyclerView, R.id.tv_cancel_order)));
        rental.recyclerView.scrollToPosition(1);
        // While the sale order is unpaid, the buy button on the rental row is disabled.
        assertFalse(rowWith(rental.recyclerView, R.id.tv_buy_vehicle).isEnabled());
        VehicleSaleOrderDetailActivity sale = go(list, VehicleSaleOrderDetailActivity.class);
        await(() -> sale.order != null);
        String sn = sale.order.getBusinessSn();

        click(sale.tvStorePhone);
        confirm(null);
        // After the confirm dialog, the store phone opens the dialer with a tel: URI for the
        // order's store phone.
        Intent dial = shadowOf(sale).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + sale.order.getStorePhone(), dial.getDataString());

        click(sale.tvCancelOrder);
        confirm(null);
        waitToast("订单已取消");
        // Cancelling finishes the sale screen, sets the order to status 4 and the vehicle's
        // saleStatus back to 1.
        assertTrue(sale.isFinishing());
        assertEquals(4, row("orders", "businessSn", sn).i("status"));
        assertEquals(1, row("vehicles", "id", "2001").i("saleStatus"));
        rental.loadOrders(true);
        // After a reload, the buy button becomes enabled again.
        await(() -> rowWith(rental.recyclerView, R.id.tv_buy_vehicle).isEnabled());
    }

    @Test
    public void rentalDetailShowsTheDeviceChangeRecords() {
        OrderListActivity list = openOrders();
        OrderListFragment rental = page(list, OrderListFragment.class);
        click(item(rental.recyclerView, rowWith(rental.recyclerView, R.id.tv_return_vehicle)));
        OrderDetailActivity detail = go(list, OrderDetailActivity.class);
        await(() -> detail.order != null);
        // The rental order with a return button is in status 2.
        assertEquals(2, detail.order.getStatus());
        assertEquals("变更记录", ((TextView) detail.findViewById(R.id.right_tv)).getText().toString());
        click(detail.findViewById(R.id.right_tv));
        OrderChangeRecordsActivity records = go(detail, OrderChangeRecordsActivity.class);
        RecyclerView recycler = records.findViewById(R.id.recycler_view);
        // Exactly one change record is expected; textOf joins all of its texts so both codes can
        // be checked together.
        await(() -> recycler.getChildCount() == 1);
        String text = textOf(recycler.getChildAt(0));
        assertTrue(text, text.contains("更换前车辆码BT0009") && text.contains("更换后车辆码BT0001"));
    }

    /**
     * Depth-first concatenation of every TextView's text under v with no separator; views that are
     * neither TextView nor ViewGroup add nothing.
     */
    private static String textOf(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(textOf(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    @Test
    public void batteryRenewalFromTheListPaysByTheChosenAlipay() {
        // Sets the first battery order's end time in epoch seconds to three days ahead, for
        // example now plus 259200; the write holds the table list's monitor.
        Data.Rec order = table("batteryOrders").get(0);
        synchronized (table("batteryOrders")) {
            order.put("endTime", System.currentTimeMillis() / 1000 + 3 * 86400L);
        }
        OrderListActivity list = openOrders();
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        BatteryOrderListFragment battery = page(list, BatteryOrderListFragment.class);
        click(rowWith(battery.recyclerView, R.id.tv_renew));
        confirm(null);
        // The payment choice sits in a popup window, so it is found through windowView rather than
        // the activity.
        click(windowView(R.id.item_alipay));
        // Paying opens PayActivity from the list, which in turn opens the Alipay screen.
        go(go(list, PayActivity.class), AliPayActivity.class);
    }

    @Test
    public void batteryOrderDetailReturnsTheBatteryAndWithdraws() {
        OrderListActivity list = openOrders();
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        BatteryOrderListFragment battery = page(list, BatteryOrderListFragment.class);
        await(() -> battery.recyclerView.getChildCount() > 0);
        // Clicks the first battery order row to open its detail.
        click(battery.recyclerView.getChildAt(0));
        BatteryOrderDetailActivity detail = go(list, BatteryOrderDetailActivity.class);
        // Waits for both the loaded order and the button text, since the text is set after the
        // order arrives.
        await(() -> detail.order != null && "我要还电池".contentEquals(detail.tvReturnBattery.getText()));
        assertEquals(2, detail.order.getStatus());

        click(detail.tvReturnBattery);
        confirm(null);
        waitToast("申请还电池成功");
        await(() -> "取消还电池".contentEquals(detail.tvReturnBattery.getText()));
        // Applying for a return sets the battery order to status 4; withdrawing sets it back to 2.
        assertEquals(4, table("batteryOrders").get(0).i("status"));

        click(detail.tvReturnBattery);
        confirm(null);
        waitToast("取消还电池成功");
        await(() -> "我要还电池".contentEquals(detail.tvReturnBattery.getText()));
        assertNotNull(detail.order);
        assertEquals(2, table("batteryOrders").get(0).i("status"));
        // the title bar's right button names the change records it opens
        assertEquals("变更记录", ((TextView) detail.findViewById(R.id.right_tv)).getText().toString());
        click(detail.findViewById(R.id.right_tv));
        // The change records screen opened from a battery order gets the battery-type extra set to
        // true.
        assertTrue(go(detail, OrderChangeRecordsActivity.class).getIntent().getBooleanExtra("EXTRA_IS_BATTERY_TYPE", false));
    }
}
