package com.edu.lzdx.liangjianpro.ui.course.detail.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.edu.lzdx.liangjianpro.AppRun;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Screens a video-area test opened, destroyed after it so their windows and events do not reach the next test. */
public final class VideoPages {
    private static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    private VideoPages() {
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> ctl = Robolectric.buildActivity(c, intent).setup();
            OPENED.add(ctl);
            return ctl.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the activity to start another one and opens it. */
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        AppRun.await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(started[0]);
    }

    public static void close() {
        for (ActivityController<? extends Activity> c : OPENED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException gone) {
                // already finished by the app
            }
            if (EventBus.getDefault().isRegistered(c.get())) EventBus.getDefault().unregister(c.get());
        }
        OPENED.clear();
    }
}
