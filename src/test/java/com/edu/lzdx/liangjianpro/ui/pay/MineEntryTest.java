/*
 * Starts the app from its launch screen and reaches the main screen, then signs in. It taps the
 * mine tab and its VIP exchange entry, and checks that the VIP area opens and shows a course
 * title. It then taps the balance row and checks that the account screen shows a zero balance. The
 * started helper searches the main screen's queue of started intents for the one screen wanted,
 * because the tab's own loads may start other screens before it.
 */
package com.edu.lzdx.liangjianpro.ui.pay;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.column.vip.VipAreaActivity;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.edu.lzdx.liangjianpro.ui.pay.account.AccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the app's start: the mine tab opens the VIP area and the balance. */
@RunWith(RobolectricTestRunner.class)
public class MineEntryTest {
    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    /** The screen the tap started (the tab's own loads may start others before it). */
    private static Intent started(Activity from, Class<?> screen) {
        // The lambda can't assign a local variable, so a one-element array carries the match out
        // of it. Intents for other screens are taken off the queue and dropped.
        Intent[] found = new Intent[1];
        AppRun.await(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void mineTabOpensTheVipAreaAndTheBalance() {
        // next gives the screen that the launch screen starts, and the test expects it to be the
        // main screen.
        Activity main = AppRun.next(AppRun.launch());
        assertTrue(main instanceof MainActivity);
        // signed in after the start (a signed-in start goes by the welcome screen, another area's)
        AppRun.login("zhangsan");
        // The VIP and balance entries sit on the rbThree tab. VipTest.click runs the looper after
        // every tap, so the next tap is taken.
        VipTest.click(main.findViewById(R.id.rbThree));
        VipTest.click(main.findViewById(R.id.toExchange));
        Activity area = AppRun.open(started(main, VipAreaActivity.class));
        AppRun.await(() -> AppRun.shows(area, "高效沟通的八个习惯"));
        VipTest.click(main.findViewById(R.id.rl_yue));
        Activity account = AppRun.open(started(main, AccountActivity.class));
        // The balance field must read exactly "0", as it does for a user whose balance was never
        // set.
        AppRun.await(() -> "0".equals(((TextView) account.findViewById(R.id.balance_tv)).getText().toString()));
    }
}
