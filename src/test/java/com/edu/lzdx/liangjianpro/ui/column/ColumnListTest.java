/*
 * Starts ColumnListActivity as a home banner link would, with a selected position and a title, and
 * checks that each filter bar choice changes the list to the server's answer. choose opens a bar's
 * drop-down and taps one of its rows, and titles reads the names in the ListView. Each await
 * compares the whole list, order included.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColumnListTest {
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    static String titles(ListView lv) {
        // Returns an empty string while no adapter is set, so awaits can compare before the first
        // answer arrives.
        if (lv.getAdapter() == null) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            sb.append(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.column_name_tv)).getText()).append(';');
        }
        return sb.toString();
    }

    /** Opens a drop-down of the filter bar and taps its row i. */
    static void choose(Activity a, int bar, int i) {
        a.findViewById(bar).performClick();
        // The bar's drop-down is the application's latest popup window, so choose must read it
        // right after the click that opened it. Its rv_first_cate list holds the choices.
        RecyclerView rv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_first_cate);
        Rows.tap(rv, i);
    }

    /** The list a home banner "lzdx://productList?position=2" opens (the banner rows come from the home tab's server data). */
    @Test
    public void columnListSortsAndFiltersOnTheServer() {
        Activity a = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ColumnListActivity.class)
                .putExtra("selectedPosition", 1).putExtra("title", "财务办公"));
        ListView lv = a.findViewById(R.id.column_list_view);
        // 默认最热
        AppRun.await(() -> titles(lv).equals("新任经理的第一个90天;高效沟通的八个习惯;从零开始做预算;Excel数据透视表实战;"));
        assertEquals("财务办公", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // Row 1 of ll_cate_3 reorders all four courses without dropping any.
        choose(a, R.id.ll_cate_3, 1);
        AppRun.await(() -> titles(lv).equals("Excel数据透视表实战;新任经理的第一个90天;从零开始做预算;高效沟通的八个习惯;"));
        choose(a, R.id.ll_cate_1, 1);
        // Row 1 of ll_cate_1 keeps two courses and also changes the bar's label to the chosen
        // category, 财务基础.
        AppRun.await(() -> titles(lv).equals("Excel数据透视表实战;从零开始做预算;"));
        assertEquals("财务基础", ((TextView) a.findViewById(R.id.tv_cate_1)).getText().toString());
        choose(a, R.id.ll_cate_2, 1);
        // Row 1 of ll_cate_2 leaves no course within 财务基础, and row 2 brings both back.
        AppRun.await(() -> titles(lv).isEmpty());
        choose(a, R.id.ll_cate_2, 2);
        AppRun.await(() -> titles(lv).equals("Excel数据透视表实战;从零开始做预算;"));
        // Position 1 is 从零开始做预算, so the started video screen gets columnId "1002".
        lv.performItemClick(null, 1, 1);
        Intent course = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1002", course.getStringExtra("columnId"));
    }
}
