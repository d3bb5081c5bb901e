/*
 * Four int codes, 0 to 3, naming video scaling modes; the trailing comment on each describes its
 * mode.
 */
package com.edu.lzdx.liangjianpro.liveplay;

public class VideoConstant {
    public static final int VIDEO_SCALING_MODE_NONE = 0;//正常无边
    public static final int VIDEO_SCALING_MODE_FIT = 1;//自适应：黑边
    public static final int VIDEO_SCALING_MODE_FILL_BLACK = 2;//自适应：填充屏幕
    public static final int VIDEO_SCALING_MODE_FILL_SCALE = 3;//全屏100%
}
