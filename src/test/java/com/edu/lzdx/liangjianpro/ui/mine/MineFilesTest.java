/*
 * Robolectric tests of the Mine screens for purchases, collections and company files, plus helpers
 * that other Mine tests call. laidOut measures and lays a RecyclerView out at 1080 by 1920 so its
 * rows exist as children. nextIntent waits for the next activity start a screen requests. texts
 * flattens the visible text of a view tree into one string, each TextView's text followed by '|'.
 * Tests insert orders and collections into server.state, open screens through MineTest and AppRun,
 * and assert on row text and on the intents that taps produce.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.main.DisplayImageActivity;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;
import com.edu.lzdx.liangjianpro.ui.mine.attention.AttentionWithCollectionActivity;
import com.edu.lzdx.liangjianpro.ui.mine.bought.BoughtActivity;
import com.edu.lzdx.liangjianpro.utils.FileLoadManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MineFilesTest {
    private StandInServer server;
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
    }

    /** Lays a list out at phone size so its rows exist. */
    static RecyclerView laidOut(RecyclerView list) {
        // EXACTLY specs force this size whatever the layout params say, so layout binds as many
        // rows as fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * The array carries the intent out of the lambda; the wait ends at the first non-null start,
     * and getNextStartedActivity removes that intent from the shadow's queue.
     */
    static Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        AppRun.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        // Only TextViews that are shown count, so text in a hidden view is left out of the result.
        if (v instanceof TextView && v.isShown()) out.append(((TextView) v).getText()).append('|');
        // Children are visited in order, so the string keeps the on-screen order that the
        // startsWith checks rely on.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    @Test
    public void boughtCoursesShowAndOpenTheirCourse() {
        MineTest.login("zhangsan");
        Activity main = MineTest.mineTab();
        Activity bought = MineTest.tapAndOpen(main, R.id.buyLinear);
        assertTrue(bought instanceof BoughtActivity);
        // Before any order exists only the screen's title shows, and the course name must not
        // appear.
        assertTrue("nothing is bought in the seed", AppRun.shows(bought, "我的购买"));
        assertFalse(AppRun.shows(bought, "高效沟通的八个习惯"));
        // The first purchases screen is finished, so a reopened one loads the order inserted next.
        bought.finish();

        // A paid order for course 1001 with no amount or cardId; its row shows createDate as the
        // purchase time and no offline card line.
        JsonObject order = new JsonObject();
        order.addProperty("userId", 1);
        order.addProperty("productId", 1001);
        order.addProperty("paid", true);
        order.addProperty("createDate", "2026-12-01");
        server.state.insert("orders", order);
        bought = MineTest.tapAndOpen(main, R.id.buyLinear);
        RecyclerView list = bought.findViewById(R.id.column_list_view);
        AppRun.await(() -> list.getAdapter().getItemCount() == 1);
        laidOut(list);
        String row = texts(list.getChildAt(0));
        assertTrue(row, row.contains("高效沟通的八个习惯") && row.contains("购买时间：2026-12-01") && !row.contains("线下学习卡"));
        list.getChildAt(0).performClick();
        Intent course = nextIntent(bought);
        assertEquals(AudioDesignActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1001", course.getStringExtra("columnId"));
    }

    @Test
    public void collectedCoursesAreListed() {
        MineTest.login("zhangsan");
        JsonObject c = new JsonObject();
        c.addProperty("userId", 1);
        c.addProperty("productId", 1002);
        server.state.insert("collections", c);
        Activity attention = MineTest.tapAndOpen(MineTest.mineTab(), R.id.collectLinear);
        assertTrue(attention instanceof AttentionWithCollectionActivity);
        AppRun.await(() -> AppRun.shows(attention, "从零开始做预算"));
        assertFalse(AppRun.shows(attention, "高效沟通的八个习惯"));
    }

    @Test
    public void companyFilesFromTheHomeTab() {
        MineTest.login("zhangsan");
        Activity main = AppRun.next(AppRun.launch());
        RecyclerView tiles = main.findViewById(R.id.categoryRecycler);
        AppRun.await(() -> tiles.getAdapter() != null);
        View files = null;
        // laidOut runs in the loop condition and measures the grid again on each pass; the last
        // tile whose text contains 企业资料 is the one kept.
        for (int i = 0; i < laidOut(tiles).getChildCount(); i++) {
            if (texts(tiles.getChildAt(i)).contains("企业资料")) files = tiles.getChildAt(i);
        }
        // The joined text of all tiles is the failure message.
        assertTrue(texts(tiles), files != null);
        // The click goes to the tile's item_line view rather than to the tile itself.
        files.findViewById(R.id.item_line).performClick();
        Activity root = AppRun.next(main);
        assertTrue(root instanceof FolderActivity);
        RecyclerView rows = root.findViewById(R.id.rv_folder);
        // The root folder holds two entries: a folder first and an image file second.
        AppRun.await(() -> rows.getAdapter().getItemCount() == 2);
        laidOut(rows);
        assertTrue(texts(rows).startsWith("制度文件|"));
        rows.getChildAt(1).performClick();
        Intent image = nextIntent(root);
        assertEquals(DisplayImageActivity.class.getName(), image.getComponent().getClassName());
        assertTrue(AppRun.shows(AppRun.open(image), "组织架构图.png"));

        // Back on the root list, the first row opens the sub-folder in a new FolderActivity.
        rows.getChildAt(0).performClick();
        Activity folder = AppRun.next(root);
        RecyclerView docs = folder.findViewById(R.id.rv_folder);
        AppRun.await(() -> docs.getAdapter().getItemCount() == 2);
        // In the default order 考勤制度.docx comes first.
        assertTrue(texts(laidOut(docs)).startsWith("考勤制度.docx|"));
        MineTest.tap(folder, R.id.tv_sort);
        // The sort menu is the latest dialog; ll_size sorts by size and ll_time by time, and the
        // sequence switches size, time, size to check both directions.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_size).performClick();
        AppRun.await(() -> texts(laidOut(docs)).startsWith("员工手册.pdf|"));
        MineTest.tap(folder, R.id.tv_sort);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_time).performClick();
        AppRun.await(() -> texts(laidOut(docs)).startsWith("考勤制度.docx|"));
        MineTest.tap(folder, R.id.tv_sort);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_size).performClick();
        AppRun.await(() -> texts(laidOut(docs)).startsWith("员工手册.pdf|"));
        docs.getChildAt(0).performClick();
        Intent doc = nextIntent(folder);
        assertEquals(DisplayWebviewActivity.class.getName(), doc.getComponent().getClassName());
        // The document opens in the web view at the server's view address for file 303.
        assertEquals("http://127.0.0.1/view/303", doc.getStringExtra("url"));

        Activity search = MineTest.tapAndOpen(folder, R.id.rl_search);
        assertTrue(search instanceof FileSearchActivity);
        EditText word = search.findViewById(R.id.et_search);
        // A search with the box still empty must list nothing, which the check for 手册 below
        // confirms.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.await(() -> true);
        assertFalse(AppRun.shows(search, "手册"));
        word.setText("手册");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppRun.await(() -> AppRun.shows(search, "员工手册.pdf"));
        // The search word also matches another company's file name, and that file must not be
        // listed.
        assertFalse("another company's file", AppRun.shows(search, "商贸员工手册.pdf"));
    }

    @Test
    public void fileLinksOpenTheViewerOfTheirType() {
        String token = MineTest.login("zhangsan");
        Activity main = AppRun.next(AppRun.launch());
        // getVersion is called directly with a file id; the file's type decides whether the image
        // viewer or the web view is requested.
        FileLoadManager.getInstance().getVersion(main, token, "302");
        Intent image = nextIntent(main);
        assertEquals(DisplayImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("http://127.0.0.1/files/302.png", image.getStringExtra("url"));
        FileLoadManager.getInstance().getVersion(main, token, "303");
        Intent doc = nextIntent(main);
        assertEquals(DisplayWebviewActivity.class.getName(), doc.getComponent().getClassName());
        // The document viewer receives the file name as its title.
        assertEquals("员工手册.pdf", doc.getStringExtra("title"));
    }
}
