/*
 * Robolectric test of the study ranking: it adds study records to the server, then checks how each
 * period tab orders colleagues and how the department spinner narrows the list. studied inserts a
 * record whose date, if any, decides which tabs count it; rows finds the tab fragment by its type
 * and turns its list into one string; ordered checks names appear in that string in the given
 * order. The checks poll with AppRun.await because each tab loads its list from the server on its
 * own.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Spinner;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RankTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
    }



    /**
     * cumulativeTime is in seconds, so 24000 is 400 minutes; daysAgo times the long 86400000L
     * gives milliseconds without int overflow, and daysAgo 0 leaves the date off.
     */
    private void studied(int userId, int seconds, int daysAgo) {
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("contentId", 2001);
        record.addProperty("productId", 1001);
        record.addProperty("cumulativeTime", seconds);
        if (daysAgo > 0) record.addProperty("date", System.currentTimeMillis() - daysAgo * 86400000L);
        server.state.insert("studyRecords", record);
    }

    /** The rows of the tab of a type (1 week, 2 month, 3 all). */
    private static String rows(Activity rank, int type) {
        // Searches the attached fragments for the RankFragment of that type and throws
        // AssertionError when that tab is not attached.
        for (Fragment f : ((RankActivity) rank).getSupportFragmentManager().getFragments()) {
            if (f instanceof RankFragment && ((RankFragment) f).type == type) return MineFilesTest.texts(MineFilesTest.laidOut(((RankFragment) f).rvRank));
        }
        throw new AssertionError("no tab " + type);
    }

    private static boolean ordered(String rows, String... names) {
        // Each name must be found and must not come after the next one; a missing later name gives
        // indexOf -1 and fails the check, e.g. rows "孙七…赵六" fail ordered(rows, "赵六", "孙七").
        for (int i = 1; i < names.length; i++) if (rows.indexOf(names[i - 1]) < 0 || rows.indexOf(names[i - 1]) > rows.indexOf(names[i])) return false;
        return true;
    }

    @Test
    public void rankFromTheHomeTabOrdersColleaguesByStudyTimeAndFiltersByDepartment() {
        // the seed's minutes count in every tab: 张三 320, 赵六 200, 孙七 500; study records count in the tabs they fall in
        studied(7, 24000, 0);
        // User 1 gains 500 minutes from 20 days ago and user 8 gains 200 from 40 days ago, so only
        // the month and all tabs count the first and only the all tab counts the second.
        studied(1, 30000, 20);
        studied(8, 12000, 40);
        AppRun.login("zhangsan");
        // Two next calls step from the launcher to the main screen, and the test then waits for
        // the home tile's label.
        Activity main = AppRun.next(AppRun.next(AppRun.launch()));
        AppRun.await(() -> AppRun.shows(main, "学习榜单"));
        // the home tab's "学习榜单" tile starts it with no extras (FragmentMain, tile 4)
        Activity rank = AppRun.open(new Intent(main, RankActivity.class));
        assertTrue(rank instanceof RankActivity);
        AppRun.await(() -> AppRun.shows(rank, "孙七"));
        // the week list loads first, and its tab shows checked
        assertTrue(((android.widget.RadioButton) rank.findViewById(R.id.rb_week)).isChecked());
        // 周榜 600, 500, 320; 月榜 820, 600, 500; 全部 820, 700, 600
        AppRun.await(() -> ordered(rows(rank, 1), "赵六", "孙七", "张三"));
        AppRun.await(() -> ordered(rows(rank, 2), "张三", "赵六", "孙七"));
        AppRun.await(() -> ordered(rows(rank, 3), "张三", "孙七", "赵六"));

        // the department spinner: 销售部 ranks only its own staff
        Spinner spinner = rank.findViewById(R.id.spinner);
        // Three spinner entries are expected; choosing index 1 reloads the list with only that
        // department's staff.
        AppRun.await(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 3);
        spinner.setSelection(1);
        AppRun.await(() -> !AppRun.shows(rank, "孙七"));
        assertTrue(AppRun.shows(rank, "赵六"));
        assertFalse(AppRun.shows(rank, "研发部"));
    }
}
