package com.edu.lzdx.liangjianpro.player.listener;

/**
 * 播放过程中出错的监听接口
 */
public interface IErrorListener {
    /**
     * 播放过程中出错了
     * @param code 错误码
     */
    void error(int code);
}
