/*
 * Robolectric tests of the main screen, run against the server that AppRun.start() brings up
 * before each test. Each test edits server.state between launches to change what the app receives.
 * toMain steps through whatever screens AppRun.next yields until a MainActivity comes back, and
 * firstTab reads the trimmed rbOne label so tab order can be compared after each launch. One test
 * switches off the company's knowledge module and relaunches; the other raises the version record,
 * expects the update dialog, checks Back, then confirms the download and the installer intent.
 */
package com.edu.lzdx.liangjianpro.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Set in setUp before each test; the tests reach server.state through it to change what the
     * next launch receives.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
    }

    /** Follows the screens the app opens (the splash, the welcome screen) to the main screen. */
    private static Activity toMain(Activity a) {
        while (!(a instanceof MainActivity)) a = AppRun.next(a);
        // The loop has no step limit of its own, so it ends only when a MainActivity comes back or
        // AppRun.next fails.
        return a;
    }

    private static String firstTab(Activity main) {
        return ((RadioButton) main.findViewById(R.id.rbOne)).getText().toString().trim();
    }

    @Test
    public void tabOrderFollowsTheCompanyAndItsKnowledgeModule() {
        // The login ties the session to company 1, the company whose config the second half edits.
        AppRun.login("zhangsan");
        Activity main = toMain(AppRun.launch());
        // rbTwo is asserted only after rbOne shows its expected label, so both are read once the
        // tabs have been arranged.
        AppRun.await(() -> "我的大学".equals(firstTab(main)));
        assertEquals("知识空间", ((RadioButton) main.findViewById(R.id.rbTwo)).getText().toString().trim());

        // the company turns the knowledge module off: the knowledge space goes first
        server.state.byId("companies", 1).getAsJsonObject("config").addProperty("knowledgeModule", false);
        // The changed config is checked on a new launch, through the same path to the main screen.
        Activity again = toMain(AppRun.launch());
        AppRun.await(() -> "知识空间".equals(firstTab(again)));
    }

    @Test
    public void aNewerVersionOnTheServerOffersTheDownloadAndBackKeepsTheApp() throws Exception {
        // No login here; the screen after the launch is awaited until a category row shows, and at
        // that point no dialog is up.
        Activity main = AppRun.next(AppRun.launch());
        AppRun.await(() -> AppRun.shows(main, "沟通表达"));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        // Only the first versions row whose platform is 2 gets the higher versionCode, which the
        // next launch compares with the app's own.
        server.state.where("versions", "platform", 2).get(0).addProperty("versionCode", "1.1.0");
        Activity updated = AppRun.next(AppRun.launch());
        AppRun.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog dialog = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("发现新版本，是否安装？", dialog.getTitle().toString());
        assertEquals("首个版本", dialog.getMessage().toString());

        // onKeyDown returning true, together with isFinishing staying false, shows that Back is
        // consumed while the dialog is up and does not close the screen.
        assertTrue(updated.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(updated.isFinishing());

        // confirmed with storage granted: the package at the server's own address is downloaded into the app's own files and goes to the installer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both storage permissions are granted just above, so confirming goes to the download
        // rather than to a permission request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda hand the captured intent out, because a local used
        // inside a lambda must be effectively final.
        Intent[] install = new Intent[1];
        AppRun.await(() -> (install[0] = shadowOf(updated).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("content://com.edu.lzdx.liangjianpro.fileProvider/external_files/Download/update.apk", install[0].getData().toString());
        // The file is read from the app's external Download directory, the place the fileProvider
        // content URI above points to.
        File apk = new File(updated.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertEquals("stand-in update package 1.0.0\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }
}
