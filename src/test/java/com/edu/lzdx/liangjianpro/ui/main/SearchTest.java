/*
 * Checks the search screen reached from the knowledge-space tab and from the company class list.
 * Empty input is ignored, hits come from the server with titles and learner counts, and tapping a
 * hit opens the audio or video course screen. Every searched word is kept in SpUtils under
 * "history", joined by "///", and shown again as tags. The static helpers are public to the
 * package; mainAs clears the account's plan records so the launch reaches the main screen.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.SearchBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    /** The knowledge-space tab's search box opens the search screen. */
    static Activity openSearch(Activity main) {
        main.findViewById(R.id.searchRel).performClick();
        Activity search = AppRun.next(main);
        assertTrue(search instanceof SearchActivity);
        return search;
    }

    /**
     * Fires IME_ACTION_SEARCH on the field, the keyboard's search-key path, instead of clicking a
     * button.
     */
    static void type(Activity search, String word) {
        EditText et = search.findViewById(R.id.et_search);
        et.setText(word);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Needs an adapter already set that holds SearchBean.DataBean.ListBean items.
     */
    static String title(ListView lv, int i) {
        return ((SearchBean.DataBean.ListBean) lv.getAdapter().getItem(i)).getTitle();
    }

    @Test
    public void searchFindsCoursesOpensThemAndKeepsTheHistory() {
        Activity main = AppRun.next(AppRun.launch());
        Activity search = openSearch(main);
        ListView lv = search.findViewById(R.id.lv_class);
        View noRecord = search.findViewById(R.id.rl_no_record);
        // 空词: 不搜索, 不记历史, 空历史占位仍在
        type(search, "");
        AppRun.await(() -> true);
        // No adapter means no search ran; the history stays empty and the empty-history view stays
        // visible.
        assertEquals(null, lv.getAdapter());
        assertEquals("", SpUtils.getInstance(search).getString("history", ""));
        assertEquals(View.VISIBLE, search.findViewById(R.id.ic_error).getVisibility());

        type(search, "沟通");
        // One hit for "沟通": the communication course, shown with its "1280人已学习" count.
        AppRun.await(() -> lv.getAdapter() != null);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("高效沟通的八个习惯", title(lv, 0));
        assertTrue(AppRun.shows(search, "1280人已学习"));
        lv.performItemClick(null, 0, 0);
        Intent audio = shadowOf(search).getNextStartedActivity();
        assertEquals(AudioDesignActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("1001", audio.getStringExtra("columnId"));

        type(search, "财务");
        // The same ListView is reused, so this waits for the first title to change instead of for
        // an adapter.
        AppRun.await(() -> "从零开始做预算".equals(title(lv, 0)));
        lv.performItemClick(null, 0, 0);
        Intent video = shadowOf(search).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("1002", video.getStringExtra("columnId"));

        type(search, "烹饪");
        AppRun.await(() -> noRecord.getVisibility() == View.VISIBLE);
        // A word with no hit is still recorded. Words are kept in search order, so "沟通", "财务",
        // "烹饪" become "沟通///财务///烹饪".
        assertEquals("沟通///财务///烹饪", SpUtils.getInstance(search).getString("history", ""));

        // 回到主页再开搜索页: 历史词作为标签出现, 点一个就再搜一次
        search.finish();
        Activity again = openSearch(main);
        TagFlowLayout tags = again.findViewById(R.id.gv_history);
        // Three stored words give three tags.
        assertEquals(3, tags.getChildCount());
        assertTrue(AppRun.shows(again, "财务"));
        ListView lv2 = again.findViewById(R.id.lv_class);
        // Tag 1 is "财务", the second stored word; tapping it searches again and finds the single
        // budget course.
        tags.getChildAt(1).performClick();
        AppRun.await(() -> lv2.getAdapter() != null);
        assertEquals(1, lv2.getAdapter().getCount());
        assertEquals("从零开始做预算", title(lv2, 0));
    }

    /** Signs the account in (without a pending plan, so the splash goes straight on) and runs to the main screen. */
    public static Activity mainAs(String account) {
        AppRun.login(account);
        // Finds the user's id in users by account, then deletes that user's planRecords rows.
        AppRun.server.state.delete("planRecords", AppRun.server.state.find("planRecords", "userId", AppRun.server.state.find("users", "account", account).get("id")));
        return AppRun.next(AppRun.launch());
    }

    @Test
    public void companySearchKeepsToTheUsersCompany() {
        Activity main = mainAs("zhangsan");
        // iv_more_class opens the company's class list, whose own search box leads to the search
        // screen.
        main.findViewById(R.id.iv_more_class).performClick();
        Activity classes = AppRun.next(main);
        assertTrue(classes instanceof com.edu.lzdx.liangjianpro.ui.classlist.ClassListActivity);
        classes.findViewById(R.id.searchRel).performClick();
        Activity search = AppRun.next(classes);
        ListView lv = search.findViewById(R.id.lv_class);
        // 1002 有 "预算" 但未向公司开通
        type(search, "预算");
        AppRun.await(() -> search.findViewById(R.id.rl_no_record).getVisibility() == View.VISIBLE);
        // "管理" finds one course, the one opened to the company.
        type(search, "管理");
        AppRun.await(() -> lv.getAdapter() != null);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("新任经理的第一个90天", title(lv, 0));
    }
}
