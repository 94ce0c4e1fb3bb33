/*
 * Tests the cabinet swap screen against the stub backend through RiderTestBase helpers.
 * openCabinet logs in, opens the door through the API, and then launches the activity with the QR
 * code and a chosen timeout. One test waits for the success panel, checks the cabinet row, closes
 * the screen and counts the swap records. The other passes a one-second timeout, steps through
 * three retry dialogs and expects the failure panel.
 */
package com.alronor.android.lease.rider.ui.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alronor.android.lease.rider.http.services.apicode.request.OpenChargingCabinetReq;
import com.alronor.android.lease.rider.ui.battery.cabinet.BatteryCabinetActivity;
import com.alronor.android.lease.rider.ui.battery.cabinetrecord.BatteryCabinetRecordActivity;
import com.alronor.android.lease.rider.ui.order.RiderTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Changing the battery at a swap cabinet: status polling until done, and the retry limit. */
public class BatteryCabinetTest extends RiderTestBase {

    private BatteryCabinetActivity openCabinet(String qrcode, int timeout) {
        login();
        // the scan on the home screen opens the door, then shows this screen with the server's timeout
        OpenChargingCabinetReq req = new OpenChargingCabinetReq();
        req.setQrcode(qrcode);
        // The server answers 60, but the screen gets the caller's timeout extra instead, which
        // lets the retry test pass 1.
        assertEquals(60, api().openChargingCabinet(req).blockingFirst().getContent().getTimeOut());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatteryCabinetActivity.class)
                .putExtra("EXTRA_QRCODE", qrcode).putExtra("EXTRA_TIMEOUT", timeout);
        return Robolectric.buildActivity(BatteryCabinetActivity.class, intent).setup().get();
    }

    @Test
    public void pollsUntilTheSwapIsDone() {
        BatteryCabinetActivity cabinet = openCabinet("CAB102", 60);
        await(() -> cabinet.clSuccess.getVisibility() == View.VISIBLE);
        assertTrue(cabinet.tvSuccessResult.getText().toString().startsWith("本次换电服务已完成"));
        // The stub backend's cabinet row must show the swap: its _full count is checked against 7.
        assertEquals(7, row("cabinets", "qrcode", "CAB102").i("_full"));
        cabinet.btnPayNow.performClick();
        assertTrue(cabinet.isFinishing());

        // the swap records list it on top of the three earlier swaps
        BatteryCabinetRecordActivity records = Robolectric.buildActivity(BatteryCabinetRecordActivity.class).setup().get();
        await(() -> records.adapter.getItemCount() == 4);
    }

    @Test
    public void givesUpAfterThreeRetries() {
        BatteryCabinetActivity cabinet = openCabinet("CAB103", 1);
        Dialog last = null;
        // The loop looks for each dialog before confirming the one before it. Round 0 gets the
        // first dialog and calls confirm(null). Round 1 waits for a dialog after the first one and
        // confirms the first. Round 2 does the same for the second.
        for (int i = 0; i < 3; i++) {
            Dialog retry = dialogAfter(last);
            confirm(last);
            last = retry;
        }
        await(() -> cabinet.clFailed.getVisibility() == View.VISIBLE);
        assertEquals("换电失败，原因：重试开柜失败", cabinet.tvFailedResult.getText().toString());
        // The counter must end equal to the number of rounds the loop ran.
        assertEquals(3, cabinet.retryCount);
    }
}
