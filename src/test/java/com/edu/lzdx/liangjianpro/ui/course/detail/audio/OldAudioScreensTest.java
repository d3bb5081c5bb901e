/*
 * Drives the two older audio screens under Robolectric against StandInServer. setUp starts the
 * server, tells ShadowMediaPlayer each chapter's length from the server's chapters table, and
 * signs in. Each test opens a screen with columnId 1001 and waits until it has loaded. It then
 * taps rows or buttons and checks the latest toast, the player's content id and the server's
 * tables. The player is reached by reflection, so the helpers rely on a declared field named
 * player on the screen and a public field named mediaPlayer on the player.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.network.http.OKAPIManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import standin.server.StandInServer;

/** The two older audio screens, which nothing current starts: the host starts them with the extras they read. */
@RunWith(RobolectricTestRunner.class)
public class OldAudioScreensTest {
    private StandInServer server;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
        // ShadowMediaPlayer needs MediaInfo for a data source before it can prepare it. The
        // provider matches the source against each chapter url and turns the duration from seconds
        // into milliseconds (900 becomes 900000), with a 10 ms preparation delay; unknown sources
        // get null.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            for (JsonObject c : server.state.table("chapters")) {
                if (DataSource.toDataSource(c.get("url").getAsString()).equals(ds)) {
                    return new ShadowMediaPlayer.MediaInfo(c.get("duration").getAsInt() * 1000, 10);
                }
            }
            return null;
        });
        AppRun.login("zhangsan");
    }

    /**
     * Blocks until the title shows, the index list has exactly 3 rows and the OkHttp dispatcher
     * runs no calls, so later taps see the loaded screen rather than racing pending responses.
     */
    private Activity open(Class<? extends Activity> c) {
        screen = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), c).putExtra("columnId", "1001"));
        AppRun.await(() -> AppRun.shows(screen, "高效沟通的八个习惯") && rows() == 3
                && OKAPIManager.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        return screen;
    }

    /**
     * Gives 0 while no adapter is attached, so awaiting rows() works before the list is bound.
     */
    private int rows() {
        RecyclerView rv = screen.findViewById(R.id.rv_index);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private void tapChapter(int i) {
        RecyclerView rv = screen.findViewById(R.id.rv_index);
        // RecyclerView only has children after layout: it is measured 1080 wide with unbounded
        // height, then laid out at least 3000 tall so every row is attached and getChildAt(i) is
        // row i.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 3000));
        rv.getChildAt(i).performClick();
    }

    private static MediaPlayer media(Object player) {
        try {
            // getField only finds public fields, inherited ones included; any reflective failure
            // becomes IllegalStateException so the test fails loudly.
            Field f = player.getClass().getField("mediaPlayer");
            return (MediaPlayer) f.get(player);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object player() {
        try {
            // getDeclaredField looks only at the screen's own class, not its superclasses, and
            // setAccessible lets a private field be read.
            Field f = screen.getClass().getDeclaredField("player");
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theOldCourseScreenPlaysTheFreeChapterAndLocksTheRest() {
        open(AudioActivity.class);
        MediaPlayer media = media(player());
        tapChapter(0);
        // Row 0 plays content 2001; tapping row 1 must give the refusal toast and leave the
        // current content at 2001.
        AppRun.await(media::isPlaying);
        assertEquals(2001, ((Player) player()).getContentId());
        tapChapter(1);
        assertEquals("企业开通后才可收听", ShadowToast.getTextOfLatestToast());
        assertEquals(2001, ((Player) player()).getContentId());
        media.pause();
    }

    @Test
    public void theOldColumnScreenCollectsTheCourseAndTakesItBack() {
        open(com.edu.lzdx.liangjianpro.ui.column.AudioActivity.class);
        screen.findViewById(R.id.iv_zan).performClick();
        AppRun.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each tap on iv_zan toggles collecting; the count of collections rows for product 1001
        // goes 1, then 0.
        assertEquals(1, server.state.where("collections", "productId", 1001).size());
        screen.findViewById(R.id.iv_zan).performClick();
        AppRun.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.state.where("collections", "productId", 1001).size());
    }

    @Test
    public void theOldColumnScreenPlaysWhatTheCompanyBought() {
        open(com.edu.lzdx.liangjianpro.ui.column.AudioActivity.class);
        tapChapter(0);
        assertEquals("企业开通后才可收听", ShadowToast.getTextOfLatestToast());
        // The screen is finished before the purchase row is inserted, and a fresh one is opened so
        // it loads again.
        screen.finish();

        // the test's own call: company 1 bought 1001
        JsonObject buy = new JsonObject();
        buy.addProperty("companyId", 1);
        buy.addProperty("productId", 1001);
        buy.addProperty("quota", 1);
        server.state.insert("companyBuys", buy);
        open(com.edu.lzdx.liangjianpro.ui.column.AudioActivity.class);
        MediaPlayer media = media(player());
        tapChapter(0);
        AppRun.await(media::isPlaying);
        assertEquals(2001, ((com.edu.lzdx.liangjianpro.audio.Player) player()).getContentId());
        media.pause();
        assertFalse(media.isPlaying());

        // and takes the user's comment
        screen.findViewById(R.id.rl_to_comment).performClick();
        // The comment box is the latest dialog; its EditText and its submit button are found
        // inside the dialog's decor view.
        View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AudioDesignTest.find(box, EditText.class, null).setText("讲得清楚");
        AudioDesignTest.find(box, Button.class, "提交").performClick();
        AppRun.await(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state.where("comments", "commentContent", "讲得清楚").size());
    }
}
