/*
 * Describes one live stream: its live, playback and replacement playback URLs, a status code
 * compared with the int values in Constants, and an end time. getPlayPath picks which URL to use
 * from the status, and canPlay checks that URL's scheme and extension.
 */
package com.edu.lzdx.liangjianpro.player.entity;

import android.text.TextUtils;

import com.edu.lzdx.liangjianpro.player.manager.Constants;

import java.io.Serializable;

public class LiveStreamInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public long endTime = 0;
    public String hlsLiveUrl;
    public String hlsPlaybackUrl;
    public String replacePlayBackUrl;
    public int streamStatus;
    public boolean isZero = false;//最高清晰度

    public boolean isZero() {
        return isZero;
    }

    public void setZero(boolean zero) {
        isZero = zero;
    }

    /**
     * 当前直播流是否能够进行播放。
     *
     * @return true 能播放；false 不能播放。
     */
    public boolean canPlay() {
        // playPath is null when the chosen URL field is null. An empty string fails every prefix
        // check below and also returns false.
        String playPath = getPlayPath();
        if (playPath == null)
            return false;
        if (playPath.startsWith("rtmp://") || (playPath.startsWith("http://") && playPath.endsWith(".m3u8"))
                || (playPath.startsWith("http://") && playPath.endsWith(".flv"))
                || (playPath.startsWith("http://") && playPath.contains(".mp4"))
                || (playPath.startsWith("https://") && playPath.endsWith(".m3u8"))
                || (playPath.startsWith("https://") && playPath.endsWith(".flv"))
                || (playPath.startsWith("https://") && playPath.contains(".mp4"))) {
            return true;
        }
        return false;
    }

    /**
     * 即将开始Activity状态
     */
    public boolean isPreparing() {
        return streamStatus == Constants.ACTIVITY_PREPARE_INT;
    }

    /**
     * 流媒体已开始
     */
    public boolean isLiveStreaming() {
        return streamStatus == Constants.ACTIVITY_STREAMING_INT;
    }


    /**
     * 返回播放/观看地址
     */
    public String getPlayPath() {
        //未结束时优先返回直播地址，已结束时优先返回替换的回放地址
        if (streamStatus != Constants.ACTIVITY_OVER_INT) {
            if (!TextUtils.isEmpty(hlsLiveUrl))
                return hlsLiveUrl;
            return hlsPlaybackUrl;
        } else {
            // Once the status is over, a non-empty replacement URL wins. Otherwise both branches
            // fall back to hlsPlaybackUrl, which may be null.
            if (!TextUtils.isEmpty(replacePlayBackUrl))
                return replacePlayBackUrl;
            return hlsPlaybackUrl;
        }
    }
}
