/*
 * Drives PositionListActivity's filter panel. categoryImag opens the panel, pick taps a chip in
 * one of its grids, and confirm applies the choice so the list reloads from the server. In this
 * test gridView1 holds positions, gridView2 levels and gridView3 sort orders. The test chains
 * three selections: a position with hottest sort, then newest sort, then a reset followed by only
 * a level. It checks the titles after each one.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PositionListTest {
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    /**
     * Reads tv_class_name from a fresh view of each row and joins the names with ';'. It assumes
     * the adapter is already set.
     */
    static String titles(ListView lv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            sb.append(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_class_name)).getText()).append(';');
        }
        return sb.toString();
    }

    static void pick(Activity a, int grid, int i) {
        ((ViewGroup) a.findViewById(grid)).getChildAt(i).performClick();
    }

    /** The list the knowledge-space tab's "positions" tile starts (its tiles come from that tab's server data). */
    @Test
    public void positionCoursesFilteredAndSortedByTheServer() {
        AppRun.login("zhangsan");
        Activity a = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), PositionListActivity.class));
        ListView lv = a.findViewById(R.id.position_list_view);
        // All four courses show before any filter, and gridView1 offers three chips.
        AppRun.await(() -> lv.getAdapter().getCount() == 4);
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.gridView1)).getChildCount());

        // 财务岗 + 最热
        a.findViewById(R.id.categoryImag).performClick();
        pick(a, R.id.gridView1, 1);
        pick(a, R.id.gridView3, 1);
        a.findViewById(R.id.confirm).performClick();
        AppRun.await(() -> titles(lv).equals("从零开始做预算;Excel数据透视表实战;"));
        // 改为最新
        a.findViewById(R.id.categoryImag).performClick();
        // Sort chip 1 is tapped and then chip 0. The position chosen before stays, so the same two
        // courses come back in reverse order.
        pick(a, R.id.gridView3, 1);
        pick(a, R.id.gridView3, 0);
        a.findViewById(R.id.confirm).performClick();
        AppRun.await(() -> titles(lv).equals("Excel数据透视表实战;从零开始做预算;"));
        // 重置后只选中层
        a.findViewById(R.id.categoryImag).performClick();
        // resetting clears the earlier choices, so only the level picked next applies.
        a.findViewById(R.id.resetting).performClick();
        AppRun.await(() -> true);
        pick(a, R.id.gridView2, 1);
        a.findViewById(R.id.confirm).performClick();
        AppRun.await(() -> titles(lv).equals("新任经理的第一个90天;"));
        // The single row left is course 1003, which opens the audio screen.
        lv.performItemClick(null, 0, 0);
        Intent course = shadowOf(a).getNextStartedActivity();
        assertEquals(AudioDesignActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1003", course.getStringExtra("columnId"));
    }
}
