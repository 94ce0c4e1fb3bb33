/*
 * Connects ExamAnswerActivity to its layout: each required view is looked up in the source view
 * and cast to its field's type, and six views get click listeners that forward to onViewClicked.
 * The clickable views are also kept in fields so that unbind can detach their listeners after
 * clearing the activity's view fields. unbind may run only once, after the constructor has bound
 * everything.
 */
package com.alronor.android.lease.rider.ui.driverless.exam;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.component.widget.viewpager.ScrollableViewPager;
import com.alronor.android.lease.rider.R;

public class ExamAnswerActivity_ViewBinding implements Unbinder {
  public ExamAnswerActivity target;

  /**
   * Holds the back-question view so unbind can remove its listener; the other five view fields
   * play the same role for their click targets.
   */
  public View backQuestionView;

  public View nextQuestionView;

  public View submitView;

  public View currentQuestionNumberView;

  public View leftTvView;

  public View rightTvView;

  public ExamAnswerActivity_ViewBinding(final ExamAnswerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // the layout or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScrollableViewPager.class);
    // A view that is both a field and a click target is found once, cast separately and reused for
    // the listener, so each id is looked up only one time.
    view = Utils.findRequiredView(source, R.id.tv_back_question, "field 'tvBackQuestion' and method 'onViewClicked'");
    target.tvBackQuestion = Utils.castView(view, R.id.tv_back_question, "field 'tvBackQuestion'", TextView.class);
    backQuestionView = view;
    // The debouncing listener passes the clicked view on, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_question, "field 'tvNextQuestion' and method 'onViewClicked'");
    target.tvNextQuestion = Utils.castView(view, R.id.tv_next_question, "field 'tvNextQuestion'", TextView.class);
    nextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_question_number, "field 'tvCurrentQuestionNumber' and method 'onViewClicked'");
    target.tvCurrentQuestionNumber = Utils.castView(view, R.id.tv_current_question_number, "field 'tvCurrentQuestionNumber'", TextView.class);
    currentQuestionNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.statusLayout, "field 'statusLayout'", StatusLayout.class);
    // left_tv and right_tv have no field in the activity; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_tv, "method 'onViewClicked'");
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExamAnswerActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPager = null;
    target.tvBackQuestion = null;
    target.tvNextQuestion = null;
    target.btnSubmit = null;
    target.tvCurrentQuestionNumber = null;
    target.flBottom = null;
    target.statusLayout = null;

    // Listeners are removed before the view references are dropped, so the views no longer reach
    // the activity through the forwarding listeners.
    backQuestionView.setOnClickListener(null);
    backQuestionView = null;
    nextQuestionView.setOnClickListener(null);
    nextQuestionView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    currentQuestionNumberView.setOnClickListener(null);
    currentQuestionNumberView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
