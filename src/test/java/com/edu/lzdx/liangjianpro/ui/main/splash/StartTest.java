/*
 * Drives the app's start-up in Robolectric against the test server, checking which screen the
 * splash hands over to and what that screen shows. A logged-out start goes straight to the main
 * screen. A logged-in start with a pending plan passes through the welcome screen first. The
 * welcome screen also moves on when the server lists no products. The company config from the
 * server is read back from the shared MyApplication.mySetting flags.
 */
package com.edu.lzdx.liangjianpro.ui.main.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.RadioButton;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.ui.main.WelcomeActivity;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
    }

    @Test
    public void loggedOutStartReachesTheMainScreenWithKnowledgeSpaceData() {
        Activity splash = AppRun.launch();
        assertTrue(splash instanceof SplashActivity);
        // The type of the screen that follows the splash is the routing choice under test: with no
        // login it must be MainActivity.
        Activity main = AppRun.next(splash);
        assertTrue(main instanceof MainActivity);
        // 知识空间: the category rows and the newest courses the server lists
        AppRun.await(() -> AppRun.shows(main, "沟通表达") && AppRun.shows(main, "Excel数据透视表实战"));
        // no company: the knowledge space is the first tab
        assertEquals("知识空间", ((RadioButton) main.findViewById(R.id.rbOne)).getText().toString());
    }

    @Test
    public void loggedInStartWithAPendingPlanShowsTheWelcomeScreenThenTheMainScreen() {
        AppRun.login("zhangsan");
        Activity splash = AppRun.launch();
        Activity welcome = AppRun.next(splash);
        assertTrue(welcome instanceof WelcomeActivity);
        AppRun.await(() -> AppRun.shows(welcome, "新员工入职培训") && AppRun.shows(welcome, "示例科技有限公司"));
        assertTrue(AppRun.shows(welcome, "季度经营分析直播"));
        // the plan title leads with the plan tag picture
        Spanned planTitle = (Spanned) ((TextView) welcome.findViewById(R.id.titleName)).getText();
        // The span range 0..1 covers the first character. A nonzero drawable width shows the tag
        // picture was sized, not merely attached as a span.
        assertTrue(planTitle.getSpans(0, 1, ImageSpan.class)[0].getDrawable().getBounds().width() > 0);
        assertTrue(AppRun.next(welcome) instanceof MainActivity);
    }

    @Test
    public void theWelcomeOfTheOpenCompanyWithNoLatestCourseStillGoesOnToTheMainScreen() {
        AppRun.login("lisi");
        // Emptying the products table leaves the company with no latest course, which is the case
        // this welcome has to get past.
        for (JsonObject p : server.state.table("products")) server.state.delete("products", p);
        Activity welcome = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("IS_NO_RECORD", "IS_NO_RECORD"));
        // Finishing shows the screen gave up on its welcome. The shadow's next started activity
        // then tells where it went.
        AppRun.await(welcome::isFinishing);
        assertFalse(AppRun.shows(welcome, "欢迎进入示例学苑"));
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void configFromTheServerSetsTheSettings() {
        // Only showRecommendCourseFlg is changed in company 1's config. The other asserted flags
        // come from the seed config.
        server.state.byId("companies", 1).getAsJsonObject("config").addProperty("showRecommendCourseFlg", false);
        AppRun.login("zhangsan");
        Activity splash = AppRun.launch();
        // The wait watches a different flag turning false, then reads the others at once, so it
        // assumes the settings arrive together.
        AppRun.await(() -> !MyApplication.mySetting.showWannaLearnFlg);
        assertFalse(MyApplication.mySetting.showRecommendCourseFlg);
        assertFalse(MyApplication.mySetting.showSharingRewardsFlg);
        assertTrue(MyApplication.mySetting.knowledgeModule);
    }
}
