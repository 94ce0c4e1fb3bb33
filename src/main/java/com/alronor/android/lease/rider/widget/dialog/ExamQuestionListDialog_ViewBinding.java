package com.alronor.android.lease.rider.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

/**
 * Binds the header counter and the number grid. Both ids are required, so a missing one throws
 * when binding. A second unbind throws.
 */
public class ExamQuestionListDialog_ViewBinding implements Unbinder {
  public ExamQuestionListDialog target;

  public ExamQuestionListDialog_ViewBinding(ExamQuestionListDialog target, View source) {
    this.target = target;

    target.tvCurrentNumber = Utils.findRequiredViewAsType(source, R.id.tv_current_number, "field 'tvCurrentNumber'", AppCompatTextView.class);
    target.rcvNumbers = Utils.findRequiredViewAsType(source, R.id.rcv_numbers, "field 'rcvNumbers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamQuestionListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentNumber = null;
    target.rcvNumbers = null;
  }
}
