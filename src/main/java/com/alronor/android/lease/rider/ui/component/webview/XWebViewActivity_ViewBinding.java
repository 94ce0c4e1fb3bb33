/*
 * ButterKnife binding for XWebViewActivity. It assigns titleBar and container from the layout and
 * sends clicks on R.id.left_tv to onViewClicked. unbind clears those fields and detaches the click
 * listener.
 */
package com.alronor.android.lease.rider.ui.component.webview;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class XWebViewActivity_ViewBinding implements Unbinder {

    public XWebViewActivity target;

    /**
     * Kept so that unbind can remove the click listener it installed.
     */
    public View leftTvView;

    public XWebViewActivity_ViewBinding(XWebViewActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayoutCompat.class);
        view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
        leftTvView = view;
        // The debouncing listener ignores further clicks until it has re-enabled itself, so a
        // quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        XWebViewActivity target = this.target;
        // Clearing target on the first unbind makes a repeated unbind throw.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.titleBar = null;
            target.container = null;

            leftTvView.setOnClickListener(null);
            leftTvView = null;
        }
    }
}
