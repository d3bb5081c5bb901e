/*
 * Fills a RecyclerView with membership price options from a list of VipTypeBean entries, one row
 * each showing a name, a price, a voucher count and a period suffix. The adapter keeps the
 * caller's list by reference and reads it on every bind, so the caller marks a choice by setting
 * each bean's check flag and then notifying the adapter. The adapter never changes the flags
 * itself. Row taps go to the supplied OnItemClickListener along with the row position.
 */
package com.edu.lzdx.liangjianpro.ui.column.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.OpenMembewShipBean;
import com.edu.lzdx.liangjianpro.utils.OnSingleClickListener;

import java.util.List;

public class OpenMemberShipPriceAdapter extends RecyclerView.Adapter<OpenMemberShipPriceAdapter.ViewHolder> {

    /**
     * The caller's list is held by reference, and getItemCount and onBindViewHolder read it live,
     * so any change to it must be followed by a notify call.
     */
    private List<OpenMembewShipBean.VipTypeBean> mlist;
    private OnItemClickListener mOnItemClickListener;  //声明监听类
    private Context mContext;

    public OpenMemberShipPriceAdapter(List<OpenMembewShipBean.VipTypeBean> mlist, Context context, OnItemClickListener mOnItemClickListener) {
        this.mlist = mlist;
        this.mOnItemClickListener = mOnItemClickListener;
        this.mContext = context;

    }

    @Override
    public OpenMemberShipPriceAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        //加载布局
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.open_member_shipprice_item, null);
        OpenMemberShipPriceAdapter.ViewHolder viewHolder = new OpenMemberShipPriceAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(OpenMemberShipPriceAdapter.ViewHolder viewHolder, final int position) {
        final OpenMembewShipBean.VipTypeBean s = mlist.get(position);

        // The id picks the period suffix shown after the price: 1 gives per year, 2 per quarter
        // and 3 per month. Any other id sets nothing, so the row keeps whatever suffix it showed
        // when it was last bound.
        switch (s.getId()) {
            case 1:
                viewHolder.memberType.setText("/年");
                break;
            case 2:
                viewHolder.memberType.setText("/季");
                break;
            case 3:
                viewHolder.memberType.setText("/月");
                break;
        }
        // The check flag chooses between two background pairs for the voucher label and the price
        // block. Both branches set both views, so a recycled row never keeps the previous row's
        // selected look.
        if (s.isCheck()) {
            viewHolder.couponNum.setBackgroundResource(R.drawable.vip_price_select_bacs);
            viewHolder.priceRel.setBackgroundResource(R.drawable.vip_price_select_bac);

        } else {
            viewHolder.couponNum.setBackgroundResource(R.drawable.vip_price_no_select_bac);
            viewHolder.priceRel.setBackgroundResource(R.drawable.vip_type_dialog_item_bac);
        }

        viewHolder.memberTitle.setText(s.getTypeName());
        // A voucher count of 3, for example, shows as "兑换券3张". Appending the price to an empty
        // string always passes text to setText, whatever type getPrice returns.
        viewHolder.couponNum.setText("兑换券" + s.getVoucher() + "张");
        viewHolder.memberPrice.setText(s.getPrice() + "");

        // The position is stored on the row and read back when it is tapped. The listener is
        // replaced on every bind, so it always reads the tag from the latest binding.
        viewHolder.item_Rel.setTag(position);//记录item position
        viewHolder.item_Rel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // The listener given to the constructor is called without a null check, so it must
                // be non-null whenever rows can be tapped.
                mOnItemClickListener.onItemClick(v, (int) viewHolder.item_Rel.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mlist.size();
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Looks up the row's child views once, when the holder is created, so each bind only sets
     * their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View myView;
        TextView memberTitle;
        TextView memberPrice;
        TextView couponNum;
        TextView memberType;
        RelativeLayout item_Rel;
        private RelativeLayout priceRel;

        public ViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            memberTitle = myView.findViewById(R.id.memberTitle);
            memberPrice = myView.findViewById(R.id.memberPrice);
            couponNum = myView.findViewById(R.id.couponNum);
            item_Rel = itemView.findViewById(R.id.item_Rel);
            priceRel = itemView.findViewById(R.id.priceRel);
            memberType = myView.findViewById(R.id.memberType);
        }
    }


}
