/*
 * Robolectric tests of the teacher pages. The list screen opens NTeacherDetailActivity. Its follow
 * button adds or removes a row in the server's follows table, and the fan count and button label
 * are read back from the server when the page is opened again. Mine's entry lists followed
 * teachers, and a follow while signed out changes nothing. The old TeacherDetailActivity follows
 * the same flow with its own label text and its own course page.
 */
package com.edu.lzdx.liangjianpro.ui.column.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity;
import com.edu.lzdx.liangjianpro.ui.column.Rows;
import com.edu.lzdx.liangjianpro.ui.column.TeacherDetailActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.main.SearchTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeacherTest {
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    /**
     * Reads a TextView's text by id as a String; the cast fails when the id is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list the knowledge-space tab's "teachers" tile starts (its tiles come from that tab's server data). */
    @Test
    public void teacherListOpensATeacherWhoseFollowTheServerKeeps() {
        // Signs in before the page opens, because the follow below must reach the server as this
        // user.
        AppRun.login("zhangsan");
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NTeacherListActivity.class));
        ListView lv = list.findViewById(R.id.teacher_list_view);
        AppRun.await(() -> lv.getAdapter().getCount() == 2);
        assertTrue(AppRun.shows(list, "王老师"));
        assertTrue(AppRun.shows(list, "财务学堂"));
        lv.performItemClick(null, 0, 0);
        Activity page = AppRun.next(list);
        assertTrue(page instanceof NTeacherDetailActivity);
        AppRun.await(() -> "王老师".equals(text(page, R.id.tv_title)));
        // A teacher nobody follows yet: "加关注" on the button, 0 fans and 2 courses.
        assertEquals("加关注", text(page, R.id.follow_btn));
        assertEquals("0", text(page, R.id.fans_num_tv));
        assertEquals("2", text(page, R.id.tv_class_num));
        assertTrue(text(page, R.id.tv_message_info).contains("十年企业培训经验"));

        page.findViewById(R.id.follow_btn).performClick();
        AppRun.await(() -> "已关注".equals(text(page, R.id.follow_btn)));
        // One click makes both the fan count and the follows table go from 0 to 1.
        assertEquals("1", text(page, R.id.fans_num_tv));
        assertEquals(1, AppRun.server.state.table("follows").size());

        // 重开导师页: 关注状态与粉丝数来自服务器
        Activity again = AppRun.open(page.getIntent());
        AppRun.await(() -> "已关注".equals(text(again, R.id.follow_btn)));
        assertEquals("1", text(again, R.id.fans_num_tv));
        // A second click on the reopened page removes the row again, leaving the table empty.
        again.findViewById(R.id.follow_btn).performClick();
        AppRun.await(() -> "加关注".equals(text(again, R.id.follow_btn)));
        assertEquals(0, AppRun.server.state.table("follows").size());

        // 导师的课程: 点一门打开课程页
        RecyclerView rv = again.findViewById(R.id.rv_view);
        // The adapter is only set once the courses arrive, so the test waits for it before
        // counting.
        AppRun.await(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        Rows.tap(rv, 0);
        Intent course = shadowOf(again).getNextStartedActivity();
        assertEquals(AudioDesignActivity.class.getName(), course.getComponent().getClassName());
        // Row 0 is course 1001, opened on the audio page; the intent is only read from the shadow.
        assertEquals("1001", course.getStringExtra("columnId"));
    }

    /** A teacher followed on the teacher page is listed under Mine → follows, and opens from there. */
    @Test
    public void followedTeachersAreListedUnderMine() {
        // SearchTest.mainAs gives the main screen signed in as zhangsan, which later opens the
        // follows list.
        Activity main = SearchTest.mainAs("zhangsan");
        Activity page = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NTeacherDetailActivity.class).putExtra("teacherId", "302"));
        AppRun.await(() -> "陈老师".equals(text(page, R.id.tv_title)));
        page.findViewById(R.id.follow_btn).performClick();
        AppRun.await(() -> "已关注".equals(text(page, R.id.follow_btn)));
        // collectLinear on the main screen opens the list of followed teachers.
        main.findViewById(R.id.collectLinear).performClick();
        Activity follows = AppRun.next(main);
        ListView lv = follows.findViewById(R.id.teacher_list_view);
        AppRun.await(() -> lv.getAdapter() != null);
        // Only the teacher followed just now is listed.
        assertEquals(1, lv.getAdapter().getCount());
        assertTrue(AppRun.shows(follows, "陈老师"));
        lv.performItemClick(null, 0, 0);
        Intent teacher = shadowOf(follows).getNextStartedActivity();
        assertEquals(NTeacherDetailActivity.class.getName(), teacher.getComponent().getClassName());
        // The list passes the teacher id as the String "302", the same form the detail page was
        // opened with.
        assertEquals("302", teacher.getStringExtra("teacherId"));
    }

    @Test
    public void followNeedsASignIn() {
        Activity page = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NTeacherDetailActivity.class).putExtra("teacherId", "302"));
        AppRun.await(() -> "陈老师".equals(text(page, R.id.tv_title)));
        // Nobody is signed in here, so the label stays "加关注" and the follows table stays empty.
        page.findViewById(R.id.follow_btn).performClick();
        AppRun.await(() -> true);
        assertEquals("加关注", text(page, R.id.follow_btn));
        assertEquals(0, AppRun.server.state.table("follows").size());
    }

    /** The old teacher page (nothing starts it): the teacher, a follow the server keeps across reopening, the courses. */
    @Test
    public void oldTeacherPageFollowsAndListsTheCourses() {
        AppRun.login("zhangsan");
        // The same intent is kept so that the reopening below shows the same teacher.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeacherDetailActivity.class).putExtra("teacherId", "302");
        Activity page = AppRun.open(open);
        AppRun.await(() -> "陈老师".equals(text(page, R.id.teacher_name_tv)));
        assertEquals("财务学堂", text(page, R.id.teacher_company_tv));
        assertTrue(text(page, R.id.wv_introduction).contains("注册会计师"));
        // The old page labels the follow button "+ 关注", not "加关注" as the new page does.
        assertEquals("+ 关注", text(page, R.id.follow_btn));
        page.findViewById(R.id.follow_btn).performClick();
        AppRun.await(() -> "已关注".equals(text(page, R.id.follow_btn)));
        assertEquals("1", text(page, R.id.fans_num_tv));
        // The follow row stored for user 1 holds the number 2 as teacherId, read as an int.
        assertEquals(2, AppRun.server.state.find("follows", "userId", 1).get("teacherId").getAsInt());

        Activity again = AppRun.open(open);
        AppRun.await(() -> "已关注".equals(text(again, R.id.follow_btn)));
        assertEquals("1", text(again, R.id.fans_num_tv));
        RecyclerView rv = again.findViewById(R.id.rv_class);
        AppRun.await(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(Rows.text(rv, 1).contains("Excel数据透视表实战"));
        again.findViewById(R.id.follow_btn).performClick();
        AppRun.await(() -> "+ 关注".equals(text(again, R.id.follow_btn)));
        assertEquals(0, AppRun.server.state.table("follows").size());
        Rows.tap(rv, 0);
        Intent course = shadowOf(again).getNextStartedActivity();
        // On the old page the first course opens ColumnDetailActivity with course 1002, not the
        // audio page.
        assertEquals(com.edu.lzdx.liangjianpro.ui.column.ColumnDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1002", course.getStringExtra("columnId"));
    }
}
