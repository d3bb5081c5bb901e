/*
 * Tests the live detail, chat and list screens against the server's lives, orders and users
 * tables. Screen state is read through which panels are shown and what text appears, while the
 * main looper's clock is advanced to end previews and countdowns. The chat tests add a second
 * member through ImClient, who fetches the same live detail over Retrofit for IM credentials and
 * the room id, so messages pass between that client and the screen. The h2000dp qualifier gives a
 * tall screen so that more rows are laid out, which the checks through getChildAt and shown text
 * rely on.
 */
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
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.LiveDetailBean;
import com.edu.lzdx.liangjianpro.bean.LiveListBean;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;
import com.edu.lzdx.liangjianpro.ui.pay.checkout.PayCheckoutActivity;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.ImClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveTest {

    @Before
    public void setUp() throws Exception {
        AppRun.start();
        AppRun.login("lisi");
    }

    private static Activity live(int id, String name) {
        // Returns only once the live's name is shown, that is after the detail request has
        // answered.
        Activity a = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("liveId", id));
        AppRun.await(() -> AppRun.shows(a, name));
        return a;
    }

    private static boolean visible(Activity a, int id) {
        // isShown rather than getVisibility, so a view inside a hidden parent counts as not
        // visible.
        return a.findViewById(id).isShown();
    }

    @Test
    public void paidLiveShowsBuyBarAndStopsAfterThePreview() {
        Activity a = live(4, "Excel透视表直播");
        assertTrue(AppRun.shows(a, "陈老师"));
        assertTrue(AppRun.shows(a, "￥ 9.9"));
        assertTrue(AppRun.shows(a, "原价 19.9"));
        assertTrue(AppRun.shows(a, "当前可试看2分钟"));
        // Playing hides play_rl. It is still hidden after 60 s and back after 121 s with the
        // preview-ended text, so the two-minute (120 s) preview ends between those points.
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
        // This only proves that the live id 4 appears somewhere in the intent's URI form.
        assertTrue(pay.toUri(0).contains("4"));

        assertTrue(AppRun.shows(a, "加入名师讲堂 全年免费学"));
        a.findViewById(R.id.btn_open_other).performClick();
        Intent h5 = shadowOf(a).getNextStartedActivity();
        assertEquals(DisplayWebviewActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("http://127.0.0.1/h5/vip5", h5.getStringExtra("url"));

        // the teacher row opens the teacher's page, which the teacher endpoints find
        a.findViewById(R.id.ll_teacher).performClick();
        Activity teacher = AppRun.next(a);
        assertEquals("302", teacher.getIntent().getStringExtra("teacherId"));
        AppRun.await(() -> AppRun.shows(teacher, "注册会计师"));
    }

    @Test
    public void boughtOrFreeLiveHasNoBuyBar() {
        // A paid order by user 2 for live 4 makes the paid live count as bought, so it has no
        // open-other card and no preview text.
        JsonObject order = new JsonObject();
        order.addProperty("userId", 2);
        order.addProperty("liveId", 4);
        order.addProperty("paid", true);
        AppRun.server.state.insert("orders", order);
        Activity bought = live(4, "Excel透视表直播");
        assertFalse(visible(bought, R.id.cv_open_other));
        assertFalse(AppRun.shows(bought, "试看"));

        // Live 1 is free: it also has no card, and its play panel stays shown.
        Activity free = live(1, "季度经营分析直播");
        assertFalse(visible(free, R.id.cv_open_other));
        assertTrue(visible(free, R.id.play_rl));
    }

    @Test
    public void stateFollowsTheClock() {
        Activity upcoming = live(2, "新任经理沟通课直播");
        assertTrue(visible(upcoming, R.id.before_rl));
        assertFalse(visible(upcoming, R.id.play_rl));
        // Live 2 starts far ahead of the clock, so the countdown's day field is over 365. Live 3
        // has ended and shows the play panel with the preview-ended text.
        assertTrue(Integer.parseInt(((android.widget.TextView) upcoming.findViewById(R.id.day_tv)).getText().toString()) > 365);

        Activity ended = live(3, "预算编制答疑直播");
        assertFalse(visible(ended, R.id.before_rl));
        assertTrue(visible(ended, R.id.play_rl));
        assertTrue(AppRun.shows(ended, "试看结束"));
    }

    @Test
    public void anUpcomingLiveCountsDownThenGoesOnAirWithItsPreview() {
        // The row is changed in place and never reinserted, so the test relies on byId returning
        // the stored object that later requests read.
        JsonObject row = AppRun.server.state.byId("lives", 2);
        // Start is 5 s ahead: the countdown shows with no preview text, and after 6 s of looper
        // time the screen has switched to the play panel.
        row.addProperty("startTime", System.currentTimeMillis() + 5000);
        Activity soon = live(2, "新任经理沟通课直播");
        assertTrue(visible(soon, R.id.before_rl));
        assertFalse(AppRun.shows(soon, "试看"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(visible(soon, R.id.before_rl));
        assertTrue(visible(soon, R.id.play_rl));

        // Start was a minute ago: a newly opened screen goes straight to the play panel with a
        // five-minute preview.
        row.addProperty("startTime", System.currentTimeMillis() - 60000);
        Activity onAir = live(2, "新任经理沟通课直播");
        assertFalse(visible(onAir, R.id.before_rl));
        assertTrue(visible(onAir, R.id.play_rl));
        assertTrue(AppRun.shows(onAir, "当前可试看5分钟"));
    }

    @Test
    public void chatMessagesAreSentAndComeBackAsHistory() {
        Activity a = live(1, "季度经营分析直播");
        // The viewer count reads 1 once this screen has joined the room.
        AppRun.await(() -> AppRun.shows(a, "观看直播人数1人"));
        ((EditText) a.findViewById(R.id.et_chat)).setText("大家好");
        a.findViewById(R.id.btn_send).performClick();
        AppRun.await(() -> AppRun.shows(a, "大家好"));
        // Sending clears the input; a second screen for the same live then loads the message back
        // as the single history item.
        assertEquals("", ((EditText) a.findViewById(R.id.et_chat)).getText().toString());

        Activity again = live(1, "季度经营分析直播");
        RecyclerView chat = again.findViewById(R.id.lv_chat);
        AppRun.await(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 1);
        AppRun.await(() -> AppRun.shows(again, "大家好"));
    }

    /** Another member on another phone: asks the server for the live as the app does, logs in to IM and enters its chat room. */
    private static ImClient member(String account, int liveId, String[] room) throws Exception {
        // Uses the app's own Retrofit interface, with a token from state.login for that user, to
        // get accid, accToken and roomId. room[0] is filled as an out-value so the caller can
        // address messages to the room.
        JsonObject u = AppRun.server.state.find("users", "account", account);
        LiveDetailBean.DataBean d = RetrofitManager.getInstance().create(Interface.GetLiveDetail.class)
                .getLiveDetail(AppRun.server.state.login(u), u.get("id").getAsInt(), liveId).execute().body().getData();
        ImClient c = new ImClient();
        c.login(new LoginInfo(d.getAccid(), d.getAccToken()));
        room[0] = "" + d.getRoomId();
        c.enterChatRoomEx(new EnterChatRoomData(room[0]), 1);
        return c;
    }

    @Test
    public void chatHearsOtherMembersWithTheirNickAndScrollsBackThroughHistory() throws Exception {
        // Both users get avatar paths so each chat row's avatar can be matched to its sender.
        AppRun.server.state.find("users", "account", "lisi").addProperty("avatar", "avatar/2/me.png");
        AppRun.server.state.find("users", "account", "zhangsan").addProperty("avatar", "avatar/1/z.png");
        String[] room = new String[1];
        ImClient zhang = member("zhangsan", 1, room);
        // 22 messages exist before the screen opens. The first page holds 20, the newest ones,
        // since the 22nd shows while the 1st needs the pull below.
        for (int i = 1; i <= 22; i++) zhang.sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(room[0], "第" + i + "条"), false);
        Thread.sleep(50);

        Activity a = live(1, "季度经营分析直播");
        RecyclerView chat = a.findViewById(R.id.lv_chat);
        AppRun.await(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 20);
        AppRun.await(() -> AppRun.shows(a, "第22条"));
        assertEquals("avatar/1/z.png", avatarOf(chat, "张三"));

        // Pulling down past the top loads the older page.
        android.support.v4.widget.SwipeRefreshLayout pull = a.findViewById(R.id.refreshLayout);
        // The listener is read from SwipeRefreshLayout's private mListener field and onRefresh is
        // called directly, the callback a completed pull triggers, so no drag has to be simulated.
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        AppRun.await(() -> chat.getAdapter().getItemCount() == 22);
        // Scrolling to position 0 lays out the oldest row so shows can find its text.
        chat.scrollToPosition(0);
        AppRun.await(() -> AppRun.shows(a, "第1条"));

        // What Zhang San says now arrives at once; what Li Si sends reaches Zhang San under Li Si's nick.
        List<ChatRoomMessage> heard = new ArrayList<>();
        // The observer is registered before any send, so the screen's reply is captured in heard.
        zhang.observeReceiveMessage(heard::addAll, true);
        zhang.sendMessage(ChatRoomMessageBuilder.createChatRoomTextMessage(room[0], "欢迎新同学"), false);
        // 23 is the 22 history messages plus the new one.
        AppRun.await(() -> chat.getAdapter().getItemCount() == 23);
        chat.scrollToPosition(22);
        AppRun.await(() -> AppRun.shows(a, "欢迎新同学"));
        ((EditText) a.findViewById(R.id.et_chat)).setText("谢谢");
        a.findViewById(R.id.btn_send).performClick();
        // Waiting for exactly one received message shows the screen's send reached the other
        // client; it is then checked for content, sender nick and avatar.
        AppRun.await(() -> heard.size() == 1);
        AppRun.await(() -> AppRun.shows(a, "谢谢"));
        assertEquals("avatar/2/me.png", avatarOf(chat, "李四"));
        assertEquals("谢谢", heard.get(0).getContent());
        assertEquals("李四", heard.get(0).getChatRoomMessageExtension().getSenderNick());
        assertEquals("avatar/2/me.png", heard.get(0).getChatRoomMessageExtension().getSenderAvatar());
    }

    @Test
    public void liveListIsSortedAndPagedAsTheServerPagesAndOpensALive() {
        // Nine copies of live 1 without an id, so insert gives each a new one. Copy i starts i
        // days (86400000 ms each) after the base time, which makes twelve lives with the three
        // kept.
        for (int i = 1; i <= 9; i++) {
            JsonObject l = AppRun.server.state.byId("lives", 1).deepCopy();
            l.remove("id");
            l.addProperty("name", "加场直播" + i);
            l.addProperty("startTime", 1800000000000L + i * 86400000L);
            AppRun.server.state.insert("lives", l);
        }
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LiveListActivity.class));
        android.widget.ListView lives = list.findViewById(R.id.live_list_view);
        // The first page stops at 10. The expected order is live 2, then the copies from 9 down to
        // 1, as the server sorts them.
        AppRun.await(() -> lives.getAdapter() != null && lives.getAdapter().getCount() == 10);
        String[] first = {"新任经理沟通课直播", "加场直播9", "加场直播8", "加场直播7", "加场直播6", "加场直播5", "加场直播4", "加场直播3", "加场直播2", "加场直播1"};
        for (int i = 0; i < 10; i++) assertEquals(first[i], name(lives, i));
        assertTrue(AppRun.shows(list, "加场直播9"));

        SmartRefreshLayout srl = list.findViewById(R.id.srl_view);
        srl.autoLoadMore();
        AppRun.await(() -> lives.getAdapter().getCount() == 12);
        assertEquals("季度经营分析直播", name(lives, 10));
        assertEquals("Excel透视表直播", name(lives, 11));
        // A second load-more returns nothing and toasts, and the count stays at 12.
        srl.autoLoadMore();
        AppRun.await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, lives.getAdapter().getCount());

        // A short sort has a single page: no load-more.
        ShadowToast.reset();
        // Tab 1's sort lists only live 3. With a single page, load-more does not start, so
        // isLoading is false after idling.
        list.findViewById(R.id.rl_list_tab_1).performClick();
        AppRun.await(() -> lives.getAdapter().getCount() == 1);
        srl.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(srl.isLoading());
        assertEquals("预算编制答疑直播", name(lives, 0));
        lives.performItemClick(lives.getChildAt(0), 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), open.getComponent().getClassName());
        // The item click passes the live id as an int extra, so the default 0 would show a missing
        // id.
        assertEquals(3, open.getIntExtra("liveId", 0));
    }

    /** The image the row of that nick asked Glide for. */
    private static Object avatarOf(RecyclerView chat, String nick) throws Exception {
        // Scans laid-out rows from the bottom up, so the lowest row with that nick wins. The
        // iv_user tag is read as the image request and its private model field returned. The
        // result is null when no laid-out row has the nick.
        for (int i = chat.getChildCount() - 1; i >= 0; i--) {
            View row = chat.getChildAt(i);
            if (nick.equals(((android.widget.TextView) row.findViewById(R.id.tv_username)).getText().toString())) {
                Object request = row.findViewById(R.id.iv_user).getTag();
                java.lang.reflect.Field model = request.getClass().getDeclaredField("model");
                model.setAccessible(true);
                return model.get(request);
            }
        }
        return null;
    }

    private static String name(android.widget.ListView lives, int i) {
        // The cast requires the adapter to hold ListBean items.
        return ((LiveListBean.DataBean.ListBean) lives.getAdapter().getItem(i)).getName();
    }
}
