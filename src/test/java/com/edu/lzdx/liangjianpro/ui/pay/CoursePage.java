/*
 * Test helper that opens the audio course screen through AppRun, keeps every controller it opens
 * in one static list, and reads the purchase and collection state off the page's views. prepare
 * must run before any page opens: it makes Robolectric's media player answer each chapter's length
 * from the server's chapters table, and it clears the background player. close is meant for
 * teardown: it destroys every kept page and resets the background player's media, so the next test
 * starts without them.
 */
package com.edu.lzdx.liangjianpro.ui.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.FloatWindowService;
import com.google.gson.JsonObject;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** An audio course page opened as the app opens it, and what it shows of purchase and collection. */
public final class CoursePage {
    /**
     * Every controller that open starts is kept here so that close can destroy all of them; the
     * list is static, so it carries pages across tests unless close runs.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private CoursePage() {
    }

    /** The host's media player knows each chapter's length; the background player starts fresh. */
    public static void prepare() throws ReflectiveOperationException {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            for (JsonObject c : AppRun.server.state.table("chapters")) {
                // A chapter matches when its url converts to a DataSource equal to the one asked
                // for; its duration is taken as seconds and times 1000 gives milliseconds, e.g.
                // 300 gives 300000. The 10 is MediaInfo's preparation delay.
                if (DataSource.toDataSource(c.get("url").getAsString()).equals(ds)) return new ShadowMediaPlayer.MediaInfo(c.get("duration").getAsInt() * 1000, 10);
            }
            // A source that matches no chapter gets no media info.
            return null;
        });
        Field f = FloatWindowService.class.getDeclaredField("player");
        f.setAccessible(true);
        // The static player field is set to null by reflection, so no player from an earlier test
        // is left in it.
        f.set(null, null);
    }

    /** The pages are destroyed, so their windows and events do not reach the next test. */
    public static void close() {
        AppRun.close(OPENED, page -> true);
        FloatWindowService.getPlayer().getMedia().reset();
    }

    /** Opens the course page the intent names and waits for its chapters. */
    public static Activity open(Intent intent) {
        Activity a = AppRun.open(intent, OPENED);
        RecyclerView rv = a.findViewById(R.id.rv_index);
        // The page counts as loaded only when the chapter list has an adapter with at least one
        // row and the tab text shows.
        AppRun.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0 && AppRun.shows(a, "全部"));
        return a;
    }

    /** The purchase area is gone: the page treats the course as bought. */
    public static boolean bought(Activity a) {
        // Both the buy bar and the other-open card must be GONE; if either is still shown, the
        // course is not treated as bought.
        return a.findViewById(R.id.rl_buy).getVisibility() == View.GONE && a.findViewById(R.id.cv_open_other).getVisibility() == View.GONE;
    }

    public static boolean collected(Activity a) {
        ImageView zan = a.findViewById(R.id.iv_zan);
        // Collected means the like icon's drawable was created from the pressed mipmap, which
        // shadowOf reports as the drawable's source resource.
        return shadowOf(zan.getDrawable()).getCreatedFromResId() == R.mipmap.like_pressed;
    }
}
