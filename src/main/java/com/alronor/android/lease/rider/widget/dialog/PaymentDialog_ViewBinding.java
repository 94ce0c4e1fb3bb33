/*
 * Binds a PaymentDialog's layout to its fields and click handler, and later undoes that binding.
 * The constructor looks up the alipay item, the wechat item and the root view in the source view.
 * It stores the first two in the dialog's fields, keeps all three views, and sends their debounced
 * clicks to the dialog's onViewClicked. unbind clears the dialog's fields and all three listeners,
 * and it can succeed only once per binding.
 */
package com.alronor.android.lease.rider.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

public class PaymentDialog_ViewBinding implements Unbinder {

    public PaymentDialog target;
    public View itemAlipayView;
    public View itemWechatView;
    public View rootView;

    public PaymentDialog_ViewBinding(PaymentDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted description names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.item_alipay, "field 'itemAlipay' and method 'onViewClicked'");
        target.itemAlipay = Utils.castView(view, R.id.item_alipay, "field 'itemAlipay'", LinearLayoutCompat.class);
        itemAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_wechat, "field 'itemWechat' and method 'onViewClicked'");
        target.itemWechat = Utils.castView(view, R.id.item_wechat, "field 'itemWechat'", LinearLayoutCompat.class);
        itemWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // root_view is bound for its click only; the dialog has no field for it, so unbind clears
        // just its listener.
        view = Utils.findRequiredView(source, R.id.root_view, "method 'onViewClicked'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PaymentDialog target = this.target;
        // A null target marks the binding as already cleared, so a second unbind throws instead of
        // touching nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemAlipay = null;
        target.itemWechat = null;

        itemAlipayView.setOnClickListener(null);
        itemAlipayView = null;
        itemWechatView.setOnClickListener(null);
        itemWechatView = null;
        rootView.setOnClickListener(null);
        rootView = null;
    }

}
