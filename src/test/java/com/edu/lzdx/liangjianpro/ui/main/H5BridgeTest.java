/*
 * Checks the JavaScript interfaces that the plan page (WebViewPlanActivity) and the general H5
 * page (DisplayWebviewActivity) register on their WebView. It reaches each interface through
 * Robolectric's WebView shadow and invokes its methods by reflection, the way page script would.
 * Each test starts the app with AppRun.start, signs in where needed, opens the screen, then calls
 * bridge methods one after another and checks the Intent each call started. Course pages opened
 * along the way are closed after every test.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.column.newsearch.NewCategorySearchActivity;
import com.edu.lzdx.liangjianpro.ui.column.newsearch.ToPayZhuantiActivity;
import com.edu.lzdx.liangjianpro.ui.column.vip.VipAreaActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** The H5 pages' JavaScript bridges, called the way the page calls them. */
@RunWith(RobolectricTestRunner.class)
public class H5BridgeTest {
    @After
    public void closeCoursePages() {
        AppRun.closeCoursePages();
    }

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    /**
     * Looks up the object registered under name on the activity's R.id.webview, then invokes the
     * first declared method whose name and parameter count both match. Overloads with the same
     * count are not told apart, so getDeclaredMethods order decides between them. setAccessible
     * lets non-public bridge methods be reached. When nothing matches, the test fails with an
     * AssertionError instead of passing quietly.
     */
    static void call(Activity a, String name, String method, Object... args) throws Exception {
        Object bridge = shadowOf((WebView) a.findViewById(R.id.webview)).getJavascriptInterface(name);
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no bridge method " + method);
    }

    /**
     * Pops one Intent from the activity's started queue, so calls must read Intents in the order
     * the bridge calls produced them. A bridge call that started nothing fails at the assertTrue.
     */
    static Intent started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertTrue(i != null);
        return i;
    }

    @Test
    public void thePlanPageOpensWhatItsBridgeNames() throws Exception {
        // The token login returns is the one the plan page must put into its URL. With planId 1
        // the loaded URL ends in "studyplandetail?userToken=<token>&id=1".
        String token = AppRun.login("zhangsan");
        Activity plan = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), WebViewPlanActivity.class)
                .putExtra("planDetail", "planDetail").putExtra("planId", 1).putExtra("isFromWelcomeActivity", true));
        String url = shadowOf((WebView) plan.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("studyplandetail?userToken=" + token + "&id=1"));

        // Arguments are boxed and passed in the page's order. Here the call carrying 2 opens the
        // audio course screen, and recordToCourseDetail carrying 3 opens the video screen. The
        // number 1001 arrives as the string extra "1001", and 2001 becomes playContentId.
        call(plan, "LiangZiJsBridge", "jumpToCourseDetail", 1001, "1", 2, 2001);
        Intent i = started(plan);
        assertEquals(AudioDesignActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1001", i.getStringExtra("columnId"));
        assertEquals(1, i.getIntExtra("planId", 0));
        assertEquals(2001, i.getIntExtra("playContentId", 0));
        call(plan, "LiangZiJsBridge", "recordToCourseDetail", 1002, 3);
        i = started(plan);
        assertEquals(VideoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1002", i.getStringExtra("columnId"));
        call(plan, "LiangZiJsBridge", "jumpToVipController");
        assertEquals(VipAreaActivity.class.getName(), started(plan).getComponent().getClassName());
        call(plan, "LiangZiJsBridge", "jumpToCourseCategoryController");
        assertEquals(NewCategorySearchActivity.class.getName(), started(plan).getComponent().getClassName());
        call(plan, "LiangZiJsBridge", "jumpToLiveDetail", 7);
        i = started(plan);
        assertEquals(LiveActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(7, i.getIntExtra("liveId", 0));
        call(plan, "LiangZiJsBridge", "jumpToPaySpecialTopic", 9);
        i = started(plan);
        assertEquals(ToPayZhuantiActivity.class.getName(), i.getComponent().getClassName());
        call(plan, "LiangZiJsBridge", "toShareSpecialTopic", 9, "", "专题", "副标题");
        // Sharing starts no screen; it shows the share layout, so the test waits for that view to
        // become visible.
        AppRun.await(() -> plan.findViewById(R.id.shareLayout).getVisibility() == View.VISIBLE);

        // Back from a plan opened on the welcome card goes to the main screen.
        plan.findViewById(R.id.iv_back).performClick();
        // The condition is already true, so this is only a pause point before the started Intent
        // is read.
        AppRun.await(() -> true);
        assertEquals(MainActivity.class.getName(), started(plan).getComponent().getClassName());
        assertTrue(plan.isFinishing());
    }

    @Test
    public void thePlanPageNavBackClosesAndThePaySpecialTopicNeedsSignIn() throws Exception {
        // Not signed in, and opened with WebFlag "plan" instead of the planDetail extras.
        Activity plan = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), WebViewPlanActivity.class).putExtra("WebFlag", "plan"));
        call(plan, "LiangZiJsBridge", "jumpToPaySpecialTopic", 9);
        Intent[] i = new Intent[1];
        // The sign-in screen may be started from the application context or from the activity, so
        // both queues are polled, the application's first. The one-slot array lets the lambda hand
        // back whichever Intent appeared.
        AppRun.await(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (i[0] = shadowOf(plan).getNextStartedActivity()) != null);
        // Matched by suffix, so a LoginActivity in any package passes.
        assertTrue(i[0].getComponent().getClassName(), i[0].getComponent().getClassName().endsWith("LoginActivity"));
        // navBack finishes the page directly, with no Intent to read.
        call(plan, "LiangZiJsBridge", "navBack");
        assertTrue(plan.isFinishing());
    }

    @Test
    public void theH5PageBridgeOpensCoursesLivesAndSections() throws Exception {
        AppRun.login("zhangsan");
        Activity h5 = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), DisplayWebviewActivity.class)
                .putExtra("url", "https://h5.example/page").putExtra("title", "活动页"));
        assertTrue(AppRun.shows(h5, "活动页"));
        // This interface takes one comma-joined string, column id then a number. "1001,2" opens
        // the audio screen with columnId "1001", and "1002,3" below opens the video screen.
        call(h5, "android", "toproduct", "1001,2");
        Intent i = started(h5);
        assertEquals(AudioDesignActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1001", i.getStringExtra("columnId"));
        call(h5, "android", "toproduct", "1002,3");
        assertEquals(VideoActivity.class.getName(), started(h5).getComponent().getClassName());
        call(h5, "android", "tolive", "7");
        i = started(h5);
        assertEquals(LiveActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(7, i.getIntExtra("liveId", 0));
        // toLearn and toago both take a section id and open the section screen, matched by suffix.
        call(h5, "android", "toLearn", "5");
        assertTrue(started(h5).getComponent().getClassName().endsWith("SectionActivity"));
        call(h5, "android", "toago", "5");
        assertTrue(started(h5).getComponent().getClassName().endsWith("SectionActivity"));
        // a section's checkout: the section and its price
        call(h5, "android", "tobuy", "5");
        // The checkout Intent is actually opened so its screen runs its request; it must show the
        // section's name and price as the server returns them.
        Activity buy = AppRun.open(started(h5));
        AppRun.await(() -> AppRun.shows(buy, "名师讲堂") && AppRun.shows(buy, "￥199.0"));
    }

    @Test
    public void theH5PageBuyNeedsSignIn() throws Exception {
        // Signed out, tobuy sends the user to sign-in instead of checkout; both started queues are
        // polled as above.
        Activity h5 = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), DisplayWebviewActivity.class).putExtra("url", "https://h5.example/page"));
        call(h5, "android", "tobuy", "1001");
        Intent[] i = new Intent[1];
        AppRun.await(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (i[0] = shadowOf(h5).getNextStartedActivity()) != null);
        assertTrue(i[0].getComponent().getClassName(), i[0].getComponent().getClassName().endsWith("LoginActivity"));
    }
}
