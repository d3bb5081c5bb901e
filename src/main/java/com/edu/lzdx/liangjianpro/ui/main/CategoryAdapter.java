/*
 * Shows channel categories, each with a name and an icon loaded through GlideManager, with
 * R.drawable.erji shown while the icon loads. The first five rows show the icon in the upper image
 * view and the later rows in the lower one. The click listener comes in through the constructor
 * and receives the index of the tapped row. Views are looked up once in the ViewHolder
 * constructor, not on each bind.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.ChannelTypeColumnBean;
import com.edu.lzdx.liangjianpro.utils.OnSingleClickListener;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    private List<ChannelTypeColumnBean.CategoryItem> mList;
    public CategoryAdapter.OnClickListener onClickListener;
    private Context mContext;

    public CategoryAdapter(List<ChannelTypeColumnBean.CategoryItem> mList, Context mContext,CategoryAdapter.OnClickListener onClickListener) {
        this.mList = mList;
        this.onClickListener = onClickListener;
        this.mContext=mContext;
    }

    @NonNull
    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.column_category_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryAdapter.ViewHolder viewHolder, int position) {

        ChannelTypeColumnBean.CategoryItem categoryItem = mList.get(position);
        viewHolder.title.setText(categoryItem.getTypeName());
        // Indices 0 to 4 use iv_image_top and the rest use iv_image. Both views get their
        // visibility set on every bind, because a recycled holder that last showed row 7 would
        // otherwise keep its lower icon visible.
        if (position<=4){
            viewHolder.imageView.setVisibility(View.GONE);
            viewHolder.iv_image_top.setVisibility(View.VISIBLE);
            GlideManager.getInstance().glideLoad(mContext, categoryItem.getIconImgUrl(), R.drawable.erji, viewHolder.iv_image_top);
        }else{
            viewHolder.imageView.setVisibility(View.VISIBLE);
            viewHolder.iv_image_top.setVisibility(View.GONE);
            GlideManager.getInstance().glideLoad(mContext, categoryItem.getIconImgUrl(), R.drawable.erji, viewHolder.imageView);
        }
        // The index is stored on the clicked view as a tag, and the handler reads that tag at
        // click time, so it reports the index of this bind's row.
        viewHolder.item_line.setTag(position);
        viewHolder.item_line.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                onClickListener.OnClick((Integer) v.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnClickListener {
        void OnClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout item_line;
        ImageView imageView;
        ImageView iv_image_top;
        View myView;

        /**
         * All child views are found here once per holder, so onBindViewHolder only fills them.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            myView = itemView;
            title = itemView.findViewById(R.id.title);
            item_line = itemView.findViewById(R.id.item_line);
            imageView = itemView.findViewById(R.id.iv_image);
            iv_image_top = itemView.findViewById(R.id.iv_image_top);
        }
    }
}
