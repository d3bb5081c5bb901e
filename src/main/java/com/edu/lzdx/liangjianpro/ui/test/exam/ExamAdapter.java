/*
 * Turns a list of exam plan records into RecyclerView rows. Each row shows a title, an assignment
 * date, a study percentage and a status badge. The row views are looked up once per holder in
 * onCreateViewHolder and refilled from the list on every bind. Row clicks go to an optional
 * listener along with the adapter position.
 */
package com.edu.lzdx.liangjianpro.ui.test.exam;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.ExamBean;
import com.edu.lzdx.liangjianpro.utils.Utils;

import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ViewHolder>
{
    /**
     * Created from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater mInflater;
    /**
     * Holds the list reference passed to the constructor. The item count and every bind read from
     * it, so it must not be null.
     */
    private List<ExamBean.DataBean.PlanBean> mData;
    private Context mContext;
    /**
     * Null until setOnItemClickListener is called, and rows bound while it is null get no click
     * handler.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * item点击事件接口
     */
    public interface OnItemClickListener
    {
        /**
         * Receives the row's root view and the position that was captured when that row was bound.
         */
        void onItemClick(View view, int position);
    }

    /**
     * recyclerview设置item点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.mOnItemClickListener = onItemClickListener;
    }


    public ExamAdapter(Context context, List<ExamBean.DataBean.PlanBean> data)
    {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mContext = context;
    }

    @Override
    public int getItemCount()
    {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing the parent with attachToRoot false lets the parent's layout params apply while
        // RecyclerView adds the view itself.
        View view = mInflater.inflate(R.layout.item_exam, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // The four TextViews are found here once, so binding a recycled row does not repeat
        // findViewById.
        holder.tvExamName = (TextView) view.findViewById(R.id.tv_exam_name);
        holder.tvExamTime = (TextView) view.findViewById(R.id.tv_exam_time);
        holder.tvProgress = (TextView) view.findViewById(R.id.tv_progress);
        holder.tvStatus = (TextView) view.findViewById(R.id.tv_status);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position)
    {
        // Chooses the badge text, text colour and background from the plan status. A status other
        // than 2, 4 or 5 matches no case and leaves the badge as it is.
        switch (mData.get(position).getPlanStatus()){
            case 2://待学习
                viewHolder.tvStatus.setTextColor(Utils.getColor(mContext, R.color.white));
                viewHolder.tvStatus.setText("测试得学分");
                viewHolder.tvStatus.setBackgroundResource(R.drawable.task_status_blue_bg);
                break;
            case 4://已完成
                viewHolder.tvStatus.setTextColor(Utils.getColor(mContext, R.color.task_green));
                viewHolder.tvStatus.setText("√测试通过");
                viewHolder.tvStatus.setBackgroundResource(R.drawable.task_status_green_bg);
                break;
            case 5://已结束
                viewHolder.tvStatus.setTextColor(Utils.getColor(mContext, R.color.white));
                viewHolder.tvStatus.setText("测试已过期");
                viewHolder.tvStatus.setBackgroundResource(R.drawable.task_status_gray_bg);
                break;
        }
        viewHolder.tvExamName.setText(mData.get(position).getTitle());
        // The creation time is divided by 1000 and turned into a string before
        // Utils.changeDateFormat formats it with the pattern yyyy.MM.dd.
        viewHolder.tvExamTime.setText("学习任务指派于"+ Utils.changeDateFormat(mData.get(position).getCreateTime()/1000 +"", "yyyy.MM.dd"));
        // The percentage is appended as it is, so a value of 60 reads 已学习60%.
        viewHolder.tvProgress.setText("已学习" + mData.get(position).getStudyPercent() + "%");

        // A click handler is attached only if a listener was set at bind time. The position it
        // passes on is the one from this bind call.
        if(mOnItemClickListener != null){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    mOnItemClickListener.onItemClick(viewHolder.itemView,position);
                }
            });
        }
    }

    /**
     * Holds the four row TextViews, which onCreateViewHolder assigns directly after construction.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView tvExamName;
        TextView tvExamTime;
        TextView tvProgress;
        TextView tvStatus;

        public ViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
