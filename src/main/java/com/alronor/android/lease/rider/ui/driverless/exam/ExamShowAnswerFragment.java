/*
 * Shows one answered exam question, with the rider's chosen options next to the correct answer.
 * The fragment keeps only an index; the question itself is fetched each time from the host
 * activity, which must be an ExamShowAnswerActivity. init reads the index from the arguments, then
 * renders the question text and options as HTML in a web view, then fills the two answer text
 * views. Because every later step calls getQuestion(position), the index has to be read first.
 */
package com.alronor.android.lease.rider.ui.driverless.exam;

import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseFragment;
import com.alronor.android.lease.rider.common.Constants;
import com.alronor.android.lease.rider.model.ExamOption;
import com.alronor.android.lease.rider.model.ExamQuestion;
import com.alronor.android.lease.rider.util.WebViewUtil;
import com.just.agentweb.AgentWebView;

public class ExamShowAnswerFragment extends AppBaseFragment {

    @BindView(R.id.tv_question_type)
    public TextView tvQuestionType;

    @BindView(R.id.wv_question)
    public AgentWebView wvQuestion;

    @BindView(R.id.sl_question_content)
    public NestedScrollView slQuestionContent;

    @BindView(R.id.tv_your_answer)
    public TextView tvYourAnswer;

    @BindView(R.id.tv_correct_answer)
    public TextView tvCorrectAnswer;

    @BindView(R.id.cl_answer)
    public LinearLayout clAnswer;

    @BindView(R.id.exam_answer_fragment)
    public LinearLayout examAnswerFragment;

    /**
     * Zero-based index into the host activity's questions, shown to the user as position + 1;
     * stays 0 if no arguments bundle was set.
     */
    public int position;

    /**
     * Stores the index under "EXTRA_POSITION", the same key readArguments reads; a fragment built
     * with the plain constructor would show question 0.
     */
    public static ExamShowAnswerFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_POSITION", position);
        ExamShowAnswerFragment examShowAnswerFragment = new ExamShowAnswerFragment();
        examShowAnswerFragment.setArguments(bundle);
        return examShowAnswerFragment;
    }

    /**
     * The host is cast on every call, so hosting this fragment in any other activity throws
     * ClassCastException here; the result is not cached.
     */
    public final ExamQuestion getQuestion() {
        return ((ExamShowAnswerActivity) activity).getQuestion(position);
    }

    /**
     * Concatenates the number of every selected option in list order with no separator, e.g.
     * selected options numbered "1" and "3" give "13"; returns an empty string when options are
     * null or none are selected.
     */
    public final String getYourAnswer() {
        if (getQuestion().getOptions() == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (ExamOption option : getQuestion().getOptions()) {
            if (option.isSelected()) {
                builder.append(option.getNumber());
            }
        }
        return builder.toString();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        readArguments();
        showQuestion();
        showAnswers();
    }

    /**
     * 读取参数
     */
    public final void readArguments() {
        if (getArguments() != null) {
            position = getArguments().getInt("EXTRA_POSITION");
        }
    }

    /**
     * 显示问题
     */
    public final void showQuestion() {
        // Only a positive resource id is treated as an icon; otherwise the view keeps its existing
        // text and only the number is appended below.
        int questionTypeResId = Constants.QuestionChoiceType.getIconRes(getQuestion().getChoiceType());
        if (questionTypeResId > 0) {
            tvQuestionType.setText(SpannableUtils.createImageSpannable(activity, questionTypeResId));
        }
        // append rather than setText so the number follows the icon span; the index is shown
        // 1-based, e.g. position 2 displays " 3".
        tvQuestionType.append(" " + (position + 1));

        StringBuilder builder = new StringBuilder();
        builder.append(WebViewUtil.formatHtml(getQuestion().getTitle()));
        builder.append("<br/>");
        // True/false questions ignore the option text and show two fixed choices, A and B,
        // separated by a blank line.
        if (getQuestion().getChoiceType() == Constants.QuestionChoiceType.TRUE_FALSE) {
            builder.append("A、对<br/><br/>B、错");
        } else {
            builder.append(WebViewUtil.formatHtml(getQuestion().getOptionValue()));
        }
        // No base URL or history URL is given; the built string is loaded directly as UTF-8 HTML.
        wvQuestion.loadDataWithBaseURL(null, builder.toString(), "text/html", "utf-8", null);
    }

    /**
     * 显示问题答案
     */
    public final void showAnswers() {
        // Each string resource takes the answer as its one argument and may contain markup, which
        // Html.fromHtml turns into styled text.
        tvYourAnswer.setText(Html.fromHtml(getString(R.string.exam_show_answer_your_answer_s1, getYourAnswer())));
        tvCorrectAnswer.setText(Html.fromHtml(getString(R.string.exam_show_answer_correct_answer_s1, getQuestion().getCorrectAnswer())));
    }

    @Override
    public int getLayoutId() {
        return R.layout.exam_show_answer_fragment;
    }
}
