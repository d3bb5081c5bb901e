/*
 * Shows departments ranked by average study time in a RecyclerView, one row per entry in the
 * supplied list. Each row pairs a fixed rank badge, picked by row position from a five-entry image
 * table, with the department name and its average time followed by "min". The adapter stores the
 * caller's list reference, so the caller must call the notify methods after changing that list.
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
import com.edu.lzdx.liangjianpro.bean.DepartmentTop5Bean;

import java.util.List;

public class RankTop5Adapter extends RecyclerView.Adapter<RankTop5Adapter.ViewHolder> {
    private List<DepartmentTop5Bean.OrgAvgStudyTimeBean> departmentList;
    private Context mContext;
    /**
     * Badge images for ranks 1 to 5, indexed by adapter position (position 0 gets top1), so the
     * list must hold at most five entries.
     */
    private int[] topImg={ R.mipmap.top1, R.mipmap.top2,R.mipmap.top3,R.mipmap.top4,R.mipmap.top5, };

    public RankTop5Adapter(Context mContext,List<DepartmentTop5Bean.OrgAvgStudyTimeBean> departmentList) {
        this.mContext=mContext;
        this.departmentList=departmentList;
    }

    @Override
    public RankTop5Adapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with a null parent, so the layout_ attributes on the root of top5_item_view are
        // not applied against the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.top5_item_view, null);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RankTop5Adapter.ViewHolder itemHolder, final int i) {
            final DepartmentTop5Bean.OrgAvgStudyTimeBean leftBean=departmentList.get(i);
            GlideManager.getInstance().glideLoad(mContext,topImg[i],itemHolder.rankImg);
            itemHolder.departName.setText(leftBean.getDepartmentName());
            // The average is shown as it stands with a "min" suffix, e.g. an average of 35 renders
            // as "35min".
            itemHolder.study_time.setText(leftBean.getAvgTime()+"min");
    }

    @Override
    public int getItemCount() {
        return departmentList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        View myView;
        TextView study_time;
        ImageView rankImg;
        TextView departName;
        public ViewHolder(View view) {
            super(view);
            myView=view;
            study_time=view.findViewById(R.id.study_time);
            rankImg=view.findViewById(R.id.rankImg);
            departName=view.findViewById(R.id.departName);
        }
    }

    public interface OnClickListener {
        void OnClick(int position);
    }

}
