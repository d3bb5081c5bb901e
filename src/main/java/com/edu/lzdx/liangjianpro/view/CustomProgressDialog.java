/*
 * Modal loading indicator: a spinner above a loading label on a rounded, translucent dark card,
 * all built in code in onCreate. The caller shows and dismisses it. Touches outside do not close
 * it, but the back key still can, because only outside-touch cancelling is turned off.
 */
package com.edu.lzdx.liangjianpro.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.utils.DensityUtil;

/**
 * 加载中等待弹窗
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = DensityUtil.dip2px(context, 16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        // ARGB color: alpha 0xB3 (179 of 255, about 70 percent opacity) over black, so the screen
        // behind stays faintly visible.
        bg.setColor(Color.parseColor("#B3000000"));
        bg.setCornerRadius(DensityUtil.dip2px(context, 8));
        content.setBackground(bg);
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText("加载中...");
        message.setTextColor(Color.WHITE);
        // A top padding of half the card padding, 8dp, spaces the label below the spinner.
        message.setPadding(0, padding / 2, 0, 0);
        content.addView(message);
        setContentView(content);
    }
}
