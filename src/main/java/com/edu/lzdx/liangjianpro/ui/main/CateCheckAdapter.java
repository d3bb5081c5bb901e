/*
 * Lists the subcategories of one category and marks the selected one with blue text and a check
 * icon. The selection is an index kept in the position field. setPosition and setmData only
 * replace the stored index or list and send no notify call, so the caller must trigger a redraw
 * after using them. A click reports the row's index to the listener and leaves the selection
 * unchanged.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.SortBean;
import com.edu.lzdx.liangjianpro.utils.Utils;

import java.util.List;

public class CateCheckAdapter extends RecyclerView.Adapter<CateCheckAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private List<SortBean.DataBean.CateBean.CateListBean> mData;
    private Context mContext;
    int position;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public CateCheckAdapter(Context context, List<SortBean.DataBean.CateBean.CateListBean> data, int position) {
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
        View view = mInflater.inflate(R.layout.item_cate_check, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.rlCate = view.findViewById(R.id.rl_cate);
        viewHolder.tvCateName = view.findViewById(R.id.tv_cate_name);
        viewHolder.ivCheck = view.findViewById(R.id.iv_check);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.tvCateName.setText(mData.get(position).getCateName());
        // The row is selected when its index equals the stored field. Both the text color and the
        // check icon are set on every bind, so a recycled row never keeps the look of the row it
        // showed before.
        if (this.position == position) {
            viewHolder.tvCateName.setTextColor(Utils.getColor(mContext,R.color.blue));
            viewHolder.ivCheck.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvCateName.setTextColor(Utils.getColor(mContext,R.color.text_gay_color));
            // INVISIBLE rather than GONE keeps the icon's space in the layout, so names line up
            // the same whether a row is checked or not.
            viewHolder.ivCheck.setVisibility(View.INVISIBLE);
        }
        if (mOnItemClickListener != null) {
            //为ViewHolder上的控件设置监听
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        ImageView ivCheck;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The new list takes effect only on the next bind. getItemCount reads the new size right away,
     * so call a notify method after replacing the list.
     */
    public void setmData(List<SortBean.DataBean.CateBean.CateListBean> mData) {
        this.mData = mData;
    }

    /**
     * Only the index changes here; rows already on screen keep their old highlight until they are
     * bound again.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
