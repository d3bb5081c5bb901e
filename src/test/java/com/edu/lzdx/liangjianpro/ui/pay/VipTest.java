/*
 * Drives the VIP flows against the server's tables. A user without VIP opens the buy dialog and
 * reaches the VIP checkout, where Alipay leaves an unpaid order. Without VIP, the exchange screen
 * offers the course for sale. With a paid VIP set up by AppRun.paidVip, exchanging a course stores
 * a redeem, makes the course page treat it as bought, lists it among bought courses and shows a
 * VIP record. Setup and teardown match PayCheckoutTest; click is also used by MineEntryTest.
 */
package com.edu.lzdx.liangjianpro.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.column.vip.CurriculumExchangeActivity;
import com.edu.lzdx.liangjianpro.ui.column.vip.VipAreaActivity;
import com.edu.lzdx.liangjianpro.ui.column.vippay.VipPayPackageActivty;
import com.edu.lzdx.liangjianpro.ui.mine.viprecord.VipRecordActivity;
import com.edu.lzdx.liangjianpro.ui.pay.checkout.PayCheckoutActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The VIP area, the open-VIP dialog, the VIP checkout, voucher exchange and the VIP records. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
        CoursePage.prepare();
        AppRun.login("zhangsan");
    }

    @After
    public void tearDown() {
        AppRun.closeCoursePages();
        CoursePage.close();
    }

    /** The mine tab's VIP entry starts the area with a plain intent. */
    private Activity vipArea() {
        Activity a = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), VipAreaActivity.class));
        // The area counts as loaded once a course title from its pool shows.
        AppRun.await(() -> AppRun.shows(a, "新任经理的第一个90天"));
        return a;
    }

    /** A tap; the looper then runs, so ButterKnife's one-tap-at-a-time guard is open again. */
    static void click(View v) {
        v.performClick();
        AppRun.await(() -> true);
    }

    private static View row(Activity a, int id, int pos) {
        RecyclerView list = a.findViewById(id);
        // A RecyclerView makes no view holders until it is measured and laid out. The fixed 1080
        // by 1920 frame binds the first rows, so findViewHolderForAdapterPosition finds them. A
        // position outside the laid-out rows gives null, and the itemView read then throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void nonVipOpensTheVipDialogThenTheVipCheckoutCreatesAnUnpaidOrder() {
        Activity area = vipArea();
        assertTrue(AppRun.shows(area, "VIP会员课程池"));
        assertTrue(AppRun.shows(area, "高效沟通的八个习惯"));
        // A course that is outside the VIP pool must not show in the area.
        assertFalse(AppRun.shows(area, "从零开始做预算"));
        assertEquals(View.VISIBLE, area.findViewById(R.id.buy_linear).getVisibility());
        click(area.findViewById(R.id.buy_linear));
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("立即开通", ((TextView) d.findViewById(R.id.textVip)).getText().toString());
        // The dialog's price reads 365, the same amount the year checkout shows later.
        assertEquals("365", ((TextView) d.findViewById(R.id.memberPrice)).getText().toString());
        // the VIP types and their vouchers; a tap marks one (the code opens the checkout for the year either way)
        RecyclerView prices = d.findViewById(R.id.vipPriceRecler);
        prices.measure(0, 0);
        // Laid out in a 400-high frame so that all three price rows bind.
        prices.layout(0, 0, 1080, 400);
        assertEquals(3, prices.getAdapter().getItemCount());
        // MineFilesTest.texts gathers the texts of the row at position 1, so its labels can be
        // checked together.
        String quarter = com.edu.lzdx.liangjianpro.ui.mine.MineFilesTest.texts(prices.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(quarter, quarter.contains("季度会员") && quarter.contains("兑换券3张") && quarter.contains("/季"));
        click(prices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_Rel));
        click(d.findViewById(R.id.immediate_open));
        Activity pay = AppRun.next(area);
        assertTrue(pay instanceof VipPayPackageActivty);
        AppRun.await(() -> AppRun.shows(pay, "年度会员"));
        assertTrue(AppRun.shows(pay, "￥365.0"));
        assertTrue(AppRun.shows(pay, "可用余额 ￥0"));
        // PayCheckoutTest.pay works here because the VIP checkout uses the same view ids for its
        // pay rows, pay button and dialog.
        PayCheckoutTest.pay(pay, R.id.account_pay_rl);
        assertEquals("余额不足请充值或选择其他支付方式", ShadowToast.getTextOfLatestToast());
        PayCheckoutTest.pay(pay, R.id.ali_pay_rl);
        AppRun.await(() -> !PayCheckoutTest.orders(server).isEmpty());
        JsonObject order = PayCheckoutTest.orders(server).get(0);
        // The order records vipTypeId 1, the type the checkout showed, and it stays unpaid.
        assertEquals(1, order.get("vipTypeId").getAsInt());
        assertFalse(order.get("paid").getAsBoolean());
        // an unpaid order leaves the user without VIP
        Activity again = vipArea();
        // A freshly opened area still shows the buy bar.
        assertEquals(View.VISIBLE, again.findViewById(R.id.buy_linear).getVisibility());
    }

    @Test
    public void withoutVipTheExchangeScreenOffersToBuy() {
        Activity area = vipArea();
        // Taps row 0 of the VIP pool, which opens that course's exchange screen.
        click(row(area, R.id.vipRecycler, 0).findViewById(R.id.item_Rel));
        Activity ex = AppRun.next(area);
        assertTrue(ex instanceof CurriculumExchangeActivity);
        // Zero vouchers in total and zero usable, so the bar offers to buy at the course's ￥59.0.
        AppRun.await(() -> AppRun.shows(ex, "共0张,可用0张"));
        assertTrue(AppRun.shows(ex, "￥59.0 购买"));
        click(ex.findViewById(R.id.buy_linear));
        Intent buy = shadowOf(ex).getNextStartedActivity();
        assertEquals(PayCheckoutActivity.class.getName(), buy.getComponent().getClassName());
        // The buy bar hands the checkout the course id in the extra named ID.
        assertEquals("1001", buy.getStringExtra("ID"));
        // Only buying was offered, so no redeem is stored.
        assertTrue(server.state.table("vipRedeems").isEmpty());
    }

    @Test
    public void aVipPaidByTheTestExchangesACourseAndSeesItsRecord() {
        // The paid VIP is set up before the area opens, so the area hides its buy bar and the
        // exchange screen counts 12 vouchers.
        AppRun.paidVip(1);
        Activity area = vipArea();
        assertEquals(View.GONE, area.findViewById(R.id.buy_linear).getVisibility());
        click(row(area, R.id.vipRecycler, 0).findViewById(R.id.item_Rel));
        Activity ex = AppRun.next(area);
        AppRun.await(() -> AppRun.shows(ex, "共12张,可用12张"));
        assertTrue(AppRun.shows(ex, "立即兑换"));
        click(ex.findViewById(R.id.buy_linear));
        // The exchange screen finishes itself after a redeem succeeds, and the toast is read only
        // after that.
        AppRun.await(ex::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        JsonObject r = server.state.table("vipRedeems").get(0);
        assertEquals(1001, r.get("productId").getAsInt());
        // the exchanged course opens as the user's own
        Activity course = CoursePage.open(new Intent(RuntimeEnvironment.getApplication(), com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity.class).putExtra("columnId", "1001"));
        // After a redeem, the course page treats the course as bought.
        AppRun.await(() -> CoursePage.bought(course));
        // and it is listed under 我的购买, as the course page has it
        Activity mine = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), com.edu.lzdx.liangjianpro.ui.mine.bought.BoughtActivity.class));
        RecyclerView list = mine.findViewById(R.id.column_list_view);
        // Exactly one bought course is listed: the redeemed one.
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // the area now marks it redeemed: its exchange screen hides the bar
        Activity back = vipArea();
        click(row(back, R.id.vipRecycler, 0).findViewById(R.id.item_Rel));
        Activity done = AppRun.next(back);
        // Checked straight after the screen opens, with no await.
        assertEquals(View.GONE, done.findViewById(R.id.buy_linear).getVisibility());
        Activity records = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), VipRecordActivity.class));
        // The VIP record lists +365 together with an expiry label.
        AppRun.await(() -> AppRun.shows(records, "+365"));
        assertTrue(AppRun.shows(records, "有效期至"));
    }
}
