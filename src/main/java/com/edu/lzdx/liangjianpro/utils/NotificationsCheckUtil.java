/*
 * Reports whether the app may post notifications, and opens the system settings page where the
 * user can turn them on.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限检查与设置页跳转
 */
public class NotificationsCheckUtil {

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void requestNotify(Activity activity) {
        Intent intent = new Intent();
        // Android 8.0 and later have a per-app notification screen keyed by package name. Older
        // versions fall back to the app details screen, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // Started from the caller's activity, so no new-task flag is set.
        activity.startActivity(intent);
    }
}
