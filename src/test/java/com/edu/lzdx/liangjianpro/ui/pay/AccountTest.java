/*
 * Robolectric tests of the balance screen, each opened by intent after setUp starts the server and
 * signs in as user 1. A top-up picks an amount, opens the payment dialog and creates a recharge
 * order through the chosen way; the balance counts only paid recharge orders read from the server
 * when the screen opens. The orders are read through PayCheckoutTest.orders, and balance reads the
 * shown figure.
 */
package com.edu.lzdx.liangjianpro.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.pay.account.AccountActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The balance: what the server holds, a top-up order created unpaid, the WeChat service dialog. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
        AppRun.login("zhangsan");
    }

    private static String balance(Activity a) {
        return ((TextView) a.findViewById(R.id.balance_tv)).getText().toString();
    }

    @Test
    public void topUpCreatesAnUnpaidOrderAndOnlyAPaidOneCounts() {
        Activity a = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class));
        // A fresh user's balance shows "0" once the server has answered.
        AppRun.await(() -> "0".equals(balance(a)));
        // WeChat is not installed here
        a.findViewById(R.id.tv_recharge_2).performClick();
        a.findViewById(R.id.pay_btn).performClick();
        Dialog way = ShadowDialog.getLatestDialog();
        way.findViewById(R.id.ll_wx_pay).performClick();
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(PayCheckoutTest.orders(server).isEmpty());
        way.findViewById(R.id.ll_ali_pay).performClick();
        // The Alipay way creates one order marked as a recharge, for 50.0 and unpaid.
        AppRun.await(() -> !PayCheckoutTest.orders(server).isEmpty());
        JsonObject order = PayCheckoutTest.orders(server).get(0);
        assertTrue(order.has("recharge"));
        assertEquals(50.0, order.get("amount").getAsDouble(), 0.001);
        assertFalse(order.get("paid").getAsBoolean());
        Activity unpaid = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class));
        // An unpaid order does not count, so a newly opened screen still shows "0".
        AppRun.await(() -> "0".equals(balance(unpaid)));
        // the test's own call marks it paid: the screen opened again shows it
        order.addProperty("paid", true);
        Activity again = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class));
        // Once the order is marked paid, a screen opened again shows "50".
        AppRun.await(() -> "50".equals(balance(again)));
    }

    @Test
    public void anOtherAmountIsCheckedAndCutToCents() {
        Activity a = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class));
        AppRun.await(() -> "0".equals(balance(a)));
        android.widget.EditText other = a.findViewById(R.id.tv_recharge_6);
        // "0" is refused with a toast when paying, and no order is created.
        other.setText("0");
        VipTest.click(a.findViewById(R.id.pay_btn));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_ali_pay).performClick();
        assertEquals("金额不能小于0", ShadowToast.getTextOfLatestToast());
        assertTrue(PayCheckoutTest.orders(server).isEmpty());
        // Extra decimals are cut, not rounded: 12.345 becomes 12.34, where rounding would give
        // 12.35.
        other.setText("12.345");
        assertEquals("12.34", other.getText().toString());
    }

    @Test
    public void theServiceDialogShowsAndCloses() {
        Activity a = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class));
        // The account row opens the service dialog, and its close icon dismisses it.
        a.findViewById(R.id.ll_account).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.iv_close).performClick();
        assertTrue(!d.isShowing());
    }
}
