/*
 * Binds an ExamExplainDialog to its layout by putting the explanation text view and the close icon
 * into the dialog's fields and sending close-icon taps to onViewClicked. unbind clears both fields
 * and the listener.
 */
package com.alronor.android.lease.rider.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;

public class ExamExplainDialog_ViewBinding implements Unbinder {
  public ExamExplainDialog target;

  public View viewIvClose;

  public ExamExplainDialog_ViewBinding(ExamExplainDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout mismatch shows up at binding time.
    target.tvExamExplain = Utils.findRequiredViewAsType(source, R.id.tv_exam_explain, "field 'tvExamExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExamExplainDialog target = this.target;
    // Clearing target first makes a repeated unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvExamExplain = null;
    target.ivClose = null;

    // Removing the listener stops a tap after unbinding from reaching a dialog whose fields are
    // null.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
