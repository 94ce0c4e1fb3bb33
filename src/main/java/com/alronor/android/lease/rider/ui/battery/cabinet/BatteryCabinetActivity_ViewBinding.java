/*
 * Connects BatteryCabinetActivity to its layout by looking up fourteen required views into the
 * activity's fields. unbind clears the same fields once and throws if it is called again. No click
 * listeners are set here; the activity sets its button listeners in its own code.
 */
package com.alronor.android.lease.rider.ui.battery.cabinet;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class BatteryCabinetActivity_ViewBinding implements Unbinder {
    public BatteryCabinetActivity target;

    /**
     * Every lookup is required: a missing id or a view of the wrong class fails with that field's
     * description string.
     */
    public BatteryCabinetActivity_ViewBinding(BatteryCabinetActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.ivChanging = Utils.findRequiredViewAsType(source, R.id.iv_changing, "field 'ivChanging'", AppCompatImageView.class);
        target.tvSuccessResult = Utils.findRequiredViewAsType(source, R.id.tv_success_result, "field 'tvSuccessResult'", AppCompatTextView.class);
        target.tvSuccessTips = Utils.findRequiredViewAsType(source, R.id.tv_success_tips, "field 'tvSuccessTips'", AppCompatTextView.class);
        target.btnPayNow = Utils.findRequiredViewAsType(source, R.id.btn_pay_now, "field 'btnPayNow'", AppCompatButton.class);
        target.btnPayLater = Utils.findRequiredViewAsType(source, R.id.btn_pay_later, "field 'btnPayLater'", AppCompatButton.class);
        target.clSuccess = Utils.findRequiredViewAsType(source, R.id.cl_success, "field 'clSuccess'", ConstraintLayout.class);
        target.tvFailedResult = Utils.findRequiredViewAsType(source, R.id.tv_failed_result, "field 'tvFailedResult'", AppCompatTextView.class);
        target.tvFailedTips = Utils.findRequiredViewAsType(source, R.id.tv_failed_tips, "field 'tvFailedTips'", AppCompatTextView.class);
        // btnOk is looked up with the library's R id, so the layout must use the id defined in
        // that library's resources.
        target.btnOk = Utils.findRequiredViewAsType(source, com.company.android.library.R.id.btn_ok, "field 'btnOk'", AppCompatButton.class);
        target.clFailed = Utils.findRequiredViewAsType(source, R.id.cl_failed, "field 'clFailed'", ConstraintLayout.class);
        target.tvChangeRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_change_remaining_time, "field 'tvChangeRemainingTime'", AppCompatTextView.class);
        target.pbChangingProgress = Utils.findRequiredViewAsType(source, R.id.pb_changing_progress, "field 'pbChangingProgress'", ProgressBar.class);
        target.clChanging = Utils.findRequiredViewAsType(source, R.id.cl_changing, "field 'clChanging'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        BatteryCabinetActivity target = this.target;
        // A null target means unbind has already run; it may be called only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting these fields to null drops the activity's references to the views of the
        // released layout.
        target.titleBar = null;
        target.ivChanging = null;
        target.tvSuccessResult = null;
        target.tvSuccessTips = null;
        target.btnPayNow = null;
        target.btnPayLater = null;
        target.clSuccess = null;
        target.tvFailedResult = null;
        target.tvFailedTips = null;
        target.btnOk = null;
        target.clFailed = null;
        target.tvChangeRemainingTime = null;
        target.pbChangingProgress = null;
        target.clChanging = null;
    }
}
