/*
 * Wires the answer review screen: seven views are assigned to fields, and four views get debounced
 * click listeners that forward to onViewClicked. One clickable view, left_tv, has no field and is
 * bound for its click only. Every view that carries a listener is kept in a field so unbind can
 * detach its listener.
 */
package com.alronor.android.lease.rider.ui.driverless.exam;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.android.component.widget.statuslayout.StatusLayout;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.component.widget.viewpager.ScrollableViewPager;
import com.alronor.android.lease.rider.R;

public class ExamShowAnswerActivity_ViewBinding implements Unbinder {
  public ExamShowAnswerActivity target;

  /**
   * Each of these four view fields exists only so unbind can remove the listener it carries.
   */
  public View tvBackQuestionView;

  public View tvNextQuestionView;

  public View tvCurrentQuestionNumberView;

  public View leftTvView;

  public ExamShowAnswerActivity_ViewBinding(final ExamShowAnswerActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ScrollableViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back_question, "field 'tvBackQuestion' and method 'onViewClicked'");
    target.tvBackQuestion = Utils.castView(view, R.id.tv_back_question, "field 'tvBackQuestion'", TextView.class);
    tvBackQuestionView = view;
    // The debouncing listener suppresses rapid repeated clicks, then hands the view to the
    // activity, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_question, "field 'tvNextQuestion' and method 'onViewClicked'");
    target.tvNextQuestion = Utils.castView(view, R.id.tv_next_question, "field 'tvNextQuestion'", TextView.class);
    tvNextQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_question_number, "field 'tvCurrentQuestionNumber' and method 'onViewClicked'");
    target.tvCurrentQuestionNumber = Utils.castView(view, R.id.tv_current_question_number, "field 'tvCurrentQuestionNumber'", TextView.class);
    tvCurrentQuestionNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
    // The description mentions only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.left_tv, "method 'onViewClicked'");
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ExamShowAnswerActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewPager = null;
    target.tvBackQuestion = null;
    target.tvNextQuestion = null;
    target.tvCurrentQuestionNumber = null;
    target.flBottom = null;
    target.statusLayout = null;

    // The listeners capture target, so they are cleared to drop the references from the views back
    // to the activity.
    tvBackQuestionView.setOnClickListener(null);
    tvBackQuestionView = null;
    tvNextQuestionView.setOnClickListener(null);
    tvNextQuestionView = null;
    tvCurrentQuestionNumberView.setOnClickListener(null);
    tvCurrentQuestionNumberView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
