/*
 * Drives the company live flow from start to finish under Robolectric. One account starts a push
 * room, a second account in the same company finds that room through the HasCompanyLive endpoint
 * and opens the pull screen, and then both leave and the end screen is checked. Between steps the
 * tests switch the signed-in user with AppRun.login, so each later step runs as that account. They
 * also read the server's tables directly to check what the screens sent. Every test relies on
 * AppRun.start having run in setUp.
 */
package com.edu.lzdx.liangjianpro.liveplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.CreateLiveRoomBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CompanyLiveTest {

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    /** What the home tab's company-live entry asks before it opens the push or the pull screen. */
    private static CreateLiveRoomBean hasCompanyLive(String token) throws Exception {
        // execute() calls the endpoint synchronously, so the answer is in hand before the next
        // assertion. The token chooses whose view of the room comes back, which is what hasLive
        // and isAnchor are read against.
        return RetrofitManager.getInstance().create(Interface.HasCompanyLive.class).HasCompanyLive(token).execute().body();
    }

    @Test
    public void anchorPushesViewersWatchAndTheEndShowsTheFigures() throws Exception {
        String anchor = AppRun.login("zhangsan");
        // The anchor has no room yet, so the lookup must report none before the push screen starts
        // one.
        assertFalse(hasCompanyLive(anchor).getData().isHasLive());
        Activity push = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LivePlayActivity.class));
        ((EditText) push.findViewById(R.id.editText)).setText("周会直播");
        push.findViewById(R.id.btn_star_live).performClick();
        // The live panel is shown only after the start step has gone through. Only then is the
        // first companyLives row read for the name typed above.
        AppRun.await(() -> push.findViewById(R.id.liveShowRel).isShown());
        assertEquals("周会直播", AppRun.server.state.table("companyLives").get(0).get("roomName").getAsString());

        // A colleague opens the company live: the pull screen, and the anchor sees the viewer.
        AppRun.server.state.find("users", "account", "lisi").addProperty("companyId", 1);
        String viewer = AppRun.login("lisi");
        CreateLiveRoomBean room = hasCompanyLive(viewer);
        assertTrue(room.getData().isHasLive());
        // The viewer sees a live room but is not its anchor. This same bean is handed to the pull
        // screen as the PULL_URL extra.
        assertFalse(room.getData().isAnchor());
        Activity pull = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LivePullStreamActivity.class).putExtra("PULL_URL", room));
        assertTrue(AppRun.shows(pull, "张三发起的直播"));
        // Signs the anchor back in before waiting on the push screen's viewer count.
        AppRun.login("zhangsan");
        AppRun.await(() -> AppRun.shows(push, "1人观看"));
        push.findViewById(R.id.peopleNum).performClick();
        // The latest dialog is taken right after the click, so the people dialog must already be
        // shown by then. Its rows can arrive later, which is why the text is awaited.
        Dialog people = ShadowDialog.getLatestDialog();
        AppRun.await(() -> dialogShows(people, "李四"));

        // The viewer leaves: the exit is kept.
        AppRun.login("lisi");
        pull.findViewById(R.id.closeLive).performClick();
        // Only lisi joined, so the first companyLiveAudience row is lisi's. Leaving keeps the row
        // and sets exited instead of removing it.
        AppRun.await(() -> AppRun.server.state.table("companyLiveAudience").get(0).get("exited").getAsBoolean());

        // The anchor ends the live: the room is gone and the end screen shows the figures.
        AppRun.login("zhangsan");
        push.findViewById(R.id.closeLive).performClick();
        // login_out_tv is the confirming button of the dialog that closing the push screen shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.login_out_tv).performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled. getNextStartedActivity
        // hands out each started intent once, so the await stops at the first one that names a
        // component.
        AppRun.await(() -> (started[0] = shadowOf(push).getNextStartedActivity()) != null && started[0].getComponent() != null);
        Activity end = AppRun.open(started[0]);
        assertTrue(end instanceof LivePlayerEndActivity);
        // Ending the live removes the companyLives row. The end screen still counts the one viewer
        // who joined earlier.
        assertTrue(AppRun.server.state.table("companyLives").isEmpty());
        assertTrue(AppRun.shows(end, "直播主持人：张三"));
        assertTrue(AppRun.shows(end, "累计观看：1人"));
    }

    @Test
    public void backBeforeGoingLiveLeavesTheScreen() {
        AppRun.login("zhangsan");
        Activity push = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LivePlayActivity.class));
        assertTrue(push.findViewById(R.id.btn_star_live).isShown());
        // Sends a full back press, down and then up, to a screen that has not gone live yet.
        push.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        push.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppRun.await(push::isFinishing);
    }

    @Test
    public void exitBeforeGoingLiveLeavesTheScreenOpenedFromTheWelcomeScreen() {
        AppRun.login("zhangsan");
        Activity push = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LivePlayActivity.class)
                .putExtra("isFromWelcomeActivity", true));
        // Opened with isFromWelcomeActivity true. Tapping close and then confirming must finish
        // the screen.
        push.findViewById(R.id.closeLive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.login_out_tv).performClick();
        AppRun.await(push::isFinishing);
    }

    /**
     * Returns false while the dialog has no window, so an await keeps trying instead of failing.
     */
    private static boolean dialogShows(Dialog d, String text) {
        return d.getWindow() != null && find(d.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first walk over the view tree that matches a substring in any TextView. Unlike
     * Rows.collect, it does not skip views that are not visible.
     */
    private static boolean find(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (find(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
