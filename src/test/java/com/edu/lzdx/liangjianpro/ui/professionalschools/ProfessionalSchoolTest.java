/*
 * Drives the professional-school screens under Robolectric against the server that AppRun starts.
 * Each test opens a screen, waits with AppRun.await until the server's data shows, taps a row or
 * the buy bar, and checks the intent that the tap started. AppRun.start runs before every test and
 * AppRun.closeCoursePages after it. Sign-in is set inside each test with AppRun.login. tap and
 * clickable find a list row by its text and click the part of it that has a listener. startedFrom
 * covers screens that start the login page through the application rather than through themselves.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.professionalschools.pay.ToPayPackageActivty;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Professional schools: categories → sub-categories → a package's courses and its buy bar. */
@RunWith(RobolectricTestRunner.class)
public class ProfessionalSchoolTest {
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    /**
     * Calls AppRun.await up to four times, for i from 0 to 3, and rethrows only the fourth
     * AssertionError. A slow first load of the category list therefore gets four waits instead of
     * one.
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

    /** Taps the clickable part of the list row that shows the text. */
    static boolean tap(View v, String text) {
        // Search is depth-first, and the match is a TextView whose whole text equals the given
        // text. From the match the walk climbs parents until the next parent is a RecyclerView, so
        // the row is the view the list holds directly; the text must sit inside such a list.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View row = v;
            while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
            // The row itself may have no listener, so clickable looks inside it for the first view
            // that has one; the row must hold such a view.
            return clickable(row).performClick();
        }
        if (v instanceof ViewGroup) {
            // Stops at the first child subtree that made a tap, so only one row is clicked even
            // when the text appears more than once.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Returns the view itself if it has a click listener, otherwise the first such descendant in
     * child order, or null when the subtree has none.
     */
    static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    /** What the screen started next, itself or through the application (the login fallback). */
    static Intent startedFrom(Activity a) {
        // getNextStartedActivity removes the intent it returns. The application is asked first and
        // the activity only when the application had nothing, and a later call sees neither intent
        // again.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i != null ? i : shadowOf(a).getNextStartedActivity();
    }

    /** The knowledge-space channel opens the schools with typeId 7. */
    static Activity schools() {
        // awaitLong gives the run's first server request its extra time before the category list
        // must show.
        Activity first = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ProfessionalSchoolFirstCategoryActivity.class)
                .putExtra("typeId", 7).putExtra("title", "职业学院"));
        awaitLong(() -> AppRun.shows(first, "管理学院"));
        return first;
    }

    @Test
    public void aPackageIsFoundThroughTheCategoriesAndItsBuyBarOpensTheCheckout() {
        // Signed in from the start, so the buy bar leads straight to the checkout and not to the
        // login page.
        AppRun.login("zhangsan");
        Activity first = schools();
        // The first screen lists a package next to the categories, so this package is visible
        // before any tap.
        assertTrue(AppRun.shows(first, "财务入门套餐"));
        assertTrue(tap(first.getWindow().getDecorView(), "管理学院"));
        Activity second = AppRun.next(first);
        assertTrue(second instanceof ProfessionalSchoolSecondCategoryActivity);
        AppRun.await(() -> AppRun.shows(second, "中层管理套餐"));
        assertTrue(tap(second.getWindow().getDecorView(), "中层管理套餐"));
        Activity detail = AppRun.next(second);
        assertTrue(detail instanceof ProfessionalSchoolDetailActivity);
        AppRun.await(() -> AppRun.shows(detail, "高效沟通的八个习惯"));
        // Counted from the adapter, so rows outside the visible area count too.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.courseRecycler)).getAdapter().getItemCount());
        assertTrue(AppRun.shows(detail, "￥158.0"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.buy_linear).getVisibility());

        assertTrue(tap(detail.getWindow().getDecorView(), "高效沟通的八个习惯"));
        // Tapping a course row starts the audio course page from the detail screen, with the
        // course's columnId as a string extra.
        Intent course = shadowOf(detail).getNextStartedActivity();
        assertEquals(AudioDesignActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1001", course.getStringExtra("columnId"));

        detail.findViewById(R.id.buy_linear).performClick();
        // ButterKnife takes the next tap only after the main looper runs.
        AppRun.await(() -> true);
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(ToPayPackageActivty.class.getName(), pay.getComponent().getClassName());
        // Both ids travel as int extras read with a default of 0, so a missing extra fails these
        // checks.
        assertEquals(711, pay.getIntExtra("CATE_ID", 0));
        assertEquals(9001, pay.getIntExtra("COLLECTION_ID", 0));
    }

    @Test
    public void aBoughtPackageHasNoBuyBarAndBuyingNeedsSignIn() {
        // Signed out here: AppRun.login comes only after the login check.
        Activity first = schools();
        assertTrue(tap(first.getWindow().getDecorView(), "财务入门套餐"));
        Activity detail = AppRun.next(first);
        AppRun.await(() -> AppRun.shows(detail, "从零开始做预算"));
        detail.findViewById(R.id.buy_linear).performClick();
        // A one-element array lets the lambda store the intent it found, since a lambda can only
        // capture effectively final locals.
        Intent[] i = new Intent[1];
        // The login page may be started by the application or by the screen, so both are polled.
        // The || stops at the first non-null result and leaves it in i[0].
        AppRun.await(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (i[0] = shadowOf(detail).getNextStartedActivity()) != null);
        // The class name is passed as the message, so a failing check shows which screen was
        // started.
        assertTrue(i[0].getComponent().getClassName(), i[0].getComponent().getClassName().endsWith("LoginActivity"));

        // Bought by the test's own call: the buy bar is gone.
        AppRun.login("zhangsan");
        // An order row for user 1 and collection 9002 with paid set to true, written straight into
        // the server's orders table without any checkout.
        JsonObject buy = new JsonObject();
        buy.addProperty("userId", 1);
        buy.addProperty("collectionId", 9002);
        buy.addProperty("paid", true);
        AppRun.server.state.insert("orders", buy);
        // A new detail screen for cateId 72, so its buy-bar state comes from a load made after the
        // order exists.
        Activity bought = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ProfessionalSchoolDetailActivity.class)
                .putExtra("cateId", 72).putExtra("title", "财务入门套餐"));
        AppRun.await(() -> AppRun.shows(bought, "从零开始做预算"));
        assertEquals(View.GONE, bought.findViewById(R.id.buy_linear).getVisibility());
    }

    @Test
    public void signingInFromTheBuyBarThenBuyingAgainOpensTheCheckout() {
        // Opened directly and signed out, so the first buy tap must lead to the login page.
        Activity detail = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ProfessionalSchoolDetailActivity.class)
                .putExtra("cateId", 711).putExtra("title", "中层管理套餐"));
        AppRun.await(() -> AppRun.shows(detail, "高效沟通的八个习惯"));
        detail.findViewById(R.id.buy_linear).performClick();
        Intent[] i = new Intent[1];
        AppRun.await(() -> (i[0] = startedFrom(detail)) != null);
        assertTrue(i[0].getComponent().getClassName(), i[0].getComponent().getClassName().endsWith("LoginActivity"));

        AppRun.login("zhangsan");
        // The same screen instance is tapped again after signing in, so the check passes only if
        // the sign-in is read at tap time and not at load time.
        detail.findViewById(R.id.buy_linear).performClick();
        AppRun.await(() -> (i[0] = startedFrom(detail)) != null);
        assertEquals(ToPayPackageActivty.class.getName(), i[0].getComponent().getClassName());
        assertEquals(711, i[0].getIntExtra("CATE_ID", 0));
    }

    @Test
    public void thePackageDetailScreenShowsThePricesAndCoursesItIsGivenAndBuys() throws Exception {
        AppRun.login("zhangsan");
        // Nothing starts it: it is given the package as the server answers it.
        okhttp3.Response answer = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(AppRun.server.url() + "content/productCate/productList")
                .post(new okhttp3.FormBody.Builder().add("cateId", "711").build()).build()).execute();
        // The package for cateId 711 comes from a synchronous OkHttp POST to the server's
        // productList path. The body is read once, and its data object becomes the
        // PackageDetailBean handed to the screen as the dataList extra.
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(answer.body().string()).getAsJsonObject().getAsJsonObject("data");
        Activity pay = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), PayPackageDetailActivity.class)
                .putExtra("dataList", new com.google.gson.Gson().fromJson(data, com.edu.lzdx.liangjianpro.bean.PackageDetailBean.class)));
        // Lets the main looper run once before the views are read.
        AppRun.await(() -> true);
        // The original price 248.0 and the discounted 158.0, each shown with the yuan sign and one
        // decimal place.
        assertEquals("￥248.0", ((TextView) pay.findViewById(R.id.orignPrice)).getText().toString());
        assertEquals("￥158.0", ((TextView) pay.findViewById(R.id.countPrice)).getText().toString());
        assertTrue(AppRun.shows(pay, "高效沟通的八个习惯"));
        assertEquals(2, ((android.support.v7.widget.RecyclerView) pay.findViewById(R.id.courseRecyclers)).getAdapter().getItemCount());
        pay.findViewById(R.id.buy_linear).performClick();
        // Read right after the click with no wait, so the checkout must be started synchronously
        // by the tap.
        Intent checkout = shadowOf(pay).getNextStartedActivity();
        assertEquals(ToPayPackageActivty.class.getName(), checkout.getComponent().getClassName());
        assertEquals(711, checkout.getIntExtra("CATE_ID", 0));
        assertEquals(9001, checkout.getIntExtra("COLLECTION_ID", 0));
    }
}
