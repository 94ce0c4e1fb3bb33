/*
 * Checks the fleet map, the detail panel of a picked car and the car screen it opens. The map's
 * markers come from the listed cars. Picking a car moves the right pager to its detail page, and
 * tapping the picked row in the list moves it back. Connecting starts CarActivity with the car in
 * its intent, and building that screen is expected to fail at WebRTC's native library.
 */
package com.alronor.android.driverless_car.ui.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import androidx.viewpager.widget.ViewPager;

import com.alronor.android.driverless_car.DriverlessTestBase;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.model.Car;
import com.alronor.android.driverless_car.ui.main.car.CarActivity;
import com.alronor.android.driverless_car.ui.main.main.carinfo.CarInfoFragment;
import com.alronor.android.driverless_car.ui.main.main.carlist.CarListFragment;
import com.alronor.android.driverless_car.ui.main.main.carmap.CarMapFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The fleet map, a car's details, and the car screen it opens. */
public class CarPanelTest extends DriverlessTestBase {

    @Test
    public void fleetMapMarksTheListedCarsUntilOneIsPicked() {
        MainActivity cars = openCars();
        CarMapFragment map = fragment(cars, CarMapFragment.class);
        ViewPager right = cars.findViewById(R.id.right_view_pager);
        // Markers are added asynchronously, one for each of the 20 listed cars.
        await(() -> map.carMarkers.size() == 20);
        assertEquals(0, right.getCurrentItem());
        assertEquals(22.542, map.carMarkers.get(1).getPosition().latitude, 1e-9);
        assertEquals(113.952, map.carMarkers.get(1).getPosition().longitude, 1e-9);

        // pick moves the right pager from item 0 to item 1, the car's details.
        CarInfoFragment info = pick(cars, 1);
        assertEquals(1, right.getCurrentItem());
        String text = ((TextView) info.getView().findViewById(R.id.tv_car_info)).getText().toString();
        assertTrue(text, text.contains("车牌号：无人2\n") && text.contains("模组号：GPS00002\n")
                && text.contains("行驶总里程km：1037\n") && text.contains("充电次数：11\n"));

        RecyclerView recycler = fragment(cars, CarListFragment.class).binding.recyclerView;
        // Tapping list row 1 again, the car just picked, returns the right pager to item 0 while
        // all 20 positions stay known.
        click(recycler.getChildAt(1));
        await(() -> right.getCurrentItem() == 0);
        assertEquals(20, map.carPositions.size());
    }

    @Test
    public void connectOpensTheCarScreenForThePickedCarUpToWebRtc() {
        MainActivity cars = openCars();
        CarInfoFragment info = pick(cars, 2);
        click(info.getView().findViewById(R.id.btn_car_connect));
        Intent intent = shadowOf(cars).getNextStartedActivity();
        assertEquals(CarActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is replayed into a fresh controller, so the screen gets exactly the
        // car the panel sent.
        ActivityController<CarActivity> controller = Robolectric.buildActivity(CarActivity.class, intent);
        // WebRTC's native library has no build for this host (README): the car screen runs up to it
        Throwable boundary = assertThrows(Throwable.class, controller::create);
        while (boundary.getCause() != null) boundary = boundary.getCause();
        assertTrue(boundary instanceof UnsatisfiedLinkError);
        // The activity object exists even though create failed, so the detail fragment's arguments
        // can still be read.
        CarActivity car = controller.get();
        Car shown = car.carDetailFragment.getArguments().getParcelable("EXTRA_CAR");
        assertEquals("UGV00003", shown.getUdid());
        assertEquals("无人3", shown.getPlateNum());
        // Releases whatever the half-created screen had already set up.
        car.releaseResources();
    }

    @Test
    public void afterTheScreenIsRecreatedPickingACarStillShowsItsDetails() {
        MainActivity cars = openCars();
        // as on a rotation: the pagers' fragments come back from the saved state
        cars.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity again = (MainActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
                .stream().filter(MainActivity.class::isInstance).findFirst().get();
        ViewPager right = again.findViewById(R.id.right_view_pager);
        CarInfoFragment info = pick(again, 2);
        assertEquals(1, right.getCurrentItem());
        String text = ((TextView) info.getView().findViewById(R.id.tv_car_info)).getText().toString();
        assertTrue(text, text.contains("车牌号：无人3\n"));
    }
}
