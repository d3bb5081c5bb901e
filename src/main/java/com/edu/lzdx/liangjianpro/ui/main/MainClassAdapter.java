/*
 * Shows recommended classes in a RecyclerView. Each row gets a cover image, a title, a subtitle
 * and up to three category labels built as TextViews at bind time. onCreateViewHolder inflates
 * item_main_recommend and caches four child views, and onBindViewHolder fills them from the
 * ListBean at that position in the caller's list. Holders are reused, so the label container is
 * emptied before new labels go in.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.ClassListABean;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;

import java.util.List;

public class MainClassAdapter extends RecyclerView.Adapter<MainClassAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Held by reference from the constructor; its size is the item count.
     */
    private List<ClassListABean.ListBean> mData;


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public MainClassAdapter(Context context, List<ClassListABean.ListBean> students) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = students;
        this.mContext = context;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    //重写onCreateViewHolder，返回一个ViewHolder。
    @Override
    public MainClassAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("ResourceType") View view = mInflater.inflate(
                R.layout.item_main_recommend, parent, false);
        MainClassAdapter.ViewHolder holder = new MainClassAdapter.ViewHolder(view);
        holder.ivBg = view.findViewById(R.id.iv_bg);
        holder.tvClassName = view.findViewById(R.id.tv_class_name);
        // ll_tag is the container that receives the category labels on each bind.
        holder.tag = view.findViewById(R.id.ll_tag);
        holder.subtitle = view.findViewById(R.id.subtitle);
        return holder;
    }

    //重写onBindViewHolder，绑定View和Data。
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final MainClassAdapter.ViewHolder viewHolder, final int position) {
        GlideManager.getInstance()
                .glideLoad(mContext, mData.get(position).getFaceImg(), R.mipmap.column_bg_placeholder, R.mipmap.column_bg_placeholder, viewHolder.ivBg);

        viewHolder.tvClassName.setText(mData.get(position).getTitle());
        viewHolder.subtitle.setText(mData.get(position).getSubTitle());
        // A recycled holder still carries the previous row's labels. Without this clear they would
        // pile up across binds.
        viewHolder.tag.removeAllViews();
        // 最多显示3个分类标签
        for (int i = 0; i < (mData.get(position).getCategoryNameList().size() < 3 ? mData.get(position).getCategoryNameList().size() : 3); i++) {
            // Each label is 18dp high and as wide as its text, with a 10dp gap on the left. dip2px
            // turns these dp values into pixels for the device density.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    DensityUtil.dip2px(mContext, 18));
            params.setMargins(DensityUtil.dip2px(mContext, 10), 0, 0, 0);
            TextView textView = new TextView(mContext);
            // Padding is 5dp on each side, 1dp above and 2dp below. The text is 12sp, centred, on
            // the label_bac_item background.
            textView.setPadding(DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 1), DensityUtil.dip2px(mContext, 5), DensityUtil.dip2px(mContext, 2));
            textView.setText(mData.get(position).getCategoryNameList().get(i));
            textView.setBackgroundResource(R.drawable.label_bac_item);
            textView.setLayoutParams(params);
            textView.setTextColor(Color.parseColor("#f09567"));
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            viewHolder.tag.addView(textView);
        }

        //为整个View设置监听器
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }


    //自定义ViewHolder。
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBg;
        TextView tvClassName;
        LinearLayout tag;
        TextView subtitle;


        public ViewHolder(View view) {
            super(view);
        }
    }


    // 自定义点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
