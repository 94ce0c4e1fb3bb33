package com.alronor.android.lease.rider.ui.combo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.router.IntentConsts;
import com.alronor.android.lease.rider.ui.combo.agreement.ComboAgreementActivity;
import com.alronor.android.lease.rider.ui.combo.buydetail.ComboBuyDetailActivity;
import com.alronor.android.lease.rider.ui.combo.buylist.ComboBuyListActivity;
import com.alronor.android.lease.rider.ui.order.RiderTestBase;
import com.alronor.android.lease.rider.ui.order.detail.OrderDetailActivity;
import com.alronor.android.lease.rider.ui.pay.PayActivity;
import com.company.android.ext.pay.wechat.WXPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Data;

/** Renting a swap combo after a cabinet scan: combo list, detail, agreement, payment, order detail. */
public class RentComboTest extends RiderTestBase {

    private Data.Rec unpaidRent() {
        for (Data.Rec o : table("orders")) if (o.i("type") == 0 && o.i("status") == 1) return o;
        return null;
    }

    @Test
    public void rentThroughAgreementAndPaymentThenCancelTheUnpaidOrder() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComboBuyListActivity.class)
                .putExtra("EXTRA_VEHICLE_NUMBER", "CAB102").putExtra("EXTRA_SERVICE_TYPE", 2);
        ComboBuyListActivity list = Robolectric.buildActivity(ComboBuyListActivity.class, intent).setup().get();
        click(rowWith((RecyclerView) list.findViewById(R.id.rcv_combo_list), R.id.btn_buy));
        ComboBuyDetailActivity detail = go(list, ComboBuyDetailActivity.class);

        click(detail.btnSubmit);
        waitToast("请先阅读并同意《示例租车租赁协议》");
        click(detail.findViewById(R.id.tv_combo_agreement));
        ComboAgreementActivity agreement = go(detail, ComboAgreementActivity.class);
        Intent agreementIntent = started;
        click(agreement.findViewById(com.company.android.library.R.id.btn_ok));
        shadowOf(detail).receiveResult(agreementIntent, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        assertTrue(detail.cbComboAgreement.isChecked());

        click(detail.btnSubmit);
        await(() -> unpaidRent() != null);
        // the payment choice is a BasePopup window, which the host does not lay out: choose WeChat as it does
        detail.launchPay(unpaidRent().s("businessSn"), 2);
        PayActivity pay = go(detail, PayActivity.class);
        Intent payIntent = started;
        assertEquals(unpaidRent().s("businessSn"), pay.businessSn);
        go(pay, WXPayActivity.class);
        await(pay::isFinishing);
        assertEquals(1, shadowOf(pay).getResultIntent().getIntExtra(IntentConsts.payResultCodeExtra, -1));

        shadowOf(detail).receiveResult(payIntent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        OrderDetailActivity order = go(detail, OrderDetailActivity.class);
        await(() -> order.order != null && order.tvPayNow.getText().toString().matches(".*\\d.*支付"));
        String sn = unpaidRent().s("businessSn");
        click(order.tvCancelOrder);
        confirm(null);
        waitToast("订单已取消");
        assertTrue(order.isFinishing());
        assertEquals(4, row("orders", "businessSn", sn).i("status"));
    }
}
