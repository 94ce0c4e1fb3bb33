/*
 * Drives the car panel's self-check and IoT menu and reads the results from the backend rows and
 * the shared controller writer. Each menu action is tapped, confirmed where it asks, and then
 * checked by its toast and by the field it wrote into the car's row (_cmd, _volume, _radar,
 * _voice). The IoT test runs its actions in one order on one opened menu, so a later step sees the
 * row as the earlier steps left it.
 */
package com.alronor.android.driverless_car.ui.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alronor.android.driverless_car.DriverlessTestBase;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.common.GlobalVariables;
import com.alronor.android.driverless_car.iot.model.CarControllerWriter;
import com.alronor.android.driverless_car.ui.main.main.carinfo.CarInfoFragment;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Data;

/** Self-check and the remote IoT commands of the car panel. */
public class CarCommandsTest extends DriverlessTestBase {

    @Test
    public void selfCheckOfAnOfflineCarIsRefused() {
        // The second car, UGV00002, is offline, so self-check stops at a toast and writes no
        // command to its row.
        CarInfoFragment info = pick(openCars(), 1);
        click(info.getView().findViewById(R.id.btn_car_checking));
        waitToast("车辆离线");
        assertNull(row("cars", "udid", "UGV00002").get("_cmd"));
    }

    @Test
    public void iotMenuRebootsFindsSetsVolumeAndRadarAndPlaysAVoice() {
        CarInfoFragment info = pick(openCars(), 0);
        Data.Rec car = row("cars", "udid", "UGV00001");
        CarControllerWriter writer = GlobalVariables.getInstance().getWriter();
        // Another terminal is made the controller so the reboot can be seen to clear it.
        car.put("_controller", "another-terminal");
        click(info.getView().findViewById(R.id.btn_car_iot));

        click(windowView(R.id.btn_reset_device));
        confirm(null);
        waitToast("已发送重启指令");
        assertEquals("00", car.get("_cmd"));
        assertNull(car.get("_controller"));

        click(windowView(R.id.btn_find_device));
        waitToast("已发送寻车指令");
        assertEquals("03", car.get("_cmd"));

        click(windowView(R.id.btn_device_volume));
        SeekBar bar = (SeekBar) windowView(R.id.sb_volume);
        // The slider opens at the writer's current volume.
        assertEquals(writer.getVolume(), bar.getProgress());
        bar.setProgress(35);
        assertEquals("设备音量: 35", ((TextView) windowView(R.id.tv_title)).getText().toString());
        // setProgress only updates the title; the value is sent when the stop-tracking callback
        // runs, so the test calls it by hand.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        await(() -> writer.getVolume() == 35);
        assertEquals(35, car.get("_volume"));
        click(windowView(R.id.tv_confirm));

        click(windowView(R.id.btn_device_radar));
        Dialog radar = ShadowDialog.getLatestDialog();
        ArrayList<View> off = new ArrayList<>();
        // The radar dialog's off button is found by its text, since it is not looked up by an id
        // here.
        radar.getWindow().getDecorView().findViewsWithText(off, "关闭", View.FIND_VIEWS_WITH_TEXT);
        click(off.get(0));
        waitToast("雷达关闭");
        assertEquals("0", car.get("_radar"));
        assertFalse(writer.isRadarEnabled());

        click(windowView(R.id.btn_device_voice_play));
        RecyclerView voices = (RecyclerView) windowView(R.id.recycler_view);
        // The voice list fills asynchronously, so the test waits for its six entries before
        // reading the third.
        await(() -> voices.getChildCount() == 6);
        assertEquals("快递已到达", ((TextView) voices.getChildAt(2)).getText().toString());
        click(voices.getChildAt(2));
        waitToast("已发送语音");
        assertEquals("快递已到达", car.get("_voice"));
    }
}
