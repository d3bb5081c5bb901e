/*
 * Robolectric tests that drive a training plan as a task, from the task list through its detail
 * screen and a confirm dialog into a timed test of three questions, then check what the fake
 * server keeps in its paperRecords table. openTest walks that path and returns the open test,
 * answer and tapOption tick options by their shown text, and records reads the server's table
 * after a submit. Each test starts the app and logs in the same user first, and course pages are
 * closed after each test.
 */
package com.edu.lzdx.liangjianpro.ui.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.test.TestActivity;
import com.edu.lzdx.liangjianpro.ui.test.TestFragment;
import com.edu.lzdx.liangjianpro.ui.test.failuer.TestFailureActivity;
import com.edu.lzdx.liangjianpro.ui.test.info.LearnTestInfoActivity;
import com.edu.lzdx.liangjianpro.ui.test.success.TestSuccessActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plans as tasks: the list, a task's detail and its timed test, scored by the server. */
@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * Keys are the start of each question's text, matched with startsWith, and values are the
     * option texts to tap; this set scores 100 in rightAnswersPassTheTaskTest.
     */
    static final Map<String, String[]> RIGHT = new HashMap<>();
    /**
     * Same questions as RIGHT, but only the multiple-choice entry agrees with it, so the single
     * choice and the true/false answers are wrong.
     */
    static final Map<String, String[]> WRONG = new HashMap<>();

    static {
        RIGHT.put("公司的核心价值观是哪一条", new String[]{"客户第一"});
        RIGHT.put("以下哪些是入职必办事项", new String[]{"签劳动合同", "领工牌"});
        RIGHT.put("试用期内可以请年假", new String[]{"错"});
        WRONG.put("公司的核心价值观是哪一条", new String[]{"利润第一"});
        WRONG.put("以下哪些是入职必办事项", new String[]{"签劳动合同", "领工牌"});
        WRONG.put("试用期内可以请年假", new String[]{"对"});
    }
    @After
    public void closeCoursePages() {
        // Runs after every test, whatever its result.
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        AppRun.start();
        AppRun.login("zhangsan");
    }

    /** The task list → the task's detail → the confirm dialog → the test. */
    static Activity openTest() {
        // awaitLong here because this is the test's first server request.
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class));
        awaitLong(() -> AppRun.shows(list, "新员工入职培训"));
        ListView lv = list.findViewById(R.id.task_list_view);
        // Taps row 0; the detail that opens must show 0 of 3 tries used and 25% learned.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Activity detail = AppRun.next(list);
        assertTrue(detail instanceof TaskDetailActivity);
        AppRun.await(() -> AppRun.shows(detail, "开始测试0/3"));
        assertTrue(AppRun.shows(detail, "25%"));
        AppRun.await(() -> AppRun.shows(detail, "高效沟通的八个习惯"));
        // The status button opens a confirm dialog whose message must name the 10-minute limit and
        // the 3 tries left before its positive button starts TestActivity.
        detail.findViewById(R.id.tv_status_info).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("本测试限时10分钟，还剩3次测试机会"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity test = AppRun.next(detail);
        assertTrue(test instanceof TestActivity);
        // Waits until all three question fragments have views, so callers can answer at once.
        AppRun.await(() -> questions(test).size() == 3);
        return test;
    }

    /** AppRun.await with room for the first request of a run, which loads many classes. */
    static void awaitLong(java.util.function.BooleanSupplier cond) {
        // Tries AppRun.await up to four times, i from 0 to 3: an AssertionError on tries 0 to 2 is
        // swallowed and the one on the fourth try is rethrown.
        for (int i = 0; ; i++) {
            try {
                AppRun.await(cond);
                return;
            } catch (AssertionError e) {
                if (i == 3) throw e;
            }
        }
    }

    /**
     * Keeps only TestFragments whose view exists, since the fragment manager can also hold other
     * fragments or ones without a view yet.
     */
    static List<Fragment> questions(Activity test) {
        List<Fragment> out = new java.util.ArrayList<>();
        for (Fragment f : ((FragmentActivity) test).getSupportFragmentManager().getFragments()) {
            if (f instanceof TestFragment && f.getView() != null) out.add(f);
        }
        return out;
    }

    /** Taps the options of each question that the map names for it. */
    static void answer(Activity test, Map<String, String[]> keys) {
        for (Fragment f : questions(test)) {
            // The question is read from each fragment's tv_question and matched by prefix, so text
            // after the question still matches.
            String q = ((TextView) f.getView().findViewById(R.id.tv_question)).getText().toString();
            for (Map.Entry<String, String[]> e : keys.entrySet()) {
                if (!q.startsWith(e.getKey())) continue;
                // Every listed option is tapped in turn, so both multiple-choice entries get
                // ticked; an option that is not found is passed over, because tapOption's false
                // result is dropped.
                for (String option : e.getValue()) tapOption(f.getView(), option);
            }
        }
        // Ends with an await that succeeds at once, giving AppRun.await a turn after the taps
        // before the caller checks the screen.
        AppRun.await(() -> true);
    }

    static boolean tapOption(View v, String option) {
        // Depth-first search for the tv_option TextView whose text ends with ". " plus the option;
        // the click goes to its parent row, and the first match ends the search.
        if (v instanceof TextView && v.getId() == R.id.tv_option && ((TextView) v).getText().toString().endsWith(". " + option)) {
            ((View) v.getParent()).performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapOption(((ViewGroup) v).getChildAt(i), option)) return true;
        }
        return false;
    }

    static boolean has(View v, String text) {
        // Exact text match, not contains, searched depth first through the whole view tree.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    static List<JsonObject> records() {
        // Rows of the fake server's paperRecords table; a submitted test adds one, a timed-out
        // test adds none.
        return AppRun.server.state.table("paperRecords");
    }

    @Test
    public void rightAnswersPassTheTaskTest() {
        Activity test = openTest();
        View submit = test.findViewById(R.id.btn_submit);
        answer(test, RIGHT);
        // The submit button must be visible once all three questions are answered.
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        Activity success = AppRun.next(test);
        assertTrue(success instanceof TestSuccessActivity);
        assertTrue(AppRun.shows(success, "100"));
        // Exactly one record for the single submit, marked as passed.
        assertEquals(1, records().size());
        assertTrue(records().get(0).get("pass").getAsBoolean());
        // Back on the task: the test is passed and locked.
        Activity detail = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("taskId", 1));
        AppRun.await(() -> AppRun.shows(detail, "测试已通过"));
        // tv_status_info must be disabled once the test is passed.
        assertFalse(detail.findViewById(R.id.tv_status_info).isEnabled());
    }

    @Test
    public void wrongAnswersFailAndUnansweredCannotGoOnOrSubmit() {
        Activity test = openTest();
        // ll_next before any answer must only raise the unanswered toast.
        test.findViewById(R.id.ll_next).performClick();
        assertEquals("当前题目未作答", ShadowToast.getTextOfLatestToast());
        answer(test, WRONG);
        test.findViewById(R.id.btn_submit).performClick();
        Activity failure = AppRun.next(test);
        assertTrue(failure instanceof TestFailureActivity);
        // 30 of 100 points: only the multiple choice was right; the pass mark is 60.
        assertEquals(30, records().get(0).get("score").getAsInt());
        assertFalse(records().get(0).get("pass").getAsBoolean());
        // The answers of the try, then a retry of the same paper.
        failure.findViewById(R.id.tv_test_info).performClick();
        Activity info = AppRun.next(failure);
        assertTrue(info instanceof LearnTestInfoActivity);
        AppRun.await(() -> AppRun.shows(info, "公司的核心价值观是哪一条"));
        // The failure screen is opened directly with int extras taskId 1, paperId 301 and
        // feedbackType 1; its tv_test button must start a fresh TestActivity with three questions.
        Activity retry = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), TestFailureActivity.class)
                .putExtra("taskId", 1).putExtra("paperId", 301).putExtra("feedbackType", 1));
        retry.findViewById(R.id.tv_test).performClick();
        Activity again = AppRun.next(retry);
        assertTrue(again instanceof TestActivity);
        AppRun.await(() -> questions(again).size() == 3);
    }

    @Test
    public void theTimerEndsTheTestUnsubmittedAndTheLimitIsKept() {
        Activity test = openTest();
        answer(test, RIGHT);
        // 601 seconds is one past the 10-minute limit of 600 seconds named in the dialog, so the
        // timer has fired.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        assertEquals("测试时间到，测试未通过", ShadowToast.getTextOfLatestToast());
        assertTrue(test.isFinishing());
        // Nothing was submitted, so no record exists even though the right answers were ticked.
        assertTrue(records().isEmpty());
        // Three tries used up: the server refuses a fourth test and the button is locked.
        AppRun.failedTries(301, 3);
        Activity detail = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("taskId", 1));
        AppRun.await(() -> AppRun.shows(detail, "重新测试3/3"));
        assertFalse(detail.findViewById(R.id.tv_status_info).isEnabled());
        // Opening TestActivity straight for paper 301 must finish it with the used-up toast, so
        // the limit holds beyond the disabled button.
        Activity again = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), TestActivity.class).putExtra("taskId", 1).putExtra("paperId", 301));
        AppRun.await(again::isFinishing);
        assertEquals("测试次数已用完", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTabsSplitTasksByStateAndTheExpiredTaskShowsIt() {
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class));
        // ll_expire selects the expired tab, whose list is read from the pager's page 3.
        list.findViewById(R.id.ll_expire).performClick();
        android.support.v4.app.FragmentPagerAdapter pages = (android.support.v4.app.FragmentPagerAdapter) ((android.support.v4.view.ViewPager) list.findViewById(R.id.sort_vp)).getAdapter();
        // Polls until page 3 has a view; the expired task must be on it and the onboarding task
        // must not.
        AppRun.await(() -> pages.getItem(3).getView() != null && has(pages.getItem(3).getView(), "去年的安全培训"));
        assertFalse(has(pages.getItem(3).getView(), "新员工入职培训"));
        // Task 2's detail must show the expired state and still load its course title.
        Activity detail = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("taskId", 2));
        AppRun.await(() -> AppRun.shows(detail, "已过期"));
        AppRun.await(() -> AppRun.shows(detail, "新任经理的第一个90天"));
    }

    @Test
    public void theBackIconClosesTheTaskList() {
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class));
        AppRun.await(() -> AppRun.shows(list, "新员工入职培训"));
        list.findViewById(R.id.back_iv).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void aTaskCourseOpensAtTheTappedChapter() {
        Activity detail = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("taskId", 1));
        // awaitLong because the detail's request is this test's first.
        awaitLong(() -> AppRun.shows(detail, "高效沟通的八个习惯"));
        android.widget.ExpandableListView index = detail.findViewById(R.id.expandable_list_view);
        // Clicking group 0's row expands it, so the flat positions become 0 for the group and 1,
        // 2, and so on for its children.
        index.performItemClick(index.getChildAt(0), 0, 0);
        assertTrue(index.isGroupExpanded(0));
        // Flat position 2 is then the second child of group 0; only the position is passed, with
        // no view.
        index.performItemClick(null, 2, 0);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity.class.getName(), open.getComponent().getClassName());
        // columnId is read as a String, and planId and playContentId as ints; an extra put with
        // the other type would read as null or as the 0 default.
        assertEquals("1001", open.getStringExtra("columnId"));
        assertEquals(1, open.getIntExtra("planId", 0));
        assertEquals(2002, open.getIntExtra("playContentId", 0));
    }
}
