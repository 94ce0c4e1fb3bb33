/*
 * Tests store screens: keyword search from the home tab, a single store on the map, and the store
 * detail with its two combo tabs. The search test checks that an empty keyword lists nothing and
 * that each new keyword replaces the results. A keyword can match a store's name or its address.
 * The map test opens the map for a battery rental the way device screens do, by store id, then
 * follows the store popup into the detail.
 */
package com.alronor.android.lease.rider.ui.store;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.model.Store;
import com.alronor.android.lease.rider.ui.main.HomeTabTest;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.ui.store.detail.StoreDetailActivity;
import com.alronor.android.lease.rider.ui.store.detail.StoreDetailBatteryFragment;
import com.alronor.android.lease.rider.ui.store.detail.StoreDetailVehicleFragment;
import com.alronor.android.lease.rider.ui.store.map.StoreMapActivity;
import com.alronor.android.lease.rider.ui.store.search.SearchStoreActivity;
import com.alronor.android.lease.rider.uiadapter.store.SearchStoreAdapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Store search, one store on a map, and the store detail with its combo tabs. */
public class StoreScreensTest extends AppTestBase {

    @Test
    public void searchFromHomeListsStoresOnlyForAKeywordAndOpensTheDetail() {
        RiderLogin.login(server, server.riderPhone());
        MainTabActivity main = RiderLogin.startApp();
        // A city must be chosen on the home tab before the search button is used.
        HomeTabTest.chooseFirstCity(main, HomeTabTest.home(main));
        main.findViewById(com.alronor.android.lease.rider.R.id.fl_search).performClick();
        SearchStoreActivity search = follow(main, SearchStoreActivity.class);
        RecyclerView list = search.findViewById(com.alronor.android.lease.rider.R.id.recycler_view);
        com.company.android.component.widget.action_edittext.ActionEditText input =
                search.findViewById(com.alronor.android.lease.rider.R.id.aet_input);

        // no keyword: no search, no result
        input.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(0, list.getAdapter().getItemCount());

        // Shenzhen's two rental stores (the first is also a battery store), each once
        input.editText.setText("租车");
        input.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // names sorts the results, so the expected list is compared without depending on the
        // server's order.
        waitFor(() -> names(list).equals(Arrays.asList("深圳市租车门店1", "深圳市租车门店2")));
        // a new search replaces the results; the keyword is also looked for in the address
        input.editText.setText("第3大街");
        input.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> names(list).equals(Arrays.asList("深圳市换电门店3")));

        // The list has no size under the test runner, so it is measured and laid out by hand;
        // otherwise the first row's view holder would be null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        StoreDetailActivity detail = follow(search, StoreDetailActivity.class);
        assertEquals("深圳市换电门店3", detail.tvStoreName.getText().toString());
        // The store found by its address is the one with id 102.
        assertEquals(102, detail.store.getId());
    }

    /**
     * Store names from the adapter, sorted so searches can be compared as plain lists.
     */
    private static List<String> names(RecyclerView list) {
        return ((SearchStoreAdapter) list.getAdapter()).getItems().stream().map(Store::getName).sorted().collect(Collectors.toList());
    }

    @Test
    public void storeMapShowsTheStoreAndItsDetailListsVehicleAndBatteryCombos() {
        RiderLogin.login(server, server.riderPhone());
        // as the device screens open it: the store of a rented vehicle or battery, by id
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StoreMapActivity.class)
                .putExtra("EXTRA_STORE_ID", "100").putExtra("EXTRA_IS_BATTERY_RENT_TYPE", true);
        StoreMapActivity map = Robolectric.buildActivity(StoreMapActivity.class, intent).setup().get();
        waitFor(() -> map.store != null);
        assertEquals(map.store.getName(), map.tvPopStoreName.getText().toString());
        // The popup shows the store's business hours; for a battery rental the vehicle number is
        // shown and the repair number hidden.
        assertEquals("08:00-21:00", map.tvPopStoreBusinessHour.getText().toString());
        assertEquals(android.view.View.VISIBLE, map.tvPopVehicleNumber.getVisibility());
        assertEquals(android.view.View.GONE, map.tvPopRepairNumber.getVisibility());

        map.mapPopStoreInfo.performClick();
        StoreDetailActivity detail = follow(map, StoreDetailActivity.class);
        // The detail has two tabs, one for vehicle combos and one for battery combos.
        assertEquals(2, detail.tabTitles.size());
        // opened for a battery: the battery tab is shown first
        assertEquals(1, detail.viewPager.getCurrentItem());
        StoreDetailVehicleFragment vehicles = null;
        StoreDetailBatteryFragment batteries = null;
        // Finds each tab's fragment by type among those attached to the detail.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof StoreDetailVehicleFragment) vehicles = (StoreDetailVehicleFragment) f;
            if (f instanceof StoreDetailBatteryFragment) batteries = (StoreDetailBatteryFragment) f;
        }
        // Copied into effectively final locals because the lambda below cannot use the
        // loop-assigned variables.
        StoreDetailVehicleFragment v = vehicles;
        StoreDetailBatteryFragment b = batteries;
        // Both tabs must load at least one combo; this waits for both lists to fill.
        waitFor(() -> v.comboAdapter.getItemCount() > 0 && b.adapter.getItemCount() > 0);
    }
}
