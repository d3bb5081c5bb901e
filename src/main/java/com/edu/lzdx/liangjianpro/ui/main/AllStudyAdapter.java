/*
 * Shows a list of course entries as RecyclerView rows, each with a cover image, title, author
 * line, a line naming the colleagues who are studying it, and a learner count. The adapter keeps
 * the caller's list by reference, so changes to that list appear after the caller sends a notify
 * call. The click listener is only attached while binding, so it must be set before rows are
 * bound.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.AllStudyBean;

import java.text.DecimalFormat;
import java.util.List;

public class AllStudyAdapter extends RecyclerView.Adapter<AllStudyAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<AllStudyBean.ListBean> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * The pattern "##0.0" always keeps at least one digit before the point and exactly one after
     * it, so 1.2345 is shown as "1.2".
     */
    DecimalFormat df = new DecimalFormat("##0.0");

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public AllStudyAdapter(Context context, List<AllStudyBean.ListBean> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.all_study_item, parent, false);
        AllStudyAdapter.ViewHolder viewHolder = new AllStudyAdapter.ViewHolder(view);
        viewHolder.ivBg = view.findViewById(R.id.iv_cover);
        viewHolder.tvClassName = view.findViewById(R.id.tv_class_name);
        viewHolder.name = view.findViewById(R.id.name);
        viewHolder.subtitle = view.findViewById(R.id.subtitle);
        viewHolder.study_num = view.findViewById(R.id.study_num);
        return viewHolder;
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(AllStudyAdapter.ViewHolder viewHolder, final int position) {
        AllStudyBean.ListBean listBean = mData.get(position);
        GlideManager.getInstance().glideLoad(mContext, listBean.getFaceImg(), R.mipmap.column_bg_placeholder, R.mipmap.column_bg_placeholder, viewHolder.ivBg);
        viewHolder.tvClassName.setText(listBean.getTitle());
        // The company is appended after a "|" only when it is non-empty; otherwise the line shows
        // only the author name, with no trailing separator.
        if (TextUtils.isEmpty(listBean.getAuthorCompany())) {
            viewHolder.subtitle.setText(listBean.getAuthorName());
        } else {
            viewHolder.subtitle.setText(listBean.getAuthorName() + "|" + listBean.getAuthorCompany());
        }
        viewHolder.name.setText(listBean.getFirstUserName()+"等"+listBean.getCompanyUserCount()+"位同事都在学");
        // Counts above 10000 are shown in units of ten thousand; 12345 becomes 1.2345 and is shown
        // as "1.2万人已学过". A count of exactly 10000 fails the test and is shown as "10000人已学过".
        if( listBean.getPlayNumber()>10000){
            viewHolder.study_num.setText(df .format(listBean.getPlayNumber()/10000.0)+"万人已学过");
        }else{
            viewHolder.study_num.setText(listBean.getPlayNumber()+"人已学过");
        }

        if (mOnItemClickListener != null) {
            //为ViewHolder上的控件设置监听
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed here is the one captured when the row was bound.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvClassName, subtitle;
        TextView name;
        TextView study_num;
        ImageView ivBg;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
