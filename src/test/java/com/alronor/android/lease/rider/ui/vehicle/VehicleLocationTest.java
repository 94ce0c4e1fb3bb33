/*
 * Drives the vehicle location screen against the test server and its web socket. Lock and unlock
 * are confirmed through an AlertDialog, and each succeeds only when the result toast arrives.
 * Other tests cover a first socket open pointed at an unreachable local port, a vehicle the server
 * refuses, and swapped RxJava schedulers that let a TestScheduler reach the five-minute timeout.
 * The track button opens a calendar whose query starts VehicleTrackActivity. resetRx runs after
 * every test so the swapped schedulers do not carry over.
 */
package com.alronor.android.lease.rider.ui.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.common.AppConsts;
import com.alronor.android.lease.rider.model.Vehicle;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.ui.device.MyDevicesFragment;
import com.alronor.android.lease.rider.ui.device.vehicle.MyVehicleFragment;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.ui.vehicle.location.VehicleLocationActivity;
import com.alronor.android.lease.rider.ui.vehicle.track.VehicleTrackActivity;
import com.alronor.android.lease.rider.view.dialog.CalendarPickerDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Vehicle location with remote lock (result pushed on the web socket), the day picker and the track. */
public class VehicleLocationTest extends AppTestBase {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    private VehicleLocationActivity openLocation() {
        MainTabActivity main = RiderLogin.startOnDevicesTab(server, server.riderPhone());
        MyDevicesFragment devices = (MyDevicesFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyDevicesFragment).findFirst().get();
        // The devices tab builds two child fragments. The first is the vehicle card list, which
        // holds five children once loaded.
        waitFor(() -> devices.fragments.size() == 2);
        MyVehicleFragment card = (MyVehicleFragment) devices.fragments.get(0);
        waitFor(() -> card.getView() != null && card.llCardGroup.getChildCount() == 5);
        card.llCardGroup.getChildAt(0).findViewById(R.id.device_vehicle_item_card).performClick();
        return follow(main, VehicleLocationActivity.class);
    }

    /**
     * Builds the location screen directly from a Vehicle that carries only an id and a number,
     * bypassing the device list; callers still log in first.
     */
    private static VehicleLocationActivity openLocationOf(String id, String number) {
        Vehicle vehicle = new Vehicle();
        vehicle.setId(id);
        vehicle.setNumber(number);
        return Robolectric.buildActivity(VehicleLocationActivity.class,
                new Intent().putExtra("extra_vehicle", vehicle)).setup().get();
    }

    /**
     * Taps the given button, then the positive button of the AlertDialog that tap raised.
     */
    private static void confirm(VehicleLocationActivity location, int button) {
        location.findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void lockResultArrivesOnTheSocketAndTrackPlaysThePickedDay() {
        VehicleLocationActivity location = openLocation();
        assertEquals("EV0001", location.vehicle.getNumber());
        location.btnVehicleLocation.performClick();
        assertEquals(android.view.View.VISIBLE, location.layoutPopVehicleInfo.getVisibility());
        assertEquals("粤B·D7001", location.tvPopLicenseNumber.getText().toString());
        // Runs queued main-thread work so the popup has settled before the close tap, and again
        // before the dialogs open.
        shadowOf(Looper.getMainLooper()).idle();
        location.ivPopClose.performClick();
        assertEquals(android.view.View.GONE, location.layoutPopVehicleInfo.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        confirm(location, R.id.tv_vehicle_unlock);
        // The success toast depends on the result pushed over the socket, so the test waits for
        // it.
        waitFor(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
        confirm(location, R.id.tv_vehicle_lock);
        waitFor(() -> "锁车成功".equals(ShadowToast.getTextOfLatestToast()));

        location.findViewById(R.id.tv_vehicle_track).performClick();
        waitFor(() -> location.getSupportFragmentManager().findFragmentByTag("CalendarPickerDialog") != null);
        CalendarPickerDialog picker = (CalendarPickerDialog) location.getSupportFragmentManager().findFragmentByTag("CalendarPickerDialog");
        waitFor(() -> picker.btnQuery != null);
        picker.btnQuery.performClick();
        VehicleTrackActivity track = follow(location, VehicleTrackActivity.class);
        long start = track.getIntent().getLongExtra("EXTRA_START_TIME", 0);
        // The start time derived from the picked day leaves no remainder modulo 60.
        assertEquals(0, start % 60);
        SeekBar bar = track.findViewById(R.id.seek_bar);
        // Progress above zero shows that the track data loaded and playback moved.
        waitFor(() -> bar.getProgress() > 0);
    }

    @Test
    public void unlockGoesThroughWhenTheFirstSocketOpenFails() {
        VehicleLocationActivity location = openLocation();
        // The real URL is saved so it can be restored after the first connect attempt.
        String socketUrl = AppConsts.websocketUrl;
        // the first connection is refused, as on a patchy mobile network; the client reconnects
        AppConsts.websocketUrl = "ws://127.0.0.1:1/api/vehicle/websocket/vehicleLockResult";
        confirm(location, R.id.tv_vehicle_unlock);
        // Idling runs the failed first attempt before the URL is restored, so the reconnect
        // reaches the real socket.
        shadowOf(Looper.getMainLooper()).idle();
        AppConsts.websocketUrl = socketUrl;
        waitFor(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void lockRefusedByTheServerShowsItsMessage() {
        RiderLogin.startOnDevicesTab(server, server.riderPhone());
        // The server refuses a lock on this vehicle for the rider, and its message is shown as the
        // toast.
        VehicleLocationActivity location = openLocationOf("2002", "EV0002");
        confirm(location, R.id.tv_vehicle_lock);
        waitFor(() -> "车辆不属于当前用户".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void lockWithoutAResultTimesOutAfterFiveMinutes() {
        TestScheduler timers = new TestScheduler();
        List<Runnable> heldRequests = new CopyOnWriteArrayList<>();
        VehicleLocationActivity location = openLocation();
        // The handlers are installed after the screen opens, so only work scheduled from the lock
        // onward uses them. Timers run on the TestScheduler, and io tasks are appended to
        // heldRequests and never executed.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(heldRequests::add));
        confirm(location, R.id.tv_vehicle_lock);
        // the socket opened and the lock request is held back, so no result comes
        waitFor(() -> !heldRequests.isEmpty());
        // At 299 seconds the timeout has not fired. One more second brings the total to 300, five
        // minutes, and then the timeout toast appears.
        timers.advanceTimeBy(299, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals("暂未查询到锁车结果，请稍后再看", ShadowToast.getTextOfLatestToast());
        timers.advanceTimeBy(1, TimeUnit.SECONDS);
        waitFor(() -> "暂未查询到锁车结果，请稍后再看".equals(ShadowToast.getTextOfLatestToast()));
    }

}
