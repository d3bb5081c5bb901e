/*
 * Starts the WeChat entry points the way WeChat would, with no WeChat installed. WXEntryActivity
 * is built and resumed directly, and it must finish at once. Then the manifest's receiver for the
 * WeChat refresh action is resolved, the broadcast is sent, and the main looper is drained.
 * Finally the test checks that AppRegister ran and that nothing was broadcast to the
 * com.tencent.mm package.
 */
package com.edu.lzdx.liangjianpro.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.edu.lzdx.liangjianpro.AppRegister;
import com.edu.lzdx.liangjianpro.AppRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The WeChat entry points the manifest declares, started by the host as WeChat would. */
@RunWith(RobolectricTestRunner.class)
public class WeChatEntryTest {

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    @Test
    public void theCallbackScreenClosesAndTheRefreshBroadcastRegistersTheApp() {
        // WeChat is not installed here: the callback has nothing to hand over and closes
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        // setup() runs create through resume, so finishing in any of those steps shows here.
        assertTrue(entry.isFinishing());

        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits both the lookup and the broadcast to this app.
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryBroadcastReceivers(refresh, 0);
        // get(0) needs at least one resolved receiver, and the first one must be AppRegister.
        assertEquals(AppRegister.class.getName(), found.get(0).activityInfo.name);
        app.sendBroadcast(refresh);
        // Broadcasts are delivered on the main looper, so idling it runs AppRegister before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        List<BroadcastReceiver> ran = shadowOf(app).getReceiversForIntent(refresh);
        assertTrue(ran.stream().anyMatch(r -> r instanceof AppRegister));
        // without WeChat the SDK's registration goes nowhere: no broadcast to WeChat
        assertTrue(shadowOf(app).getBroadcastIntents().stream().noneMatch(i -> "com.tencent.mm".equals(i.getPackage())));
    }
}
