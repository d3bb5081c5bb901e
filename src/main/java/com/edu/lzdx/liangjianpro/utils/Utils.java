/*
 * Stateless static helpers for formatting times and sizes, validating and masking input, preparing
 * HTML, querying the device and package, and measuring or clearing cache directories. The cache
 * helpers recurse through getFolderSize and deleteDir.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具：时间格式化、校验、缓存、版本等
 */
public class Utils {
    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm";

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static boolean notNullOrEmpty(String str) {
        // Whitespace-only strings count as empty: "  " gives false.
        return str != null && !str.trim().isEmpty();
    }

    /**
     * @param seconds 秒级时间戳字符串
     */
    public static String changeDateFormat(String seconds, String format) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            // Seconds are scaled to milliseconds before formatting, so "1600000000" becomes
            // 1600000000000 ms. Text that does not parse is returned unchanged.
            return changeDateFormat(Long.parseLong(seconds.trim()) * 1000L, format);
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * @param millis 毫秒时间戳
     */
    public static String changeDateFormat(long millis, String format) {
        // A null format falls back to yyyy-MM-dd HH:mm. A new formatter per call avoids sharing
        // SimpleDateFormat, which is not thread-safe.
        return new SimpleDateFormat(format == null ? DEFAULT_DATE_FORMAT : format, Locale.CHINA).format(new Date(millis));
    }

    /**
     * 毫秒转 mm:ss
     */
    public static String changeMS2S(long millis) {
        // Integer division drops leftover milliseconds: 59999 ms gives "00:59".
        return changeS(millis / 1000);
    }

    /**
     * 秒转 mm:ss
     */
    public static String changeS(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes are not capped at 59: 3725 s gives "62:05", and negative input gives "00:00".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static double saveDigit(double value) {
        // new BigDecimal(double) keeps the exact binary value, so 0.15, stored slightly below,
        // rounds to 0.1.
        return new BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String getMd5(String str) {
        // Gives the same digest as Md5Util.encodeBalance; a null string throws.
        return MD5.getMessageDigest(str.getBytes(Charset.forName("UTF-8")));
    }

    /**
     * 手机号作昵称时隐去中间四位
     */
    public static String getNickName(String name) {
        if (name == null) {
            return "";
        }
        if (isPhoneNum(name)) {
            // Only an 11-digit number starting with 1 is masked: 13812345678 becomes 138****5678.
            return name.substring(0, 3) + "****" + name.substring(7);
        }
        return name;
    }

    public static boolean isPhoneNum(String phone) {
        // The whole string must match, so surrounding spaces fail, unlike isEmail, which trims
        // first.
        return phone != null && Pattern.matches("^1\\d{10}$", phone);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email.trim());
    }

    /**
     * 让富文本里的图片适应屏幕宽度
     */
    public static String getNewContent(String htmlText) {
        if (htmlText == null) {
            return "";
        }
        // Every <img tag, in any letter case, gets an inline size limit. The viewport meta makes
        // 100% mean the device width, and the head style repeats the rule as a stylesheet.
        String body = htmlText.replaceAll("(?i)<img", "<img style=\"max-width:100%;height:auto\"");
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}</style></head><body>" + body + "</body></html>";
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string when the package info is missing.
            return "";
        }
    }

    public static boolean hasWifiConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a connected, active Wi-Fi network counts; mobile data returns false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isWeChatAppInstalled(Context context, IWXAPI api) {
        // A null api counts as not installed.
        return api != null && api.isWXAppInstalled();
    }

    /**
     * 按子项总高度设置 ListView 高度（嵌套在 ScrollView 中时用）
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Rows are measured against the list's current width, which is 0 before its first layout.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built fresh with no convertView, so this creates one row view per item.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers are counted only between rows: 3 rows of 100 px with 2 px dividers give 304.
        // List padding is not added.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    public static String getDataCache(Context context) {
        // An external cache dir that is null adds 0, through getFolderSize.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Each unit divides by 1024: 1536 bytes give "1.50K", and anything under 1024 bytes gives
        // "0K".
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.2fK", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.2fM", mb);
        }
        return String.format(Locale.CHINA, "%.2fG", mb / 1024);
    }

    public static void clearCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, which is counted as an empty folder.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    private static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDir(f);
                }
                // Subdirectories are emptied first, because File.delete fails on a non-empty
                // directory. The cache roots themselves are kept.
                f.delete();
            }
        }
    }
}
