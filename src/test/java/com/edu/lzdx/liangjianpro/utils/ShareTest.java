/*
 * Tests sharing from a course's video page, a live, a topic and a teacher page under Robolectric.
 * WeChat is not installed, so every WeChat target is expected to end in a toast starting with
 * "分享失败". The poster path is checked down to the link its QR code decodes to, which ZXing reads
 * back. Flags in the server state that AppRun holds (config, user, live) are set before a screen
 * opens, so they are in place when it loads. tearDown closes the course pages and unregisters the
 * opened screens from EventBus, so no test leaves them for the next.
 */
package com.edu.lzdx.liangjianpro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.column.SpecialTopicDetailActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoPages;
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity;
import com.edu.lzdx.liangjianpro.ui.login.LoginActivity;
import com.edu.lzdx.liangjianpro.view.ShareWXDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Sharing a course, a live and a topic: WeChat is not installed here; posters carry the share link. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Holds the screens a test opened. tearDown unregisters each one still registered with the
     * default EventBus, a process-wide instance that would otherwise keep them past the test.
     */
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    @After
    public void tearDown() {
        AppRun.closeCoursePages();
        for (Activity a : opened) if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
        VideoPages.close();
    }

    private VideoActivity course(String account) {
        // launch gives the first screen, and next gives the screen it starts, which then serves as
        // the host that opens the course.
        Activity main = AppRun.next(AppRun.launch());
        // A null account leaves the user signed out, which aSignedOutUserIsAskedToLogInFirst
        // relies on.
        if (account != null) AppRun.login(account);
        main.startActivity(new Intent(main, VideoActivity.class).putExtra("columnId", "1002"));
        VideoActivity v = (VideoActivity) VideoPages.next(main);
        opened.add(v);
        AppRun.await(() -> AppRun.shows(v, "从零开始做预算"));
        return v;
    }

    private static ShareWXDialog sheet() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The newest dialog must be a ShareWXDialog and still showing, or the test fails here.
        assertTrue(d instanceof ShareWXDialog && d.isShowing());
        return (ShareWXDialog) d;
    }

    private static String toast() {
        // String.valueOf turns a missing toast into "null", so startsWith checks can poll without
        // a NullPointerException.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The poster dialog the screen shows (one of its styles, picked at random) once it is drawn. */
    public static View poster(Activity a) {
        Fragment[] f = new Fragment[1];
        // The one-element array carries the fragment out of the lambda, which can only capture
        // effectively final locals. The wait ends once the fragment tagged "2" exists and has a
        // view.
        AppRun.await(() -> (f[0] = ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("2")) != null && f[0].getView() != null);
        return f[0].getView();
    }

    /** What the poster's QR code reads. */
    public static String qr(View poster) throws Exception {
        Bitmap b = ((BitmapDrawable) ((ImageView) poster.findViewById(R.id.qrCodeImag)).getDrawable()).getBitmap();
        // Holds one int per pixel, width times height, so a 300 by 300 code needs 90000.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        // PURE_BARCODE tells ZXing the image holds only the code. decode throws when no QR code is
        // found, hence the throws clause.
        return new QRCodeReader().decode(bits, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void aCourseIsSharedUpToWhereWeChatIsMissingAndItsPosterCarriesTheLink() throws Exception {
        // share rewards shown (the config) and zhangsan a partner: his shares count as sales
        AppRun.server.state.table("config").get(0).addProperty("showSharingRewardsFlg", true);
        AppRun.server.state.find("users", "account", "zhangsan").addProperty("partnerFlg", true);
        VideoActivity v = course("zhangsan");
        v.findViewById(R.id.iv_video_more).performClick();
        assertTrue(v.findViewById(R.id.ll_share).isShown());
        v.findViewById(R.id.ll_share).performClick();
        ShareWXDialog sheet = sheet();
        assertEquals("邀请成功即可计入个人销售额！", text(sheet.getWindow().getDecorView(), R.id.tv_share_info));
        // The chat target closes the sheet first, and then the share itself fails because WeChat
        // is missing.
        sheet.findViewById(R.id.ll_chart).performClick();
        assertFalse(sheet.isShowing());
        AppRun.await(() -> toast().startsWith("分享失败"));

        // The sheet has closed, so the share button is tapped again to reach the poster.
        v.findViewById(R.id.ll_share).performClick();
        sheet().findViewById(R.id.create_poster).performClick();
        View poster = poster(v);
        assertEquals("从零开始做预算", text(poster, R.id.title));
        assertEquals("主讲人：陈老师", text(poster, R.id.name));
        // The decoded link carries productId 1002, the columnId that course() opened.
        assertEquals("https://h5.campus.example/share/course.html?productId=1002&inviter=1", qr(poster));
    }

    @Test
    public void aLiveATopicAndATeacherAreSharedUpToWhereWeChatIsMissing() {
        // share rewards shown (the config) and the live carries a bounty: its tag and the sheet show it
        AppRun.server.state.table("config").get(0).addProperty("showSharingRewardsFlg", true);
        AppRun.server.state.byId("lives", 4).addProperty("bounty", "3.00");
        AppRun.next(AppRun.launch());
        // Waits until the app has applied the config's reward flag before logging in and opening
        // the live.
        AppRun.await(() -> com.edu.lzdx.liangjianpro.base.MyApplication.mySetting.showSharingRewardsFlg);
        AppRun.login("lisi");
        Activity live = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("liveId", 4));
        opened.add(live);
        AppRun.await(() -> live.findViewById(R.id.share_iv).isShown());
        assertTrue(live.findViewById(R.id.tv_share_tag).isShown());
        live.findViewById(R.id.share_iv).performClick();
        assertEquals("邀请成功可获得赏金￥3.00元，上不封顶！", text(sheet().getWindow().getDecorView(), R.id.tv_share_info));
        sheet().findViewById(R.id.ll_circle).performClick();
        AppRun.await(() -> toast().startsWith("分享失败"));

        // Clears the last toast so the next wait sees the topic's own failure rather than the
        // live's.
        ShadowToast.reset();
        Activity topic = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SpecialTopicDetailActivity.class).putExtra("topicId", "3002"));
        AppRun.await(() -> AppRun.shows(topic, "财务入门专题"));
        topic.findViewById(R.id.iv_right).performClick();
        sheet().findViewById(R.id.ll_chart).performClick();
        AppRun.await(() -> toast().startsWith("分享失败"));

        ShadowToast.reset();
        Activity teacher = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity.class).putExtra("teacherId", "302"));
        AppRun.await(() -> AppRun.shows(teacher, "注册会计师"));
        teacher.findViewById(R.id.iv_right).performClick();
        sheet().findViewById(R.id.ll_chart).performClick();
        AppRun.await(() -> toast().startsWith("分享失败"));
    }

    @Test
    public void aSignedOutUserIsAskedToLogInFirst() {
        VideoActivity v = course(null);
        v.findViewById(R.id.ll_share).performClick();
        sheet().findViewById(R.id.ll_chart).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // read it on the next line.
        AppRun.await(() -> shadowOf(v).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(v).getNextStartedActivity().getComponent().getClassName());
        // No toast appears, because the flow stops at the login screen before any share is
        // attempted.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
