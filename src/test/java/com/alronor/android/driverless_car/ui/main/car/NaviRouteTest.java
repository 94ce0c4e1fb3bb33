package com.alronor.android.driverless_car.ui.main.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.ext.map.MapHelper;
import com.alronor.android.driverless_car.ui.main.main.navsearch.NaviSearchFragment;
import com.amap.api.location.AMapLocation;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Pick a destination (the map centre) and plan a route to it. AMap draws nothing here, so
 * the centre stays at the map's default; AMap navi's native core can't load, so the route stops in
 * AMapNavi.calculateRideRoute (the SDK logs the missing library) and no route result comes back.
 */
public class NaviRouteTest extends CarTestBase {

    @Test
    public void onlyADestinationWithinFiveKilometresIsRouted() {
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(39.98);
        here.setLongitude(116.40);
        MapHelper.dispatchLocation(MapHelper.getInstance(), here);
        CarActivity car = openCar();
        NaviSearchFragment search = car.naviSearchFragment;
        waitFor(() -> search.myLocationMarker != null);
        assertEquals(39.98, search.myLocationMarker.getPosition().latitude, 1e-9);

        // about 6.2 km from the centre: refused
        search.getView().findViewById(R.id.btn_navi).performClick();
        assertEquals("已超出最大导航距离限制了哦", ShadowToast.getTextOfLatestToast());
        assertEquals(0, car.binding.vpLeft.getCurrentItem());

        // a fix about 1.6 km away: the route from here to the centre is handed to the navi map page
        search.updateMyLocation(39.91, 116.40);
        assertNotNull(car.naviMapFragment.navi);
        search.getView().findViewById(R.id.btn_navi).performClick();
        assertEquals(1, car.binding.vpLeft.getCurrentItem());
    }
}
