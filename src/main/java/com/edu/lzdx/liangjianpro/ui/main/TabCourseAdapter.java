/*
 * Renders a vertical list of course categories, where each row shows the category name and a
 * nested two-column grid of that category's products built by TabCourseItemAdapter.
 * onCreateViewHolder looks up the row's views and attaches a GridLineItemDecoration once per
 * created holder, while onBindViewHolder builds a new inner adapter and GridLayoutManager on every
 * bind. The row's "more" area opens NewCategorySearchActivity with the category id under
 * "selectId", and a tap on the whole row goes to the optional OnItemClickListener.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.TabCourseBean;
import com.edu.lzdx.liangjianpro.ui.column.newsearch.NewCategorySearchActivity;
import com.edu.lzdx.liangjianpro.view.GridLineItemDecoration;

import java.util.List;

public class TabCourseAdapter extends RecyclerView.Adapter<TabCourseAdapter.ViewHolder> {

    private List<TabCourseBean.DataBean.ListBean> mData;
    private LayoutInflater mInflater;
    private Context mContext;


    public TabCourseAdapter(Context context, List<TabCourseBean.DataBean.ListBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is stored and read directly, so it must not be null,
        // and any change to it shows up here.
        return mData.size();
    }

    // 每个ViewHolder的视图
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        RecyclerView recycler;
        LinearLayout iv_more_class;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }

    // 创建ViewHolder
    @Override
    public TabCourseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.tab_course_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.recycler = (RecyclerView) view.findViewById(R.id.recycler);
        holder.iv_more_class = (LinearLayout) view.findViewById(R.id.iv_more_class);
        // Added here rather than in onBindViewHolder because this runs once per holder, while
        // binding runs on every reuse and would stack one more decoration each time.
        GridLineItemDecoration gridLineItemDecoration = new GridLineItemDecoration(mContext, Color.parseColor("#FFFFFF"),2, 10);
        holder.recycler.addItemDecoration(gridLineItemDecoration);
        return holder;
    }

    // 设置值
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final TabCourseAdapter.ViewHolder viewHolder, final int position) {

        final TabCourseBean.DataBean.ListBean itemBean = mData.get(position);
        viewHolder.title.setText(itemBean.getCategory());
        // Nested scrolling is turned off so the inner grid lays out at its full height and the
        // outer list does all the scrolling.
        viewHolder.recycler.setHasFixedSize(true);
        viewHolder.recycler.setNestedScrollingEnabled(false);
        // A new adapter and layout manager per bind replace whatever products a recycled row
        // showed before.
        TabCourseItemAdapter tabCourseItemAdapter = new TabCourseItemAdapter(mContext, itemBean.getProductList());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        viewHolder.recycler.setLayoutManager(gridLayoutManager);
        viewHolder.recycler.setAdapter(tabCourseItemAdapter);
        viewHolder.iv_more_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewCategorySearchActivity.class);
                // The category id is the only extra the search screen receives, under the key
                // "selectId".
                intent.putExtra("selectId",itemBean.getCategoryId());
                mContext.startActivity(intent);
            }
        });

        //为ItemView设置监听器
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and receives the position captured at bind time, which
                // is why the RecyclerView lint check is suppressed on this method.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            }
        });
    }

    /**
     * Stays null until setOnItemClickListener is called, so row taps do nothing before then.
     */
    private OnItemClickListener mOnItemClickListener;//声明自定义的接口

    //定义方法并传给外面的使用者
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //自定义接口，用于回调点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
