/*
 * Shows the user's vehicles and batteries as ViewPager pages, one child fragment per device, with
 * vehicles first and batteries after, under a two-tab TabLayout for the two kinds. On lazy load it
 * fetches the devices, copies them into vehicles and batteries, rebuilds fragments and has the
 * adapter recreate every page. A tab listener moves the pager to the first page of the chosen
 * kind, and a page listener selects the tab matching the shown page's fragment type, so the two
 * stay in step. StatusLayout switches between loading, empty, error and content. initViewPager
 * runs before initTabs, whose page listener and later refreshTabs use the pager and its fragments.
 */
package com.alronor.android.lease.rider.ui.device;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.viewpager.ScrollableViewPager;
import com.company.android.library.http.bean.BaseData;
import com.company.android.library.http.bean.BaseResp;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseFragment;
import com.alronor.android.lease.rider.http.bean.BaseInfo;
import com.alronor.android.lease.rider.http.services.apicode.response.GetMyDevicesResp;
import com.alronor.android.lease.rider.http.subscriber.ApiSubscriber;
import com.alronor.android.lease.rider.model.Battery;
import com.alronor.android.lease.rider.model.Vehicle;
import com.alronor.android.lease.rider.ui.device.battery.MyBatteryFragment;
import com.alronor.android.lease.rider.ui.device.vehicle.MyVehicleFragment;
import com.alronor.android.lease.rider.util.GuideUtil;
import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyDevicesFragment extends AppBaseFragment {
    /**
     * Index 0 is the vehicle tab and index 1 the battery tab; both listeners and refreshTabs rely
     * on this order.
     */
    public static final String[] tabTitles = {"车辆", "电池"};

    @BindView(R.id.view_pager)
    public ScrollableViewPager viewPager;

    @BindView(R.id.status_layout)
    public StatusLayout statusLayout;

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    /**
     * Copies of the last response; vehicles.size() is also the index of the first battery page.
     */
    public List<Vehicle> vehicles = new ArrayList<>();
    public List<Battery> batteries = new ArrayList<>();

    public TabPagerAdapter pagerAdapter;

    /**
     * Backing list of the adapter: vehicle pages first, then battery pages. With 2 vehicles and 1
     * battery, positions 0 and 1 are vehicles and 2 is the battery.
     */
    public List<Fragment> fragments = new ArrayList<>();

    public static MyDevicesFragment newInstance() {
        Bundle args = new Bundle();
        MyDevicesFragment fragment = new MyDevicesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_fragment;
    }

    @Override
    public void initOnCreate(Bundle savedInstanceState) {
        initViewPager();

        initTabs();
    }

    public final void initTabs() {
        // Clears earlier tabs so a repeat call does not add a second pair.
        tabLayout.removeAllTabs();

        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            View tabView = LayoutInflater.from(context).inflate(R.layout.device_tab_item, tabLayout, false);
            tab.setCustomView(tabView);
            TextView textView = tabView.findViewById(R.id.text);
            View indicatorView = tabView.findViewById(R.id.indicator);
            // 重置字体
            textView.setTextSize(16);
            textView.setTypeface(Typeface.DEFAULT);
            textView.setText(tabTitles[i]);
            indicatorView.setVisibility(View.INVISIBLE);
            // 默认置灰
            tab.view.setEnabled(false);
            // refreshTabs later enables a tab only when the response holds devices of its kind.
            tabLayout.addTab(tab);
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView textView = tabView.findViewById(R.id.text);
                View indicatorView = tabView.findViewById(R.id.indicator);

                textView.setTextSize(18);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                indicatorView.setVisibility(View.VISIBLE);

                // 同步位置
                if (tab.getPosition() == 0 && vehicles.size() > 0) {
                    // getChildCount counts page views the pager has attached, not adapter items,
                    // so the pager is moved only once a page view exists.
                    if (viewPager.getChildCount() > 0) {
                        viewPager.setCurrentItem(0, true);
                    }
                } else if (tab.getPosition() == 1 && batteries.size() > 0) {
                    // The first battery page sits right after the vehicle pages: with 3 vehicles,
                    // tab 1 moves to page 3; with no vehicles, batteries start at page 0.
                    if (vehicles.size() > 0) {
                        if (viewPager.getChildCount() > 1) {
                            viewPager.setCurrentItem(vehicles.size(), true);
                        }
                    } else {
                        if (viewPager.getChildCount() > 0) {
                            viewPager.setCurrentItem(0, true);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView textView = tabView.findViewById(R.id.text);
                View indicatorView = tabView.findViewById(R.id.indicator);
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT);
                indicatorView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When the matching tab is already selected, TabLayout reports a reselection,
                // which does nothing here, so swiping within one kind does not jump back to its
                // first page.
                if (fragments.get(position) instanceof MyVehicleFragment) {
                    tabLayout.getTabAt(0).select();
                } else if (fragments.get(position) instanceof MyBatteryFragment) {
                    tabLayout.getTabAt(1).select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Enables each tab only when there are devices of its kind, then restyles both tabs so that
     * just the one matching the current page is bold with a visible indicator; any page that is
     * not a vehicle page counts as the battery tab.
     */
    public final void refreshTabs(boolean hasVehicle, boolean hasBattery) {
        TabLayout.Tab tab0 = tabLayout.getTabAt(0);
        if (tab0 != null) {
            tab0.view.setEnabled(hasVehicle);
            // The tab's view and its custom text view each carry their own enabled state, so both
            // are set.
            tab0.getCustomView().findViewById(R.id.text).setEnabled(hasVehicle);
        }
        TabLayout.Tab tab1 = tabLayout.getTabAt(1);
        if (tab1 != null) {
            tab1.view.setEnabled(hasBattery);
            tab1.getCustomView().findViewById(R.id.text).setEnabled(hasBattery);
        }
        // 重置标题
        boolean isVehicleTabSelected = fragments.get(viewPager.getCurrentItem()) instanceof MyVehicleFragment;
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = tabLayout.getTabAt(i).getCustomView();
            TextView textView = tabView.findViewById(R.id.text);
            View indicatorView = tabView.findViewById(R.id.indicator);
            if ((i == 0 && isVehicleTabSelected) || (i == 1 && !isVehicleTabSelected)) {
                textView.setTextSize(18);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                textView.setTextSize(16);
                textView.setTypeface(Typeface.DEFAULT);
                indicatorView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void initViewPager() {
        // The adapter is built once on the child fragment manager and reused on later calls.
        if (pagerAdapter == null)
            pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setScrollable(true);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Each lazy load fetches the device list again through reload.
        reload();
    }

    public void reload() {
        loadDevices();
    }

    public final void loadDevices() {
        // Loading stays shown until the response swaps it for empty, content or error.
        statusLayout.showLoading();
        // The request runs on the io scheduler and its result is handled on the main thread; the
        // subscription is handed to addDisposable as soon as it starts.
        apiCodeService.getMyDevices(new BaseInfo())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::addDisposable)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseResp<BaseData<GetMyDevicesResp>>>(context) {
                    @Override
                    public void onNext(BaseResp<BaseData<GetMyDevicesResp>> response) {
                        List<Vehicle> vehicles = response.getContent().getData().getVehicleInfos();
                        // Either list may be null in the response; null is treated as empty.
                        List<Battery> batteries = response.getContent().getData().getBatteryInfos();

                        MyDevicesFragment.this.vehicles.clear();
                        if (vehicles != null)
                            MyDevicesFragment.this.vehicles.addAll(vehicles);
                        MyDevicesFragment.this.batteries.clear();
                        if (batteries != null)
                            MyDevicesFragment.this.batteries.addAll(batteries);

                        // In the empty case the old pages and adapter are left as they were.
                        if (MyDevicesFragment.this.vehicles.isEmpty() && MyDevicesFragment.this.batteries.isEmpty())
                            statusLayout.showEmpty();
                        else {
                            statusLayout.showContent();

                            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                            for (Fragment fragment : fragments) {
                                fragmentTransaction.remove(fragment);
                            }
                            fragments.clear();
                            for (Vehicle vehicle : MyDevicesFragment.this.vehicles) {
                                // Each fragment gets its position in the list: vehicles take 0 to
                                // n-1 and batteries carry on from n.
                                fragments.add(MyVehicleFragment.newInstance(fragments.size(), vehicle));
                            }
                            for (Battery battery : MyDevicesFragment.this.batteries) {
                                fragments.add(MyBatteryFragment.Companion.newInstance(fragments.size(), battery));
                            }
                            // getItemPosition returns POSITION_NONE, so every existing page is
                            // dropped and rebuilt from the new list.
                            pagerAdapter.notifyDataSetChanged();

                            // Runs after fragments has been refilled, as refreshTabs reads the
                            // fragment at the current page.
                            refreshTabs(MyDevicesFragment.this.vehicles.size() > 0, MyDevicesFragment.this.batteries.size() > 0);

                            // The guide appears only when there are at least two pages to move
                            // between.
                            if (fragments.size() > 1) {
                                GuideUtil.showMyDevicesGuide(context);
                            }
                        }
                    }

                    @Override
                    public boolean shouldSuppressError(Exception e) {
                        // 处理异常，不抛出
                        statusLayout.showError(e.getMessage());
                        // The error message is shown in the status layout in place of the content.
                        return true;
                    }
                });
    }

    /**
     * Steps back one page, with 0 as the floor: from page 0 it stays on page 0.
     */
    public void showPreviousPage() {
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            viewPager.setCurrentItem(Math.max(0, viewPager.getCurrentItem() - 1), true);
        }
    }

    public void showNextPage() {
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            // The upper bound is getCount; ViewPager itself limits the index to the last page, so
            // on the last page this stays put.
            viewPager.setCurrentItem(Math.min(pagerAdapter.getCount(), viewPager.getCurrentItem() + 1), true);
        }
    }

    public int getPageCount() {
        // Returns 0 before initViewPager has created the adapter.
        return pagerAdapter == null ? 0 : pagerAdapter.getCount();
    }

    /**
     * Serves pages straight from the shared fragments list, so that list must be refilled before
     * notifyDataSetChanged is called.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object o) {
            // Marks every page as gone on each data change, which forces all of them to be
            // rebuilt.
            return POSITION_NONE;
        }
    }
}
