/*
 * A bottom-anchored dialog with two payment rows and a cancel button. The caller supplies a
 * listener for each row, and onCreate attaches them after ButterKnife has bound the view fields.
 * Cancel only dismisses the dialog.
 */
package com.edu.lzdx.liangjianpro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;

/**
 * 支付方式选择弹出框
 */

public class PayWayDialog extends Dialog {

    @BindView(R.id.ll_wx_pay)
    LinearLayout llWxPay;
    @BindView(R.id.ll_ali_pay)
    LinearLayout llAliPay;
    @BindView(R.id.dialog_cancel_pay)
    TextView dialogCancelPay;
    private Context context;
    private boolean isRecharge;
    private View.OnClickListener onClickListener1;
    private View.OnClickListener onClickListener2;

    /**
     * listener1 goes to the ll_wx_pay row and listener2 to the ll_ali_pay row; passing null leaves
     * that row without a click handler.
     */
    public PayWayDialog(Context context, int themeResId, boolean isRecharge, View.OnClickListener listener1, View.OnClickListener listener2) {
        super(context, themeResId);
        this.context = context;
        this.isRecharge = isRecharge;
        this.onClickListener1 = listener1;
        this.onClickListener2 = listener2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        // Binding has to follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A zero y offset with bottom gravity keeps the sheet flush with the bottom edge of the
        // screen.
        lp.y = 0;
        window.setAttributes(lp);

        llWxPay.setOnClickListener(onClickListener1);
        llAliPay.setOnClickListener(onClickListener2);

    }


    /**
     * ButterKnife sends cancel clicks here through the binding class; dialog_cancel_pay is the
     * only id handled.
     */
    @OnClick(R.id.dialog_cancel_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel_pay:
                dismiss();
                break;
        }
    }

}
