/*
 * Shows a fixed set of ten category entries, pairing each label in tabName with the image at the
 * same index in tabImg, which is loaded through GlideManager. Binding tags each row's item_line
 * with its position, and a single-click listener reads that tag back and passes it to the
 * OnClickListener given to the constructor, so the callback receives an index from 0 to 9. setName
 * replaces the label at index 2 and rebinds every row. getItemCount always returns 10, so both
 * arrays need at least ten entries.
 */
package com.edu.lzdx.liangjianpro.ui.main;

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
import com.edu.lzdx.liangjianpro.utils.OnSingleClickListener;

public class TabCategoryAdapter extends RecyclerView.Adapter<TabCategoryAdapter.ViewHolder> {

    /**
     * Parallel to tabImg: index i in both arrays describes the same entry, and that index is what
     * the click callback reports.
     */
    private String[] tabName = {"学习报告", "成长地图", "企业课程", "企业资料", "学习榜单","学习计划", "线下培训","考试评估", "企业直播", "调查问卷"};
    private int[] tabImg = {R.mipmap.tab1, R.mipmap.tab2, R.mipmap.tab3, R.mipmap.tab4, R.mipmap.tab5,  R.mipmap.tab6, R.mipmap.tab7,R.mipmap.tab8, R.mipmap.tab9, R.mipmap.diaocha};
    private Context mContext;

    public OnClickListener onClickListener = null;

    public TabCategoryAdapter(Context context,OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.mContext = context;
    }

    @Override
    public TabCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout_* attributes on the item layout's root are not
        // turned into layout params here, and the layout manager supplies its defaults.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_catyegory_item, null);
        TabCategoryAdapter.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final TabCategoryAdapter.ViewHolder holder, final int position) {
        holder.title.setText(tabName[position]);
        GlideManager.getInstance().glideLoad(mContext,tabImg[position],holder.imageView);
        // The click listener reads the index back from this tag, so the entry at position 3
        // reports 3.
        holder.item_line.setTag(position);
        holder.item_line.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // The cast is valid because the tag set during binding is always an Integer
                // position.
                onClickListener.OnClick((Integer) v.getTag());
            }
        });

    }


    /**
     * Only the label at index 2 changes and its image stays tab3; notifyDataSetChanged rebinds all
     * ten rows so the new text appears.
     */
    public void setName(String name) {
        tabName[2] = name;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // Fixed at ten to match the length of both arrays; a larger value would index past their
        // ends in onBindViewHolder.
        return 10;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        LinearLayout item_line;
        TextView tv_introduce;
        ImageView imageView;
        View myView;

        public ViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            title = (TextView) itemView.findViewById(R.id.tv_item);
            item_line = (LinearLayout) itemView.findViewById(R.id.item_line);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }
    /**
     * 分类入口的点击事件接口
     */
    public interface OnClickListener {

        /**
         * type is the tagged adapter position, from 0 to 9, in the order of tabName.
         */
        void OnClick(int type);
    }
}
