/*
 * Binds each offer item to a row: a cover image, the current price, a struck-through original
 * price, the title and subtitle, purchased and VIP markers, and up to three text labels. The list
 * is the caller's own, so the adapter shows its changes once notified, and getItemCount reads its
 * size directly. Row taps report the adapter position through OnClickListener, which the caller
 * implements.
 */
package com.edu.lzdx.liangjianpro.ui.column.limitedtimeoffer;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.LimitedTimeOfferBean;
import com.edu.lzdx.liangjianpro.utils.OnSingleClickListener;

import java.util.List;

public class LimitedTimeOfferAdapter extends RecyclerView.Adapter<LimitedTimeOfferAdapter.ViewHolder>{

    private List<LimitedTimeOfferBean.LimitedTimeOfferItemBean> mlist;
    private OnClickListener onClickListener;
    private Context mContext;
    public LimitedTimeOfferAdapter(List<LimitedTimeOfferBean.LimitedTimeOfferItemBean> list,Context context,
                                   OnClickListener onClickListener) {
        this.mlist = list;
        this.onClickListener = onClickListener;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.limited_time_offer_item_view, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        int position = pos;
        LimitedTimeOfferBean.LimitedTimeOfferItemBean itemBean = mlist.get(position);
        // R.drawable.erji is passed along with the URL and target view to GlideManager.
        GlideManager.getInstance().glideLoad(mContext,itemBean.getFaceImg(),R.drawable.erji,holder.iv_bg);
        holder.price.setText(""+itemBean.getCrePrice());
        holder.tv_class_name.setText(itemBean.getProductTitle());
        holder.subtitle.setText(itemBean.getSubTitle());
        holder.originPrice.setText(""+itemBean.getOriPrice());
        // Draws a line through the original price so it reads as the pre-discount amount.
        holder.originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Both branches set visibility because holders are recycled and would otherwise keep the
        // previous item's state; the VIP marker below follows the same rule.
        if (itemBean.isBuyFlag()) {
            holder.buyFlagText.setVisibility(View.VISIBLE);
        } else {
            holder.buyFlagText.setVisibility(View.GONE);
        }
        if (itemBean.isVipProductFlag()) {
            holder.vipImag.setVisibility(View.VISIBLE);
        } else {
            holder.vipImag.setVisibility(View.GONE);
        }
        // All three labels start hidden for the same recycling reason. If courseType is empty they
        // stay hidden, even when a teacher is set.
        holder.label.setVisibility(View.GONE);
        holder.label2.setVisibility(View.GONE);
        holder.label3.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(itemBean.getCourseType())) {
            // Java's split drops trailing empty strings, so "a," yields one type and "," yields
            // none. Example with teacher "T" and "a,b,c": label=T, label2=a, label3=b, and c is
            // not shown.
            String[] courseTypes = itemBean.getCourseType().split(",");
            boolean hasTeacher = false;
            if (!TextUtils.isEmpty(itemBean.getTeacher())) {
                holder.label.setVisibility(View.VISIBLE);
                holder.label.setText(itemBean.getTeacher());
                hasTeacher = true;
            }
            if (hasTeacher) {
                if (courseTypes.length >= 2) {
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label2.setText(courseTypes[0]);
                    holder.label3.setVisibility(View.VISIBLE);
                    holder.label3.setText(courseTypes[1]);
                } else if (courseTypes.length == 1) {
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label2.setText(courseTypes[0]);
                }
            } else {
                // Without a teacher the types fill label, label2 and label3 in order; "a,b" shows
                // a and b and leaves label3 hidden.
                if (courseTypes.length >= 3) {
                    holder.label.setVisibility(View.VISIBLE);
                    holder.label.setText(courseTypes[0]);
                    holder.label2.setVisibility(View.VISIBLE);
                    holder.label2.setText(courseTypes[1]);
                    holder.label3.setVisibility(View.VISIBLE);
                    holder.label3.setText(courseTypes[2]);
                } else {
                    // A length of 0 (courseType ",") matches no case, so all labels stay hidden.
                    switch (courseTypes.length) {
                        case 1:
                            holder.label.setVisibility(View.VISIBLE);
                            holder.label.setText(courseTypes[0]);
                            break;
                        case 2:
                            holder.label.setVisibility(View.VISIBLE);
                            holder.label.setText(courseTypes[0]);
                            holder.label2.setVisibility(View.VISIBLE);
                            holder.label2.setText(courseTypes[1]);
                            break;
                    }
                }
            }
        }
        // The position is stored in the tag and read back when the row is clicked; the listener is
        // replaced on every bind.
        holder.item_line.setTag(position);
        holder.item_line.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                onClickListener.OnClick((Integer)v.getTag());
            }
        });
    }
    /**
     * Looks up each child view once per inflated row, so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View myView;
        TextView price,label2,label,tv_class_name,subtitle,originPrice,buyFlagText,label3;
        ImageView iv_bg,vipImag;
        RelativeLayout item_line;

        public ViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            price = (TextView) myView.findViewById(R.id.price);
            label2 = (TextView) myView.findViewById(R.id.label2);
            label = (TextView) myView.findViewById(R.id.label);
            tv_class_name = (TextView) myView.findViewById(R.id.tv_class_name);
            iv_bg = (ImageView) myView.findViewById(R.id.iv_bg);
            item_line = (RelativeLayout) myView.findViewById(R.id.item_line);
            subtitle = (TextView) myView.findViewById(R.id.subtitle);
            originPrice = (TextView) myView.findViewById(R.id.originPrice);
            vipImag = (ImageView) myView.findViewById(R.id.vipImag);
            buyFlagText = (TextView) myView.findViewById(R.id.buyFlagText);
            label3 = (TextView) myView.findViewById(R.id.label3);

        }
    }
    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Receives the tapped row's index into the shared list.
     */
    interface OnClickListener{
        void OnClick(int position);
    }

}
