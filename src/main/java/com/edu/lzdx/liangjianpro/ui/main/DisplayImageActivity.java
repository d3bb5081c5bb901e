/*
 * Shows one image full screen, taken from the "url" and "title" extras, in a zoomable PhotoView
 * with the title above it. Both the back icon and the system back key hand off to
 * StartMainActivityUtil with the "isFromWelcomeActivity" flag, which is false when the extra is
 * absent.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.utils.StartMainActivityUtil;

public class DisplayImageActivity extends BaseActivity {

    @BindView(R.id.pv_img)
    PhotoView pv_img;
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.tv_image_title)
    TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_image);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        // Allows zooming up to fifteen times the fitted size; enable() then turns on the
        // PhotoView's zoom gestures.
        pv_img.setMaxScale(15f);
        pv_img.enable();
        GlideManager.getInstance().glideLoad(this, url, pv_img);
        tvTitle.setText(title);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        StartMainActivityUtil.start(this, getIntent().getBooleanExtra("isFromWelcomeActivity", false));
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, then the main-screen helper runs with the same flag
        // the back icon uses.
        super.onBackPressed();
        StartMainActivityUtil.start(this, getIntent().getBooleanExtra("isFromWelcomeActivity", false));

    }
}
