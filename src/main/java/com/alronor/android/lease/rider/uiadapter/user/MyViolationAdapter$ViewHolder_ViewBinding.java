/*
 * Binds the views of one violation row to its holder's fields by looking each one up by id in the
 * row's view, and clears those fields again on unbind. The constructor fills every field, and
 * unbind can run only once, because it drops its own target reference and a second call throws.
 */
package com.alronor.android.lease.rider.uiadapter.user;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

public class MyViolationAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MyViolationAdapter.ViewHolder target;

  public MyViolationAdapter$ViewHolder_ViewBinding(MyViolationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here at
    // construction, with the field name in the message.
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", AppCompatTextView.class);
    target.tvPlateNum = Utils.findRequiredViewAsType(source, R.id.tv_plate_num, "field 'tvPlateNum'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    // The divider is fetched as a plain View, so no type is checked for it.
    target.lineH1 = Utils.findRequiredView(source, R.id.line_h1, "field 'lineH1'");
    target.tvSysJudge = Utils.findRequiredViewAsType(source, R.id.tv_sys_judge, "field 'tvSysJudge'", AppCompatTextView.class);
    target.tvPenalty = Utils.findRequiredViewAsType(source, R.id.tv_penalty, "field 'tvPenalty'", AppCompatTextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    MyViolationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the check above rather than
    // silently nulling again.
    this.target = null;

    target.tvCreateTime = null;
    target.tvPlateNum = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.lineH1 = null;
    target.tvSysJudge = null;
    target.tvPenalty = null;
    target.tvPoints = null;
  }
}
