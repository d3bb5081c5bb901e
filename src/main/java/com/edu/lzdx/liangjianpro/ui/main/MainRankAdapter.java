/*
 * Lists study-plan ranking entries, showing each user's avatar, name and completion percentage.
 * ButterKnife.bind fills the holder's fields in its constructor from the @BindView ids.
 * onBindViewHolder then reads the RankingListBean at that position from the list passed to the
 * constructor.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.StudyPlanDetailBean;

import java.util.List;
import java.util.Locale;

public class MainRankAdapter extends RecyclerView.Adapter<MainRankAdapter.ViewHolder> {
    private Context context;
    private List<StudyPlanDetailBean.ListBean.RankingListBean> list;

    public MainRankAdapter(Context context, List<StudyPlanDetailBean.ListBean.RankingListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MainRankAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_main_study_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(MainRankAdapter.ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getUserName());
        // Locale.CHINA keeps the number formatting the same on any device locale. %% prints a
        // literal percent sign, so 75 becomes "学习计划完成75%". getPercent must return an integer type
        // for %d.
        holder.tvPercent.setText(String.format(Locale.CHINA, "学习计划完成%d%%", list.get(position).getPercent()));
        // This overload takes a single resource, ic_launcher, alongside the avatar URL.
        GlideManager.getInstance().glideLoad(context, list.get(position).getAvatar(), R.mipmap.ic_launcher, holder.ivHead);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_study_percent)
        TextView tvPercent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
