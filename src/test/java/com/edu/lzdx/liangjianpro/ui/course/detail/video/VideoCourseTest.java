/*
 * Drives the video course screen end to end under Robolectric against the server that AppRun.start
 * returns, checking the preview limit, buying, comments, replies, likes, collecting, full screen,
 * moving on to the next chapter, the welfare claim and the VIP voucher exchange. Most tests reach
 * VideoActivity through openFromMain, which launches the app, signs in and starts the screen from
 * the main screen. reopen starts it again from the stored main activity, so main must be set
 * first. Server data is seeded and checked through server.state, and idleFor on the main looper
 * moves simulated time past the preview and chapter ends. tearDown unregisters the last opened
 * screen from EventBus.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.media.MediaMetadataRetriever;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignTest;
import com.edu.lzdx.liangjianpro.ui.main.NewPersonWelfareActivity;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.edu.lzdx.liangjianpro.ui.column.Rows;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class VideoCourseTest {
    /**
     * Returned fresh by AppRun.start for each test, so seeded purchases, comments and flag changes
     * do not carry into the next test; its state tables are read to confirm what the screen sent.
     */
    private StandInServer server;
    /**
     * The last VideoActivity a test opened, which tearDown unregisters from EventBus. Every path
     * that opens a screen sets it: reopen, the welfare test and the voucher test.
     */
    private VideoActivity opened;
    /**
     * The activity that reopen starts the course from; openFromMain sets it, and tests that build
     * their own path assign it directly.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
    }

    @After
    public void tearDown() {
        AppRun.closeCoursePages();
        // a screen left open stops hearing the app's events, as a destroyed one does
        if (opened != null && EventBus.getDefault().isRegistered(opened)) EventBus.getDefault().unregister(opened);
        VideoPages.close();
    }

    /** Launcher, main screen, sign-in, then the course as a main-screen list item opens it. */
    private VideoActivity openFromMain(String productId) {
        // AppRun.next takes the activity that the launcher started; the assertion makes sure the
        // launcher really led to MainActivity before signing in.
        Activity main = AppRun.next(AppRun.launch());
        assertTrue(main instanceof MainActivity);
        AppRun.login("zhangsan");
        // Kept in the field, which the local variable shadows, so that later reopen calls start
        // from this same main activity.
        this.main = main;
        return reopen(productId);
    }

    /** The phone is on Wi-Fi, where no traffic warning shows. */
    private static void onWifi() {
        // Sets a connected Wi-Fi NetworkInfo as the active network through the ConnectivityManager
        // shadow; tests that skip this get the traffic warning, as the first test shows.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Back on the main screen, the same list item opens the course again. */
    private VideoActivity reopen(String productId) {
        // The product id travels as the string extra columnId; VideoPages.next(main) then returns
        // the screen this started.
        main.startActivity(new Intent(main, VideoActivity.class).putExtra("columnId", productId));
        VideoActivity v = (VideoActivity) VideoPages.next(main);
        opened = v;
        // Returns only after the chapter list has at least one row, so callers can rely on the
        // course detail having arrived.
        AppRun.await(() -> rows(v) > 0);
        return v;
    }

    /**
     * Gives 0 while rv_index has no adapter, so awaits can poll this before the list is bound.
     */
    private static int rows(VideoActivity v) {
        RecyclerView rv = v.findViewById(R.id.rv_index);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @Test
    public void opensAVideoCoursePlaysItsFreeChapterAndStopsAtThePreviewEnd() {
        VideoActivity v = openFromMain("1002");
        AppRun.await(() -> AppRun.shows(v, "从零开始做预算"));
        assertTrue(AppRun.shows(v, "共2个章节"));
        // The two rows agree with the "共2个章节" label that the line above checks.
        assertEquals(2, rows(v));
        // the speed strip shows once the player's "more" button opens it
        assertFalse(v.findViewById(R.id.tl_view).isShown());
        v.findViewById(R.id.iv_video_more).performClick();
        assertTrue(v.findViewById(R.id.tl_view).isShown());

        v.findViewById(R.id.play_iv).performClick();
        // Waits for playback before looking for the warning dialog that playback brings up.
        AppRun.await(() -> v.videoView.getVideoView().isPlaying());
        // the phone is on a mobile network: the traffic warning shows
        AlertDialog warn = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warn != null && warn.isShowing());
        assertEquals("您正在使用非Wi-Fi网络", shadowOf(warn).getTitle().toString());
        // Accepting the warning with its positive button lets playback go on.
        warn.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the seed lets 120 seconds of 1002 be tried
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        AppRun.await(() -> v.findViewById(R.id.rl_try).getVisibility() == View.VISIBLE);
        assertFalse(v.videoView.getVideoView().isPlaying());

        // comments wait for the course
        v.findViewById(R.id.cv_open_comment).performClick();
        // Without a purchase, tapping comment only shows a toast and opens no dialog.
        assertEquals("企业开通后才可评论", ShadowToast.getTextOfLatestToast());
    }

    /** The player's full-screen button turns the phone: the same page keeps playing, the player alone on screen. */
    @Test
    public void fullScreenTurnsThePageWithoutMakingItAgain() {
        // Builds the path by hand instead of calling openFromMain, because configurationChange
        // needs the screen's ActivityController, which AppRun.next(main, page) collects into page.
        main = AppRun.next(AppRun.launch());
        AppRun.login("zhangsan");
        List<ActivityController<?>> page = new ArrayList<>();
        main.startActivity(new Intent(main, VideoActivity.class).putExtra("columnId", "1002"));
        VideoActivity v = (VideoActivity) AppRun.next(main, page);
        try {
            AppRun.await(() -> rows(v) > 0);
            v.findViewById(R.id.img_full_Screen).performClick();
            // The click only requests landscape; the next two lines apply the turn themselves.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, v.getRequestedOrientation());
            // the phone turns as asked
            RuntimeEnvironment.setQualifiers("+land");
            // After the change, the controller still holds v, so the new configuration reached the
            // live activity rather than a new instance.
            page.get(0).configurationChange();
            assertSame(v, page.get(0).get());
            // In landscape the toolbar and the scrolling content are hidden, leaving videoView
            // alone on screen.
            assertFalse(v.findViewById(R.id.rl_toolbar).isShown());
            assertFalse(v.findViewById(R.id.scroll_view).isShown());
            assertTrue(v.findViewById(R.id.videoView).isShown());
        } finally {
            // Closes every collected controller, since the predicate always returns true, and does
            // so even when an assertion above failed.
            AppRun.close(page, a -> true);
        }
    }

    @Test
    public void aBoughtVideoCoursePlaysPastThePreview() {
        // the test's own call: zhangsan has bought 1002
        AppRun.bought(1, 1002);
        // on Wi-Fi no traffic warning shows
        onWifi();
        VideoActivity v = openFromMain("1002");
        v.findViewById(R.id.play_iv).performClick();
        AppRun.await(() -> v.videoView.getVideoView().isPlaying());
        // On Wi-Fi no AlertDialog was made at all, not just none showing.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // These are the same 121 seconds as in the preview test, but here playback goes on and
        // rl_try stays GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(v.videoView.getVideoView().isPlaying());
        assertEquals(View.GONE, v.findViewById(R.id.rl_try).getVisibility());

        // Once bought, tapping comment opens a dialog instead of showing the toast.
        v.findViewById(R.id.cv_open_comment).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        AudioDesignTest.find(d.getWindow().getDecorView(), EditText.class, null).setText("预算表终于看懂了");
        AudioDesignTest.find(d.getWindow().getDecorView(), Button.class, "提交").performClick();
        // Polls the server's comments table for product 1002 until the submitted comment is
        // stored.
        AppRun.await(() -> server.state.where("comments", "productId", 1002).size() == 1);
        assertEquals("预算表终于看懂了", server.state.where("comments", "productId", 1002).get(0).get("commentContent").getAsString());
    }

    /**
     * Stores a comment by user 2 on product 1002 with an empty reply list, and returns the id the
     * server assigned; the test uses that id to look up likes and replies.
     */
    private int comment(String text) {
        JsonObject c = new JsonObject();
        c.addProperty("authorUserId", 2);
        c.addProperty("productId", 1002);
        c.addProperty("username", "李四");
        c.addProperty("faceImg", "");
        c.addProperty("commentContent", text);
        // createTime is in epoch milliseconds.
        c.addProperty("createTime", 1700000000000L);
        c.addProperty("starNum", 0);
        c.addProperty("score", 4);
        c.add("replyList", new JsonArray());
        return server.state.insert("comments", c).get("id").getAsInt();
    }

    private static View commentRow(VideoActivity v) {
        RecyclerView rv = v.findViewById(R.id.rv_comment);
        // Waits until rv_comment has rows, then returns the view at position 0 through Rows.row.
        AppRun.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        return Rows.row(rv, 0);
    }

    @Test
    public void repliesWaitForTheCourseWhileLikesAndCollectingDoNot() {
        int id = comment("预算表讲得清楚");
        VideoActivity v = openFromMain("1002");
        View row = commentRow(v);
        row.findViewById(R.id.answer).performClick();
        assertEquals("企业开通后才可回复", ShadowToast.getTextOfLatestToast());
        row.findViewById(R.id.ll_zan).performClick();
        // The like count reads "1" only after the tap has gone through, and the server then holds
        // exactly one like for this comment id.
        AppRun.await(() -> "1".contentEquals(((TextView) row.findViewById(R.id.zan_num_tv)).getText()));
        assertEquals(1, server.state.where("commentLikes", "commentId", id).size());
        // the like outlives a rebind of its row
        RecyclerView comments = v.findViewById(R.id.rv_comment);
        // notifyDataSetChanged rebinds every row, so the count must come from the bound data and
        // not just the view that was tapped.
        comments.getAdapter().notifyDataSetChanged();
        assertEquals("1", ((TextView) Rows.row(comments, 0).findViewById(R.id.zan_num_tv)).getText().toString());

        // This ll_zan is looked up on the activity, not the row, and is the collect button; the
        // first tap adds a collection, the second removes it, and each waits for its toast.
        v.findViewById(R.id.ll_zan).performClick();
        AppRun.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state.where("collections", "productId", 1002).size());
        v.findViewById(R.id.ll_zan).performClick();
        AppRun.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.state.where("collections", "productId", 1002).size());
        // The first screen is unregistered and finished by hand because reopen overwrites opened,
        // and tearDown only unregisters the last screen opened.
        EventBus.getDefault().unregister(v);
        v.finish();

        // the test's own call: zhangsan has bought 1002; now the reply goes through
        AppRun.bought(1, 1002);
        // A new screen from the same main activity, loaded after the purchase was recorded.
        VideoActivity b = reopen("1002");
        commentRow(b).findViewById(R.id.answer).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        AudioDesignTest.find(d.getWindow().getDecorView(), EditText.class, null).setText("第二节更好");
        AudioDesignTest.find(d.getWindow().getDecorView(), Button.class, "发送").performClick();
        // The reply is stored inside its comment's replyList on the server; the success toast
        // follows it.
        AppRun.await(() -> server.state.byId("comments", id).getAsJsonArray("replyList").size() == 1);
        AppRun.await(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // Fetches the comment row anew from screen b; its nested recyclerView lists the replies.
        RecyclerView replies = commentRow(b).findViewById(R.id.recyclerView);
        AppRun.await(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 1);
        assertTrue(Rows.text(replies, 0).contains("第二节更好"));
    }

    @Test
    public void aBoughtCourseGoesOnToTheNextChapterWhenOneEnds() {
        AppRun.bought(1, 1002);
        onWifi();
        // the host's media files have the chapters' lengths
        for (JsonObject c : server.state.where("chapters", "productId", 1002)) {
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(c.get("url").getAsString(), new HashMap<>()),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(c.get("duration").getAsInt() * 1000));
        }
        VideoActivity v = openFromMain("1002");
        v.findViewById(R.id.play_iv).performClick();
        // 900000 ms is the first chapter's length. Idling 901 seconds passes its end, after which
        // the player must be on the 1100000 ms chapter.
        AppRun.await(() -> v.videoView.getVideoView().isPlaying() && v.videoView.getVideoView().getDuration() == 900000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(901));
        AppRun.await(() -> v.videoView.getVideoView().isPlaying() && v.videoView.getVideoView().getDuration() == 1100000);
        // the finished chapter's progress reached the server up to its last second
        AppRun.await(() -> server.state.find("studyRecords", "contentId", 2011) != null
                && server.state.find("studyRecords", "contentId", 2011).get("endTime").getAsInt() >= 899);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aNewUserClaimsTheWelfareVideoCourseAndWatchesPastThePreview() {
        // A new user without a company, whose id is 2, as the claim check below shows.
        main = AppRun.newPersonWithoutCompany();
        Activity page = AppRun.open(new Intent(main, NewPersonWelfareActivity.class));
        AppRun.await(() -> AppRun.shows(page, "从零开始做预算"));
        View row = AudioDesignTest.find(page.getWindow().getDecorView(), TextView.class, "从零开始做预算");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        VideoActivity v = (VideoActivity) VideoPages.next(page);
        opened = v;
        TextView claim = v.findViewById(R.id.vip_buy_activation);
        // vip_buy_activation must be showing with the claim label before it is tapped.
        AppRun.await(() -> claim.isShown() && "立即领取".contentEquals(claim.getText()));
        claim.performClick();
        AppRun.await(() -> "领取成功,课程有效期15天".equals(ShadowToast.getTextOfLatestToast()));
        // The claim is stored for user 2 against product 1002, and the claim button then hides.
        assertEquals(1002, server.state.find("welfareClaims", "userId", 2).get("productId").getAsInt());
        assertFalse(claim.isShown());
        // the claimed course plays past the preview seconds
        v.findViewById(R.id.play_iv).performClick();
        AppRun.await(() -> v.videoView.getVideoView().isPlaying());
        // This test sets no Wi-Fi, so a traffic warning may show; it is accepted only if one is
        // there.
        if (ShadowAlertDialog.getLatestAlertDialog() != null) ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(v.videoView.getVideoView().isPlaying());
    }

    @Test
    public void aVipExchangesAVipVideoCourseWithAVoucher() {
        // the course is a VIP course; the test's own call: zhangsan paid a year of VIP, which brings vouchers
        JsonObject p = server.state.byId("products", 1002);
        // These product flags together with vipStatus 1 on user 1 make 1002 a VIP course seen by a
        // VIP user.
        p.addProperty("vipChooseFlg", true);
        p.addProperty("vipProductFlg", true);
        server.state.byId("users", 1).addProperty("vipStatus", 1);
        AppRun.paidVip(1);
        VideoActivity v = openFromMain("1002");
        TextView exchange = v.findViewById(R.id.vip_buy_activation);
        AppRun.await(exchange::isShown);
        // In that case the buy button is hidden and vip_buy_activation offers the exchange
        // instead.
        assertFalse(v.findViewById(R.id.btn_buy).isShown());
        exchange.performClick();
        // The exchange opens a separate screen, and tapping buy_linear there redeems the voucher
        // and starts a new VideoActivity.
        Activity ex = AppRun.next(v);
        AppRun.await(() -> AppRun.shows(ex, "立即兑换"));
        assertTrue(AppRun.shows(ex, "从零开始做预算"));
        ex.findViewById(R.id.buy_linear).performClick();
        VideoActivity b = (VideoActivity) VideoPages.next(ex);
        opened = b;
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1002, server.state.find("vipRedeems", "userId", 1).get("productId").getAsInt());
        // v is replaced by b, and opened now points at b, so v has to be unregistered here.
        EventBus.getDefault().unregister(v);
        // the course is now the user's: it plays past the preview seconds
        AppRun.await(() -> rows(b) == 2);
        b.findViewById(R.id.play_iv).performClick();
        AppRun.await(() -> b.videoView.getVideoView().isPlaying());
        if (ShadowAlertDialog.getLatestAlertDialog() != null) ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(b.videoView.getVideoView().isPlaying());
    }
}
