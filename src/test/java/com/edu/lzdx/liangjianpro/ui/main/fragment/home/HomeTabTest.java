package com.edu.lzdx.liangjianpro.ui.main.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.main.StudyReportActivity;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.edu.lzdx.liangjianpro.ui.task.TaskDetailActivity;
import com.edu.lzdx.liangjianpro.view.PushMessageDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
    }

    @Test
    public void companyHomeTabShowsTasksDepartmentStudyTimeAndLikedCourses() {
        AppRun.login("zhangsan");
        // the splash, the welcome screen (a pending plan), then the main screen on the company tab
        Activity welcome = AppRun.next(AppRun.launch());
        Activity main = AppRun.next(welcome);
        assertTrue(main instanceof MainActivity);
        AppRun.await(() -> AppRun.shows(main, "示例大学") && AppRun.shows(main, "新员工入职培训"));
        // 销售部: (320 + 200) / 2 = 260 min, the user's 320 is above it
        AppRun.await(() -> AppRun.shows(main, "您上周学习320min，高于所在部门人均学时"));
        assertTrue(AppRun.shows(main, "研发部"));
        // liked courses: the most studied first
        assertTrue(AppRun.shows(main, "新任经理的第一个90天"));
    }

    @Test
    public void studyReportFromTheHomeTabShowsTimeCoursesAndRank() {
        JsonObject record = new JsonObject();
        record.addProperty("userId", 1);
        record.addProperty("contentId", 2001);
        record.addProperty("productId", 1001);
        record.addProperty("cumulativeTime", 600);
        server.state.insert("studyRecords", record);
        AppRun.login("zhangsan");
        Activity main = AppRun.next(AppRun.next(AppRun.launch()));
        AppRun.await(() -> AppRun.shows(main, "学习报告"));
        tap(main, "学习报告");
        Activity report = AppRun.next(main);
        assertTrue(report instanceof StudyReportActivity);
        // 320 + 10 minutes; one course; behind 孙七 (500)
        AppRun.await(() -> AppRun.shows(report, "学习时长：330分钟"));
        assertTrue(AppRun.shows(report, "已学课程：1门"));
        assertTrue(AppRun.shows(report, "企业排名：第2名"));
    }

    static void tap(Activity a, String text) {
        if (!tap(a.getWindow().getDecorView(), text)) throw new AssertionError("nothing to tap: " + text);
    }

    /** Clicks the nearest ancestor with a click listener of a shown text. */
    private static boolean tap(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.hasOnClickListeners()) return c.performClick();
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
