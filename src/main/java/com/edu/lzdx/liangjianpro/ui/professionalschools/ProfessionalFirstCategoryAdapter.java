/*
 * Lists first-level categories in a RecyclerView, each row showing a title, subtitle and image,
 * and reports which row was tapped to a listener the caller supplies. The list is held by
 * reference, so a caller that changes it must notify the adapter. onBindViewHolder stores the
 * bound position as the row's tag and the click listener reads it back, so the reported index is
 * the position at the row's last bind.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.ProfessionalFirstCategoryBean;
import com.edu.lzdx.liangjianpro.utils.OnSingleClickListener;

import java.util.List;

public class ProfessionalFirstCategoryAdapter extends RecyclerView.Adapter<ProfessionalFirstCategoryAdapter.ViewHolder> {
    /**
     * Shared with the caller, not copied; getItemCount and onBindViewHolder read it directly.
     */
    private List<ProfessionalFirstCategoryBean.FirstCategoryBean> mList;
    private OnClickListener onClickListener;
    private Context mContext;

    public ProfessionalFirstCategoryAdapter(List<ProfessionalFirstCategoryBean.FirstCategoryBean> mList, Context mContext, ProfessionalFirstCategoryAdapter.OnClickListener onClickListener) {
        this.mList = mList;
        this.onClickListener = onClickListener;
        this.mContext=mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each inflated category_item gets one holder, so its findViewById lookups run once per
        // row view rather than on every bind.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, null);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProfessionalFirstCategoryBean.FirstCategoryBean bean = mList.get(position);
        holder.title.setText(bean.getCateName());
        holder.tv_introduce.setText(bean.getSubTitle());
        // GlideManager loads the face image into the row, with R.drawable.erji passed alongside
        // it.
        GlideManager.getInstance().glideLoad(mContext,bean.getFaceImg(),R.drawable.erji,holder.imageView);

        // The tag carries the position to the listener; for example the row last bound at position
        // 3 reports 3 when tapped, even after its holder is recycled and rebound, because the tag
        // is rewritten on each bind.
        holder.item_line.setTag(position);
        holder.item_line.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // onClickListener must be non-null; the constructor stores it without a check.
                onClickListener.OnClick((Integer) v.getTag());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the four child views once per inflated row; myView keeps the row root.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_introduce;
        TextView title;
        LinearLayout item_line;
        ImageView imageView;
        View myView;

        public ViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            title = itemView.findViewById(R.id.tv_title);
            item_line=itemView.findViewById(R.id.item_line);
            tv_introduce=itemView.findViewById(R.id.tv_introduce);
            imageView=itemView.findViewById(R.id.iv_image);
        }
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnClickListener {
        void OnClick(int position);
    }
}
