/*
 * Binds VehicleSaleComboActivity's six view fields and routes clicks on btn_submit and left_tv to
 * onViewClicked, reversing all of it in unbind. Both click listeners forward the clicked view
 * itself, so the activity tells them apart by id. Calling unbind a second time throws.
 */
package com.alronor.android.lease.rider.ui.combo.vehiclesale;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class VehicleSaleComboActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind and checked at its start, which makes a second unbind fail.
     */
    private VehicleSaleComboActivity target;

    /**
     * Both views are held so unbind can detach their listeners, which capture target.
     */
    private View btnSubmitView;
    private View leftTvView;

    public VehicleSaleComboActivity_ViewBinding(final VehicleSaleComboActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws an exception naming the field when the id is
        // absent from source or the view has the wrong type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.rcvComboList = Utils.findRequiredViewAsType(source, R.id.rcv_combo_list, "field 'rcvComboList'", RecyclerView.class);
        target.tvVehicleBuyAgreement = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_buy_agreement, "field 'tvVehicleBuyAgreement'", AppCompatTextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", AppCompatTextView.class);
        // One lookup serves both the btnSubmit field and the click handler. The description names
        // both uses, so the error message for a missing view covers each of them.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        // castView checks that the found view is an AppCompatButton and throws with the field name
        // if it is not.
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", AppCompatButton.class);
        this.btnSubmitView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap on submit reaches
        // submitOrder once rather than creating two orders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
        view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
        this.leftTvView = view;
        // left_tv has no field, only this listener, which reaches onViewClicked and from there
        // onBackPressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VehicleSaleComboActivity target = this.target;
        // A second call throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.rcvComboList = null;
        target.tvVehicleBuyAgreement = null;
        target.tvTotalMoney = null;
        target.btnSubmit = null;
        target.statusLayout = null;

        // Removing the listeners stops the views from keeping a reference to the activity after
        // unbind.
        this.btnSubmitView.setOnClickListener(null);
        this.btnSubmitView = null;
        this.leftTvView.setOnClickListener(null);
        this.leftTvView = null;
    }
}
