/*
 * Fills the fragment's floating action menu from the vehicle's flags and sends menu taps back to
 * the view's confirm dialogs.
 */
package com.alronor.android.lease.rider.ui.device.vehicle;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.mvp.AppBasePresenter;
import com.alronor.android.lease.rider.model.Vehicle;
import com.alronor.android.lease.rider.view.view.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

public class MyVehiclePresenter extends AppBasePresenter<MyVehicleContract.View> implements MyVehicleContract.Presenter {

    @BindView(R.id.floating_action_menu)
    public FloatingActionMenu floatingActionMenu;

    public MyVehiclePresenter(MyVehicleContract.View view, View rootView) {
        super(view);

        // Binds the floating menu field straight from the fragment's root view.
        ButterKnife.bind(this, rootView);
    }

    public void setupFloatingMenu(Vehicle vehicle) {
        List<FloatingActionMenu.MenuItem> items = new ArrayList<>();
        // Example: sale status 1 with lock support 0 gives a single return item, id 0.
        if (vehicle.getSaleStatus() == 1) {
            items.add(new FloatingActionMenu.MenuItem(0, "还车"));
        }
        // Lock and unlock are added together as ids 1 and 2.
        if (vehicle.getIsSupportLock() == 1) {
            items.add(new FloatingActionMenu.MenuItem(1, "锁车"));
            items.add(new FloatingActionMenu.MenuItem(2, "解锁"));
        }
        long timestamp = System.currentTimeMillis() / 1000;
        floatingActionMenu.setMenuButtons(items);
        // Each tap is sent by item id to the matching confirm dialog; any other id does nothing.
        floatingActionMenu.setOnEventListener((v, item) -> {
            switch (item.itemId) {
                case 0:
                    view.showReturnConfirm();
                    break;
                case 1:
                    view.showLockConfirm();
                    break;
                case 2:
                    view.showUnlockConfirm();
                    break;
            }
        });
    }
}
