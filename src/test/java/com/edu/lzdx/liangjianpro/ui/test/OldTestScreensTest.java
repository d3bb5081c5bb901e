/*
 * Robolectric tests for test screens that are opened here directly by intent: two exam list
 * screens, the success and failure result screens, the learn-test screen and a question with three
 * options. Exam lists are read through the pager under R.id.sort_vp, where page and rows poll a
 * page's RecyclerView until it is built and filled, and a row's click is caught as the next
 * started activity. When a test needs passed records or a changed question, the fake server's
 * tables are seeded before the screen opens.
 */
package com.edu.lzdx.liangjianpro.ui.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.task.TaskDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The older test screens, which nothing starts: the exam centre lists, the old result screens. */
@RunWith(RobolectricTestRunner.class)
public class OldTestScreensTest {

    @Before
    public void setUp() throws Exception {
        AppRun.start();
        AppRun.login("zhangsan");
    }

    /**
     * Intent.setClass sets the target on the given intent and returns that same intent, so extras
     * put beforehand go along.
     */
    Activity open(Class<? extends Activity> c, Intent extras) {
        return AppRun.open(extras.setClass(RuntimeEnvironment.getApplication(), c));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The exam rows of the pager's page. */
    static RecyclerView page(Activity a, int i) {
        // Null while the page's fragment has no view yet, so callers poll it through rows.
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.sort_vp)).getAdapter()).getItem(i);
        return f.getView() == null ? null : f.getView().findViewById(R.id.rv_exam);
    }

    static boolean rows(Activity a, int i, int n) {
        RecyclerView rv = page(a, i);
        // True only when the adapter count and the laid-out child count both equal n, so row views
        // can be read at once; a missing page or adapter gives false, not an exception.
        return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() == n;
    }

    static void awaitLong(java.util.function.BooleanSupplier cond) {
        // Up to four AppRun.await attempts, rethrowing the fourth failure.
        for (int i = 0; ; i++) {
            try {
                AppRun.await(cond);
                return;
            } catch (AssertionError e) {
                if (i == 3) throw e;
            }
        }
    }

    @Test
    public void theExamCentreListsThePlansExamsAndOpensAnOpenOne() {
        Activity list = open(com.edu.lzdx.liangjianpro.ui.test.exam.ExamListActivity.class, new Intent());
        // One exam to take, none passed and 0 credit, with one row on page 0.
        awaitLong(() -> "1".equals(text(list, R.id.tv_to_exam)) && rows(list, 0, 1));
        assertEquals("0", text(list, R.id.tv_exam));
        assertEquals("0", text(list, R.id.tv_credit));
        RecyclerView all = page(list, 0);
        assertEquals("新员工入职培训", ((TextView) all.getChildAt(0).findViewById(R.id.tv_exam_name)).getText().toString());
        assertEquals("测试得学分", ((TextView) all.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        assertEquals("已学习25%", ((TextView) all.getChildAt(0).findViewById(R.id.tv_progress)).getText().toString());
        // ll_done switches the pager to page 2 and checks rb_done; that page has no rows.
        list.findViewById(R.id.ll_done).performClick();
        assertEquals(2, ((ViewPager) list.findViewById(R.id.sort_vp)).getCurrentItem());
        assertTrue(((RadioButton) list.findViewById(R.id.rb_done)).isChecked());
        AppRun.await(() -> rows(list, 2, 0));
        // An open exam opens the plan's test.
        all.getChildAt(0).performClick();
        Intent test = shadowOf(list).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        takes(test);
    }

    /** The test a row opens shows the questions of the plan's test. */
    void takes(Intent test) {
        // The row passes taskId as an int extra of 1.
        assertEquals(1, test.getIntExtra("taskId", 0));
        Activity taking = AppRun.open(test);
        AppRun.await(() -> {
            int n = 0;
            // Counts every TestFragment, with or without a view, and waits for three.
            for (Fragment f : ((FragmentActivity) taking).getSupportFragmentManager().getFragments()) if (f instanceof TestFragment) n++;
            return n == 3;
        });
    }

    @Test
    public void anOpenExamOfTheOldListOpensThePlansTest() {
        // Unqualified, ExamListActivity is the class in this package, not the one in the exam
        // subpackage used by the previous test; it too must open the plan's test.
        Activity list = open(ExamListActivity.class, new Intent());
        awaitLong(() -> rows(list, 0, 1));
        page(list, 0).getChildAt(0).performClick();
        Intent test = shadowOf(list).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), test.getComponent().getClassName());
        takes(test);
    }

    @Test
    public void aPassedExamCountsItsCreditAndOpensNothing() {
        for (int paper : new int[]{301, 302}) {
            // Passing records for papers 301 and 302, both for user 1 and plan 1, inserted before
            // the list loads.
            JsonObject r = new JsonObject();
            r.addProperty("userId", 1);
            r.addProperty("planId", 1);
            r.addProperty("paperId", paper);
            r.addProperty("score", 100);
            r.addProperty("pass", true);
            AppRun.server.state.insert("paperRecords", r);
        }
        Activity list = open(ExamListActivity.class, new Intent());
        // With both records the list counts one passed exam, none to take and 10 credits.
        awaitLong(() -> "1".equals(text(list, R.id.tv_exam)) && rows(list, 2, 1));
        assertEquals("0", text(list, R.id.tv_to_exam));
        assertEquals("10", text(list, R.id.tv_credit));
        RecyclerView done = page(list, 2);
        assertEquals("√考试通过", ((TextView) done.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        // Page 1 must be empty too once the exam is passed.
        AppRun.await(() -> rows(list, 1, 0));
        done.getChildAt(0).performClick();
        // A passed row starts no activity.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void theOldResultScreensShowTheScoreAndLeadBackToTheTask() {
        // The success screen takes score as a String extra and shows it.
        Activity success = open(TestSuccessActivity.class, new Intent().putExtra("score", "80"));
        assertTrue(AppRun.shows(success, "80"));
        success.findViewById(R.id.back_iv).performClick();
        assertTrue(success.isFinishing());

        // Here taskId is a String extra, and the retry intent carries it back as the String "1";
        // the failure screen finishes as it starts the retry.
        Activity failure = open(TestFailureActivity.class, new Intent().putExtra("taskId", "1"));
        failure.findViewById(R.id.tv_test).performClick();
        Intent retry = shadowOf(failure).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals("1", retry.getStringExtra("taskId"));
        assertTrue(failure.isFinishing());
        AppRun.await(() -> true);
        Activity again = open(TestFailureActivity.class, new Intent().putExtra("taskId", "1"));
        // tv_study leads to TaskDetailActivity.
        again.findViewById(R.id.tv_study).performClick();
        assertEquals(TaskDetailActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        Activity learn = open(LearnTestActivity.class, new Intent().putExtra("taskId", 1));
        learn.findViewById(R.id.back_iv).performClick();
        assertTrue(learn.isFinishing());
    }

    @Test
    public void theLearnTestAsksForTheCourseTestOfTheTaskItWasOpenedWith() {
        LearnTestActivity learn = (LearnTestActivity) open(LearnTestActivity.class, new Intent().putExtra("taskId", 1).putExtra("productId", 1001));
        // fetch is called by hand through the presenter, and the wait is on the presenter's data:
        // one subject for taskId 1 and productId 1001.
        learn.getMPresenter().fetch();
        awaitLong(() -> learn.getMPresenter().getData().getSubjectList().size() == 1);
    }

    @Test
    public void aMultipleChoiceQuestionWithThreeOptionsTakesATickedOption() {
        // Blanking operationD of subject 2 leaves that question three options before the test
        // screen loads it.
        AppRun.server.state.byId("subjects", 2).addProperty("operationD", "");
        FragmentActivity taking = (FragmentActivity) open(TestActivity.class, new Intent().putExtra("taskId", 1));
        AppRun.await(() -> AppRun.shows(taking, "以下哪些是入职必办事项"));
        TestFragment question = null;
        for (Fragment f : taking.getSupportFragmentManager().getFragments()) {
            // The question is the fragment whose view holds the option row; the loop keeps the
            // last such fragment.
            if (f instanceof TestFragment && optionRow(f.getView(), "签劳动合同") != null) question = (TestFragment) f;
        }
        optionRow(question.getView(), "签劳动合同").performClick();
        optionRow(question.getView(), "领工牌").performClick();
        // The first two options, once ticked, come back in the answer map as rightKey "A,B".
        assertEquals("A,B", question.getAnswer().get("rightKey"));
    }

    /** The option row (R.id.ll_option) whose text holds the option. */
    static android.view.View optionRow(android.view.View v, String option) {
        // Unlike TaskTest.tapOption, this matches any TextView ending in ". " plus the option,
        // then climbs parents to the ll_option row and returns it instead of clicking.
        if (v instanceof TextView && ((TextView) v).getText().toString().endsWith(". " + option)) {
            android.view.View row = v;
            while (row.getId() != R.id.ll_option) row = (android.view.View) row.getParent();
            return row;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = optionRow(((android.view.ViewGroup) v).getChildAt(i), option);
                if (found != null) return found;
            }
        }
        return null;
    }
}
