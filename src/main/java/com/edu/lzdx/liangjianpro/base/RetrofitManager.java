/*
 * Builds one Retrofit instance on first use and returns it after that; synchronized stops two
 * threads from building two. Callbacks run on the main thread through a Handler, response bodies
 * are parsed with Gson, and calls can return RxJava 2 types. The client is built from
 * MyApplication.getInstance(), so the first call must come after the application's onCreate.
 */
package com.edu.lzdx.liangjianpro.base;

import android.os.Handler;
import android.os.Looper;

import com.edu.lzdx.liangjianpro.network.http.OKAPIManager;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 全局Retrofit: 服务器地址取自系统属性 lzdx.server (默认本机); 回调在主线程, 如同手机上
 */
public class RetrofitManager {
    /**
     * The property is read once, when the class loads, so setting it later has no effect.
     */
    public static final String BASE_URL = System.getProperty("lzdx.server", "http://127.0.0.1:8089/");
    private static Retrofit retrofit;

    public static synchronized Retrofit getInstance() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .client(OKAPIManager.getInstance().build(MyApplication.getInstance()).getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
