package com.edu.lzdx.liangjianpro.ui.main.splash;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.edu.lzdx.liangjianpro.AppRun;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        AppRun.start();
    }

    @Test
    public void loggedOutStartReachesTheMainScreen() {
        Activity splash = AppRun.launch();
        assertTrue(splash instanceof SplashActivity);
        Activity main = AppRun.next(splash);
        assertTrue(main instanceof MainActivity);
    }
}
