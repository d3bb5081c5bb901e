package com.edu.lzdx.liangjianpro.ui.course.detail.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AudioDesignTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
        // The host's media player knows each chapter's file and its length.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            for (JsonObject c : server.state.table("chapters")) {
                if (DataSource.toDataSource(c.get("url").getAsString()).equals(ds)) {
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

    /** Opens an audio course the way a course list item of the main screen does; account null stays signed out. */
    static AudioDesignActivity openFromMain(String account, String productId) {
        Activity splash = AppRun.launch();
        Activity main = AppRun.next(splash);
        assertTrue(main instanceof MainActivity);
        if (account != null) AppRun.login(account);
        main.startActivity(new Intent(main, AudioDesignActivity.class).putExtra("columnId", productId));
        AudioDesignActivity a = (AudioDesignActivity) AppRun.next(main);
        AppRun.await(() -> rows(a) > 0 && AppRun.shows(a, "全部"));
        return a;
    }

    static int rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_index);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The chapter rows, laid out in full as a long screen shows them. */
    static RecyclerView index(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_index);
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
        if (t == null) return "";
        if (t.getView() != null && t.getView().findViewById(R.id.tv_msg) != null) {
            return ((TextView) t.getView().findViewById(R.id.tv_msg)).getText().toString();
        }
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
        AppRun.await(() -> FloatWindowService.getPlayer().getMedia().isPlaying());
        assertEquals("第一讲 先听再说", ((TextView) a.findViewById(R.id.tv_head)).getText().toString());

        tapChapter(a, 1);
        AppRun.await(() -> toast().equals("企业开通或购买后才可收听"));
        assertFalse(FloatWindowService.getPlayer().getMedia().isPlaying());
    }
}
