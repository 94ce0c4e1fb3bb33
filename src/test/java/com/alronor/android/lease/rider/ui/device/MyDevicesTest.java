/*
 * Drives the rider's My devices tab against the stub backend. The rider is logged straight onto
 * the tab, and the pager is left to build one page per rented device, vehicle first and then
 * batteries. The tests then click through the vehicle card's rows, its floating menu and the
 * battery page's return button. Each test goes through openDevices, which also keeps the main
 * activity in the main field so activities started from the tab can be read from its shadow.
 * openVehicleCard adds a wait for the vehicle page's five rows before anything is clicked. Results
 * are checked through started intents, toasts and the latest dialog.
 */
package com.alronor.android.lease.rider.ui.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.ext.amap.MapUtils;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.ui.device.battery.MyBatteryFragment;
import com.alronor.android.lease.rider.ui.device.vehicle.MyVehicleFragment;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.ui.order.RiderTestBase;
import com.alronor.android.lease.rider.ui.repair.RepairSubmitActivity;
import com.amap.api.location.AMapLocation;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Data;

/** The My devices tab, its vehicle and battery cards, and the vehicle card's actions. */
public class MyDevicesTest extends RiderTestBase {
    /**
     * Set by openDevices and read afterwards through its shadow to see which activities the tab's
     * clicks started; null until openDevices runs.
     */
    private MainTabActivity main;

    private MyDevicesFragment openDevices(String phone) {
        main = RiderLogin.startOnDevicesTab(server, phone);
        // The fragment manager holds other fragments too, so the devices fragment is picked by
        // type; get() throws if the tab did not add one.
        return (MyDevicesFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyDevicesFragment).findFirst().get();
    }

    private MyVehicleFragment openVehicleCard() {
        MyDevicesFragment devices = openDevices(server.riderPhone());
        // The stub rider has one vehicle and one battery, so the pager holds two pages with the
        // vehicle page at index 0.
        waitFor(() -> devices.fragments.size() == 2);
        MyVehicleFragment card = (MyVehicleFragment) devices.fragments.get(0);
        // The card's view exists only once the page is attached, and the card group fills in
        // later; clickCard uses row indexes 1, 3 and 4, so all five rows must be there first.
        waitFor(() -> card.getView() != null && card.llCardGroup.getChildCount() == 5);
        return card;
    }

    private static void clickCard(MyVehicleFragment card, int index) {
        // The click goes to the row's device_vehicle_item_card view rather than to the row itself.
        card.llCardGroup.getChildAt(index).findViewById(R.id.device_vehicle_item_card).performClick();
    }

    private static void confirmMenu(MyVehicleFragment card, String title) {
        ViewGroup menu = card.floatingActionMenu.layoutMenu;
        // Every TextView in the menu layout whose text equals title is clicked; if none matches,
        // nothing is clicked and the dialog lookup below just takes whatever dialog came last.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if (item instanceof TextView && title.contentEquals(((TextView) item).getText())) {
                item.performClick();
            }
        }
        // The menu item opens a confirmation AlertDialog, and its positive button confirms the
        // action; the cast throws if the latest dialog is of another type.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void tabListsVehicleThenBatteryPages() {
        MyDevicesFragment devices = openDevices(server.riderPhone());
        waitFor(() -> devices.fragments.size() == 2);
        // The stub rider's first vehicle is EV0001, the number the QR code test also relies on.
        assertEquals("EV0001", devices.vehicles.get(0).getNumber());
        assertTrue(devices.fragments.get(0) instanceof MyVehicleFragment);
        assertTrue(devices.fragments.get(1) instanceof MyBatteryFragment);
        assertEquals(2, devices.getPageCount());
        // Passing false moves the pager at once without smooth scrolling, so the tab selection can
        // follow.
        devices.viewPager.setCurrentItem(1, false);
        waitFor(() -> devices.tabLayout.getSelectedTabPosition() == 1);
        Fragment battery = devices.fragments.get(1);
        // The battery page counts as loaded once its power value text is no longer empty.
        waitFor(() -> battery.getView() != null
                && !((TextView) battery.getView().findViewById(R.id.tv_battery_power_value)).getText().toString().isEmpty());
    }

    @Test
    public void riderWithoutDevicesSeesTheEmptyState() {
        // A second stub rider who rents no devices.
        MyDevicesFragment devices = openDevices("13800000002");
        // The test waits for the status layout to switch to status 20003, which happens once the
        // empty list has arrived, before checking its message.
        waitFor(() -> devices.statusLayout.status == 20003);
        assertEquals("暂无数据", devices.statusLayout.slTvMsg.getText().toString());
        assertEquals(0, devices.getPageCount());
    }

    @Test
    public void vehicleCardsOpenQrCodeStoreMapWarrantyRepairAndPurchase() {
        MyVehicleFragment card = openVehicleCard();
        assertEquals(View.GONE, card.tvVehicleStatus.getVisibility());
        clickCard(card, 1);
        // getNextStartedActivity pops the intent, so each later click reads only the start it
        // caused.
        Intent qr = shadowOf(main).getNextStartedActivity();
        assertEquals("com.alronor.android.lease.rider.ui.user.myqrcode.MyQRCodeActivity", qr.getComponent().getClassName());
        // The QR payload ends with the vehicle's number, EV0001.
        assertTrue(qr.getStringExtra("EXTRA_QRCODE").endsWith("EV0001"));
        clickCard(card, 4);
        Intent store = shadowOf(main).getNextStartedActivity();
        // The store id travels as a string extra, so the vehicle's id is converted with
        // String.valueOf before comparing.
        assertEquals(String.valueOf(card.vehicle.getStoreId()), store.getStringExtra("EXTRA_STORE_ID"));
        com.alronor.android.lease.rider.ui.store.map.StoreMapActivity map =
                org.robolectric.Robolectric.buildActivity(com.alronor.android.lease.rider.ui.store.map.StoreMapActivity.class, store).setup().get();
        waitFor(() -> map.store != null);
        // the store's card (and its way into the detail) is on screen with the store's name
        assertTrue(map.tvPopStoreName.isShown());
        assertEquals(map.store.getName(), map.tvPopStoreName.getText().toString());
        // the repair form looks for stores near the last position AMap found (none on the host)
        AMapLocation here = new AMapLocation("test");
        here.setLatitude(22.533);
        here.setLongitude(113.930);
        here.setAdCode("440305");
        // Saved before the repair row is clicked, so the form finds this position when it opens.
        MapUtils.saveLastLocation(here);
        clickCard(card, 3);
        // follow turns main's next started intent into the repair form, whose vehicleId must be
        // the card's vehicle.
        assertEquals(card.vehicle.getId(), follow(main, RepairSubmitActivity.class).vehicleId);
        // The purchase button becomes visible only after the card's data has loaded, so the click
        // waits for it.
        waitFor(() -> card.btnBuyVehicle.getVisibility() == View.VISIBLE);
        card.btnBuyVehicle.performClick();
        // Started intents are popped one at a time until the sale combo screen turns up, so other
        // starts queued before it are skipped.
        waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("VehicleSaleComboActivity");
        });
    }

    @Test
    public void floatingMenuUnlocksAndAsksToReturn() {
        MyVehicleFragment card = openVehicleCard();
        // Each menu action needs a confirmed dialog; the success toast shows the backend accepted
        // the unlock.
        confirmMenu(card, "解锁");
        waitFor(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
        // The return request is made on the same card, after the unlock.
        confirmMenu(card, "还车");
        waitFor(() -> "申请还车成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void pagingToTheThirdCardAndBackKeepsTheVehicleCardWorking() {
        // a second rented battery: the rider's paid battery order, copied onto a free battery
        Data.Rec second = new Data.Rec();
        // putAll copies every column of the rider's existing battery order, so the new record
        // differs only in its _battery reference.
        second.putAll(table("batteryOrders").get(0));
        // The fourth battery row serves as the free battery.
        second.put("_battery", table("batteries").get(3).get("id"));
        // Added before openDevices, so the tab loads three devices: one vehicle and two batteries.
        table("batteryOrders").add(second);
        MyDevicesFragment devices = openDevices(server.riderPhone());
        waitFor(() -> devices.fragments.size() == 3);
        MyVehicleFragment card = (MyVehicleFragment) devices.fragments.get(0);
        waitFor(() -> card.getView() != null);
        // page by page, as the rider swipes: the vehicle page is dropped at the third card
        devices.viewPager.setCurrentItem(1, false);
        devices.viewPager.setCurrentItem(2, false);
        // Only the page's view is torn down; the fragment object stays, which is why the same card
        // reference is reused after paging back.
        waitFor(() -> card.getView() == null);
        devices.viewPager.setCurrentItem(1, false);
        devices.viewPager.setCurrentItem(0, false);
        // Back on the first page the view is rebuilt and its five rows refilled; the menu must
        // then work on the new views.
        waitFor(() -> card.getView() != null && card.llCardGroup.getChildCount() == 5);
        confirmMenu(card, "解锁");
        waitFor(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void batteryReturnIsConfirmedThenOfferedForCancelling() {
        MyDevicesFragment devices = openDevices(server.riderPhone());
        waitFor(() -> devices.fragments.size() == 2);
        devices.viewPager.setCurrentItem(1, false);
        Fragment battery = devices.fragments.get(1);
        // The return button appears only once the battery page has loaded.
        waitFor(() -> battery.getView() != null && battery.getView().findViewById(R.id.btn_return_battery).getVisibility() == View.VISIBLE);
        android.widget.Button ret = battery.getView().findViewById(R.id.btn_return_battery);
        ret.performClick();
        // This confirmation is a material dialog, so its positive button is reached through
        // getActionButton instead of AlertDialog.getButton.
        com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton(
                (com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog(),
                com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick();
        waitFor(() -> "申请还电池成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful return request, the same button switches to the cancel-return label.
        assertEquals("取消归还", ret.getText().toString());
    }
}
