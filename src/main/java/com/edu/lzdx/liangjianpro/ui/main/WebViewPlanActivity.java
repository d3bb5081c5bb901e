/*
 * Hosts one WebView that loads one of several H5 pages, chosen from the launching intent's extras,
 * with the stored user token added to most URLs. onCreate reads the extras and the token, then
 * initView sets up the WebView. It installs a WebViewClient that sends pay and app-scheme URLs
 * outside the page, and a WebChromeClient that sets the header title. It also registers
 * WebOpenJavaScriptInterface as LiangZiJsBridge so page scripts can open native screens, close
 * this one or raise the share panel. Back handling walks the WebView history before finishing, and
 * goes to MainActivity when isFromWelcomeActivity is set.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.event.MyEvent;
import com.edu.lzdx.liangjianpro.event.TabSelectEvent;
import com.edu.lzdx.liangjianpro.ui.column.newsearch.NewCategorySearchActivity;
import com.edu.lzdx.liangjianpro.ui.column.newsearch.ToPayZhuantiActivity;
import com.edu.lzdx.liangjianpro.ui.column.vip.VipAreaActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity;
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.StartMainActivityUtil;
import com.edu.lzdx.liangjianpro.utils.UMCountManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//开始学习计划
public class WebViewPlanActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.circleLinear)
    LinearLayout circleLinear;
    @BindView(R.id.weChatLinear)
    LinearLayout weChatLinear;
    @BindView(R.id.shareLayout)
    RelativeLayout shareLayout;

    /**
     * Field initializers run in order, so every URL below copies mainUrl's value at construction;
     * reassigning mainUrl later would not change them.
     */
    private String mainUrl = "https://apph5.webapp.example";
    private String studyPlanUrl = mainUrl + "/pages/studyplan/studyplan?userToken=";
    private String studyRecordUrl = mainUrl + "/pages/user/userStudyRecord?userToken=";
    private String openVipUrl = mainUrl + "/pages/user/vip?userToken=";
    private String planDetailUrl = mainUrl + "/pages/studyplan/studyplandetail?userToken=";
    private String allLiveUrl = mainUrl + "/pages/live/liveCourse?userToken=";
    private String wenJuanUrl = mainUrl + "/pages/questionnaire/questionnaireList?userToken=";
    private String specialTopic = mainUrl + "/pages/qychat/specialTopic?userToken=";
    private String specialTopicDetail = mainUrl + "/pages/qychat/specialTopicDetails?userToken=";
    /**
     * toShare appends productId directly to this prefix, e.g. productId 42 gives
     * "...specialTopicDetails?productId=42".
     */
    private String shareUrl = "https://h5dev.webapp.example/newh5/index.html#/pages/qychat/specialTopicDetails?productId=";
    private String newCourseUrl = mainUrl + "/pages/knowledgeSpace/latestCoursesNew";
    private String hotCourseUrl = mainUrl + "/pages/knowledgeSpace/hotTopCourse";
    private String leBo = mainUrl + "/pages/lebo/lebo?cateId=";
    /**
     * These defaults only last until onCreate: getStringExtra returns null for an absent extra, so
     * later checks use TextUtils.isEmpty or "x".equals(field), which both accept null.
     */
    private String xunLianUrl = "";
    private String token = "";
    private String webFlag = "";
    private String openVip = "";
    private String planDetail = "";
    private String allLive = "";
    private int planId = 0;
    private String specialTop = "";
    private int detailSpecial = 0;

    private boolean isFromWelcomeActivity = false;
    WebOpenJavaScriptInterface webOpenJavaScriptInterface;
    private int productId = 0;
    private String title = "";
    private String faceImg = "";
    private String subtitle = "";
    private String newCourse = "";
    private String hotOrder = "";
    /**
     * The default of 1 never reaches initView, because onCreate overwrites it with
     * getIntExtra("leBo", 0), so a missing extra gives 0 and skips the leBo branch.
     */
    private int leBoId = 1;
    private String wenJuan = "";
    private String wenJuanDetail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_plan);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        isFromWelcomeActivity = intent.getBooleanExtra("isFromWelcomeActivity", false);
        webFlag = intent.getStringExtra("WebFlag");
        // The token is read once here, so a login made after this point is not reflected in the
        // URLs; jumpToPaySpecialTopic rereads it instead.
        token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        openVip = intent.getStringExtra("openVip");
        planDetail = intent.getStringExtra("planDetail");
        xunLianUrl = intent.getStringExtra("xunLian");
        allLive = intent.getStringExtra("allLive");
        planId = intent.getIntExtra("planId", 0);
        specialTop = intent.getStringExtra("SpecialTopic");
        detailSpecial = intent.getIntExtra("detailSpecial", 0);
        newCourse = intent.getStringExtra("newCourse");
        hotOrder = intent.getStringExtra("HOT_ORDER");
        leBoId = intent.getIntExtra("leBo", 0);
        wenJuan = intent.getStringExtra("wenJuan");
        wenJuanDetail = intent.getStringExtra("wenJuanDetail");
        initView();
    }

    /**
     * Set by onClick just before toShare runs; it stays null until one of the two share buttons
     * has been tapped.
     */
    SHARE_MEDIA shareMedia;

    /**
     * Both share buttons land here; the id picks the platform, and any other id keeps the previous
     * shareMedia before sharing.
     */
    @OnClick({R.id.circleLinear, R.id.weChatLinear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circleLinear:
                shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.id.weChatLinear:
                shareMedia = SHARE_MEDIA.WEIXIN;
                break;
        }
        toShare();
    }

    /**
     * Builds the share card from productId, title, faceImg and subtitle, which toShareSpecialTopic
     * stored when the page raised the panel, so it depends on that call having happened first.
     */
    private void toShare() {
        UMWeb web = new UMWeb(shareUrl + productId);
        web.setTitle(title);//标题
        web.setThumb(new UMImage(this, faceImg));
        if (!TextUtils.isEmpty(subtitle)) {
            web.setDescription(subtitle);

        } else {
            // When subtitle is null or empty, two spaces are used, so the description passed to
            // UMWeb is never empty.
            web.setDescription("  ");
        }
        new ShareAction(WebViewPlanActivity.this).setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(shareListener)
                .share();

    }

    /**
     * Every outcome except onStart hides the share panel and shows a toast, so the overlay closes
     * however the share ends.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            shareLayout.setVisibility(View.GONE);
            Toast.makeText(WebViewPlanActivity.this, "分享成功", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            shareLayout.setVisibility(View.GONE);
            // String concatenation turns a null message into the text "null" in the toast.
            Toast.makeText(WebViewPlanActivity.this, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            shareLayout.setVisibility(View.GONE);
            Toast.makeText(WebViewPlanActivity.this, "分享取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Order matters: settings, clients and the JS bridge are all installed before the first
     * loadUrl at the end, so the first page already has the bridge and URL routing.
     */
    @SuppressLint("JavascriptInterface")
    private void initView() {
        shareLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //点击分享层时把它隐藏掉
                shareLayout.setVisibility(View.GONE);
                return true; //返回true代表自己处理，它的父控件不会得到事件，如果返回false代表把事件让它的父控件处理，
            }
        });
        WebSettings settings;

        settings = webview.getSettings();
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true) ;  //支持自动加载图片
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every page load go to the network and ignore cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.supportMultipleWindows();  //多窗口
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("=========sssss", "访问的url地址：" + url);
                // The app-scheme URL posts an "update" MyEvent and opens the main screen through
                // StartMainActivityUtil, then still runs the checks below, where it matches none
                // and ends at the final return true.
                if (url.startsWith("apph5.webapp.example://")) {
                    EventBus.getDefault().post(new MyEvent("update"));
                    StartMainActivityUtil.start(WebViewPlanActivity.this, getIntent().getBooleanExtra("isFromWelcomeActivity", false));
                }
                //实现微信的跳转
                Map<String, String> extraHeaders = new HashMap<>();
                // This URL is reloaded with a Referer header set to the app's H5 origin; the
                // extraHeaders map is only used in this branch.
                if (url.contains("https://wx.tenpay.com")) {
                    extraHeaders.put("Referer", "https://apph5.webapp.example");
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
                //实现微信的跳转
                else if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                //实现支付宝跳转
                else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    // URI_INTENT_SCHEME parses intent-style URIs; adding CATEGORY_BROWSABLE and
                    // clearing the component leaves only browsable activities as targets. A parse
                    // or launch failure is ignored and the URL is still consumed.
                    try {
                        Intent intent = Intent.parseUri(url , Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                    return true;
                } else if(url.startsWith("http") || url.startsWith("https")){
                    view.loadUrl(url);
                    return true;
                } else {
                    return true;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时由默认处理中止加载
                super.onReceivedSslError(view, handler, error);
            }

        });
        webview.getSettings().setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        // Lets page scripts call window.open without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //添加webview的JS通道
        webOpenJavaScriptInterface = new WebOpenJavaScriptInterface();
        // Page scripts reach the methods below as window.LiangZiJsBridge.methodName(...).
        webview.addJavascriptInterface(webOpenJavaScriptInterface, "LiangZiJsBridge");
        webview.setWebChromeClient(new WebChromeClient() {
            // Later assignments win. The page title is shown only when openVip is empty, a
            // training-camp launch replaces it with a fixed title, and the StudyMap and
            // special-topic checks run even for an empty title, e.g. webFlag "StudyMap" always
            // shows "成长地图".
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    if (TextUtils.isEmpty(openVip)) {
                        titleName.setText(title);
                    }    //webview的传来title设置标题
                    if (!TextUtils.isEmpty(xunLianUrl)) {
                        titleName.setText("训练营");
                    }
                }
                if ("StudyMap".equals(webFlag)) {
                    titleName.setText("成长地图");
                } else if (!TextUtils.isEmpty(specialTop) || detailSpecial != 0) {
                    titleName.setText("精选专题");
                }
            }
        });
        // First match wins, so the order sets the priority: an intent with both allLive and
        // SpecialTopic loads allLiveUrl. planDetail with planId 5 ends in "&id=5", and if nothing
        // matches, no page is loaded.
        if ("plan".equals(webFlag)) {
            webview.loadUrl(studyPlanUrl + token);  //加载url
        } else if ("StudyMap".equals(webFlag) || "StudyRecord".equals(webFlag)) {
            webview.loadUrl(studyRecordUrl + token);  //加载url
        } else if ("openVip".equals(openVip)) {
            webview.loadUrl(openVipUrl + token);  //加载url
        } else if ("planDetail".equals(planDetail)) {
            webview.loadUrl(planDetailUrl + token + "&id=" + planId);  //加载url
            Log.d("=====加载url", planDetailUrl + "&id=" + planId);
        } else if (!TextUtils.isEmpty(xunLianUrl)) {
            // xunLianUrl comes from the intent as a full URL, so the token query is added here
            // rather than being part of a prefix.
            webview.loadUrl(xunLianUrl + "?userToken=" + token);  //加载url
        } else if (!TextUtils.isEmpty(allLive)) {
            webview.loadUrl(allLiveUrl + token);  //加载url
        } else if (!TextUtils.isEmpty(specialTop)) {
            webview.loadUrl(specialTopic + token);  //加载url
        } else if (detailSpecial != 0) {
            webview.loadUrl(specialTopicDetail + token + "&productId=" + detailSpecial);
        } else if (!TextUtils.isEmpty(newCourse)) {
            // newCourse, hotOrder and leBo pages are loaded without the user token.
            webview.loadUrl(newCourseUrl);
        } else if (!TextUtils.isEmpty(hotOrder)) {
            webview.loadUrl(hotCourseUrl);
        } else if (leBoId != 0) {
            webview.loadUrl(leBo + leBoId);
        } else if (!TextUtils.isEmpty(wenJuan)) {
            webview.loadUrl(wenJuanUrl + token);
        } else if(!TextUtils.isEmpty(wenJuanDetail)){
           webview.loadUrl(wenJuanDetail);
        }

    }


    /**
     * 生成JS 与Java交互 对象
     */
    public class WebOpenJavaScriptInterface {
        /**
         * @param type       内容类型 (2:音频  3:视频)
         * @param playContentId       音频，视频具体id
         */
        @JavascriptInterface
        public void jumpToCourseDetail(int categoryId, String commomId, int type, int playContentId) {
            // Type 2 opens the audio screen, type 3 the video screen, and any other type returns
            // without launching anything.
            Intent intent = new Intent();
            switch (type) {
                case 2:
                    intent.setClass(WebViewPlanActivity.this, AudioDesignActivity.class);
                    break;
                case 3:
                    intent.setClass(WebViewPlanActivity.this, VideoActivity.class);
                    break;
                default:
                    return;
            }

            // columnId is passed as a String, while a non-empty commomId is parsed to int, so a
            // non-numeric commomId makes Integer.parseInt throw NumberFormatException.
            intent.putExtra("columnId", "" + categoryId);
            if (!TextUtils.isEmpty(commomId)) {
                intent.putExtra("planId", Integer.parseInt(commomId));
            }
            intent.putExtra("playContentId", playContentId);
            WebViewPlanActivity.this.startActivity(intent);
        }

        /**
         * 后退按钮
         */
        @JavascriptInterface
        public void navBack() {
            // Closes this activity directly, without walking the WebView history as the back key
            // does.
            WebViewPlanActivity.this.finish();
        }

        /**
         * 跳转开通vip界面
         */
        @JavascriptInterface
        public void jumpToVipController() {
            Intent intent = new Intent(WebViewPlanActivity.this, VipAreaActivity.class);
            WebViewPlanActivity.this.startActivity(intent);
        }

        /**
         * 跳转课程分类
         */
        @JavascriptInterface
        public void jumpToCourseCategoryController() {
            Intent intent = new Intent(WebViewPlanActivity.this, NewCategorySearchActivity.class);
            WebViewPlanActivity.this.startActivity(intent);
        }

        @JavascriptInterface
        public void jumpToLiveDetail(int liveId) {
            Intent intent = new Intent(WebViewPlanActivity.this, LiveActivity.class);
            intent.putExtra("liveId", liveId);
            WebViewPlanActivity.this.startActivity(intent);
            // The view statistic is recorded after the live screen is started.
            UMCountManager.Companion.onClickSeeLive(WebViewPlanActivity.this);//友盟统计
        }

        @JavascriptInterface
        public void jumpToPaySpecialTopic(int topicId) {
            // Reads the token fresh from storage rather than the cached field, so a login made
            // while this page was open is seen; with no token the login flow opens instead.
            if (TextUtils.isEmpty(SpUtils.getInstance(MyApplication.getInstance()).getString("token", ""))) {
                LoginUtils.getInstance().toLogin(WebViewPlanActivity.this);
            } else {
                ToPayZhuantiActivity.Companion.startAct(WebViewPlanActivity.this, topicId);
            }
        }

        /**
         * vip支付成功，发送通知
         */
        @JavascriptInterface
        public void vipPaySuccess() {
            // Posts "isVipSuccess" and then "update", so subscribers receive them in that order.
            EventBus.getDefault().post(new MyEvent("isVipSuccess"));
            EventBus.getDefault().post(new MyEvent("update"));
        }

        @JavascriptInterface
        public void toShareSpecialTopic(int id, String faceImgUrl, String titleStr, String subtitleStr) {
            // These fields are written on the bridge's call thread and read later by toShare on
            // the UI thread when a share button is tapped.
            productId = id;
            faceImg = faceImgUrl;
            title = titleStr;
            subtitle = subtitleStr;
            // Bridge methods are not called on the UI thread, so the panel's visibility is changed
            // through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareLayout.setVisibility(View.VISIBLE);
                }
            });

        }

        @JavascriptInterface
        public void recordToCourseDetail(int categoryId,  int type) {
            // Same routing as jumpToCourseDetail, but only columnId is passed, with no planId or
            // playContentId.
            Intent intent = new Intent();
            switch (type) {
                case 2:
                    intent.setClass(WebViewPlanActivity.this, AudioDesignActivity.class);
                    break;
                case 3:
                    intent.setClass(WebViewPlanActivity.this, VideoActivity.class);
                    break;
                default:
                    return;
            }

            intent.putExtra("columnId", "" + categoryId);
            WebViewPlanActivity.this.startActivity(intent);
        }
    }


    /**
     * 用于捕获回退键点击事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first steps back through the WebView history, and only when there is none
        // does it finish; both branches return true, marking the key as handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                // When opened from the welcome screen, MainActivity is started and a
                // TabSelectEvent posted before finishing, so the user lands on the main screen.
                if (isFromWelcomeActivity) {
                    startActivity(new Intent(WebViewPlanActivity.this, MainActivity.class));
                    EventBus.getDefault().post(new TabSelectEvent());
                }
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The header back icon follows the same history-then-finish rule as the back key.
     */
    @OnClick({R.id.iv_back})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    if (isFromWelcomeActivity) {
                        startActivity(new Intent(WebViewPlanActivity.this, MainActivity.class));
                        EventBus.getDefault().post(new TabSelectEvent());
                    }
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The same MainActivity routing as the key handler applies when isFromWelcomeActivity is
        // set.
        super.onBackPressed();
        if (isFromWelcomeActivity) {
            startActivity(new Intent(WebViewPlanActivity.this, MainActivity.class));
            EventBus.getDefault().post(new TabSelectEvent());
        }
        finish();
    }

}
