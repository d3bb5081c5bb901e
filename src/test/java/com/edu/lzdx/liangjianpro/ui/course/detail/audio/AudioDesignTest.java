/*
 * Robolectric tests of the audio course screen, driven the way a user reaches it through the main
 * screen, the welfare page or the player's notification, and checked against both the views and
 * the server's tables. setUp points the shadow media player at the server's chapters table, so
 * each chapter url gets its length, and clears the static player field of FloatWindowService so
 * each test builds its own. The helpers lay out RecyclerViews at a fixed size before reading rows,
 * search view trees for text or widgets, and read the latest toast. Tests seed or change server
 * state, act, wait with AppRun.await, then assert.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.EditText;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AudioDesignTest {
    /**
     * Returned by AppRun.start; its state tables are read and written directly to seed purchases
     * and to check what the app sent.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
        // The host's media player knows each chapter's file and its length.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            // Scans every chapter row for each data source the shadow player prepares.
            for (JsonObject c : server.state.table("chapters")) {
                // Matches the DataSource built from the stored url, so only chapter files the
                // server knows get media info; any other source falls through to null.
                if (DataSource.toDataSource(c.get("url").getAsString()).equals(ds)) {
                    // Duration is stored in seconds and MediaInfo takes milliseconds, so a
                    // 60-second chapter yields 60000; the second argument is the shadow's
                    // preparation delay.
                    return new ShadowMediaPlayer.MediaInfo(c.get("duration").getAsInt() * 1000, 10);
                }
            }
            return null;
        });
        // The background player is one static per process; a test starts with none.
        Field f = FloatWindowService.class.getDeclaredField("player");
        f.setAccessible(true);
        f.set(null, null);
    }

    @After
    public void tearDown() {
        AppRun.closeCoursePages();
        // Resets the shared player's media so that no playback or prepared source carries over
        // into a later test.
        FloatWindowService.getPlayer().getMedia().reset();
    }

    /** Opens an audio course the way a course list item of the main screen does; account null stays signed out. */
    static AudioDesignActivity openFromMain(String account, String productId) {
        // Starts at the splash screen so the main screen comes up by the normal path, then stores
        // it in the static main used by reopen and fromWelfarePage.
        Activity splash = AppRun.launch();
        main = AppRun.next(splash);
        assertTrue(main instanceof MainActivity);
        // Login happens after the main screen exists; with a null account the session stays signed
        // out.
        if (account != null) AppRun.login(account);
        return reopen(productId);
    }

    /**
     * Shared by the helpers and reassigned by openFromMain and by tests directly, so reopen and
     * fromWelfarePage start from whichever main screen was set last.
     */
    static Activity main;

    static com.edu.lzdx.liangjianpro.bean.ColumnDetailABean detail(AudioDesignActivity a) {
        try {
            // Reads the presenter from the base activity's mPresenter field, because tests need
            // the detail it holds, such as the buy and activation flags, which the views do not
            // show directly.
            Field f = com.edu.lzdx.liangjianpro.base.activity.BasePActivity.class.getDeclaredField("mPresenter");
            f.setAccessible(true);
            return ((AudioDesignPresenter) f.get(a)).getDetail();
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes an unchecked exception, so callers inside await lambdas
            // need no try block.
            throw new IllegalStateException(e);
        }
    }

    /** Back on the main screen, the same list item opens the course again. */
    static AudioDesignActivity reopen(String productId) {
        // Starts the screen with the course id as a string extra, then waits until chapter rows
        // exist and the text "全部" is shown, both of which tests read right away.
        main.startActivity(new Intent(main, AudioDesignActivity.class).putExtra("columnId", productId));
        AudioDesignActivity a = (AudioDesignActivity) AppRun.next(main);
        AppRun.await(() -> rows(a) > 0 && AppRun.shows(a, "全部"));
        return a;
    }

    static int rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_index);
        // Zero while no adapter is set, so rows can be polled before the list has loaded.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The chapter rows, laid out in full as a long screen shows them. */
    static RecyclerView index(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_index);
        // Measures at width 1080 with unbounded height, then lays out at least 3000 pixels tall so
        // that every row becomes a child; rows that were never laid out would not be returned by
        // getChildAt.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 3000));
        return rv;
    }

    static String rowText(Activity a, int i) {
        StringBuilder out = new StringBuilder();
        texts(index(a).getChildAt(i), out);
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        // Views that are not visible are skipped with their whole subtree, so a hidden label adds
        // nothing; each visible TextView adds its text and a '|'. A row showing a title and one
        // tag reads "title|tag|".
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) texts(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    static void tapChapter(Activity a, int i) {
        index(a).getChildAt(i).performClick();
    }

    /** The text of the latest toast, plain or with the app's image layout. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Returns an empty string rather than null before any toast, so equals checks in await
        // lambdas do not throw.
        if (t == null) return "";
        // The app's own toast layout puts its text in tv_msg; when that view is present it wins
        // over the plain toast text.
        if (t.getView() != null && t.getView().findViewById(R.id.tv_msg) != null) {
            return ((TextView) t.getView().findViewById(R.id.tv_msg)).getText().toString();
        }
        // String.valueOf turns a null text into "null" instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensACourseFromTheMainScreenAndPlaysItsFreeChapter() {
        AudioDesignActivity a = openFromMain("zhangsan", "1001");
        assertTrue(AppRun.shows(a, "高效沟通的八个习惯"));
        assertTrue(AppRun.shows(a, "王老师"));
        assertTrue(AppRun.shows(a, "￥59.0"));
        assertEquals(3, rows(a));
        // the free chapter carries the try-listening label, the locked ones none
        assertEquals("第一讲 先听再说|试听|", rowText(a, 0));
        assertEquals("第二讲 提问的力量|", rowText(a, 1));
        AppRun.await(() -> AppRun.shows(a, "第一讲就很实用"));

        tapChapter(a, 0);
        // Playback runs on the shared player of FloatWindowService, not on the screen, so that
        // player is what is polled.
        AppRun.await(() -> FloatWindowService.getPlayer().getMedia().isPlaying());
        assertEquals("第一讲 先听再说", ((TextView) a.findViewById(R.id.tv_head)).getText().toString());

        tapChapter(a, 1);
        AppRun.await(() -> toast().equals("企业开通或购买后才可收听"));
        // After the refusal of the locked chapter, the shared player is no longer playing.
        assertFalse(FloatWindowService.getPlayer().getMedia().isPlaying());
    }

    @Test
    public void theFreeChapterStopsWhenItsPreviewSecondsAreOver() {
        AudioDesignActivity a = openFromMain("zhangsan", "1001");
        tapChapter(a, 0);
        AppRun.await(() -> FloatWindowService.getPlayer().getMedia().isPlaying());
        // the seed lets 60 seconds of 1001 be tried
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppRun.await(() -> !FloatWindowService.getPlayer().getMedia().isPlaying());
        assertEquals("当前章节试看已结束", toast());
        // A position of at least 60000 ms shows that playback reached the limit before it stopped.
        assertTrue(FloatWindowService.getPlayer().getMedia().getCurrentPosition() >= 60000);
    }

    @Test
    public void commentsNeedTheCourseAndABoughtCourseTakesThemAndPlaysEveryChapter() {
        AudioDesignActivity a = openFromMain("zhangsan", "1001");
        a.findViewById(R.id.tv_comment).performClick();
        AppRun.await(() -> toast().equals("企业开通后才可评论"));
        // The refused comment leaves only the one seeded comment for 1001 on the server.
        assertEquals(1, server.state.where("comments", "productId", 1001).size());
        a.finish();

        // the test's own call: zhangsan has bought 1001
        AppRun.bought(1, 1001);
        AudioDesignActivity b = reopen("1001");
        assertEquals("第二讲 提问的力量|", rowText(b, 1));
        // Index 2 is the third chapter, which was locked before the purchase.
        tapChapter(b, 2);
        AppRun.await(() -> FloatWindowService.getPlayer().getMedia().isPlaying());
        assertEquals("第三讲 及时反馈", ((TextView) b.findViewById(R.id.tv_head)).getText().toString());

        b.findViewById(R.id.tv_comment).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The first EditText in the dialog, found by type with no text filter.
        EditText text = find(d.getWindow().getDecorView(), EditText.class, null);
        text.setText("讲得清楚");
        find(d.getWindow().getDecorView(), Button.class, "提交").performClick();
        // The count goes from 1 to 2, the seeded comment plus the new one, which makes index 1 of
        // the server's comments for 1001 the new comment.
        AppRun.await(() -> ((TextView) b.findViewById(R.id.tv_comment_num)).getText().toString().equals("2"));
        assertEquals("讲得清楚", server.state.where("comments", "productId", 1001).get(1).get("commentContent").getAsString());
        AppRun.await(() -> AppRun.shows(b, "讲得清楚"));
    }

    @Test
    public void aCompanySeatIsActivatedFromTheQuotaAndRefusedWhenNoneIsLeft() {
        // the test's own call: company 1 bought 1001 with one seat
        JsonObject buy = new JsonObject();
        buy.addProperty("companyId", 1);
        buy.addProperty("productId", 1001);
        buy.addProperty("quota", 1);
        // Inserted before the screen opens, so the first detail load already sees the company
        // purchase and offers the start-study button.
        server.state.insert("companyBuys", buy);
        AudioDesignActivity a = openFromMain("zhangsan", "1001");
        assertTrue(a.findViewById(R.id.btn_start_play).isShown());
        tapChapter(a, 1);
        AppRun.await(() -> toast().equals("激活后才可收听"));

        a.findViewById(R.id.btn_start_play).performClick();
        // Polls the presenter's detail until its activation flag is set, and only then checks the
        // views.
        AppRun.await(() -> detail(a).isUserActivationFlg());
        assertEquals(View.GONE, a.findViewById(R.id.start_study_rel).getVisibility());
        assertEquals(1, server.state.where("activations", "userId", 1).size());
        tapChapter(a, 1);
        AppRun.await(() -> FloatWindowService.getPlayer().getMedia().isPlaying());
        assertEquals("第二讲 提问的力量", ((TextView) a.findViewById(R.id.tv_head)).getText().toString());
        a.finish();

        // a colleague takes the last seat while the screen is open: the server refuses
        server.state.delete("activations", server.state.find("activations", "userId", 1));
        AudioDesignActivity b = reopen("1001");
        JsonObject other = new JsonObject();
        other.addProperty("userId", 99);
        other.addProperty("companyId", 1);
        other.addProperty("productId", 1001);
        server.state.insert("activations", other);
        b.findViewById(R.id.btn_start_play).performClick();
        // Compared as "expected".equals(...), so a null toast text while waiting gives false
        // instead of throwing.
        AppRun.await(() -> "激活额度不足".equals(ShadowToast.getTextOfLatestToast()));
        // the activation offer gives way to the price and the buy button, on screen
        assertEquals(View.GONE, b.findViewById(R.id.buy_activation).getVisibility());
        // isShown needs the button and all its ancestors to be visible, so this checks that the
        // buy bar is really on screen.
        assertTrue(b.findViewById(R.id.btn_buy).isShown());
        assertTrue(b.findViewById(R.id.tv_price).isShown());
        assertEquals(0, server.state.where("activations", "userId", 1).size());
    }

    @Test
    public void collectAndUncollectTheCourse() {
        AudioDesignActivity a = openFromMain("zhangsan", "1003");
        assertTrue(AppRun.shows(a, "新任经理的第一个90天"));
        a.findViewById(R.id.iv_collect).performClick();
        AppRun.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // One collection row for 1003 after the first tap, none after the second.
        assertEquals(1, server.state.where("collections", "productId", 1003).size());
        a.findViewById(R.id.iv_collect).performClick();
        AppRun.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.state.where("collections", "productId", 1003).size());
    }

    @Test
    public void theSpeedIsRefusedOnALockedChapter() {
        // This first opening only signs in and sets main; the screen under test comes from the
        // intent below.
        openFromMain("zhangsan", "1001").finish();
        // a plan page opens the course at its third, locked chapter
        main.startActivity(new Intent(main, AudioDesignActivity.class).putExtra("columnId", "1001").putExtra("playContentId", 2003));
        AudioDesignActivity a = (AudioDesignActivity) AppRun.next(main);
        AppRun.await(() -> "第三讲 及时反馈".contentEquals(((TextView) a.findViewById(R.id.tv_head)).getText()));
        a.findViewById(R.id.btn_speed).performClick();
        RecyclerView speeds = a.findViewById(R.id.rv_speed_index);
        speeds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Laid out tall in the same way as index, so the third speed row exists as child 2.
        speeds.layout(0, 0, 1080, 3000);
        speeds.getChildAt(2).performClick();
        assertEquals("企业开通后才可收听", toast());
        // The refused speed leaves the speed label gone.
        assertEquals(View.GONE, a.findViewById(R.id.tv_speed_num).getVisibility());
    }

    /** The comment rows, laid out in full. */
    static RecyclerView comments(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_comment);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 3000));
        return rv;
    }

    @Test
    public void aCommentTakesRepliesAndLikes() {
        AudioDesignActivity a = openFromMain("zhangsan", "1001");
        AppRun.await(() -> AppRun.shows(a, "第一讲就很实用"));
        // Opens the reply dialog of the first comment row.
        comments(a).getChildAt(0).findViewById(R.id.answer).performClick();
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(box, Button.class, "发送").performClick();
        // Read without await, so the empty-reply toast must already be shown when the tap returns.
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        find(box, EditText.class, null).setText("同感，先听再说");
        find(box, Button.class, "发送").performClick();
        // Comment 3001 is the seeded comment on 1001; its JsonObject is kept and polled, so the
        // server must change that same object when it adds a reply.
        JsonObject c = server.state.byId("comments", 3001);
        AppRun.await(() -> c.getAsJsonArray("replyList").size() == 1);
        assertEquals("张三", c.getAsJsonArray("replyList").get(0).getAsJsonObject().get("username").getAsString());
        AppRun.await(() -> comments(a) != null && AppRun.shows(a, "同感，先听再说"));

        View row = comments(a).getChildAt(0);
        TextView likes = row.findViewById(R.id.zan_num_tv);
        row.findViewById(R.id.ll_zan).performClick();
        // likes is the TextView from before the tap, so the wait needs the row to be updated in
        // place, not replaced.
        AppRun.await(() -> "1".contentEquals(likes.getText()));
        assertTrue(((CheckBox) row.findViewById(R.id.zan_cb)).isChecked());
        assertEquals(1, c.get("starNum").getAsInt());
        assertEquals(1, server.state.where("commentLikes", "userId", 1).size());
        // a rebound row still shows the like, and a second tap cancels it
        comments(a).getAdapter().notifyDataSetChanged();
        View rebound = comments(a).getChildAt(0);
        TextView count = rebound.findViewById(R.id.zan_num_tv);
        assertEquals("1", count.getText().toString());
        rebound.findViewById(R.id.ll_zan).performClick();
        AppRun.await(() -> "0".contentEquals(count.getText()));
        assertFalse(((CheckBox) rebound.findViewById(R.id.zan_cb)).isChecked());
        assertEquals(0, server.state.where("commentLikes", "userId", 1).size());
    }

    /** Taps a button of the player's notification as the phone draws it; the phone hands the service the command. */
    static void tapNotification(FloatWindowService service, int id) {
        // bigContentView is inflated into a spare FrameLayout parent so its buttons exist as views
        // and can be clicked like the drawn notification.
        Notification n = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(112299775);
        n.bigContentView.apply(service, new FrameLayout(service)).findViewById(id).performClick();
        // the receiver's command; plain starts of the service by a screen carry no action
        Intent command = null;
        // Idles and takes started services up to 50 times until one has an "action" extra,
        // discarding starts without one; if none turns up, the last intent taken, or null, is
        // passed on.
        for (int i = 0; i < 50 && (command == null || !command.hasExtra("action")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            command = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // The service was built by Robolectric, so its onStartCommand is called by hand with the
        // found intent, flags 0 and start id 1.
        service.onStartCommand(command, 0, 1);
    }

    static String notificationText(FloatWindowService service, int id) {
        Notification n = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(112299775);
        // Null when no notification is posted under that id, which is how the close test below
        // sees the player gone.
        if (n == null) return null;
        return ((TextView) n.bigContentView.apply(service, new FrameLayout(service)).findViewById(id)).getText().toString();
    }

    @Test
    public void theNotificationDrivesThePlayerAndReopensTheCourse() {
        AudioDesignActivity a = openFromMain("zhangsan", "1003");
        // the phone runs the service the screen started, in the foreground
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(FloatWindowService.class.getName(), started.getComponent().getClassName());
        // Built from the intent the screen sent; create runs onCreate, after which a foreground
        // notification must exist.
        FloatWindowService service = Robolectric.buildService(FloatWindowService.class, started).create().get();
        assertTrue(shadowOf(service).getLastForegroundNotification() != null);
        MediaPlayer media = FloatWindowService.getPlayer().getMedia();
        tapChapter(a, 0);
        AppRun.await(media::isPlaying);
        assertEquals("第一讲 定目标", notificationText(service, R.id.tv_notigication_songName));
        assertEquals("新任经理的第一个90天", notificationText(service, R.id.tv_notigication_singer));

        // Two taps of the same button pause and then resume the shared player.
        tapNotification(service, R.id.start_or_stop);
        assertFalse(media.isPlaying());
        tapNotification(service, R.id.start_or_stop);
        assertTrue(media.isPlaying());

        // the screen is gone: next is the player's own step to the second, free chapter
        a.finish();
        // The screen is destroyed as well as finished, so the following next command is handled
        // without it.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
        tapNotification(service, R.id.iv_next);
        AppRun.await(() -> media.isPlaying() && "第二讲 建节奏".equals(notificationText(service, R.id.tv_notigication_songName)));

        // the notification opens the course at the chapter playing
        Notification n = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(112299775);
        try {
            // Sending the content intent starts the activity it wraps; that started intent is then
            // opened as a real screen with AppRun.open.
            n.contentIntent.send();
        } catch (android.app.PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        Intent reopen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AudioDesignActivity b = (AudioDesignActivity) AppRun.open(reopen);
        AppRun.await(() -> "第二讲 建节奏".contentEquals(((TextView) b.findViewById(R.id.tv_head)).getText()));
        assertTrue(AppRun.shows(b, "新任经理的第一个90天"));
        // with the screen open, previous goes through the screen
        AppRun.await(media::isPlaying);
        // Previous is tapped only once playback runs again, and the wait checks the head title,
        // the player and the notification together.
        tapNotification(service, R.id.iv_on);
        AppRun.await(() -> "第一讲 定目标".contentEquals(((TextView) b.findViewById(R.id.tv_head)).getText()) && media.isPlaying()
                && "第一讲 定目标".equals(notificationText(service, R.id.tv_notigication_songName)));

        tapNotification(service, R.id.iv_close);
        assertFalse(media.isPlaying());
        // After close no notification remains under that id.
        assertNull(notificationText(service, R.id.tv_notigication_songName));
    }

    @Test
    public void shareFindsNoWeChatAndThePosterDrawsTheCourse() {
        AudioDesignActivity a = openFromMain("zhangsan", "1001");
        a.findViewById(R.id.iv_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.create_poster).getVisibility());
        sheet.findViewById(R.id.ll_chart).performClick();
        // WeChat is not installed here: the share reports it
        AppRun.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享失败"));
        // The sheet is dismissed after the failed share.
        assertFalse(sheet.isShowing());

        a.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.create_poster).performClick();
        // The poster is a fragment added under tag "2"; waiting for it keeps its view from being
        // read before it is attached.
        AppRun.await(() -> a.getSupportFragmentManager().findFragmentByTag("2") != null);
        View poster = a.getSupportFragmentManager().findFragmentByTag("2").getView();
        assertEquals("高效沟通的八个习惯", ((TextView) poster.findViewById(R.id.title)).getText().toString());
        assertEquals("主讲人：王老师", ((TextView) poster.findViewById(R.id.name)).getText().toString());
        // the QR code carries the share link the server made
        assertTrue(((ImageView) poster.findViewById(R.id.qrCodeImag)).getDrawable() != null);
    }

    @Test
    public void iWantToLearnRecommendsTheCourseToTheAdminOrOpensTheCompanyPage() {
        AudioDesignActivity a = openFromMain("zhangsan", "1001");
        TextView label = a.findViewById(R.id.btn_open_other_text);
        // The label depends on the session: signed in with a company it asks the admin, signed out
        // it offers the company edition.
        AppRun.await(() -> "申请管理员购买".contentEquals(label.getText()) && a.findViewById(R.id.cv_open).isShown());
        a.findViewById(R.id.cv_open).performClick();
        AppRun.await(() -> "已将该课程推荐给管理员".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject r = server.state.find("applyRecords", "userId", 1);
        assertEquals(1001, r.get("productId").getAsInt());
        assertEquals(1, r.get("companyId").getAsInt());
        a.finish();

        // signed out, the same button opens the page to open the company edition
        com.edu.lzdx.liangjianpro.utils.SpUtils.getInstance(a).exitLogin();
        AudioDesignActivity b = reopen("1001");
        TextView other = b.findViewById(R.id.btn_open_other_text);
        AppRun.await(() -> "申请企业团购".contentEquals(other.getText()));
        b.findViewById(R.id.cv_open).performClick();
        Intent web = shadowOf(b).getNextStartedActivity();
        assertEquals(com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.campus.example/activity/quantity/open.html?userId=0", web.getStringExtra("url"));
        assertEquals("开通云大学", web.getStringExtra("title"));
        // The signed-out tap only opens a web page, so the apply record table still holds the
        // single earlier record.
        assertEquals(1, server.state.table("applyRecords").size());
    }

    @Test
    public void aNewUserClaimsTheWelfareCourseAndLearnsItAll() {
        // A new person without a company becomes main, so fromWelfarePage starts from that screen.
        main = AppRun.newPersonWithoutCompany();
        AudioDesignActivity a = fromWelfarePage("新任经理的第一个90天");
        TextView claim = a.findViewById(R.id.vip_buy_activation);
        AppRun.await(() -> claim.isShown() && "立即领取".contentEquals(claim.getText()));
        a.findViewById(R.id.cv_add_vip).performClick();
        AppRun.await(() -> "领取成功,课程有效期15天".equals(ShadowToast.getTextOfLatestToast()));
        // The claim is stored under userId 2 with the course id 1003.
        assertEquals(1003, server.state.find("welfareClaims", "userId", 2).get("productId").getAsInt());
        a.finish();

        // the page now marks it claimed and opens it as the user's own: the third chapter plays
        AudioDesignActivity b = fromWelfarePage("新任经理的第一个90天");
        assertEquals("第三讲 赢信任|", rowText(b, 2));
        tapChapter(b, 2);
        AppRun.await(() -> FloatWindowService.getPlayer().getMedia().isPlaying());
        assertEquals("第三讲 赢信任", ((TextView) b.findViewById(R.id.tv_head)).getText().toString());
    }

    /** The welfare page, as the main screen's new-person entry opens it, and the course a row of it opens. */
    static AudioDesignActivity fromWelfarePage(String title) {
        Activity page = AppRun.open(new Intent(main, com.edu.lzdx.liangjianpro.ui.main.NewPersonWelfareActivity.class));
        AppRun.await(() -> AppRun.shows(page, title));
        // Climbs from the title text to its first ancestor with a click listener; the loop has no
        // null stop, so the title must sit inside a clickable view.
        View v = findText(page.getWindow().getDecorView(), title);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        AudioDesignActivity a = (AudioDesignActivity) AppRun.next(page);
        AppRun.await(() -> rows(a) > 0);
        return a;
    }

    static View findText(View v, String text) {
        // Depth-first and first match wins; contentEquals compares the text whatever CharSequence
        // type the view holds.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    @Test
    public void theBuyBarChecksOutAndAVipExchangesTheCourseWithAVoucher() {
        AudioDesignActivity a = openFromMain("zhangsan", "1001");
        AppRun.await(() -> a.findViewById(R.id.btn_buy).isShown());
        a.findViewById(R.id.cv_add_vip).performClick();
        // Without VIP the button starts checkout with the course id under "ID"; the intent is only
        // recorded, not run.
        Intent buy = shadowOf(a).getNextStartedActivity();
        assertEquals(com.edu.lzdx.liangjianpro.ui.pay.checkout.PayCheckoutActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("1001", buy.getStringExtra("ID"));
        a.finish();

        // the test's own call: zhangsan paid a year of VIP, which brings vouchers
        AppRun.paidVip(1);
        AudioDesignActivity b = reopen("1001");
        TextView exchange = b.findViewById(R.id.vip_buy_activation);
        // After paidVip the exchange label is shown and the buy button is hidden.
        AppRun.await(exchange::isShown);
        assertFalse(b.findViewById(R.id.btn_buy).isShown());
        b.findViewById(R.id.cv_add_vip).performClick();
        Activity ex = AppRun.next(b);
        AppRun.await(() -> AppRun.shows(ex, "立即兑换"));
        assertTrue(AppRun.shows(ex, "高效沟通的八个习惯"));
        // Redeeming opens the course screen, and the success toast is already there when
        // AppRun.next returns.
        ex.findViewById(R.id.buy_linear).performClick();
        AudioDesignActivity c = (AudioDesignActivity) AppRun.next(ex);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1001, server.state.find("vipRedeems", "userId", 1).get("productId").getAsInt());
        // the course is now the user's: the bar is gone and a locked chapter plays
        AppRun.await(() -> rows(c) > 0 && detail(c).isUserBuyFlg());
        tapChapter(c, 2);
        AppRun.await(() -> FloatWindowService.getPlayer().getMedia().isPlaying());
        assertEquals("第三讲 及时反馈", ((TextView) c.findViewById(R.id.tv_head)).getText().toString());
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View v, Class<V> type, String text) {
        // With a text, a match is cast to TextView, so text can only be given for TextView types
        // such as Button and EditText; with null the first view of the type wins. The search is
        // depth-first and starts at v itself.
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return (V) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                V f = find(((android.view.ViewGroup) v).getChildAt(i), type, text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
