/*
 * Robolectric tests of the company course screen opened from the main screen's more-courses
 * button, which holds two ClassListFragment tabs, each with a RecyclerView of courses. The static
 * helpers collect the tabs that have views, reach each tab's list and reduce the rows to a string
 * of titles that one assertion can compare. Each test waits with AppRun.await for row counts or
 * titles, because the lists fill after the screen appears. setUp starts the app before each test,
 * and the @After method closes any course pages left open.
 */
package com.edu.lzdx.liangjianpro.ui.classlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.ClassListABean;
import com.edu.lzdx.liangjianpro.ui.column.Rows;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.main.SearchTest;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClassListTest {
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    /**
     * Only fragments that already have a view are kept, so a tab whose view is not built yet is
     * left out; openClasses relies on this to wait for both tabs.
     */
    static List<ClassListFragment> tabs(Activity a) {
        List<ClassListFragment> out = new ArrayList<>();
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof ClassListFragment && f.getView() != null) out.add((ClassListFragment) f);
        }
        return out;
    }

    static RecyclerView list(ClassListFragment f) {
        return f.getView().findViewById(R.id.rv_view);
    }

    static String titles(RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        // Keeps the text before the first '|' of each row and ends it with ';'. A row whose text
        // reads "A|B|" adds "A;", and an empty adapter yields "".
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) sb.append(Rows.text(rv, i).split("\\|")[0]).append(';');
        return sb.toString();
    }

    /** The company home tab's "see all": the company's course list with its two category tabs. */
    static Activity openClasses(List<ActivityController<?>> into) {
        // Signs in the seeded account on the main screen before the button is clicked.
        Activity main = SearchTest.mainAs("zhangsan");
        main.findViewById(R.id.iv_more_class).performClick();
        // AppRun.next returns the screen the click started and records its controller in into, so
        // a test can recreate or close it later.
        Activity classes = AppRun.next(main, into);
        // Returns only once both category tabs have views, because callers index tabs 0 and 1
        // directly.
        AppRun.await(() -> tabs(classes).size() == 2);
        return classes;
    }

    /** Company home tab "see all" → the company's courses by category, sorted and filtered by the server. */
    @Test
    public void companyCoursesByCategorySortAndFilter() {
        Activity classes = openClasses(new ArrayList<>());
        RecyclerView all = list(tabs(classes).get(0));
        AppRun.await(() -> all.getAdapter().getItemCount() == 3);
        assertEquals("高效沟通的八个习惯;新任经理的第一个90天;Excel数据透视表实战;", titles(all));
        Rows.tap(all, 2);
        // The tap is only recorded by the shadow activity and does not run, so the started intent
        // can be read back and checked.
        Intent course = shadowOf(classes).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), course.getComponent().getClassName());
        // The course id travels as a string extra, so "1004" is compared as text.
        assertEquals("1004", course.getStringExtra("columnId"));

        // The second tab has the sort, category and level flow groups used below.
        ClassListFragment general = tabs(classes).get(1);
        RecyclerView rv = list(general);
        AppRun.await(() -> rv.getAdapter().getItemCount() == 3);
        ViewGroup sorts = general.getView().findViewById(R.id.selcectflowViewGroup);
        ViewGroup cates = general.getView().findViewById(R.id.flowViewGroup);
        // 热门: 学习人数多的在前
        sorts.getChildAt(2).performClick();
        // Only the first two titles are checked, so the position of the third course does not
        // matter for this sort.
        AppRun.await(() -> titles(rv).startsWith("新任经理的第一个90天;高效沟通"));
        // 最新
        sorts.getChildAt(1).performClick();
        AppRun.await(() -> titles(rv).equals("新任经理的第一个90天;Excel数据透视表实战;高效沟通的八个习惯;"));
        // 二级分类 "办公"
        assertEquals(3, cates.getChildCount());
        // Child 2 of the category group narrows the list to one course and child 1 narrows it to
        // two, so the children are not interchangeable here.
        cates.getChildAt(2).performClick();
        AppRun.await(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(titles(rv).startsWith("Excel数据透视表实战"));
        // 层级 "中层" 在 "沟通" 里只有一门
        cates.getChildAt(1).performClick();
        AppRun.await(() -> rv.getAdapter().getItemCount() == 2);
        ((ViewGroup) general.getView().findViewById(R.id.levelflowViewGroup)).getChildAt(1).performClick();
        // The level filter applies inside the category picked just before, taking its two courses
        // down to one.
        AppRun.await(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(titles(rv).startsWith("新任经理的第一个90天"));
    }

    /** A row that showed three category tags, bound again to a course with one, shows that one only. */
    @Test
    public void aRowBoundAgainShowsOnlyTheCategoriesOfItsCourse() {
        Activity classes = openClasses(new ArrayList<>());
        ClassListFragment all = tabs(classes).get(0);
        AppRun.await(() -> list(all).getAdapter().getItemCount() == 3);
        // Swaps row 0's data for a course with three category names, so that binding it shows all
        // three labels.
        all.getMList().set(0, new Gson().fromJson("{\"title\":\"x\",\"categoryNameList\":[\"沟通\",\"管理\",\"办公\"]}", ClassListABean.ListBean.class));
        // A holder is created and bound by hand, outside the RecyclerView, so the same holder
        // object receives both binds.
        ClassComAdapter.Holder row = all.adapter.onCreateViewHolder(list(all), 0);
        all.adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.getView(R.id.label3).getVisibility());
        // Binding the same holder to row 1, whose course has one category, must hide the second
        // and third labels left over from the first bind.
        all.adapter.onBindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.getView(R.id.label).getVisibility());
        assertEquals(View.INVISIBLE, row.getView(R.id.label2).getVisibility());
        assertEquals(View.INVISIBLE, row.getView(R.id.label3).getVisibility());
    }

    /** Recreated by the system, each category tab loads its courses again. */
    @Test
    public void theTabsLoadTheirCoursesAgainWhenTheScreenIsRecreated() {
        List<ActivityController<?>> screens = new ArrayList<>();
        Activity classes = openClasses(screens);
        AppRun.await(() -> list(tabs(classes).get(1)).getAdapter().getItemCount() == 3);
        // Both tabs' titles are joined into one string before recreation, so the recreated screen
        // is compared in one assertion.
        String shown = titles(list(tabs(classes).get(0))) + titles(list(tabs(classes).get(1)));
        // Recreates through the controller that openClasses stored; the old Activity object is not
        // used again.
        Activity again = screens.get(0).recreate().get();
        AppRun.await(() -> tabs(again).size() == 2 && list(tabs(again).get(0)).getAdapter().getItemCount() == 3
                && list(tabs(again).get(1)).getAdapter().getItemCount() == 3);
        assertEquals(shown, titles(list(tabs(again).get(0))) + titles(list(tabs(again).get(1))));
        // The predicate accepts every screen, so every controller collected in screens is closed.
        AppRun.close(screens, a -> true);
    }
}
