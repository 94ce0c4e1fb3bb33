/*
 * Sets the activity's wxContainer field to the R.id.wx_container view, which must exist and be a
 * FrameLayout, and clears that field again on unbind.
 */
package com.alronor.android.lease.rider.ui.component.weex;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

public class WXContainerActivity_ViewBinding implements Unbinder {
    public WXContainerActivity target;

    public WXContainerActivity_ViewBinding(WXContainerActivity target, View source) {
        this.target = target;
        target.wxContainer = Utils.findRequiredViewAsType(source, R.id.wx_container, "field 'wxContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        WXContainerActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding is released once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wxContainer = null;
    }
}
