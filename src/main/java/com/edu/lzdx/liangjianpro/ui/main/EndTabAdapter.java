/*
 * Shows one row per ListBean with its category text in end_tab_item and forwards row taps to an
 * optional listener. onCreateViewHolder inflates a row and caches its TextView in the ViewHolder.
 * onBindViewHolder fills that view from the list and attaches the click handler. The listener must
 * be registered before rows are bound, because it is only read during binding.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.EndTabBean;

import java.util.List;

/**
 * 列表生成适配器
 */
public class EndTabAdapter extends RecyclerView.Adapter<EndTabAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Held by reference, so the row count follows the caller's list. It must be non-null, or
     * getItemCount throws.
     */
    private List<EndTabBean.ListBean> mData;

    private Context mContext;

    /**
     * Rows bound before this call get no click handler until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public EndTabAdapter(Context mContext, List<EndTabBean.ListBean> mData) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mData = mData;
        this.mContext = mContext;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener;

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(
                R.layout.end_tab_item, parent, false);
        ViewHolder viewholder = new ViewHolder(view);
        // Looked up once per inflated row so that each rebind avoids a view search.
        viewholder.text = (TextView) view.findViewById(R.id.text);


        return viewholder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder viewholder, final int position) {

        viewholder.text.setText(mData.get(position).getCategory());
        // With no listener, the row gets no click handler at all rather than an empty one.
        if (mOnItemClickListener != null) {
            //设置点击事件
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was last bound, not a value
                    // looked up at click time.
                    mOnItemClickListener.onItemClick(viewholder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
