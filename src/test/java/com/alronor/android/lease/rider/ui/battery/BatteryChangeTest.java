/*
 * Tests replacing the rented battery by typing a new code into BatteryChangeActivity. open()
 * starts the screen with the extras of the first batteryOrders row. submit() types the code and
 * taps the button, which must already be enabled. The accepted code goes through a confirm dialog
 * and ends with the result layout and changed backend rows. The rejected code shows a tip and
 * leaves the order as it was.
 */
package com.alronor.android.lease.rider.ui.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.ui.battery.change.BatteryChangeActivity;
import com.alronor.android.lease.rider.ui.order.RiderTestBase;
import com.company.android.component.widget.action_edittext.ActionEditText;
import com.company.android.component.widget.view.LRTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Data;

/** Replacing the rented battery (order 1004, BT0003) with a new one by typing its code. */
public class BatteryChangeTest extends RiderTestBase {

    private BatteryChangeActivity open() {
        login();
        // The first row is order 1004. The fixed extras (store 500, BT0003, id 3003) must match
        // what the stub backend holds for it.
        Data.Rec order = table("batteryOrders").get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatteryChangeActivity.class)
                .putExtra("EXTRA_SERVICE_ORDER_ID", order.l("serviceOrderId")).putExtra("EXTRA_STORE_INS_ID", 500L)
                .putExtra("EXTRA_BATTERY_NUMBER", "BT0003").putExtra("EXTRA_BATTERY_ID", 3003L);
        return Robolectric.buildActivity(BatteryChangeActivity.class, intent).setup().get();
    }

    private static void submit(BatteryChangeActivity change, String code) {
        ((ActionEditText) change.findViewById(R.id.aet_new_battery)).editText.setText(code);
        // Typing alone must enable the button. If this fails, the code was not written into the
        // field the activity listens to.
        assertTrue(change.findViewById(R.id.btn_submit).isEnabled());
        change.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void typedCodeIsCheckedConfirmedAndSubmitted() {
        BatteryChangeActivity change = open();
        submit(change, "BT0005");
        View ok = windowView(R.id.btn_ok);
        // The price is read by position: child 4 of the dialog's info group. Reordering those rows
        // would break this check.
        assertEquals("99.00", ((LRTextView) ((ViewGroup) windowView(R.id.ll_info_group)).getChildAt(4)).rightTv.getText().toString());
        ok.performClick();
        await(() -> change.findViewById(R.id.battery_change_layout_result).getVisibility() == View.VISIBLE);
        assertEquals("BT0005", change.getNewBatteryNumber());
        // On success the order's _battery changes from 3003 to 3005. The rejection test checks
        // that it stays 3003.
        assertEquals(3005L, table("batteryOrders").get(0).l("_battery"));
        // The old battery's backend row must end with rentStatus 1 once it has been replaced.
        assertEquals(1, row("batteries", "number", "BT0003").i("rentStatus"));
    }

    @Test
    public void wrongNewBatteryCodeShowsTheReasonAndSubmitsNothing() {
        BatteryChangeActivity change = open();
        submit(change, "BT0002");
        // The reason shows in the window's tv_tips view. The wait matches the text because the
        // view may exist before the check answers.
        await(() -> "电池型号不匹配".contentEquals(((TextView) windowView(R.id.tv_tips)).getText()));
        assertEquals(3003L, table("batteryOrders").get(0).l("_battery"));
        assertEquals(View.GONE, change.findViewById(R.id.battery_change_layout_result).getVisibility());
    }
}
