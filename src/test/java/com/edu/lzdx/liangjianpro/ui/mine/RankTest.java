package com.edu.lzdx.liangjianpro.ui.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RankTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
    }



    @Test
    public void rankFromTheHomeTabOrdersColleaguesByStudyTimeAndFiltersByDepartment() {
        // 赵六 studied 400 more minutes (a study record): 200 + 400 = 600, above 孙七's 500 and 张三's 320
        JsonObject record = new JsonObject();
        record.addProperty("userId", 7);
        record.addProperty("contentId", 2001);
        record.addProperty("productId", 1001);
        record.addProperty("cumulativeTime", 24000);
        server.state.insert("studyRecords", record);
        AppRun.login("zhangsan");
        Activity main = AppRun.next(AppRun.next(AppRun.launch()));
        AppRun.await(() -> AppRun.shows(main, "学习榜单"));
        // the home tab's "学习榜单" tile starts it with no extras (FragmentMain, tile 4)
        Activity rank = AppRun.open(new Intent(main, RankActivity.class));
        assertTrue(rank instanceof RankActivity);
        AppRun.await(() -> AppRun.shows(rank, "孙七"));
        // the week list loads first, and its tab shows checked
        assertTrue(((android.widget.RadioButton) rank.findViewById(R.id.rb_week)).isChecked());
        List<String> texts = AppRun.texts(rank);
        assertTrue(texts.indexOf("赵六") < texts.indexOf("孙七"));
        assertTrue(texts.indexOf("孙七") < texts.indexOf("张三"));

        // the department spinner: 销售部 ranks only its own staff
        Spinner spinner = rank.findViewById(R.id.spinner);
        AppRun.await(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 3);
        spinner.setSelection(1);
        AppRun.await(() -> !AppRun.shows(rank, "孙七"));
        assertTrue(AppRun.shows(rank, "赵六"));
        assertFalse(AppRun.shows(rank, "研发部"));
    }
}
