/*
 * Drives the home tab through Robolectric against the stub backend that AppTestBase provides. The
 * tests start the app, wait for the visible HomeFragment, and pick a service city through the city
 * list. They then check the store-type tabs, the map markers, the store popup and the message
 * badge. The fragment's private state (markers, storePopup, badgeView and its badgeText) is read
 * by reflection through field. Marker taps cannot be simulated, so the private loadStoreDetail is
 * invoked directly. chooseFirstCity must follow home, and the store checks rely on the city it
 * selects.
 */
package com.alronor.android.lease.rider.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.model.Store;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.ui.address.ServiceCityListActivity;
import com.alronor.android.lease.rider.ui.store.detail.StoreDetailActivity;
import com.amap.api.maps.model.Marker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;

/** Home tab: service city, store types and markers on the map, store popup, unread badge. */
public class HomeTabTest extends AppTestBase {

    /**
     * Polls until a HomeFragment is attached and visible, then returns the first attached
     * HomeFragment; the wait is what keeps the final get() from finding an empty stream.
     */
    public static HomeFragment home(MainTabActivity main) {
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeFragment && f.isVisible()));
        return (HomeFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).findFirst().get();
    }

    /** Picks the first service city through the city list opened from the title, as a user does. */
    public static void chooseFirstCity(MainTabActivity main, HomeFragment home) {
        shadowOf(main).getNextStartedActivity(); // drop screens opened on start
        home.tvCurrentCity.performClick();
        ServiceCityListActivity cities = follow(main, ServiceCityListActivity.class);
        waitFor(() -> cities.cityAdapter.getItemCount() > 0);
        // Under Robolectric the list has no real window size, so it is measured and laid out at
        // 1080x1920 by hand; without this no view holder exists for position 0 and the click below
        // would fail.
        cities.recyclerView.measure(1080, 1920);
        cities.recyclerView.layout(0, 0, 1080, 1920);
        cities.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing a city finishes the list screen; the home tab then builds its store-type tabs
        // for that city, which the next wait depends on.
        assertTrue(cities.isFinishing());
        waitFor(() -> home.llMapTabs.getChildCount() > 0);
        // Holds only while the backend lists Shenzhen as its first service city.
        assertEquals("深圳市", home.tvCurrentCity.getText().toString());
    }

    /**
     * Starts at the runtime class and climbs superclasses until one declares a field of this name,
     * so private fields inherited from a base class are reachable; if no class declares it, the
     * walk passes Object and getDeclaredFields is called on null.
     */
    static Object field(Object target, String name) throws Exception {
        Class<?> c = target.getClass();
        while (!java.util.Arrays.stream(c.getDeclaredFields()).anyMatch(x -> x.getName().equals(name))) c = c.getSuperclass();
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    @SuppressWarnings("unchecked")
    static List<Marker> markers(HomeFragment home) throws Exception {
        // Reads the fragment's private markers field; the cast is unchecked, hence the
        // suppression.
        return (List<Marker>) field(home, "markers");
    }

    /** Clicks the store-type tab with the given name. */
    static void selectType(HomeFragment home, String name) {
        // Tabs are compared with contentEquals because getText returns a CharSequence, not
        // necessarily a String; reaching the end without a match fails the test with the missing
        // name.
        for (int i = 0; i < home.llMapTabs.getChildCount(); i++) {
            TextView tab = (TextView) home.llMapTabs.getChildAt(i);
            if (name.contentEquals(tab.getText())) {
                tab.performClick();
                assertTrue(tab.isSelected());
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    @Test
    public void storesOfEachTypeShowOnTheMapAndOpenTheirDetail() throws Exception {
        MainTabActivity main = RiderLogin.startApp();
        HomeFragment home = home(main);
        chooseFirstCity(main, home);
        // Shenzhen's stores have four types: repair, rental, swap and battery
        assertEquals(4, home.llMapTabs.getChildCount());
        // The first tab is selected by default once the tabs are built.
        assertTrue(home.llMapTabs.getChildAt(0).isSelected());
        waitFor(() -> {
            try {
                // Reflection throws checked exceptions that a BooleanSupplier cannot, so they are
                // rethrown as AssertionError.
                return markers(home).size() == 2;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // the vehicle tab replaces the repair markers with the rental stores'
        TextView vehicleTab = (TextView) home.llMapTabs.getChildAt(1);
        vehicleTab.performClick();
        assertFalse(home.llMapTabs.getChildAt(0).isSelected());
        waitFor(() -> {
            try {
                // Both tabs show two markers, so the count alone cannot tell the switch happened;
                // the first marker's title must also become "2".
                return markers(home).size() == 2 && "2".equals(markers(home).get(0).getTitle());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // a marker tap (AMap's touch handling is native) loads the store and shows its popup
        Marker marker = markers(home).get(0);
        Store store = (Store) marker.getObject();
        // loadStoreDetail is private and takes the store id as a String plus the tapped marker, so
        // it is looked up by that exact signature.
        Method load = HomeFragment.class.getDeclaredMethod("loadStoreDetail", String.class, Marker.class);
        load.setAccessible(true);
        load.invoke(home, String.valueOf(store.getId()), marker);
        // The popup is shown only after the store detail has loaded, which is why its showing
        // state is polled rather than asserted.
        PopupWindow popup = (PopupWindow) field(home, "storePopup");
        waitFor(popup::isShowing);
        TextView name = popup.getContentView().findViewById(R.id.tv_pop_store_name);
        assertEquals(store.getName(), name.getText().toString());
        assertEquals("08:00-21:00", ((TextView) popup.getContentView().findViewById(R.id.tv_pop_store_business_hour)).getText().toString());

        // Tapping anywhere on the popup's content opens the store detail for the same store.
        popup.getContentView().performClick();
        StoreDetailActivity detail = follow(main, StoreDetailActivity.class);
        assertEquals(store.getId(), detail.store.getId());
        assertEquals(store.getName(), detail.tvStoreName.getText().toString());
        popup.dismiss();
    }

    @Test
    public void unreadMessagesShowOnTheTitleBadge() throws Exception {
        // Logging in before the app starts lets the home tab fetch the rider's unread count on
        // start.
        RiderLogin.login(server, server.riderPhone());
        HomeFragment home = home(RiderLogin.startApp());
        // badgeText stays null until the count arrives; once set it must parse as an integer above
        // zero.
        Object badge = field(home, "badgeView");
        waitFor(() -> {
            try {
                return field(badge, "badgeText") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(Integer.parseInt((String) field(badge, "badgeText")) > 0);
    }
}
