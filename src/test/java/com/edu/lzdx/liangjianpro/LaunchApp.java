/*
 * Starts the app as a user would and records the screen it ends on. It resets test state,
 * optionally signs in, launches the launcher activity and keeps opening each screen the current
 * one starts. The final screen's visible texts are printed, and its window is drawn into a PNG
 * under target.
 */
package com.edu.lzdx.liangjianpro;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The README's start: the stand-in server, then the launcher; prints the screen it settles on and saves target/app-screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AppRun.start();
        // Set the account system property to a seeded account to start signed in; when it is empty
        // or absent, the app starts signed out.
        String account = System.getProperty("account", "");
        if (!account.isEmpty()) AppRun.login(account);
        Activity screen = AppRun.launch();
        // follow the screens the app opens until none opens for five seconds
        for (Intent next = settle(screen); next != null; next = settle(screen)) screen = AppRun.open(next);
        System.out.println("[app] screen: " + screen.getClass().getName());
        for (String t : AppRun.texts(screen)) System.out.println("[app]   " + t);
        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; the qualifiers give a 360×640 dp screen
        // at xhdpi, two pixels per dp.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/app-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[app] picture: " + png.getAbsolutePath());
        assertNotNull(screen);
    }

    private static Intent settle(Activity screen) throws InterruptedException {
        // Runs up to 50 rounds of 100 ms of looper time, five seconds in all, with 20 ms of real
        // sleep each round for background requests; null means no screen was started.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }
}
