package com.edu.lzdx.liangjianpro.player.listener;

/**
 * 开始/停止按钮的监听接口
 */
public interface IPlayerButtonListener {
    /** 播放按钮点击回调方法 */
    void startVideo();

    /** 取消按钮点击回调方法 */
    void stopVideo();
}
