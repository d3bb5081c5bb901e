/*
 * Renders exam plans as RecyclerView rows, each with a name, an assignment time, a study
 * percentage and a status badge. onCreateViewHolder looks up the four text views once for each new
 * row view. onBindViewHolder then fills them from the plan at the given position. An optional
 * click listener, set through setOnItemClickListener, receives the row view and its position.
 */
package com.edu.lzdx.liangjianpro.ui.test;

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

public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * Kept by reference as passed in; getItemCount calls size() on it, so the list given to the
     * constructor must not be null.
     */
    private List<ExamBean.DataBean.PlanBean> mData;
    private Context mContext;

    /**
     * Read during binding, so it must be set before rows are bound for those rows to become
     * clickable.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public ExamAdapter(Context context,List<ExamBean.DataBean.PlanBean> mData) {
        mInflater = LayoutInflater.from(context);
        this.mData = mData;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_exam, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Caching the lookups in the holder means findViewById runs once per created view, not on
        // every bind.
        holder.tvExamName = (TextView) view.findViewById(R.id.tv_name);
        holder.tvExamTime = (TextView) view.findViewById(R.id.tv_time);
        holder.tvProgress = (TextView) view.findViewById(R.id.tv_progress);
        holder.tvStatus = (TextView) view.findViewById(R.id.tv_status);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        // Statuses 2, 4 and 5 each set the badge's text, text color and background together; any
        // other status sets none of the three.
        switch (mData.get(position).getPlanStatus()){
            case 2:
                viewHolder.tvStatus.setTextColor(Utils.getColor(mContext,R.color.white));
                viewHolder.tvStatus.setText("考试得学分");
                viewHolder.tvStatus.setBackgroundResource(R.drawable.task_status_blue_bg);
                break;
            case 4:
                viewHolder.tvStatus.setTextColor(Utils.getColor(mContext,R.color.task_green));
                viewHolder.tvStatus.setText("√考试通过");
                viewHolder.tvStatus.setBackgroundResource(R.drawable.task_status_green_bg);
                break;
            case 5:
                viewHolder.tvStatus.setTextColor(Utils.getColor(mContext,R.color.white));
                viewHolder.tvStatus.setText("考试已过期");
                viewHolder.tvStatus.setBackgroundResource(R.drawable.task_status_gray_bg);
                break;
        }
        viewHolder.tvExamName.setText(mData.get(position).getTitle());
        // The creation time is divided by 1000 before formatting, e.g. 1234567890123 becomes
        // "1234567890".
        viewHolder.tvExamTime.setText("学习任务指派于" + Utils.changeDateFormat(mData.get(position).getCreateTime() / 1000 + "", "yyyy/MM/dd"));
        // For example, a study percent of 35 shows as 已学习35%.
        viewHolder.tvProgress.setText("已学习" + mData.get(position).getStudyPercent() + "%");

        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the position captured when this row was bound.
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }


    /**
     * Its fields are package-private and are filled by onCreateViewHolder, not by this
     * constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvExamName, tvExamTime,tvProgress,tvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
