/*
 * Fetches a file's metadata by id and opens a screen to view it. getVersion calls CommonAM with
 * the token and file id, runs the call through the shared IO-to-main-thread and result-unwrapping
 * transformers, then starts DisplayImageActivity for type 5 and DisplayWebviewActivity for every
 * other type, passing the title and view url. Errors go to T.showShort with the exception's
 * localized message. One shared instance is handed out by getInstance.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.content.Context;
import android.content.Intent;

import com.edu.lzdx.liangjianpro.network.helper.RxSchedulersHelper;
import com.edu.lzdx.liangjianpro.network.helper.SchedulersDataHelper;
import com.edu.lzdx.liangjianpro.network.module.CommonAM;
import com.edu.lzdx.liangjianpro.ui.main.DisplayImageActivity;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;

public class FileLoadManager {
    private Context mContext;
    private static FileLoadManager instance;

    public static FileLoadManager getInstance() {
        // Lazy creation. The second null check inside the lock stops two threads that both saw
        // null from each creating an instance.
        if (instance == null) {
            synchronized (FileLoadManager.class) {
                if (instance == null) {
                    instance = new FileLoadManager();
                }
            }
        }
        return instance;
    }

    public void getVersion(Context context, String token,String fileId) {
        // The callback below starts activities with the context parameter itself, not with this
        // field.
        this.mContext = context;
        commonAM.fetchFileInfo(token, fileId)
                .compose(RxSchedulersHelper.io_main())
                .compose(SchedulersDataHelper.Companion.handleResult())
                .subscribe(bean->{
                    if (bean.getType() == 5){
                        context.startActivity(new Intent(context, DisplayImageActivity.class)
                                .putExtra("title",bean.getTitle())
                                .putExtra("url", bean.getViewUrl())
                        );
                    }else {
                        context.startActivity(new Intent(context, DisplayWebviewActivity.class)
                                .putExtra("title",bean.getTitle())
                                .putExtra("url", bean.getViewUrl()));
                    }
                },e->T.showShort(context,e.getLocalizedMessage()));

    }

    /**
     * Set by the field initializer when the instance is built, so it is ready before getVersion
     * can run.
     */
    private CommonAM commonAM = new CommonAM();
}
