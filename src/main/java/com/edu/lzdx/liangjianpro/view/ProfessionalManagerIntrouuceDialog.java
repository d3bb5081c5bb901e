/*
 * Builds a centred introduction dialog from a fixed layout whose only wired control is a close
 * image. The back key and touches outside also close it. The window wraps its content in both
 * directions, and closeDialog dismisses a given dialog only when it is non-null and showing.
 */
package com.edu.lzdx.liangjianpro.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.edu.lzdx.liangjianpro.R;

/**
 * 居中显示的介绍dialog
 */
public class ProfessionalManagerIntrouuceDialog {
  /**
   * The close image's listener reads this at click time. After a second createLoadingDialog on the
   * same instance, an earlier dialog's close image dismisses the newer one.
   */
  Dialog loadingDialog;
  Context contexts;
  public Dialog createLoadingDialog(final Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    contexts = context;
    View v = inflater.inflate(R.layout.professional_manager_introuucedialog_layout, null);// 得到加载view
    ImageView imageCancle = (ImageView) v.findViewById(R.id.imageCancle);
    imageCancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        loadingDialog.dismiss();
      }
    });

    loadingDialog = new Dialog(context, R.style.VipDialogStyle);// 创建自定义样式dialog

    loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
    loadingDialog.setCancelable(true);


    loadingDialog.setCanceledOnTouchOutside(true);
    Window window = loadingDialog.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();

    // Wrapping in both directions sizes the window to its layout rather than to the screen width.
    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.CENTER;
    loadingDialog.getWindow().setAttributes(params);
    params.windowAnimations = R.style.PopWindowAnimStyle;

    return loadingDialog;

  }

  public static void closeDialog(Dialog mDialogUtils) {
    if (mDialogUtils != null && mDialogUtils.isShowing()) {
      mDialogUtils.dismiss();
    }
  }

}
