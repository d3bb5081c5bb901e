/*
 * Tests the old MainActivity shell's discovery, column and mine tabs, and a FragmentMine hosted
 * alone in a plain FragmentActivity. Taps are checked through the intent the shadow activity
 * recorded, using tapped and opens, rather than by running the target, except where AppRun.open
 * starts it. Opened main screens and the hosted mine fragment are kept so tearDown can unsubscribe
 * them from EventBus. leaveBeforeTheAnswers holds the server's monitor while the screen asks and
 * is destroyed, so the answers can only arrive once it is gone.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.ColumnListBean;
import com.edu.lzdx.liangjianpro.event.LogoutEvent;
import com.edu.lzdx.liangjianpro.ui.column.AudioActivity;
import com.edu.lzdx.liangjianpro.ui.column.ClassListActivity;
import com.edu.lzdx.liangjianpro.ui.column.ColumnDetailActivity;
import com.edu.lzdx.liangjianpro.ui.column.ColumnListActivity;
import com.edu.lzdx.liangjianpro.ui.column.RecommendListActivity;
import com.edu.lzdx.liangjianpro.ui.login.LoginActivity;
import com.edu.lzdx.liangjianpro.ui.mine.RankActivity;
import com.edu.lzdx.liangjianpro.ui.mine.RecordActivity;
import com.edu.lzdx.liangjianpro.ui.mine.SettingActivity;
import com.edu.lzdx.liangjianpro.ui.task.TaskListActivity;
import com.edu.lzdx.liangjianpro.ui.test.ExamListActivity;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** The old main shell (nothing starts it): its discovery, column and mine tabs. */
@RunWith(RobolectricTestRunner.class)
public class OldMainTest {
    private StandInServer server;
    /**
     * Every MainActivity opened through openMain, for tearDown to unsubscribe.
     */
    private final List<Activity> opened = new ArrayList<>();
    /**
     * The FragmentMine that hostSecondMineTab added, for tearDown to unsubscribe.
     */
    private Fragment mine;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
    }

    @After
    public void tearDown() {
        // the screen registers with EventBus and never unregisters
        AppRun.unsubscribe(opened.toArray());
        AppRun.unsubscribe(mine);
    }

    private Activity openMain() {
        Activity a = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        opened.add(a);
        return a;
    }

    private static Intent tapped(Activity a, View v) {
        // Clicks, then takes the next started intent, or null if there is none;
        // getNextStartedActivity removes the intent it returns, so each call sees only what its
        // own tap started.
        v.performClick();
        AppRun.await(() -> true);
        Intent i = shadowOf(a).getNextStartedActivity();
        AppRun.await(() -> true);
        return i;
    }

    private static void opens(Activity a, View v, Class<?> screen) {
        assertEquals(screen.getName(), tapped(a, v).getComponent().getClassName());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Fragment tab(Activity a, int id) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(id);
    }

    @Test
    public void discoveryTabShowsTheServersCoursesAndOpensThem() {
        AppRun.login("zhangsan");
        Activity main = openMain();
        // Waits for a category name, a recommended title, two recommended rows and a non-empty
        // test count before reading any values.
        AppRun.await(() -> AppRun.shows(main, "法律法规") && AppRun.shows(main, "新任经理的第一个90天")
                && ((RecyclerView) main.findViewById(R.id.rv_recommend)).getChildCount() == 2
                && !text(main, R.id.tv_test_num).isEmpty());
        assertEquals("沟通表达", text(main, R.id.sort1_name_tv));
        // the company's first two courses, the recommended ones, and the open plan with its two untaken tests
        assertEquals("高效沟通的八个习惯", text(main, R.id.tv_class1_title));
        assertEquals("2310人已学习", text(main, R.id.tv_class2_num));
        assertEquals("1", text(main, R.id.tv_task_num));
        assertEquals("2", text(main, R.id.tv_test_num));

        Intent course = tapped(main, main.findViewById(R.id.ll_class1));
        assertEquals(AudioActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1001", course.getStringExtra("columnId"));
        RecyclerView recommended = main.findViewById(R.id.rv_recommend);
        // The second recommended row opens ColumnDetailActivity for product 1004.
        course = tapped(main, recommended.getChildAt(1));
        assertEquals(ColumnDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1004", course.getStringExtra("columnId"));
        Intent sort = tapped(main, main.findViewById(R.id.ll_sort8));
        assertEquals(ColumnListActivity.class.getName(), sort.getComponent().getClassName());
        // ll_sort8, the eighth category, passes selectedPosition 7, counting from zero; -1 would
        // mean the extra is absent.
        assertEquals(7, sort.getIntExtra("selectedPosition", -1));
        opens(main, main.findViewById(R.id.ll_task), TaskListActivity.class);
        opens(main, main.findViewById(R.id.ll_test), ExamListActivity.class);
        opens(main, main.findViewById(R.id.class_list_more), ClassListActivity.class);
        opens(main, main.findViewById(R.id.ll_recommend_more), RecommendListActivity.class);
    }

    @Test
    public void columnTabListsEachCategorysCoursesAndOpensThem() {
        AppRun.login("zhangsan");
        Activity main = openMain();
        // rbTwo switches to the column tab.
        main.findViewById(R.id.rbTwo).performClick();
        ViewPager pages = main.findViewById(R.id.sort_vp);
        AppRun.await(() -> AppRun.shows(main, "全部") && AppRun.shows(main, "法律法规") && pages.getAdapter() != null);
        ListView all = pages.getChildAt(0).findViewById(R.id.column_list_view);
        AppRun.await(() -> all.getAdapter() != null && all.getAdapter().getCount() > 0);
        int n = all.getAdapter().getCount();
        // The "全部" page lists every row of the server's categoryProducts table.
        assertEquals(server.state.table("categoryProducts").size(), n);

        // the tab of "财务办公": only that category's courses, the most played first
        ((RadioGroup) main.findViewById(R.id.sort_rg)).check(2);
        AppRun.await(() -> pages.getCurrentItem() == 2);
        // FragmentPagerAdapter tags its pages "android:switcher:" plus the pager id and the
        // position, which is how page 2's fragment is found.
        Fragment page = tab(main, R.id.fragment_column).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.sort_vp + ":2");
        ListView finance = page.getView().findViewById(R.id.column_list_view);
        AppRun.await(() -> finance.getAdapter() != null);
        assertEquals(2, finance.getAdapter().getCount());
        assertEquals("从零开始做预算", ((ColumnListBean.DataBean.ListBean) finance.getAdapter().getItem(0)).getTitle());
        finance.performItemClick(null, 0, 0);
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(ColumnDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1002", course.getStringExtra("columnId"));
    }

    @Test
    public void discoveryTabShowsTheSecondLiveRowWhenARefreshBringsMoreLives() throws Exception {
        AppRun.login("zhangsan");
        List<JsonObject> others = new ArrayList<>();
        // Removes lives 1, 3 and 4, keeping them for later, so only one live is listed and the
        // second live row stays GONE.
        for (int id : new int[]{1, 3, 4}) others.add(server.state.byId("lives", id));
        for (JsonObject live : others) server.state.delete("lives", live);
        Activity main = openMain();
        AppRun.await(() -> AppRun.shows(main, "新任经理沟通课直播"));
        assertEquals(View.GONE, main.findViewById(R.id.ll_live2).getVisibility());

        for (JsonObject live : others) server.state.insert("lives", live);
        // Calls the SwipeRefreshLayout's private mListener through reflection to start a refresh,
        // as pulling the list down would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.rl_refresh))).onRefresh();
        AppRun.await(() -> !text(main, R.id.live2_name).isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_live2).getVisibility());
    }

    /**
     * Closes the screen before the server answers what it asked: the server answers holding itself,
     * so the answers wait until the screen is gone and then come to its detached tabs.
     */
    private void leaveBeforeTheAnswers(List<ActivityController<?>> screens, Runnable ask) {
        // While this thread holds the server's monitor, the server cannot answer, so the screen is
        // destroyed before any answer comes back.
        synchronized (server) {
            ask.run();
            screens.get(0).pause().stop().destroy();
        }
        // The test passes only if the late answers reach the destroyed screen without throwing.
        AppRun.await(AppRun::answered);
    }

    @Test
    public void leavingBeforeTheFirstAnswersLeavesTheTabsAlone() {
        AppRun.login("zhangsan");
        List<ActivityController<?>> screens = new ArrayList<>();
        leaveBeforeTheAnswers(screens, () -> AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), screens));
    }

    @Test
    public void leavingBeforeTheMineTabsUserArrivesLeavesTheTabAlone() {
        AppRun.login("zhangsan");
        List<ActivityController<?>> screens = new ArrayList<>();
        Activity main = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class), screens);
        AppRun.await(AppRun::answered);
        leaveBeforeTheAnswers(screens, () -> {
            main.findViewById(R.id.rbThree).performClick();
            // the tab is shown and asks for the user
            shadowOf(Looper.getMainLooper()).idle();
        });
    }

    @Test
    public void mineTabShowsTheUserAndOpensTheirPages() {
        AppRun.login("zhangsan");
        Activity main = openMain();
        main.findViewById(R.id.rbThree).performClick();
        AppRun.await(() -> AppRun.shows(main, "张三"));
        assertTrue(AppRun.shows(main, "示例科技有限公司 销售部"));
        opens(main, main.findViewById(R.id.rl_record), RecordActivity.class);
        opens(main, main.findViewById(R.id.rl_rank), RankActivity.class);
        opens(main, main.findViewById(R.id.rl_setting), SettingActivity.class);
        // 收藏 and 关注 open the page that holds both, on the tab each names
        Activity collections = AppRun.open(tapped(main, main.findViewById(R.id.ll_collection)));
        // The collection entry opens the shared page on item 1 with the collection button checked;
        // the follow entry opens it on item 0.
        assertEquals(1, ((ViewPager) collections.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(((RadioButton) collections.findViewById(R.id.collection)).isChecked());
        Activity follows = AppRun.open(tapped(main, main.findViewById(R.id.rl_teacher)));
        assertEquals(0, ((ViewPager) follows.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void tabsShowOneFragmentAtATimeAndOnlyASuccessfulLogoutOpensSignIn() {
        Activity main = openMain();
        int[] tabs = {R.id.fragment_discovery, R.id.fragment_column, R.id.fragment_mine};
        int[] buttons = {R.id.rbOne, R.id.rbTwo, R.id.rbThree};
        assertFalse(tab(main, tabs[0]).isHidden());
        // Tabs are shown in the order 2, 1, 0, so each one goes from hidden to shown; after each
        // click exactly one tab is not hidden.
        for (int shown : new int[]{2, 1, 0}) {
            main.findViewById(buttons[shown]).performClick();
            AppRun.await(() -> true);
            for (int t = 0; t < 3; t++) assertEquals(t != shown, tab(main, tabs[t]).isHidden());
        }
        // The back key is consumed and does not finish the screen.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(main.isFinishing());

        // A LogoutEvent of "fail" starts nothing; only "success" starts LoginActivity and finishes
        // the shell.
        EventBus.getDefault().post(new LogoutEvent("fail"));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
        EventBus.getDefault().post(new LogoutEvent("success"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** Hosts the second mine tab (nothing hosts it) in a plain screen. */
    private Activity hostSecondMineTab() {
        // Unsubscribes the earlier screens and any previous mine before mine is replaced, since a
        // test may host the tab twice.
        tearDown();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mine = new com.edu.lzdx.liangjianpro.ui.main.fragment.mine.FragmentMine();
        // commitNow attaches the fragment synchronously, so its views exist on return.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        return host;
    }

    @Test
    public void secondMineTabShowsTheSignedInUsersCompaniesAndBalance() {
        AppRun.login("zhangsan");
        Activity host = hostSecondMineTab();
        AppRun.await(() -> AppRun.shows(host, "示例科技有限公司 销售部（切换企业）"));
        assertEquals("张三", text(host, R.id.tv_username));
        assertEquals("0.00", text(host, R.id.tv_total_price));
    }

    @Test
    public void secondMineTabRemovedBeforeTheUserArrivesIsLeftAlone() {
        AppRun.login("zhangsan");
        FragmentActivity host = (FragmentActivity) hostSecondMineTab();
        // Removes the fragment before the user's answer arrives, then waits for the answer; the
        // test passes if nothing throws.
        host.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
        AppRun.await(AppRun::answered);
    }

    @Test
    public void secondMineTabSendsASignedOutOrDroppedUserToSignIn() {
        Activity host = hostSecondMineTab();
        // Signed out, the tab shows a placeholder name, and a tap on record toasts and opens
        // LoginActivity.
        assertEquals("个人中心", text(host, R.id.tv_username));
        host.findViewById(R.id.rl_record).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.next(host) instanceof LoginActivity);

        // a token the server no longer knows: 202
        String token = AppRun.login("zhangsan");
        // Logs the token out on the server, so the hosted tab's request is answered with 202 and
        // the tab sends the user to sign in.
        server.state.logout(token);
        Activity again = hostSecondMineTab();
        AppRun.await(() -> "登录失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppRun.next(again) instanceof LoginActivity);
    }
}
