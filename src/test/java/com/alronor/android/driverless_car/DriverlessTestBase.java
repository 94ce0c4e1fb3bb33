package com.alronor.android.driverless_car;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alronor.android.driverless_car.ui.main.main.MainActivity;
import com.alronor.android.driverless_car.ui.main.main.carinfo.CarInfoFragment;
import com.alronor.android.driverless_car.ui.main.main.carlist.CarListFragment;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.ui.main.MineFragment;
import com.alronor.android.lease.rider.ui.order.RiderTestBase;

/** Reaches the remote-driving module as a rider does: Mine tab, then its driverless entry. */
public abstract class DriverlessTestBase extends RiderTestBase {

    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        return type.cast(a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Signs the rider in, opens Mine → driverless and waits for the car list's first page. */
    protected MainActivity openCars() {
        MainTabActivity main = RiderLogin.startOnDevicesTab(server, server.riderPhone());
        main.selectTab(1003);
        MineFragment mine = fragment(main, MineFragment.class);
        waitFor(() -> mine.getView() != null);
        mine.getView().findViewById(com.alronor.android.lease.rider.R.id.si_driverless_drive).performClick();
        MainActivity cars = follow(main, MainActivity.class);
        CarListFragment list = fragment(cars, CarListFragment.class);
        await(() -> list.adapter.getItemCount() == 20);
        return cars;
    }

    /** Taps row {@code n} of the car list and returns the detail panel once it shows that car. */
    protected static CarInfoFragment pick(MainActivity cars, int n) {
        CarListFragment list = fragment(cars, CarListFragment.class);
        RecyclerView recycler = list.binding.recyclerView;
        await(() -> recycler.getChildCount() > n);
        String udid = list.adapter.getItems().get(n).getUdid();
        click(recycler.getChildAt(n));
        CarInfoFragment info = fragment(cars, CarInfoFragment.class);
        TextView text = info.getView().findViewById(R.id.tv_car_info);
        await(() -> text.getText().toString().contains(udid));
        return info;
    }
}
