/*
 * Builds a membership purchase dialog from an OpenMembewShipBean and pins it to the bottom of the
 * screen. The dialog holds a horizontal price list, a privilege list, an open-or-renew button and
 * a cancel link. createLoadingDialog stores the bean, the context and the built Dialog in fields
 * because the click handlers created inside it read them later, at click time. The price adapter
 * and onItemClickListener share mlist, so tapping a price changes the check flags in that list and
 * then redraws it. closeDialog is a static helper for dismissing any dialog.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.OpenMembewShipBean;
import com.edu.lzdx.liangjianpro.ui.column.vip.OpenMemberShipIntroduceAdapter;
import com.edu.lzdx.liangjianpro.ui.column.vip.OpenMemberShipPriceAdapter;
import com.edu.lzdx.liangjianpro.ui.column.vippay.VipPayPackageActivty;
import com.edu.lzdx.liangjianpro.view.MyLinearLayoutManager;
import com.edu.lzdx.liangjianpro.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {
    /**
     * Assigned near the end of createLoadingDialog, and the button handlers dismiss it through
     * this field, so they must read the field rather than a local.
     */
    Dialog loadingDialog;

    OpenMemberShipPriceAdapter priceAdapter;
    /**
     * Backing list for priceAdapter; onItemClickListener changes the check flags of these same
     * entries in place.
     */
    List<OpenMembewShipBean.VipTypeBean> mlist=new ArrayList<>();
    OpenMembewShipBean  bean;
    /**
     * Kept for the open button, which starts the VIP pay screen with it after the dialog is gone.
     */
    Context contexts;
    public Dialog createLoadingDialog(Context context, OpenMembewShipBean aBean) {
        LayoutInflater inflater = LayoutInflater.from(context);
        bean=aBean;
        contexts=context;
        final View v = inflater.inflate(R.layout.open_member_ship_view, null);//得到加载view
        TextView introduceText=v.findViewById(R.id.introduceText);
        TextView textMemeberPrice=v.findViewById(R.id.memberPrice);
        // Shows the price of the VIP type whose id is 1. If several entries have that id, the last
        // one wins; if none does, the view keeps its layout text.
        for ( int i=0;i<aBean.getVipType().size();i++){
            if (aBean.getVipType().get(i).getId() ==1) {
                textMemeberPrice.setText(aBean.getVipType().get(i).getPrice()+"");
            }
        }
        introduceText.setText("积分值<1000" + "  " + "需688元/年");
        // Draws the fixed introduce text with a strike-through line.
        introduceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView textVip=v.findViewById(R.id.textVip);
        // Renewal wording for existing members, opening wording for everyone else.
        if (aBean.isAlreadyVip()){
            textVip.setText("立即续费");
        }else {
            textVip.setText("立即开通");
        }
        RelativeLayout immediateOpen=v.findViewById(R.id.immediate_open);
        immediateOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog before leaving, so it is not left behind the pay screen.
                if (loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                // Starts the pay package screen with argument 1 only when the bean has at least
                // one VIP type. It reads the field, so it uses the bean from the latest
                // createLoadingDialog call.
                if (bean != null && bean.getVipType() != null&& bean.getVipType().size()>0) {
                    VipPayPackageActivty.Companion.startAct(contexts, 1);
                }
            }
        });
        TextView textCamcal=v.findViewById(R.id.cancleText);
        textCamcal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        });
        RecyclerView recyclerView=v.findViewById(R.id.vipPriceRecler);
        RecyclerView introductionRecycler=v.findViewById(R.id.ntroductionRecycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        // Copies the VIP types into mlist so the adapter and the click listener work on the same
        // list; a null list leaves mlist as it was.
        if (bean.getVipType()!=null){
            mlist.addAll(bean.getVipType());
        }
        // onItemClickListener is a field initializer, so it is already set when the adapter
        // receives it here.
        priceAdapter=new OpenMemberShipPriceAdapter( mlist,context,onItemClickListener);
        recyclerView.setAdapter(priceAdapter);
        introductionRecycler.setLayoutManager(new MyLinearLayoutManager(context));
        OpenMemberShipIntroduceAdapter adapter=new OpenMemberShipIntroduceAdapter(aBean.getVipPrivilege(), context);
        introductionRecycler.setAdapter(adapter);
        // The dialog is created only after the view is fully wired; before this line the handlers'
        // null checks guard loadingDialog.
        loadingDialog = new Dialog(context, R.style.VipDialogStyle);//创建自定义样式dialog
        loadingDialog.setContentView(v, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));//设置布局
        loadingDialog.setCancelable(true);//允许用户按返回键取消
        loadingDialog.setCanceledOnTouchOutside(true);

        // Full width, content height and bottom gravity make the dialog sit as a sheet along the
        // lower edge of the screen.
        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        loadingDialog.getWindow().setAttributes(lp);
        lp.windowAnimations = R.style.PopWindowAnimStyle;
        return loadingDialog;

    }
    /**
     * Single choice: only the tapped position is marked checked. For example, tapping position 1
     * of three entries leaves the flags false, true, false; the whole list is then redrawn.
     */
    OpenMemberShipPriceAdapter.OnItemClickListener onItemClickListener=new OpenMemberShipPriceAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            for (int i=0;i<mlist.size();i++){
                if (i==position){
                    mlist.get(i).setCheck(true);
                }else {
                    mlist.get(i).setCheck(false);
                }
            }
            priceAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Dialogs that are null or not showing are ignored, so this can be called at any time.
     */
    public static void closeDialog(Dialog mDialogUtils) {
        if (mDialogUtils != null && mDialogUtils.isShowing()) {
            mDialogUtils.dismiss();
        }
    }
}
