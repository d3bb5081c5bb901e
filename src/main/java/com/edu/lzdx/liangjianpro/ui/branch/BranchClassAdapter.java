/*
 * Supplies course rows to a ListView-style AdapterView and reuses recycled rows through a holder
 * kept in each view's tag. Each row gets the course cover, title, subtitle and a badge chosen from
 * the course type.
 */
package com.edu.lzdx.liangjianpro.ui.branch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.BranchClassBean;

import java.util.List;

/**
 * 分院课程列表：封面、标题、简介和音视频角标
 */
public class BranchClassAdapter extends BaseAdapter {

    private Context context;
    private List<BranchClassBean.DataBean.ListBean> list;

    public BranchClassAdapter(Context context, List<BranchClassBean.DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    /**
     * The id is just the position, so ids are not stable when the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The first use of a row inflates the layout and caches the child lookups in its tag. A
        // recycled row skips both and reads the holder back, which only works because every view
        // passed in here was created by this method.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_teacher_detail, viewGroup, false);
            holder = new ViewHolder();
            holder.productBgIv = view.findViewById(R.id.product_iv);
            holder.ivType = view.findViewById(R.id.iv_type);
            holder.productNameTv = view.findViewById(R.id.tv_product_name);
            holder.productDesTv = view.findViewById(R.id.tv_product_des);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BranchClassBean.DataBean.ListBean bean = list.get(i);
        GlideManager.getInstance().glideLoad(context, bean.getFaceImg(), R.mipmap.banner_bg, holder.productBgIv);
        holder.productNameTv.setText(bean.getTitle());
        holder.productDesTv.setText(bean.getSubTitle());
        // Type 2 selects the audio badge. Every other value, including unknown ones, falls back to
        // the video badge.
        holder.ivType.setImageResource(bean.getType() == 2 ? R.mipmap.icon_class_audio : R.mipmap.icon_class_video);
        return view;
    }

    class ViewHolder {
        ImageView productBgIv;
        ImageView ivType;
        TextView productNameTv;
        TextView productDesTv;
    }
}
