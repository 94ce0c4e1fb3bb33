/*
 * Sets the fragment's viewPager, statusLayout and tabLayout fields from the given source view,
 * looking each one up by its id and requiring it to exist with the expected type. unbind sets all
 * three fields back to null and drops the link to the fragment.
 */
package com.alronor.android.lease.rider.ui.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.viewpager.ScrollableViewPager;
import com.alronor.android.lease.rider.R;
import com.google.android.material.tabs.TabLayout;

public class MyDevicesFragment_ViewBinding implements Unbinder {
    public MyDevicesFragment target;

    public MyDevicesFragment_ViewBinding(MyDevicesFragment target, View source) {
        this.target = target;
        // A missing view or one of the wrong type fails the lookup instead of leaving the field
        // null.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScrollableViewPager.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        MyDevicesFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.statusLayout = null;
        target.tabLayout = null;
    }
}
