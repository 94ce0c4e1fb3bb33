/*
 * Drives the car through the on-screen touchpad and checks what reaches the car and what the
 * touchpad shows. Every test opens the car screen, connects, taps the touchpad entry on the detail
 * panel and waits until the touchpad fragment is shown before touching its views. The first test
 * steers by buttons and reads the result from the newest relayed frame. The second feeds messages
 * in through the car side and reads the title and info texts. The third checks the door bit in the
 * shared writer, the lamp message on the peer channel and the car's backend row.
 */
package com.alronor.android.driverless_car.ui.main.car.touchpad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.common.GlobalVariables;
import com.alronor.android.driverless_car.ui.main.car.CarActivity;
import com.alronor.android.driverless_car.ui.main.car.CarTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Data;

/** Driving by the on-screen touchpad; its frames reach the car's data channel (see CarTestBase). */
public class TouchpadDriveTest extends CarTestBase {

    @Test
    public void touchpadButtonsDriveTheFramesRelayedToTheCar() {
        CarActivity car = openCar();
        connect();
        car.carDetailFragment.getView().findViewById(R.id.btn_enter_touchpad).performClick();
        TouchpadFragment pad = car.touchpadFragment;
        waitFor(() -> !pad.isHidden());
        assertTrue(GlobalVariables.getInstance().isOnline());
        assertEquals(View.GONE, car.binding.contentView.getVisibility());

        // connecting resets the writer to braked: speed-up does nothing and the brake warning shows
        View root = pad.getView();
        root.findViewById(R.id.tp_btn_speed_up).performClick();
        View braked = pad.binding.includeWarning.warningIcon5;
        // Frames are relayed asynchronously and lastFrame() is null before the first one, so the
        // wait needs both the warning icon and a frame before the fields are read.
        waitFor(() -> braked.getVisibility() == View.VISIBLE && lastFrame() != null);
        assertEquals(1, lastFrame().get("isStop").getAsInt());
        assertEquals(0, lastFrame().get("tyre_speed").getAsLong());

        // tapping the warning brings the parking prompt, which releases it
        int[] at = new int[2];
        braked.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // The tap is sent to the decor view 8 px inside the icon's top-left window corner, so
            // it reaches the icon by the window's normal touch routing and not by a direct click.
            car.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 8, at[1] + 8, 0));
        }
        // Runs the posted main-looper work so the parking prompt is showing before the latest
        // dialog is fetched and confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        // After the release, three presses from 0 reach the tyre_speed of 300 awaited below, that
        // is 100 per press.
        for (int i = 0; i < 3; i++) {
            root.findViewById(R.id.tp_btn_speed_up).performClick();
        }
        waitFor(() -> lastFrame().get("tyre_speed").getAsLong() == 300 && braked.getVisibility() == View.GONE);
        assertEquals(0, lastFrame().get("isStop").getAsInt());

        // Braking again sets isStop to 1 and the speed to 0, and the warning icon that the release
        // hid comes back.
        root.findViewById(R.id.tp_btn_emergency_brake).performClick();
        waitFor(() -> lastFrame().get("isStop").getAsInt() == 1 && lastFrame().get("tyre_speed").getAsLong() == 0);
        assertEquals(View.VISIBLE, braked.getVisibility());
    }

    @Test
    public void theCarsFirstHeartbeatAndItsBmsReportShowOnTheTouchpad() {
        CarActivity car = openCar();
        connect();
        car.carDetailFragment.getView().findViewById(R.id.btn_enter_touchpad).performClick();
        TouchpadFragment pad = car.touchpadFragment;
        waitFor(() -> !pad.isHidden());

        // the first heartbeat has no earlier one to measure against
        carSide.onPeerMessage("channel", "{\"code\":\"100\",\"data\":{\"soc\":80}}");
        // the BMS report carries no code
        carSide.onPeerMessage("channel3", "{\"cpu_used\":37,\"cpu_thermal\":52,\"mem_used\":61}");
        // Both texts are awaited together because the two messages are handled asynchronously and
        // may land in either order.
        waitFor(() -> "电量: 80%".equals(pad.binding.includeTitle.batteryPercentText.getText().toString())
                && pad.binding.popCarInfoView.getText().toString().startsWith("Cpu: 37%  |  Temp: 52℃  |  Mem: 61%"));
        // With no earlier heartbeat to measure against, the ping text shows 999ms.
        assertEquals("Ping: 999ms", pad.binding.includeTitle.pingText.getText().toString());
    }

    @Test
    public void confirmingOpenDoorInTheActionMenuSetsTheDoorBitAndRelaysIt() {
        CarActivity car = openCar();
        connect();
        car.carDetailFragment.getView().findViewById(R.id.btn_enter_touchpad).performClick();
        TouchpadFragment pad = car.touchpadFragment;
        waitFor(() -> !pad.isHidden());
        // connecting took control with cmd 01; forget it so a second one would show
        Data.Rec row = row("cars", "udid", car.car.getUdid());
        // Waits until the backend row records the take-control command 01 before clearing it, so a
        // null afterwards can only mean no further command was sent.
        await(() -> "01".equals(row.get("_cmd")));
        row.put("_cmd", null);

        click(pad.getView().findViewById(R.id.iv_action_menu));
        click(windowView(R.id.tp_btn_open_door));
        confirm(null);
        String lamp = "{\"car_Lamp\":\"00000010\"}";
        // Index 6 is the second bit from the right, the same place as the 1 in the lamp string
        // 00000010, so the writer and the relayed message are checked against the same bit.
        waitFor(() -> GlobalVariables.getInstance().getWriter().getController8Bit().charAt(6) == '1'
                && peer.sent.stream().anyMatch(m -> m.contains(lamp)));
        // The door goes over the peer channel only, so the backend row gets no new command.
        assertNull(row.get("_cmd"));
    }
}
