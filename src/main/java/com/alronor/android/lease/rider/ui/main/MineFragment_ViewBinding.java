/*
 * Wires MineFragment's layout to its fields and its click handler. The constructor finds each
 * required view in the root and casts it into the matching fragment field. For each clickable view
 * it also keeps its own reference and installs a debouncing listener that forwards to
 * onViewClicked. Four clickable views (right_tv, si_violation, si_driverless_exam,
 * si_driverless_drive) have no fragment field and are held only here. unbind clears the fragment's
 * fields, removes every listener it set and drops its own references; a second call throws.
 */
package com.alronor.android.lease.rider.ui.main;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.segment.SegmentItem;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.component.widget.view.CircleImageView;
import com.alronor.android.lease.rider.R;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    public MineFragment target;

    /**
     * These references exist only so unbind can remove the click listeners set on them.
     */
    public View tvMyQrcodeView;
    public View cvUserInfoView;
    public View siMyPayOrderView;
    public View siChangeBatteryRecordView;
    public View siRepairView;
    public View rightTvView;
    public View siViolationView;
    public View siDriverlessExamView;
    public View siDriverlessDriveView;

    public MineFragment_ViewBinding(MineFragment target, View source) {
        this.target = target;

        target.ivNavAvatar = Utils.findRequiredViewAsType(source, R.id.iv_nav_avatar, "field 'ivNavAvatar'", CircleImageView.class);
        target.tvNavUserName = Utils.findRequiredViewAsType(source, R.id.tv_nav_user_name, "field 'tvNavUserName'", AppCompatTextView.class);
        target.tvNavMobile = Utils.findRequiredViewAsType(source, R.id.tv_nav_mobile, "field 'tvNavMobile'", AppCompatTextView.class);
        // If the id is missing, findRequiredView throws with this text, which names both the field
        // and the method that need the view.
        View view = Utils.findRequiredView(source, R.id.tv_my_qrcode, "field 'tvMyQrcode' and method 'onViewClicked'");
        // Fails with the field description if the view is not an AppCompatTextView.
        target.tvMyQrcode = Utils.castView(view, R.id.tv_my_qrcode, "field 'tvMyQrcode'", AppCompatTextView.class);
        tvMyQrcodeView = view;
        // The debouncing listener ignores a second tap that arrives right after the first, so a
        // quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_user_info, "field 'cvUserInfo' and method 'onViewClicked'");
        target.cvUserInfo = Utils.castView(view, R.id.cv_user_info, "field 'cvUserInfo'", CardView.class);
        cvUserInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.si_my_pay_order, "field 'siMyPayOrder' and method 'onViewClicked'");
        target.siMyPayOrder = Utils.castView(view, R.id.si_my_pay_order, "field 'siMyPayOrder'", SegmentItem.class);
        siMyPayOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.si_change_battery_record, "field 'siChangeBatteryRecord' and method 'onViewClicked'");
        target.siChangeBatteryRecord = Utils.castView(view, R.id.si_change_battery_record, "field 'siChangeBatteryRecord'", SegmentItem.class);
        siChangeBatteryRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.si_repair, "field 'siRepair' and method 'onViewClicked'");
        target.siRepair = Utils.castView(view, R.id.si_repair, "field 'siRepair'", SegmentItem.class);
        siRepairView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title bar is bound as a field only; its right text view is looked up on its own
        // below for clicks.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        // This view and the next three are found only to route clicks; no fragment field receives
        // them.
        view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
        rightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.si_violation, "method 'onViewClicked'");
        siViolationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.si_driverless_exam, "method 'onViewClicked'");
        siDriverlessExamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.si_driverless_drive, "method 'onViewClicked'");
        siDriverlessDriveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Unbinding twice is an error, not a no-op.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivNavAvatar = null;
        target.tvNavUserName = null;
        target.tvNavMobile = null;
        target.tvMyQrcode = null;
        target.cvUserInfo = null;
        target.siMyPayOrder = null;
        target.siChangeBatteryRecord = null;
        target.siRepair = null;
        target.titleBar = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the fragment.
        tvMyQrcodeView.setOnClickListener(null);
        tvMyQrcodeView = null;
        cvUserInfoView.setOnClickListener(null);
        cvUserInfoView = null;
        siMyPayOrderView.setOnClickListener(null);
        siMyPayOrderView = null;
        siChangeBatteryRecordView.setOnClickListener(null);
        siChangeBatteryRecordView = null;
        siRepairView.setOnClickListener(null);
        siRepairView = null;
        rightTvView.setOnClickListener(null);
        rightTvView = null;
        siViolationView.setOnClickListener(null);
        siViolationView = null;
        siDriverlessExamView.setOnClickListener(null);
        siDriverlessExamView = null;
        siDriverlessDriveView.setOnClickListener(null);
        siDriverlessDriveView = null;
    }
}
