/*
 * Downloads an APK with OkHttp while showing a progress dialog that cannot be cancelled, then
 * opens the system installer. downLoad queues the request; the callback runs off the main thread,
 * writes the body to update.apk in app storage and posts percentage updates to the UI thread.
 * Every outcome ends in onFinish, which dismisses on the UI thread and then either shows a failure
 * toast or starts install. Show the dialog before calling downLoad so the progress views exist;
 * setProgress skips updates while they are null.
 */
package com.edu.lzdx.liangjianpro.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.utils.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 新版本安装包下载进度弹窗，下载完成后打开安装界面
 */
public class DownloadProgressDialog extends Dialog {
    /**
     * Used for UI-thread posting, file locations, toasts and starting the installer, so the dialog
     * keeps it for the whole download.
     */
    private Activity mActivity;
    private ProgressBar mProgressBar;
    private TextView mProgressTv;

    public DownloadProgressDialog(Activity activity) {
        super(activity);
        this.mActivity = activity;
        // Back key and outside touches are both blocked; the dialog closes only through onFinish
        // or the invalid-URL path in downLoad.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = DensityUtil.dip2px(mActivity, 20);
        LinearLayout content = new LinearLayout(mActivity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(mActivity);
        title.setText("正在下载新版本");
        content.addView(title);
        // The horizontal style attribute gives a determinate bar; max 100 matches the percentage
        // computed in the download loop.
        mProgressBar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        content.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mProgressTv = new TextView(mActivity);
        mProgressTv.setText("0%");
        content.addView(mProgressTv);
        setContentView(content);
    }

    public void downLoad(String url) {
        // A null or empty URL closes the dialog and shows a toast without making any request.
        if (url == null || url.isEmpty()) {
            dismiss();
            T.showShort(mActivity, "下载地址无效");
            return;
        }
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files directory is the fallback.
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The fixed name means each download overwrites the previous APK.
        final File apk = new File(dir != null ? dir : mActivity.getFilesDir(), "update.apk");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onFinish(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body both count as failure.
                if (!response.isSuccessful() || body == null) {
                    onFinish(null);
                    return;
                }
                // contentLength is -1 when the server sends no length; the file is still written,
                // but no progress is shown.
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Long math before dividing avoids overflow: 4,000,000 of 10,000,000
                            // bytes gives 400,000,000 / 10,000,000 = 40. An update is posted for
                            // every chunk read, up to once per 8 KB.
                            final int progress = (int) (sum * 100 / total);
                            mActivity.runOnUiThread(() -> setProgress(progress));
                        }
                    }
                    onFinish(apk);
                } catch (IOException e) {
                    // Any read or write IOException drops the result and reports failure.
                    onFinish(null);
                }
            }
        });
    }

    private void setProgress(int progress) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            mProgressTv.setText(progress + "%");
        }
    }

    private void onFinish(final File apk) {
        // Dismissing, toasts and starting an activity are UI work, while the callbacks arrive on
        // OkHttp worker threads, so both outcomes are posted to the UI thread.
        mActivity.runOnUiThread(() -> {
            dismiss();
            if (apk == null) {
                T.showShort(mActivity, "下载失败");
            } else {
                install(apk);
            }
        });
    }

    private void install(File apk) {
        try {
            // The authority must match a FileProvider declared as the package name plus
            // '.fileProvider' whose paths cover the download directory; otherwise getUriForFile
            // throws and the catch shows the install-failed toast.
            Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileProvider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // The read grant lets the installer open the content URI that the FileProvider
            // produced.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            T.showShort(mActivity, "安装失败");
        }
    }
}
