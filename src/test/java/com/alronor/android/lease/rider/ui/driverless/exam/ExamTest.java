/*
 * Runs the driverless practice exam end to end against the stub backend. openExam logs in, opens
 * the Mine tab and follows the exam entry into ExamAnswerActivity. The tests then answer through
 * each question fragment's option list, submit through the confirmation dialog, and follow into
 * the result and answer-review screens. Questions load asynchronously, so tests wait on the
 * activity's answerable flag and on the option lists before clicking. The main looper is idled
 * before a dialog is opened or a submit is made, so queued main-thread work has finished first.
 */
package com.alronor.android.lease.rider.ui.driverless.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.alronor.android.lease.rider.R;
import com.alronor.android.lease.rider.testing.RiderLogin;
import com.alronor.android.lease.rider.testing.AppTestBase;
import com.alronor.android.lease.rider.ui.main.MainTabActivity;
import com.alronor.android.lease.rider.ui.main.MineFragment;
import com.alronor.android.lease.rider.widget.dialog.ExamQuestionListDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The driving practice opened from the Mine tab: answer, submit, result, answers. */
public class ExamTest extends AppTestBase {

    @Test
    public void wrongPracticeAnswerFailsAndOffersTheAnswers() {
        ExamAnswerActivity exam = openExam();
        // The first fragment and its option list can still be null while the pager builds the
        // page; more than one row is needed because row 1 is clicked below.
        waitFor(() -> exam.answerable && exam.fragments.get(0) != null && exam.fragments.get(0).rcvOptions != null
                && exam.fragments.get(0).rcvOptions.getChildCount() > 1);
        // total comes from the loaded questions, so the counters below are checked against it
        // rather than a fixed number.
        int total = exam.questions.size();
        assertEquals("1/" + total, exam.tvCurrentQuestionNumber.getText().toString());
        // On the first question the back control is disabled.
        assertFalse(exam.tvBackQuestion.isEnabled());

        // the first question's right answer is A: pick B
        exam.fragments.get(0).rcvOptions.getChildAt(1).performClick();
        // Clicking row 1 records B as the answer on the question object itself.
        assertEquals("B", exam.questions.get(0).getAnswer());
        exam.tvNextQuestion.performClick();
        waitFor(() -> exam.viewPager.getCurrentItem() == 1);
        assertEquals("2/" + total, exam.tvCurrentQuestionNumber.getText().toString());

        // Runs queued main-thread work, such as the page change, before the counter is tapped to
        // open the question list.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        exam.tvCurrentQuestionNumber.performClick();
        ExamQuestionListDialog list = (ExamQuestionListDialog) ShadowDialog.getLatestDialog();
        // The list dialog shows one number per question.
        waitFor(() -> list.rcvNumbers.getChildCount() == total);
        // Tapping the last number moves the pager there and closes the dialog; on the last
        // question the next control is disabled.
        list.rcvNumbers.getChildAt(total - 1).performClick();
        waitFor(() -> exam.viewPager.getCurrentItem() == total - 1);
        assertFalse(list.isShowing());
        assertFalse(exam.tvNextQuestion.isEnabled());

        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        exam.btnSubmit.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof MaterialDialog);
        TextView message = confirm.findViewById(R.id.md_text_message);
        // Only the first question was answered, so the message counts total - 1 questions left
        // unanswered; with 10 questions it would read 9.
        assertEquals("您还有" + (total - 1) + "道题未选择，是否确认提交本次试卷？", message.getText().toString());
        DialogActionExtKt.getActionButton((MaterialDialog) confirm, WhichButton.POSITIVE).performClick();

        // Submitting is asynchronous; peek leaves the intent in place for follow to take.
        waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null);
        ExamResultActivity result = follow(exam, ExamResultActivity.class);
        // The wrong first answer leaves the exam failed, and the result icon is checked by the
        // drawable resource it was created from.
        assertFalse(result.exam.isPass());
        assertEquals(R.drawable.examl_ic_no_pass, shadowOf(result.ivResultIcon.getDrawable()).getCreatedFromResId());
        // A failed result shows the show-answer button, which leads to ExamShowAnswerActivity.
        assertEquals(View.VISIBLE, result.btnShowAnswer.getVisibility());
        result.btnShowAnswer.performClick();
        follow(result, ExamShowAnswerActivity.class);
    }

    @Test
    public void submitFailedOfflineCanBeSentAgainOnceOnline() {
        ExamAnswerActivity exam = openExam();
        waitFor(() -> exam.answerable);

        // the network drops as the rider submits
        ConnectivityManager connectivity = (ConnectivityManager) exam.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored; setting null makes the app see
        // no active network.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        exam.btnSubmit.performClick();
        // Confirms the first submission; with no network the app shows a failure dialog instead of
        // starting the result screen.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        Dialog failed = ShadowDialog.getLatestDialog();
        TextView failure = failed.findViewById(R.id.md_text_message);
        assertEquals("交卷失败，请检查当前网络是否正常！", failure.getText().toString());

        // back closes the failure dialog; once online, submit asks for confirmation again
        failed.onBackPressed();
        shadowOf(connectivity).setActiveNetworkInfo(online);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        exam.btnSubmit.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // A new confirmation dialog, not the old failure one, shows that the retry starts again
        // from confirmation.
        assertNotSame(failed, confirm);
        DialogActionExtKt.getActionButton((MaterialDialog) confirm, WhichButton.POSITIVE).performClick();
        waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null);
        // The resent submission reaches the result screen.
        follow(exam, ExamResultActivity.class);
    }

    @Test
    public void multiAnswerQuestionWithPartOfItsAnswerIsWrongInTheReview() {
        ExamAnswerActivity exam = openExam();
        waitFor(() -> exam.answerable);
        exam.tvNextQuestion.performClick();
        waitFor(() -> exam.viewPager.getCurrentItem() == 1 && exam.fragments.get(1) != null && exam.fragments.get(1).rcvOptions != null
                && exam.fragments.get(1).rcvOptions.getChildCount() == 4);

        // the second question's right answer is ABD: pick A only
        exam.fragments.get(1).rcvOptions.getChildAt(0).performClick();
        // The correct answer is ABD while only A was picked, so the answer is wrong even though it
        // overlaps.
        assertEquals("ABD", exam.questions.get(1).getCorrectAnswer());
        assertEquals("A", exam.questions.get(1).getAnswer());
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        exam.btnSubmit.performClick();
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null);
        ExamResultActivity result = follow(exam, ExamResultActivity.class);
        result.btnShowAnswer.performClick();
        ExamShowAnswerActivity review = follow(result, ExamShowAnswerActivity.class);

        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        review.tvCurrentQuestionNumber.performClick();
        ExamQuestionListDialog list = (ExamQuestionListDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> list.rcvNumbers.getChildCount() == exam.questions.size());
        // Child 1 of the number list is the second question, and its text_view background marks
        // whether that question was answered right.
        View second = list.rcvNumbers.getChildAt(1).findViewById(R.id.text_view);
        assertEquals(R.drawable.bg_exam_question_number_wrong, shadowOf(second.getBackground()).getCreatedFromResId());
    }

    /** Logs in, starts the app and opens the practice exam from the Mine tab. */
    private ExamAnswerActivity openExam() {
        RiderLogin.login(server, server.riderPhone());
        MainTabActivity main = RiderLogin.startApp();
        // After selecting tab 1003 the Mine fragment is looked up by type; get() throws if it was
        // not added.
        main.selectTab(1003);
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        // Tapping the driverless exam item starts the exam, which follow then builds from main's
        // started intent.
        mine.getView().findViewById(R.id.si_driverless_exam).performClick();
        return follow(main, ExamAnswerActivity.class);
    }
}
