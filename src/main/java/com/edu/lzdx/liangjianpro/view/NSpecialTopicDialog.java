/*
 * Shows a topic's title and full detail text in a dialog whose views are all built in code when
 * the dialog is created. The title sits at the top, the detail scrolls in the middle, and a close
 * label at the bottom dismisses the dialog. The window is then pinned to the bottom of the screen.
 * The data object passed in must be non-null, because onCreate reads its title and detail.
 */
package com.edu.lzdx.liangjianpro.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.bean.TopicDetailBean;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;

/**
 * 专题简介全文弹窗
 */
public class NSpecialTopicDialog extends Dialog {
    private TopicDetailBean.DataBean mData;

    public NSpecialTopicDialog(Context context, int themeResId, TopicDetailBean.DataBean data) {
        super(context, themeResId);
        this.mData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 20 dp converted to pixels is the outer padding, and half of it spaces the detail text
        // and the close label.
        int padding = DensityUtil.dip2px(context, 20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(mData.getTitle());
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(17);
        content.addView(title);

        ScrollView scrollView = new ScrollView(context);
        TextView detail = new TextView(context);
        detail.setText(mData.getDetail());
        detail.setTextColor(Color.parseColor("#666666"));
        detail.setPadding(0, padding / 2, 0, padding / 2);
        scrollView.addView(detail);
        // Height 0 with weight 1 gives the scroll view all the height the title and close label
        // leave over, so long detail text scrolls while the close label stays visible.
        content.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, padding / 2, 0, 0);
        close.setOnClickListener(v -> dismiss());
        content.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The window is full width and two thirds of the screen height, multiplied before the
            // integer division: on a 1920 px tall screen the dialog is 1280 px high.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.getScreenHeight(context) * 2 / 3);
        }
    }
}
