/*
 * Tests the knowledge tab (FragmentColumn) on the main screen and the screens its entries lead to.
 * These include the new-user welfare dialog and page, limited-time offers, branches, sections, the
 * channel grid, hot lists, promotions and live booking. Each test edits the server's state tables
 * through AppRun.server.state before opening a screen. It then waits with AppRun.await for
 * server-filled text and checks the Intents started. The h2000dp qualifier gives a very tall
 * screen, so more of each list is laid out for the view lookups.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment.column;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.branch.BranchDetailActivity;
import com.edu.lzdx.liangjianpro.ui.branch.BranchListActivity;
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity;
import com.edu.lzdx.liangjianpro.ui.column.PositionListActivity;
import com.edu.lzdx.liangjianpro.ui.column.Rows;
import com.edu.lzdx.liangjianpro.ui.column.TopicListActivity;
import com.edu.lzdx.liangjianpro.ui.column.teacher.NTeacherListActivity;
import com.edu.lzdx.liangjianpro.ui.column.limitedtimeoffer.LimitedTimeOfferActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;
import com.edu.lzdx.liangjianpro.ui.main.NewPersonWelfareActivity;
import com.edu.lzdx.liangjianpro.ui.main.WebViewPlanActivity;
import com.edu.lzdx.liangjianpro.ui.main.hot.ProfessionHotActivity;
import com.edu.lzdx.liangjianpro.ui.main.promotion.PromotionActivity;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.professionalactivity.ProfessionalManagerActivity;
import com.edu.lzdx.liangjianpro.ui.professionalschools.ProfessionalSchoolFirstCategoryActivity;
import com.edu.lzdx.liangjianpro.ui.shortvideo.ShortVideoActivity;
import com.edu.lzdx.liangjianpro.ui.section.SectionActivity;
import com.edu.lzdx.liangjianpro.view.NewPeopleDialog;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class KnowledgeTabTest {
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    /**
     * A fresh launch each call, followed on to the main screen.
     */
    private static Activity main() {
        return AppRun.next(AppRun.launch());
    }

    /**
     * Returns the first FragmentColumn among the main screen's support fragments; fails if there
     * is none.
     */
    private static FragmentColumn tab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentColumn) return (FragmentColumn) f;
        }
        throw new AssertionError("no knowledge tab");
    }

    /** Taps the row that shows the text: the nearest parent that takes taps. */
    static void tapText(Activity a, String text) {
        // find returns null when the text is absent, so the text must already be on screen. The
        // loop climbs parents until one has a click listener.
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * Depth-first, in child order: returns the first TextView whose whole text equals text, or
     * null.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Opens the screen of that class that the activity started, passing over what it started before. */
    static Activity nextOf(Activity from, Class<?> c) {
        // Keeps popping started Intents, dropping any for other classes, until one names c, then
        // opens that one.
        Intent[] started = new Intent[1];
        AppRun.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent() != null && started[0].getComponent().getClassName().equals(c.getName()));
        return AppRun.open(started[0]);
    }

    /** Lets the screen's requests come back (about a second). */
    private static void settle() {
        // The counter goes up on each check, so the condition first holds on the 51st check; this
        // only spends that many await rounds.
        int[] n = {0};
        AppRun.await(() -> ++n[0] > 50);
    }

    private static Intent started(Activity a, Class<?> c) {
        // Pops exactly one Intent and checks its class.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void newUserSeesTheWelfareDialogOnceAndItsCourses() {
        // This account's id is 2, used in the server rows below.
        AppRun.login("lisi");
        Activity main = main();
        View floatBtn = tab(main).getView().findViewById(R.id.floatBtn);
        // On the first main start the dialog shows without any tap.
        AppRun.await(() -> ShadowDialog.getLatestDialog() instanceof NewPeopleDialog && ShadowDialog.getLatestDialog().isShowing());
        // Closing it brings the floating entry, which opens the dialog again; its picture opens the welfare page.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancleImag).performClick();
        assertTrue(floatBtn.isShown());
        floatBtn.performClick();
        Dialog entry = ShadowDialog.getLatestDialog();
        assertTrue(entry instanceof NewPeopleDialog && entry.isShowing());
        entry.findViewById(R.id.imag).performClick();
        Activity welfare = nextOf(main, NewPersonWelfareActivity.class);
        AppRun.await(() -> AppRun.shows(welfare, "高效沟通的八个习惯"));
        assertTrue(AppRun.shows(welfare, "免费领取一门好课"));
        assertTrue(AppRun.shows(welfare, "管理领导"));
        tapText(welfare, "新任经理的第一个90天");
        Intent course = started(welfare, AudioDesignActivity.class);
        assertEquals("1003", course.getStringExtra("columnId"));
        // The welfare page passes the welfare row's id, 2, with course 1003.
        assertEquals(2, course.getIntExtra("welfareProductId", 0));

        // A second start: no dialog again, the floating entry instead.
        Activity again = main();
        View floatAgain = tab(again).getView().findViewById(R.id.floatBtn);
        settle();
        assertTrue(floatAgain.isShown());
        assertTrue(ShadowDialog.getLatestDialog() == entry);

        // Once a course is claimed (the course screen's applyProduct), the page marks it and the user is no longer new.
        JsonObject claim = new JsonObject();
        // The claim row goes straight into the server state for user 2, welfare item 2 and course
        // 1003.
        claim.addProperty("userId", 2);
        claim.addProperty("welfareProductId", 2);
        claim.addProperty("productId", 1003);
        claim.addProperty("time", System.currentTimeMillis());
        AppRun.server.state.insert("welfareClaims", claim);
        Activity claimed = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), NewPersonWelfareActivity.class));
        AppRun.await(() -> AppRun.shows(claimed, "新任经理的第一个90天"));
        View row = find(claimed.getWindow().getDecorView(), "新任经理的第一个90天");
        // The claimed course's row shows alreadySelect, and the other courses show noselect.
        assertTrue(((View) row.getParent()).findViewById(R.id.alreadySelect).isShown());
        View other = find(claimed.getWindow().getDecorView(), "高效沟通的八个习惯");
        assertTrue(((View) other.getParent()).findViewById(R.id.noselect).isShown());
        Activity third = main();
        View floatThird = tab(third).getView().findViewById(R.id.floatBtn);
        // Once a claim exists, a third launch hides the floating entry.
        AppRun.await(() -> !floatThird.isShown());
    }

    @Test
    public void userWhoIsNotNewSeesNoWelfare() {
        AppRun.login("lisi");
        // Deleting the newPersons row for user 2 makes the account not new.
        AppRun.server.state.delete("newPersons", AppRun.server.state.find("newPersons", "userId", 2));
        Activity main = main();
        View floatBtn = tab(main).getView().findViewById(R.id.floatBtn);
        AppRun.await(() -> !floatBtn.isShown());
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewPeopleDialog);
    }

    @Test
    public void limitedTimeOffersShowPricesAndMarksAndOpenTheCourse() {
        AppRun.login("lisi");
        JsonObject order = new JsonObject();
        order.addProperty("userId", 2);
        order.addProperty("productId", 1003);
        order.addProperty("paid", true);
        // A paid order for 1003 makes that row show buyFlagText.
        AppRun.server.state.insert("orders", order);
        Activity offers = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LimitedTimeOfferActivity.class));
        AppRun.await(() -> AppRun.shows(offers, "高效沟通的八个习惯"));
        assertTrue(AppRun.shows(offers, "39.0"));
        assertTrue(AppRun.shows(offers, "99.0"));
        // Course 1002 is not among the offers.
        assertFalse(AppRun.shows(offers, "从零开始做预算"));
        View first = find(offers.getWindow().getDecorView(), "高效沟通的八个习惯");
        View second = find(offers.getWindow().getDecorView(), "新任经理的第一个90天");
        assertFalse(((View) first.getParent()).findViewById(R.id.buyFlagText).isShown());
        assertTrue(((View) second.getParent()).findViewById(R.id.buyFlagText).isShown());
        // The unbought 1001 row has no bought flag but shows vipImag.
        assertTrue(((View) first.getParent()).findViewById(R.id.vipImag).isShown());
        ((View) first.getParent()).findViewById(R.id.item_line).performClick();
        assertEquals("1001", started(offers, AudioDesignActivity.class).getStringExtra("columnId"));
    }

    @Test
    public void branchesOfTheirTypeOpenThePlanPage() {
        // typeId 5 lists only branches of that type, so the branch of another type is absent.
        Activity branches = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), BranchListActivity.class).putExtra("typeId", 5));
        AppRun.await(() -> AppRun.shows(branches, "华东分院"));
        assertTrue(AppRun.shows(branches, "华南分院"));
        assertFalse(AppRun.shows(branches, "职业学院"));
        tapText(branches, "华南分院");
        // Branch 2, the one BranchDetailActivity shows as "华南分院" below, opens the plan page with
        // leBo 2.
        assertEquals(2, started(branches, WebViewPlanActivity.class).getIntExtra("leBo", 0));
    }

    @Test
    public void sectionListsItsLivesAndOpensOne() {
        AppRun.login("lisi");
        AppRun.server.state.delete("newPersons", AppRun.server.state.find("newPersons", "userId", 2));
        Activity main = main();
        // Starts the section screen through the Kotlin companion with section id "5"; nextOf skips
        // anything main started before it.
        SectionActivity.Companion.startAct(main, "5");
        Activity section = nextOf(main, SectionActivity.class);
        AppRun.await(() -> AppRun.shows(section, "季度经营分析直播"));
        assertTrue(AppRun.shows(section, "新任经理沟通课直播"));
        assertTrue(AppRun.shows(section, "Excel透视表直播"));
        // A live of another section is not listed.
        assertFalse(AppRun.shows(section, "预算编制答疑直播"));
        tapText(section, "Excel透视表直播");
        // The "Excel透视表直播" row opens live 4.
        assertEquals(4, started(section, LiveActivity.class).getIntExtra("liveId", 0));
    }

    /** Taps grid tile i and returns what it started. */
    private static Intent tile(Activity main, RecyclerView grid, int i) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        Rows.row(grid, i).findViewById(R.id.item_line).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertTrue("tile " + i + " started nothing", started != null);
        return started;
    }

    private static String screen(Intent i) {
        return i.getComponent().getClassName();
    }

    /** Each channel type of the grid opens its screen; a type with a poster url opens that page instead. */
    @Test
    public void gridChannelTypesOpenTheirScreens() {
        String token = AppRun.login("lisi");
        AppRun.server.state.delete("newPersons", AppRun.server.state.find("newPersons", "userId", 2));
        // Giving channel type 14 a posterUrl makes the tile at index 6 open DisplayWebviewActivity
        // with that url and typeId "6".
        AppRun.server.state.byId("channelTypes", 14).addProperty("posterUrl", "http://127.0.0.1/h5/school");
        Activity main = main();
        RecyclerView grid = tab(main).getView().findViewById(R.id.categoryRecycler);
        // Eleven tiles are expected, in the server's order.
        AppRun.await(() -> grid.getAdapter().getItemCount() == 11);
        assertTrue(Rows.text(grid, 0).contains("限时特惠"));
        assertEquals(LimitedTimeOfferActivity.class.getName(), screen(tile(main, grid, 0)));
        Intent branches = tile(main, grid, 1);
        assertEquals(BranchListActivity.class.getName(), screen(branches));
        // The branch tile passes typeId 5, the type tested in branchesOfTheirTypeOpenThePlanPage.
        assertEquals(5, branches.getIntExtra("typeId", 0));
        assertEquals(NTeacherListActivity.class.getName(), screen(tile(main, grid, 2)));
        assertEquals(PositionListActivity.class.getName(), screen(tile(main, grid, 3)));
        Intent vip = tile(main, grid, 4);
        assertEquals(WebViewPlanActivity.class.getName(), screen(vip));
        assertEquals("openVip", vip.getStringExtra("openVip"));
        Intent lecture = tile(main, grid, 5);
        assertEquals(SectionActivity.class.getName(), screen(lecture));
        // The section type extra is a long: 5 here and 4 for tile 7.
        assertEquals(5L, lecture.getLongExtra("type", 0));
        Intent school = tile(main, grid, 6);
        assertEquals(DisplayWebviewActivity.class.getName(), screen(school));
        assertEquals("http://127.0.0.1/h5/school", school.getStringExtra("url"));
        assertEquals("6", school.getStringExtra("typeId"));
        assertEquals(4L, tile(main, grid, 7).getLongExtra("type", 0));
        assertEquals(TopicListActivity.class.getName(), screen(tile(main, grid, 8)));
        Intent colleges = tile(main, grid, 9);
        assertEquals(ProfessionalSchoolFirstCategoryActivity.class.getName(), screen(colleges));
        assertEquals(7, colleges.getIntExtra("typeId", 0));
        assertEquals("职业学院", colleges.getStringExtra("title"));
        Intent lives = tile(main, grid, 10);
        assertEquals(WebViewPlanActivity.class.getName(), screen(lives));
        // The all-lives tile passes the sign-in token as allLive.
        assertEquals(token, lives.getStringExtra("allLive"));
        // the tab's own entries beside the grid: professional manager and short video
        View view = tab(main).getView();
        view.findViewById(R.id.professional_manager).performClick();
        started(main, ProfessionalManagerActivity.class);
        // A pause between the two entry taps so the first one's work finishes.
        AppRun.await(() -> true);
        view.findViewById(R.id.shortImag).performClick();
        assertEquals("HAS_INIT", started(main, ShortVideoActivity.class).getStringExtra("HAS_INIT"));
    }

    /** Hot professions and the promotion list (nothing starts them): their rows from the server, each opening its link. */
    @Test
    public void hotProfessionsAndPromotionsListTheirRowsAndOpenThem() {
        Activity hot = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ProfessionHotActivity.class));
        android.widget.ListView hotList = hot.findViewById(R.id.profession_list_view);
        // Two of the server's hot professions are listed; "沟通力提升" is not.
        AppRun.await(() -> hotList.getAdapter().getCount() == 2);
        assertTrue(AppRun.shows(hot, "财务管理"));
        assertTrue(AppRun.shows(hot, "新任经理必修"));
        assertFalse(AppRun.shows(hot, "沟通力提升"));
        hotList.performItemClick(null, 0, 0);
        Intent video = started(hot, VideoActivity.class);
        assertEquals("1002", video.getStringExtra("columnId"));

        Activity promo = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), PromotionActivity.class));
        android.widget.ListView promoList = promo.findViewById(R.id.promotion_list_view);
        AppRun.await(() -> promoList.getAdapter().getCount() == 3);
        assertTrue(AppRun.shows(promo, "透视表进阶"));
        promoList.performItemClick(null, 0, 0);
        assertEquals("301", started(promo, NTeacherDetailActivity.class).getStringExtra("teacherId"));
        // Promotion rows lead to different screen kinds: position 0 to teacher 301, position 2 to
        // live 1.
        promoList.performItemClick(null, 2, 2);
        assertEquals(1, started(promo, LiveActivity.class).getIntExtra("liveId", 0));
    }

    /** A branch's page (nothing starts it): its name, course count and courses, each opening its course. */
    @Test
    public void branchDetailShowsItsCourses() {
        Activity branch = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), BranchDetailActivity.class).putExtra("branchId", 2));
        android.widget.ListView lv = branch.findViewById(R.id.class_list_view);
        AppRun.await(() -> lv.getAdapter() != null && AppRun.shows(branch, "华南分院"));
        assertTrue(AppRun.shows(branch, "3门课"));
        assertTrue(AppRun.shows(branch, "广州·深圳"));
        assertEquals(3, lv.getAdapter().getCount());
        assertTrue(AppRun.shows(branch, "从零开始做预算"));
        assertFalse(AppRun.shows(branch, "新任经理的第一个90天"));
        // The third course row opens course 1001.
        lv.performItemClick(null, 2, 2);
        assertEquals("1001", started(branch, AudioDesignActivity.class).getStringExtra("columnId"));
    }

    /** The tab's hot top 10, special topics and latest live, from the server: each opens its page; the live is booked on the server. */
    @Test
    public void hotTopicsAndTheLatestLiveOpenTheirPagesAndTheLiveIsBooked() {
        AppRun.login("lisi");
        AppRun.server.state.delete("newPersons", AppRun.server.state.find("newPersons", "userId", 2));
        // A start time one day (86400000 ms) ahead keeps live 1 upcoming, so its button reads
        // "预约".
        AppRun.server.state.byId("lives", 1).addProperty("startTime", System.currentTimeMillis() + 86400000L);
        Activity main = main();
        View view = tab(main).getView();
        RecyclerView hot = view.findViewById(R.id.top10RecyView), topics = view.findViewById(R.id.specialRecy);
        TextView book = view.findViewById(R.id.reservedText);
        AppRun.await(() -> hot.getAdapter().getItemCount() == 3 && topics.getAdapter().getItemCount() == 2 && "预约".equals(book.getText().toString()));
        // the top three of the server's ranking
        assertTrue(Rows.text(hot, 0).contains("新任经理的第一个90天"));
        assertTrue(Rows.text(hot, 2).contains("从零开始做预算"));
        assertTrue(AppRun.shows(main, "季度经营分析直播"));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The hot row's click target is the view aaaa; row 1 is course 1001.
        Rows.row(hot, 1).findViewById(R.id.aaaa).performClick();
        assertEquals("1001", started(main, AudioDesignActivity.class).getStringExtra("columnId"));
        Rows.tap(topics, 1);
        assertEquals(3002, started(main, WebViewPlanActivity.class).getIntExtra("detailSpecial", 0));
        book.performClick();
        AppRun.await(() -> "已预约".equals(book.getText().toString()));
        // Booking writes a liveBooks row for user 2 with liveId 1.
        assertEquals(1, AppRun.server.state.find("liveBooks", "userId", 2).get("liveId").getAsInt());
    }
}
