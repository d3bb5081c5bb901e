/*
 * Exposes the single Retrofit instance kept by RetrofitManager, so services built from either
 * class share one configuration.
 */
package com.edu.lzdx.liangjianpro.network.api;

import com.edu.lzdx.liangjianpro.base.RetrofitManager;

import retrofit2.Retrofit;

/**
 * 与 RetrofitManager 同一个Retrofit
 */
public class APIServiceManager {
    public static Retrofit getRetrofit() {
        return RetrofitManager.getInstance();
    }
}
