/*
 * Renders recommended course items in a RecyclerView, each row showing a cover image, a media-type
 * icon, a title, a subtitle and a learner count. onCreateViewHolder looks up the child views once
 * and caches them on the holder. onBindViewHolder then fills them from the item at the bound
 * position. An optional click listener, if set before rows are bound, receives the tapped row view
 * and its position.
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
import com.edu.lzdx.liangjianpro.bean.RecommendListBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    /**
     * Null until setOnItemClickListener is called; rows bound before that get no click handler.
     */
    private OnItemClickListener mOnItemClickListener;
    private List<RecommendListBean.DataBean.ListBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public RecommendAdapter(Context context, List<RecommendListBean.DataBean.ListBean> mData) {
        mInflater = LayoutInflater.from(context);
        this.mData = mData;
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, so the size parameters of the item
        // layout's root are honoured.
        View view = mInflater.inflate(R.layout.item_recommend, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvTitle = view.findViewById(R.id.title_tv);
        holder.tvSubtitle = view.findViewById(R.id.subtitle_tv);
        holder.ivRecommend = view.findViewById(R.id.iv_recommend);
        holder.ivType = view.findViewById(R.id.iv_type);
        holder.watchNum = view.findViewById(R.id.tv_watch);
        return holder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // Loads the cover through the shared Glide wrapper, with the same placeholder for both the
        // loading and the error image.
        GlideManager.getInstance().glideLoad(mContext, mData.get(i).getFaceImg(), R.mipmap.column_bg_placeholder,
                R.mipmap.column_bg_placeholder, viewHolder.ivRecommend);

        switch (mData.get(i).getType()) {//2.音频；3.视频
            case 2:
                viewHolder.ivType.setImageResource(R.mipmap.audio_icon);
                break;
            case 3:
                viewHolder.ivType.setImageResource(R.mipmap.video_icon);
                break;
            // Clearing the icon for other types keeps a recycled holder from still showing the
            // icon of the row it displayed before.
            default:
                viewHolder.ivType.setImageDrawable(null);
                break;
        }

        viewHolder.tvTitle.setText(mData.get(i).getTitle());
        viewHolder.tvSubtitle.setText(mData.get(i).getSubTitle());
        // The study count is followed by a fixed label, e.g. a count of 12 gives "12人已学习".
        viewHolder.watchNum.setText(mData.get(i).getStudyNum()+"人已学习");

        if (mOnItemClickListener != null) {
            // The listener captures i, the position at bind time, and passes it on as pos when the
            // row is tapped.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView ivRecommend;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivType;
        TextView watchNum;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

}
