/*
 * Builds a notice in the centre of the screen saying a professional-manager course level is
 * finished. Its button closes the notice and opens ToStudyActivity. createLoadingDialog stores the
 * context, the bean and the order number, picks the message from the bean's id, and returns the
 * dialog without showing it. The click handler refers to loadingDialog, which is assigned later in
 * the same method. It is still set before any click can happen.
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
import com.edu.lzdx.liangjianpro.ui.professionalmanager.studyrecord.ToStudyActivity;

public class StudyCompleteDialog {
    Context contexts;
    Dialog loadingDialog;
    ProfessionalManagerListBean.DataBean.QualicationInfoBean mBean;
    String orderNum="";
    public StudyCompleteDialog() {
    }

    /**
     * mBean must not be null, because its id is read straight away.
     */
    public Dialog createLoadingDialog(Context context, final ProfessionalManagerListBean.DataBean.QualicationInfoBean mBean, final String orderNum) {
        LayoutInflater inflater = LayoutInflater.from(context);
        contexts=context;
        this.mBean=mBean;
        this.orderNum=orderNum;

        View v = inflater.inflate(R.layout.study_complete_dialog, null);
        TextView knowText=(TextView) v.findViewById(R.id.knowText);
        //设置文字
        TextView textView = (TextView) v.findViewById(R.id.text);
        // Ids 1, 2 and 3 choose the junior, intermediate and senior wording. Any other id keeps
        // whatever text the layout already has.
        switch (mBean.getId()){
            case 1:
                textView.setText("完成职业经理人初级课程学习");
                break;
            case 2:
                textView.setText("完成职业经理人中级课程学习");
                break;
            case 3:
                textView.setText("完成职业经理人高级课程学习");
                break;
        }

        knowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The notice closes first. The bean and order number are then passed as the extras
                // "ToStudy" and "OrderNum", so the bean type must be Serializable or Parcelable.
                loadingDialog.dismiss();
                Intent intent=new Intent(contexts, ToStudyActivity.class);
                intent.putExtra("ToStudy",mBean);
                intent.putExtra("OrderNum",orderNum);
                contexts.startActivity(intent);
            }
        });

        loadingDialog = new Dialog(context, R.style.VipDialogStyle);
        // WRAP_CONTENT height here and in the window settings below keeps the card only as tall as
        // its text.
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadingDialog.setCancelable(true);// 可以用“返回键”取消
        loadingDialog.setCanceledOnTouchOutside(true); // 点击外部可取消

        // 居中显示，并设置弹出动画
        Window dialogWindow = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        loadingDialog.getWindow().setAttributes(lp);
        lp.windowAnimations = R.style.PopWindowAnimStyle;
        return loadingDialog;
    }

    /**
     * Dismisses only a non-null dialog that is showing, so it can be called when none has been
     * created.
     */
    public static void closeDialog(Dialog mDialogUtils) {
        if (mDialogUtils != null && mDialogUtils.isShowing()) {
            mDialogUtils.dismiss();
        }
    }
}
