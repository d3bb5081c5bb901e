/*
 * Opens a notice's link page in a WebView. On back it hands off to StartMainActivityUtil with a
 * flag saying whether this screen was reached from the welcome flow.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.utils.StartMainActivityUtil;

/**
 * 通知图片的链接页，地址在 "imagHerfUrl" 里
 */
public class SystemNoticeWebViewActivity extends BaseActivity {
    private boolean isFromWelcomeActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_notice_webview);
        // The flag is false when the extra is absent.
        isFromWelcomeActivity = getIntent().getBooleanExtra(StartMainActivityUtil.FROM, false);
        ((TextView) findViewById(R.id.tv_title)).setText("消息详情");
        findViewById(R.id.back_iv).setOnClickListener(v -> onBackPressed());
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("imagHerfUrl"));
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling entirely: there is no web-history step and no super
        // call. What happens next depends wholly on StartMainActivityUtil.start.
        StartMainActivityUtil.start(this, isFromWelcomeActivity);
    }
}
