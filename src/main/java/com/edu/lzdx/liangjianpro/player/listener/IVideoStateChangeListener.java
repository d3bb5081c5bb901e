package com.edu.lzdx.liangjianpro.player.listener;

/**
 * 停顿监听接口
 */
public interface IVideoStateChangeListener {
    /**
     * 停顿状态改变了
     * @param code 状态码
     */
    void VideoStateChange(int code);
}
