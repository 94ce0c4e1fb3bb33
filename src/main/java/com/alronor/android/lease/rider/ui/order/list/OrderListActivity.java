/*
 * Shows the user's orders as two tabs over a pager, with rental orders on the first page and
 * battery orders on the second. init sets the title, wires the back button to onBackPressed and
 * attaches OrderPagerAdapter. It then links the tab strip to the pager, and the strip takes its
 * tab labels from getPageTitle.
 */
package com.alronor.android.lease.rider.ui.order.list;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.component.widget.viewpager.ScrollableViewPager;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.ui.battery.orderlist.BatteryOrderListFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 我的订单：租车订单与电池订单两个标签页
 */
@Route(name = "订单列表", path = "/ui/order/list")
public class OrderListActivity extends AppBaseActivity {

    @Override
    public int getLayoutId() {
        // Same title bar, tabs and pager as the violation list.
        return R.layout.user_my_violation_activity;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.getCenterTv().setText("我的订单");
        findViewById(R.id.left_tv).setOnClickListener(v -> onBackPressed());
        ScrollableViewPager viewPager = findViewById(R.id.view_pager);
        // The pager uses the support fragment manager, so its page fragments belong to this
        // activity.
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild either list.
        viewPager.setOffscreenPageLimit(2);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    public static class OrderPagerAdapter extends FragmentPagerAdapter {
        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the battery list; getCount keeps positions to 0 and
            // 1.
            return position == 0 ? OrderListFragment.newInstance() : BatteryOrderListFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "租车订单" : "电池订单";
        }
    }
}
