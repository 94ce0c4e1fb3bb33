/*
 * Fills the textView field of one number-grid holder from its item view and clears it again on
 * unbind. A second unbind throws, because target is already null.
 */
package com.alronor.android.lease.rider.widget.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

public class ExamQuestionListDialog$NumberAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ExamQuestionListDialog.NumberAdapter.ViewHolder target;

  public ExamQuestionListDialog$NumberAdapter$ViewHolder_ViewBinding(ExamQuestionListDialog.NumberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout lacks text_view or if that view is not an AppCompatTextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ExamQuestionListDialog.NumberAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
