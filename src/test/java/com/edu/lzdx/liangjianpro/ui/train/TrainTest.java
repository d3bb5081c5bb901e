/*
 * Walks through the training screens under Robolectric, with zhangsan logged in and the server
 * state held by AppRun. It covers the list (whose ViewPager pages group the trainings), a
 * training's detail, sign-up and check-in by QR code. Screens load their data asynchronously, so
 * each step polls with AppRun.await before asserting. scan() stands in for the camera by answering
 * the capture screen's result with a chosen code. The tests then check both the texts shown and
 * the trainSignUps and trainSignIns tables.
 */
package com.edu.lzdx.liangjianpro.ui.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.train.detail.TrainDetailActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Trainings: the list by state, a training's detail, sign-up and the QR check-in. */
@RunWith(RobolectricTestRunner.class)
public class TrainTest {

    @Before
    public void setUp() throws Exception {
        AppRun.start();
        AppRun.login("zhangsan");
        // Granted before any screen opens, because scan() expects a tap on the scan view to start
        // CaptureActivity at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Taps the list row that shows the text. */
    static boolean tapRow(View v, String text) {
        // Matches the whole text exactly, searching depth-first, and taps only the first match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            View row = v;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            row.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapRow(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    static Activity scan(Activity detail, String code) {
        detail.findViewById(R.id.view_scan).performClick();
        // Takes the started intent off the queue. receiveResult uses its request code to route the
        // answer back to the screen's onActivityResult.
        Intent capture = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The camera is a device: the scanner hands back the code it read.
        shadowOf(detail).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("codedContent", code));
        // Returns the same detail screen so that a caller can keep asserting on it.
        return detail;
    }

    @Test
    public void aTrainingIsFoundSignedUpForAndCheckedInByQrCode() {
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), TrainListActivity.class));
        AppRun.await(() -> AppRun.shows(list, "明年的领导力营"));
        ((ViewPager) list.findViewById(R.id.vp_view)).setCurrentItem(1);
        AppRun.await(() -> AppRun.shows(list, "销售技巧集训"));
        assertTrue(AppRun.shows(list, "地点：总部三楼会议室"));
        assertTrue(tapRow(list.getWindow().getDecorView(), "销售技巧集训"));
        Activity detail = AppRun.next(list);
        assertTrue(detail instanceof TrainDetailActivity);
        AppRun.await(() -> AppRun.shows(detail, "讲师：王老师"));
        assertTrue(AppRun.shows(detail, "报名人数：0/30"));

        detail.findViewById(R.id.view_apply).performClick();
        // Applying raises the shown count from 0/30 to 1/30 and adds one trainSignUps row.
        AppRun.await(() -> AppRun.shows(detail, "报名人数：1/30"));
        assertTrue(AppRun.shows(detail, "已报名"));
        assertEquals(1, AppRun.server.state.table("trainSignUps").size());

        scan(detail, "train-1-a7f3");
        AppRun.await(() -> AppRun.shows(detail, "签到成功"));
        // A valid code adds one trainSignIns row, whose trainId is 1.
        assertEquals(1, AppRun.server.state.table("trainSignIns").size());
        assertEquals(1, AppRun.server.state.table("trainSignIns").get(0).get("trainId").getAsInt());
    }

    @Test
    public void aCheckInCountsOnceAndAWrongCodeIsRefused() {
        // The detail screen takes the training id as a String extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TrainDetailActivity.class).putExtra("id", "1");
        Activity detail = AppRun.open(open);
        // A second screen, opened on the same intent before the check-in, keeps its scan button
        // active and is used below to send a duplicate.
        Activity other = AppRun.open(open);
        AppRun.await(() -> AppRun.shows(detail, "销售技巧集训") && AppRun.shows(other, "销售技巧集训"));
        // A code the app does not accept ends in a toast and writes no check-in row.
        scan(detail, "not-a-training");
        AppRun.await(() -> "无效的签到码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppRun.server.state.table("trainSignIns").isEmpty());

        scan(detail, "train-1-a7f3");
        AppRun.await(() -> AppRun.shows(detail, "签到成功"));
        // Opened again: checked in, and the scan button does nothing more.
        Activity again = AppRun.open(open);
        AppRun.await(() -> AppRun.shows(again, "已签到"));
        again.findViewById(R.id.view_scan).performClick();
        // A null result means the tap started nothing.
        assertEquals(null, shadowOf(again).getNextStartedActivityForResult());
        // A screen opened before the check-in scans again: the server refuses it.
        scan(other, "train-1-a7f3");
        AppRun.await(() -> "已签到，请勿重复签到".equals(ShadowToast.getTextOfLatestToast()));
        // The refused scan leaves the single trainSignIns row as it was.
        assertEquals(1, AppRun.server.state.table("trainSignIns").size());
    }
}
