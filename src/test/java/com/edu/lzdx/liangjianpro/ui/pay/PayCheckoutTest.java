/*
 * Tests the course checkout screen against the server's orders table. It covers balance pay with
 * too little and with enough money, the WeChat and Alipay paths, cancelling the confirmation, and
 * a live's checkout. Each test starts the app, prepares course pages and signs in; teardown closes
 * AppRun's course pages, then CoursePage's. checkout opens the screen through the same startAct
 * call a buy bar makes; pay selects a way, presses pay and confirms the dialog; orders reads back
 * what the server stored. VipTest reuses pay and orders on its own checkout.
 */
package com.edu.lzdx.liangjianpro.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.pay.checkout.PayCheckoutActivity;
import com.edu.lzdx.liangjianpro.ui.pay.success.PaySuccessActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.StandInServer;

/** Checkout of a course: the settle, the ways to pay and where each ends here. */
@RunWith(RobolectricTestRunner.class)
public class PayCheckoutTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server that start returns is kept, so tests can read and edit its state directly.
        server = AppRun.start();
        CoursePage.prepare();
        AppRun.login("zhangsan");
    }

    @After
    public void tearDown() {
        AppRun.closeCoursePages();
        CoursePage.close();
    }

    /** The intent a course detail's buy bar builds through PayCheckoutActivity.startAct. */
    static Activity checkout(String productId) {
        // A bare activity is the context startAct starts from; the checkout's intent is then read
        // off its queue of started intents.
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        // A course buy bar passes 2, 2 and the product id. The live test passes 0, 1 and a live id
        // instead.
        PayCheckoutActivity.Companion.startAct(host, 2, 2, productId);
        Activity a = AppRun.open(shadowOf(host).getNextStartedActivity());
        // The screen counts as loaded once the available-balance label shows.
        AppRun.await(() -> AppRun.shows(a, "可用余额"));
        return a;
    }

    static void pay(Activity a, int way) {
        // way is the view id of a pay-method row; clicking it selects that method before pay is
        // pressed.
        a.findViewById(way).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirms the latest dialog; the cancel test presses the negative button instead.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An await whose condition is true at once, used only to let the pay's queued work run.
        AppRun.await(() -> true);
    }

    static List<JsonObject> orders(StandInServer server) {
        return server.state.table("orders");
    }

    @Test
    public void checkoutShowsTheCourseAndRefusesTooLittleBalance() {
        Activity a = checkout("1001");
        assertTrue(AppRun.shows(a, "高效沟通的八个习惯"));
        assertTrue(AppRun.shows(a, "1280人次已学习"));
        assertTrue(AppRun.shows(a, "￥59.0"));
        // The seed user has no balance set, so the checkout shows ￥0 as available.
        assertTrue(AppRun.shows(a, "可用余额 ￥0"));
        pay(a, R.id.account_pay_rl);
        assertEquals("余额不足请充值或选择其他支付方式", ShadowToast.getTextOfLatestToast());
        // Too little balance is refused before any order reaches the server.
        assertTrue(orders(server).isEmpty());
        // WeChat is not installed here: the code stops before any order
        pay(a, R.id.wx_pay_rl);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(orders(server).isEmpty());
    }

    @Test
    public void balanceSetByTheTestPaysAndTheSuccessScreenOpensTheCourse() {
        // find returns the server's own users row, so setting balance to 100 here is what the
        // checkout loads, and it covers the 59.0 price.
        server.state.find("users", "account", "zhangsan").addProperty("balance", 100);
        Activity a = checkout("1001");
        assertTrue(AppRun.shows(a, "可用余额 ￥100"));
        pay(a, R.id.account_pay_rl);
        Activity done = AppRun.next(a);
        assertTrue(done instanceof PaySuccessActivity);
        assertTrue(AppRun.shows(done, "59.0"));
        assertTrue(AppRun.shows(done, "余额支付"));
        JsonObject order = orders(server).get(0);
        assertTrue(order.get("paid").getAsBoolean());
        assertEquals(1001, order.get("productId").getAsInt());
        // Balance pay is stored as payWay 4; the Alipay test expects 2.
        assertEquals(4, order.get("payWay").getAsInt());
        done.findViewById(R.id.submit_btn).performClick();
        Intent course = shadowOf(done).getNextStartedActivity();
        assertEquals(AudioDesignActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1001", course.getStringExtra("columnId"));
        Activity page = CoursePage.open(course);
        // The course page, loaded fresh after payment, hides its purchase area.
        AppRun.await(() -> CoursePage.bought(page));
    }

    @Test
    public void anUnpaidOrderLeavesTheCourseUnbought() {
        Activity a = checkout("1001");
        pay(a, R.id.ali_pay_rl);
        // The failure toast comes later, so the test waits for it rather than reading it at once.
        AppRun.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(orders(server).get(0).get("paid").getAsBoolean());
        // Opened with only the columnId extra, the same extra the success screen's intent carries.
        Activity page = CoursePage.open(new Intent(a, AudioDesignActivity.class).putExtra("columnId", "1001"));
        assertFalse(CoursePage.bought(page));
        assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.rl_buy).getVisibility());
    }

    @Test
    public void cancellingTheConfirmationCreatesNoOrder() {
        server.state.find("users", "account", "zhangsan").addProperty("balance", 100);
        Activity a = checkout("1001");
        a.findViewById(R.id.account_pay_rl).performClick();
        a.findViewById(R.id.btn_pay).performClick();
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The condition only turns true after a full second of looper runs, so a late order or
        // screen would have time to appear before the checks.
        long end = System.currentTimeMillis() + 1000;
        AppRun.await(() -> System.currentTimeMillis() > end);
        assertFalse(d.isShowing());
        // Cancelling starts no screen.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertTrue(orders(server).isEmpty());
    }

    @Test
    public void liveCheckoutShowsTheLiveAndItsOrderIsForTheLive() {
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        // Arguments 0 and 1 with id "2" give a live checkout, which the checks below confirm.
        PayCheckoutActivity.Companion.startAct(host, 0, 1, "2");
        Activity a = AppRun.open(shadowOf(host).getNextStartedActivity());
        AppRun.await(() -> AppRun.shows(a, "新任经理沟通课直播"));
        assertTrue(AppRun.shows(a, "￥29.9"));
        // The count line is INVISIBLE on a live checkout; a course checkout shows its learner
        // count there.
        assertEquals(android.view.View.INVISIBLE, a.findViewById(R.id.tv_num).getVisibility());
        pay(a, R.id.ali_pay_rl);
        // The order is created later, so the test waits until the table has a row.
        AppRun.await(() -> !orders(server).isEmpty());
        JsonObject order = orders(server).get(0);
        assertEquals(2, order.get("liveId").getAsInt());
        // The amount is a double, so it is compared within 0.001.
        assertEquals(29.9, order.get("amount").getAsDouble(), 0.001);
        assertFalse(order.get("paid").getAsBoolean());
    }

    @Test
    public void alipayCreatesAnUnpaidOrderAndTheSdkFailureLeavesItUnpaid() {
        Activity a = checkout("1002");
        pay(a, R.id.ali_pay_rl);
        AppRun.await(() -> !orders(server).isEmpty());
        JsonObject order = orders(server).get(0);
        assertFalse(order.get("paid").getAsBoolean());
        assertEquals(2, order.get("payWay").getAsInt());
        assertEquals(129.0, order.get("amount").getAsDouble(), 0.001);
        // without the Alipay app the SDK answers a failure: the code's failure toast, the order unpaid
        AppRun.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // order is the row object the table holds, so this second read would see a later change to
        // it.
        assertFalse(order.get("paid").getAsBoolean());
    }
}
