/*
 * Reports each page's resume and pause to MobclickAgent, in addition to the lifecycle events the
 * parent class publishes.
 */
package com.edu.lzdx.liangjianpro.base.activity;

import com.umeng.analytics.MobclickAgent;

/**
 * 页面基类: 子类自己设置布局并绑定视图
 */
public abstract class BaseActivity extends RxLifecycleActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
