/*
 * Lists top-level category names and colors one row blue as the selected one, chosen by the index
 * stored in the position field. A click only reports the row's index to the listener; the adapter
 * never changes the selection by itself. The caller calls setPosition and must then ask the
 * adapter to redraw, because setPosition sends no notify call.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.SortBean;
import com.edu.lzdx.liangjianpro.utils.Utils;

import java.util.List;

public class CateAdapter extends RecyclerView.Adapter<CateAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<SortBean.DataBean.CateBean> mData;
    private Context mContext;
    /**
     * This is the selected index, set through the constructor or setPosition. A value that matches
     * no row, for example -1, leaves every row gray.
     */
    int position;
    private OnItemClickListener mOnItemClickListener;

    public int getPosition() {
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public CateAdapter(Context context, List<SortBean.DataBean.CateBean> data, int position) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mContext = context;
        this.position = position;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_cate, parent, false);
        CateAdapter.ViewHolder viewHolder = new CateAdapter.ViewHolder(view);
        viewHolder.rlCate = view.findViewById(R.id.rl_cate);
        viewHolder.tvCateName = view.findViewById(R.id.tv_cate_name);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CateAdapter.ViewHolder viewHolder, final int position) {
        viewHolder.tvCateName.setText(mData.get(position).getTypeName());
        // The field this.position holds the selected index, while the parameter position is the
        // row being bound. A row is blue only when the two are equal.
        if (this.position == position) {
            viewHolder.tvCateName.setTextColor(Utils.getColor(mContext,R.color.blue));
        } else {
            viewHolder.tvCateName.setTextColor(Utils.getColor(mContext,R.color.text_gay_color));
        }
        if (mOnItemClickListener != null) {
            //为ViewHolder上的控件设置监听
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the position captured when this row was bound.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCateName;
        RelativeLayout rlCate;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
