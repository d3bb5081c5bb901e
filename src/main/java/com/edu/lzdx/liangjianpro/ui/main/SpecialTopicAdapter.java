/*
 * Lists topic courses as cards, each read from one SpecialTopicBean.DataBean.ListBean. A card
 * shows a cover, title, subtitle, lesson count, discounted price, and the original price struck
 * through. The adapter only reads the caller's list. Each bind installs a click handler that
 * passes the card and its position to OnItemClickListener, so a listener has to be set before a
 * card can be tapped.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.SpecialTopicBean;

import java.util.List;

public class SpecialTopicAdapter extends RecyclerView.Adapter<SpecialTopicAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Stored as given, so getItemCount and onBindViewHolder see the caller's later changes once it
     * notifies.
     */
    private List<SpecialTopicBean.DataBean.ListBean> mData;

    private OnItemClickListener mOnItemClickListener;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public SpecialTopicAdapter(Context context, List<SpecialTopicBean.DataBean.ListBean> mData) {
        mInflater = LayoutInflater.from(context);
        this.mData = mData;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates like_course_item and caches its six views in the holder so the lookups run once
        // per holder.
        View view = mInflater.inflate(R.layout.like_course_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.ivBg = (ImageView) view.findViewById(R.id.iv_bg);
        viewHolder.tvClassName = (TextView) view.findViewById(R.id.tv_class_name);
        viewHolder.num = (TextView) view.findViewById(R.id.num);
        viewHolder.teacheName = (TextView) view.findViewById(R.id.teacheName);
        viewHolder.price = (TextView) view.findViewById(R.id.price);
        viewHolder.orignPrice = (TextView) view.findViewById(R.id.orignPrice);
        return viewHolder;
    }


    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        SpecialTopicBean.DataBean.ListBean listBean = mData.get(position);
        // Reloads the cover on every bind, so a recycled card never keeps the image of its
        // previous course.
        GlideManager.getInstance().glideLoad(mContext, listBean.getFaceImg(), R.mipmap.column_bg_placeholder, R.mipmap.column_bg_placeholder, viewHolder.ivBg);
        viewHolder.tvClassName.setText(listBean.getTitle());
        viewHolder.teacheName.setText(listBean.getSubTitle());
        // The count is joined to a fixed suffix ending in a bar, e.g. 12 shows as "12", then the
        // unit text, then " |".
        viewHolder.num.setText(listBean.getProductCount() + "节课 |");
        // Prices are shown in their plain string form after the full-width yen sign, with no
        // formatting or rounding. For example, 9.9 shows as "￥9.9".
        viewHolder.price.setText("￥" + listBean.getDiscountPrice());
        viewHolder.orignPrice.setText("￥" + listBean.getOriginalPrice());
        // Applied on every bind, so each holder, recycled or new, shows the original price struck
        // through.
        viewHolder.orignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A new handler is created on each bind, holding the position from that bind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no null check, so setOnItemClickListener must run before any card is
                // tapped.
                mOnItemClickListener.onItemClick(viewHolder.itemView, position);
            }
        });

    }

    /**
     * Holds the six views found in onCreateViewHolder so binding does no lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBg;
        TextView tvClassName;
        TextView num;
        TextView teacheName;
        TextView orignPrice;
        TextView price;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
