/*
 * Covers course list screens started directly rather than through navigation: the profession,
 * free, hot, recommend and old company class lists. Each part waits for its list to fill from the
 * server and checks titles or row texts. It then taps a row and reads the intent that was started
 * through started(), which also asserts the target screen. chip lays out a horizontal chip row so
 * that a chip at any position has a view to click, and titles reads the ListView rows.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.HotOrderBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.main.FreeClassListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The course lists that only old screens start, started directly. */
@RunWith(RobolectricTestRunner.class)
public class OldListsTest {
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    static String titles(ListView lv) {
        // Returns an empty string before the adapter is set, so the await can keep comparing.
        if (lv.getAdapter() == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            sb.append(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_name)).getText()).append(';');
        }
        return sb.toString();
    }

    /** Item i of a horizontal chip row, scrolled into view. */
    static View chip(RecyclerView rv, int i) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out. So
        // the row is scrolled to i and then measured and laid out 1080 wide before the holder is
        // looked up.
        rv.scrollToPosition(i);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static Intent started(Activity a, Class<?> c) {
        // getNextStartedActivity returns the oldest intent not yet read. Each tap is therefore
        // checked right after it, before another start can queue up.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Profession, free and hot lists: each shows the server's courses and a row opens its course; the profession list filters and sorts on the server. */
    @Test
    public void oldListsShowTheServersCoursesAndOpenThem() throws Exception {
        Activity professions = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ProfessionListActivity.class));
        ListView lv = professions.findViewById(R.id.product_list_view);
        RecyclerView cates = professions.findViewById(R.id.rv_profession), sorts = professions.findViewById(R.id.rv_sort);
        // Waits for the course titles and for the category chips to have an adapter, since either
        // can be set before the other.
        AppRun.await(() -> titles(lv).equals("高效沟通的八个习惯;从零开始做预算;Excel数据透视表实战;新任经理的第一个90天;") && cates.getAdapter() != null);
        // Four category chips, with 财务岗 at index 2.
        assertEquals(4, cates.getAdapter().getItemCount());
        assertEquals("财务岗", ((TextView) chip(cates, 2).findViewById(R.id.tv_sort)).getText().toString());
        chip(cates, 2).performClick();
        // 财务岗 keeps two courses. Sort chip 1 then reverses their order.
        AppRun.await(() -> titles(lv).equals("从零开始做预算;Excel数据透视表实战;"));
        chip(sorts, 1).performClick();
        AppRun.await(() -> titles(lv).equals("Excel数据透视表实战;从零开始做预算;"));
        // The price is shown with a space after the yen sign.
        assertTrue(AppRun.shows(professions, "¥ 0.0"));
        lv.performItemClick(null, 1, 1);
        assertEquals("1002", started(professions, VideoActivity.class).getStringExtra("columnId"));
        // Category chip 0 together with sort chip 2 brings back all four courses in a new order.
        chip(cates, 0).performClick();
        chip(sorts, 2).performClick();
        AppRun.await(() -> titles(lv).equals("新任经理的第一个90天;高效沟通的八个习惯;从零开始做预算;Excel数据透视表实战;"));

        Activity free = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), FreeClassListActivity.class));
        RecyclerView rv = free.findViewById(R.id.rv_free);
        AppRun.await(() -> rv.getAdapter() != null);
        // Only one course, 1004, is listed as free.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(Rows.text(rv, 0).contains("Excel数据透视表实战|"));
        assertTrue(Rows.text(rv, 0).contains("陈老师"));
        Rows.tap(rv, 0);
        assertEquals("1004", started(free, VideoActivity.class).getStringExtra("columnId"));

        // The hot list shows the ranking its caller passes: the server's hot top list.
        HotOrderBean top = RetrofitManager.getInstance().create(Interface.getHotOrder.class).getHotOrderList("").execute().body();
        Activity hot = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), HotListActivity.class)
                .putExtra("HOT_ORDER", new ArrayList<>(top.getData().getList())));
        RecyclerView ranks = hot.findViewById(R.id.hotRecycler);
        // No await is needed, because these rows come from the extra rather than from a request.
        assertEquals(4, ranks.getAdapter().getItemCount());
        assertTrue(Rows.text(ranks, 0).contains("新任经理的第一个90天"));
        assertTrue(Rows.text(ranks, 0).contains("2310次播放"));
        // Rank labels have two digits, so the fourth row shows "04".
        assertTrue(Rows.text(ranks, 3).contains("04"));
        // The tap goes to item_Rel inside row 1, not to the row view itself.
        Rows.row(ranks, 1).findViewById(R.id.item_Rel).performClick();
        assertEquals("1001", started(hot, AudioDesignActivity.class).getStringExtra("columnId"));
    }

    /** The recommend list and the old company class list: the server's courses for the user's company; a row opens its course. */
    @Test
    public void recommendAndCompanyClassListsShowTheServersCourses() {
        // Both lists show the signed-in user's company courses, so zhangsan signs in first.
        AppRun.login("zhangsan");
        Activity recommend = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), RecommendListActivity.class));
        ListView rl = recommend.findViewById(R.id.columnListView);
        AppRun.await(() -> rl.getAdapter() != null);
        assertEquals(2, rl.getAdapter().getCount());
        assertEquals("新任经理的第一个90天", ((TextView) rl.getAdapter().getView(0, null, rl).findViewById(R.id.title_tv)).getText().toString());
        rl.performItemClick(null, 1, 1);
        assertEquals("1004", started(recommend, VideoActivity.class).getStringExtra("columnId"));

        Activity classes = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ClassListActivity.class));
        ListView cl = classes.findViewById(R.id.column_list_view);
        // The first load asks twice; a pull to refresh gives the rows that route by course type.
        AppRun.await(() -> cl.getAdapter() != null && AppRun.answered());
        ((PtrFrameLayout) classes.findViewById(R.id.test_list_view_frame)).autoRefresh();
        AppRun.await(AppRun::answered);
        assertEquals(3, cl.getAdapter().getCount());
        cl.performItemClick(null, 1, 1);
        assertEquals("1003", started(classes, AudioActivity.class).getStringExtra("columnId"));
    }
}
