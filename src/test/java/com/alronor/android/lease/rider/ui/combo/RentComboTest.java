/*
 * Tests renting a swap combo from the combo list. The helmet test shows generated QR codes to the
 * scanner screen and hands the result back to the detail. Only a code the server accepts binds a
 * helmet. The rent test requires the agreement, accepts it on its own screen and pays through
 * WeChat. It then opens the unpaid order from the pay result and cancels it. unpaidRent() looks up
 * the created order in the stub backend.
 */
package com.alronor.android.lease.rider.ui.combo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.router.IntentConsts;
import com.alronor.android.lease.rider.ui.combo.agreement.ComboAgreementActivity;
import com.alronor.android.lease.rider.ui.combo.buydetail.ComboBuyDetailActivity;
import com.alronor.android.lease.rider.ui.combo.buylist.ComboBuyListActivity;
import com.alronor.android.lease.rider.ui.main.ScanQrCodeActivity;
import com.alronor.android.lease.rider.ui.order.RiderTestBase;
import com.alronor.android.lease.rider.ui.order.detail.OrderDetailActivity;
import com.alronor.android.lease.rider.ui.pay.PayActivity;
import com.company.android.component.zxing.ZxingUtil;
import com.company.android.ext.pay.wechat.WXPayActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Data;

/** Renting a swap combo after a cabinet scan: combo list, detail, agreement, payment, order detail. */
public class RentComboTest extends RiderTestBase {

    private Data.Rec unpaidRent() {
        // First order with type 0 and status 1, or null when none matches.
        for (Data.Rec o : table("orders")) if (o.i("type") == 0 && o.i("status") == 1) return o;
        return null;
    }

    /** Taps the helmet row, shows {@code content} to the camera screen and hands its result back. */
    private static void scanHelmet(ComboBuyDetailActivity detail, String content) {
        click(detail.llScanHelmet);
        // The helmet row starts the scanner for a result, and the request is kept to deliver the
        // scan back.
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        ScanQrCodeActivity scanner = Robolectric.buildActivity(ScanQrCodeActivity.class, request.intent).setup().get();
        // A generated QR bitmap takes the place of the camera frame.
        scanner.captureFragment.scanBitmap(ZxingUtil.createQRCode(content));
        await(scanner::isFinishing);
        // the helmet check is answered before the result returns, so a refusal is seen as such
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            shadowOf(detail).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Runs the posted main-thread work so the detail's views are updated before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScannedHelmetIsBoundOnlyWhenTheServerAcceptsIt() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComboBuyListActivity.class)
                .putExtra("EXTRA_VEHICLE_NUMBER", "EV0002").putExtra("EXTRA_SERVICE_TYPE", 1);
        ComboBuyListActivity list = Robolectric.buildActivity(ComboBuyListActivity.class, intent).setup().get();
        click(rowWith((RecyclerView) list.findViewById(R.id.rcv_combo_list), R.id.btn_buy));
        ComboBuyDetailActivity detail = go(list, ComboBuyDetailActivity.class);
        assertTrue(shown(detail.llScanHelmet));
        click(detail.btnSubmit);
        // Submitting first brings up a dialog that is accepted before any helmet is scanned.
        click(windowView(com.company.android.library.R.id.btn_ok));

        // A code with sn instead of Id is refused with a toast. HM0003 leaves the helmet unbound
        // with no number, and only HM0001 binds.
        scanHelmet(detail, "https://lease.example/helmet?sn=HM0001");
        assertEquals("二维码内容不正确", ShadowToast.getTextOfLatestToast());
        scanHelmet(detail, "https://lease.example/helmet?Id=HM0003");
        assertEquals("未绑定", detail.tvIsBindHelmet.getText().toString());
        assertNull(detail.helmetNumber);
        scanHelmet(detail, "https://lease.example/helmet?Id=HM0001");
        assertEquals("已绑定", detail.tvIsBindHelmet.getText().toString());
        assertEquals("HM0001", detail.helmetNumber);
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
        // Kept so the agreement screen's result can be handed back after it finishes.
        Intent agreementIntent = started;
        click(agreement.findViewById(com.company.android.library.R.id.btn_ok));
        // Handing back the agreement result must tick the agreement box on the detail.
        shadowOf(detail).receiveResult(agreementIntent, shadowOf(agreement).getResultCode(), shadowOf(agreement).getResultIntent());
        assertTrue(detail.cbComboAgreement.isChecked());

        click(detail.btnSubmit);
        // Submitting with the agreement ticked creates the unpaid order before the payment choice
        // is tapped.
        await(() -> unpaidRent() != null);
        click(windowView(R.id.item_wechat));
        PayActivity pay = go(detail, PayActivity.class);
        Intent payIntent = started;
        // PayActivity must receive the businessSn of the order just created.
        assertEquals(unpaidRent().s("businessSn"), pay.businessSn);
        go(pay, WXPayActivity.class);
        await(pay::isFinishing);
        assertEquals(1, shadowOf(pay).getResultIntent().getIntExtra(IntentConsts.payResultCodeExtra, -1));

        shadowOf(detail).receiveResult(payIntent, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
        OrderDetailActivity order = go(detail, OrderDetailActivity.class);
        await(() -> order.order != null && order.tvPayNow.getText().toString().matches(".*\\d.*支付"));
        // The sn is read before cancelling, because unpaidRent() no longer finds the order once
        // its status changes.
        String sn = unpaidRent().s("businessSn");
        click(order.tvCancelOrder);
        confirm(null);
        waitToast("订单已取消");
        assertTrue(order.isFinishing());
        // The cancelled order must end with status 4.
        assertEquals(4, row("orders", "businessSn", sn).i("status"));
    }
}
