/*
 * Wires the result screen's nine views onto the activity's fields in the constructor. The two
 * buttons also get debounced click listeners that forward to onViewClicked. The views holding
 * those listeners are kept in fields so unbind can detach them.
 */
package com.alronor.android.lease.rider.ui.driverless.exam;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.titlebar.TitleBar;
import com.alronor.android.lease.rider.R;

public class ExamResultActivity_ViewBinding implements Unbinder {
  public ExamResultActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  public View btnBackHomeView;

  public View btnShowAnswerView;

  public ExamResultActivity_ViewBinding(final ExamResultActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tvStudentName'", TextView.class);
    target.tvExamScore = Utils.findRequiredViewAsType(source, R.id.tv_exam_score, "field 'tvExamScore'", TextView.class);
    target.tvTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'tvTakeTime'", TextView.class);
    target.llInfoGroup = Utils.findRequiredViewAsType(source, R.id.ll_info_group, "field 'llInfoGroup'", LinearLayout.class);
    View view;
    // The generic lookup is followed by a cast because the same view serves both as a field and as
    // a click source, and the description names both.
    view = Utils.findRequiredView(source, R.id.btn_back_home, "field 'btnBackHome' and method 'onViewClicked'");
    target.btnBackHome = Utils.castView(view, R.id.btn_back_home, "field 'btnBackHome'", Button.class);
    btnBackHomeView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the activity's
    // single handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_answer, "field 'btnShowAnswer' and method 'onViewClicked'");
    target.btnShowAnswer = Utils.castView(view, R.id.btn_show_answer, "field 'btnShowAnswer'", Button.class);
    btnShowAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Looked up after the buttons; lookup order has no effect, since each view is found by id
    // independently.
    target.ivResultIcon = Utils.findRequiredViewAsType(source, R.id.iv_result_icon, "field 'ivResultIcon'", ImageView.class);
    target.cvReportCard = Utils.findRequiredViewAsType(source, R.id.cv_report_card, "field 'cvReportCard'", CardView.class);
  }

  @Override
  public void unbind() {
    ExamResultActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvStudentName = null;
    target.tvExamScore = null;
    target.tvTakeTime = null;
    target.llInfoGroup = null;
    target.btnBackHome = null;
    target.btnShowAnswer = null;
    target.ivResultIcon = null;
    target.cvReportCard = null;

    // Each anonymous listener captures target, so clearing the listeners drops the last references
    // from the views back to the activity.
    btnBackHomeView.setOnClickListener(null);
    btnBackHomeView = null;
    btnShowAnswerView.setOnClickListener(null);
    btnShowAnswerView = null;
  }
}
