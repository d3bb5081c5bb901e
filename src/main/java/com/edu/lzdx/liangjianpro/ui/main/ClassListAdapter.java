/*
 * Shows a list of classes, each with a cover image, title, an outside-or-inside label, a learner
 * count and an audio or video type icon. The adapter keeps the caller's list by reference. The
 * item click listener is only attached while binding, so it must be set before rows are bound. The
 * cover is resized on every bind from the current screen width, so rows follow the screen width.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.ClassListBean;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<ClassListBean.DataBean.ListBean> mData;
    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    public ClassListAdapter(Context context, List<ClassListBean.DataBean.ListBean> data) {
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
        View view = mInflater.inflate(R.layout.item_class_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.columnBgIv = view.findViewById(R.id.column_bg_iv);
        viewHolder.ivType = view.findViewById(R.id.iv_type);
        viewHolder.authorNameTv = view.findViewById(R.id.author_name_tv);
        viewHolder.authorDesTv = view.findViewById(R.id.author_des_tv);
        viewHolder.columnNameTv = view.findViewById(R.id.column_name_tv);
        viewHolder.columnSortTv = view.findViewById(R.id.column_sort_tv);
        viewHolder.columnNumTv = view.findViewById(R.id.column_num_tv);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ClassListBean.DataBean.ListBean listBean = mData.get(position);
        // The cover width is the screen width minus 40 dp. On a 1080 px screen at density 3.0,
        // that is 1080 - 120 = 960 px.
        int width = DensityUtil.getScreenWidth(mContext) - DensityUtil.dip2px(mContext, 40);
        DensityUtil.setViewWH(width, 168, 95, holder.columnBgIv);
        // The same placeholder image is used while loading and when loading fails, so a broken URL
        // still leaves a sized cover in the row.
        GlideManager.getInstance().glideLoadDisk(mContext, listBean.getFaceImg(), R.mipmap.column_bg_placeholder, R.mipmap.column_bg_placeholder, holder.columnBgIv);
        holder.columnNameTv.setText(listBean.getTitle());
        // Only status 0 is labeled "外部课"; every other value, including unexpected ones, is labeled
        // "内部课".
        if (listBean.getStatus() == 0) {
            holder.columnSortTv.setText("外部课");

        } else {
            holder.columnSortTv.setText("内部课");
        }

        holder.columnNumTv.setText(listBean.getStudyNum() + "人学习");
        // Types other than 2 and 3 clear ivType, so a recycled holder does not keep the icon of
        // the row it showed before.
        switch (listBean.getType()) {//类型，2：音频 3：视频
            case 2:
                holder.ivType.setImageResource(R.mipmap.list_audio_icon1);
                break;
            case 3:
                holder.ivType.setImageResource(R.mipmap.list_video_icon1);
                break;
            default:
                holder.ivType.setImageDrawable(null);
                break;
        }

        if (mOnItemClickListener != null) {
            //为ViewHolder上的控件设置监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed here is the one captured when the row was bound.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView columnBgIv;
        TextView columnNumTv, authorNameTv, columnNameTv, columnSortTv, authorDesTv;
        ImageView ivType;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
