package com.edu.lzdx.liangjianpro.ui.course.detail.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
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

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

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

    @After
    public void tearDown() {
        // screens left open stop hearing the app's events, as destroyed screens do
        for (Object a : opened) EventBus.getDefault().unregister(a);
        opened.clear();
        FloatWindowService.getPlayer().getMedia().reset();
    }

    static final java.util.List<Object> opened = new java.util.ArrayList<>();

    /** Opens an audio course the way a course list item of the main screen does; account null stays signed out. */
    static AudioDesignActivity openFromMain(String account, String productId) {
        Activity splash = AppRun.launch();
        main = AppRun.next(splash);
        assertTrue(main instanceof MainActivity);
        if (account != null) AppRun.login(account);
        return reopen(productId);
    }

    static Activity main;

    static com.edu.lzdx.liangjianpro.bean.ColumnDetailABean detail(AudioDesignActivity a) {
        try {
            Field f = com.edu.lzdx.liangjianpro.base.activity.BasePActivity.class.getDeclaredField("mPresenter");
            f.setAccessible(true);
            return ((AudioDesignPresenter) f.get(a)).getDetail();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Back on the main screen, the same list item opens the course again. */
    static AudioDesignActivity reopen(String productId) {
        main.startActivity(new Intent(main, AudioDesignActivity.class).putExtra("columnId", productId));
        AudioDesignActivity a = (AudioDesignActivity) AppRun.next(main);
        opened.add(a);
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

    @Test
    public void theFreeChapterStopsWhenItsPreviewSecondsAreOver() {
        AudioDesignActivity a = openFromMain("zhangsan", "1001");
        tapChapter(a, 0);
        AppRun.await(() -> FloatWindowService.getPlayer().getMedia().isPlaying());
        // the seed lets 60 seconds of 1001 be tried
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppRun.await(() -> !FloatWindowService.getPlayer().getMedia().isPlaying());
        assertEquals("当前章节试看已结束", toast());
        assertTrue(FloatWindowService.getPlayer().getMedia().getCurrentPosition() >= 60000);
    }

    @Test
    public void commentsNeedTheCourseAndABoughtCourseTakesThemAndPlaysEveryChapter() {
        AudioDesignActivity a = openFromMain("zhangsan", "1001");
        a.findViewById(R.id.tv_comment).performClick();
        AppRun.await(() -> toast().equals("企业开通后才可评论"));
        assertEquals(1, server.state.where("comments", "productId", 1001).size());
        a.finish();

        // the test's own call: zhangsan has bought 1001
        JsonObject buy = new JsonObject();
        buy.addProperty("userId", 1);
        buy.addProperty("productId", 1001);
        server.state.insert("userBuys", buy);
        AudioDesignActivity b = reopen("1001");
        assertEquals("第二讲 提问的力量|", rowText(b, 1));
        tapChapter(b, 2);
        AppRun.await(() -> FloatWindowService.getPlayer().getMedia().isPlaying());
        assertEquals("第三讲 及时反馈", ((TextView) b.findViewById(R.id.tv_head)).getText().toString());

        b.findViewById(R.id.tv_comment).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        EditText text = find(d.getWindow().getDecorView(), EditText.class, null);
        text.setText("讲得清楚");
        find(d.getWindow().getDecorView(), Button.class, "提交").performClick();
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
        server.state.insert("companyBuys", buy);
        AudioDesignActivity a = openFromMain("zhangsan", "1001");
        assertTrue(a.findViewById(R.id.btn_start_play).isShown());
        tapChapter(a, 1);
        AppRun.await(() -> toast().equals("激活后才可收听"));

        a.findViewById(R.id.btn_start_play).performClick();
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
        AppRun.await(() -> "激活额度不足".equals(ShadowToast.getTextOfLatestToast()));
        // the activation offer gives way to the price and the buy button
        assertEquals(View.GONE, b.findViewById(R.id.buy_activation).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.btn_buy).getVisibility());
        assertEquals(0, server.state.where("activations", "userId", 1).size());
    }

    @Test
    public void collectAndUncollectTheCourse() {
        AudioDesignActivity a = openFromMain("zhangsan", "1003");
        assertTrue(AppRun.shows(a, "新任经理的第一个90天"));
        a.findViewById(R.id.iv_collect).performClick();
        AppRun.await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.state.where("collections", "productId", 1003).size());
        a.findViewById(R.id.iv_collect).performClick();
        AppRun.await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.state.where("collections", "productId", 1003).size());
    }

    @Test
    public void theSpeedIsRefusedOnALockedChapter() {
        openFromMain("zhangsan", "1001").finish();
        // a plan page opens the course at its third, locked chapter
        main.startActivity(new Intent(main, AudioDesignActivity.class).putExtra("columnId", "1001").putExtra("playContentId", 2003));
        AudioDesignActivity a = (AudioDesignActivity) AppRun.next(main);
        opened.add(a);
        AppRun.await(() -> "第三讲 及时反馈".contentEquals(((TextView) a.findViewById(R.id.tv_head)).getText()));
        a.findViewById(R.id.btn_speed).performClick();
        RecyclerView speeds = a.findViewById(R.id.rv_speed_index);
        speeds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        speeds.layout(0, 0, 1080, 3000);
        speeds.getChildAt(2).performClick();
        assertEquals("企业开通后才可收听", toast());
        assertEquals(View.GONE, a.findViewById(R.id.tv_speed_num).getVisibility());
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View v, Class<V> type, String text) {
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
