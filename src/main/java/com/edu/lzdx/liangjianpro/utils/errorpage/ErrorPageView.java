/*
 * Drives an empty/error overlay made of a container, a message text, a refresh text and two
 * images. initErrorUI must run first: it stores the type as the container's tag, wires both click
 * listeners and hides the overlay. showErrorUI reads the tag back to choose the empty-data message
 * and shows the empty image. showNetErrorUI shows the network message and image instead, and
 * closeErrorUI hides the overlay.
 */
package com.edu.lzdx.liangjianpro.utils.errorpage;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 页面内的空数据 / 加载失败 / 无网络提示（ic_error 布局）。
 * type 决定空数据时的提示语，由 initErrorUI 记在 ic_error 的 tag 上。
 */
public class ErrorPageView {

    /**
     * @param messageListener 提示文字点击（如“去逛逛”）
     * @param refreshListener 刷新按钮点击
     */
    public static void initErrorUI(View errorView, TextView tvMessage, TextView tvNet, ImageView ivImg,
                                   Context context, int type, View.OnClickListener messageListener,
                                   View.OnClickListener refreshListener) {
        errorView.setTag(type);
        tvMessage.setOnClickListener(messageListener);
        tvNet.setOnClickListener(refreshListener);
        errorView.setVisibility(View.GONE);
    }

    public static void showErrorUI(View errorView, TextView tvMessage, TextView tvNet, ImageView ivImg, ImageView ivImgNet) {
        // Without a prior initErrorUI the tag is not an Integer, so type falls back to 0 and the
        // default message.
        int type = errorView.getTag() instanceof Integer ? (Integer) errorView.getTag() : 0;
        show(errorView, tvMessage, tvNet, getMessage(type));
        ivImg.setVisibility(View.VISIBLE);
        ivImgNet.setVisibility(View.GONE);
    }

    public static void showNetErrorUI(View errorView, TextView tvMessage, TextView tvNet, ImageView ivImg, ImageView ivImgNet) {
        show(errorView, tvMessage, tvNet, "网络不给力，请检查网络设置");
        ivImg.setVisibility(View.GONE);
        ivImgNet.setVisibility(View.VISIBLE);
    }

    public static void closeErrorUI(View errorView) {
        errorView.setVisibility(View.GONE);
    }

    private static void show(View errorView, TextView tvMessage, TextView tvNet, String message) {
        errorView.setVisibility(View.VISIBLE);
        tvMessage.setText(message);
        tvNet.setText("刷新");
        // show runs for both states, so the refresh text is made visible each time.
        tvNet.setVisibility(View.VISIBLE);
    }

    private static String getMessage(int type) {
        // Types without a case, such as 0, 1 or 6, get the default message.
        switch (type) {
            case 2:
                return "还没有关注的讲师，去看看";
            case 3:
                return "还没有收藏内容，去逛逛";
            case 4:
                return "还没有学习记录";
            case 5:
                return "没有找到相关内容";
            case 7:
                return "暂无相关课程";
            default:
                return "暂无数据";
        }
    }
}
