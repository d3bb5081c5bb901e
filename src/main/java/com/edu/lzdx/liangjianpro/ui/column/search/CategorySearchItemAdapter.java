/*
 * Lists a group's options as rows showing each option's name, and reports taps to an optional
 * listener along with the row's position. The position is stored as a tag on the clickable row at
 * bind time and read back on tap, so a recycled holder reports the position of its latest bind.
 * When no listener is set, taps are ignored.
 */
package com.edu.lzdx.liangjianpro.ui.column.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.CategorySearchBean;
import com.edu.lzdx.liangjianpro.utils.OnSingleClickListener;

import java.util.List;

public class CategorySearchItemAdapter extends RecyclerView.Adapter<CategorySearchItemAdapter.ViewHolder> {
    private List<CategorySearchBean.CateBean.CateListBean> mlist;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public CategorySearchItemAdapter(List<CategorySearchBean.CateBean.CateListBean> mlist, Context context) {
        this.mlist = mlist;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_search_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        CategorySearchBean.CateBean.CateListBean categorySearch = mlist.get(position);
        holder.text.setText(categorySearch.getCateName());
        // The tag is overwritten on every bind; e.g. a holder first bound at 0 and later rebound
        // at 7 reports 7.
        holder.item_line.setTag(position);
        holder.item_line.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // The listener is optional and is set through setOnItemClickListener.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, (int)  holder.item_line.getTag());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return mlist.size();
    }

    /**
     * Replaces any previous listener; passing null stops taps from being reported.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View myView;
        TextView text;
        LinearLayout item_line;

        public ViewHolder(View itemView) {
            super(itemView);
            this.myView = itemView;
            this.text = myView.findViewById(R.id.text);
            this.item_line = myView.findViewById(R.id.item_line);
        }
    }

}
