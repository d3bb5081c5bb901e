/*
 * Robolectric tests of the company home tab, the study report opened from it, a home banner and
 * the push-message dialog that pops up over the tab. Each test may seed server.state, then logs in
 * and steps with AppRun from launch to MainActivity. clearLeftovers resets ListDataSavaUtils's
 * static instance before each test, and HomeEntriesTest calls it too. awaitPushDialog and tapPage
 * find a newly shown PushMessageDialog and click one page's picture, and tap finds a shown text
 * and clicks its nearest clickable ancestor.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.column.ColumnListActivity;
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;
import com.edu.lzdx.liangjianpro.ui.main.StudyReportActivity;
import com.edu.lzdx.liangjianpro.ui.notification.SystemNotificationDetailActivity;
import com.edu.lzdx.liangjianpro.ui.train.detail.TrainDetailActivity;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.edu.lzdx.liangjianpro.ui.task.TaskDetailActivity;
import com.edu.lzdx.liangjianpro.utils.ListDataSavaUtils;
import com.edu.lzdx.liangjianpro.view.PushMessageDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Set fresh by setUp; tests change its state before login so the first screens load the seeded
     * records.
     */
    private StandInServer server;
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
        clearLeftovers();
    }

    /** ListDataSavaUtils keeps the previous app's preferences, where a message shown today counts as shown. */
    public static void clearLeftovers() throws Exception {
        // The private static field named instance is nulled through reflection; if that field is
        // renamed this throws NoSuchFieldException and every test fails in setUp.
        Field saved = ListDataSavaUtils.class.getDeclaredField("instance");
        saved.setAccessible(true);
        saved.set(null, null);
    }

    /** Waits for a push-message dialog other than the last one to show over the home tab. */
    static PushMessageDialog awaitPushDialog(Dialog last) {
        // All three checks must hold on the same poll: the latest dialog is a push dialog, it is a
        // different object from the one passed in, and it is showing. Passing null accepts the
        // first such dialog.
        AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof PushMessageDialog && ShadowDialog.getLatestDialog() != last
                && ShadowDialog.getLatestDialog().isShowing());
        return (PushMessageDialog) ShadowDialog.getLatestDialog();
    }

    /** Turns the pager to the message's page and taps its picture. */
    static void tapPage(PushMessageDialog dialog, int index, String title) {
        ViewPager pager = dialog.getPushMesViewpager();
        // Without smooth scrolling the page switch is immediate. The page is then found by its
        // title among the pager's attached children, not by child position.
        pager.setCurrentItem(index, false);
        View[] page = new View[1];
        AppRun.await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // Every attached child must contain messageDetail, or t is null and the check
                // throws.
                TextView t = pager.getChildAt(i).findViewById(R.id.messageDetail);
                if (title.contentEquals(t.getText())) page[0] = pager.getChildAt(i);
            }
            return page[0] != null;
        });
        // The click goes to the picture, not the title, because the picture is what the test
        // expects to route.
        page[0].findViewById(R.id.messageIcon).performClick();
    }

    @Test
    public void companyHomeTabShowsTasksDepartmentStudyTimeAndLikedCourses() {
        AppRun.login("zhangsan");
        // the splash, the welcome screen (a pending plan), then the main screen on the company tab
        Activity welcome = AppRun.next(AppRun.launch());
        Activity main = AppRun.next(welcome);
        assertTrue(main instanceof MainActivity);
        // Both the company name and the plan title must show before any other text is checked.
        AppRun.await(() -> AppRun.shows(main, "示例大学") && AppRun.shows(main, "新员工入职培训"));
        // the running plan's times are the plan's own (2023 → 2099)
        assertTrue(AppRun.shows(main, "——2099年12月0"));
        // No time on the tab may fall back to the epoch, which would mean a missing timestamp.
        assertFalse(AppRun.shows(main, "1970年"));
        // 销售部: (320 + 200) / 2 = 260 min, the user's 320 is above it
        AppRun.await(() -> AppRun.shows(main, "您上周学习320min，高于所在部门人均学时"));
        // The department list shows more than the user's own department.
        assertTrue(AppRun.shows(main, "研发部"));
        // liked courses: the most studied first
        assertTrue(AppRun.shows(main, "新任经理的第一个90天"));
    }

    @Test
    public void studyReportFromTheHomeTabShowsTimeCoursesAndRank() {
        // 600 is cumulative time; the expected total below adds 10 minutes (600 / 60) to the
        // user's 320, giving 330.
        JsonObject record = new JsonObject();
        record.addProperty("userId", 1);
        record.addProperty("contentId", 2001);
        record.addProperty("productId", 1001);
        record.addProperty("cumulativeTime", 600);
        server.state.insert("studyRecords", record);
        AppRun.login("zhangsan");
        Activity main = AppRun.next(AppRun.next(AppRun.launch()));
        AppRun.await(() -> AppRun.shows(main, "学习报告"));
        // Tapped by exact text through the nearest ancestor with a click listener.
        tap(main, "学习报告");
        Activity report = AppRun.next(main);
        assertTrue(report instanceof StudyReportActivity);
        // 320 + 10 minutes; one course; behind 孙七 (500)
        AppRun.await(() -> AppRun.shows(report, "学习时长：330分钟"));
        assertTrue(AppRun.shows(report, "已学课程：1门"));
        // Rank 2, one place behind the user with 500 minutes.
        assertTrue(AppRun.shows(report, "企业排名：第2名"));
    }

    @Test
    public void anOperatorMessagePopsUpOverTheHomeTabAndOpensItsPlan() {
        AppRun.login("zhangsan");
        Activity main = AppRun.next(AppRun.next(AppRun.launch()));
        // null accepts the first push dialog; the seeded data gives it a single page.
        PushMessageDialog dialog = awaitPushDialog(null);
        assertEquals(1, dialog.getPushMesViewpager().getAdapter().getCount());
        tapPage(dialog, 0, "学习月活动");
        Activity task = AppRun.next(main);
        assertTrue(task instanceof TaskDetailActivity);
        // A missing taskId reads as 0 and fails.
        assertEquals(1, task.getIntent().getIntExtra("taskId", 0));
        // Tapping a page closes the dialog as well as starting the screen.
        assertFalse(dialog.isShowing());
        AppRun.await(() -> AppRun.shows(task, "高效沟通的八个习惯"));
    }

    /** A home banner "lzdx://productList?position=3" opens the course list of the third category, under its name. */
    @Test
    public void aBannerOpensTheCourseListOfItsCategory() {
        // The banner address uses a 1-based position: position=3 arrives as selectedPosition 2, as
        // in the pages table where position=2 gives 1.
        server.state.byId("banners", 1).addProperty("redirectUrl", "lzdx://productList?position=3");
        AppRun.login("zhangsan");
        Activity main = AppRun.next(AppRun.next(AppRun.launch()));
        // The banner's first child is its pager. The test waits until at least one page is built
        // before clicking.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        AppRun.await(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        // Read once without polling, so the banner click must start the activity within the click
        // itself.
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ColumnListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(2, list.getIntExtra("selectedPosition", -1));
        assertEquals("管理领导", list.getStringExtra("title"));
    }

    /** PushMessageJumpManager: each page of the pager routes by its type and lzdx:// address; unknown ones open nothing. */
    @Test
    public void eachPushPageRoutesToItsScreen() {
        // Each row gives redirectType, redirectUrl, the expected activity class, an extra key and
        // its expected value. A null class means nothing may open. The type-10 row has an empty
        // address and opens the notification detail with its own title, "推送7". The last row checks
        // that a query inside the h5 url stays intact.
        String[][] pages = {
                {"1", "lzdx://product?id=1002&type=3", VideoActivity.class.getName(), "columnId", "1002"},
                {"1", "lzdx://product?id=1001&type=2", AudioDesignActivity.class.getName(), "columnId", "1001"},
                {"1", "lzdx://productList?position=2", ColumnListActivity.class.getName(), "selectedPosition", "1"},
                {"1", "lzdx://h5?url=http://127.0.0.1/act", DisplayWebviewActivity.class.getName(), "url", "http://127.0.0.1/act"},
                {"1", "lzdx://live?id=4&type=1", LiveActivity.class.getName(), "liveId", "4"},
                {"1", "lzdx://teacher?id=2", NTeacherDetailActivity.class.getName(), "teacherId", "2"},
                {"1", "lzdx://train?id=1", TrainDetailActivity.class.getName(), "id", "1"},
                {"10", "", SystemNotificationDetailActivity.class.getName(), "GET_MESSAGE_TITLE", "推送7"},
                {"0", "lzdx://plan?id=1", null},
                {"1", "lzdx://unknown?id=1", null},
                {"1", "lzdx://h5?url=http://127.0.0.1/act?id=5", DisplayWebviewActivity.class.getName(), "url", "http://127.0.0.1/act?id=5"},
        };
        // Deleting message 4 leaves only the inserted pages, so the page count equals
        // pages.length.
        server.state.delete("messages", server.state.byId("messages", 4));
        for (int i = 0; i < pages.length; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("userId", 1);
            m.addProperty("type", "10");
            m.addProperty("title", "推送" + i);
            m.addProperty("text", "");
            m.addProperty("redirectUrl", pages[i][1]);
            // The row's first column becomes the numeric redirectType, while type stays "10" for
            // every message.
            m.addProperty("redirectType", Integer.parseInt(pages[i][0]));
            // Each message gets its own timestamp, one step higher per row.
            m.addProperty("timestamp", 1700001000000L + i);
            server.state.insert("messages", m);
        }
        AppRun.login("zhangsan");
        Activity main = AppRun.next(AppRun.next(AppRun.launch()));
        Dialog last = null;
        for (int i = 0; i < pages.length; i++) {
            // A new dialog must replace the previous round's one; without the reference check the
            // closed dialog from the last round could be matched again.
            PushMessageDialog dialog = awaitPushDialog(last);
            assertEquals(pages.length, dialog.getPushMesViewpager().getAdapter().getCount());
            tapPage(dialog, i, "推送" + i);
            // The started Intent is read only after the dialog has closed, which the tap causes.
            AppRun.await(() -> !dialog.isShowing());
            Intent opened = shadowOf(main).getNextStartedActivity();
            if (pages[i][2] == null) {
                // The page title is the failure message, so a wrong route names the row that
                // caused it.
                assertEquals("推送" + i, null, opened);
            } else {
                assertEquals(pages[i][2], opened.getComponent().getClassName());
                // String.valueOf lets int extras such as selectedPosition and liveId compare to
                // the table's strings; a missing extra becomes "null" and fails.
                assertEquals(pages[i][4], String.valueOf(opened.getExtras().get(pages[i][3])));
            }
            last = dialog;
            // back to the home tab: the "我的大学" tab asks for the messages again
            main.findViewById(R.id.rbOne).performClick();
        }
    }

    static void tap(Activity a, String text) {
        // The search starts from the decor view, so any shown text in the window can match.
        if (!tap(a.getWindow().getDecorView(), text)) throw new AssertionError("nothing to tap: " + text);
    }

    /** Clicks the nearest ancestor with a click listener of a shown text. */
    static boolean tap(View v, String text) {
        if (!v.isShown()) return false;
        // Needs an exact match, unlike the contains check in HomeEntriesTest.shows.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            // Climbs parents while they are Views and clicks the first one with a listener. If
            // none has one, the search goes on and the text may still match elsewhere.
            for (View c = v; c != null; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (c.hasOnClickListeners()) return c.performClick();
            }
        }
        if (v instanceof ViewGroup) {
            // Depth-first, and the first child that takes the tap ends the search.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
