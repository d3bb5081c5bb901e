/*
 * Checks for a new app version on demand. getInstance lazily creates one shared instance.
 * getVersion fetches init data with the saved token on an IO thread, handles it on the main
 * thread, and compares the installed version name with the server's version code. A mismatch opens
 * a dialog whose confirm button starts a DownloadProgressDialog on the returned URL.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper;
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper;
import com.edu.lzdx.liangjianpro.network.module.CommonAM;
import com.edu.lzdx.liangjianpro.view.DownloadProgressDialog;

/**
 * 设置页“检查更新”：版本不同则提示下载安装
 */
public class UpdateManager {
    private static UpdateManager instance;
    private CommonAM commonAM = new CommonAM();

    public static UpdateManager getInstance() {
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    public void getVersion(Context context) {
        commonAM.appInit(SpUtils.getInstance(context).getString("token", ""), 2)
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.Companion.handleResult())
                .subscribe(bean -> {
                    // This is plain string equality, so any difference, not only a higher server
                    // version, leads to the install prompt.
                    if (Utils.getVersionName(context).equals(bean.getVersionCode())) {
                        T.showShort(context, "已是最新版本");
                        return;
                    }
                    String url = bean.getUrl();
                    new AlertDialog.Builder(context).setCancelable(true)
                            .setTitle("发现新版本，是否安装？")
                            .setMessage(bean.getUpgradePoint())
                            .setPositiveButton("确认", (dialog, which) -> {
                                // The context must be an Activity, because the download dialog
                                // takes one; any other context fails this cast.
                                DownloadProgressDialog downloadDialog = new DownloadProgressDialog((Activity) context);
                                downloadDialog.show();
                                downloadDialog.downLoad(url);
                            })
                            .setNegativeButton("取消", null)
                            .show();
                }, e -> T.showShort(context, "检查更新失败"));
    }
}
