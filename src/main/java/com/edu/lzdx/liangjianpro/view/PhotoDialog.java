/*
 * A bottom-anchored dialog with camera and photo rows and a cancel button. The caller passes one
 * listener per row, which onCreate attaches after ButterKnife binds the views; cancel dismisses
 * the dialog.
 */
package com.edu.lzdx.liangjianpro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;

public class PhotoDialog extends Dialog {

    @BindView(R.id.ll_camera)
    RelativeLayout llCamera;
    @BindView(R.id.ll_photo)
    RelativeLayout llPhoto;
    @BindView(R.id.dialog_cancel_pay)
    TextView dialogCancelPay;
    private Context context;
    private View.OnClickListener onClickListener1;
    private View.OnClickListener onClickListener2;

    /**
     * listener1 goes to the camera row and listener2 to the photo row; passing null leaves that
     * row without a click handler.
     */
    public PhotoDialog(Context context, int themeResId, View.OnClickListener listener1, View.OnClickListener listener2) {
        super(context, themeResId);
        this.context = context;
        this.onClickListener1 = listener1;
        this.onClickListener2 = listener2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo);
        // Binding must come after setContentView, because the annotated fields are filled from the
        // inflated layout.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // A zero y offset with bottom gravity keeps the sheet at the bottom edge of the screen.
        lp.y = 0;
        window.setAttributes(lp);

        llCamera.setOnClickListener(onClickListener1);
        llPhoto.setOnClickListener(onClickListener2);

    }


    /**
     * Only the cancel view is routed here; the two rows use the caller's listeners instead.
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
