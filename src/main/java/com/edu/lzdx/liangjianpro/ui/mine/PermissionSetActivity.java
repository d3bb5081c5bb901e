/*
 * Shows as text whether read-storage, camera and write-storage permission are granted, rechecked
 * on every onResume, and sends a tap on any of the three rows to this app's system details
 * settings. Views are bound by ButterKnife in onCreate, and the back arrow finishes.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;

/**
 * 权限设置：显示相册、相机、存储权限是否开启，点击一项去系统设置页修改
 */
public class PermissionSetActivity extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.photo_album)
    RelativeLayout photo_album;
    @BindView(R.id.camera_set)
    RelativeLayout camera_set;
    @BindView(R.id.store_set)
    RelativeLayout store_set;
    @BindView(R.id.album_tv)
    TextView album_tv;
    @BindView(R.id.camera_tv)
    TextView camera_tv;
    @BindView(R.id.store_tv)
    TextView store_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_set);
        // Has to follow setContentView, because the bound views exist only after the layout is
        // inflated.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_title)).setText("权限设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从系统设置页返回时刷新
        showState(album_tv, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The album row reports READ_EXTERNAL_STORAGE, the camera row CAMERA and the store row
        // WRITE_EXTERNAL_STORAGE.
        showState(camera_tv, Manifest.permission.CAMERA);
        showState(store_tv, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void showState(TextView textView, String permission) {
        // checkSelfPermission reports only the current grant state and never asks the user.
        boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        textView.setText(granted ? "已开启" : "去设置");
    }

    /**
     * One handler takes all four ids; anything other than back opens the same settings page,
     * whichever row was tapped.
     */
    @OnClick({R.id.back_iv, R.id.photo_album, R.id.camera_set, R.id.store_set})
    public void onClick(View view) {
        if (view.getId() == R.id.back_iv) {
            finish();
        } else {
            // A "package" URI with this app's package name makes the settings app open this app's
            // own details page.
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null)));
        }
    }
}
