/*
 * Shows position categories as rows with an image, name and subtitle, and passes taps to an
 * optional listener. onCreateViewHolder looks up the views once and stores them on the holder;
 * onBindViewHolder fills them from the item at that position. The listener has to be set before
 * rows are bound. Rows bound earlier get no click handler until they are bound again.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.MarketSortBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PositionAdapter extends RecyclerView.Adapter<PositionAdapter.ViewHolder> {

    /**
     * Only stores the listener and does not rebind rows that are already shown.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;
    private LayoutInflater mInflater;
    /**
     * Held by reference; getItemCount reads its size directly.
     */
    private List<MarketSortBean.DataBean.PositionBean> mData;
    private Context mContext;

    public PositionAdapter(Context context, List<MarketSortBean.DataBean.PositionBean> data) {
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
        // 加载布局
        View itemView = mInflater.inflate(R.layout.item_position, parent, false);

        // 创建ViewHolder
        final ViewHolder holder = new ViewHolder(itemView);
        // The lookups are done once per holder, so binding does not search the view tree again.
        holder.nameTv = (TextView) itemView.findViewById(R.id.name_tv);
        holder.desTv = (TextView) itemView.findViewById(R.id.des_tv);
        // R.id.iv_bg must name a RoundedImageView in item_position, or the cast throws.
        holder.bgIv = (RoundedImageView) itemView.findViewById(R.id.iv_bg);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // head_icon_placeholder is shown while the image loads or if loading fails.
        GlideManager.getInstance().glideLoad(mContext, mData.get(position).getFaceImg(), R.mipmap.head_icon_placeholder, viewHolder.bgIv);
        viewHolder.nameTv.setText(mData.get(position).getCateName());
        viewHolder.desTv.setText(mData.get(position).getSubTitle());

        // With no listener, no handler is set. A recycled row still keeps any handler from an
        // earlier bind.
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time. If items move without a rebind,
                    // the reported index can be out of date.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });

        }

    }


    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        RoundedImageView bgIv;
        TextView nameTv, desTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }
}
