/*
 * Opens the locate screen for BT0003 after login and waits for the last position to be shown with
 * the current-location line and a map marker. It then waits three seconds of wall time and checks
 * the text still starts with the last-position-time label. This shows that no address lookup
 * replaced the text while offline.
 */
package com.alronor.android.lease.rider.ui.battery;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alronor.android.lease.rider.ui.battery.location.BatteryLocationActivity;
import com.alronor.android.lease.rider.ui.order.RiderTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Locating my battery: last position on the map, its address looked up by AMap (offline here). */
public class BatteryLocationTest extends RiderTestBase {

    @Test
    public void showsTheLastPositionEvenWithoutAnAddress() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BatteryLocationActivity.class)
                .putExtra("EXTRA_BATTERY_SN", "BT0003");
        BatteryLocationActivity location = Robolectric.buildActivity(BatteryLocationActivity.class, intent).setup().get();
        await(() -> location.tvLocation.getText().toString().contains("\n电池当前定位："));
        assertNotNull(location.marker);
        // The locate button must be disabled once the position is shown.
        assertFalse(location.btnLocation.isEnabled());
        // await polls until the clock passes end, which gives any address lookup three seconds to
        // change the text.
        long end = System.currentTimeMillis() + 3000;
        await(() -> System.currentTimeMillis() > end);
        assertTrue(location.tvLocation.getText().toString().startsWith("最后定位时间："));
    }
}
