/*
 * Feeds a RecyclerView with one row per index item, each showing a type icon, a title and a
 * progress circle. onCreateViewHolder inflates a row, finds its views once and records the icon
 * the layout starts with. onBindViewHolder then fills a row from mData at the given position,
 * switching the icon on the item type. If a listener was set before binding, a tap on the row is
 * passed to it with the row's position.
 */
package com.edu.lzdx.liangjianpro.ui.task;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.TaskIndexBean;
import com.edu.lzdx.liangjianpro.view.BlackCirclePgBar;

import java.util.List;

public class TaskIndexAdapter extends RecyclerView.Adapter<TaskIndexAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Backing list, used as given and never copied; it must not be null, because getItemCount
     * reads its size.
     */
    private List<TaskIndexBean.DataBean.ListBean> mData;
    private Context mContext;
    public TaskIndexAdapter(Context context,List<TaskIndexBean.DataBean.ListBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivType;
        TextView tvName;
        BlackCirclePgBar progressBar;
        /**
         * The icon the layout shows before any binding, kept so that rows of other types can be
         * reset to it.
         */
        Drawable defaultType;
        /**
         * Its view fields start empty and are filled in onCreateViewHolder right after
         * construction.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * May stay null; rows bound while it is null get no click handler.
     */
    private TaskIndexAdapter.OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(TaskIndexAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public TaskIndexAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_task_index,parent,false);
        TaskIndexAdapter.ViewHolder viewHolder = new TaskIndexAdapter.ViewHolder(view);
        viewHolder.ivType = (ImageView) view.findViewById(R.id.iv_type);
        // Captured before any setImageResource call, so it is always the layout's original image.
        viewHolder.defaultType = viewHolder.ivType.getDrawable();
        viewHolder.tvName =   view.findViewById(R.id.tv_name);
        viewHolder.progressBar = view.findViewById(R.id.progress_bar);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final TaskIndexAdapter.ViewHolder viewHolder, final int position) {
        // Types 2 and 3 set their own icon; other types get the layout's original image back, so a
        // recycled row does not keep the icon it showed before.
        switch (mData.get(position).getType()) {
            case 2:
                viewHolder.ivType.setImageResource(R.mipmap.task_audio_icon);
                break;
            case 3:
                viewHolder.ivType.setImageResource(R.mipmap.task_video_icon);
                break;
            default:
                viewHolder.ivType.setImageDrawable(viewHolder.defaultType);
                break;
        }
        viewHolder.tvName.setText(mData.get(position).getTitle());
        // getPercent is passed straight to the progress bar as its progress value.
        viewHolder.progressBar.setProgress(mData.get(position).getPercent());
        // A listener set after a row was bound reaches that row only when the row is bound again.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, which is only current if the row
                    // was rebound after any change to the list.
                    mOnItemClickListener.onItemClick(viewHolder.itemView,position);
                }
            });
        }

    }
}
