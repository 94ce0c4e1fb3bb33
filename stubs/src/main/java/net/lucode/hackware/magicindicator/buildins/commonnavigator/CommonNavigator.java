// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served on Maven Central: a horizontally scrolling row of the
// adapter's titles. The current tab gets onSelected/onEnter(1), the others onDeselected/onLeave(1); while the pager
// scrolls, the tab being left gets onLeave and the tab coming in gets onEnter with the scroll fraction.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private CommonNavigatorAdapter mAdapter;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private HorizontalScrollView scrollView;
    private int current;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (scrollView != null) build();
    }

    private void build() {
        removeAllViews();
        titles.clear();
        scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(getContext());
        scrollView.addView(row, new LayoutParams(-2, -1));
        addView(scrollView, new LayoutParams(-1, -1));
        if (mAdapter == null) return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            titles.add(title);
            if (title instanceof View) row.addView((View) title, new LinearLayout.LayoutParams(-2, -1));
        }
        indicator = mAdapter.getIndicator(getContext());
        // In this stub the indicator is laid over the whole navigator, outside the scroll view and
        // drawn above the titles, so it stays put when the titles scroll; in the library it sits
        // in the scrolling content beneath the titles by default.
        if (indicator instanceof View) addView((View) indicator, new LayoutParams(-1, -1));
        current = Math.min(current, Math.max(0, titles.size() - 1));
        select(current);
    }

    private void select(int position) {
        current = position;
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titles.get(i).onSelected(i, count);
                titles.get(i).onEnter(i, count, 1f, true);
            } else {
                titles.get(i).onDeselected(i, count);
                titles.get(i).onLeave(i, count, 1f, true);
            }
        }
        if (position < count && titles.get(position) instanceof View) {
            View v = (View) titles.get(position);
            scrollView.smoothScrollTo(v.getLeft() - (scrollView.getWidth() - v.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = titles.size();
        if (positionOffset == 0f || position + 1 >= count) return;
        boolean leftToRight = position == current;
        float fromCurrent = leftToRight ? positionOffset : 1f - positionOffset;
        int leaving = leftToRight ? position : position + 1, entering = leftToRight ? position + 1 : position;
        if (leaving != current) return;
        titles.get(leaving).onLeave(leaving, count, fromCurrent, leftToRight);
        titles.get(entering).onEnter(entering, count, fromCurrent, leftToRight);
    }

    @Override
    public void onPageSelected(int position) {
        if (indicator != null) indicator.onPageSelected(position);
        if (position >= 0 && position < titles.size()) select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }

    @Override
    public void onAttachToMagicIndicator() {
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
