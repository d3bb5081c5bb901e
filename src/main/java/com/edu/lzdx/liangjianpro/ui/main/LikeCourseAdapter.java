/*
 * Feeds a RecyclerView with liked-course rows. The constructor keeps the caller's list and
 * context. onCreateViewHolder inflates like_course_item and caches its six child views in the
 * holder, and onBindViewHolder fills them from the ListBean at the row's position. Taps on a row
 * go to the listener passed to setOnItemClickListener, which is read from the field at the moment
 * of the tap.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.edu.lzdx.liangjianpro.bean.LikeCourseBean;

import java.util.List;

public class LikeCourseAdapter extends RecyclerView.Adapter<LikeCourseAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The caller's list is stored by reference, not copied. getItemCount and every bind read it
     * directly, so it must not be null.
     */
    private List<LikeCourseBean.ListBean> mData;


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public LikeCourseAdapter(Context context, List<LikeCourseBean.ListBean> students) {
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
    public LikeCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the layout's root params are resolved against it.
        @SuppressLint("ResourceType") View view = mInflater.inflate(
                R.layout.like_course_item, parent, false);
        LikeCourseAdapter.ViewHolder holder = new LikeCourseAdapter.ViewHolder(view);
        holder.ivBg = view.findViewById(R.id.iv_bg);
        holder.tvClassName = view.findViewById(R.id.tv_class_name);
        holder.num = view.findViewById(R.id.num);
        holder.teacheName = view.findViewById(R.id.teacheName);
        holder.price = view.findViewById(R.id.price);
        holder.orignPrice = view.findViewById(R.id.orignPrice);
        return holder;
    }

    //重写onBindViewHolder，绑定View和Data。
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final LikeCourseAdapter.ViewHolder viewHolder, final int position) {
        LikeCourseBean.ListBean bean = mData.get(position);
        GlideManager.getInstance().glideLoad(mContext, bean.getFaceImg(),
                R.mipmap.column_bg_placeholder,
                R.mipmap.column_bg_placeholder, viewHolder.ivBg);
        viewHolder.tvClassName.setText(bean.getTitle());
        // With a company, the teacher line is name, a bar, then company, so name A and company B
        // give "A | B". A null or empty company shows the name alone.
        if (!TextUtils.isEmpty(bean.getAuthorCompany())){
            viewHolder.teacheName.setText(bean.getAuthorName()+" | "+bean.getAuthorCompany());
        }else {
            viewHolder.teacheName.setText(bean.getAuthorName());
        }
        // The lesson count gets the unit and a trailing bar, so 12 shows as "12节课 |". Both prices
        // get a yuan sign in front.
        viewHolder.num.setText(bean.getContentNum()+"节课 |");
        viewHolder.price.setText("￥"+bean.getCrePrice());
        viewHolder.orignPrice.setText("￥"+bean.getOriPrice());

        // setFlags replaces the paint's whole flag set with strike-through, so the original price
        // is drawn crossed out.
        viewHolder.orignPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //为整个View设置监听器
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the row's root view and the position captured when the row was bound.
                mOnItemClickListener.onItemClick(viewHolder.itemView, position);
            }
        });
    }

    //自定义ViewHolder。
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBg;
        TextView tvClassName;
        TextView num;
        TextView teacheName;
        TextView price;
        TextView orignPrice;


        public ViewHolder(View view) {
            super(view);
        }
    }


    // 自定义点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
