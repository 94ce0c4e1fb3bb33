/*
 * Robolectric tests that reach the remote-driving module the way a rider does, through
 * DriverlessTestBase's openCars and pick, then check the module's own state: the list adapter, the
 * latest toast or dialog, the shared GlobalVariables reader and writer, and whether a screen
 * finishes. openCars has already waited for the 20-car first page these assertions start from.
 */
package com.alronor.android.driverless_car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;


import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.alronor.android.driverless_car.biz.UserHelper;
import com.alronor.android.driverless_car.common.GlobalVariables;
import com.alronor.android.driverless_car.ui.main.car.CarActivity;
import com.alronor.android.driverless_car.ui.main.car.CarWebRtcPresenter;
import com.alronor.android.driverless_car.ui.main.main.MainActivity;
import com.alronor.android.driverless_car.ui.main.main.carinfo.CarInfoFragment;
import com.alronor.android.driverless_car.ui.main.main.carlist.CarListFragment;
import com.alronor.android.driverless_car.ui.user.login.LoginActivity;
import com.alronor.android.driverless_car.view.RadarWarningView;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The remote-driving module reached from the rider's Mine tab. */
public class DriverlessTest extends DriverlessTestBase {

    @Test
    public void mineTabOpensCarListThatPagesAndShowsThePickedCar() {
        MainActivity cars = openCars();
        CarListFragment list = fragment(cars, CarListFragment.class);
        // After openCars the adapter holds the first page of 20, headed by UGV00001.
        assertEquals("UGV00001", list.adapter.getItems().get(0).getUdid());
        list.loadPage(false);
        // The next page takes the count from 20 to 25, so it holds five cars.
        waitFor(() -> list.adapter.getItemCount() == 25);
        // Loading past the last page adds nothing, so the count stays at 25.
        list.loadPage(false);
        assertEquals(25, list.adapter.getItemCount());

        CarInfoFragment info = pick(cars, 0);

        // The self-check answers asynchronously with a toast, hence the wait.
        info.getView().findViewById(R.id.btn_car_checking).performClick();
        waitFor(() -> "已发送自检指令".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void expiredSessionDialogLeadsToTheModuleLogin() {
        MainTabActivity main = RiderLogin.startApp();
        // The dialog is raised over the rider's main screen; its positive button must start the
        // module's LoginActivity.
        UserHelper.showExpiredDialog(main);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
        LoginActivity login = follow(main, LoginActivity.class);
        ((TextInputLayout) login.findViewById(R.id.etl_account)).getEditText().setText("QS0001");
        ((TextInputLayout) login.findViewById(R.id.etl_pwd)).getEditText().setText("wrong");
        // A wrong password shows an error toast and keeps the login screen open.
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        ((TextInputLayout) login.findViewById(R.id.etl_pwd)).getEditText().setText("ugv123456");
        // The test account's correct password makes the login screen finish.
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
    }

    @Test
    public void goingToTheBackgroundBrakesAndRadarKeepsTheNearestTargetPerSector() {
        ActivityController<CarActivity> controller = Robolectric.buildActivity(CarActivity.class).setup();
        CarActivity car = controller.get();
        // setup runs the screen from create to resume; it shows a dialog on start, which is waited
        // for before messages are fed in.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        // millimetre radar: x=3,y=4 and x=0.6,y=0.8 both lie left (tan -1, -2); x=1,y=0 right of centre
        ((CarWebRtcPresenter) car.webRtcPresenter).dispatchMessage("channel3", "{\"code\":\"100\",\"data\":{\"sr73\":["
                + "{\"Distlat\":3,\"DistLong\":4,\"tan\":-1},{\"Distlat\":0.6,\"DistLong\":0.8,\"tan\":-2},"
                + "{\"Distlat\":1,\"DistLong\":0,\"tan\":0.5}]}}");
        // One entry per sector: both 1000s equal hypot(Distlat, DistLong) × 1000 for the nearer
        // left target (0.6, 0.8) and the right one (1, 0), where the farther left (3, 4) would
        // give 5000; sectors 1 and 3 got no target and read 0.
        List<RadarWarningView.Item> radars = GlobalVariables.getInstance().getReader().getMillimeterRadars();
        assertEquals(1000, radars.get(0).distance);
        assertEquals(0, radars.get(1).distance);
        assertEquals(1000, radars.get(2).distance);
        assertEquals(0, radars.get(3).distance);

        // The writer is the shared one the car screen drives, so its state shows what the screen
        // did.
        com.alronor.android.driverless_car.iot.model.CarControllerWriter writer = GlobalVariables.getInstance().getWriter();
        writer.emergencyBrake(false);
        writer.speedPercent(0.5f);
        // From rest with the brake released, one smoothing step gives 20, as it does for 0.75 in
        // DriveFrameTest.
        writer.smoothSpeed();
        assertEquals(20, writer.getSpeed());
        // Pausing and stopping the screen stands for going to the background; the brake comes on
        // asynchronously, and both current and target speed drop to 0.
        controller.pause().stop();
        waitFor(writer::isEmergencyBrake);
        assertEquals(0, writer.getSpeed());
        assertEquals(0, writer.getDestSpeed());
    }

    @Test
    public void aRefusedPermissionClosesTheCarScreen() {
        // as for a permission the manifest lacks: the device answers the car screen's request with a refusal
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity cars = openCars();
        // Robolectric only records the started intent, so the test builds the car screen from it.
        pick(cars, 0).getView().findViewById(R.id.btn_car_connect).performClick();
        CarActivity car = Robolectric.buildActivity(CarActivity.class, shadowOf(cars).getNextStartedActivity()).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(car).getLastRequestedPermission();
        // Answers the screen's own request with each permission's current state, so the denied
        // RECORD_AUDIO comes back as PERMISSION_DENIED.
        car.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                Arrays.stream(asked.requestedPermissions).mapToInt(car::checkSelfPermission).toArray());
        // Confirming the dialog that follows the refusal must close the car screen.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        assertTrue(car.isFinishing());
    }
}
