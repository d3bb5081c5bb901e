package com.edu.lzdx.liangjianpro.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 旧版页面基类: 子类自己设置布局并绑定视图
 */
public abstract class BaseActivity extends AppCompatActivity {
}
