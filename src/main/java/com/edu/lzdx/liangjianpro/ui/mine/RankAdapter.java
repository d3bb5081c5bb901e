/*
 * Fills a list of ranking rows from item_rank, one row per entry in the list passed to the
 * constructor. For each row it loads the avatar through GlideManager, shows a display name, a
 * trimmed department name, the ranked metric and a rank badge. The rankValue given at construction
 * decides the metric for every row: 0 shows time in minutes, any other value shows a score. The
 * click listener is optional and is read at bind time, so it must be set before rows bind to take
 * effect on them.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.RankBean;
import com.edu.lzdx.liangjianpro.utils.L;
import com.edu.lzdx.liangjianpro.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {
    /**
     * Shared with the caller, not copied, so a caller that changes this list must notify the
     * adapter or build a new one.
     */
    private List<RankBean.DataBean.ListBean> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * 0 means time ranking, anything else means score ranking, matching
     * RankFragment.RANK_WITH_TIME and RANK_WITH_SCORE.
     */
    private int rankValue;

    public interface OnItemClickListener{
        void onItemClick(View view ,int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener){
        this.mOnItemClickListener=mOnItemClickListener;
    }

    public RankAdapter(Context context, List<RankBean.DataBean.ListBean> mData,int rankValue) {
        mInflater = LayoutInflater.from(context);
        this.mData = mData;
        this.mContext = context;
        this.rankValue=rankValue;
    }

    @Override
    public int getItemCount() {
        // Throws if the list passed in was null.
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, because RecyclerView attaches the row itself; the holder
        // fields are filled here once so binding never repeats the lookups.
        View view = mInflater.inflate(R.layout.item_rank, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tvRank = (TextView) view.findViewById(R.id.tv_rank);
        viewHolder.ivHead = (CircleImageView) view.findViewById(R.id.iv_head);
        viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.tvDepartmentName = (TextView) view.findViewById(R.id.tv_department_name);
        viewHolder.tvTime = (TextView) view.findViewById(R.id.tv_time);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        String departmentName = mData.get(position).getDepartmentName();
        // Long names keep their tail: a 20-character name shows "..." plus its last 16 characters,
        // a name of 16 or fewer shows whole, and null shows an empty string.
        viewHolder.tvDepartmentName.setText(departmentName == null ? "" : departmentName.length() > 16 ? "..." + departmentName.substring(departmentName.length() - 16, departmentName.length()) : departmentName);
        L.d(position + "");
        GlideManager.getInstance().glideLoad(mContext, mData.get(position).getFaceImg(), R.mipmap.head_icon_placeholder, viewHolder.ivHead);
        // Prefers the real name and falls back to the user name when the real name is null or
        // empty.
        if (Utils.notNullOrEmpty(mData.get(position).getRealName())) {
            viewHolder.tvName.setText(mData.get(position).getRealName());
        }else{
            viewHolder.tvName.setText(mData.get(position).getUserName());
        }
        if(rankValue==0){
            // The raw time is divided by 60 before the minutes unit is appended, so a value of
            // 3600 shows as "60分钟".
            viewHolder.tvTime.setText(mData.get(position).getTime() / 60 + "分钟");
        }else{
            viewHolder.tvTime.setText(mData.get(position).getScore()+"分");
        }
        // Every branch sets both background and text, because a recycled holder would otherwise
        // keep the badge or number of an earlier row. The top three positions get medal images
        // with no text; position 3 and beyond show position + 1, so position 3 shows "4".
        if (position == 0) {
            viewHolder.tvRank.setBackgroundResource(R.mipmap.rank1);
            viewHolder.tvRank.setText("");
        } else if (position == 1) {
            viewHolder.tvRank.setBackgroundResource(R.mipmap.rank2);
            viewHolder.tvRank.setText("");
        } else if (position == 2) {
            viewHolder.tvRank.setBackgroundResource(R.mipmap.rank3);
            viewHolder.tvRank.setText("");
        } else {
            viewHolder.tvRank.setBackgroundResource(R.drawable.round_bac);
            viewHolder.tvRank.setText(position + 1 + "");
        }

        // The click passes the position captured when this row was bound.
        if(mOnItemClickListener!=null){
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView,position);
                }
            });
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvRank;
        CircleImageView ivHead;
        TextView tvName;
        TextView tvDepartmentName;
        TextView tvTime;

        public ViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
