/*
 * Tests sign-in from the Mine tab of the launched app against the server AppRun.start returns; its
 * state is kept in a field so tests can look up tokens, users and sent captchas. A sign-in is
 * judged by the token stored in SpUtils, mapped back to a user id on the server, and by the next
 * started activity. Account and phone sign-in, refused input, skip, and a token the server has
 * logged out are covered.
 */
package com.edu.lzdx.liangjianpro.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.main.WelcomeActivity;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.edu.lzdx.liangjianpro.ui.privacypolicy.PrivacyPolicyActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Assigned afresh in setUp for each test.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.start();
    }

    /** Launcher → main → tab "我的" → a gated entry: one-tap login fails, so the login screen opens. */
    static Activity loginFromMineTab() {
        Activity main = AppRun.next(AppRun.launch());
        main.findViewById(R.id.rbThree).performClick();
        // buyLinear is null until the tab's content is in place, hence the wait before the click.
        AppRun.await(() -> main.findViewById(R.id.buyLinear) != null);
        main.findViewById(R.id.buyLinear).performClick();
        Activity login = AppRun.next(main);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Every tap is followed by an await, so work the click starts can run before the
        // assertions.
        AppRun.await(() -> true);
    }

    private static String token() {
        // The default is "", so an empty string means no token is stored.
        return SpUtils.getInstance(RuntimeEnvironment.getApplication()).getString("token", "");
    }

    @Test
    public void passwordSignInStoresTheLoginAndOpensWelcome() {
        Activity login = loginFromMineTab();
        // Phone mode is the default; ll_username switches to account mode.
        assertFalse(login.findViewById(R.id.username_edit).isShown());
        tap(login, R.id.ll_username);
        // the account mode shows its own fields only
        assertTrue(login.findViewById(R.id.username_edit).isShown());
        assertFalse(login.findViewById(R.id.phone_edit).isShown());
        type(login, R.id.username_edit, "zhangsan");
        type(login, R.id.password_edit, "123456");
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login, R.id.login_btn);
        Intent welcome = nextIntent(login);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertTrue("zhangsan's last plan record goes along", welcome.hasExtra("data"));
        // The stored token resolves on the server to user 1.
        assertEquals(1, server.state.userByToken(token()).get("id").getAsInt());
        SpUtils sp = SpUtils.getInstance(login);
        assertEquals(1, sp.getInt("companyId", 0));
        // companyId is already stored when login ends, but companySize arrives later, hence the
        // await for 2.
        AppRun.await(() -> sp.getInt("companySize", 0) == 2);
    }

    @Test
    public void passwordSignInRefusesWrongInput() {
        Activity login = loginFromMineTab();
        tap(login, R.id.ll_username);
        // Refusals are checked in order: empty account, missing privacy consent, wrong password,
        // then unknown account.
        tap(login, R.id.login_btn);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.username_edit, "zhangsan");
        type(login, R.id.password_edit, "123456");
        tap(login, R.id.login_btn);
        assertEquals("请同意隐私政策后再进行登录", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        type(login, R.id.password_edit, "654321");
        tap(login, R.id.login_btn);
        // Server refusals arrive asynchronously, so their toasts are awaited rather than asserted
        // at once.
        AppRun.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.username_edit, "nobody");
        tap(login, R.id.login_btn);
        AppRun.await(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        // No refusal stored a token or started an activity.
        assertEquals("", token());
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }

    @Test
    public void phoneSignInWithTheCaptchaFromTheServerLog() {
        Activity login = loginFromMineTab();
        AppRun.await(() -> login.findViewById(R.id.tv_country_code) != null);
        type(login, R.id.phone_edit, "13800000002");
        tap(login, R.id.get_captcha_tv);
        // The captcha row appears only after the request reaches the server, and the code to type
        // back is read from it.
        AppRun.await(() -> !server.state.table("captchas").isEmpty());
        JsonObject sent = server.state.table("captchas").get(0);
        assertFalse("the phone goes encrypted", sent.get("phone").getAsString().contains("13800000002"));
        String code = sent.get("code").getAsString();
        type(login, R.id.captcha_edit, "1234");
        tap(login, R.id.login_btn);
        // showedToast looks through every toast shown, not only the latest.
        AppRun.await(() -> ShadowToast.showedToast("验证码错误"));
        type(login, R.id.captcha_edit, code);
        tap(login, R.id.login_btn);
        assertEquals("请同意隐私政策后再进行登录", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.privacy_policy);
        // The policy link starts PrivacyPolicyActivity, and the login screen stays open for the
        // checkbox.
        assertEquals(PrivacyPolicyActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        tap(login, R.id.login_btn);
        Intent next = nextIntent(login);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        // The stored token now resolves to user 2.
        assertEquals(2, server.state.userByToken(token()).get("id").getAsInt());
        // lisi has no company of her own: the public company 500, as the course pages read it for the new-person welfare
        SpUtils sp = SpUtils.getInstance(login);
        assertEquals(500, sp.getInt("companyId", 0));
        assertFalse(sp.getBoolean("hasCompany", true));
        assertTrue("the code is good once", server.state.table("captchas").isEmpty());
    }

    @Test
    public void skipOpensTheMainScreen() {
        Activity login = loginFromMineTab();
        tap(login, R.id.skip_tv);
        assertTrue(AppRun.next(login) instanceof MainActivity);
        assertEquals("", token());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsIsLoggedOutAtStart() {
        // login stores a token, the server then forgets it, and launching the app clears both the
        // token and the userId in SpUtils.
        String stale = AppRun.login("zhangsan");
        server.state.logout(stale);
        AppRun.next(AppRun.launch());
        assertEquals("", token());
        assertEquals(0, SpUtils.getInstance(RuntimeEnvironment.getApplication()).getInt("userId", 0));
    }

    /**
     * The one-element array lets the lambda hand back the intent. getNextStartedActivity removes
     * the intent it returns, so a later call will not see it again.
     */
    private static Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        AppRun.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }
}
