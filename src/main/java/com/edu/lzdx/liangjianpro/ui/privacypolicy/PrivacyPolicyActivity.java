/*
 * Shows the privacy policy in a WebView. startAct opens the screen, and onCreate sets the title,
 * wires the back arrow and loads the fixed URL.
 */
package com.edu.lzdx.liangjianpro.ui.privacypolicy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;

/**
 * 用户隐私政策页
 */
public class PrivacyPolicyActivity extends BaseActivity {
    private static final String URL = "https://h5dev.edu-portal.example/activity/quantity/privacy_document.html";

    public static void startAct(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so the context passed in has to be an Activity for
        // startActivity to succeed.
        context.startActivity(new Intent(context, PrivacyPolicyActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ((TextView) findViewById(R.id.tv_title)).setText("用户隐私政策");
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // The page is loaded fresh on every onCreate; nothing is cached or restored from saved
        // state.
        webView.loadUrl(URL);
    }
}
