/*
 * Exercises the short-video feed that the knowledge-space tab of the main screen opens. openFeed
 * launches the app, signs in when given an account and taps the tile. list then forces the feed's
 * RecyclerView to lay out every row, so row(i) is the i-th video. Tests tap the play, like,
 * collect, share and detail controls in those rows, then check the screen or the rows the server
 * keeps in state, which marks counts. The main screen stays in the static main so a test can
 * reopen the feed after closing it. VideoPages opens and closes the video course pages.
 */
package com.edu.lzdx.liangjianpro.ui.shortvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoPages;
import com.edu.lzdx.liangjianpro.ui.login.LoginActivity;
import com.edu.lzdx.liangjianpro.ui.main.fragment.column.FragmentColumn;
import com.edu.lzdx.liangjianpro.utils.ShareTest;
import com.edu.lzdx.liangjianpro.view.ShareWXDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ShortVideoTest {
    private StandInServer server;
    /**
     * Set by openFeed and read again by fromMain when a test reopens the feed; it is static so the
     * static helpers can reach it.
     */
    static Activity main;

    @Before
    public void setUp() throws Exception {
        // Kept for marks and the signed-out check, which read the server's state tables.
        server = AppRun.start();
    }

    @After
    public void tearDown() {
        AppRun.closeCoursePages();
        // VideoActivity pages are opened through VideoPages, so they are closed there as well as
        // through the course pages.
        VideoPages.close();
    }

    /** Launcher, main screen (signing in there when account is given), then the short-video tile of the knowledge-space tab. */
    static ShortVideoActivity openFeed(String account) {
        main = AppRun.next(AppRun.launch());
        if (account != null) AppRun.login(account);
        return fromMain(main);
    }

    /** The short-video tile of the main screen's knowledge-space tab. */
    static ShortVideoActivity fromMain(Activity main) {
        // Lets the main looper run so the tab's fragments exist before they are searched.
        AppRun.await(() -> true);
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // The tile's view is read directly, so every FragmentColumn found must already have
            // created its view.
            if (f instanceof FragmentColumn) f.getView().findViewById(R.id.shortImag).performClick();
        }
        ShortVideoActivity feed = (ShortVideoActivity) next(main, ShortVideoActivity.class);
        // Three rows means the server's videos have arrived and been bound.
        AppRun.await(() -> list(feed).getChildCount() == 3);
        return feed;
    }

    static Activity next(Activity from, Class<?> c) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes what it returns, so intents for other screens are taken
        // off the queue and dropped while polling. The wait ends at the first intent for the
        // wanted class.
        AppRun.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(c.getName()));
        // VideoActivity goes through VideoPages.open, and every other screen through AppRun.open.
        return c == VideoActivity.class ? VideoPages.open(started[0]) : AppRun.open(started[0]);
    }

    static RecyclerView list(Activity feed) {
        RecyclerView rv = feed.findViewById(R.id.recyclerView);
        // A RecyclerView only creates children for the height it is given. Here it is measured
        // 1080 wide exactly with an unconstrained height, then laid out at least 6000 tall, so
        // every row is a child and child i is adapter position i without scrolling.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 6000));
        return rv;
    }

    static View row(Activity feed, int i) {
        return list(feed).getChildAt(i);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int marks(String table, int video) {
        // Counts the table's rows for one video id, so the count is 1 after a like and 0 after the
        // like is taken back.
        return server.state.where(table, "shortVideoId", video).size();
    }

    @Test
    public void theFeedPlaysLikesCollectsAndOpensTheFullCourse() {
        ShortVideoActivity feed = openFeed("zhangsan");
        // the server's order: the hottest first
        assertEquals("三分钟看懂预算表", text(row(feed, 0), R.id.titleName));
        assertEquals("120", text(row(feed, 0), R.id.hotNum));
        assertEquals("成本怎么分摊", text(row(feed, 2), R.id.titleName));

        // Tapping the play icon must start row 0's player and hide that icon.
        row(feed, 0).findViewById(R.id.img_plays).performClick();
        YXShortVideoView player = row(feed, 0).findViewById(R.id.playerView);
        AppRun.await(player::isPlaying);
        assertEquals(View.GONE, row(feed, 0).findViewById(R.id.img_plays).getVisibility());

        row(feed, 1).findViewById(R.id.likeLinear).performClick();
        AppRun.await(() -> marks("shortVideoLikes", 5002) == 1);
        row(feed, 1).findViewById(R.id.collectionLinear).performClick();
        AppRun.await(() -> marks("shortVideoCollections", 5002) == 1);
        // a second tap takes the like back
        row(feed, 1).findViewById(R.id.likeLinear).performClick();
        AppRun.await(() -> marks("shortVideoLikes", 5002) == 0);
        // The collection survives the second like tap, so the two controls keep separate rows.
        assertEquals(1, marks("shortVideoCollections", 5002));

        row(feed, 0).findViewById(R.id.toDetailActivity).performClick();
        // The detail control opens the video course page, and its column id arrives as a string
        // extra.
        Activity v = next(feed, VideoActivity.class);
        assertEquals("1002", v.getIntent().getStringExtra("columnId"));
        AppRun.await(() -> AppRun.shows(v, "从零开始做预算"));
    }

    @Test
    public void aVideoIsSharedAsAPosterOfItsCourse() throws Exception {
        ShortVideoActivity feed = openFeed("zhangsan");
        row(feed, 0).findViewById(R.id.share_we_chat).performClick();
        // The sheet is built after the tap, so the wait holds until the latest dialog is the share
        // sheet and is showing.
        AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof ShareWXDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.findViewById(R.id.create_poster).isShown());
        sheet.findViewById(R.id.create_poster).performClick();
        View poster = ShareTest.poster(feed);
        assertEquals("从零开始做预算", ((TextView) poster.findViewById(R.id.title)).getText().toString());
        // The QR code's text carries video id 5001 and inviter 1.
        assertEquals("https://h5.campus.example/share/shortVideo.html?id=5001&inviter=1", ShareTest.qr(poster));
        // the sheet's WeChat choice ends where WeChat is missing
        row(feed, 0).findViewById(R.id.share_we_chat).performClick();
        // A second tap builds a new sheet instance, so the wait compares against the first one.
        AppRun.await(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog() instanceof ShareWXDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_chart).performClick();
        AppRun.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("分享失败"));
    }

    @Test
    public void aLikeCountsToTheHeatAndShowsWhenTheFeedIsOpenedAgain() {
        ShortVideoActivity feed = openFeed("zhangsan");
        row(feed, 2).findViewById(R.id.likeLinear).performClick();
        AppRun.await(() -> marks("shortVideoLikes", 5003) == 1);
        // cancleImg finishes the feed, and fromMain then opens a new feed from the same main
        // screen, so the rows come from a new load.
        feed.findViewById(R.id.cancleImg).performClick();
        assertTrue(feed.isFinishing());
        ShortVideoActivity again = fromMain(main);
        assertEquals("46", text(row(again, 2), R.id.hotNum));
        // getCreatedFromResId tells which mipmap the like icon was made from: the pressed one for
        // the liked row, the plain one for row 0.
        assertEquals(R.mipmap.like_pressed, shadowOf(((ImageView) row(again, 2).findViewById(R.id.likeImag)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_yd_like, shadowOf(((ImageView) row(again, 0).findViewById(R.id.likeImag)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aSignedOutUserIsAskedToLogInBeforeALike() {
        // No account is given, so openFeed skips AppRun.login.
        ShortVideoActivity out = openFeed(null);
        row(out, 0).findViewById(R.id.likeLinear).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        AppRun.await(() -> shadowOf(out).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        // The refused like stored nothing for any video.
        assertEquals(0, server.state.table("shortVideoLikes").size());
    }
}
