/*
 * Binds the question fragment's five views by id in the constructor and clears them in unbind.
 * Each lookup fails when the view is missing or has a different type.
 */
package com.alronor.android.lease.rider.ui.driverless.exam;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;
import com.just.agentweb.AgentWebView;

public class ExamAnswerFragment_ViewBinding implements Unbinder {
  public ExamAnswerFragment target;

  public ExamAnswerFragment_ViewBinding(ExamAnswerFragment target, View source) {
    this.target = target;

    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
    target.wvQuestion = Utils.findRequiredViewAsType(source, R.id.wv_question, "field 'wvQuestion'", AgentWebView.class);
    target.slQuestionContent = Utils.findRequiredViewAsType(source, R.id.sl_question_content, "field 'slQuestionContent'", NestedScrollView.class);
    target.tvPleaseSelectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_please_select_answer, "field 'tvPleaseSelectAnswer'", TextView.class);
    target.rcvOptions = Utils.findRequiredViewAsType(source, R.id.rcv_options, "field 'rcvOptions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamAnswerFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets code such as reloadQuestion detect that the views are gone.
    target.tvQuestionType = null;
    target.wvQuestion = null;
    target.slQuestionContent = null;
    target.tvPleaseSelectAnswer = null;
    target.rcvOptions = null;
  }
}
