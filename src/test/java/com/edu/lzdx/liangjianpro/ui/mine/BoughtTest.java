/*
 * Checks the purchases screen against paid orders written straight into the server's orders table.
 * Each test seeds orders through paid and opens the screen from the mine tab. It reads one tab at
 * a time through tab, which waits for that tab's page and its exact row count before returning a
 * laid-out list. A row is checked by its combined text and by the intent a tap starts: section,
 * live, package or offline card.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.learning.offline.card.OfflineLearningCardActivity;
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity;
import com.edu.lzdx.liangjianpro.ui.mine.bought.BoughtActivity;
import com.edu.lzdx.liangjianpro.ui.professionalschools.ProfessionalSchoolDetailActivity;
import com.edu.lzdx.liangjianpro.ui.section.SectionActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** My purchases: the tabs of sections, lives and packages, and the offline-card mark. */
@RunWith(RobolectricTestRunner.class)
public class BoughtTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
        MineTest.login("zhangsan");
    }

    /** The test's own call: an order of zhangsan for the item, paid. */
    private JsonObject paid(String key, int id) {
        // Builds an order row for user 1 with the item under the given key. The same helper thus
        // covers sections (typeId), lives (liveId), packages (collectionId) and courses
        // (productId).
        JsonObject o = new JsonObject();
        o.addProperty("userId", 1);
        o.addProperty(key, id);
        o.addProperty("amount", 10.0);
        o.addProperty("paid", true);
        o.addProperty("createTime", 1796558400000L);
        o.addProperty("createDate", "2026-12-06");
        // The inserted object is returned so callers can chain more fields onto it, as the package
        // and card cases do.
        return server.state.insert("orders", o);
    }

    /** The list of a tab, after its tap, once it holds rows. */
    private static RecyclerView tab(BoughtActivity a, int radio, int page, int rows) {
        // Page indices follow tab position, not the radio names: rbOne is page 0, rbTwo 1, rbFour
        // 2 and rbFive 3, as the calls below use them.
        MineTest.tap(a, radio);
        // The page's view is null until its fragment is created, so it is awaited before the list
        // is looked up.
        AppRun.await(() -> a.getMList().get(page).getView() != null);
        RecyclerView list = a.getMList().get(page).getView().findViewById(R.id.column_list_view);
        // Waiting on the exact count, not just a non-null adapter, keeps the list from being read
        // before its rows arrive. A rows value of 0 waits for an empty adapter.
        AppRun.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Child views exist only after layout, which getChildAt(0) below needs.
        return MineFilesTest.laidOut(list);
    }

    @Test
    public void eachTabListsWhatWasBoughtAndOpensIt() {
        paid("typeId", 5);
        paid("liveId", 2);
        // The amount 158.0 replaces the helper's 10.0, so the package row shows its own price.
        paid("collectionId", 9001).addProperty("amount", 158.0);
        BoughtActivity bought = (BoughtActivity) MineTest.tapAndOpen(MineTest.mineTab(), R.id.buyLinear);

        RecyclerView sections = tab(bought, R.id.rbTwo, 1, 1);
        String row = MineFilesTest.texts(sections.getChildAt(0));
        assertTrue(row, row.contains("名师讲堂") && row.contains("已更新3门 | 最近更新：新任经理沟通课直播") && row.contains("学籍有效期至2027-12-06"));
        sections.getChildAt(0).performClick();
        Intent section = MineFilesTest.nextIntent(bought);
        assertEquals(SectionActivity.class.getName(), section.getComponent().getClassName());
        assertEquals(5L, section.getLongExtra("type", 0));

        RecyclerView lives = tab(bought, R.id.rbFour, 2, 1);
        row = MineFilesTest.texts(lives.getChildAt(0));
        assertTrue(row, row.contains("新任经理沟通课直播") && row.contains("购买时间：2026-12-06"));
        lives.getChildAt(0).performClick();
        Intent live = MineFilesTest.nextIntent(bought);
        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(2, live.getIntExtra("liveId", 0));

        RecyclerView packages = tab(bought, R.id.rbFive, 3, 1);
        row = MineFilesTest.texts(packages.getChildAt(0));
        assertTrue(row, row.contains("中层管理套餐") && row.contains("￥158.0"));
        packages.getChildAt(0).performClick();
        Intent pack = MineFilesTest.nextIntent(bought);
        assertEquals(ProfessionalSchoolDetailActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals(9001L, pack.getLongExtra("collectionId", 0));

        // the courses tab holds none of them
        assertEquals(0, tab(bought, R.id.rbOne, 0, 0).getAdapter().getItemCount());
    }

    @Test
    public void thePackagesTabShowsItsRowsAgainWhenTheScreenIsRecreated() {
        paid("collectionId", 9001);
        Activity mine = MineTest.mineTab();
        mine.findViewById(R.id.buyLinear).performClick();
        List<ActivityController<?>> screens = new ArrayList<>();
        // The list collects the started screen's controller so it can be recreated below and
        // closed at the end.
        BoughtActivity bought = (BoughtActivity) AppRun.next(mine, screens);
        tab(bought, R.id.rbFive, 3, 1);
        // The recreated instance must load its packages rows again rather than come back empty.
        BoughtActivity again = (BoughtActivity) screens.get(0).recreate().get();
        RecyclerView packages = tab(again, R.id.rbFive, 3, 1);
        assertTrue(MineFilesTest.texts(packages.getChildAt(0)).contains("中层管理套餐"));
        // A predicate that accepts every screen closes all controllers gathered in this test.
        AppRun.close(screens, a -> true);
    }

    @Test
    public void aCourseWithAnOfflineCardShowsItsSignsAndOpensTheCard() {
        paid("productId", 1001).addProperty("cardId", 501);
        // the user's study records of the course: two of its chapters (another user's and another course's don't count)
        for (int[] r : new int[][]{{1, 2001, 1001}, {1, 2002, 1001}, {7, 2003, 1001}, {1, 2011, 1002}}) {
            JsonObject rec = new JsonObject();
            rec.addProperty("userId", r[0]);
            rec.addProperty("contentId", r[1]);
            rec.addProperty("productId", r[2]);
            server.state.insert("studyRecords", rec);
        }
        BoughtActivity bought = (BoughtActivity) MineTest.tapAndOpen(MineTest.mineTab(), R.id.buyLinear);
        RecyclerView courses = tab(bought, R.id.rbOne, 0, 1);
        String row = MineFilesTest.texts(courses.getChildAt(0));
        // one of the card's three sessions is signed in the seed
        assertTrue(row, row.contains("线下学习卡：1/3") && row.contains("已学习2章"));
        // The card opens from the row's own v_click view, not from a click on the whole row.
        courses.getChildAt(0).findViewById(R.id.v_click).performClick();
        Intent card = MineFilesTest.nextIntent(bought);
        assertEquals(OfflineLearningCardActivity.class.getName(), card.getComponent().getClassName());
        Activity cards = AppRun.open(card);
        AppRun.await(() -> AppRun.shows(cards, "读书会第一期"));
    }

    /** Nothing starts the coupon screen; started directly it shows its own empty page (the first commit asks the server nothing there). */
    @Test
    public void theCouponScreenStartsDirectly() {
        Activity coupons = AppRun.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.edu.lzdx.liangjianpro.ui.mine.coupon.CardCouponActivity.class));
        // The first child of the content frame is the layout root. A LinearLayout with no children
        // is the empty page.
        android.view.ViewGroup page = (android.view.ViewGroup) ((android.view.ViewGroup) coupons.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(page instanceof android.widget.LinearLayout);
        assertEquals(0, page.getChildCount());
        assertTrue(!coupons.isFinishing());
    }
}
