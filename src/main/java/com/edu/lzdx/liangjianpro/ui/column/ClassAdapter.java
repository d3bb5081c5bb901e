/*
 * Turns a list of course beans into ListView rows, inflating item_recommend only when no recycled
 * row is offered and caching its child views in a ViewHolder stored as the row's tag. Each getView
 * call fills in the cover image through Glide, a type icon, the title, subtitle and study count.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.ClassListBean;

import java.util.List;

public class ClassAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied: the caller can add to or clear this list and then call
     * notifyDataSetChanged to refresh the rows.
     */
    private List<ClassListBean.DataBean.CourseBean> productsList;

    public ClassAdapter(Context context, List<ClassListBean.DataBean.CourseBean> productsList) {
        this.context = context;
        this.productsList = productsList;
    }

    @Override
    public int getCount() {
        return productsList.size();
    }

    @Override
    public Object getItem(int i) {
        return productsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so an id follows the slot rather than the course and
        // changes when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ClassListBean.DataBean.CourseBean productsBean = productsList.get(i);
        final ViewHolder holder;
        // A null view means no recycled row is available; otherwise the holder comes from the tag
        // set at first inflation, avoiding repeated findViewById calls.
        if (view == null) {
            // Inflates with a null parent, so layout params on the layout's root are not applied
            // against the ListView.
            view = LayoutInflater.from(context).inflate(R.layout.item_recommend, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) view.findViewById(R.id.title_tv);
            holder.tvSubtitle = (TextView) view.findViewById(R.id.subtitle_tv);
            holder.ivRecommend = (ImageView) view.findViewById(R.id.iv_recommend);
            holder.ivType = (ImageView) view.findViewById(R.id.iv_type);
            holder.watchNum = (TextView) view.findViewById(R.id.tv_watch);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The same placeholder shows while the cover loads and again if the load fails.
        Glide.with(context)
                .asBitmap()
                .load(productsBean.getFaceImg())
                .placeholder(R.mipmap.column_bg_placeholder)
                .error(R.mipmap.column_bg_placeholder)
                .into(holder.ivRecommend);
        // Type 2 shows the audio icon and type 3 the video icon. Any other type clears ivType.
        switch (productsBean.getType()) {
            case 2:
                holder.ivType.setImageResource(R.mipmap.audio_icon);
                break;
            case 3:
                holder.ivType.setImageResource(R.mipmap.video_icon);
                break;
            default:
                // Clearing matters because a recycled row could otherwise still show the icon of
                // the item it last displayed.
                holder.ivType.setImageDrawable(null);
                break;
        }
        holder.tvTitle.setText(productsBean.getTitle());
        holder.tvSubtitle.setText(productsBean.getSubTitle());
        // The numeric study count is joined with a fixed text suffix, so a count of 12 becomes
        // "12" followed by that label.
        holder.watchNum.setText(productsBean.getStudyNum() + "人已学习");
        return view;
    }

    class ViewHolder {
        TextView tvTitle;
        TextView tvSubtitle;
        TextView watchNum;
        ImageView ivRecommend, ivType;
    }
}
