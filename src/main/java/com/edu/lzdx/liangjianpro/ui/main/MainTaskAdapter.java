/*
 * Shows study tasks in a RecyclerView with a cover, title, detail and due date. onCreateViewHolder
 * inflates item_main_task and caches four views. onBindViewHolder reads the TaskABean.ListBean at
 * that position, falling back to bundled plan images when the cover URL is an empty string. The
 * due date goes through Utils.changeDateFormat and is cut down to month and day, and row clicks go
 * to the listener only if it was set before binding.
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
import com.edu.lzdx.liangjianpro.bean.TaskABean;
import com.edu.lzdx.liangjianpro.utils.Utils;

import java.util.List;

public class MainTaskAdapter extends RecyclerView.Adapter<MainTaskAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<TaskABean.ListBean> mData;


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public MainTaskAdapter(Context context, List<TaskABean.ListBean> students) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = students;
        this.mContext = context;
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    //重写onCreateViewHolder，返回一个ViewHolder。
    @Override
    public MainTaskAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(
                R.layout.item_main_task, parent, false);
        MainTaskAdapter.ViewHolder holder = new MainTaskAdapter.ViewHolder(view);
        holder.tvTaskName = view.findViewById(R.id.tv_task_name);
        holder.tvTaskDes = view.findViewById(R.id.tv_task_des);
        holder.tvTaskTime = view.findViewById(R.id.tv_task_time);
        holder.ivBg = view.findViewById(R.id.iv_bg);
        return holder;
    }


    //重写onBindViewHolder，绑定View和Data。
    @Override
    public void onBindViewHolder(final MainTaskAdapter.ViewHolder viewHolder, final int position) {
        // Only an exact empty string picks the bundled art: positions 0, 1 and 2 take plan_0,
        // plan_1 and plan_2. Any other value, null included, is loaded through GlideManager.
        if ("".equals(mData.get(position).getFaceImg())) {
            switch (position) {
                case 0:
                    viewHolder.ivBg.setImageResource(R.mipmap.plan_0);

                    break;
                case 1:
                    viewHolder.ivBg.setImageResource(R.mipmap.plan_1);

                    break;

                case 2:
                    viewHolder.ivBg.setImageResource(R.mipmap.plan_2);

                    break;

            }
        } else {
            GlideManager.getInstance().glideLoad(mContext, mData.get(position).getFaceImg(), viewHolder.ivBg);
        }

        viewHolder.tvTaskName.setText(mData.get(position).getTitle());
        viewHolder.tvTaskDes.setText(mData.get(position).getDetail());

        // 日期格式为 yyyy.MM.dd，取出月和日
        String date = Utils.changeDateFormat(mData.get(position).getEndTime()/1000L + "", "yyyy.MM.dd");

        // The month sits at indexes 5 and 6 and the day at 8 and 9, so substring(5, 7) and
        // substring(8, 10) give a two-digit month and day with leading zeros kept. A string
        // shorter than ten characters would throw StringIndexOutOfBoundsException.
        viewHolder.tvTaskTime.setText("截止日期："+date.substring(5, 7)+"月"+date.substring(8, 10)+"日");

        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's root view and the position captured at bind time.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }


    //自定义ViewHolder。
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivBg;
        TextView tvTaskName;
        TextView tvTaskDes;
        TextView tvTaskTime;

        public ViewHolder(View view) {
            super(view);

        }
    }


    // 自定义点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
