/*
 * Builds a horizontal row of tabs, each tied to a caller-chosen key and an optional fragment, and
 * keeps it in step with a ViewPager. Tab data lives in a SparseArray ordered by key, while the tab
 * views are children in the order they were added. selectTab turns a key into its array index and
 * uses that index for both the child view and the pager page. The pager listener turns a page
 * index back into a key. Keys must therefore be added in ascending order for tabs, views and pages
 * to line up. An optional listener can veto a tab click before selection.
 */
package com.alronor.android.lease.rider.widget.navigationlayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alronor.android.lease.rider.R;

public class XNavigationLayout extends LinearLayoutCompat {

    public SparseArray<TabItem> tabItems = new SparseArray<>();     // tab 集合
    /**
     * Stays -1 until the first successful selectTab, so getCurrentTab returns null until then.
     */
    public int selectedKey = -1;
    public ViewPager viewPager;
    public DefaultPagerAdapter pagerAdapter;

    public boolean smoothScroll = false;   // 是否开启viewpager 滚动动画
    public OnEventListener eventListener;

    public XNavigationLayout(Context context) {
        this(context, null);
    }

    public XNavigationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XNavigationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public boolean hasTab(int key) {
        return tabItems.indexOfKey(key) < 0 ? false : true;
    }

    public void clearTabs() {
        removeAllViews();
        tabItems.clear();
    }

    public void selectTab(int key) {
        int index = tabItems.indexOfKey(key);
        // Unknown keys are ignored, leaving the current selection unchanged.
        if (index < 0) return;
        this.selectedKey = key;
        // With keys 10, 20, 30 added in that order, selectTab(20) finds index 1, selects child 1
        // and moves the pager to page 1.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (null != viewPager){
            // When this runs from onPageSelected the pager is already on that page, so the call
            // does not loop back.
            viewPager.setCurrentItem(index, smoothScroll);
        }
    }

    public TabItem getCurrentTab() {
        return tabItems.get(selectedKey);
    }

    public SparseArray<TabItem> getTabItems() {
        return tabItems;
    }

    public void setOnEventListener(OnEventListener listener) {
        this.eventListener = listener;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }

    public void addTab(String title, int textColorId, int iconId, int key, Fragment fragment) {
        final TabItem item = new TabItem(title, textColorId, iconId, key, fragment);
        // A duplicate key replaces the stored item but still adds another view, so child count and
        // tab count diverge.
        tabItems.append(key, item);
        // Inflated without attaching so the row's layout params apply, then added explicitly at
        // the end.
        final View tabView = LayoutInflater.from(getContext()).inflate(R.layout.widget_navigation_tab_layout, this, false);
        final AppCompatTextView navigationTabView = (AppCompatTextView) tabView.findViewById(R.id.tv_tab);
        navigationTabView.setText(item.title);
        // textColorRes must name a color state list, which lets the text color follow the selected
        // state set in selectTab.
        navigationTabView.setTextColor(getResources().getColorStateList(item.textColorRes));
        Drawable iconDrawable = getResources().getDrawable(item.iconRes);
        if (null != iconDrawable) {
            // Bounds are required because setCompoundDrawables, unlike the intrinsic-bounds
            // variant, draws nothing without them.
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        }
        navigationTabView.setCompoundDrawables(null, iconDrawable, null, null);
        tabView.setTag(item);
        // The tap selects by key, so the lambda keeps working regardless of where the view sits
        // among the children.
        tabView.setOnClickListener(v -> {
            if (null != eventListener) {
                if (eventListener.interceptTabClick(item))return;       // 拦截tab点击
            }
            selectTab(key);
        });
        addView(tabView);
    }

    public void setupViewPager(ViewPager viewPager) {
        // No FragmentManager means no adapter is created here; the pager's own adapter must order
        // pages like the tabs.
        setupDefaultViewPager(viewPager, null);
    }

    public void setupDefaultViewPager(ViewPager viewPager, FragmentManager fragmentManager) {
        if (null == viewPager) return;
        this.viewPager = viewPager;
        // The adapter is created only once, yet every call adds another page listener, so this
        // should be called once per pager.
        if (null != fragmentManager && null == pagerAdapter) {
            pagerAdapter = new DefaultPagerAdapter(fragmentManager);
            this.viewPager.setAdapter(pagerAdapter);
        }
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // keyAt maps the swiped page index back to a key; with keys 10, 20, 30, page 2
                // selects key 30.
                selectTab(tabItems.keyAt(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Plain holder for one tab's title, resources, key and fragment, stored both in tabItems and
     * as the tab view's tag.
     */
    public class TabItem {
        public String title;
        public int textColorRes;
        public int iconRes;
        public int key;
        public Fragment fragment;

        public TabItem(String title, int textColorRes, int iconRes, int key, Fragment fragment) {
            this.title = title;
            this.textColorRes = textColorRes;
            this.iconRes = iconRes;
            this.key = key;
            this.fragment = fragment;
        }
    }

    public class DefaultPagerAdapter extends FragmentPagerAdapter {

        public DefaultPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pages follow key order, so position 0 is the fragment with the smallest key.
            return tabItems.valueAt(position).fragment;
        }

        @Override
        public int getCount() {
            return (null == tabItems) ? 0 : tabItems.size();
        }
    }

    public interface OnEventListener {
        /**
         * 判断是否拦截tab 点击事件
         */
        boolean interceptTabClick(TabItem tabItem);
    }
}
