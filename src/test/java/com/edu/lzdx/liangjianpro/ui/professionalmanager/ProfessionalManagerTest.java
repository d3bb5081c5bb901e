/*
 * Tests the professional-manager programme screens: the programme list, whose per-row status label
 * reflects the user's state, then enrolment through order confirmation, an address form and a pay
 * dialog, then the three course-choice steps and the study screens. Order state lives in the
 * server's zzxOrders table. Tests either let the app create the order or insert one through
 * paidOrder, and they take the pay provider's place by setting paid through markPaid. Static
 * helpers search view trees by id or by text, so dialogs and recycler rows are checked the same
 * way as activities.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.address.CreateAddressActivity;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.order.OrderConfirmActivity;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.professionalactivity.ProfessionalManagerActivity;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse.FreedomSelectCourseActivity;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse.OptionalCourseActivity;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse.RequiredCourseActivity;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse.SelectCourseActivity;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.studyrecord.StudyRecordActivity;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.studyrecord.ToStudyActivity;
import com.edu.lzdx.liangjianpro.bean.SelectAllCourseBean;
import com.edu.lzdx.liangjianpro.bean.SelectCourseBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The professional-manager programme: states, enrolling with an unpaid H5 order, choosing courses, studying. */
@RunWith(RobolectricTestRunner.class)
public class ProfessionalManagerTest {
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        AppRun.start();
        AppRun.login("zhangsan");
    }

    /**
     * Retries AppRun.await, which reports a timeout as an AssertionError. Since i runs 0 to 3 and
     * only the failure at i == 3 is rethrown, a slow screen gets four waiting periods.
     */
    static void awaitLong(java.util.function.BooleanSupplier cond) {
        for (int i = 0; ; i++) {
            try {
                AppRun.await(cond);
                return;
            } catch (AssertionError e) {
                if (i == 3) throw e;
            }
        }
    }

    /**
     * Walks the tree depth first and appends every TextView with the id in child order, so callers
     * can address matches by position.
     */
    static List<TextView> byId(View v, int id, List<TextView> out) {
        if (v.getId() == id && v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) byId(((ViewGroup) v).getChildAt(i), id, out);
        return out;
    }

    static List<TextView> states(Activity a) {
        // Starting at the decor view reaches labels inside recycler rows. Each programme row has
        // one, so the list size is the number of programmes shown.
        return byId(a.getWindow().getDecorView(), R.id.statusText, new ArrayList<>());
    }

    static Activity openProgrammes() {
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ProfessionalManagerActivity.class));
        // Two labels mean both programmes have loaded. Tests where one programme is hidden wait on
        // text instead.
        awaitLong(() -> states(list).size() == 2);
        return list;
    }

    /** The H5 pay page covers the screen, then the user comes back. */
    static void backFromPayPage(Activity a) {
        try {
            // Pausing then resuming the same activity is what the confirm screen sees when the
            // user returns from the pay page.
            for (String step : new String[]{"onPause", "onResume"}) {
                // onPause and onResume are protected on Activity, hence setAccessible. Invoking
                // the Activity method still dispatches to the screen's own overrides.
                java.lang.reflect.Method m = Activity.class.getDeclaredMethod(step);
                m.setAccessible(true);
                m.invoke(a);
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures are wrapped unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap per frame). */
    static void click(View v) {
        v.performClick();
        // The always-true condition only lets pending main-looper work run after the tap.
        AppRun.await(() -> true);
    }

    static JsonObject order() {
        // The tests that call this hold a single order, so index 0 is the order under test.
        return AppRun.server.state.table("zzxOrders").get(0);
    }

    /** What the pay provider's notice would do: the test's own call marks the order paid. */
    static void markPaid(JsonObject order) {
        order.addProperty("paid", true);
        order.addProperty("payTime", System.currentTimeMillis());
    }

    @Test
    public void enrolWithAnAddressThenPayThenChooseCoursesThenStudy() {
        Activity list = openProgrammes();
        assertTrue(AppRun.shows(list, "职业经理人初级资质"));
        assertTrue(AppRun.shows(list, "2门跨专业必修+1门跨专业选修+1门自由选修"));
        assertEquals("报名学习", states(list).get(0).getText().toString());
        states(list).get(0).performClick();
        // The intro dialog is outside the activity window, so its decor view is searched with
        // shows.
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(shows(intro.getWindow().getDecorView(), "职业经理人初级资质"));
        click(intro.findViewById(R.id.textNext));
        Activity confirm = AppRun.next(list);
        assertTrue(confirm instanceof OrderConfirmActivity);
        assertTrue(AppRun.shows(confirm, "￥1980.00"));

        click(confirm.findViewById(R.id.buy));
        // Buying without an address stops at this toast. The order count is only awaited after the
        // second buy.
        assertEquals("请填写联系地址", ShadowToast.getTextOfLatestToast());
        click(confirm.findViewById(R.id.addressRel));
        Activity address = AppRun.next(confirm);
        assertTrue(address instanceof CreateAddressActivity);
        ((EditText) address.findViewById(R.id.et_name)).setText("张三");
        ((EditText) address.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) address.findViewById(R.id.et_province)).setText("浙江省杭州市");
        ((EditText) address.findViewById(R.id.et_address)).setText("文一西路100号");
        ((EditText) address.findViewById(R.id.et_house_number)).setText("3号楼");
        click(address.findViewById(R.id.btn_commit));
        // Committing finishes the address screen and gives the address back to confirm, which
        // prints name and phone together.
        assertTrue(address.isFinishing());
        assertTrue(AppRun.shows(confirm, "张三 13800000001"));

        click(confirm.findViewById(R.id.buy));
        ShadowDialog.getLatestDialog().findViewById(R.id.weixinPay).performClick();
        // The weixinPay option creates the order on the server unpaid, carrying the address
        // entered above.
        AppRun.await(() -> AppRun.server.state.table("zzxOrders").size() == 1);
        assertFalse(order().get("paid").getAsBoolean());
        assertEquals("文一西路100号", order().getAsJsonObject("address").get("reciverAddress").getAsString());
        // Back from the H5 pay page without paying: the order stays unpaid, nothing opens.
        AppRun.await(() -> true);
        backFromPayPage(confirm);
        AppRun.await(() -> true);
        assertFalse(order().get("paid").getAsBoolean());
        // The current dialog is remembered so the wait below passes only on a newer one, not on
        // the pay dialog still open.
        Dialog before = ShadowDialog.getLatestDialog();
        // Paid by the test's own call: back on the screen the pay-success dialog leads to choosing courses.
        markPaid(order());
        backFromPayPage(confirm);
        // Also requiring toSelect makes sure the new dialog is the pay-success one with its button
        // to choose courses.
        AppRun.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.toSelect) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.toSelect).performClick();
        Activity required = AppRun.next(confirm);
        assertTrue(required instanceof RequiredCourseActivity);
        AppRun.await(() -> AppRun.shows(required, "共2门课"));
        assertTrue(AppRun.shows(required, "已选0/2.0课时"));
        click(required.findViewById(R.id.nextText));
        // Next is refused while chosen hours fall short of the pool's 2.0. Selecting all then
        // meets it.
        assertEquals("所选学时少于必选学时", ShadowToast.getTextOfLatestToast());
        click(required.findViewById(R.id.selectLinear));
        click(required.findViewById(R.id.nextText));
        Activity optional = AppRun.next(required);
        assertTrue(optional instanceof OptionalCourseActivity);
        AppRun.await(() -> AppRun.shows(optional, "从零开始做预算"));
        click(optional.findViewById(R.id.selectLinear));
        click(optional.findViewById(R.id.nextText));
        Activity freedom = AppRun.next(optional);
        assertTrue(freedom instanceof FreedomSelectCourseActivity);
        AppRun.await(() -> AppRun.shows(freedom, "Excel数据透视表实战"));
        click(freedom.findViewById(R.id.selectLinear));
        click(freedom.findViewById(R.id.nextText));
        Activity select = AppRun.next(freedom);
        assertTrue(select instanceof SelectCourseActivity);
        click(select.findViewById(R.id.confirm));
        Activity back = AppRun.next(select);
        assertTrue(back instanceof ProfessionalManagerActivity);
        JsonArray chosen = order().getAsJsonArray("chosen");
        // The array keeps pool order: the two required courses, then the optional one, then the
        // free one.
        assertEquals("[1001,1003,1002,1004]", chosen.toString());

        // Enrolled and chosen: "go study" opens the chosen courses with their progress.
        // Enrolled and studying: the other programme is hidden.
        awaitLong(() -> states(back).size() == 1);
        assertEquals("去学习", states(back).get(0).getText().toString());
        states(back).get(0).performClick();
        Activity study = AppRun.next(back);
        assertTrue(study instanceof ToStudyActivity);
        AppRun.await(() -> AppRun.shows(study, "高效沟通的八个习惯"));
        // Its progress as the server counts it (two of three chapters: 100% and 50%), and the pool's hours.
        AppRun.await(() -> AppRun.shows(study, "已观看：50%"));
        assertTrue(AppRun.shows(study, "学时要求：已学0.5/2.0学时"));
        TextView title = null;
        for (TextView t : byId(study.getWindow().getDecorView(), R.id.courseName, new ArrayList<>())) if (t.isShown() && t.getText().toString().equals("高效沟通的八个习惯")) title = t;
        View row = title;
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.rel).performClick();
        Intent course = shadowOf(study).getNextStartedActivity();
        assertEquals(com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1001", course.getStringExtra("columnId"));
        assertEquals(order().get("orderNum").getAsString(), course.getStringExtra("OrderNum"));
        assertTrue(course.getBooleanExtra("IsFromProfessionalManager", false));
    }

    @Test
    public void anOddCountOfHalfHourUnitsKeepsItsHalfHour() {
        // 2700 seconds a pool: three units of 900, an hour and a half; nine units in all, four and a half hours.
        for (JsonElement pool : AppRun.server.state.byId("qualifications", 1).getAsJsonArray("pools")) pool.getAsJsonObject().addProperty("period", 2700);
        Activity list = openProgrammes();
        states(list).get(0).performClick();
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(shows(intro.getWindow().getDecorView(), "学时规定:4.5学时"));
        click(intro.findViewById(R.id.textNext));
        Activity confirm = AppRun.next(list);
        assertTrue(AppRun.shows(confirm, "学时规定:4.5学时"));
        // A pool's own hours on the course choice screens of the programme.
        Intent choose = new Intent().putExtra("Bean", confirm.getIntent().getSerializableExtra("OrderBean")).putExtra("OrderNum", "ZZX1");
        // A 2700-second pool shows 1.5 hours, that is three 900-second units of half an hour each.
        assertTrue(AppRun.shows(AppRun.open(new Intent(choose).setClass(RuntimeEnvironment.getApplication(), RequiredCourseActivity.class)), "已选0/1.5课时"));
        assertTrue(AppRun.shows(AppRun.open(new Intent(choose).setClass(RuntimeEnvironment.getApplication(), FreedomSelectCourseActivity.class)), "已选0/1.5课时"));
    }

    @Test
    public void theProgrammeStateFollowsTheOrderAndTheStudy() {
        JsonObject order = new JsonObject();
        order.addProperty("orderNum", "ZZX1");
        order.addProperty("userId", 1);
        // Qualification 2 is the second programme in the list, which is why its label is read at
        // index 1.
        order.addProperty("qualificationId", 2);
        order.addProperty("paid", false);
        order.addProperty("payTime", 0);
        AppRun.server.state.insert("zzxOrders", order);
        JsonObject studied = new JsonObject();
        studied.addProperty("userId", 1);
        studied.addProperty("recordDate", "2026-12-01");
        studied.addProperty("productId", 1001);
        // A study record of course 1001 for user 1, which the records screen lists by the course's
        // name.
        AppRun.server.state.insert("zzxStudyRecords", studied);
        // An unpaid order: both programmes still to enrol.
        Activity list = openProgrammes();
        assertEquals("报名学习", states(list).get(1).getText().toString());
        click(list.findViewById(R.id.toRecord));
        Activity records = AppRun.next(list);
        assertTrue(records instanceof StudyRecordActivity);
        AppRun.await(() -> AppRun.shows(records, "高效沟通的八个习惯"));
        // Paid by the test's own call: choose courses; the other programme is hidden meanwhile.
        markPaid(order);
        Activity paid = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ProfessionalManagerActivity.class));
        awaitLong(() -> AppRun.shows(paid, "去选课"));
        // While the paid programme waits for a course choice, the other programme is hidden and
        // only one label remains. The term end is also shown.
        assertEquals(1, states(paid).size());
        assertTrue(AppRun.shows(paid, "学习有效期至"));
        states(paid).get(0).performClick();
        Activity required = AppRun.next(paid);
        assertTrue(required instanceof RequiredCourseActivity);
        assertEquals("ZZX1", required.getIntent().getStringExtra("OrderNum"));
        // Another user has no order: both programmes are still to enrol for him.
        AppRun.login("lisi");
        Activity other = openProgrammes();
        assertEquals("报名学习", states(other).get(0).getText().toString());
        assertEquals("报名学习", states(other).get(1).getText().toString());
        AppRun.login("zhangsan");

        // The server checks the choice against the pools: the optional and free pools are empty here.
        SelectAllCourseBean some = new SelectAllCourseBean();
        List<SelectCourseBean.DataBean> req = new ArrayList<>();
        // One required course of 1800 seconds, half an hour, with empty optional and free lists.
        // The server rejects it for the optional pool's hours.
        req.add(new Gson().fromJson("{\"productId\":1003,\"productName\":\"x\",\"productPeriod\":1800,\"select\":true}", SelectCourseBean.DataBean.class));
        some.setRequireCourseList(req);
        some.setOptionalCourseList(new ArrayList<>());
        some.setFreedomCourseList(new ArrayList<>());
        Activity select = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SelectCourseActivity.class)
                .putExtra("CourseList", some).putExtra("OrderNum", "ZZX1"));
        click(select.findViewById(R.id.confirm));
        AppRun.await(() -> "跨专业选修所选学时少于必选学时".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected choice leaves the order without a chosen field.
        assertFalse(order.has("chosen"));

        // Chosen, and every chosen course learned: qualified, the completion dialog opens.
        JsonArray chosen = new JsonArray();
        chosen.add(1003);
        order.add("chosen", chosen);
        // Every chapter of course 1003 gets a full progress record for user 1, so the one chosen
        // course counts as learned.
        for (JsonObject ch : AppRun.server.state.where("chapters", "productId", 1003)) {
            JsonObject r = new JsonObject();
            r.addProperty("userId", 1);
            r.addProperty("contentId", ch.get("id").getAsInt());
            r.addProperty("percent", 100);
            AppRun.server.state.insert("contentProgress", r);
        }
        Activity qualified = openProgrammes();
        assertEquals("去学习", states(qualified).get(1).getText().toString());
        states(qualified).get(1).performClick();
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(shows(done.getWindow().getDecorView(), "完成职业经理人中级课程学习"));
        // The finished programme opens a completion dialog instead of a study screen, so no
        // activity is started.
        assertEquals(null, shadowOf(qualified).getNextStartedActivity());
    }

    /** The seed user's paid order for the junior programme, with the given courses chosen (none: still to choose). */
    static JsonObject paidOrder(int... chosen) {
        JsonObject order = new JsonObject();
        order.addProperty("orderNum", "ZZX1");
        order.addProperty("userId", 1);
        // Qualification 1 is the programme whose label sits at index 0 of the list.
        order.addProperty("qualificationId", 1);
        markPaid(order);
        // The length check leaves the chosen field out entirely when no ids are given, rather than
        // adding an empty array.
        if (chosen.length > 0) {
            JsonArray ids = new JsonArray();
            for (int id : chosen) ids.add(id);
            order.add("chosen", ids);
        }
        return AppRun.server.state.insert("zzxOrders", order);
    }

    /** The row of the course list that shows the course. */
    static View courseRow(Activity a, String course) {
        for (TextView t : byId(a.getWindow().getDecorView(), R.id.courseName, new ArrayList<>())) {
            // A match must be on screen and equal the course name exactly, so hidden rows and
            // longer labels are skipped.
            if (!t.isShown() || !t.getText().toString().equals(course)) continue;
            View row = t;
            while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
            return row;
        }
        // Failing with an AssertionError reports a missing course like any failed assertion.
        throw new AssertionError("no row " + course);
    }

    /** Select all, untick the pool's one course, select all again: the course is chosen, and the next step opens. */
    static Activity reselectAllThenNext(Activity a, String course) {
        AppRun.await(() -> AppRun.shows(a, course));
        click(a.findViewById(R.id.selectLinear));
        click(courseRow(a, course).findViewById(R.id.rel));
        click(a.findViewById(R.id.selectLinear));
        // The pool holds one one-hour course, so a full choice reads 1.0 of 1.0. AppRun.texts in
        // the message shows the screen's text on failure.
        assertTrue("the course is chosen again: " + AppRun.texts(a), AppRun.shows(a, "已选1.0/1.0课时"));
        click(a.findViewById(R.id.nextText));
        return AppRun.next(a);
    }

    @Test
    public void selectAllAfterUntickingACourseSelectsItAgain() {
        paidOrder();
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ProfessionalManagerActivity.class));
        awaitLong(() -> AppRun.shows(list, "去选课"));
        states(list).get(0).performClick();
        Activity required = AppRun.next(list);
        AppRun.await(() -> AppRun.shows(required, "共2门课"));
        // The required pool is simply selected and passed. The untick case runs on the optional
        // and free pools.
        click(required.findViewById(R.id.selectLinear));
        click(required.findViewById(R.id.nextText));
        Activity optional = AppRun.next(required);
        assertTrue(optional instanceof OptionalCourseActivity);
        Activity freedom = reselectAllThenNext(optional, "从零开始做预算");
        assertTrue(freedom instanceof FreedomSelectCourseActivity);
        assertTrue(reselectAllThenNext(freedom, "Excel数据透视表实战") instanceof SelectCourseActivity);
    }

    @Test
    public void theStudyListsKeepTheirCoursesWhenTheScreenIsRecreated() {
        // All four courses are chosen in pool order, so the list offers study at once.
        paidOrder(1001, 1003, 1002, 1004);
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ProfessionalManagerActivity.class));
        awaitLong(() -> AppRun.shows(list, "去学习"));
        states(list).get(0).performClick();
        List<org.robolectric.android.controller.ActivityController<?>> screens = new ArrayList<>();
        Activity study = AppRun.next(list, screens);
        assertTrue(study instanceof ToStudyActivity);
        AppRun.await(() -> AppRun.shows(study, "高效沟通的八个习惯"));
        // Recreating the controller yields a new ToStudyActivity that must load its courses again.
        Activity again = screens.get(0).recreate().get();
        AppRun.await(() -> AppRun.shows(again, "高效沟通的八个习惯"));
        AppRun.close(screens, a -> true);
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        // Matches by substring and returns on the first hit, depth first, so text inside a longer
        // label counts.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void theCourseStudyScreenHoldsTheStudyTermList() {
        // Nothing starts either: the screen is started directly and the term list hosted in it.
        android.support.v4.app.FragmentActivity term = (android.support.v4.app.FragmentActivity) AppRun.open(
                new Intent(RuntimeEnvironment.getApplication(), com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse.CourseStudyActivity.class));
        com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse.CourseStudyFragment list =
                new com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse.CourseStudyFragment();
        // commitNow runs the transaction at once, so the fragment's view exists for the checks
        // that follow.
        term.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        assertTrue(list.getView().findViewById(R.id.recyclerView) instanceof android.support.v7.widget.RecyclerView);
        assertTrue(list.getView().isShown());
    }
}
