/*
 * Shows the About screen: the title, a back arrow that finishes, and the app name followed by " v"
 * and the version name from Utils.getVersionName.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.utils.Utils;

/**
 * 关于我们：应用名与版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " v" + Utils.getVersionName(this));
    }
}
