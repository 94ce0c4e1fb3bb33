/*
 * Hosts the main screen as two pagers side by side: the left one holds the car list, and the right
 * one holds the fleet map (page 0) and the car info page (page 1). init must build the fragment
 * lists before it creates the adapters, because the adapters read those lists for their pages and
 * page count. showCar switches the right pager and hands data to whichever page it shows.
 * onCarSelected checks the car and then opens CarActivity. The adapters' instantiateItem overrides
 * keep the three fragment fields pointing at the instances the FragmentManager actually holds.
 */
package com.alronor.android.driverless_car.ui.main.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.company.android.base.core.util.ToastUtils;
import com.company.android.base.eventbus.RxBus;
import com.alronor.android.driverless_car.R;
import com.alronor.android.driverless_car.base.AppBaseActivity;
import com.alronor.android.driverless_car.databinding.MainActivityBinding;
import com.alronor.android.driverless_car.ext.map.MapHelper;
import com.alronor.android.driverless_car.model.Car;
import com.alronor.android.driverless_car.service.MqttHandleService;
import com.alronor.android.driverless_car.ui.main.car.CarActivity;
import com.alronor.android.driverless_car.ui.main.main.carinfo.CarInfoFragment;
import com.alronor.android.driverless_car.ui.main.main.carlist.CarListFragment;
import com.alronor.android.driverless_car.ui.main.main.carmap.CarMapFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MainActivity extends AppBaseActivity {

    private RightViewPager rightPager;
    private LeftViewPager leftPager;
    private MainActivityBinding binding;
    /**
     * The position of each fragment in this list is its page index. showCar relies on the map
     * being index 0 and the info page being index 1.
     */
    private List<Fragment> rightFragments = new ArrayList<>();
    /**
     * These three fields can be replaced by the instances returned from instantiateItem, so
     * callers check them for null and isAdded before use.
     */
    private CarListFragment carListFragment;
    private CarMapFragment carMapFragment;
    private CarInfoFragment carInfoFragment;
    private List<Fragment> leftFragments = new ArrayList<>();

    @Override
    public ViewDataBinding bindLayout(int layoutId) {
        binding = DataBindingUtil.setContentView(this, layoutId);
        return binding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    @SuppressLint("CheckResult")
    @Override
    public void init(Bundle savedInstanceState) {
        // Registers this activity with the default RxBus instance.
        RxBus.getDefault().register(this);
        // This call must come before initViewPagers, because the adapters take their getCount and
        // getItem from these lists.
        initFragments();
        initViewPagers();
        startAnimations();
        // Only on API 26 and above, and only when the permission is missing, opens the system
        // overlay permission screen for this package. It uses request code 2001, which
        // onActivityResult checks.
        if (Build.VERSION.SDK_INT >= 26 && !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())), 2001);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart. Calling startService on a service that is already running
        // delivers another start command to it rather than creating a second instance.
        startMqttService(); // 启动mqtt服务
    }

    @Override
    public void onResume() {
        super.onResume();
        // Locating runs only while the activity is resumed. onPause stops it before the superclass
        // call.
        MapHelper.getInstance().startLocating();
    }


    @Override
    public void onPause() {
        MapHelper.getInstance().stopLocating();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001 && Build.VERSION.SDK_INT >= 26) {
            Settings.canDrawOverlays(this);
        }
    }

    private void startAnimations() {
        // A loading view's drawable is started only when it is an AnimationDrawable. Any other
        // drawable, or none, is left alone.
        Drawable leftDrawable = binding.leftLoadingView.getDrawable();
        if (leftDrawable != null && leftDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) leftDrawable).start();
        }
        Drawable rightDrawable = binding.rightLoadingView.getDrawable();
        if (rightDrawable != null && rightDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable) rightDrawable).start();
        }
    }

    /**
     * 初始化所有子页面 Fragment
     */
    private void initFragments() {
        carListFragment = CarListFragment.newInstance();
        // The list is cleared before adding, so a repeated call replaces the pages instead of
        // duplicating them.
        leftFragments.clear();
        leftFragments.add(carListFragment);
        carMapFragment = CarMapFragment.newInstance();
        carInfoFragment = CarInfoFragment.newInstance();
        rightFragments.clear();
        rightFragments.add(carMapFragment);
        rightFragments.add(carInfoFragment);
    }

    /**
     * 初始化左右两侧的 ViewPager
     */
    private void initViewPagers() {
        // With scrolling turned off on the pager view, page changes come from setCurrentItem
        // calls, as in showCar.
        binding.leftViewPager.setScrollable(false);
        leftPager = new LeftViewPager(getSupportFragmentManager());
        binding.leftViewPager.setAdapter(leftPager);
        // A limit of 3 is at least the page count minus one for both pagers (1 and 2 pages), so
        // every page stays created once it exists. This keeps the fragment fields attached.
        binding.leftViewPager.setOffscreenPageLimit(3);

        binding.rightViewPager.setScrollable(false);
        rightPager = new RightViewPager(getSupportFragmentManager());
        binding.rightViewPager.setAdapter(rightPager);
        binding.rightViewPager.setOffscreenPageLimit(3);
    }

    public void refreshCarList() {
        // This is a no-op until the list fragment is attached. After that it reloads through
        // loadPage(true).
        if (carListFragment == null || !carListFragment.isAdded()) {
            return;
        }
        carListFragment.loadPage(true);
    }

    /**
     * 开启MQTT服务
     */
    private void startMqttService() {
        Intent mqttService = new Intent(this, MqttHandleService.class);
        startService(mqttService);
    }

    // 展示指定车辆
    public void showCar(Car car) {
        // A null car means the fleet map. The pager switches to page 0 even if nothing can be
        // updated. For example, if the list fragment is not yet added, the page changes but the
        // map receives no positions.
        if (car == null) {
            binding.rightViewPager.setCurrentItem(0, true);
            // 展示车队地图
            if (carMapFragment == null || !carMapFragment.isAdded()) {
                return;
            }
            if (carListFragment != null && carListFragment.isAdded()) {
                carMapFragment.updateCars(carListFragment.getLatLngs());
            }
        } else {
            // 展示车辆详情
            binding.rightViewPager.setCurrentItem(1, true);
            // A non-null car switches to page 1 and asks the info fragment to load details by
            // udid. An empty udid makes the info fragment show an error state instead of making a
            // request.
            if (carInfoFragment == null || !carInfoFragment.isAdded()) {
                return;
            }
            carInfoFragment.refreshCarDetail(car.getUdid());
        }
    }

    /**
     * 启动车辆详情页面
     */
    private void openCarActivity(Car car) {
        // A null car or an empty udid ends in an error toast, and no activity starts.
        if (car == null) {
            ToastUtils.showError("车辆信息为空");
            return;
        }
        if (StringUtils.isEmpty(car.getUdid())) {
            ToastUtils.showError("设备号为空");
            return;
        }
        Intent intent = new Intent(context, CarActivity.class);
        // The car travels under the key "EXTRA_CAR". The activity's context field is used to start
        // CarActivity.
        intent.putExtra("EXTRA_CAR", car);
        context.startActivity(intent);
    }

    // 打开指定车辆页面
    public void onCarSelected(Car car) {
        openCarActivity(car);
    }

    /**
     * These static accessors let the inner adapters read the outer activity's page lists.
     */
    private static List getLeftFragments(MainActivity activity) {
        return activity.leftFragments;
    }

    private static List getRightFragments(MainActivity activity) {
        return activity.rightFragments;
    }

    public class LeftViewPager extends FragmentPagerAdapter {

        public LeftViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment with this page's tag is
            // already in the FragmentManager.
            return (Fragment) getLeftFragments(MainActivity.this).get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation, super.instantiateItem returns the restored fragment found by its
            // tag instead of calling getItem. Reassigning the field here makes refreshCarList
            // reach the fragment that is really on screen.
            Object item = super.instantiateItem(container, position);
            if (item instanceof CarListFragment) {
                carListFragment = (CarListFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return getLeftFragments(MainActivity.this).size();
        }

    }

    public class RightViewPager extends FragmentPagerAdapter {

        public RightViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) getRightFragments(MainActivity.this).get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // This works the same way as the left adapter, routing restored map and info fragments
            // into their fields so that showCar updates the live instances.
            Object item = super.instantiateItem(container, position);
            if (item instanceof CarMapFragment) {
                carMapFragment = (CarMapFragment) item;
            } else if (item instanceof CarInfoFragment) {
                carInfoFragment = (CarInfoFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return getRightFragments(MainActivity.this).size();
        }

    }
}
