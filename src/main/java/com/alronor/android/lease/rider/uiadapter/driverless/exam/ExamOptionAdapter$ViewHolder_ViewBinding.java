/*
 * Finds and stores the option icon text view and the option container for
 * ExamOptionAdapter.ViewHolder, throwing if either ID is missing or has another view type. unbind
 * nulls both fields and throws on a second call.
 */
package com.alronor.android.lease.rider.uiadapter.driverless.exam;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

public class ExamOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ExamOptionAdapter.ViewHolder holder;

  public ExamOptionAdapter$ViewHolder_ViewBinding(ExamOptionAdapter.ViewHolder holder,
      View view) {
    this.holder = holder;

    holder.tvOptionIcon = Utils.findRequiredViewAsType(view, R.id.tv_option_icon, "field 'tvOptionIcon'", TextView.class);
    holder.examAnswerItemOption = Utils.findRequiredViewAsType(view, R.id.exam_answer_item_option, "field 'examAnswerItemOption'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ExamOptionAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the holder first is what makes a repeated unbind fail instead of clearing twice.
    this.holder = null;

    holder.tvOptionIcon = null;
    holder.examAnswerItemOption = null;
  }
}
