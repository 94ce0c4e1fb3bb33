/*
 * Tests the pay screen started directly with its two extras, the order number and the payment
 * code. With code 1 and a real battery order, the screen hands Alipay order info that names the
 * order, then finishes with the SDK's answer as its result. A missing order number or payment code
 * makes the screen show a toast and finish without starting anything.
 */
package com.alronor.android.lease.rider.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alronor.android.lease.rider.http.services.apicode.request.CreateBatteryOrderReq;
import com.alronor.android.lease.rider.router.IntentConsts;
import com.alronor.android.lease.rider.ui.order.RiderTestBase;
import com.company.android.ext.pay.alipay.AliPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The pay screen: SDK pay info from the pay server, the Alipay SDK's answer, bad parameters. */
public class PayActivityTest extends RiderTestBase {

    /**
     * Builds the pay screen with the extras it reads and runs it through setup, so its start-up
     * checks and launches have already happened on return.
     */
    private static PayActivity start(String businessSn, int payment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("EXTRA_BUSINESS_SN", businessSn).putExtra("EXTRA_PAYMENT", payment);
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    @Test
    public void alipayAnswerComesBackAsAResult() {
        login();
        CreateBatteryOrderReq req = new CreateBatteryOrderReq();
        req.setBatterySn("BT0005");
        req.setRentId(1005);
        req.setAmount(399.0);
        // A battery order is created through the API so the pay server has a real businessSn to
        // build pay info for.
        String sn = api().createBatteryOrder(req).blockingFirst().getContent().getData().getBusinessSn();
        PayActivity pay = start(sn, 1);
        AliPayActivity alipay = go(pay, AliPayActivity.class);
        // The order info is URL-encoded: %22 is a double quote and %3A a colon, so this looks for
        // "out_trade_no":" followed by the order number.
        assertTrue(alipay.orderInfo.contains("out_trade_no%22%3A%22" + sn));
        await(pay::isFinishing);
        Intent result = shadowOf(pay).getResultIntent();
        assertEquals(1, result.getIntExtra(IntentConsts.payResultCodeExtra, -1));
        // The result carries the businessSn back alongside the result code, so the caller knows
        // which order was paid.
        assertEquals(sn, result.getStringExtra("RESULT_EXTRA_BUSINESS_SN"));
    }

    @Test
    public void missingOrderNumberOrPaymentEndsAtOnce() {
        // A null order number with a valid payment code shows 订单号为空 and finishes.
        PayActivity pay = start(null, 2);
        waitToast("订单号为空");
        assertTrue(pay.isFinishing());
        // A real-looking order number with payment code 0 shows 支付方式为空 and finishes without
        // starting a pay screen.
        PayActivity noWay = start("BB1", 0);
        waitToast("支付方式为空");
        assertTrue(noWay.isFinishing());
        assertNull(shadowOf(noWay).getNextStartedActivity());
    }
}
