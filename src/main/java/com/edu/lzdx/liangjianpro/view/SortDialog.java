/*
 * Shows a sort chooser at the bottom of the screen with three option rows and a cancel button. The
 * caller supplies one click listener per row, and onCreate attaches them after binding. Cancel is
 * handled by onViewClicked, which dismisses the dialog. check marks exactly one of the three
 * checkboxes. Nothing in this class calls check, so the caller decides when the marks change.
 */
package com.edu.lzdx.liangjianpro.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;

public class SortDialog extends Dialog {
    @BindView(R.id.cb_1)
    CheckBox cb1;
    @BindView(R.id.ll_time)
    RelativeLayout llTime;
    @BindView(R.id.cb_2)
    CheckBox cb2;
    @BindView(R.id.ll_size)
    RelativeLayout llSize;
    @BindView(R.id.cb_3)
    CheckBox cb3;
    @BindView(R.id.ll_type)
    RelativeLayout llType;
    @BindView(R.id.dialog_cancel_pay)
    TextView dialogCancelPay;
    private Context context;
    /**
     * Listeners for the time, size and type rows, in that order. They are received before the
     * views exist and attached in onCreate.
     */
    private View.OnClickListener onClickListener1;
    private View.OnClickListener onClickListener2;
    private View.OnClickListener onClickListener3;

    public SortDialog(@NonNull Context context, int themeResId, View.OnClickListener onClickListener1, View.OnClickListener onClickListener2, View.OnClickListener onClickListener3) {
        super(context, themeResId);
        this.context = context;

        this.onClickListener1 = onClickListener1;
        this.onClickListener2 = onClickListener2;
        this.onClickListener3 = onClickListener3;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sort);
        // Must follow setContentView so that every @BindView id can be found.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.y = 0;
        window.setAttributes(wl);

        // Each row uses the caller's listener as is, so a tap on a row neither dismisses the
        // dialog nor changes the checkboxes.
        llTime.setOnClickListener(onClickListener1);
        llSize.setOnClickListener(onClickListener2);
        llType.setOnClickListener(onClickListener3);

    }

    /**
     * This method is reached through the binding class's debouncing listener, and
     * dialog_cancel_pay is the only id it handles.
     */
    @OnClick({ R.id.dialog_cancel_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel_pay:
                dismiss();
                break;
        }
    }

    /**
     * Only 1, 2 or 3 do anything, and each leaves exactly one box checked. For example, 2 checks
     * cb2 and clears cb1 and cb3. Any other value leaves the boxes as they were. The views must
     * already be bound.
     */
    public void check(int check) {
        switch (check) {
            case 1:
                cb1.setChecked(true);
                cb2.setChecked(false);
                cb3.setChecked(false);
                break;
            case 2:
                cb1.setChecked(false);
                cb2.setChecked(true);
                cb3.setChecked(false);
                break;
            case 3:
                cb1.setChecked(false);
                cb2.setChecked(false);
                cb3.setChecked(true);
                break;
        }
    }
}
