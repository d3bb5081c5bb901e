/*
 * Closes the calling activity, first starting MainActivity if the caller came from the welcome
 * screen; the context must be an Activity, because it is cast to call finish.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity;

public class StartMainActivityUtil {
    public static final String FROM = "isFromWelcomeActivity";

    public static void start(Context context, boolean isFromWelcomeActivity) {
        if (isFromWelcomeActivity) {
            context.startActivity(new Intent(context,MainActivity.class));
        }
        ((Activity) context).finish();
    }
}
