/*
 * Robolectric tests of the share-rewards screen and its detail screen, opened by intent after
 * setUp has started the server and signed in as user 1. Each test inserts an order into the
 * server's orders table with inviterId 1, and only a paid one earns income. rewards opens the
 * screen and waits until both the course list and the title have loaded, then income reads the
 * earnings figure. The @After hook closes course pages a row tap may have opened.
 */
package com.edu.lzdx.liangjianpro.ui.mine.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.column.Rows;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.mine.share.detail.ShareRewardedDetailActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/** Share rewards: nothing starts the screen, the host does. */
@RunWith(RobolectricTestRunner.class)
public class ShareRewardsTest {
    private StandInServer server;
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
        AppRun.login("zhangsan");
    }

    private static Activity rewards() {
        Activity a = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ShareRewardedActivity.class));
        // Waiting for a course title and the page title means the course list and header have both
        // arrived before any check.
        AppRun.await(() -> AppRun.shows(a, "从零开始做预算") && AppRun.shows(a, "分享有赏"));
        return a;
    }

    private static String income(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_income)).getText().toString();
    }

    @Test
    public void earningsAndTheirDetailComeFromTheInvitedPurchases() {
        // the test's own call: lisi paid for 1002 through zhangsan's share link
        JsonObject order = new JsonObject();
        // Order by user 2 for product 1002 at 129.0, paid and invited by user 1; the expected
        // earning is 12.90 on that amount.
        order.addProperty("userId", 2);
        order.addProperty("productId", 1002);
        order.addProperty("amount", 129.0);
        order.addProperty("paid", true);
        order.addProperty("inviterId", 1);
        order.addProperty("createTime", 1765000000000L);
        server.state.insert("orders", order);

        Activity a = rewards();
        AppRun.await(() -> income(a).equals("12.90"));
        RecyclerView courses = a.findViewById(R.id.rv_view);
        // Two courses are offered for sharing; the first row shows what an invite earns on it, the
        // second shows its title, teacher and price 59.0.
        assertEquals(2, courses.getAdapter().getItemCount());
        assertTrue(Rows.text(courses, 0).contains("邀请成功可获12.90元|去分享|"));
        assertTrue(Rows.text(courses, 1).startsWith("高效沟通的八个习惯|王老师|59.0|"));
        // Row 1 is course 1001, which opens AudioDesignActivity with columnId "1001".
        Rows.tap(courses, 1);
        Intent course = shadowOf(a).getNextStartedActivity();
        assertEquals(AudioDesignActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1001", course.getStringExtra("columnId"));

        TextView search = a.findViewById(R.id.st_view);
        search.setText("沟通");
        // The search runs on the keyboard's search action, not on each change of text, and cuts
        // the list to the one course matching "沟通".
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.await(() -> courses.getAdapter().getItemCount() == 1);
        assertFalse(AppRun.shows(a, "从零开始做预算"));

        // The detail screen lists one record per paid invited order, naming the invited user, the
        // course and the 12.90 earned.
        a.findViewById(R.id.btn_info_details).performClick();
        Activity detail = AppRun.next(a);
        assertTrue(detail instanceof ShareRewardedDetailActivity);
        RecyclerView records = detail.findViewById(R.id.rv_view);
        AppRun.await(() -> records.getAdapter().getItemCount() == 1);
        assertTrue(Rows.text(records, 0).startsWith("成功邀请好友(李四)|从零开始做预算|12.90|"));
    }

    @Test
    public void withoutInvitedPurchasesThereIsNothingEarned() {
        // an unpaid order through the link earns nothing
        JsonObject order = new JsonObject();
        order.addProperty("userId", 2);
        order.addProperty("productId", 1002);
        order.addProperty("amount", 129.0);
        // The same order with paid false must leave income at "0.00" and the detail list empty.
        order.addProperty("paid", false);
        order.addProperty("inviterId", 1);
        server.state.insert("orders", order);
        Activity a = rewards();
        AppRun.await(() -> income(a).equals("0.00"));
        a.findViewById(R.id.btn_info_details).performClick();
        Activity detail = AppRun.next(a);
        // An empty detail list shows the error view and keeps an adapter with zero items.
        AppRun.await(() -> detail.findViewById(R.id.ic_error).isShown());
        assertEquals(0, ((RecyclerView) detail.findViewById(R.id.rv_view)).getAdapter().getItemCount());
    }
}
