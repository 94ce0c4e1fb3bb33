/*
 * Tests the battery card on the My devices tab for BT0003. openCard starts the app on that tab,
 * finds MyDevicesFragment and switches its pager to the battery page. page() then waits until that
 * page has three cards. It also runs after each reload, which replaces the page view. Other tests
 * change backend rows, switch the battery off and on through the dialog, and follow the card's
 * links.
 */
package com.alronor.android.lease.rider.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.ui.battery.change.BatteryChangeActivity;
import com.alronor.android.lease.rider.ui.battery.location.BatteryLocationActivity;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.ui.order.RiderTestBase;
import com.alronor.android.lease.rider.ui.user.myqrcode.MyQRCodeActivity;
import com.company.android.component.widget.view.LRTextView;

import org.junit.Test;

import stubs.backend.Data;

/** The battery card of My devices (BT0003 of order 1004): figures, enable / disable, change, locate, QR, notice. */
public class MyBatteryCardTest extends RiderTestBase {
    /**
     * main and devices are set by openCard, and page() reads devices.
     */
    private MainTabActivity main;
    private MyDevicesFragment devices;

    private Data.Rec battery() {
        return row("batteries", "number", "BT0003");
    }

    /** Opens the battery page of My devices from the app's start; a reload of the tab gives a new page. */
    private View openCard() {
        main = RiderLogin.startOnDevicesTab(server, server.riderPhone());
        // get() fails the test if no MyDevicesFragment is attached.
        devices = (MyDevicesFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyDevicesFragment).findFirst().get();
        // Page index 1, switched without animation so no scrolling has to finish.
        devices.viewPager.setCurrentItem(1, false);
        return page();
    }

    private View page() {
        // Both pages must exist, the second must have a view, and its card group must hold three
        // children. card() indexes 0 and 2 rely on this count.
        await(() -> devices.fragments.size() == 2 && devices.fragments.get(1).getView() != null
                && ((ViewGroup) devices.fragments.get(1).getView().findViewById(R.id.ll_card_group)).getChildCount() == 3);
        return devices.fragments.get(1).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static View card(View page, int index) {
        // Each card group child holds the clickable card view, which is found inside it by id.
        return ((ViewGroup) page.findViewById(R.id.ll_card_group)).getChildAt(index).findViewById(R.id.device_battery_item_card);
    }

    private static LRTextView item(View page, String label) {
        // Rows live in the first card's ll_items and are matched by left label text. An unknown
        // label throws AssertionError.
        ViewGroup items = ((ViewGroup) page.findViewById(R.id.ll_card_group)).getChildAt(0).findViewById(R.id.ll_items);
        for (int i = 0; i < items.getChildCount(); i++)
            if (label.contentEquals(((LRTextView) items.getChildAt(i)).leftTv.getText())) return (LRTextView) items.getChildAt(i);
        throw new AssertionError("no row " + label);
    }

    /** Taps the enable / disable button and waits for the dialog's final message. */
    private static void switchBattery(View page, String button, String result) {
        assertEquals(button, text(page, R.id.btn_enable_battery));
        assertTrue(page.findViewById(R.id.btn_enable_battery).isEnabled());
        click(page.findViewById(R.id.btn_enable_battery));
        // The dialog message is polled until it starts with the expected result, then the dialog
        // is closed.
        await(() -> ((TextView) windowView(R.id.tv_msg)).getText().toString().startsWith(result));
        click(windowView(R.id.iv_close));
    }

    @Test
    public void enableDialogSwitchesTheBatteryOffAndOnAgain() {
        View page = openCard();
        assertEquals("启用中", text(page, R.id.tv_banner_status));
        switchBattery(page, "电池关闭", "电池关闭成功");
        // Switching off moves the backend status from 2 to 1, and switching on moves it back to 2.
        assertEquals(1, battery().i("status"));
        // closing the dialog reloads the tab: the card shows the server's new state
        await(() -> devices.fragments.get(1).getView() != page);
        View off = page();
        assertEquals("未启用", text(off, R.id.tv_banner_status));
        switchBattery(off, "电池启用", "电池启用成功");
        assertEquals(2, battery().i("status"));
        await(() -> devices.fragments.get(1).getView() != off);
        assertEquals("启用中", text(page(), R.id.tv_banner_status));
    }

    @Test
    public void cardShowsTheServersFiguresAndAnOfflineBatteryTimesOut() {
        synchronized (table("batteries")) {
            // Power 15.4 must be shown as 15, voltage 51.26 as 51.3V, and signal "1" must give the
            // signal_3 icon, as asserted below.
            battery().with("power", 15.4, "onlineStatus", 0, "realVoltage", 51.26, "signal", "1", "chargeStatus", 1);
        }
        View page = openCard();
        assertEquals("15", text(page, R.id.tv_battery_power_value));
        assertEquals("充电中", text(page, R.id.tv_battery_charge_status));
        assertTrue(shown(page.findViewById(R.id.iv_battery_power_charging)));
        assertEquals("离线\n在线状态", text(page, R.id.tv_online_status));
        assertEquals("51.3V\n电压", text(page, R.id.tv_voltage));
        // each figure carries its caption once: no second caption beside it in the layout
        for (int id : new int[]{R.id.tv_online_status, R.id.tv_electricity, R.id.tv_voltage, R.id.tv_temperature})
            assertEquals(1, ((android.view.ViewGroup) page.findViewById(id).getParent()).getChildCount());
        Spanned signal = (Spanned) item(page, "信号强度").rightTv.getText();
        ImageSpan icon = signal.getSpans(0, signal.length(), ImageSpan.class)[0];
        assertEquals(R.drawable.device_battery_ic_signal_3, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // an offline battery does not answer the disable command in time
        switchBattery(page, "电池关闭", "电池关闭碰到了小问题");
        // The failed command leaves the backend status at 2.
        assertEquals(2, battery().i("status"));
    }

    @Test
    public void batteryDisabledByTheStoreMeanwhileEndsInFailure() {
        View page = openCard();
        synchronized (table("batteries")) {
            // The status changes after the card is shown, so the button still offers closing and
            // the server's refusal is what the test checks.
            battery().put("status", 4);
        }
        switchBattery(page, "电池关闭", "电池关闭失败");
        await(() -> devices.fragments.get(1).getView() != page);
        View disabled = page();
        assertEquals("禁用", text(disabled, R.id.tv_banner_status));
        // Once disabled, the card hides the enable button.
        assertEquals(View.GONE, disabled.findViewById(R.id.btn_enable_battery).getVisibility());
    }

    @Test
    public void cardOpensChangeLocationQrCodeAndRiderNotice() {
        View page = openCard();
        Data.Rec order = table("batteryOrders").get(0);
        assertTrue(page.findViewById(R.id.btn_change_battery).isEnabled());
        click(page.findViewById(R.id.btn_change_battery));
        BatteryChangeActivity change = go(main, BatteryChangeActivity.class);
        // started is the intent that opened BatteryChangeActivity, and its extras must carry the
        // order, store and battery of the card.
        assertEquals(order.l("serviceOrderId"), started.getLongExtra("EXTRA_SERVICE_ORDER_ID", 0));
        assertEquals(battery().l("storeInsId"), started.getLongExtra("EXTRA_STORE_INS_ID", 0));
        assertEquals(3003L, started.getLongExtra("EXTRA_BATTERY_ID", 0));
        assertEquals("BT0003", started.getStringExtra("EXTRA_BATTERY_NUMBER"));
        // The change screen is finished before the next tap on the card.
        change.finish();

        click(item(page, "电池定位"));
        BatteryLocationActivity location = go(main, BatteryLocationActivity.class);
        assertEquals("BT0003", started.getStringExtra("EXTRA_BATTERY_SN"));
        await(() -> location.marker != null);

        // The first card opens the battery QR screen. The third card, tapped below, shows a notice
        // dialog instead.
        click(card(page, 0));
        MyQRCodeActivity qr = go(main, MyQRCodeActivity.class);
        assertEquals("电池二维码", qr.titleBar.getCenterTv().getText().toString());
        assertEquals("https://lease.example/battery?batteryerweima_id=BT0003", qr.qrCodeImageUrl);

        click(card(page, 2));
        View ok = windowView(R.id.btn_ok);
        click(ok);
        // Tapping OK must close the dialog, so the test waits until the OK button is no longer
        // shown.
        await(() -> !ok.isShown());
    }
}
