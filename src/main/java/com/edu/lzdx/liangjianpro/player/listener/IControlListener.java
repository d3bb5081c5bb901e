package com.edu.lzdx.liangjianpro.player.listener;

/**
 * 控制类接口
 */
public interface IControlListener {
    /**
     * 更新全屏按钮显示
     * @param isFullScreen 是否全屏
     */
    void updateFullScreenButton(boolean isFullScreen);

    /**
     * 更改音量
     */
    void changeVolume();

    /**
     * 更改亮度
     */
    void changeBrightness();
}
