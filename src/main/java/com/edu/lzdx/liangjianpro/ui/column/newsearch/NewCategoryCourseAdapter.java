/*
 * Binds course cards for a category's course list. Each card shows a cover image, a title, the
 * lesson count with the duration in minutes, a learner count, and a badge for audio or video
 * courses. The list is held by reference and must not be null, because getCount reads its size
 * directly.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.NewCategoryCourseBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class NewCategoryCourseAdapter extends BaseAdapter {
    private Context context;
    private List<NewCategoryCourseBean.DataBean.ListBean> mList;

    /**
     * Takes the list first and the context second, the reverse of the other adapters here.
     */
    public NewCategoryCourseAdapter(List<NewCategoryCourseBean.DataBean.ListBean> list, Context context
    ) {
        mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.special_subject_item, null);
            holder.item_rel = convertView.findViewById(R.id.item_name);
            holder.imag=convertView.findViewById(R.id.courseImag);
            holder.tv_category=convertView.findViewById(R.id.tv_category);
            holder.tv_class_name = (TextView) convertView.findViewById(R.id.tv_class_name);
            holder.detial = (TextView) convertView.findViewById(R.id.detial);
            holder.study_num = (TextView) convertView.findViewById(R.id.study_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every text and the cover are set again on each bind, so a recycled view takes on this
        // row's data.
        NewCategoryCourseBean.DataBean.ListBean dataBean = mList.get(position);
        holder.tv_class_name.setText(dataBean.getTitle());
        // Integer division by 60 drops the remainder, so a duration of 125 shows as 2 minutes.
        holder.detial.setText(dataBean.getContentCount() + "节" + " | " + dataBean.getContentDuration()/60 + "分钟");
        holder.study_num.setText(dataBean.getStudyNum() + "人学过");
        GlideManager.getInstance().glideLoad(context,dataBean.getFaceImg(), R.mipmap.column_bg_placeholder, holder.imag);
        // Only types 2 and 3 set the badge. For any other type the badge image is not touched
        // during this bind.
        switch (dataBean.getType()) {
            case 2:
                GlideManager.getInstance().glideLoad(context,R.mipmap.icon_class_audio, holder.tv_category);
                break;
            case 3:
                GlideManager.getInstance().glideLoad(context,R.mipmap.icon_class_video, holder.tv_category);
                break;
        }
        return convertView;
    }

    static class ViewHolder {
        public View myView;
        public RoundedImageView imag;
        public ImageView tv_category;
        public TextView tv_class_name;
        public TextView detial;
        public TextView study_num;
        public RelativeLayout item_rel;
    }
}
