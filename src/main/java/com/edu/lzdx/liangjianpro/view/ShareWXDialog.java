/*
 * Shows a share panel at the bottom of the screen. Its four action rows pass taps to a
 * caller-supplied OnShareClick, and a close button dismisses it. The constructors only store the
 * listener, an income string and two flags. Later, onCreate inflates the layout, binds the views
 * and sizes the window to full width at the bottom. It then uses the stored values to choose the
 * hint text and whether the hint is visible. Views exist only after onCreate, so setPosterVisible
 * depends on that order.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.MyApplication;

public class ShareWXDialog extends Dialog {
    private Context context;

    @BindView(R.id.ll_chart)
    LinearLayout ll_chart;
    @BindView(R.id.ll_circle)
    LinearLayout ll_circle;
    @BindView(R.id.tv_share_info)
    TextView tv_share_info;
    @BindView(R.id.rl_close)
    TextView rl_close;
    @BindView(R.id.view_qq)
    LinearLayout view_qq;

    @BindView(R.id.create_poster)
    LinearLayout create_poster;


    /**
     * Every share tap calls this listener with no null check.
     */
    OnShareClick onShareClick;
    /**
     * income is inserted into the bounty message, isIncome controls whether the hint is visible,
     * and isPartner chooses which message is used.
     */
    private String income;
    private boolean isIncome;
    private boolean isPartner;


    /**
     * The dialog does not dismiss itself after any of these callbacks, so the implementer decides
     * whether to close it.
     */
    public interface OnShareClick{
        void onChart();
        void onCircle();
        void onQQ();
        void createPoster();

    }

    /**
     * Short form: income is "0" and both flags are false, so the hint line always ends up GONE.
     */
    public ShareWXDialog(@NonNull Context context, int themeResId, @NonNull OnShareClick onShareClick) {
        super(context, themeResId);
        this.context = context;
        this.onShareClick = onShareClick;
        this.income = "0";
        this.isIncome = false;
        this.isPartner = false;
    }

    public ShareWXDialog(@NonNull Context context, String income, boolean isIncome,boolean isPartner, int themeResId, @NonNull OnShareClick onShareClick) {
        super(context, themeResId);
        this.context = context;
        this.onShareClick = onShareClick;
        this.income = income;
        this.isIncome = isIncome;
        this.isPartner = isPartner;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_wx_dialog);
        // Must come after setContentView, because binding looks up ids in the inflated layout.
        // Before this line the @BindView fields are null.
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // y = 0 adds no offset, so the panel sits flush against the bottom edge.
        wl.y = 0;
        window.setAttributes(wl);
        // Partners get the sales message. Everyone else gets the bounty text with income inserted,
        // so income "50" reads "…赏金￥50元，上不封顶！".
        tv_share_info.setText(isPartner?"邀请成功即可计入个人销售额！":"邀请成功可获得赏金￥"+income+"元，上不封顶！");

        // The hint is visible only when the global showSharingRewardsFlg and isIncome are both
        // true. The text set above is kept either way.
        if (MyApplication.mySetting.showSharingRewardsFlg){
            tv_share_info.setVisibility(isIncome ? View.VISIBLE :View.GONE);
        }else{
            //  不展示分享激励
            tv_share_info.setVisibility(View.GONE);

        }

        ll_chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareClick.onChart();
            }
        });

        ll_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareClick.onCircle();
            }
        });
        view_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareClick.onQQ();
            }
        });

        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        create_poster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareClick.createPoster();
            }
        });

        //设置触摸对话框以外的地方取消对话框
        setCanceledOnTouchOutside(true);
    }


    /**
     * Shows the poster row. Call it only once onCreate has run (the first show()), because
     * create_poster is null until binding.
     */
    public void setPosterVisible(){
        create_poster.setVisibility(View.VISIBLE);
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }



    /**
     * Starts empty. The dialog never reads this value itself; it only stores it and returns it.
     */
    private String pageName = "";
    //设置当前是哪一个页面来的
    public void setPageFlag(String pageName){
        this.pageName = pageName;
    }
    //返回是哪一个来的
    public String getPageFlag(){
        return this.pageName;
    }


}
