/*
 * Drives the app under Robolectric for tests and scripts. It resets shared state, opens activities
 * through controllers, signs users in by writing the stored login fields, inserts rows into the
 * server's state, and waits for requests and the main looper to settle. start must run first in
 * each test, because it creates the server once and clears what an earlier test left in statics,
 * the event bus and the HTTP client. Activities opened through open and next are remembered so
 * closeCoursePages can destroy them; every wait is built on await and answered.
 */
package com.edu.lzdx.liangjianpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.bean.MySetting;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.network.http.OKAPIManager;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import standin.server.StandInServer;

/** Runs the app as a phone does, against the stand-in server: test support. */
public final class AppRun {
    /**
     * Created by the first start call and reused by every later test in the same JVM; the helpers
     * below read and write its state directly.
     */
    public static StandInServer server;
    /**
     * Holds every controller opened through the one-argument open and next; it is shared across
     * tests until close empties it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private AppRun() {
    }

    /** A fresh server state and fresh app statics for a test. */
    public static StandInServer start() throws Exception {
        if (server == null) {
            // Its URL is published as the lzdx.server system property for the code that reads it.
            server = StandInServer.start(0);
            System.setProperty("lzdx.server", server.url());
        }
        // Requests a previous test left in flight are cancelled and their callbacks run now, so they
        // cannot land in this test.
        OkHttpClient client = OKAPIManager.getInstance().getClient();
        if (client != null) client.dispatcher().cancelAll();
        // Waits at most 100 rounds of 20 ms, two seconds in all, for cancelled calls to stop
        // running; the 50 ms after that gives their callbacks time to post.
        for (int i = 0; i < 100 && client != null && client.dispatcher().runningCallsCount() > 0; i++) Thread.sleep(20);
        Thread.sleep(50);
        try {
            // Whatever those callbacks posted to the main looper runs now, before this test
            // starts.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException leftOver) {
            // a callback of a screen from the previous test
        }
        // Earlier tests' screens are never destroyed: off the event bus, they can't hear this test's events.
        Field types = EventBus.class.getDeclaredField("typesBySubscriber");
        types.setAccessible(true);
        // The keys are copied first, because unregister removes entries from the very map being
        // walked.
        for (Object s : new ArrayList<>(((Map<?, ?>) types.get(EventBus.getDefault())).keySet())) EventBus.getDefault().unregister(s);
        ShadowToast.reset();
        server.reset();
        Field sp = SpUtils.class.getDeclaredField("instance");
        sp.setAccessible(true);
        // Setting the static instance field to null means the earlier test's SpUtils object is no
        // longer held there.
        sp.set(null, null);
        MyApplication.mySetting = new MySetting();
        // FileProvider keeps the roots it found for an authority; each test's app has its folders anew.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // ButterKnife turns taps off until its re-enabling runnable runs on the main looper; a test
        // that ended right after a tap would leave them off for the next one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        return server;
    }

    /**
     * Closes the course pages a test opened: their keyboard listener would otherwise run on the next
     * test's first layout pass, before that test has an application.
     */
    public static void closeCoursePages() {
        close(opened, a -> a instanceof AudioDesignActivity || a instanceof VideoActivity);
    }

    /** Destroys the screens of the list that the predicate picks, off the event bus too; the list is emptied. */
    public static void close(List<ActivityController<?>> controllers, Predicate<Activity> which) {
        for (ActivityController<?> c : controllers) {
            // Controllers the predicate does not pick are skipped here, yet the clear below still
            // drops them from the list.
            if (!which.test(c.get())) continue;
            try {
                // The lifecycle steps run in order; if one throws, the rest are skipped, but the
                // screen is still taken off the event bus below.
                c.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by its test
            }
            unsubscribe(c.get());
        }
        controllers.clear();
    }

    /** Takes screens that a test leaves open off the event bus, as destroying them would. */
    public static void unsubscribe(Object... screens) {
        // Null entries and screens that were never registered are ignored.
        for (Object s : screens) if (s != null && EventBus.getDefault().isRegistered(s)) EventBus.getDefault().unregister(s);
    }

    /** Signs the seed user in the way SpUtils.onLogin stores a login. */
    public static String login(String account) {
        // The answers to what a signed-out screen asked (202s among them) are in before the user signs in.
        await(AppRun::answered);
        // The account must match a seeded user row, whose id, companyId and staffId fields are
        // read as numbers.
        JsonObject user = server.state.find("users", "account", account);
        String token = server.state.login(user);
        SpUtils sp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.save("token", token);
        sp.save("userId", user.get("id").getAsInt());
        int companyId = user.get("companyId").getAsInt();
        sp.save("companyId", companyId);
        // hasCompany is true only when the server has a companies row with the user's companyId;
        // staffId is stored as a string, while userId and companyId are stored as ints.
        sp.save("hasCompany", server.state.byId("companies", companyId) != null);
        sp.save("staffId", String.valueOf(user.get("staffId").getAsInt()));
        return token;
    }

    /** The test's own call: the user has bought the course (a paid order). */
    public static void bought(int userId, int productId) {
        JsonObject buy = new JsonObject();
        buy.addProperty("userId", userId);
        buy.addProperty("productId", productId);
        buy.addProperty("paid", true);
        server.state.insert("orders", buy);
    }

    /** The test's own call: the seed user has failed the plan's paper that many times. */
    public static void failedTries(int paperId, int tries) {
        for (int i = 0; i < tries; i++) {
            JsonObject r = new JsonObject();
            // This always uses user 1 and plan 1. Each call adds tries rows with score 0 and pass
            // false, so tries of 0 adds none and repeated calls add up.
            r.addProperty("userId", 1);
            r.addProperty("planId", 1);
            r.addProperty("paperId", paperId);
            r.addProperty("score", 0);
            r.addProperty("pass", false);
            server.state.insert("paperRecords", r);
        }
    }

    /** The test's own call: a year of VIP that the user paid, which brings vouchers. */
    public static void paidVip(int userId) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", userId);
        o.addProperty("vipTypeId", 1);
        o.addProperty("amount", 365.0);
        o.addProperty("payWay", 2);
        o.addProperty("paid", true);
        // The order time is the wall clock at the moment of the call.
        o.addProperty("createTime", System.currentTimeMillis());
        server.state.insert("orders", o);
    }

    /**
     * The seed's new person without a company (user 2, "lisi"): the server answers the public company 500
     * and no company of one's own. Returns the main screen, signed in.
     */
    public static Activity newPersonWithoutCompany() {
        // The launcher screen must start another screen first; login runs only after that screen
        // is open and its first requests are answered.
        Activity main = next(launch());
        login("lisi");
        return main;
    }

    /** The manifest's launcher activity, created and resumed. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first matching activity is taken; if the package has no launcher, get(0) throws
        // IndexOutOfBoundsException.
        main.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        return open(main);
    }

    /** Creates and resumes the activity an intent names. */
    public static Activity open(Intent intent) {
        return open(intent, opened);
    }

    /** Creates and resumes the activity an intent names, kept in the given list for closing; a phone starts only what the manifest declares. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent, List<ActivityController<?>> into) {
        // Only explicit intents work here, since the component names the class to load; an
        // activity missing from the manifest fails the test.
        if (RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) == null) {
            throw new AssertionError("not declared in the manifest: " + intent.getComponent().getClassName());
        }
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent);
            // Recorded before setup, so the controller is listed for closing even if setup throws.
            into.add(controller);
            // setup takes the activity through create, start, postCreate, resume and visible.
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** No request is running or waiting. */
    public static boolean answered() {
        OkHttpClient client = OKAPIManager.getInstance().getClient();
        // Running and queued calls both count; when there is no client yet, nothing can be
        // pending.
        return client == null || client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0;
    }

    /** Runs the main looper (and the clock) until the condition holds; background requests go on meanwhile. */
    public static void await(BooleanSupplier condition) {
        // This is 15 seconds of wall time, not looper time. Each round moves the main looper clock
        // forward 100 ms and sleeps 20 ms so background threads can progress.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            pause();
        }
        // What the screens asked meanwhile is answered before the test acts, whichever answer comes first.
        // Settled when no request runs after two passes of the looper in a row: what a pass starts is
        // waited for, and what the last answer posts is handled too.
        long settled = System.currentTimeMillis() + 3000;
        // Counts passes in a row that end with nothing pending; a pass that finds a request resets
        // the count to 0, and the loop also stops after 3 seconds even if it never gets two quiet
        // passes.
        int quiet = 0;
        while (quiet < 2 && System.currentTimeMillis() < settled) {
            pause();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = answered() ? quiet + 1 : 0;
        }
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt becomes an unchecked exception, so await does not have to declare it.
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the activity to start another one and opens it. */
    public static Activity next(Activity from) {
        return next(from, opened);
    }

    /** Waits for the activity to start another one and opens it, kept in the given list for closing. */
    public static Activity next(Activity from, List<ActivityController<?>> into) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity hands out each intent only once, so the one found is kept in the
        // array; the lambda can assign into it because the array variable itself never changes.
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(started[0], into);
    }

    /** The texts the screen shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are skipped
        // whole; the walk is depth first, parents before children.
        if (!v.isShown()) return;
        // Edit fields are TextViews too, so typed text is collected; empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    public static boolean shows(Activity activity, String text) {
        // Any one text containing the argument is enough: shows(a, "VIP") matches a label reading
        // "VIP member".
        for (String t : texts(activity)) if (t.contains(text)) return true;
        return false;
    }
}
