/*
 * Binds a list of task beans to rows built from the item_main_task layout. getCount and getItem
 * read the list given to the constructor. getView inflates each row once, keeps its three views in
 * a ViewHolder stored as the row's tag, and on every call fills in the cover through GlideManager
 * plus the title and detail text.
 */
package com.edu.lzdx.liangjianpro.ui.task;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.TaskBean;

import java.util.List;

/**
 * 学习计划列表：封面、标题和说明
 */
public class TaskAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied: the caller changes it and then calls notifyDataSetChanged.
     */
    private List<TaskBean.DataBean.ListBean> list;

    public TaskAdapter(Context context, List<TaskBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when items move.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Passing the parent with attachToRoot false applies the XML layout params without
            // adding the row to the parent.
            view = LayoutInflater.from(context).inflate(R.layout.item_main_task, viewGroup, false);
            holder = new ViewHolder();
            holder.ivBg = view.findViewById(R.id.iv_bg);
            holder.tvTaskName = view.findViewById(R.id.tv_task_name);
            holder.tvTaskDes = view.findViewById(R.id.tv_task_des);
            view.setTag(holder);
        } else {
            // A recycled row already carries the holder set above, so findViewById runs only once
            // per row.
            holder = (ViewHolder) view.getTag();
        }
        TaskBean.DataBean.ListBean bean = list.get(i);
        GlideManager.getInstance().glideLoad(context, bean.getFaceImg(), R.mipmap.column_bg_placeholder, holder.ivBg);
        holder.tvTaskName.setText(bean.getTitle());
        holder.tvTaskDes.setText(bean.getDetail());
        return view;
    }

    class ViewHolder {
        ImageView ivBg;
        TextView tvTaskName;
        TextView tvTaskDes;
    }
}
