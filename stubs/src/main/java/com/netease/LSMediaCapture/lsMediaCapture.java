// Stand-in for the live push SDK: no camera or encoder here; preview, effect and streaming calls do nothing, and init accepts any push URL.
package com.netease.LSMediaCapture;

import android.content.Context;

import com.netease.vcloud.video.effect.VideoEffect;
import com.netease.vcloud.video.render.NeteaseView;

public class lsMediaCapture {
    public lsMediaCapture(LsMediaCapturePara para) {
    }

    public void startVideoPreview(NeteaseView view, boolean frontCamera, boolean useFilter, VideoQuality quality, boolean scale16x9) {
    }

    public void setBeautyLevel(int level) {
    }

    public void setFilterStrength(float strength) {
    }

    public void setFilterType(VideoEffect.FilterType type) {
    }

    public void switchCamera() {
    }

    public boolean initLiveStream(LiveStreamingPara para, String url) {
        return true;
    }

    public void startLiveStreaming() {
    }

    public void stopLiveStreaming() {
    }

    public void stopVideoPreview() {
    }

    public void uninitLsMediaCapture(boolean uninitEnd) {
    }

    public enum StreamType {
        AV
    }

    public enum FormatType {
        RTMP
    }

    public enum VideoQuality {
        MEDIUM
    }

    public static class LsMediaCapturePara {
        public void setContext(Context context) {
        }

        /**
         * The handler is not kept, so this stub never sends it a status message.
         */
        public void setMessageHandler(lsMessageHandler handler) {
        }

        public void setLogLevel(lsLogUtil.LogLevel level) {
        }

        public void setUploadLog(boolean upload) {
        }
    }

    public static class LiveStreamingPara {
        public void setStreamType(StreamType type) {
        }

        public void setFormatType(FormatType type) {
        }

        public void setQosOn(boolean on) {
        }
    }
}
