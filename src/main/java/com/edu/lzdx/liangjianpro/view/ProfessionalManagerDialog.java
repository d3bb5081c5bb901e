/*
 * Builds a bottom-anchored dialog that summarises one recommended plan from a bean: course counts
 * per pool, required study hours derived from the summed periods, validity in months, and the plan
 * name. The next button opens OrderConfirmActivity with the bean under "OrderBean" and then closes
 * the dialog. The cancel button, a touch outside or the back key close it without ordering. The
 * caller shows the returned dialog, and closeDialog dismisses it with null and visibility checks.
 */
package com.edu.lzdx.liangjianpro.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.ProfessionalManagerListBean;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.order.OrderConfirmActivity;

import java.math.BigDecimal;

/**
 * 推荐方案dialog
 */
public class ProfessionalManagerDialog {
  /**
   * The click listeners read this when they are clicked. If one instance builds several dialogs,
   * the buttons of every one of them dismiss the most recently built dialog.
   */
  Dialog loadingDialog;
  Context contexts;

  /**
   * Precondition: bean's count info list has at least one entry.
   */
  public  Dialog createLoadingDialog(final Context context, final ProfessionalManagerListBean.DataBean.QualicationInfoBean bean) {
    LayoutInflater inflater = LayoutInflater.from(context);
    contexts = context;
    View v = inflater.inflate(R.layout.professional_manager_dialog_view, null);// 得到加载view
    TextView cancleText = (TextView) v.findViewById(R.id.cancleText);
    TextView textNext = (TextView) v.findViewById(R.id.textNext);
    TextView textIntelligence = (TextView) v.findViewById(R.id.textIntelligence);
    TextView text01 = (TextView) v.findViewById(R.id.text01);
    TextView text2 = (TextView) v.findViewById(R.id.text2);
    TextView text3 = (TextView) v.findViewById(R.id.text3);

    StringBuilder text01String = new StringBuilder();
    for (int i = 0; i < bean.getCountInfoList().size(); i++) {
      // Each entry adds "count门name+"; e.g. entries (2, A) and (3, B) give "2门A+3门B+", and the
      // trailing "+" is removed below.
      text01String.append(bean.getCountInfoList().get(i).getClassPoolCount() + "门" + bean.getCountInfoList().get(i).getClassPoolName() + "+");
    }
    text01.setText( text01String.deleteCharAt(text01String.length() - 1).toString());
    // The periods of all entries are summed.
    long period = 0;
    for (int i = 0; i < bean.getCountInfoList().size(); i++) {
      period += bean.getCountInfoList().get(i).getPeriod();
    }
    // period / 900 is long division, so the remainder is dropped before BigDecimal sees it; e.g.
    // 1799 gives 1, which is also shown as 0.5.
    BigDecimal bg = new BigDecimal(period / 900);
    BigDecimal b1 = bg.setScale(0,BigDecimal.ROUND_DOWN);
    // The units are halved as a double, as in the course lists. For example, period 4500 gives
    // 5, shown as "2.5". Any period under 900 shows "0.5".
    text2.setText("学时规定:" + (b1.doubleValue() /2 == 0 ? 0.5 : (b1.doubleValue() /2)) + "学时");
    text3.setText("学习有效期:" + bean.getValidDays() + "个月");
    textIntelligence.setText(bean.getName());

    textNext.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(context, OrderConfirmActivity.class);
        // The confirm screen receives the same bean this dialog displays, and the dialog is
        // dismissed only after the activity is started.
        intent.putExtra("OrderBean", bean);
        context.startActivity(intent);
        loadingDialog.dismiss();
      }
    });
    cancleText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        loadingDialog.dismiss();
      }
    });


    loadingDialog = new Dialog(context, R.style.VipDialogStyle);// 创建自定义样式dialog

    loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
    // The back key and touches outside close the dialog without starting the order flow.
    loadingDialog.setCancelable(true);


    loadingDialog.setCanceledOnTouchOutside(true);
    Window window = loadingDialog.getWindow();
    WindowManager.LayoutParams params = window.getAttributes();

    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    params.gravity = Gravity.BOTTOM;
    loadingDialog.getWindow().setAttributes(params);
    params.windowAnimations = R.style.PopWindowAnimStyle;

    return loadingDialog;

  }

  public static void closeDialog(Dialog mDialogUtils) {
    // Does nothing for a null dialog or one that is already hidden.
    if (mDialogUtils != null && mDialogUtils.isShowing()) {
      mDialogUtils.dismiss();
    }
  }

}
