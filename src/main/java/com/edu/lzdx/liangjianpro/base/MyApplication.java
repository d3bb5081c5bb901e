/*
 * Keeps the running application in a static field and loads saved playback settings into the
 * shared appConfig at startup. Other code reads these statics, so they only hold real values after
 * onCreate has run.
 */
package com.edu.lzdx.liangjianpro.base;

import android.app.Application;
import android.content.Context;

import com.edu.lzdx.liangjianpro.bean.APPConfig;
import com.edu.lzdx.liangjianpro.bean.MySetting;
import com.edu.lzdx.liangjianpro.utils.SpUtils;

/**
 * 应用入口: 持有全局实例、服务端配置和本地播放设置
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static MySetting mySetting = new MySetting();
    public static APPConfig appConfig = new APPConfig();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before initSetting and before any caller of getInstance. RetrofitManager is
        // one such caller; it hands this instance to its HTTP client.
        instance = this;
        initSetting(this);
    }

    /**
     * 读取本地保存的播放设置
     */
    public static void initSetting(Context context) {
        SpUtils sp = SpUtils.getInstance(context);
        // When nothing has been saved, playback defaults to on and sharpness defaults to
        // VIDEO_TYPE_SD.
        appConfig.setPlay(sp.getBoolean(SpUtils.SP_PLAY, true));
        appConfig.setSharpness(sp.getInt(SpUtils.SP_SHARPNESS, APPConfig.Companion.getVIDEO_TYPE_SD()));
    }
}
