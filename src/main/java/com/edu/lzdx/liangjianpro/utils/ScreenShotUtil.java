/*
 * Draws the dialog fragment's root view into a bitmap, inserts it into the system image gallery,
 * toasts the outcome, and posts a SHOW_BUTTON event so the dialog can show its buttons again.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.edu.lzdx.liangjianpro.event.MyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 把海报弹窗的内容截图保存到相册，完成后通知弹窗恢复按钮
 */
public class ScreenShotUtil {

    public static void shoot(DialogFragment dialog, Context context) {
        View view = dialog.getView();
        String url = null;
        // A view that has not been laid out has zero size and would make createBitmap throw, so it
        // is skipped and reported as a failure.
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try {
                url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                        "poster_" + System.currentTimeMillis(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        T.showShort(context, url != null ? "已保存到相册" : "保存失败");
        // Posted on success and on failure alike, so the dialog always gets its buttons back.
        EventBus.getDefault().post(new MyEvent("SHOW_BUTTON"));
    }
}
