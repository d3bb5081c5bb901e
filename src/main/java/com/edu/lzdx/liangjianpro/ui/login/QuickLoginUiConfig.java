/*
 * Builds the look of the one-tap phone-number login page for the quick-login SDK and adds a custom
 * block holding two extra buttons. getUiConfig first inflates that block, sizes and places it, and
 * wires its click handlers. It then hands the block to the builder through addCustomView, so each
 * call makes a fresh view tied to the given context. The builder places logo, masked number,
 * slogan, login button and privacy line at fractions of the screen height. Both handlers open
 * another screen and then close the login page through the quickLogin field of the LoginUtils
 * singleton, which must be set by the time either is tapped.
 */
package com.edu.lzdx.liangjianpro.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.ActivityLifecycleCallbacks;

import java.text.SimpleDateFormat;

public class QuickLoginUiConfig {
    private static String Tag = "QuickLogin";

    public static UnifyUiConfig getUiConfig(final Context context) {

        //自定义布局内容

        int screenWidth = DensityUtil.getScreenWidth(context);
        int screenHeight = DensityUtil.getScreenHeight(context);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The layout is inflated with no parent, so no layout params come from XML and they are
        // set in code below.
        final RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.custom_other_login, null);
        RelativeLayout.LayoutParams rl=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin is 38% of the screen height, which puts the block below the login button
        // at 31.2%; on a 1920 px screen, 1920 × 0.380 = 729.6 is cast down to 729 px.
        rl.setMargins(0,(int)((double)screenHeight * 0.380),0,0);
        rl.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.setLayoutParams(rl);

        TextView otherLogin = (TextView) relativeLayout.findViewById(R.id.other_login);
        ViewGroup.LayoutParams layoutParams = otherLogin.getLayoutParams();
        // The width is the same screenWidth - 320 px given to setLoginBtnWidth, so this text lines
        // up with the login button; on a 1080 px screen both are 760 px wide.
        layoutParams.width = (screenWidth-320);
        otherLogin.setLayoutParams(layoutParams);

        TextView skip_tv = (TextView) relativeLayout.findViewById(R.id.skip_tv);
        // Opens the full login form. FLAG_ACTIVITY_NEW_TASK is needed because the context may not
        // be an Activity, and Android needs that flag to start an activity from any other context.
        // Afterwards quitActivity closes the quick-login page so it does not stay under the new
        // screen.
        otherLogin.setOnClickListener(v -> {
            Intent intent= new Intent(context, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            LoginUtils.getInstance().quickLogin.quitActivity();
        });
        // Skips login and goes straight to MainActivity, closing the quick-login page in the same
        // way as the other button.
        skip_tv.setOnClickListener(v -> {
            Log.d("===开始销毁授权也","点击先逛逛");
            Intent intent= new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            LoginUtils.getInstance().quickLogin.quitActivity();
        });


        // With the navigation bar hidden and its height 0, every top offset counts from the top of
        // the status bar. From top to bottom the fractions are logo 6.5%, number 20.8%, slogan
        // 24.7%, button 31.2% and privacy 58.5%; on 1920 px the button sits at 599 px before
        // conversion. The privacy text gets 160 px as both left offset and right margin, so it is
        // inset equally on both sides. The privacy box starts unchecked.
        return new UnifyUiConfig.Builder()
            .setStatusBarColor(Color.WHITE)//状态栏颜色
            .setStatusBarDarkColor(true) //状态栏图标颜色是否为暗色
            .setNavigationTitle("")//导航栏标题
            .setNavigationBackgroundColor(Color.BLUE)//导航栏颜色
            .setHideNavigation(true)//是否隐藏导航栏
            .setNavigationHeight(0)//导航栏高度
            .setLogoIconName("key_login_logos")//设置logo图标
            .setLogoWidth(168)//logo图标显示宽度
            .setLogoHeight(33)//logo图标显示高度
            .setLogoXOffset(0)//logo相对屏幕左边偏移
            .setLogoTopYOffset(DensityUtil.px2dip(context, (float) (screenHeight*0.065)))//logo相对状态栏顶部的偏移
            .setHideLogo(false)//隐藏LOGO
            .setMaskNumberColor(Color.parseColor("#202020"))//手机号码字体颜色
            .setMaskNumberSize(17)//手机号码字体大小
            .setMaskNumberXOffset(0)//手机号码相对屏幕左边的偏移
            .setMaskNumberTopYOffset(DensityUtil.px2dip(context, (float) (screenHeight*0.208)))//手机号码相对状态栏顶部的偏移
            .setMaskNumberBottomYOffset(0)//手机号码相对底部的偏移
            .setSloganSize(12)//	slogan字体大小
            .setSloganColor(Color.parseColor("#666666"))//slogan字体颜色
            .setSloganXOffset(0)//slogan相对屏幕左边的偏移
            .setSloganTopYOffset(DensityUtil.px2dip(context, (float) (screenHeight*0.247)))//slogan相对状态顶部的偏移
            .setSloganBottomYOffset(0)//slogan相对底部的偏移
            .setLoginBtnText("本机号码一键登录")//一键登录按钮文字
            .setLoginBtnTextColor(Color.WHITE)
            .setLoginBtnBackgroundRes("btn_shape_login_onepass")//登录按钮背景
            .setLoginBtnWidth(DensityUtil.px2dip(context, screenWidth-320))//一键登录按钮宽度
            .setLoginBtnHeight(40)//一键登录按钮高度
            .setLoginBtnTextSize(14)//一键登录按钮字体大小
            .setLoginBtnXOffset(0)//一键登录按钮相对于屏幕左边的偏移
            .setLoginBtnTopYOffset(DensityUtil.px2dip(context, (float) (screenHeight*0.312)))//一键登录按钮相对于状态栏顶部的偏移
            .setLoginBtnBottomYOffset(0)//一键登录按钮相对于底部的偏移
            .setPrivacyTextStart("阅读并同意")//	协议条款头部文字
            .setProtocolText("《用户隐私政策》")//自定义条款文字
            .setProtocolLink("https://h5dev.edu-portal.example/activity/quantity/privacy_document.html")//自定义条款文字对应的地址
            .setPrivacyTextEnd("")//协议条款尾部文字
            .setCheckBoxGravity(Gravity.TOP)//	协议勾选框位置(协议最顶部，最底部)
            .setPrivacyMarginRight(DensityUtil.px2dip(context, 160))//协议条款部分textview的边距
            .setPrivacyTextColor(Color.parseColor("#666666"))//协议条款头部文字字体颜色
            .setPrivacyProtocolColor(Color.parseColor("#4A90E2"))//自定义协议条款文字的颜色
            .setPrivacyXOffset(DensityUtil.px2dip(context, 160))//协议条款部分相对于左边的偏移
            .setPrivacyState(false)//协议条款默认是否勾选
            .setPrivacySize(12)//协议条款字体大小
            .setPrivacyTopYOffset(DensityUtil.px2dip(context, (float) (screenHeight*0.585)))//协议相对于状态栏顶部的偏移
            .setPrivacyTextGravityCenter(false)//协议条款是否自动分行居中
            .setCheckedImageName("ic_xy_on_zc")//协议复选框已勾选标识
            .setUnCheckedImageName("no_select_imag")//协议复选框未勾选标识
            .setProtocolPageNavColor(Color.WHITE)//协议页导航栏颜色
            .setActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                // Each callback only writes the page's lifecycle steps to the log under the
                // "QuickLogin" tag; none of them changes any state.
                @Override
                public void onCreate(Activity activity) {
                    Log.d(Tag, "onCreate");
                }

                @Override
                public void onResume(Activity activity) {
                    Log.d(Tag, "onResume");
                }

                @Override
                public void onStart(Activity activity) {
                    Log.d(Tag, "onStart");
                }

                @Override
                public void onPause(Activity activity) {
                    Log.d(Tag, "onPause");
                }

                @Override
                public void onStop(Activity activity) {
                    Log.d(Tag, "onStop");
                }

                @Override
                public void onDestroy(Activity activity) {
                    Log.d(Tag, "onDestroy");
                }
            })
            .setBackgroundImage("key_login_bac")//背景图片
            .addCustomView(relativeLayout,"relative",0, null)//自定义布局
            .build(context);
    }
}
