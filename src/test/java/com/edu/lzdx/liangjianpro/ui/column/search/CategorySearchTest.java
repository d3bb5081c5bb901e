/*
 * Robolectric tests of the chip-based category search. CategorySearchChildActivity loads its
 * filter groups from the server, and confirm starts CategorySearchActivity, whose results the
 * server filters and sorts by the chosen chips. The results screen has its own filter panel: the
 * test opens it, resets it and picks one other chip, which must change the results. chip() clicks
 * by group and position, and titles() reduces the result rows to their titles.
 */
package com.edu.lzdx.liangjianpro.ui.column.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.column.Rows;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The old category search (nothing starts its filter screen): filters picked as chips, courses filtered and sorted by the server. */
@RunWith(RobolectricTestRunner.class)
public class CategorySearchTest {
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    /**
     * group is the row in the groups list, and i counts only the children of that row's gridView,
     * so the group's name is not included: in group 2, whose text begins "岗位|销售岗|财务岗|", chip 1 is
     * 财务岗.
     */
    static void chip(RecyclerView groups, int group, int i) {
        ((ViewGroup) Rows.row(groups, group).findViewById(R.id.gridView)).getChildAt(i).performClick();
    }

    static String titles(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        // Keeps the part of each row's text before the first '|' and ends it with ';', so two rows
        // give "A;B;".
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) sb.append(Rows.text(rv, i).split("\\|")[0]).append(';');
        return sb.toString();
    }

    @Test
    public void chosenFiltersReachTheServerAndChangeTheCourses() {
        Activity child = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), CategorySearchChildActivity.class));
        RecyclerView groups = child.findViewById(R.id.searchRecler);
        // The three filter groups must be loaded before any chip exists to click.
        AppRun.await(() -> groups.getAdapter().getItemCount() == 3);
        assertTrue(Rows.text(groups, 2).startsWith("岗位|销售岗|财务岗|管理岗|"));
        chip(groups, 2, 1);
        chip(groups, 0, 1);
        child.findViewById(R.id.confirm).performClick();
        Activity search = AppRun.next(child);
        assertTrue(search instanceof CategorySearchActivity);
        RecyclerView results = search.findViewById(R.id.searchResultRecycler);
        // 财务岗, 最热
        AppRun.await(() -> titles(results).equals("从零开始做预算;Excel数据透视表实战;"));

        // 重置后只选 中层
        View panel = search.findViewById(R.id.categoryLinear);
        // The panel is opened only when it is hidden, and the assertion below requires it to be
        // visible either way.
        if (panel.getVisibility() != View.VISIBLE) search.findViewById(R.id.tv_category).performClick();
        AppRun.await(() -> true);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // This searchRecler belongs to the results screen, not the filter screen, so chips are
        // clicked here.
        RecyclerView again = search.findViewById(R.id.searchRecler);
        search.findViewById(R.id.resetting).performClick();
        AppRun.await(() -> true);
        // The chip is picked after the reset, so the earlier choices do not carry into this
        // request.
        chip(again, 1, 1);
        search.findViewById(R.id.confirm).performClick();
        AppRun.await(() -> titles(results).equals("新任经理的第一个90天;"));
        Rows.row(results, 0).findViewById(R.id.item_Releative).performClick();
        // The course intent is only read from the shadow and is never run.
        Intent course = shadowOf(search).getNextStartedActivity();
        assertEquals(AudioDesignActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1003", course.getStringExtra("columnId"));
    }
}
