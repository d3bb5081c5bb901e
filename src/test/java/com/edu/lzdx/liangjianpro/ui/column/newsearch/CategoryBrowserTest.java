/*
 * Robolectric tests that walk the category browser. The main screen's category label opens
 * NewCategorySearchActivity, where a menu list on the left and a home list on the right both fill
 * from the server. A subcategory's "全部" tile opens NewCategorySearchDetailActivity, and each of
 * its sort and level buttons reloads a list whose order and content come from the server. Each
 * test starts the app through AppRun in setUp and closes the course pages afterwards. The helpers
 * read rows by asking the adapter for fresh views, so they work on lists that were never laid out.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.NewCategoryCourseBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CategoryBrowserTest {
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    /**
     * Asks the adapter for a new view of row i, with no recycled view, so it shows the current
     * data even when the list has no children on screen; clicks on it reach the listeners the
     * adapter attached.
     */
    static View row(ListView lv, int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    /**
     * Joins each row's tv_class_name text with a ';' after every title, so two rows "A" and "B"
     * give "A;B;" and an empty adapter gives "".
     */
    static String titles(ListView lv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            sb.append(((TextView) row(lv, i).findViewById(R.id.tv_class_name)).getText()).append(';');
        }
        return sb.toString();
    }

    /** Knowledge-space tab "categories" → recommended courses, a category's menu, its courses sorted and filtered by the server. */
    @Test
    public void browseCategoriesThenSortAndFilterTheirCourses() {
        // launch yields the splash screen, and next yields the activity it started, which is the
        // main screen.
        Activity main = AppRun.next(AppRun.launch());
        main.findViewById(R.id.categoryText).performClick();
        Activity browser = AppRun.next(main);
        assertTrue(browser instanceof NewCategorySearchActivity);
        ListView menu = browser.findViewById(R.id.lv_menu);
        ListView home = browser.findViewById(R.id.lv_home);
        // Both lists must have loaded before anything is asserted: 9 menu entries and the 2
        // recommended courses.
        AppRun.await(() -> menu.getAdapter().getCount() == 9 && home.getAdapter().getCount() == 2);
        assertEquals("新任经理的第一个90天;Excel数据透视表实战;", titles(home));
        row(home, 0).findViewById(R.id.courseRel).performClick();
        // The started intent is read from the shadow and is never run, so the browser stays the
        // current screen.
        Intent course = shadowOf(browser).getNextStartedActivity();
        assertEquals(AudioDesignActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1003", course.getStringExtra("columnId"));

        // 菜单 "财务办公": 其下的二级分类, 点 "全部" 进入该分类的课程
        menu.performItemClick(null, 2, 2);
        AppRun.await(() -> home.getAdapter().getCount() == 1);
        View cate = row(home, 0);
        assertEquals("财务基础", ((TextView) cate.findViewById(R.id.blank)).getText().toString());
        GridView grid = cate.findViewById(R.id.gradView);
        View all = grid.getAdapter().getView(0, null, grid);
        assertEquals("全部", ((TextView) all.findViewById(R.id.item_home_name)).getText().toString());
        all.findViewById(R.id.item_home_name).performClick();
        Activity detail = AppRun.next(browser);
        assertTrue(detail instanceof NewCategorySearchDetailActivity);
        ListView list = detail.findViewById(R.id.listView);
        AppRun.await(() -> list.getAdapter().getCount() == 2);
        assertEquals("从零开始做预算;Excel数据透视表实战;", titles(list));
        assertTrue(((TextView) row(list, 0).findViewById(R.id.study_num)).getText().toString().contains("860"));

        // 排序与层级都由服务器算
        detail.findViewById(R.id.total3).performClick();
        // Each sort keeps the same two rows, so the wait compares the full title string rather
        // than the count; total3 reverses the order and total2 restores it.
        AppRun.await(() -> titles(list).equals("Excel数据透视表实战;从零开始做预算;"));
        detail.findViewById(R.id.total2).performClick();
        AppRun.await(() -> titles(list).equals("从零开始做预算;Excel数据透视表实战;"));
        detail.findViewById(R.id.level2).performClick();
        AppRun.await(() -> list.getAdapter().getCount() == 1);
        assertEquals("Excel数据透视表实战;", titles(list));
        // A click on the whole item, not on a view inside it, opens the video page for course
        // 1004.
        list.performItemClick(null, 0, 0);
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1004", video.getStringExtra("columnId"));
        detail.findViewById(R.id.level3).performClick();
        // level3 leaves no matching course, so the test waits for the error view instead of a row
        // count.
        AppRun.await(() -> detail.findViewById(R.id.ic_error).getVisibility() == View.VISIBLE);
    }

    /** A category label the app still shows for a category the server no longer lists: the browser opens on the recommended courses. */
    @Test
    public void aCategoryNoLongerListedOpensOnTheRecommendedCourses() {
        // Removes category 8 from the server's table before any screen opens, so the browser never
        // sees it.
        AppRun.server.state.delete("categories", AppRun.server.state.byId("categories", 8));
        // Opens the browser directly with selectId 8, as a stale label would.
        Activity browser = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NewCategorySearchActivity.class).putExtra("selectId", 8));
        ListView menu = browser.findViewById(R.id.lv_menu);
        ListView home = browser.findViewById(R.id.lv_home);
        // The menu has one entry fewer than the 9 in the first test, and the home list falls back
        // to the two recommended courses.
        AppRun.await(() -> menu.getAdapter().getCount() == 8 && home.getAdapter().getCount() == 2);
        assertEquals("新任经理的第一个90天;Excel数据透视表实战;", titles(home));
    }
}
