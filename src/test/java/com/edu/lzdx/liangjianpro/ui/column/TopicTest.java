/*
 * Covers the topic list and topic detail screens and the special-subject page with its checkout.
 * pay selects a payment row, presses the pay button and confirms the alert dialog, and subject
 * opens product 3001. The checkout test tries balance, WeChat and Alipay in turn and reads the
 * orders table after each attempt: only Alipay creates an order, and that order stays unpaid. The
 * last two tests show that the buy bar sends a signed-out user to LoginActivity and, once signed
 * in, to the checkout.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.column.newsearch.SpecialSubjectActivity;
import com.edu.lzdx.liangjianpro.ui.column.newsearch.ToPayZhuantiActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.login.LoginActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    /** The list the knowledge-space tab's camp tile starts (a tile without a poster url). */
    @Test
    public void topicListOpensATopicAndItsCourses() {
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), TopicListActivity.class));
        ListView lv = list.findViewById(R.id.topic_list_view);
        AppRun.await(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        assertTrue(AppRun.shows(list, "财务入门专题"));
        // Row 1 is 财务入门专题, and tapping it opens SpecialTopicDetailActivity.
        lv.performItemClick(null, 1, 1);
        Activity topic = AppRun.next(list);
        assertTrue(topic instanceof SpecialTopicDetailActivity);
        AppRun.await(() -> AppRun.shows(topic, "财务入门专题"));
        assertTrue(AppRun.shows(topic, "预算与表格两门课。"));
        RecyclerView rv = topic.findViewById(R.id.rv_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        Rows.tap(rv, 1);
        Intent course = shadowOf(topic).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1004", course.getStringExtra("columnId"));
    }

    /**
     * The payment row is clicked before btn_pay so that the confirmation applies to it. The
     * closing await lets whatever the confirmation started be handled before the caller reads
     * toasts or orders.
     */
    static void pay(Activity a, int way) {
        a.findViewById(way).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(() -> true);
    }

    static Activity subject() {
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SpecialSubjectActivity.class).putExtra("productId", 3001));
    }

    /** The special-subject page (nothing starts it): its price, its courses, and the checkout its buy bar opens. */
    @Test
    public void specialSubjectShowsItsCoursesAndItsCheckoutCreatesUnpaidOrders() {
        AppRun.login("zhangsan");
        Activity page = subject();
        AppRun.await(() -> AppRun.shows(page, "新经理成长专题"));
        // The page shows both 129.0 and ¥248.0 as text.
        assertTrue(AppRun.shows(page, "129.0"));
        assertTrue(AppRun.shows(page, "¥248.0"));
        assertTrue(AppRun.shows(page, "从带人到带团队"));
        RecyclerView rv = page.findViewById(R.id.courseRecycler);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(Rows.text(rv, 0).contains("新任经理的第一个90天"));
        // The click goes to item_rel inside row 1, which opens the audio screen for course 1001.
        Rows.row(rv, 1).findViewById(R.id.item_rel).performClick();
        Intent course = shadowOf(page).getNextStartedActivity();
        assertEquals(AudioDesignActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1001", course.getStringExtra("columnId"));

        page.findViewById(R.id.buy_linear).performClick();
        Activity pay = AppRun.next(page);
        assertTrue(pay instanceof ToPayZhuantiActivity);
        // The balance is 0, so paying from the account fails with a toast and creates no order.
        AppRun.await(() -> AppRun.shows(pay, "可用余额 ￥0"));
        assertTrue(AppRun.shows(pay, "新经理成长专题"));
        assertTrue(AppRun.shows(pay, "￥129.0"));
        pay(pay, R.id.account_pay_rl);
        assertEquals("余额不足请充值或选择其他支付方式", ShadowToast.getTextOfLatestToast());
        pay(pay, R.id.wx_pay_rl);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        // Neither the balance attempt nor the WeChat attempt leaves an order.
        assertTrue(AppRun.server.state.table("orders").isEmpty());
        // Alipay: the order is created unpaid; without the Alipay app the SDK answers a failure
        ShadowToast.reset();
        pay(pay, R.id.ali_pay_rl);
        AppRun.await(() -> !AppRun.server.state.table("orders").isEmpty());
        JsonObject order = AppRun.server.state.table("orders").get(0);
        assertEquals(3001, order.get("topicId").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        AppRun.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // order is the row object read from the server table. Setting paid on it in place, as
        // below, therefore changes what the server answers.
        assertFalse(order.get("paid").getAsBoolean());

        // once the test marks the order paid, the page offers no buy bar
        order.addProperty("paid", true);
        Activity bought = subject();
        AppRun.await(() -> AppRun.shows(bought, "新经理成长专题"));
        // After a paid order for topic 3001, a freshly opened page hides the buy bar.
        assertFalse(bought.findViewById(R.id.buy_linear).isShown());
        // Unregisters the checkout screen from the default EventBus so it receives no events after
        // this test.
        EventBus.getDefault().unregister(pay);
    }

    @Test
    public void buyingASpecialSubjectNeedsASignIn() {
        Activity page = subject();
        AppRun.await(() -> AppRun.shows(page, "新经理成长专题"));
        page.findViewById(R.id.buy_linear).performClick();
        // Signed out, the buy bar starts LoginActivity and creates no order.
        assertTrue(AppRun.next(page) instanceof LoginActivity);
        assertTrue(AppRun.server.state.table("orders").isEmpty());
    }

    @Test
    public void signingInFromTheBuyBarThenBuyingAgainOpensTheCheckout() {
        Activity page = subject();
        AppRun.await(() -> AppRun.shows(page, "新经理成长专题"));
        page.findViewById(R.id.buy_linear).performClick();
        Intent[] started = new Intent[1];
        // Polls for the started intent, and the one-element array lets the lambda keep it.
        AppRun.await(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), started[0].getComponent().getClassName());

        // Signs in without reopening the page. Because the next tap now reaches the checkout, the
        // page checks the sign-in at tap time.
        AppRun.login("zhangsan");
        page.findViewById(R.id.buy_linear).performClick();
        AppRun.await(() -> (started[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals(ToPayZhuantiActivity.class.getName(), started[0].getComponent().getClassName());
    }
}
