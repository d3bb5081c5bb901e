/*
 * Robolectric tests of the message centre. Each test starts the server, logs in and keeps the
 * token for unread-count calls, then reaches MessageActivity through the welcome screen's
 * messageMore button. tapRow and hasText find a row by any TextView in its subtree, and
 * titleColour reads a row's title colour to tell read from unread. unread asks the server directly
 * through CommonAM. Tests insert messages into server.state before launching so they appear in the
 * list, and check through the Robolectric shadow which activity each tap requests.
 */
package com.edu.lzdx.liangjianpro.ui.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.liveplay.LivePlayActivity;
import com.edu.lzdx.liangjianpro.network.module.CommonAM;
import com.edu.lzdx.liangjianpro.ui.column.ColumnListActivity;
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;
import com.edu.lzdx.liangjianpro.ui.main.WebViewPlanActivity;
import com.edu.lzdx.liangjianpro.ui.train.detail.TrainDetailActivity;
import com.edu.lzdx.liangjianpro.ui.main.SystemNoticeWebViewActivity;
import com.edu.lzdx.liangjianpro.ui.main.WelcomeActivity;
import com.edu.lzdx.liangjianpro.ui.notification.SystemNotificationDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    private StandInServer server;
    /**
     * Token returned by the login in setUp; unread() sends it, and the expected questionnaire
     * address in the routing test contains it.
     */
    private String token;
    /**
     * Runs after every test to close course pages that a tapped message may have left open.
     */
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
        token = AppRun.login("zhangsan");
    }

    /** From the welcome screen's "more" to the message centre: the user's messages, newest first. */
    private Activity openMessageCentre() {
        // For a logged-in user the first screen after the launch is the welcome screen, which the
        // next line checks.
        Activity welcome = AppRun.next(AppRun.launch());
        assertTrue(welcome instanceof WelcomeActivity);
        // the newest message, a system notice, under its label
        AppRun.await(() -> AppRun.shows(welcome, "系统消息"));
        // The tap only requests the start; AppRun.next turns that request into the MessageActivity
        // checked below.
        welcome.findViewById(R.id.messageMore).performClick();
        Activity centre = AppRun.next(welcome);
        assertTrue(centre instanceof MessageActivity);
        // Waiting for an older message's title makes sure the list has loaded before it is
        // returned.
        AppRun.await(() -> AppRun.shows(centre, "学习月活动"));
        return centre;
    }

    /**
     * Scans only the rows the RecyclerView currently has as children, so a row scrolled out of
     * view is not found and the test fails with an AssertionError naming the title; callers scroll
     * first on long lists.
     */
    private static void tapRow(Activity a, String title) {
        RecyclerView list = a.findViewById(R.id.rv_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, title)) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly; contentEquals
     * compares against any CharSequence, spanned text included.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void messageCentreListsTheUsersMessagesAndOpensASystemNotice() {
        Activity centre = openMessageCentre();
        RecyclerView list = centre.findViewById(R.id.rv_view);
        // The seeded user has three messages; the assertFalse below checks that a seeded title not
        // among them is not listed.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(AppRun.shows(centre, "新课上线"));
        assertFalse(AppRun.shows(centre, "欢迎加入"));

        // All three listed messages start out unread on the server.
        assertEquals(3, unread());
        tapRow(centre, "系统升级通知");
        // the server keeps the tap: the count drops, and the reopened centre shows the message read
        AppRun.await(() -> server.state.byId("messages", 1).has("read"));
        assertEquals(2, unread());
        // The detail screen is only requested; AppRun.open starts it from the captured intent.
        Intent detail = shadowOf(centre).getNextStartedActivity();
        assertEquals(SystemNotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity notice = AppRun.open(detail);
        assertTrue(AppRun.shows(notice, "系统通知"));
        assertTrue(AppRun.shows(notice, "系统升级通知"));
        notice.findViewById(R.id.imageView).performClick();
        Intent web = shadowOf(notice).getNextStartedActivity();
        assertEquals(SystemNoticeWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("lzdx://h5?url=http://127.0.0.1/notice/1", web.getStringExtra("imagHerfUrl"));

        // A new MessageActivity loads the list from the server again, so the colours reflect the
        // stored read flag: #999999 for the read row, #333333 for the unread one.
        Activity again = AppRun.open(new Intent(centre, MessageActivity.class));
        AppRun.await(() -> AppRun.shows(again, "学习月活动"));
        assertEquals(Color.parseColor("#999999"), titleColour(again, "系统升级通知"));
        assertEquals(Color.parseColor("#333333"), titleColour(again, "新课上线"));
    }

    @Test
    public void aNoticeWhoseLinkHasNoQueryOpensItsDetail() {
        JsonObject m = new JsonObject();
        m.addProperty("userId", 1);
        m.addProperty("type", "11");
        m.addProperty("title", "首页改版");
        m.addProperty("text", "http://127.0.0.1/img/notice5.png");
        m.addProperty("redirectUrl", "lzdx://home");
        m.addProperty("timestamp", 1700000350000L);
        server.state.insert("messages", m);
        Activity welcome = AppRun.next(AppRun.launch());
        // Waits for messageMore itself rather than for a label, since this test does not depend on
        // which message the welcome screen previews.
        AppRun.await(() -> welcome.findViewById(R.id.messageMore) != null && welcome.findViewById(R.id.messageMore).isShown());
        welcome.findViewById(R.id.messageMore).performClick();
        Activity centre = AppRun.next(welcome);
        AppRun.await(() -> AppRun.shows(centre, "首页改版"));
        tapRow(centre, "首页改版");
        Intent[] started = new Intent[1];
        AppRun.await(() -> (started[0] = shadowOf(centre).getNextStartedActivity()) != null);
        assertEquals(SystemNotificationDetailActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("首页改版", started[0].getStringExtra("GET_MESSAGE_TITLE"));
    }

    /**
     * Calls the app's CommonAM client and blocks on the first result, so the count comes straight
     * from the server rather than from the screen.
     */
    private int unread() {
        return new CommonAM().fetchUnreadNum(token).blockingFirst().getData().getUnreadNum();
    }

    /**
     * Reads the tv_title colour of the row with that title; like tapRow it sees only current
     * children and fails when the row is not among them.
     */
    private static int titleColour(Activity a, String title) {
        RecyclerView list = a.findViewById(R.id.rv_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title.contentEquals(t.getText())) return t.getCurrentTextColor();
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void aCourseMessageOpensTheCourseOnlyWhenItIsVisibleToTheUsersCompany() {
        Activity centre = openMessageCentre();
        tapRow(centre, "新课上线");
        Intent[] started = new Intent[1];
        AppRun.await(() -> (started[0] = shadowOf(centre).getNextStartedActivity()) != null);
        Intent course = started[0];
        assertEquals(AudioDesignActivity.class.getName(), course.getComponent().getClassName());
        // The course id travels as the string extra columnId.
        assertEquals("1003", course.getStringExtra("columnId"));

        // the course now belongs to another company only: the server refuses and nothing opens
        server.state.byId("products", 1003).getAsJsonArray("companyIds").set(0, new JsonPrimitive(2));
        // After the first companyIds entry is replaced with 2, the course is visible to another
        // company only; the same row is tapped again on the still-open centre.
        tapRow(centre, "新课上线");
        // The refusal appears only as a toast; waiting for it also ensures the server has answered
        // before checking that no screen was requested.
        AppRun.await(() -> "该课程不在可见范围内".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(centre).getNextStartedActivity());
    }

    /** JumpUIManager: each type and lzdx:// address to its screen, type 0 and an unknown address to none; the list pages by 10. */
    @Test
    public void messagesPageByTenAndEachRoutesToItsScreen() {
        // Each row holds the message type, the redirectUrl, the expected activity class, the extra
        // key and the expected extra value as a string. A null class means the tap must start
        // nothing. position=2 expects selectedPosition 1, so the address's position arrives
        // lowered by one.
        String[][] routes = {
                {"3", "lzdx://live?id=4", LiveActivity.class.getName(), "liveId", "4"},
                {"3", "lzdx://teacher?id=2", NTeacherDetailActivity.class.getName(), "teacherId", "2"},
                {"3", "lzdx://h5?url=http://127.0.0.1/act", DisplayWebviewActivity.class.getName(), "url", "http://127.0.0.1/act"},
                {"3", "lzdx://plan?id=1", WebViewPlanActivity.class.getName(), "planId", "1"},
                {"3", "lzdx://productList?position=2", ColumnListActivity.class.getName(), "selectedPosition", "1"},
                {"3", "lzdx://train?id=1", TrainDetailActivity.class.getName(), "id", "1"},
                {"3", "lzdx://questionnaire?id=5", WebViewPlanActivity.class.getName(), "wenJuanDetail",
                        "https://h5.example/pages/questionnaire/questionnaireDetail?userToken=" + token + "&questionnaireId=5"},
                {"12", "lzdx://live?id=0", LivePlayActivity.class.getName(), "isFromWelcomeActivity", "false"},
                {"0", "lzdx://live?id=4", null},
                {"3", "lzdx://unknown?id=1", null},
        };
        // The timestamps fall by one per row, so message i is the i-th newest and sorts ahead of
        // the seeded messages, which puts it at list position i.
        for (int i = 0; i < routes.length; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("userId", 1);
            m.addProperty("type", routes[i][0]);
            m.addProperty("title", "消息" + i);
            m.addProperty("text", "");
            m.addProperty("redirectUrl", routes[i][1]);
            m.addProperty("timestamp", 1700002000000L - i);
            server.state.insert("messages", m);
        }
        Activity welcome = AppRun.next(AppRun.launch());
        AppRun.await(() -> welcome.findViewById(R.id.messageMore) != null && welcome.findViewById(R.id.messageMore).isShown());
        welcome.findViewById(R.id.messageMore).performClick();
        Activity centre = AppRun.next(welcome);
        RecyclerView list = centre.findViewById(R.id.rv_view);
        // the first page: the ten newest; the user's three older ones come with the next
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) centre.findViewById(R.id.srl_view)).autoLoadMore();
        // 13 is the 10 inserted messages plus the user's 3 seeded ones, which the second page
        // brings in after autoLoadMore.
        AppRun.await(() -> list.getAdapter().getItemCount() == 13);
        // Scrolling to the last position and finding an old seeded title shows that the second
        // page's rows are bound, not only counted.
        list.scrollToPosition(12);
        AppRun.await(() -> AppRun.shows(centre, "系统升级通知"));

        for (int i = 0; i < routes.length; i++) {
            int at = i;
            // Scroll first, because tapRow sees only rows that are currently children of the
            // RecyclerView.
            list.scrollToPosition(i);
            AppRun.await(() -> AppRun.shows(centre, "消息" + at));
            tapRow(centre, "消息" + i);
            // Type 0 and the unknown lzdx address must start nothing; the title is the assertion
            // message, so a failure names the row.
            if (routes[i][2] == null) {
                AppRun.await(() -> true);
                assertEquals("消息" + i, null, shadowOf(centre).getNextStartedActivity());
                continue;
            }
            Intent[] started = new Intent[1];
            AppRun.await(() -> (started[0] = shadowOf(centre).getNextStartedActivity()) != null);
            assertEquals(routes[i][2], started[0].getComponent().getClassName());
            // String.valueOf lets int, long, boolean and String extras all be compared with the
            // table's strings.
            assertEquals(routes[i][4], String.valueOf(started[0].getExtras().get(routes[i][3])));
        }
    }
}
