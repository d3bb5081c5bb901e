/*
 * Static logging helpers that forward to android.util.Log, and all of them are silenced when
 * isDebug is false. The one-argument forms use the fixed TAG; the two-argument forms use the
 * caller's tag. showLongLog breaks long text into pieces and logs them one after another.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.util.Log;

/**
 * 日志输出工具类
 */

public class L {

    private static final String TAG = "LiangjianProLog";

    public static boolean isDebug = true;// 是否需要打印日志

    /**
     * Throwing here keeps the class to its static methods, even when reflection is used to
     * construct it.
     */
    private L() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (isDebug)
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, msg);
    }

    public static void v(String msg) {
        if (isDebug)
            Log.v(TAG, msg);
    }

    public static void i(String TAG, String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void d(String TAG, String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void e(String TAG, String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void v(String TAG, String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    /**
     * Trims the message, then logs 3000-character chunks through i. For example, 7000 characters
     * give chunks starting at 0, 3000 and 6000, the last one 1000 long. Each chunk is trimmed
     * again, so spaces at chunk edges are lost, and an empty message logs nothing.
     */
    public static void showLongLog(String msg) {
        msg = msg.trim();
        int index = 0;
        while (index < msg.length()) {
            i((msg.length() <= index + 3000 ? msg.substring(index)
                    : msg.substring(index, index + 3000)).trim());
            index += 3000;
        }
    }
}
