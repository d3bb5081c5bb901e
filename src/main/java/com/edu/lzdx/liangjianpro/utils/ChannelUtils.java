/*
 * String codes naming the app's distribution channel. CHANNEL currently equals NO_CHANNEL.
 */
package com.edu.lzdx.liangjianpro.utils;

/**
 * 用于标识app的渠道
 */

public class ChannelUtils {

    /**
     * 没有渠道
     */
    public static final String NO_CHANNEL = "0";

    public static final String XIAOZHUO_1 = "3";
    public static final String XIAOZHUO_2 = "2";

    public static final String CHANNEL = "0";

    public static final String LESHI = "4";

    public static final String JINRITOUTIAO = "5";
}
