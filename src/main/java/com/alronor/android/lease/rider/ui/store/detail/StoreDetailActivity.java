/*
 * Shows one store's details from a Store passed in the launching intent, with up to two swipeable
 * tabs below it: a vehicle list and a battery list. initData runs the steps in a fixed order.
 * readIntentExtras fills store and tabTitles, then the pager adapter and the MagicIndicator
 * navigator are built from tabTitles, then the header views are filled from store, and last a
 * starting tab is picked. tabTitles is the one source for the adapter's page count and fragment
 * choice and for the indicator's title count and text, so pages and titles share the same index
 * order. Clicks on back, call and navigation are wired by the view binding class into
 * onViewClicked.
 */
package com.alronor.android.lease.rider.ui.store.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.base.core.util.AndroidUtils;
import com.company.android.base.core.util.DensityUtils;
import com.company.android.base.core.util.ToastUtils;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.imageloader.GlideApp;
import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.ext.amap.MapUtils;
import com.alronor.android.lease.rider.model.Store;
import com.google.android.flexbox.FlexboxLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.apache.commons.lang3.StringUtils;

/**
 * Registered with ARouter under this path, so other screens open it through the router; callers
 * must supply the store parcelable extra that readIntentExtras reads.
 */
@Route(path = "/ui/store/detail", name = "门店详情")
public class StoreDetailActivity extends AppBaseActivity {
    /**
     * StoreDetailActivity_ViewBinding fills the view fields below from the layout that getLayoutId
     * returns, and sets them back to null on unbind.
     */
    @BindView(R.id.iv_store_photo)
    public ImageView ivStorePhoto;
    @BindView(R.id.tv_store_name)
    public TextView tvStoreName;
    @BindView(R.id.tv_store_business_hours)
    public TextView tvStoreBusinessHours;
    @BindView(R.id.tv_store_address)
    public TextView tvStoreAddress;
    @BindView(R.id.tv_store_business_scope)
    public TextView tvStoreBusinessScope;
    @BindView(R.id.fbl_store_business_scope)
    public FlexboxLayout fblStoreBusinessScope;
    @BindView(R.id.tv_call_phone)
    public TextView tvCallPhone;
    @BindView(R.id.tv_navigation)
    public TextView tvNavigation;
    @BindView(R.id.cl_store_info)
    public ConstraintLayout clStoreInfo;
    @BindView(R.id.indicator)
    public MagicIndicator indicator;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    /**
     * Set once from the intent in readIntentExtras; every later step dereferences it, so a launch
     * without the store extra fails there.
     */
    public Store store;
    /**
     * Chooses which tab opens first; it defaults to false, which selects the vehicle tab when that
     * tab exists.
     */
    public boolean isShowBatteryTab;

    // Tab keys: 2 = vehicle tab, 8 = battery tab
    public SparseArray<String> tabTitles = new SparseArray<>();

    /**
     * Created lazily in initViewPager, so a second call reuses the same adapter.
     */
    public TabPagerAdapter tabPagerAdapter;

    /**
     * Builds the tab strip with one title view per tabTitles entry and links it to viewPager both
     * ways: title clicks move the pager and pager events move the strip. It must run after
     * readIntentExtras, because getCount reads tabTitles.
     */
    public final void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is a plain text view inside a CommonPagerTitleView, and selection
                // shows as bold text plus the scaling below.
                CommonPagerTitleView simplePagerTitleView = new CommonPagerTitleView(activity);

                final AppCompatTextView textView = new AppCompatTextView(activity);
                textView.setTextColor(Color.parseColor("#333333"));
                int padding = DensityUtils.dp2px(10.0F);
                textView.setPadding(padding, padding, padding, padding);
                textView.setTextSize(15);
                // valueAt follows the same index order as the pager adapter's keyAt, so title i
                // always names page i.
                textView.setText(tabTitles.valueAt(index));
                simplePagerTitleView.setContentView(textView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                simplePagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTypeface(Typeface.DEFAULT);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        textView.setTypeface(Typeface.DEFAULT_BOLD);
                    }

                    // Scale moves linearly from 1.3 at 0 to 1.0 at 1. For example, a leavePercent
                    // of 0.5 gives 1.15.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        textView.setScaleX(1.0f + (0.3f * (1 - leavePercent)));
                        textView.setScaleY(1.0f + (0.3f * (1 - leavePercent)));
                    }

                    // This is the reverse of the curve above: an enterPercent of 0 gives 1.0 and 1
                    // gives 1.3.
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        textView.setScaleX(1.0f + (0.3f * enterPercent));
                        textView.setScaleY(1.0f + (0.3f * enterPercent));
                    }
                });
                // Smooth-scrolls to the tapped page; the page change listener below then updates
                // the strip.
                simplePagerTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index, true);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator drawable is returned, so the selection shows only through the title
                // styling.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards every pager callback to the indicator, so the title scaling and bold state
        // follow swipes as well as clicks.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Attaches the adapter; an offscreen limit of 2 keeps both possible tab pages attached while
     * the user switches between them.
     */
    public final void initViewPager() {
        if (tabPagerAdapter == null) {
            tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        }
        viewPager.setAdapter(tabPagerAdapter);
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_detail_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // readIntentExtras has to come first, because the adapter and navigator take their counts
        // from tabTitles and showStoreInfo reads store.
        readIntentExtras();
        initViewPager();
        initIndicator();
        showStoreInfo();
        // With no tabs, nothing is selected. Otherwise the index of the requested key is used, and
        // because indexOfKey returns a negative value for a missing key, Math.max falls back to
        // the first tab. For example, a store with only battery rental has tabTitles {8}; with
        // isShowBatteryTab false, indexOfKey(2) is negative and page 0, the battery tab, opens.
        if (tabTitles.size() > 0) {
            if (isShowBatteryTab) {
                viewPager.setCurrentItem(Math.max(0, tabTitles.indexOfKey(8)));
            } else {
                viewPager.setCurrentItem(Math.max(0, tabTitles.indexOfKey(2)));
            }
        }
    }

    /**
     * Fills the header from store: the photo with a placeholder, the name, then hours and address,
     * each as a label followed by a colored span of size 14, and one tag per business type.
     */
    public final void showStoreInfo() {
        GlideApp.with(activity)
                .load(store.getImageUrl())
                .placeholder(R.drawable.imageloader_ic_placeholder)
                .centerCrop()
                .into(ivStorePhoto);
        tvStoreName.setText(store.getName());

        tvStoreBusinessHours.setText("营业时间：");
        // Hours show as the start and end joined by a hyphen; for example, a start of 08:00 and an
        // end of 20:00 give 08:00-20:00.
        tvStoreBusinessHours.append(SpannableUtils.createColoredSpannable(activity, String.format("%s-%s", store.getBusinessHourStart(), store.getBusinessHourEnd()), Color.parseColor("#333333"), 14));

        tvStoreAddress.setText("门店地址：");
        tvStoreAddress.append(SpannableUtils.createColoredSpannable(activity, store.getAddress(), Color.parseColor("#333333"), 14));

        // Cleared first so that calling this again does not duplicate tags; the tags are then
        // added in a fixed order, and a store with no types gets none.
        fblStoreBusinessScope.removeAllViews();
        if (store.isVehicleType()) {
            addBusinessScopeTag("租车");
        }
        if (store.isBatteryChargingType()) {
            addBusinessScopeTag("换电");
        }
        if (store.isRepairType()) {
            addBusinessScopeTag("维修");
        }
        if (store.isBatteryRentType()) {
            addBusinessScopeTag("电池租赁");
        }
    }

    /**
     * Creates one label with a light rounded background and horizontal padding only, and appends
     * it to the flexbox.
     */
    public final void addBusinessScopeTag(String text) {
        AppCompatTextView textView = new AppCompatTextView(activity);
        textView.setTextColor(activity.getResources().getColor(R.color.textColorThemePrimary));
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#D0DFFF"));
        drawable.setCornerRadius(DensityUtils.dp2px(2.0F));
        textView.setBackgroundDrawable(drawable);
        int padding = DensityUtils.dp2px(4.0F);
        textView.setPadding(padding, 0, padding, 0);
        textView.setText(text);
        fblStoreBusinessScope.addView(textView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Handles the three views that the binding class routes here. An empty or missing phone number
     * shows a toast instead of dialing, and navigation passes the store's coordinates to MapUtils
     * with null as the second argument.
     */
    @OnClick({R.id.left_tv, R.id.tv_call_phone, R.id.tv_navigation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
            case R.id.tv_call_phone:
                if (StringUtils.isEmpty(store.getMobile())) {
                    ToastUtils.show(R.string.tips_no_call_phone);
                    break;
                }
                AndroidUtils.dialPhone(activity, store.getMobile());
                break;
            case R.id.tv_navigation:
                MapUtils.startNavigation(activity, null, store.getLatLng());
                break;
        }
    }

    /**
     * Reads the store and the tab preference, then adds a tab entry for each type the store
     * offers. SparseArray keeps its keys in ascending order, so the vehicle tab at key 2 always
     * comes before the battery tab at key 8.
     */
    public final void readIntentExtras() {
        this.store = getIntent().getParcelableExtra("EXTRA_STORE");
        this.isShowBatteryTab = getIntent().getBooleanExtra("EXTRA_IS_SHOW_BATTERY_TAB", false);
        if (store.isVehicleType()) {
            tabTitles.put(2, "车辆");
        }
        if (store.isBatteryRentType()) {
            tabTitles.put(8, "电池");
        }
    }

    /**
     * Supplies one fragment per tabTitles entry, so the page count always equals tabTitles.size().
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Key 2 gets the vehicle fragment with the store id. Any other key gets the battery
            // fragment with the store instance id.
            if (tabTitles.keyAt(position) == 2) {
                return StoreDetailVehicleFragment.newInstance(position, store.getId());
            } else {
                return StoreDetailBatteryFragment.newInstance(position, store.getStoreInsId());
            }
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }

    }
}
