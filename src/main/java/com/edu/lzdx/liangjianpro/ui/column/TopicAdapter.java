/*
 * Backs a ListView of market topics. Each row shows a cover sized from the screen width, the
 * title, the subtitle, and a row of tag chips built in code. Rows are reused through convertView
 * with a tagged ViewHolder. Because of that reuse, the tag container is emptied before new chips
 * are added.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.MarketTopicBean;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * <p>
 * 市场专题 adapter
 */

public class TopicAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored without copying; changes by the caller appear after notifyDataSetChanged.
     */
    private List<MarketTopicBean.DataBean.ListBean> productsList;

    public TopicAdapter(Context ctx, List<MarketTopicBean.DataBean.ListBean> totalCourses) {
        this.context = ctx;
        this.productsList = totalCourses;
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
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final MarketTopicBean.DataBean.ListBean bean = productsList.get(position);

        // Inflate and look up child views only for new rows; the holder goes into the tag for
        // reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_topic, null);

            viewHolder = new ViewHolder();

            viewHolder.ivBg = (RoundedImageView) convertView.findViewById(R.id.bg_iv);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.tvDes = (TextView) convertView.findViewById(R.id.des_tv);
            viewHolder.llTag = (LinearLayout) convertView.findViewById(R.id.ll_tag);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Width is the screen width minus 40dp, passed to setViewWH with 67 and 23. For example,
        // if dip2px turns 40dp into 120 px on a 1080 px screen, the width is 960.
        DensityUtil.setViewWH((DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 40)), 67, 23, viewHolder.ivBg);
        // The column placeholder shows until the cover loads.
        GlideManager.getInstance().glideLoad(context, bean.getFaceImg(), R.mipmap.column_bg_placeholder, viewHolder.ivBg);
        viewHolder.tvName.setText(bean.getTitle());
        viewHolder.tvDes.setText(bean.getSubTitle());
        // Recycled rows still hold the previous topic's chips; without this they would pile up.
        viewHolder.llTag.removeAllViews();
        // One chip per tag; an empty tag list leaves the container empty.
        for (int i = 0; i < bean.getTags().size(); i++) {
            //动态添加标签
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 18));
            // Each chip gets a 3dp left margin, so neighbouring chips are spaced apart.
            layoutParams1.setMargins(DensityUtil.dip2px(context, 3), 0, 0, 0);
            TextView tv = new TextView(context);
            // Padding is 5dp left and right and 2dp top and bottom, inside a fixed 18dp height.
            tv.setPadding(DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 2), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 2));
            tv.setText(bean.getTags().get(i));
            tv.setBackgroundColor(Utils.getColor(context, R.color.tran_10_black));
            tv.setLayoutParams(layoutParams1);
            tv.setTextColor(Utils.getColor(context, R.color.white));
            // setTextSize with a float alone uses sp units, so chip text scales with the user's
            // font setting.
            tv.setTextSize(10);
            viewHolder.llTag.addView(tv);
        }

        return convertView;
    }


    /**
     * Caches the cover, the tag container and the two text views of one row.
     */
    class ViewHolder {
        RoundedImageView ivBg;
        LinearLayout llTag;
        TextView tvName;
        TextView tvDes;
    }

}
