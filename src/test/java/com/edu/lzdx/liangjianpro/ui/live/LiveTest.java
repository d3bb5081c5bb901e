package com.edu.lzdx.liangjianpro.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;
import com.edu.lzdx.liangjianpro.ui.pay.checkout.PayCheckoutActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveTest {

    @Before
    public void setUp() throws Exception {
        AppRun.start();
        AppRun.login("lisi");
    }

    private static Activity live(int id, String name) {
        Activity a = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("liveId", id));
        AppRun.await(() -> AppRun.shows(a, name));
        return a;
    }

    private static boolean visible(Activity a, int id) {
        return a.findViewById(id).isShown();
    }

    @Test
    public void paidLiveShowsBuyBarAndStopsAfterThePreview() {
        Activity a = live(4, "Excel透视表直播");
        assertTrue(AppRun.shows(a, "陈老师"));
        assertTrue(AppRun.shows(a, "￥ 9.9"));
        assertTrue(AppRun.shows(a, "原价 19.9"));
        assertTrue(AppRun.shows(a, "当前可试看2分钟"));
        a.findViewById(R.id.play_iv).performClick();
        assertFalse(visible(a, R.id.play_rl));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(visible(a, R.id.play_rl));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(visible(a, R.id.play_rl));
        assertTrue(AppRun.shows(a, "试看结束"));

        a.findViewById(R.id.rl_buy).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayCheckoutActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.toUri(0).contains("4"));

        assertTrue(AppRun.shows(a, "加入名师讲堂 全年免费学"));
        a.findViewById(R.id.btn_open_other).performClick();
        Intent h5 = shadowOf(a).getNextStartedActivity();
        assertEquals(DisplayWebviewActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/vip5", h5.getStringExtra("url"));
    }

    @Test
    public void boughtOrFreeLiveHasNoBuyBar() {
        JsonObject order = new JsonObject();
        order.addProperty("userId", 2);
        order.addProperty("liveId", 4);
        order.addProperty("paid", true);
        AppRun.server.state.insert("orders", order);
        Activity bought = live(4, "Excel透视表直播");
        assertFalse(visible(bought, R.id.cv_open_other));
        assertFalse(AppRun.shows(bought, "试看"));

        Activity free = live(1, "季度经营分析直播");
        assertFalse(visible(free, R.id.cv_open_other));
        assertTrue(visible(free, R.id.play_rl));
    }

    @Test
    public void stateFollowsTheClock() {
        Activity upcoming = live(2, "新任经理沟通课直播");
        assertTrue(visible(upcoming, R.id.before_rl));
        assertFalse(visible(upcoming, R.id.play_rl));
        assertTrue(Integer.parseInt(((android.widget.TextView) upcoming.findViewById(R.id.day_tv)).getText().toString()) > 365);

        Activity ended = live(3, "预算编制答疑直播");
        assertFalse(visible(ended, R.id.before_rl));
        assertTrue(visible(ended, R.id.play_rl));
        assertTrue(AppRun.shows(ended, "试看结束"));
    }

    @Test
    public void chatMessagesAreSentAndComeBackAsHistory() {
        Activity a = live(1, "季度经营分析直播");
        AppRun.await(() -> AppRun.shows(a, "观看直播人数1人"));
        ((EditText) a.findViewById(R.id.et_chat)).setText("大家好");
        a.findViewById(R.id.btn_send).performClick();
        AppRun.await(() -> AppRun.shows(a, "大家好"));
        assertEquals("", ((EditText) a.findViewById(R.id.et_chat)).getText().toString());

        Activity again = live(1, "季度经营分析直播");
        RecyclerView chat = again.findViewById(R.id.lv_chat);
        AppRun.await(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 1);
        AppRun.await(() -> AppRun.shows(again, "大家好"));
    }

    @Test
    public void liveListShowsTheLivesOfTheChosenSortAndOpensOne() {
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LiveListActivity.class));
        AppRun.await(() -> AppRun.shows(list, "Excel透视表直播"));
        assertTrue(AppRun.shows(list, "新任经理沟通课直播"));
        assertFalse(AppRun.shows(list, "预算编制答疑直播"));
        list.findViewById(R.id.rl_list_tab_1).performClick();
        AppRun.await(() -> AppRun.shows(list, "预算编制答疑直播"));
        assertFalse(AppRun.shows(list, "Excel透视表直播"));
        android.widget.ListView lives = list.findViewById(R.id.live_list_view);
        lives.performItemClick(lives.getChildAt(0), 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("liveId", 0));
    }
}
