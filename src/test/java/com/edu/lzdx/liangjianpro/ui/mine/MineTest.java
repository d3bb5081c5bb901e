/*
 * Robolectric tests that drive the personal-centre tab and its follow-on screens against the
 * in-process server returned by AppRun.start, then check both the views and the server's rows.
 * Each test starts a fresh server in setUp, and most sign in before launching, because the
 * launcher decides at start-up whether the main screen appears. The static helpers click a view,
 * let the looper run, and pick up the next activity the previous one started. Screens opened for a
 * result need awaitResult, because the test must deliver that result back to the caller itself.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.login.LoginActivity;
import com.edu.lzdx.liangjianpro.ui.main.SelectHobbyActivity;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.edu.lzdx.liangjianpro.ui.mine.help.HelpActivity;
import com.edu.lzdx.liangjianpro.ui.mine.help.feedback.WriteFeedbackActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Server handle kept from setUp; tests read and change its state tables directly to seed data
     * and to check what the app stored.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
    }

    /** Signs the seed user in; its plan is passed, so the start goes straight to the main screen. */
    public static String login(String account) {
        // Every planRecords row is marked planPass before signing in, so no plan screen sits
        // between the launcher and the main activity; the returned token lets tests later drop or
        // check this login on the server.
        for (JsonObject r : AppRun.server.state.table("planRecords")) r.addProperty("planPass", true);
        return AppRun.login(account);
    }

    /** Launcher → main → tab "我的". */
    public static Activity mineTab() {
        // AppRun.next takes the activity the launcher started, which the signed-in or logged-out
        // start-up is expected to make the main screen.
        Activity main = AppRun.next(AppRun.launch());
        tap(main, R.id.rbThree);
        // Waits until the mine page's view tree is attached to the main activity; until then its
        // ids return null and later clicks would fail.
        AppRun.await(() -> main.findViewById(R.id.buyLinear) != null);
        return main;
    }

    /**
     * Clicks and returns whatever activity the click started, so chains like
     * tapAndOpen(tapAndOpen(...)) walk screen by screen.
     */
    static Activity tapAndOpen(Activity a, int id) {
        a.findViewById(id).performClick();
        return AppRun.next(a);
    }

    /** A tap, then the looper runs (ButterKnife takes one tap per frame). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRun.await(() -> true);
    }

    /**
     * Sets the text directly without key events; screens read the field only when their button is
     * clicked.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Row id 1 of the users table, read again on every call so assertions see what the app last
     * wrote to the server.
     */
    private JsonObject zhangsan() {
        return server.state.byId("users", 1);
    }

    /** Finishes a screen opened for a result and hands its result back to the caller, as the system does. */
    private static void awaitResult(Activity caller, Activity callee, int id) {
        // The callee finishing is the sign that it has set its result; reading the result earlier
        // would hand back nothing.
        tap(callee, id);
        AppRun.await(callee::isFinishing);
        // Takes the intent the caller started for a result and feeds it back with the callee's
        // code and data, which is what makes the caller refresh its rows.
        Intent asked = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(asked, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    @Test
    public void loggedOutMineTabAsksToSignIn() {
        // With no login, the tab shows its default header text instead of a user name.
        Activity main = mineTab();
        assertTrue(AppRun.shows(main, "个人中心"));
        // Tapping the balance row while logged out must toast and start LoginActivity rather than
        // open the account screen.
        tap(main, R.id.rl_yue);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRun.next(main) instanceof LoginActivity);
    }

    @Test
    public void mineTabShowsTheUserFromTheServer() {
        // Credit is set on the server row before signing in, so the header must show the figure it
        // fetched, "学分(12)".
        zhangsan().addProperty("credit", 12);
        login("zhangsan");
        Activity main = mineTab();
        AppRun.await(() -> AppRun.shows(main, "张三"));
        assertTrue(AppRun.shows(main, "学分(12)"));
        // The VIP button keeps its not-yet-VIP text for this seed user, and the interest row stays
        // visible.
        assertEquals("开通个人VIP", ((TextView) main.findViewById(R.id.openVipText)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_interest).getVisibility());
    }

    @Test
    public void aLoginTheServerDroppedShowsTheMineTabLoggedOut() {
        String token = login("zhangsan");
        Activity main = AppRun.next(AppRun.launch());
        // the mine page, loaded beside the first tab, has shown the user before the server drops the login
        AppRun.await(() -> AppRun.shows(main, "张三"));
        // Dropping the token only on the server means the app still holds it and learns it is
        // invalid on its next request.
        server.state.logout(token);
        tap(main, R.id.rbThree);
        assertTrue(AppRun.next(main) instanceof LoginActivity);
        // After the rejected request the page falls back to its logged-out header and no longer
        // shows the cached name.
        AppRun.await(() -> AppRun.shows(main, "个人中心"));
        assertTrue(!AppRun.shows(main, "张三"));
    }

    @Test
    public void profileChangesAreStoredAndShownBack() {
        login("zhangsan");
        Activity settings = tapAndOpen(mineTab(), R.id.rl_set);
        Activity info = tapAndOpen(settings, R.id.rl_edit);
        assertTrue(info instanceof PersonalInfoActivity);
        // The seed phone number and the unset gender label show once the profile has loaded from
        // the server.
        AppRun.await(() -> AppRun.shows(info, "13800000001"));
        assertTrue(AppRun.shows(info, "未选择"));

        Activity nick = tapAndOpen(info, R.id.rl_name);
        type(nick, R.id.et_nick_name, "小张");
        awaitResult(info, nick, R.id.btn_commit);
        // The nickname must reach the server row and, through the delivered result, be shown on
        // the info screen.
        assertEquals("小张", zhangsan().get("nickName").getAsString());
        assertTrue(AppRun.shows(info, "小张"));

        Activity gender = tapAndOpen(info, R.id.rl_gender);
        // Choosing the female row stores sex 2 on the server and shows "女".
        awaitResult(info, gender, R.id.rl_female);
        assertEquals(2, zhangsan().get("sex").getAsInt());
        assertTrue(AppRun.shows(info, "女"));

        Activity mail = tapAndOpen(info, R.id.rl_mail);
        // "bad" fails the email format check, so only a toast appears and nothing is sent.
        type(mail, R.id.et_email, "bad");
        tap(mail, R.id.btn_commit);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        type(mail, R.id.et_email, "zs@example.com");
        awaitResult(info, mail, R.id.btn_commit);
        assertEquals("zs@example.com", zhangsan().get("email").getAsString());
        assertTrue(AppRun.shows(info, "zs@example.com"));

        Activity phone = tapAndOpen(info, R.id.rl_mobile);
        type(phone, R.id.et_phone, "13900000009");
        tap(phone, R.id.get_captcha_tv);
        // The captcha request creates a row in the captchas table; its code is read back from
        // there, so the test never has to know how codes are made.
        AppRun.await(() -> server.state.find("captchas", "phone", "13900000009") != null);
        type(phone, R.id.et_code, server.state.find("captchas", "phone", "13900000009").get("code").getAsString());
        awaitResult(info, phone, R.id.btn_commit);
        assertEquals("13900000009", zhangsan().get("phone").getAsString());
        assertTrue(AppRun.shows(info, "13900000009"));

        Activity password = tapAndOpen(info, R.id.rl_password);
        // A wrong old password is refused by the server; the screen stays open and shows its error
        // toast.
        type(password, R.id.et_old_password, "000000");
        type(password, R.id.et_new_password, "abcdef");
        type(password, R.id.et_same_password, "abcdef");
        tap(password, R.id.btn_commit);
        AppRun.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(password, R.id.et_old_password, "123456");
        tap(password, R.id.btn_commit);
        AppRun.await(password::isFinishing);
        // The server keeps Utils.getMd5 of the new password, so comparing against the same helper
        // proves the new one was stored.
        assertEquals(Utils.getMd5("abcdef"), zhangsan().get("password").getAsString());
    }

    /** Below Android 11 the avatar row offers camera and album; each hands its picture on through the app's own FileProvider, and the crop goes up as the avatar. */
    @Test
    public void theAvatarPictureGoesOutThroughTheAppsFileProvider() throws Exception {
        login("zhangsan");
        Activity info = tapAndOpen(tapAndOpen(mineTab(), R.id.rl_set), R.id.rl_edit);
        // Only the String SDK field is swapped, to "29", and the finally block puts the saved
        // value back so later tests see the normal version.
        String sdk = Build.VERSION.SDK;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", "29");
        try {
            // Camera permission is granted up front and a camera activity is registered for
            // ACTION_IMAGE_CAPTURE, so the capture intent has an app that can take it.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            ResolveInfo camera = new ResolveInfo();
            camera.activityInfo = new ActivityInfo();
            camera.activityInfo.packageName = "camera";
            camera.activityInfo.name = "camera.Capture";
            shadowOf(info.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
            tap(info, R.id.rl_head);
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_camera).performClick();
            Intent shot = shadowOf(info).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
            // The photo's output uri must use the app's FileProvider authority, not a raw file
            // path.
            assertEquals("com.edu.lzdx.liangjianpro.fileProvider", ((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());

            tap(info, R.id.rl_head);
            ShadowDialog.getLatestDialog().findViewById(R.id.ll_photo).performClick();
            Intent album = shadowOf(info).getNextStartedActivityForResult().intent;
            // A real 8×8 JPEG is written to the cache dir, so the album result points to a
            // readable picture.
            File picked = new File(info.getCacheDir(), "picked.jpg");
            writeJpeg(new FileOutputStream(picked));
            shadowOf(info).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            // Delivering the album result makes the screen start a crop, and both its input and
            // its output uri go through the same provider.
            Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
            assertEquals("com.android.camera.action.CROP", crop.getAction());
            assertEquals("com.edu.lzdx.liangjianpro.fileProvider", crop.getData().getAuthority());

            Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            assertEquals("com.edu.lzdx.liangjianpro.fileProvider", output.getAuthority());
            // The crop app writes through the provider into the file that it maps the uri to.
            writeJpeg(new FileOutputStream(new File(info.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment())));
            // Write permission is granted only now, before the crop result arrives, since handling
            // it reads the cropped file for upload.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent());
            AppRun.await(() -> zhangsan().has("avatar"));
            // The upload finishes when the server row gains an avatar whose path ends in
            // face-cropped.jpg.
            assertTrue(zhangsan().get("avatar").getAsString().endsWith("/face-cropped.jpg"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", sdk);
        }
    }

    /**
     * Takes ownership of the stream; try-with-resources closes it even if compress throws.
     */
    private static void writeJpeg(OutputStream stream) throws Exception {
        try (OutputStream out = stream) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void logoutClearsTheLoginHereAndOnTheServer() {
        String token = login("zhangsan");
        Activity settings = tapAndOpen(mineTab(), R.id.rl_set);
        // The about and permission rows each open their screens, checked before logging out while
        // the settings screen is still in front.
        assertTrue(tapAndOpen(settings, R.id.rl_about_us) instanceof AboutUsActivity);
        assertTrue(tapAndOpen(settings, R.id.rl_permission) instanceof PermissionSetActivity);
        tap(settings, R.id.logoutLinear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog returns to MainActivity, clears the stored token to empty, and
        // makes the server forget that token.
        assertTrue(AppRun.next(settings) instanceof MainActivity);
        assertEquals("", SpUtils.getInstance(RuntimeEnvironment.getApplication()).getString("token", ""));
        assertNull(server.state.userByToken(token));
    }

    @Test
    public void deletingTheAccountRemovesItAndLogsOut() {
        String token = login("zhangsan");
        // The account-deletion screen is opened directly by intent rather than through the tabs.
        Activity destroy = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), DestroyNumActivity.class));
        // The button is tapped again on every poll until user 1 is gone, so one tap that is missed
        // or still in flight does not stall the test.
        AppRun.await(() -> {
            tap(destroy, R.id.detroyText);
            return server.state.byId("users", 1) == null;
        });
        // After the server deletes the account, the app must also clear its local token.
        AppRun.await(() -> SpUtils.getInstance(destroy).getString("token", "").isEmpty());
        assertNull(server.state.userByToken(token));
        assertNull(server.state.find("users", "account", "zhangsan"));
    }

    @Test
    public void switchCompanyMovesTheUser() {
        login("zhangsan");
        // LoginActivity.getList stores how many companies the user has at sign-in.
        SpUtils.getInstance(RuntimeEnvironment.getApplication()).save("companySize", 2);
        Activity main = mineTab();
        Activity switcher = tapAndOpen(main, R.id.rl_change_company);
        assertTrue(switcher instanceof SwitchCompanyActivity);
        // Waits for the company list from the server; item 1 is the second company, and confirming
        // the dialog switches the user to it.
        AppRun.await(() -> AppRun.shows(switcher, "示例商贸有限公司"));
        ListView list = switcher.findViewById(R.id.columnListView);
        list.performItemClick(list.getChildAt(1), 1, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.await(switcher::isFinishing);
        // The switch is kept in two places: companyId 2 on the server row and in SpUtils.
        assertEquals(2, zhangsan().get("companyId").getAsInt());
        assertEquals(2, SpUtils.getInstance(switcher).getInt("companyId", 0));
    }

    @Test
    public void hobbiesNeedThreeAndAreKept() {
        login("zhangsan");
        Activity hobby = tapAndOpen(mineTab(), R.id.rl_interest);
        assertTrue(hobby instanceof SelectHobbyActivity);
        RecyclerView grid = hobby.findViewById(R.id.hobbyRey);
        // Waits for all 8 hobby tags, then measures and lays out the grid at 1080×1920, since
        // RecyclerView has no child views to click until it has been laid out.
        AppRun.await(() -> grid.getAdapter().getItemCount() == 8);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // Two tags (positions 0 and 2) are below the minimum, so commit only toasts that at least
        // three are needed.
        grid.getChildAt(0).performClick();
        grid.getChildAt(2).performClick();
        AppRun.await(() -> true);
        tap(hobby, R.id.toCommit);
        assertEquals("请至少选择3个兴趣标签", ShadowToast.getTextOfLatestToast());
        // Adding position 1 makes three, so commit finishes the screen and the server row holds a
        // 3-element hobbies array.
        grid.getChildAt(1).performClick();
        AppRun.await(() -> true);
        tap(hobby, R.id.toCommit);
        AppRun.await(hobby::isFinishing);
        assertEquals(3, zhangsan().getAsJsonArray("hobbies").size());
    }

    @Test
    public void helpAndFeedbackFromTheComplaintDialog() {
        login("zhangsan");
        Activity main = mineTab();
        Activity help = tapAndOpen(main, R.id.rl_help);
        assertTrue(help instanceof HelpActivity);
        // The rating entry opens a dialog; its complaint item starts the feedback screen from the
        // main activity.
        tap(main, R.id.haoping);
        Dialog complaints = ShadowDialog.getLatestDialog();
        complaints.findViewById(R.id.tucao).performClick();
        Activity feedback = AppRun.next(main);
        assertTrue(feedback instanceof WriteFeedbackActivity);
        // An empty submission is refused with a toast; the typed text then goes to the first
        // feedbacks row as advice.
        tap(feedback, R.id.tv_commit);
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.feedback_edit, "希望增加夜间模式");
        tap(feedback, R.id.tv_commit);
        AppRun.await(feedback::isFinishing);
        assertEquals("希望增加夜间模式", server.state.table("feedbacks").get(0).get("advice").getAsString());
    }
}
