/*
 * Popup that offers two payment choices and reports the tapped choice, together with the popup
 * itself, to a listener. The layout is created and bound in the constructor. The back key closes
 * the popup but a tap outside its window does not. A tap on the root view closes it and then
 * notifies the listener.
 */
package com.alronor.android.lease.rider.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alronor.android.lease.rider.R;

import razerdp.basepopup.BasePopupWindow;

public class PaymentDialog extends BasePopupWindow {

    public OnEventListener eventListener;

    @BindView(R.id.item_wechat)
    public LinearLayoutCompat itemWechat;

    @BindView(R.id.item_alipay)
    public LinearLayoutCompat itemAlipay;

    public PaymentDialog(Context context) {
        super(context);
        // The content view is inflated and bound here in the constructor, so itemWechat and
        // itemAlipay are set as soon as the object exists.
        setContentView(onCreateContentView());
        this.setBackPressEnable(true);
        // Outside taps are ignored; the root_view handler below is the tap-to-close path.
        this.setOutSideDismiss(false);
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.pay_dialog_payments);
        ButterKnife.bind(this, contentView);
        initViews();
        return contentView;
    }

    public final void initViews() {

    }

    @OnClick({R.id.root_view, R.id.item_wechat, R.id.item_alipay})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Only a tap on the root calls dismiss() here. The payment items leave that to the listener,
        // which receives the dialog so it can act on it.
        if (id == R.id.root_view) {
            // Dismissal happens before onRootClicked, so the listener sees the popup already
            // closing.
            this.dismiss();
            if (this.eventListener != null) this.eventListener.onRootClicked(this);
        } else if (id == R.id.item_wechat) {
            if (this.eventListener != null) this.eventListener.onWechatSelected(this);
        } else if (id == R.id.item_alipay) {
            if (this.eventListener != null) this.eventListener.onAlipaySelected(this);
        }
    }

    /**
     * showDialog, dismissDialog and close are thin wrappers over the base popup's show and
     * dismiss.
     */
    public void showDialog() {
        showPopupWindow();
    }

    public void dismissDialog() {
        dismiss();
    }

    public void close() {
        dismiss();
    }

    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface OnEventListener {

        void onWechatSelected(PaymentDialog dialog);

        void onAlipaySelected(PaymentDialog dialog);

        void onRootClicked(PaymentDialog dialog);

    }

}
