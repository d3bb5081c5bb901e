/*
 * RecyclerView adapter for a teacher's courses; each row shows the cover, title, subtitle and an
 * audio or video icon. onCreateViewHolder inflates item_teacher_detail and finds the child views
 * once per holder. onBindViewHolder then fills them for each position. Clicks go to the optional
 * OnItemClickListener, but the handler is attached only at bind time. A listener set after rows
 * are bound reaches those rows only once they are bound again.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.TeacherClassBean;

import java.util.List;

/**
 * <p>
 * 讲师-课程 adapter
 */

public class TeacherClassAdapter extends RecyclerView.Adapter<TeacherClassAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<TeacherClassBean.DataBean.ListBean> mData;
    /**
     * While this is null, onBindViewHolder attaches no click handler.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Reports the clicked row's itemView and the position it had when it was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public TeacherClassAdapter(Context context, List<TeacherClassBean.DataBean.ListBean> list) {
        mInflater = LayoutInflater.from(context);
        // Keeps the caller's list by reference; getItemCount and binding always read its current
        // contents.
        mData = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the parent's layout params apply and
        // RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.item_teacher_detail,
                parent, false);
        // The child views are found once here and reused on every bind of this holder.
        ViewHolder holder = new ViewHolder(view);
        holder.productBgIv = (ImageView) view.findViewById(R.id.product_iv);
        holder.iv_type = (ImageView) view.findViewById(R.id.iv_type);
        holder.productNameTv = (TextView) view.findViewById(R.id.tv_product_name);
        holder.productDesTv = (TextView) view.findViewById(R.id.tv_product_des);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // banner_bg shows while the cover loads or if it fails.
        GlideManager.getInstance().glideLoad(mContext, mData.get(position).getFaceImg(), R.mipmap.banner_bg, viewHolder.productBgIv);
        viewHolder.productNameTv.setText(mData.get(position).getTitle());
        viewHolder.productDesTv.setText(mData.get(position).getSubTitle());
        // Types other than 2 and 3 clear iv_type, so no earlier image stays on it.
        switch (mData.get(position).getType()) {
            case 2:
                viewHolder.iv_type.setImageResource(R.mipmap.icon_class_audio);
                break;
            case 3:
                viewHolder.iv_type.setImageResource(R.mipmap.icon_class_video);
                break;
            default:
                viewHolder.iv_type.setImageDrawable(null);
                break;
        }
        // The handler captures the position at bind time. Inserts or removes must be followed by
        // notify calls that rebind, or clicks report old positions.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    /**
     * Plain holder whose fields are filled in onCreateViewHolder, not in this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView productBgIv;
        TextView productNameTv;
        TextView productDesTv;
        ImageView iv_type;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


}
