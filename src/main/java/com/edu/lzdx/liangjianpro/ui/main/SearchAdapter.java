/*
 * Feeds an AdapterView such as a ListView with search results, one row per
 * SearchBean.DataBean.ListBean, showing a cover image, a type icon, a title, a subtitle and a
 * study count. getView reuses recycled rows through a ViewHolder kept in each row's tag, so child
 * lookups run only when a row is first inflated. The list is stored by reference, so a caller that
 * changes it must call notifyDataSetChanged.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.SearchBean;

import java.util.List;

public class SearchAdapter extends BaseAdapter {

    private Context context;

    /**
     * This is the caller's own list object. getCount and getItem read it directly, so it must not
     * be null.
     */
    private List<SearchBean.DataBean.ListBean> productsList;

    public SearchAdapter(Context context, List<SearchBean.DataBean.ListBean> productsList) {
        this.context = context;
        this.productsList = productsList;
    }

    @Override
    public int getCount() {
        return productsList.size();
    }

    @Override
    public Object getItem(int position) {
        return productsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows its slot rather than its item when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        SearchBean.DataBean.ListBean data = productsList.get(position);

        // A null convertView means no row is free for reuse: one is inflated and its children are
        // cached in a tag. Otherwise the tag stored here on an earlier call is read back.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With a null root, the layout_ attributes on the item's root are not applied against
            // the list.
            convertView = inflater.inflate(R.layout.item_search, null);
            viewHolder = new ViewHolder();
            viewHolder.tvTitle = convertView.findViewById(R.id.title_tv);
            viewHolder.tvSubtitle = convertView.findViewById(R.id.subtitle_tv);
            viewHolder.ivRecommend = convertView.findViewById(R.id.iv_recommend);
            viewHolder.ivType = convertView.findViewById(R.id.iv_type);
            viewHolder.watchNum = convertView.findViewById(R.id.tv_watch);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each bind reloads the cover, including on recycled rows, so the image left from the
        // previous item is replaced.
        GlideManager.getInstance().glideLoad(context, data.getFaceImg(), R.mipmap.column_bg_placeholder, R.mipmap.column_bg_placeholder, viewHolder.ivRecommend);

        // Type 2 shows the audio icon and type 3 the video icon. Any other type clears the icon.
        switch (data.getType()) {
            default:
                // Clearing is needed because a recycled row may still show the icon from an
                // earlier item.
                viewHolder.ivType.setImageDrawable(null);
                break;
            case 2:
                viewHolder.ivType.setImageResource(R.mipmap.medium_audio_icon);
                break;
            case 3:
                viewHolder.ivType.setImageResource(R.mipmap.medium_video_icon);
                break;
        }
        viewHolder.tvTitle.setText(data.getTitle());
        viewHolder.tvSubtitle.setText(data.getSubTitle());
        // The number is joined to a fixed suffix, e.g. a count of 120 shows as "120" followed by
        // that text.
        viewHolder.watchNum.setText(data.getStudyNum() + "人已学习");

        return convertView;
    }

    /**
     * Caches the five child views of one row so the lookups happen once per inflated row.
     */
    class ViewHolder {
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivRecommend;
        ImageView ivType;
        TextView watchNum;
    }
}
