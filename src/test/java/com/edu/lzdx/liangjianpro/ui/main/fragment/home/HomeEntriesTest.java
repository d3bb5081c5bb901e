/*
 * Drives the app with AppRun from login to the home tab, taps entries in the home page's lists and
 * checks which activity each tap starts and the extras on its Intent. homeTab logs in, steps
 * through to the main screen and waits for the exam tile. home picks the pager page that shows
 * that tile. tapIn retries a click inside AppRun.await until a matching row takes it, then started
 * polls the shadow activity for the Intent it produced. Some tests edit server.state before
 * homeTab so the loaded page shows the records they check.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.CreateLiveRoomBean;
import com.edu.lzdx.liangjianpro.liveplay.LivePlayActivity;
import com.edu.lzdx.liangjianpro.liveplay.LivePullStreamActivity;
import com.edu.lzdx.liangjianpro.ui.classlist.ClassListActivity;
import com.edu.lzdx.liangjianpro.ui.column.newsearch.NewCategorySearchActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.examination.web.ExamWebviewActivity;
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity;
import com.edu.lzdx.liangjianpro.ui.main.StudyReportActivity;
import com.edu.lzdx.liangjianpro.ui.train.TrainListActivity;
import com.edu.lzdx.liangjianpro.ui.train.detail.TrainDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** The home tab's entries, each opening its screen with the extras the code passes. */
@RunWith(RobolectricTestRunner.class)
public class HomeEntriesTest {
    /**
     * Set fresh by setUp for each test; tests change its state before homeTab runs so the first
     * load already sees their records.
     */
    private StandInServer server;
    /**
     * Assigned only by homeTab, so a test must call homeTab before building the expected exam URL
     * from it.
     */
    private String token;
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
        // Resets the saved-preferences singleton, so messages or flags saved by an earlier test
        // don't change what this test's home tab shows.
        HomeTabTest.clearLeftovers();
    }

    private Activity homeTab() {
        token = AppRun.login("zhangsan");
        // Two AppRun.next steps from the launched activity reach the main screen, the same path
        // HomeTabTest walks.
        Activity main = AppRun.next(AppRun.next(AppRun.launch()));
        // The exam tile's text shows only after the home page has loaded, so later lookups don't
        // run against an empty page.
        AppRun.await(() -> AppRun.shows(main, "考试评估"));
        return main;
    }

    /** The home tab's page (the knowledge tab's page uses some of the same ids). */
    private static View home(Activity main) {
        ViewGroup pages = main.findViewById(R.id.vp_view);
        // Only pages with the text actually shown match, so a pager page that holds the same ids
        // but is hidden is never picked.
        for (int i = 0; i < pages.getChildCount(); i++) if (shows(pages.getChildAt(i), "考试评估")) return pages.getChildAt(i);
        throw new AssertionError("no home tab");
    }

    private static boolean shows(View v, String text) {
        // isShown also fails when an ancestor is hidden, so a whole hidden subtree is skipped.
        if (!v.isShown()) return false;
        // Uses contains, so a text that only includes the wanted words (for example a line with a
        // count in front) still matches.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Taps the row of the home tab's list that shows the text (its target view, or the row) and returns the screen it starts. */
    private static Intent tapIn(Activity main, int list, String text, int target) {
        // The list is looked up again on every poll, because it may be rebuilt while data loads.
        // The lambda is true only when performClick reports that a click listener ran, so a row
        // shown before its listener is set gets tapped again.
        AppRun.await(() -> {
            ViewGroup rows = home(main).findViewById(list);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                // A target of 0 taps the whole row. Any other id must exist inside the matching
                // row, or findViewById returns null and the click throws.
                if (shows(row, text)) return (target == 0 ? row : row.findViewById(target)).performClick();
            }
            return false;
        });
        // The Intent is taken before the pause, so the pause never delays or hides the check on
        // what was started.
        Intent i = started(main);
        // a tile takes one tap each half second of the wall clock
        try {
            // Only tiles wait; 600 ms is just over the half second, so a later tile tap in the
            // same test (the live tile is tapped twice) is not dropped.
            if (target == R.id.item_line) Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return i;
    }

    private static Intent started(Activity main) {
        // A one-slot array lets the polling lambda hand back the Intent it found.
        Intent[] started = new Intent[1];
        // (the permission request of the live tile is no screen of the app)
        AppRun.await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null && started[0].getComponent() != null);
        return started[0];
    }

    private static void assertOpens(Intent i, Class<?> screen, String columnId) {
        // Compares full class names, so a subclass of the expected screen would fail.
        assertEquals(screen.getName(), i.getComponent().getClassName());
        // A null columnId skips the extra check, for screens that don't take one.
        if (columnId != null) assertEquals(columnId, i.getStringExtra("columnId"));
    }

    @Test
    public void examEvaluationAndTheMineTabsStudyReportOpenWithWhatTheyPass() {
        Activity main = homeTab();
        // The tile is tapped through its item_line child, not the row itself.
        Intent exam = tapIn(main, R.id.categoryRecycler, "考试评估", R.id.item_line);
        assertOpens(exam, ExamWebviewActivity.class, null);
        String url = "https://h5.learning-app.example/pages/examEvaluation/examEvaluation?userToken=" + token;
        // The expected url ends with the token from this test's login, so a stale or missing token
        // fails here.
        assertEquals(url, exam.getStringExtra("url"));
        Activity page = AppRun.open(exam);
        assertTrue(AppRun.shows(page, "考试评估"));
        // The opened page must load exactly the passed url into its WebView, not just receive it.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        main.findViewById(R.id.rbThree).performClick();
        // The study-report button is reached only after the tab switch, so the test waits until it
        // exists and is shown before clicking.
        AppRun.await(() -> main.findViewById(R.id.studyReport) != null && main.findViewById(R.id.studyReport).isShown());
        main.findViewById(R.id.studyReport).performClick();
        Activity report = AppRun.next(main);
        assertTrue(report instanceof StudyReportActivity);
        AppRun.await(() -> AppRun.shows(report, "学习时长：320分钟"));
    }

    @Test
    public void companyCoursesLikedColleaguesCourseAndCategoryTabsOpenTheirScreens() {
        // a fourth company course shows the company grid; 赵六 studies 从零开始做预算
        server.state.byId("products", 1002).getAsJsonArray("companyIds").add(new JsonPrimitive(1));
        JsonObject r = new JsonObject();
        r.addProperty("userId", 7);
        r.addProperty("contentId", 2011);
        r.addProperty("productId", 1002);
        r.addProperty("cumulativeTime", 60);
        server.state.insert("studyRecords", r);
        Activity main = homeTab();
        // Waiting for the colleague line makes sure the page was built with the inserted study
        // record before any list is tapped.
        AppRun.await(() -> shows(home(main), "赵六等1位同事都在学"));

        // For course rows, columnId is the product id as a string, for example product 1001 opens
        // with "1001".
        assertOpens(tapIn(main, R.id.rv_class, "高效沟通的八个习惯", 0), AudioDesignActivity.class, "1001");
        assertOpens(tapIn(main, R.id.allStudyRecy, "从零开始做预算", 0), VideoActivity.class, "1002");
        // liked: the most studied first
        assertOpens(tapIn(main, R.id.likeRecy, "新任经理的第一个90天", 0), AudioDesignActivity.class, "1003");
        Intent category = tapIn(main, R.id.tabRecy, "财务办公", 0);
        assertOpens(category, NewCategorySearchActivity.class, null);
        // getIntExtra falls back to 0, so a missing selectId also fails this check.
        assertEquals(2, category.getIntExtra("selectId", 0));
        // the company-course tile carries the company's name for its courses
        assertOpens(tapIn(main, R.id.categoryRecycler, "示例大学", R.id.item_line), ClassListActivity.class, null);
    }

    @Test
    public void trainingsLivesAndTheCompanyLiveTile() {
        Activity main = homeTab();
        // an assigned training is one of my tasks; the tile lists them all
        Intent train = tapIn(main, R.id.taskRecy, "明年的领导力营", R.id.myLinear);
        // The training id arrives as a string extra, "2", not an int.
        assertOpens(train, TrainDetailActivity.class, null);
        assertEquals("2", train.getStringExtra("id"));
        assertOpens(tapIn(main, R.id.categoryRecycler, "线下培训", R.id.item_line), TrainListActivity.class, null);

        // the latest live is running: its card opens the live room
        AppRun.await(() -> shows(home(main), "季度经营分析直播"));
        assertTrue(shows(home(main), "直播中"));
        // reservedText is the live card's action button; its label shows whether the live is
        // running.
        TextView watch = home(main).findViewById(R.id.reservedText);
        assertEquals("观看直播", watch.getText().toString());
        watch.performClick();
        Intent live = started(main);
        assertOpens(live, LiveActivity.class, null);
        // A missing liveId reads as 0 and fails.
        assertEquals(1, live.getIntExtra("liveId", 0));

        // the company live tile: no live yet opens the anchor's screen, a colleague's live the viewer's
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        // With no company live stored, the tile opens LivePlayActivity. The permissions granted on
        // the line above let the tile go straight to it.
        Intent play = tapIn(main, R.id.categoryRecycler, "企业直播", R.id.item_line);
        assertOpens(play, LivePlayActivity.class, null);
        assertFalse(play.hasExtra("IS_LIVE_AGAIN"));
        // Inserting a live for company 1 that starts now makes the next tap on the same tile open
        // the viewer screen instead; tapIn's pause after the first tap lets this second tap count.
        JsonObject room = new JsonObject();
        room.addProperty("companyId", 1);
        room.addProperty("anchorId", 8);
        room.addProperty("roomName", "孙七发起的直播");
        room.addProperty("startTime", System.currentTimeMillis());
        server.state.insert("companyLives", room);
        Intent pull = tapIn(main, R.id.categoryRecycler, "企业直播", R.id.item_line);
        assertOpens(pull, LivePullStreamActivity.class, null);
        // PULL_URL carries a serialized CreateLiveRoomBean whose data holds the room name of the
        // inserted record.
        assertEquals("孙七发起的直播", ((CreateLiveRoomBean) pull.getSerializableExtra("PULL_URL")).getData().getRoomName());
    }

    @Test
    public void anUpcomingLiveOnTheCardIsBookedOnce() {
        // Setting endTime on lives 1 and 4 moves the card to another live; its bookings are stored
        // under liveId 2, as checked below.
        server.state.byId("lives", 1).addProperty("endTime", 1700000001000L);
        server.state.byId("lives", 4).addProperty("endTime", 1700000001000L);
        Activity main = homeTab();
        AppRun.await(() -> shows(home(main), "新任经理沟通课直播"));
        TextView button = home(main).findViewById(R.id.reservedText);
        assertEquals("预约", button.getText().toString());
        button.performClick();
        // The shown booking count of 1 is what the test waits on; the button label and the stored
        // booking for user 1 are checked after it.
        AppRun.await(() -> shows(home(main), "预约人数：1"));
        assertEquals("已预约", button.getText().toString());
        assertEquals(1, server.state.where("liveBooks", "liveId", 2).get(0).get("userId").getAsInt());
        // a booked live is not booked again
        button.performClick();
        // A lambda that is always true lets AppRun.await run one round, so the second click has
        // been handled before the count is read.
        AppRun.await(() -> true);
        // Still exactly one booking row for live 2, so the repeated tap stored nothing.
        assertEquals(1, server.state.where("liveBooks", "liveId", 2).size());
    }
}
