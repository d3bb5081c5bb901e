/*
 * Shows a list of categories in a RecyclerView, one row per item, with its icon loaded by Glide
 * and its name. Rows are inflated from item_main_sort and their views are found once per holder.
 * Binding then fills them from the list at the given position. A click callback, if set, receives
 * the row view and its position.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.SortBean;

import java.util.List;

public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * The caller's list, kept by reference. getItemCount needs it to be non-null, and changes to
     * it appear only after the adapter is notified.
     */
    private List<SortBean.DataBean.CateBean> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    //给外部提供的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //给外部设置监听的方法
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public SortAdapter(Context context, List<SortBean.DataBean.CateBean> list) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = list;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    @Override
    public SortAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_main_sort, parent, false);
        SortAdapter.ViewHolder viewHolder = new SortAdapter.ViewHolder(view);

        // Views are looked up once per holder, so binding does not search the row again.
        viewHolder.tvSortName = (TextView) view.findViewById(R.id.sort_name_tv);
        viewHolder.ivSort = (ImageView) view.findViewById(R.id.sort_iv);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final SortAdapter.ViewHolder viewHolder, final int position) {

        // If the icon fails to load, main_sort_icon is shown instead.
        Glide.with(mContext).load(mData.get(position).getIcon()).error(R.mipmap.main_sort_icon).into(viewHolder.ivSort);
        viewHolder.tvSortName.setText(mData.get(position).getCateName());
        //如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position the row had when it was bound.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    /**
     * Holds the row's icon and name views, which onCreateViewHolder fills in rather than the
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSort;
        TextView tvSortName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
