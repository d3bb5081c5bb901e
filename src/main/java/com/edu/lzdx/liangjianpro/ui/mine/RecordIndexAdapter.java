/*
 * Adapts the record list items from RecordActivity into rows showing a type icon, a title and a
 * percent bar. onCreateViewHolder inflates each row and stores its three views in the holder, and
 * onBindViewHolder fills them from the item at that position. If a click listener has been set, it
 * is attached to each row at bind time and reports the row's position back to the activity, which
 * opens the item.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.RecordListBean;
import com.edu.lzdx.liangjianpro.view.BlackCirclePgBar;

import java.util.List;

public class RecordIndexAdapter extends RecyclerView.Adapter<RecordIndexAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Held as given, not copied; getItemCount and binding read it directly, so it must not be
     * null.
     */
    private List<RecordListBean.DataBean.ListBean> mData;
    private Context mContext;

    public void setOnItemClickListener(RecordIndexAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private RecordIndexAdapter.OnItemClickListener mOnItemClickListener;

    public RecordIndexAdapter(Context c, List<RecordListBean.DataBean.ListBean> d) {
        mInflater = LayoutInflater.from(c);
        this.mData = d;
        this.mContext = c;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = mInflater.inflate(R.layout.item_task_index, viewGroup, false);
        final ViewHolder holder = new ViewHolder(v);
        // Views are found once per holder here, so binding only sets values.
        holder.ivType = v.findViewById(R.id.iv_type);
        holder.tvName = v.findViewById(R.id.tv_name);
        holder.progressBar = v.findViewById(R.id.progress_bar);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecordIndexAdapter.ViewHolder viewHolder, int position) {
        // Type 2 shows the audio icon and type 3 the video icon. Any other type clears the
        // icon the recycled holder last had.
        switch (mData.get(position).getType()){
            case 2:
                viewHolder.ivType.setImageResource(R.mipmap.task_audio_icon);
                break;
            case 3:
                viewHolder.ivType.setImageResource(R.mipmap.task_video_icon);
                break;
            default:
                viewHolder.ivType.setImageDrawable(null);
                break;
        }
        viewHolder.tvName.setText(mData.get(position).getTitle());
        viewHolder.progressBar.setProgress(mData.get(position).getPercent());

        // Rows bound while no listener is set get no click handler until they are bound again.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, which the activity uses to index
                    // the same list.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);

                }
            });

        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        ImageView ivType;
        TextView tvName;
        BlackCirclePgBar progressBar;
    }
}
