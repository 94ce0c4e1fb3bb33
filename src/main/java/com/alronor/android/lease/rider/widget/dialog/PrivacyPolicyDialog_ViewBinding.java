/*
 * Connects PrivacyPolicyDialog's text view and its two buttons to their fields and routes their
 * debounced clicks to onViewClicked. ButterKnife.bind in the dialog's onCreate locates this class
 * by the dialog's class name. unbind releases the fields and listeners and throws if it is called
 * twice.
 */
package com.alronor.android.lease.rider.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {

    public PrivacyPolicyDialog target;
    public View tvContentView;
    public View btnNoView;
    public View btnYesView;

    public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks the id, so the
        // layout must contain all three ids.
        view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onViewClicked'");
        target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        tvContentView = view;
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // handled, so a quick double tap reaches the listener once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_no, "field 'btnNo' and method 'onViewClicked'");
        target.btnNo = Utils.castView(view, R.id.btn_no, "field 'btnNo'", Button.class);
        btnNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btnYes' and method 'onViewClicked'");
        target.btnYes = Utils.castView(view, R.id.btn_yes, "field 'btnYes'", Button.class);
        btnYesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps target usable after the field is nulled, which is what marks the
        // binding as cleared.
        PrivacyPolicyDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.btnNo = null;
        // The dialog's fields become null here, so setupContent would fail after unbinding.
        target.btnYes = null;

        tvContentView.setOnClickListener(null);
        tvContentView = null;
        btnNoView.setOnClickListener(null);
        btnNoView = null;
        btnYesView.setOnClickListener(null);
        btnYesView = null;
    }

}
