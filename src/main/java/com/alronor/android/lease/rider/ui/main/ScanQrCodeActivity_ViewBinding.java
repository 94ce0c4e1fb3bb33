/*
 * Binds the title bar and flash-light text of ScanQrCodeActivity to its fields, and routes taps on
 * the flash-light text and on the title's left text to onViewClicked through debouncing listeners.
 * Both clicked views are kept here so unbind can remove their listeners after clearing the
 * activity's fields. unbind throws if the binding was already cleared.
 */
package com.alronor.android.lease.rider.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class ScanQrCodeActivity_ViewBinding implements Unbinder {
    public ScanQrCodeActivity target;

    /**
     * Held only so unbind can remove their listeners; left_tv has no field in the activity.
     */
    public View tvFlashLightView;
    public View leftTvView;

    public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        // Throws naming both the field and the method if the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.tv_flash_light, "field 'tvFlashLight' and method 'onViewClicked'");
        target.tvFlashLight = Utils.castView(view, R.id.tv_flash_light, "field 'tvFlashLight'", TextView.class);
        tvFlashLightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
        leftTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScanQrCodeActivity target = this.target;
        // A null target means unbind already ran, so a second call fails.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleBar = null;
        target.tvFlashLight = null;

        tvFlashLightView.setOnClickListener(null);
        tvFlashLightView = null;
        leftTvView.setOnClickListener(null);
        leftTvView = null;
    }
}
