/*
 * Binds the view pager and navigation layout of MainTabActivity: the constructor looks each up in
 * the root view and assigns it, failing if it is missing or of another type, and unbind nulls both
 * fields and its own target.
 */
package com.alronor.android.lease.rider.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.android.component.widget.viewpager.ScrollableViewPager;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.widget.navigationlayout.XNavigationLayout;

public class MainTabActivity_ViewBinding implements Unbinder {
    public MainTabActivity target;

    public MainTabActivity_ViewBinding(MainTabActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScrollableViewPager.class);
        target.navBottom = Utils.findRequiredViewAsType(source, R.id.nav_bottom, "field 'navBottom'", XNavigationLayout.class);
    }

    @Override
    public void unbind() {
        MainTabActivity target = this.target;
        // A null target marks bindings that are already cleared, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.navBottom = null;
    }
}
