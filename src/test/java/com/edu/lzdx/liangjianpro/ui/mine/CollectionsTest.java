/*
 * Robolectric tests showing that course collections and teacher follows made on their own pages
 * appear under Mine, and that removing them there reaches both the server and the pages.
 * CoursePage.prepare in setUp and CoursePage.close in tearDown bracket the course pages that
 * course() opens. teacher() opens a teacher page and waits for its name, and follow() reads the
 * follow button's label. The tests read server.state to check what the server kept after each tap.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.pay.CoursePage;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** Collections and follows under Mine, kept by the server, seen the same on the course and teacher pages. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
        // CoursePage.prepare runs before login and is undone by CoursePage.close, after the course
        // pages have been closed.
        CoursePage.prepare();
        MineTest.login("zhangsan");
    }

    @After
    public void tearDown() {
        AppRun.closeCoursePages();
        CoursePage.close();
    }

    /**
     * Opens the course screen for a columnId through CoursePage rather than through AppRun.open.
     */
    private static Activity course(String id) {
        return CoursePage.open(new Intent(RuntimeEnvironment.getApplication(), AudioDesignActivity.class).putExtra("columnId", id));
    }

    private static Activity teacher() {
        // teacherId 302 is passed as a string extra; waiting for the name ensures the page has
        // loaded before callers read the follow button.
        Activity page = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NTeacherDetailActivity.class).putExtra("teacherId", "302"));
        AppRun.await(() -> AppRun.shows(page, "陈老师"));
        return page;
    }

    private static String follow(Activity page) {
        return ((TextView) page.findViewById(R.id.follow_btn)).getText().toString();
    }

    @Test
    public void aCollectionRemovedUnderMineIsGoneFromTheCoursePage() {
        // An older collection of course 1002 is seeded, so the Mine list holds two rows and the
        // removal must pick the right one.
        JsonObject older = new JsonObject();
        older.addProperty("userId", 1);
        older.addProperty("productId", 1002);
        server.state.insert("collections", older);
        Activity page = course("1001");
        assertFalse(CoursePage.collected(page));
        page.findViewById(R.id.iv_collect).performClick();
        // Waited for because the page shows the course as collected only after the server answers.
        AppRun.await(() -> CoursePage.collected(page));

        Activity attention = MineTest.tapAndOpen(MineTest.mineTab(), R.id.collectLinear);
        // The collection tab has to be selected; this screen's other list holds the followed
        // teachers.
        MineTest.tap(attention, R.id.collection);
        ListView list = attention.findViewById(R.id.columnListView);
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertTrue(AppRun.shows(attention, "高效沟通的八个习惯"));
        // the newest first: the course collected on its page
        list.getAdapter().getView(0, null, list).findViewById(R.id.textDelete).performClick();
        // Both conditions must hold: the server row for 1001 is gone and the adapter is down to
        // one row, while the 1002 collection stays.
        AppRun.await(() -> server.state.where("collections", "productId", 1001).isEmpty() && list.getAdapter().getCount() == 1);
        assertEquals(1, server.state.where("collections", "productId", 1002).size());

        // A newly opened page asks the server again, so it no longer shows the course as
        // collected.
        Activity again = course("1001");
        assertFalse(CoursePage.collected(again));
        // the page knows it is not collected: a tap collects it again
        again.findViewById(R.id.iv_collect).performClick();
        AppRun.await(() -> server.state.where("collections", "productId", 1001).size() == 1);
    }

    @Test
    public void aFollowRemovedUnderMineIsGoneFromTheTeacherPage() {
        Activity page = teacher();
        page.findViewById(R.id.follow_btn).performClick();
        AppRun.await(() -> "已关注".equals(follow(page)));

        Activity attention = MineTest.tapAndOpen(MineTest.mineTab(), R.id.collectLinear);
        ListView list = attention.findViewById(R.id.teacher_list_view);
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // getView with no recycled view builds row 0 afresh, and clicking its selectFlag unfollows
        // the teacher.
        list.getAdapter().getView(0, null, list).findViewById(R.id.selectFlag).performClick();
        AppRun.await(() -> "取消关注成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The toast alone is not enough; the follows table on the server must also be empty.
        assertTrue(server.state.table("follows").isEmpty());

        Activity again = teacher();
        // The reopened page's label is awaited because it is set from the server's answer.
        AppRun.await(() -> "加关注".equals(follow(again)));
    }
}
