/*
 * Hosts an H5 page in a WebView with JavaScript and DOM storage turned on. Back first steps
 * through the page history and closes the activity only when no history is left.
 */
package com.edu.lzdx.liangjianpro.ui.examination.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;

/**
 * 考试评估 H5 页，地址由调用方放在 "url" 里
 */
public class ExamWebviewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_webview);
        ((TextView) findViewById(R.id.tv_title)).setText("考试评估");
        // The title back arrow goes through onBackPressed, so it follows the same page-history
        // rule as the system back key.
        findViewById(R.id.back_iv).setOnClickListener(v -> onBackPressed());
        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // 答题页内有多级页面，先在网页内后退
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
