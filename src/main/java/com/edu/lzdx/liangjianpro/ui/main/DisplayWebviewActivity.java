/*
 * Hosts a web page inside the app. The "url", "title", "type" and "typeId" extras pick the page; a
 * type of 2 adds the stored login token and a share button, and setWebView configures the WebView
 * before the first load. MyWebViewClient and MyWebChromeClient report progress, titles and phone
 * links back to the activity. The Android object is exposed to page scripts as "android", so pages
 * can open checkout, section, live and product screens. Back navigation first walks the web
 * history and then leaves through StartMainActivityUtil, and a CourseEvent from the EventBus does
 * the same.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.ColumnDetailBean;
import com.edu.lzdx.liangjianpro.event.CourseEvent;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity;
import com.edu.lzdx.liangjianpro.ui.pay.checkout.PayCheckoutActivity;
import com.edu.lzdx.liangjianpro.ui.section.SectionActivity;
import com.edu.lzdx.liangjianpro.utils.L;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.ShareUril;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.StartMainActivityUtil;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 网页展示
 */
public class DisplayWebviewActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_wifi)
    ImageView ivWifi;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.rl_no_network)
    RelativeLayout rlNoNetwork;
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Address handed to loadUrl; after onCreate it may also carry the access-token query.
     */
    String url;
    /**
     * Title extra; when it is null or empty, onReceivedTitle shows the page's own title instead.
     */
    String title = "";
    /**
     * Read once in onCreate; tobuy treats an empty value as not logged in.
     */
    String token = "";
    boolean isPageLoad;     //是否正在加载

    private Handler handler = new Handler();
    @BindView(R.id.pr_view)
    ProgressBar pr_view;

    MyWebChromeClient myWebChromeClient;
    private String cacheDirPath;

    private IWXAPI api;
    /**
     * 1 unless the extra says otherwise; only the value 2 changes behaviour in onCreate.
     */
    int type = 1;
    String typeId = "";

    @BindView(R.id.iv_share)
    ImageView iv_share;
    CustomProgressDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_webview);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so a destroyed screen stops receiving CourseEvent.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mDialog = new CustomProgressDialog(this,
                R.style.Custom_Progress);
        url = intent.getStringExtra("url");
        type=getIntent().getIntExtra("type",1);
        typeId=getIntent().getStringExtra("typeId");
        title = intent.getStringExtra("title");
        titleTv.setText(title);
        token = SpUtils.getInstance(this).getString("token", "");
        switch (type){
            case 2:
                // Example: with token "abc", a page address P becomes P?access_token=abc. The url
                // is expected to have no query of its own, because "?" is appended
                // unconditionally.
                url=url+"?access_token="+token;
                // Passes the kind "5" and typeId to ShareUril along with the share icon; the click
                // handler below shares with the same pair.
                ShareUril.isShare(this,"5",typeId,iv_share);
                iv_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A WeChat API handle is created and registered on every tap, before
                        // ShareUril.onShareUM runs with mDialog, kind "5" and typeId.
                        api = WXAPIFactory.createWXAPI(DisplayWebviewActivity.this, "YOUR_WECHAT_APP_ID", true);
                        api.registerApp("YOUR_WECHAT_APP_ID");
                        ShareUril.onShareUM(mDialog,DisplayWebviewActivity.this,"5",typeId,"0",false,false);
                    }
                });
                break;
            default:
                break;
        }
        // Settings, clients and the script bridge are applied before loadUrl, so they already
        // govern the first page.
        setWebView();
        webview.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setWebView() {
        WebSettings localSettings = webview.getSettings();
        // JavaScript must be on both for the scripts injected in onPageFinished and for pages
        // calling the "android" bridge.
        localSettings.setJavaScriptEnabled(true);
        localSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //允许访问文件
        localSettings.setAllowFileAccess(true);
        //允许自动加载图片
        localSettings.setLoadsImagesAutomatically(true);
        Log.d("TAG", "cacheDirPath=" + cacheDirPath);
        localSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //缓存模式
        localSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 开启DOM storage API 功能
        localSettings.setDomStorageEnabled(true);
        // 开启database storage
        localSettings.setDatabaseEnabled(true);
        localSettings.setAppCachePath(cacheDirPath);
        // 开启Application Cache功能
        localSettings.setAppCacheEnabled(true);
        webview.setLayerType(View.LAYER_TYPE_HARDWARE, new Paint());
        localSettings.setPluginState(WebSettings.PluginState.ON);
        localSettings.setBuiltInZoomControls(true);
        localSettings.setUseWideViewPort(true);
        // File pages may not reach other file or network origins, even though file access itself
        // is allowed above.
        webview.getSettings().setAllowFileAccessFromFileURLs(false);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(false);
        // 1024*1024*10 is 10,485,760 bytes.
        localSettings.setAppCacheMaxSize(1024*1024*10);//设置缓冲大小，10M
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        // Replaces the earlier cacheDirPath setting with the app's private cache directory.
        localSettings.setAppCachePath(appCachePath);
        localSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // setMixedContentMode exists only from Lollipop on; compatibility mode lets an HTTPS page
        // load some HTTP resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            localSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        localSettings.setSupportMultipleWindows(true);
        localSettings.setSaveFormData(false);
        localSettings.setLoadWithOverviewMode(false);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webview.requestFocus();
        webview.setWebViewClient(new MyWebViewClient());//防止网页点击时跳转到浏览器

        myWebChromeClient = new MyWebChromeClient();
        webview.setWebChromeClient(myWebChromeClient);
        webview.setOnKeyListener(new MyOnKeyListener());
        webview.setDownloadListener(new MyWebViewDownLoadListener());
        // Pages reach the inner Android class as window.android, and only its @JavascriptInterface
        // methods can be called from script.
        webview.addJavascriptInterface(new Android(), "android");
    }

    @OnClick({R.id.iv_back, R.id.btn_reload})
    public void onClick(View view) {
        // The back icon walks the web history first and leaves the screen only when the history is
        // empty; the reload button reloads the current page.
        switch (view.getId()) {
            case R.id.iv_back:
                //退回按钮
                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    StartMainActivityUtil.start(this, getIntent().getBooleanExtra("isFromWelcomeActivity", false));
                }
                break;
            case R.id.btn_reload:
                webview.reload();
                break;
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String
                mimetype, long contentLength) {
        }
    }

    /**
     * Receives keys only while the WebView has focus, which setWebView requests. Returning true
     * consumes the key; false lets the activity's normal back handling finish the screen. Example:
     * on the second page, back returns to the first. Back again opens the main screen when the
     * welcome flag is set, and otherwise returns false.
     */
    private class MyOnKeyListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            //这里覆盖了返回键
            if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
                webview.goBack();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK && getIntent().getBooleanExtra("isFromWelcomeActivity", false)) {
                StartMainActivityUtil.start(DisplayWebviewActivity.this, true);
                return true;
            }
            return false;
        }
    }


    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Marks a load in progress; onReceivedError clears it again.
            isPageLoad = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only pages from this one host get their header and footer hidden. The first loadUrl
            // defines myFunction in the page and the second runs it, so the definition must come
            // first.
            if (url.startsWith("https://m.taoke.com") || url.startsWith("http://m.taoke.com")) {
                String js = "function myFunction(){" +
                        "document.getElementsByClassName(\"h_title\")[0].style.display=\"none\";" +
                        "document.getElementsByTagName(\"footer\")[0].style.display=\"none\";" +
                        "}";
                view.loadUrl("javascript:" + js);
                view.loadUrl("javascript:myFunction()");
                L.d("js loaded！");
            }


            // Calls a page-defined isApp() function on every finished page, whatever the host.
            webview.loadUrl("javascript:isApp()");

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            isPageLoad = false;

        }


        /**
         * tel: links are taken out of the WebView and handed to startTelActivity, and returning
         * true stops the WebView from loading them. Every other link goes to default handling,
         * which keeps navigation inside this WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (request.getUrl().toString().startsWith("tel:")) {
                    startTelActivity(request.getUrl().toString());
                    return true;
                }
            } else{
                if (request.toString().startsWith("tel:")) {
                    startTelActivity(request.toString());
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, request);

        }

        //接收证书错误
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    @SuppressLint("checkResult")
    private void startTelActivity(String url) {
        // Requests CALL_PHONE first. Only when it is granted is the tel: uri opened with
        // ACTION_VIEW; otherwise a toast reports the missing permission. The subscription result
        // is discarded, which is why checkResult is suppressed.
        new RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe(b -> {
            if (b) {
                startActivity(new Intent(
                        Intent.ACTION_VIEW, Uri.parse(url)));
            } else {
                Toast.makeText(this, "缺少拨打电话权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Does network I/O on the calling thread, so it must run off the main thread; because of this,
     * all toasts are posted through runOnUiThread. Any exception shows "保存失败". A stream that does
     * not decode to a bitmap saves nothing and shows nothing.
     */
    public void url2bitmap(String url) {
        Bitmap bitmap;
        InputStream is = null;
        BufferedInputStream bis = null;
        URLConnection connection;
        try {
            URL mURL = new URL(url);
            connection = mURL.openConnection();
            int length = ((HttpURLConnection) connection).getContentLength();
            connection.connect();
            is = connection.getInputStream();
            bis = new BufferedInputStream(is, length);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
            if (bitmap != null) {
                save2Album(bitmap, url);
            }
        } catch (Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    T.showShort(DisplayWebviewActivity.this,"保存失败");
                }
            });
            e.printStackTrace();
        }
    }

    private void save2Album(Bitmap mBitmap, String url) {
        // Images go to a Liangjian folder at the root of shared external storage; mkdir creates
        // only that last folder level.
        File sd = Environment.getExternalStorageDirectory();
        String dirPath = sd.getAbsolutePath() + "/Liangjian";
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        // The file name is the last ten characters of the url, so a url ending "abc123.jpg" saves
        // as "abc123.jpg", and urls sharing their last ten characters overwrite one another. A url
        // shorter than ten characters throws here; url2bitmap's catch handles it.
        String fileName = url.substring(url.length() - 10, url.length());
        File file = new File(dirFile, fileName);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // Always writes JPEG at quality 100, whatever the source format.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // Runs only after the stream has been flushed and closed.
            onSaveSuccess(file);
        } catch (IOException e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(DisplayWebviewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
            });
            e.printStackTrace();
        }
    }

    private void onSaveSuccess(final File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The media-scanner broadcast makes the new file visible to gallery apps. It and
                // the toast are posted to the UI thread because saving runs on the caller's
                // thread.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(file)));
                T.showShort(DisplayWebviewActivity.this,"保存成功");
            }
        });

    }

    /**
     * Any CourseEvent posted on the default bus while this screen is registered leaves through the
     * main-screen helper; the event's contents are not read.
     */
    @Subscribe
    public void onPayEvent(CourseEvent event) {
        StartMainActivityUtil.start(this, getIntent().getBooleanExtra("isFromWelcomeActivity", false));
    }


    /**
     * 处理进度条和标题
     */
    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Example: a progress of 40 shows the bar at 40 and 100 hides it. Each new load below 100
         * shows the bar again.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                pr_view.setVisibility(View.GONE);
            } else {
                pr_view.setVisibility(View.VISIBLE);
                pr_view.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String mTitle) {
            super.onReceivedTitle(view, mTitle);
            if (!Utils.notNullOrEmpty(title))   //没有传入标题时显示网页标题
                titleTv.setText(mTitle);
        }


    }

    /**
     * Bridge methods run on a WebView thread, not the UI thread. Each one takes a string from the
     * page and starts an activity from it.
     */
    private class Android {

        /************************专栏******************************/
        @JavascriptInterface
        public void tobuy(String id){
            // The token comes from onCreate only, so a login made after this screen opened is not
            // seen here until the screen is created again.
            if(!Utils.notNullOrEmpty(token)){
                LoginUtils.getInstance().toLogin(DisplayWebviewActivity.this);
                return;
            }
            PayCheckoutActivity.Companion.startAct(DisplayWebviewActivity.this,new ColumnDetailBean.DataBean().getType(), 0,id);
        }
        @JavascriptInterface
        public void toLearn(String id){
            SectionActivity.Companion.startAct(DisplayWebviewActivity.this,id);
        }


        /************************直播******************************/
        @JavascriptInterface
        public void tolive(String id){
            // The id must be numeric; otherwise parseInt throws NumberFormatException out of the
            // bridge call.
            startActivity(new Intent(DisplayWebviewActivity.this, LiveActivity.class).putExtra("liveId",Integer.parseInt(id)));
        }

        @JavascriptInterface
        public void toago(String id){
            SectionActivity.Companion.startAct(DisplayWebviewActivity.this,id);
        }

        /************************单品******************************/

        @JavascriptInterface
        public void toproduct(String data){
            // data is "id,kind". For example, "42,3" opens VideoActivity with columnId "42",
            // "42,2" opens AudioDesignActivity, and any other kind returns without starting
            // anything. Data without a comma throws when split[1] is read.
            String[] split = data.split(",");
            Intent intent = new Intent();
            switch (Integer.parseInt(split[1])){
                case 2:
                    intent.setClass(DisplayWebviewActivity.this,AudioDesignActivity.class);
                    break;
                case 3:
                    intent.setClass(DisplayWebviewActivity.this, VideoActivity.class);
                    break;
                default:
                    return;
            }
            intent.putExtra("columnId",split[0]);
            startActivity(intent);
        }
    }
}
