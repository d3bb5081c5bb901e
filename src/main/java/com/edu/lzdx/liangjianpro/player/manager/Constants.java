/*
 * Status codes for a live activity in three parallel forms: string codes "0" to "2", display tips,
 * and int codes 0 to 2 that LiveStreamInfo compares against streamStatus.
 */
package com.edu.lzdx.liangjianpro.player.manager;

public class Constants {

    public static String ACTIVITY_NO = "不在直播";

    public static String ACTIVITY_PREPARE = "0";//准备开始

    public static String ACTIVITY_STREAMING = "1";//直播中

    public static String ACTIVITY_OVER = "2";//已结束

    public static String ACTIVITY_PREPARE_TIP = "即将开始";//准备开始

    public static String ACTIVITY_STREAMING_TIP = "正在直播";//直播中

    public static String ACTIVITY_OVER_TIP = "已结束";//已结束

    public static int ACTIVITY_PREPARE_INT = 0;

    public static int ACTIVITY_STREAMING_INT = 1;

    public static int ACTIVITY_OVER_INT = 2;
}
