/*
 * Builds a centred dialog shown after payment that offers two exits. One opens
 * RequiredCourseActivity with the order number and course bean as extras. The other closes the
 * dialog, starts ProfessionalManagerActivity and finishes the host. Back cancels it, but a touch
 * outside does not. The context must be an Activity, since the close path casts it to one.
 */
package com.edu.lzdx.liangjianpro.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.ProfessionalManagerListBean;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.professionalactivity.ProfessionalManagerActivity;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse.RequiredCourseActivity;

public class PaySuccessDialog {

    Dialog loadingDialog;
    Context contexts;
    ProfessionalManagerListBean.DataBean.QualicationInfoBean bean;
    /**
     * orderNum and bean are captured by the select listener; bean is read through the field, so
     * the value at click time is sent.
     */
    public Dialog createLoadingDialog(Context context, String orderNum, ProfessionalManagerListBean.DataBean.QualicationInfoBean bean) {
        LayoutInflater inflater = LayoutInflater.from(context);
        contexts = context;
        this.bean = bean;
        View v = inflater.inflate(R.layout.pay_success_layout, null);
        ImageView cancel = v.findViewById(R.id.dialog_close);
        TextView pack = v.findViewById(R.id.toSelect);
        pack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed only after the new activity is started, so the extras
                // carry the values captured at creation.
                context.startActivity(new Intent(context,RequiredCourseActivity.class).putExtra("OrderNum",orderNum).putExtra("Bean",PaySuccessDialog.this.bean));
                loadingDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before finish keeps the dialog's window from outliving the activity
                // that owns it.
                loadingDialog.dismiss();
                Intent intent = new Intent(contexts,ProfessionalManagerActivity.class);
                contexts.startActivity(intent);
                ((Activity) contexts).finish();
            }
        });

        loadingDialog = new Dialog(context, R.style.VipDialogStyle);

        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));// 设置布局
        loadingDialog.setCancelable(true);
        // Touches outside are ignored, so the user has to pick one of the two actions or press
        // back.
        loadingDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(params);
        params.windowAnimations = R.style.PopWindowAnimStyle;
        return loadingDialog;

    }
    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
