/*
 * Butter Knife binding for the answer fragment: the constructor looks up seven views by id in the
 * inflated layout and assigns them to the fragment's fields, and unbind sets them back to null.
 * Each lookup is required, so a missing id or a view of another type fails at bind time rather
 * than later. unbind may run only once per binding; the target reference doubles as the "still
 * bound" flag.
 */
package com.alronor.android.lease.rider.ui.driverless.exam;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.android.lease.rider.R;
import com.just.agentweb.AgentWebView;

public class ExamShowAnswerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound; null means unbind has already run.
   */
  public ExamShowAnswerFragment target;

  public ExamShowAnswerFragment_ViewBinding(ExamShowAnswerFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the error raised when the id is missing or the view
    // has the wrong type.
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvQuestionType'", TextView.class);
    target.wvQuestion = Utils.findRequiredViewAsType(source, R.id.wv_question, "field 'wvQuestion'", AgentWebView.class);
    target.slQuestionContent = Utils.findRequiredViewAsType(source, R.id.sl_question_content, "field 'slQuestionContent'", NestedScrollView.class);
    target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_your_answer, "field 'tvYourAnswer'", TextView.class);
    target.tvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'", TextView.class);
    target.clAnswer = Utils.findRequiredViewAsType(source, R.id.cl_answer, "field 'clAnswer'", LinearLayout.class);
    target.examAnswerFragment = Utils.findRequiredViewAsType(source, R.id.exam_answer_fragment, "field 'examAnswerFragment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ExamShowAnswerFragment target = this.target;
    // A second unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment outlive its destroyed view hierarchy without
    // holding on to it.
    target.tvQuestionType = null;
    target.wvQuestion = null;
    target.slQuestionContent = null;
    target.tvYourAnswer = null;
    target.tvCorrectAnswer = null;
    target.clAnswer = null;
    target.examAnswerFragment = null;
  }
}
