/*
 * Binds one category's product cards for the two-column grid inside TabCourseAdapter. Each card
 * shows a cover image with a placeholder, the title, an author line, a lesson count, and the
 * current and struck-through original prices. A tap on a card opens AudioDesignActivity for type 2
 * or VideoActivity for type 3, passing the product id as a string under "columnId"; any other type
 * does nothing.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.TabCourseBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;

import java.util.ArrayList;
import java.util.List;

public class TabCourseItemAdapter extends RecyclerView.Adapter<TabCourseItemAdapter.ViewHolder> {

    /**
     * Starts as an empty list so that a null list from the caller gives zero items instead of a
     * crash in getItemCount.
     */
    private List<TabCourseBean.DataBean.ListBean.ProductListBean> mData = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    public TabCourseItemAdapter(Context context, List<TabCourseBean.DataBean.ListBean.ProductListBean> data) {
        this.mInflater = LayoutInflater.from(context);
        // A non-null list is used as passed, so the adapter shows the caller's product list
        // directly.
        if (data != null) {
            this.mData = data;
        }
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    // 每个ViewHolder的视图
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivBg;
        TextView tvClassName;
        TextView teacheName;
        TextView num;
        TextView orignPrice;
        TextView price;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public TabCourseItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.tab_course_item_view, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.ivBg = (ImageView) view.findViewById(R.id.iv_bg);
        holder.tvClassName = (TextView) view.findViewById(R.id.tv_class_name);
        holder.teacheName = (TextView) view.findViewById(R.id.teacheName);
        holder.num = (TextView) view.findViewById(R.id.num);
        holder.price = (TextView) view.findViewById(R.id.price);
        holder.orignPrice = (TextView) view.findViewById(R.id.orignPrice);
        return holder;
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(final TabCourseItemAdapter.ViewHolder holder, int position) {
        final TabCourseBean.DataBean.ListBean.ProductListBean bean = mData.get(position);
        // The same placeholder resource is passed for both fallback images while the cover comes
        // from getFaceImg.
        GlideManager.getInstance().glideLoad(mContext,bean.getFaceImg(),R.mipmap.column_bg_placeholder,R.mipmap.column_bg_placeholder,holder.ivBg);
        holder.tvClassName.setText(bean.getTitle());
        // With author "A" and company "B" this shows "A | B"; with an empty or null company it
        // shows just "A".
        if (!TextUtils.isEmpty(bean.getAuthorCompany())){
            holder.teacheName.setText(bean.getAuthorName()+" | "+bean.getAuthorCompany());
        }else {
            holder.teacheName.setText(bean.getAuthorName());
        }
        // The price is prefixed with a yuan sign, so a current price of 99 shows "￥99".
        holder.price.setText("￥"+bean.getCrePrice());
        // A lesson count of 12 shows "12节课 |".
        holder.num.setText(bean.getContentNum()+"节课 |");
        holder.orignPrice.setText("￥"+bean.getOriPrice());
        // setFlags replaces the paint's flag set with the strike-through flag, so the original
        // price is drawn crossed out.
        holder.orignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按课程类型打开音频或视频详情
                if (bean.getType() == 2) {
                    // productId is concatenated with "" so the extra is a String, for example 15
                    // becomes "15".
                    mContext.startActivity(new Intent(mContext, AudioDesignActivity.class).putExtra("columnId", "" + bean.getProductId()));
                } else if (bean.getType() == 3) {
                    mContext.startActivity(new Intent(mContext, VideoActivity.class).putExtra("columnId", "" + bean.getProductId()));
                }
            }
        });
    }

    private OnItemClickListener mOnItemClickListener;//声明自定义的接口

    //定义方法并传给外面的使用者
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //自定义接口，用于回调点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
