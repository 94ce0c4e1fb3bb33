/*
 * Checks that a rental order's renewal records list both a paid and an unpaid renewal. The test
 * creates two renewals through the API and marks the first one paid by editing its backend record.
 * It then finds the rental's row in my orders and opens its records from that row. The row texts
 * are gathered into one string and searched, so the order of the rows does not matter.
 */
package com.alronor.android.lease.rider.ui.order.renewrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.http.services.apicode.request.RenewOrderReq;
import com.alronor.android.lease.rider.ui.order.RiderTestBase;
import com.alronor.android.lease.rider.ui.order.list.OrderListActivity;
import com.alronor.android.lease.rider.ui.order.list.OrderListFragment;

import org.junit.Test;

import stubs.backend.Data;

/** The renewal records of a rental order, opened from its row in my orders. */
public class OrderRenewRecordListTest extends RiderTestBase {

    /**
     * Requests a renewal of the given rental, passing the rental's id as the service contract id,
     * and returns the new renewal's businessSn.
     */
    private String renew(Data.Rec order) {
        RenewOrderReq req = new RenewOrderReq();
        req.setServiceContractId(order.s("id"));
        return api().renewOrder(req).blockingFirst().getContent().getData().getBusinessSn();
    }

    /**
     * Reads a TextView child of a row; it throws if the view with that id is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsListThePaidAndTheUnpaidRenewal() {
        login();
        // The rental order on vehicle 2001 in the backend data is the one renewed twice.
        Data.Rec rent = row("orders", "_vehicle", "2001");
        String paid = renew(rent);
        // the pay server's notice marks the first renewal paid; a second one stays unpaid
        row("orders", "businessSn", paid).with("status", 2, "payTime", rent.l("endTime"), "endTime", rent.l("endTime") + 86400L * 30);
        // Created after the first renewal is marked paid, so the second one stays unpaid.
        String unpaid = renew(rent);

        OrderListActivity list = openOrders();
        OrderListFragment rental = page(list, OrderListFragment.class);
        await(() -> rental.recyclerView.getChildCount() > 0);
        // Scans the adapter for the rental's position; if the rental is missing, get(at) throws
        // IndexOutOfBoundsException.
        int at = 0;
        while (!rent.s("id").equals(rental.adapter.getItems().get(at).getId())) at++;
        // Scrolling brings the rental's row on screen so rowWith can find a laid-out row that
        // holds the renew-records button.
        rental.recyclerView.scrollToPosition(at);
        click(rowWith(rental.recyclerView, R.id.tv_renew_records));
        OrderRenewRecordListActivity records = go(list, OrderRenewRecordListActivity.class);
        // The records screen must receive the rental's id as its service contract id.
        assertEquals(rent.s("id"), records.serviceContractId);
        await(() -> records.recyclerView.getChildCount() == 2);
        // The tip counts only the one paid renewal: 累计按时续费1次.
        assertEquals("您已累计按时续费1次", records.tvTips.getText().toString());
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            View row = records.recyclerView.getChildAt(i);
            shown.append(text(row, R.id.tv_order_no)).append(text(row, R.id.tv_order_status)).append(';');
        }
        // The whole gathered text is the failure message, so a mismatch shows every row; contains
        // keeps the check independent of row order.
        assertTrue(shown.toString(), shown.toString().contains("续费单号：" + paid + "进行中;"));
        assertTrue(shown.toString(), shown.toString().contains("续费单号：" + unpaid + "待支付;"));
    }
}
