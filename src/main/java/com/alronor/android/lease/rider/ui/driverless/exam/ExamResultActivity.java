/*
 * Shows the outcome of an exam or practice run, built entirely from three intent extras: the exam,
 * its question list and a practice flag. initData reads the extras first because the button and
 * info steps both depend on those fields. In practice mode the screen shows the subject instead of
 * the student name, shows the answer button, and leaves the personal info rows out. The back key
 * is swallowed, so the home button is the screen's own way out. The answer button passes the
 * question list, unchanged, to the answer review route.
 */
package com.alronor.android.lease.rider.ui.driverless.exam;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.company.android.component.widget.titlebar.TitleBar;
import com.company.android.library.util.SpannableUtils;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.base.AppBaseActivity;
import com.alronor.android.lease.rider.model.Exam;
import com.alronor.android.lease.rider.model.ExamQuestion;
import com.alronor.android.lease.rider.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 考试结果
 */
@Route(path = "/ui/driverless/examResult", name = "考试结果")
public class ExamResultActivity extends AppBaseActivity {

    @BindView(R.id.titleBar)
    public TitleBar titleBar;

    @BindView(R.id.tv_student_name)
    public TextView tvStudentName;

    @BindView(R.id.tv_exam_score)
    public TextView tvExamScore;

    @BindView(R.id.tv_take_time)
    public TextView tvTakeTime;

    @BindView(R.id.ll_info_group)
    public LinearLayout llInfoGroup;

    @BindView(R.id.btn_back_home)
    public Button btnBackHome;

    @BindView(R.id.btn_show_answer)
    public Button btnShowAnswer;

    @BindView(R.id.iv_result_icon)
    public ImageView ivResultIcon;

    @BindView(R.id.cv_report_card)
    public CardView cvReportCard;

    /**
     * Must be present in the intent; bindResultInfo dereferences it without a null check.
     */
    public Exam exam;

    /**
     * Not used for display here; it is only forwarded to the answer screen.
     */
    public List<ExamQuestion> questionList;

    /**
     * 如果是练习的话，则不显示一些个人信息
     */
    public boolean isPractice;

    @Override
    public void initData(Bundle savedInstanceState) {
        readIntentExtras();
        updateShowAnswerButton();
        bindResultInfo();
    }

    public final void updateShowAnswerButton() {
        // Reviewing answers is offered only for practice runs.
        btnShowAnswer.setVisibility(isPractice ? View.VISIBLE : View.GONE);
    }

    public final void readIntentExtras() {
        questionList = getIntent().getParcelableArrayListExtra("EXTRA_QUESTION_LIST");
        exam = getIntent().getParcelableExtra("EXTRA_EXAM");
        // Defaults to false when the extra is absent, which selects the full exam layout.
        isPractice = getIntent().getBooleanExtra("EXTRA_IS_PRACTICE", false);
    }

    public final void bindResultInfo() {
        // 考生姓名 OR 考试科目
        if (isPractice) {
            tvStudentName.setText("考试科目\n");
            // The subject is drawn at size 14, while the name, score and time use 16.
            tvStudentName.append(SpannableUtils.createColoredSpannable(context, exam.getSubject(), getResources()
                    .getColor(R.color.textColorThemePrimary), 14));
        } else {
            tvStudentName.setText("考生姓名\n");
            tvStudentName.append(SpannableUtils.createColoredSpannable(context, exam.getStudentName(), getResources()
                    .getColor(R.color.textColorThemePrimary), 16));
        }

        // 考试成绩
        tvExamScore.setText("考试成绩\n");
        // The colour follows isPass: a passing score uses red_500 and a failing one green_500.
        tvExamScore.append(SpannableUtils.createColoredSpannable(context,
                exam.getScoreStr(), getResources().getColor(exam.isPass() ? R.color.red_500 : R.color.green_500), 16));

        // 考试耗时
        tvTakeTime.setText("考试耗时\n");
        // The value is split into whole quotients of 60 and a zero-padded remainder; for example,
        // 125 gives 2 and 5, shown as 2:05.
        tvTakeTime.append(SpannableUtils.createColoredSpannable(context,
                String.valueOf(exam.getTakeTime() / 60) + ":" + String.format(Locale.getDefault(), "%02d",
                        exam.getTakeTime() % 60), getResources().getColor(R.color.textColorThemePrimary), 16));

        // 合格/不合格图标
        ivResultIcon.setImageResource(exam.isPass() ? R.drawable.exam_ic_pass : R.drawable.examl_ic_no_pass);

        // 个人信息区域
        if (!isPractice) {
            // The group is cleared first so that binding again does not duplicate the rows.
            llInfoGroup.removeAllViews();
            llInfoGroup.addView(createInfoRow("考生性别", exam.getSexStr()));
            llInfoGroup.addView(createInfoRow("身份证号", exam.getStudentIdCard()));
            llInfoGroup.addView(createInfoRow("所属快递公司", exam.getStudentCompany()));
            llInfoGroup.addView(createInfoRow("考场名称", exam.getPlace()));
            llInfoGroup.addView(createInfoRow("考试科目", exam.getSubject()));
        }
    }

    public final View createInfoRow(String infoItem, String infoValue) {
        // Inflating with the parent but without attaching applies the group's layout params, and
        // leaves the adding to the caller.
        View itemView = getLayoutInflater().inflate(R.layout.exam_result_item, llInfoGroup, false);
        AppCompatTextView tvLeft = itemView.findViewById(R.id.tv_left);
        AppCompatTextView tvRight = itemView.findViewById(R.id.tv_right);
        // defaultString turns a null label or value into an empty string, so a missing field shows
        // as a blank cell.
        tvLeft.setText(StringUtils.defaultString(infoItem));
        tvRight.setText(StringUtils.defaultString(infoValue));
        return itemView;
    }

    @OnClick({R.id.btn_back_home, R.id.btn_show_answer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back_home:
                CommonUtils.openMainTab(context);
                break;
            // Only shown in practice mode, so this branch is reachable only there.
            case R.id.btn_show_answer:
                openShowAnswer();
                break;
            default:
                break;
        }
    }

    public final void openShowAnswer() {
        // The cast holds because getParcelableArrayListExtra returns an ArrayList; a null list is
        // forwarded as null.
        ARouter.getInstance().build("/ui/driverless/examShowAnswer")
                .withParcelableArrayList("EXTRA_QUESTION_LIST", (ArrayList<? extends Parcelable>)
                        questionList)
                .navigation(context);
    }

    /**
     * Left empty so the system back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        // nothing
    }

    @Override
    public int getLayoutId() {
        return R.layout.exam_result_activity;
    }
}
