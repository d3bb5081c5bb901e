/*
 * Fills the VIP area list with product rows: a cover image loaded by Glide, a title, a subtitle, a
 * redeemed marker and up to three category labels. It reads the list passed in by VipAreaActivity
 * live, so the content follows that activity's clear, addAll and notify calls. Taps are passed
 * back with the row position, which the activity uses as an index into the same list.
 */
package com.edu.lzdx.liangjianpro.ui.column.vip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.VipAreaBean;
import com.edu.lzdx.liangjianpro.utils.OnSingleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class VipAreaAdapter extends RecyclerView.Adapter<VipAreaAdapter.ViewHolder> {

    /**
     * The caller's list, read on every bind and never copied or changed here.
     */
    private List<VipAreaBean.VipCurriculumPoolBean.ProductListBean> mlist;
    private OnItemClickListener mOnItemClickListener;  //声明监听类
    private Context mContext;

    public VipAreaAdapter(List<VipAreaBean.VipCurriculumPoolBean.ProductListBean> mlist, Context context, OnItemClickListener mOnItemClickListener) {
        this.mlist = mlist;
        this.mOnItemClickListener = mOnItemClickListener;
        this.mContext=context;
    }

    @Override
    public VipAreaAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        //加载布局
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.vip_area_item_view, null);
        VipAreaAdapter.ViewHolder viewHolder = new VipAreaAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(VipAreaAdapter.ViewHolder viewHolder, final int position) {
        final VipAreaBean.VipCurriculumPoolBean.ProductListBean s = mlist.get(position);

        //  设置图片
        Glide.with(mContext).load(s.getFaceImg())
                .into(viewHolder.iv_bg);
        viewHolder.tv_class_name.setText(s.getTitle());
        viewHolder.subtitle.setText(s.getSubTitle()); //改变副标题
        // Both branches set the marker's visibility, so a recycled row never keeps another
        // product's redeemed state.
        if(s.isRedeemFlg()){
            viewHolder.buyFlagText.setVisibility(View.VISIBLE);
        }else{
            viewHolder.buyFlagText.setVisibility(View.GONE);
        }
        // All three labels are hidden first, so a row with a null or short category list never
        // shows labels left from a recycled row. The code below only reveals the labels it fills.
        viewHolder.label.setVisibility(View.GONE);
        viewHolder.label2.setVisibility(View.GONE);
        viewHolder.label3.setVisibility(View.GONE);
        if (s.getCategList() != null) {
            // With up to three categories, the first n labels are shown. For example, a size of 2
            // fills label and label2 from entries 0 and 1, and label3 stays hidden from the reset
            // above.
            if (s.getCategList().size() <= 3) {
                switch (s.getCategList().size()) {
                    // Zero categories repeats the reset, leaving all three labels hidden.
                    case 0:
                        viewHolder.label.setVisibility(View.GONE);
                        viewHolder.label2.setVisibility(View.GONE);
                        viewHolder.label3.setVisibility(View.GONE);
                        break;
                    // label3 is already hidden by the reset, so only the first two labels are set
                    // here.
                    case 1:
                        viewHolder.label.setVisibility(View.VISIBLE);
                        viewHolder.label.setText(s.getCategList().get(0));
                        viewHolder.label2.setVisibility(View.GONE);
                        break;
                    case 2:
                        viewHolder.label.setVisibility(View.VISIBLE);
                        viewHolder.label.setText(s.getCategList().get(0));
                        viewHolder.label2.setVisibility(View.VISIBLE);
                        viewHolder.label2.setText(s.getCategList().get(1));

                        break;
                    case 3:
                        viewHolder.label.setVisibility(View.VISIBLE);
                        viewHolder.label.setText(s.getCategList().get(0));
                        viewHolder.label2.setVisibility(View.VISIBLE);
                        viewHolder.label2.setText(s.getCategList().get(1));
                        viewHolder.label3.setVisibility(View.VISIBLE);
                        viewHolder.label3.setText(s.getCategList().get(2));
                        break;

                }
            } else {
                // With more than three categories, only the first three are shown. A list of five,
                // for example, fills the three labels from entries 0 to 2 and drops the rest.
                viewHolder.label.setVisibility(View.VISIBLE);
                viewHolder.label.setText(s.getCategList().get(0));
                viewHolder.label2.setVisibility(View.VISIBLE);
                viewHolder.label2.setText(s.getCategList().get(1));
                viewHolder.label3.setVisibility(View.VISIBLE);
                viewHolder.label3.setText(s.getCategList().get(2));

            }
        }

        // The position is stored on the row and read back on tap. Because the listener is replaced
        // on every bind, it always uses the latest binding's tag.
        viewHolder.item_Rel.setTag(position);//记录item position
        viewHolder.item_Rel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // The listener is called without a null check, so VipAreaActivity must always pass
                // one.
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
     * Looks up the row's image, text and label views once, when the holder is created, so each
     * bind only sets content and visibility.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View myView;
        RoundedImageView iv_bg;
        TextView tv_class_name;  //课程名字
        TextView subtitle;  //课程副标题
        TextView label;  //标签
        TextView buyFlagText; //标签
        TextView label2;    //标签
        TextView label3; //标签
        RelativeLayout item_Rel;

        public ViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            iv_bg = myView.findViewById(R.id.iv_bg);
            tv_class_name = myView.findViewById(R.id.tv_class_name);
            subtitle = myView.findViewById(R.id.subtitle);
            item_Rel = itemView.findViewById(R.id.item_Rel);
            label = itemView.findViewById(R.id.label);
            label2 = itemView.findViewById(R.id.label2);
            label3 = itemView.findViewById(R.id.label3);
            buyFlagText = itemView.findViewById(R.id.buyFlagText);
        }
    }


}
