/*
 * Keeps one list of the activity controllers that video-area tests open. open and next pass the
 * list to AppRun so every screen they open is recorded in it, and close hands the whole list to
 * AppRun.close.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.video;

import android.app.Activity;
import android.content.Intent;

import com.edu.lzdx.liangjianpro.AppRun;

import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Screens a video-area test opened, destroyed after it so their windows and events do not reach the next test. */
public final class VideoPages {
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private VideoPages() {
    }

    public static Activity open(Intent intent) {
        return AppRun.open(intent, OPENED);
    }

    /** Waits for the activity to start another one and opens it. */
    public static Activity next(Activity from) {
        return AppRun.next(from, OPENED);
    }

    public static void close() {
        // The predicate accepts every recorded controller, so no opened screen is kept back.
        AppRun.close(OPENED, page -> true);
    }
}
