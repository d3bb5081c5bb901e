/*
 * Robolectric tests of the study-record screen, started directly by intent. record inserts rows
 * for user 1 into studyRecords, where endTime feeds a course's progress, cumulativeTime gives
 * seconds studied, and the date, if given, places the row in time. The screen lists the studied
 * courses with a circular progress bar each and shows year, month and week pages in a ViewPager
 * with minutes and a percent; page and progress read those views back. The @After hook closes
 * course pages the click may have opened.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.view.CirclePgBar;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
    private StandInServer server;
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
    }

    /**
     * With date 0 the row is inserted without a date, and the test expects it to count in every
     * period.
     */
    private void record(int productId, int contentId, int endTime, int seconds, long date) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", 1);
        r.addProperty("contentId", contentId);
        r.addProperty("productId", productId);
        r.addProperty("endTime", endTime);
        r.addProperty("cumulativeTime", seconds);
        if (date > 0) r.addProperty("date", date);
        server.state.insert("studyRecords", r);
    }

    /**
     * Reads a TextView from the view of the pager's fragment at index; the test uses 0 for year, 1
     * for month and 2 for week.
     */
    private static String page(Activity a, int index, int id) {
        ViewPager pager = a.findViewById(R.id.sort_vp);
        View v = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * CirclePgBar's progress is read from its private mProgress field by reflection, so renaming
     * that field makes this throw NoSuchFieldException.
     */
    private static int progress(View row) throws Exception {
        Field f = CirclePgBar.class.getDeclaredField("mProgress");
        f.setAccessible(true);
        return f.getInt(row.findViewById(R.id.progress_bar));
    }

    /** Started directly (only old screens start it): the user's courses, latest first, and the year/month/week figures. */
    @Test
    public void studyRecordsListTheUsersCoursesAndTimeByPeriod() throws Exception {
        // 40 days ago, 200 minutes of 《新任经理的第一个90天》; then 5 minutes of 1001 and 15 of the video 1002
        record(1003, 2021, 800, 12000, System.currentTimeMillis() - 40L * 86400000L);
        record(1001, 2001, 300, 300, 0);
        record(1002, 2011, 900, 900, 0);
        AppRun.login("zhangsan");
        Activity records = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class));
        RecyclerView list = records.findViewById(R.id.rv_index);
        // Three rows are expected, one per course: the two undated records first with the one
        // inserted last on top, then the course from 40 days ago.
        AppRun.await(() -> list.getAdapter() != null && list.getChildCount() == 3);
        String[] titles = {"从零开始做预算", "高效沟通的八个习惯", "新任经理的第一个90天"};
        int[] percents = {45, 16, 33};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
            assertEquals(percents[i], progress(list.getChildAt(i)));
        }
        // the year: 320 + 5 + 15 + 200 = 540 minutes, above both colleagues (孙七 500, 赵六 200)
        AppRun.await(() -> "540".equals(page(records, 0, R.id.tv_time)));
        // The year's 540 minutes beat both colleagues, 2 of 2, so the percent is 100.
        assertEquals("100", page(records, 0, R.id.tv_percent));
        // the month and the week leave out the old record: 340 minutes, above 赵六 only
        AppRun.await(() -> "340".equals(page(records, 1, R.id.tv_time)) && "340".equals(page(records, 2, R.id.tv_time)));
        // 340 minutes (320 + 5 + 15) beat only one of two colleagues, giving 50 on both the month
        // and the week page.
        assertEquals("50", page(records, 1, R.id.tv_percent));
        assertEquals("50", page(records, 2, R.id.tv_percent));

        // The top row is course 1002, which opens VideoActivity with columnId "1002".
        list.getChildAt(0).performClick();
        Intent course = shadowOf(records).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1002", course.getStringExtra("columnId"));
    }

    @Test
    public void noRecordsShowTheEmptyPage() {
        AppRun.login("lisi");
        Activity records = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class));
        // A user with no records gets the error view, and no adapter is ever set on the list.
        AppRun.await(() -> records.findViewById(R.id.ic_error).getVisibility() == View.VISIBLE);
        assertTrue(((RecyclerView) records.findViewById(R.id.rv_index)).getAdapter() == null);
    }
}
