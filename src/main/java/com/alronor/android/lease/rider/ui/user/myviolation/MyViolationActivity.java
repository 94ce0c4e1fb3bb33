/*
 * Hosts two pages of violations in a view pager tied to a tab layout: pending at tab 0 and
 * processed at tab 1. Once the pager is set up, both tab labels start at a count of 0. Each page's
 * fragment later calls setPendingCount or setProcessedCount with the total count it loaded.
 */
package com.alronor.android.lease.rider.ui.user.myviolation;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.component.widget.viewpager.ScrollableViewPager;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.Locale;

/**
 * @Description: 我的违章
 */
@Route(name = "我的违法", path = "/ui/user/myViolation")
public class MyViolationActivity extends AppBaseActivity {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ScrollableViewPager viewPager;

    public MyPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.user_my_violation_activity;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        initViewPager();
        // Runs after initViewPager because setupWithViewPager rebuilds the tabs from the adapter
        // and would replace any label set earlier.
        setPendingCount(0);
        setProcessedCount(0);
    }

    public void setProcessedCount(int count) {
        // Tab 1 is the processed page; a count of 5 shows as 已处理(5).
        tabLayout.getTabAt(1).setText(String.format(Locale.getDefault(), "已处理(%d)", count));
    }

    public void setPendingCount(int count) {
        tabLayout.getTabAt(0).setText(String.format(Locale.getDefault(), "待处理(%d)", count));
    }

    @OnClick({R.id.left_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_tv:
                onBackPressed();
                break;
        }
    }

    /**
     * The adapter is created once and reused if this runs again.
     */
    public final void initViewPager() {
        if (pagerAdapter == null) {
            pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        }
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 covers both pages, so neither page's fragment is torn down when the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each position gets its own fragment, and newInstance passes the position on so the
            // fragment knows which status to list.
            return MyViolationFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // Fixed at two pages, one for each of the two tabs labelled above.
            return 2;
        }

    }

}
