/*
 * Bottom sheet listing every video sharpness from APPConfig's SD constant up to its ORIGN
 * constant, with the current one highlighted. Tapping a row updates the shared
 * MyApplication.appConfig, saves the value through SpUtils, writes the new label into the caller's
 * TextView and closes the dialog.
 */
package com.edu.lzdx.liangjianpro.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.bean.APPConfig;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.utils.SpUtils;

/**
 * 视频清晰度选择：选中后保存设置并更新传入的 TextView
 */
public class ListDialog extends Dialog {
    private TextView mShowTv;

    public ListDialog(Context context, TextView showTv, int themeResId) {
        super(context, themeResId);
        this.mShowTv = showTv;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = DensityUtil.dip2px(context, 15);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // A scratch APPConfig is used only to turn each sharpness value into its label, so
        // building the list leaves the shared config untouched.
        APPConfig config = new APPConfig();
        int current = MyApplication.appConfig.getSharpness();
        // The loop walks consecutive integers between the two constants, one row per value.
        for (int sharpness = APPConfig.Companion.getVIDEO_TYPE_SD(); sharpness <= APPConfig.Companion.getVIDEO_TYPE_ORIGN(); sharpness++) {
            config.setSharpness(sharpness);
            TextView item = new TextView(context);
            item.setText(config.getSharpnessStr());
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(Color.parseColor(sharpness == current ? "#009EFF" : "#333333"));
            // Copied to a final local for the lambda, because the loop variable keeps changing.
            final int value = sharpness;
            item.setOnClickListener(v -> select(value));
            content.addView(item);
        }
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void select(int sharpness) {
        MyApplication.appConfig.setSharpness(sharpness);
        SpUtils.getInstance(getContext()).save(SpUtils.SP_SHARPNESS, sharpness);
        // The label is read back from the shared config after it is set, so the TextView shows the
        // same text as the tapped row.
        mShowTv.setText(MyApplication.appConfig.getSharpnessStr());
        dismiss();
    }
}
