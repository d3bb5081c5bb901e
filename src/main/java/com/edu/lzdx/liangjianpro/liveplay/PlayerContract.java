/*
 * Callbacks from LivePlayerController to the live playback page. The controller only calls
 * setFileName, showLoading and onError; the other members are part of the contract a page must
 * still implement.
 */
package com.edu.lzdx.liangjianpro.liveplay;

/**
 * 拉流播放页与 LivePlayerController 之间的回调
 */
public interface PlayerContract {

    interface PlayerUi {
        void showAudioAnimate(boolean show);

        void showLoading(boolean showLoading);

        void onBufferingUpdate();

        boolean onError(String str);

        boolean onCompletion();

        void onSeekComplete();

        /**
         * LivePlayerController passes the raw stream address here, even when it is empty.
         */
        void setFileName(String name);
    }
}
