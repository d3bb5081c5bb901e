package com.edu.lzdx.liangjianpro.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.edu.lzdx.liangjianpro.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void manifestStartsMyApplicationWhichReadsTheStoredPlaySetting() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getInstance());
        assertTrue(MyApplication.appConfig.isPlay());

        SpUtils.getInstance(app).save(SpUtils.SP_PLAY, false);
        MyApplication.initSetting(app);
        assertFalse(MyApplication.appConfig.isPlay());
    }
}
