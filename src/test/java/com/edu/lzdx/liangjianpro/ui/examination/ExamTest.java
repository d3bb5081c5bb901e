/*
 * Tests the exam flow: ExamActivity is opened directly with a taskId and a productId, its
 * questions are ExamFragment views, and answers are tapped or typed, then sent with the submit
 * button or by leaving through back. The server scores the paper and appends it to paperRecords,
 * which TestSuccessActivity, TestFailureActivity and ExamInfoActivity read. The static helpers
 * walk view trees depth first: tapOption and shows search a tree, questions gathers the views of
 * attached ExamFragments, and answer ties them together. openExam waits for an expected question
 * count with several tries, and confirm presses the positive button of the latest dialog.
 */
package com.edu.lzdx.liangjianpro.ui.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.examination.detail.ExaminationActivity;
import com.edu.lzdx.liangjianpro.ui.examination.exam.ExamActivity;
import com.edu.lzdx.liangjianpro.ui.examination.exam.ExamFragment;
import com.edu.lzdx.liangjianpro.ui.examination.info.ExamInfoActivity;
import com.edu.lzdx.liangjianpro.ui.test.failuer.TestFailureActivity;
import com.edu.lzdx.liangjianpro.ui.test.success.TestSuccessActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The exam module, which nothing starts: an exam taken and scored by the server, its result read. */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {

    @Before
    public void setUp() throws Exception {
        // Every test gets a fresh server and a signed-in zhangsan; tests read the server through
        // AppRun.server.
        AppRun.start();
        AppRun.login("zhangsan");
    }

    /** Exam screens stay EventBus subscribers until destroyed: none is left for the next test. */
    static boolean tapOption(View v, String option) {
        // Matches the option TextView whose text ends with ". " plus the option, for example "B.
        // 错" for "错", and clicks its parent, which takes the click. It returns true at the first
        // match, so one call taps one option.
        if (v instanceof TextView && v.getId() == R.id.tv_option && ((TextView) v).getText().toString().endsWith(". " + option)) {
            ((View) v.getParent()).performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            // Depth-first search that stops as soon as any child's subtree reports a match.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapOption(((ViewGroup) v).getChildAt(i), option)) return true;
        }
        return false;
    }

    static boolean shows(View v, String text) {
        // Takes a View rather than an Activity, so it can also search a dialog's decor view.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static List<View> questions(Activity a) {
        List<View> out = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // Skips fragments that have no view yet, so the count grows as question pages attach.
            if (f instanceof ExamFragment && f.getView() != null) out.add(f.getView());
        }
        return out;
    }

    /** Taps the option in the question that starts with the text. */
    static void answer(Activity a, String question, String option) {
        for (View q : questions(a)) {
            // Taps the option in each question whose title starts with the prefix, and fails if
            // that option is missing; if no question matches, nothing is tapped and no assertion
            // fails.
            if (((TextView) q.findViewById(R.id.tv_question)).getText().toString().startsWith(question)) assertTrue(tapOption(q, option));
        }
    }

    Activity openExam(int productId, int count) {
        // productId 0 opens the plan's own exam, as the test comments below describe.
        Activity exam = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class).putExtra("taskId", 1).putExtra("productId", productId));
        // Retries the await up to four times, i from 0 to 3; each AssertionError is swallowed
        // until the fourth, which is rethrown.
        for (int i = 0; ; i++) {
            try {
                AppRun.await(() -> questions(exam).size() == count);
                return exam;
            } catch (AssertionError e) {
                if (i == 3) throw e;
            }
        }
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> true);
    }

    @Test
    public void aCourseExamIsTakenAndPassed() {
        // Course 1001's exam has a single question, and submit shows once it is answered.
        Activity exam = openExam(1001, 1);
        assertTrue(AppRun.shows(exam, "沟通的第一步是什么"));
        answer(exam, "沟通的第一步是什么", "倾听");
        AppRun.await(() -> exam.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        exam.findViewById(R.id.btn_submit).performClick();
        Activity success = AppRun.next(exam);
        assertTrue(success instanceof TestSuccessActivity);
        assertTrue(AppRun.shows(success, "100"));
        // Paper 302 is the course exam's paper.
        assertEquals(302, AppRun.server.state.table("paperRecords").get(0).get("paperId").getAsInt());
    }

    @Test
    public void submitWaitsForEveryAnswerAndTheTimerEndsTheExamUnsent() {
        // Without a course the plan's own exam: three questions, ten minutes.
        Activity exam = openExam(0, 3);
        View submit = exam.findViewById(R.id.btn_submit);
        // Nothing answered: the submit button sends nothing.
        submit.performClick();
        AppRun.await(() -> true);
        // With nothing answered, the submit tap starts no activity.
        assertEquals(null, shadowOf(exam).getNextStartedActivity());
        // Moving on with the page unanswered asks for confirmation; once confirmed, the counter
        // shows question 2.
        exam.findViewById(R.id.ll_next).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "当前页试题未作答，确定进入下一题？"));
        confirm();
        assertEquals("2", ((TextView) exam.findViewById(R.id.tv_current)).getText().toString());
        answer(exam, "公司的核心价值观是哪一条", "客户第一");
        answer(exam, "以下哪些是入职必办事项", "签劳动合同");
        // Submit stays GONE until all three questions are answered.
        assertEquals(View.GONE, submit.getVisibility());
        answer(exam, "试用期内可以请年假", "错");
        assertEquals(View.VISIBLE, submit.getVisibility());
        // 601 seconds is one second past the ten-minute, 600-second limit.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        assertEquals("测试时间到，测试未通过", ShadowToast.getTextOfLatestToast());
        assertTrue(exam.isFinishing());
        // Running out of time sends no paper, so no record is stored.
        assertTrue(AppRun.server.state.table("paperRecords").isEmpty());
    }

    @Test
    public void leavingSubmitsTheAnswersGivenAndTheServerScoresThemAgainstThePassMark() {
        // Right (40) + wrong + unanswered: 40 of 100, under the pass mark of 60.
        Activity exam = openExam(0, 3);
        answer(exam, "公司的核心价值观是哪一条", "客户第一");
        answer(exam, "试用期内可以请年假", "对");
        exam.findViewById(R.id.back_iv).performClick();
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定要退出当前测试？"));
        confirm();
        Activity failure = AppRun.next(exam);
        assertTrue(failure instanceof TestFailureActivity);
        JsonObject first = AppRun.server.state.table("paperRecords").get(0);
        // 40 is under the pass mark of 60, so the record is marked as not passed.
        assertEquals(40, first.get("score").getAsInt());
        assertFalse(first.get("pass").getAsBoolean());

        // Right (40) + right (30) + unanswered: 70, over the pass mark.
        Activity again = openExam(0, 3);
        answer(again, "公司的核心价值观是哪一条", "客户第一");
        answer(again, "试用期内可以请年假", "错");
        again.findViewById(R.id.back_iv).performClick();
        confirm();
        Activity success = AppRun.next(again);
        assertTrue(success instanceof TestSuccessActivity);
        assertTrue(AppRun.shows(success, "70"));
        // Records are appended in order: index 0 is the first try and index 1 the second.
        assertTrue(AppRun.server.state.table("paperRecords").get(1).get("pass").getAsBoolean());

        // The result of the last try, subject by subject.
        Activity info = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ExamInfoActivity.class)
                .putExtra(ExamInfoActivity.EXT_PLAN_ID, "1").putExtra(ExamInfoActivity.EXT_PRODUCT_ID, "0").putExtra(ExamInfoActivity.EXT_TYPE, 3));
        RecyclerView grid = info.findViewById(R.id.rv_view);
        // Waits for three items and three laid-out children, because getChildAt below needs the
        // children to exist.
        AppRun.await(() -> grid.getAdapter().getItemCount() == 3 && grid.getChildCount() == 3);
        assertEquals(View.GONE, info.findViewById(R.id.view_info).getVisibility());
        // The third cell is the third question, where the last try chose "B. 错".
        grid.getChildAt(2).performClick();
        AppRun.await(() -> AppRun.shows(info, "试用期内可以请年假"));
        assertTrue(AppRun.shows(info, "B. 错"));
        RecyclerView options = info.findViewById(R.id.rv_operation);
        // Option row 1, B, carries the chosen icon and row 0, A, the plain one, judged by the
        // resource each background was made from.
        assertEquals(R.mipmap.icon_operation_choose, shadowOf(options.getChildAt(1).findViewById(R.id.iv_choose).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_operation, shadowOf(options.getChildAt(0).findViewById(R.id.iv_choose).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aFillInQuestionTakesTheTypedTextAsItsAnswer() {
        // A subjectType 4 question on paper 302, worth 60, with empty option fields and a right
        // key; the course exam then has two questions.
        JsonObject fill = new JsonObject();
        fill.addProperty("paperId", 302);
        fill.addProperty("subjectType", 4);
        fill.addProperty("name", "沟通的第一步是____");
        fill.addProperty("score", 60);
        for (String k : new String[]{"operationA", "operationB", "operationC", "operationD"}) fill.addProperty(k, "");
        fill.addProperty("rightKey", "倾听");
        AppRun.server.state.insert("subjects", fill);
        Activity exam = openExam(1001, 2);
        for (View q : questions(exam)) {
            if (!((TextView) q.findViewById(R.id.tv_question)).getText().toString().startsWith("沟通的第一步是____")) continue;
            EditText box = q.findViewById(R.id.et_msg);
            // Set twice, first partly and then in full; the final text is the answer that gets
            // sent.
            box.setText("倾");
            box.setText("倾听");
        }
        exam.findViewById(R.id.back_iv).performClick();
        confirm();
        assertTrue(AppRun.next(exam) instanceof TestSuccessActivity);
        // 60 is the fill-in question's score alone, since the other question was left unanswered.
        assertEquals(60, AppRun.server.state.table("paperRecords").get(0).get("score").getAsInt());
    }

    @Test
    public void theAnswerGridNumbersTheQuestionsFromOne() {
        Activity exam = openExam(0, 3);
        ((ExamActivity) exam).showAnswerProfile();
        RecyclerView grid = exam.findViewById(R.id.rv_view);
        AppRun.await(() -> grid.getChildCount() == 3);
        // Positions 0 to 2 are titled "1" to "3".
        for (int i = 0; i < 3; i++) assertEquals(String.valueOf(i + 1), ((TextView) grid.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void whenTheServerRefusesThePaperLeavingClosesTheExam() {
        // Both tries of the course exam are used up: the server refuses the paper.
        AppRun.failedTries(302, 2);
        Activity exam = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class).putExtra("taskId", 1).putExtra("productId", 1001));
        // Waits until the server has answered the screen's requests.
        AppRun.await(AppRun::answered);
        assertTrue(questions(exam).isEmpty());
        exam.findViewById(R.id.back_iv).performClick();
        confirm();
        assertTrue(exam.isFinishing());
        // Leaving sends no third record.
        assertEquals(2, AppRun.server.state.table("paperRecords").size());
    }

    @Test
    public void theQuestionsKeepTheirTextWhenTheExamIsRecreated() {
        List<org.robolectric.android.controller.ActivityController<?>> screens = new ArrayList<>();
        AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class).putExtra("taskId", 1).putExtra("productId", 1001), screens);
        AppRun.await(() -> questions((Activity) screens.get(0).get()).size() == 1);
        // recreate replaces the activity, and the new instance taken from the controller must show
        // the question text again.
        Activity again = (Activity) screens.get(0).recreate().get();
        AppRun.await(() -> AppRun.shows(again, "沟通的第一步是什么"));
        AppRun.close(screens, a -> true);
    }

    @Test
    public void theExamListAndDetailScreensOpenWithTheirTabs() {
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ExaminationListActivity.class));
        AppRun.await(() -> true);
        assertTrue(AppRun.shows(list, "考试评估"));
        // Each tab label must be on screen; the tab name doubles as the assertion message.
        for (String tab : new String[]{"未开始", "进行中", "已结束"}) assertTrue(tab, AppRun.shows(list, tab));
        list.findViewById(R.id.iv_back).performClick();
        assertTrue(list.isFinishing());
        Activity detail = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ExaminationActivity.class));
        // The detail screen opens without extras and stays open.
        assertFalse(detail.isFinishing());
    }
}
