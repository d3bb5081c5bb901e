/*
 * Opens LatestClassListActivity from the company home tab's "more" button after inserting eight
 * copies of product 1004. Together with the existing courses the list then holds twelve, with 新课7
 * first and ten rows loaded at first. loadMore takes PtrFrameLayout's listener by reflection and
 * asks for the next page, as scrolling to the end would. The test waits for the OkHttp dispatcher
 * to be idle before reading the first page, because the screen asks for that page twice.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.network.http.OKAPIManager;
import com.edu.lzdx.liangjianpro.ui.main.SearchTest;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LatestClassListTest {
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    /** Scrolls to the end: the frame asks for more when load-more is on (the stand-in frame keeps its listener). */
    public static void loadMore(PtrFrameLayout frame) throws Exception {
        // Fails at once if load-more is off, since a user could not ask for more then.
        assertTrue(frame.isLoadMoreEnable());
        // The listener sits in the private loadMoreListener field and is read by reflection. If
        // that field is renamed, this throws NoSuchFieldException.
        Field f = PtrFrameLayout.class.getDeclaredField("loadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(frame)).loadMore();
    }

    static String title(ListView lv, int i) {
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_product_name)).getText().toString();
    }

    /** Company home tab "more" → the newest courses first, paged by the server (content/product/latest/v2 is StartRoutes'). */
    @Test
    public void latestCoursesNewestFirstPageByPage() throws Exception {
        for (int i = 0; i < 8; i++) {
            // deepCopy keeps the stored product 1004 unchanged when id and title are overwritten.
            // The copies get ids 1100 to 1107 and titles 新课0 to 新课7.
            JsonObject p = AppRun.server.state.byId("products", 1004).deepCopy();
            p.addProperty("id", 1100 + i);
            p.addProperty("title", "新课" + i);
            AppRun.server.state.insert("products", p);
        }
        Activity main = SearchTest.mainAs("zhangsan");
        main.findViewById(R.id.recommand_more_class).performClick();
        Activity latest = AppRun.next(main);
        assertTrue(latest instanceof LatestClassListActivity);
        ListView lv = latest.findViewById(R.id.class_list_view);
        // The screen asks for the first page twice (its own request and the frame's auto-refresh); the
        // later answer replaces the list, so more is loaded only once both are in.
        OkHttpClient client = OKAPIManager.getInstance().getClient();
        // Idle means no call is running or queued, so both first-page answers have come back and
        // the list is final.
        AppRun.await(() -> lv.getAdapter() != null && client.dispatcher().runningCallsCount() == 0 && client.dispatcher().queuedCallsCount() == 0);
        assertEquals(10, lv.getAdapter().getCount());
        // 新课7, the last one inserted, heads the list, and after the eight new courses the Excel
        // course sits at index 8.
        assertEquals("新课7", title(lv, 0));
        assertEquals("Excel数据透视表实战", title(lv, 8));
        PtrFrameLayout frame = latest.findViewById(R.id.test_list_view_frame);
        loadMore(frame);
        // The second page adds the last two rows, 10 + 2 = 12. Load-more then turns off because
        // nothing is left.
        AppRun.await(() -> lv.getAdapter().getCount() == 12);
        assertEquals("高效沟通的八个习惯", title(lv, 11));
        assertFalse(frame.isLoadMoreEnable());
        // Row 11 is course 1001, which opens the audio screen rather than the video screen.
        lv.performItemClick(null, 11, 11);
        Intent course = shadowOf(latest).getNextStartedActivity();
        assertEquals(AudioDesignActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1001", course.getStringExtra("columnId"));
    }
}
