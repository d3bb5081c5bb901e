/*
 * Backs a ListView of teachers; each row shows the avatar, the name, the company and the follower
 * count. Rows are reused through convertView. A ViewHolder kept in the view's tag holds the
 * looked-up child views, so findViewById runs only when a row is first inflated.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.TeacherListABean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * <p>
 * 讲师 list adapter
 */

public class TeacherAdapter extends BaseAdapter {
    private Context context;
    /**
     * Stored without copying, so the caller's later changes to this list show up after
     * notifyDataSetChanged.
     */
    private List<TeacherListABean.ListBean> productsList;
    public TeacherAdapter(Context ctx, List<TeacherListABean.ListBean> totalCourses) {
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
        // The position doubles as the id, so ids change whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final TeacherListABean.ListBean bean = productsList.get(position);

        // A new row is inflated only when the ListView offers no recycled view; its holder is
        // stored in the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher_list, null);

            viewHolder = new ViewHolder();

            viewHolder.ivHead = (RoundedImageView) convertView.findViewById(R.id.iv_head);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tvDes = (TextView) convertView.findViewById(R.id.tv_des);
            viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(viewHolder);

        } else {
            // Recycled rows reuse their holder. Every field is set again below, so nothing from
            // the previous teacher remains.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The column placeholder shows while the avatar loads or if it is missing.
        GlideManager.getInstance().glideLoad(context, bean.getIcon(), R.mipmap.column_bg_placeholder, viewHolder.ivHead);
        viewHolder.tvName.setText(bean.getName());
        viewHolder.tvDes.setText(bean.getCompany());
        // A fans value of 35 shows as "35人已关注".
        viewHolder.tvNum.setText(bean.getFans() +"人已关注");

        return convertView;
    }


    /**
     * Caches the four child views of one row so that rebinding skips the lookups.
     */
    class ViewHolder {
        RoundedImageView ivHead;
        TextView tvName;
        TextView tvDes;
        TextView tvNum;

    }



}
