/*
 * Binds a list of class records to rows of a ListView, one inflated item_company_class layout per
 * row. getView reuses recycled row views through a ViewHolder cached in the view's tag, then fills
 * in a cover image, a type icon, the title, the subtitle and a study count from the record at that
 * position.
 */
package com.edu.lzdx.liangjianpro.ui.classlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.ClassListBean;

import java.util.List;

public class ClassAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy; getCount, getItem and getView all read it directly, so
     * it must not be null.
     */
    private List<ClassListBean.DataBean.ListBean> productsList;

    private Context context;

    public ClassAdapter (Context ctx, List<ClassListBean.DataBean.ListBean> products){
        context = ctx;
        productsList = products;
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
        // The position is used as the id, so ids follow row order rather than the records
        // themselves.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ClassListBean.DataBean.ListBean product = productsList.get(i);

        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // child views are looked up once and cached in a ViewHolder stored as the tag; recycled
        // rows get their holder back from the tag instead.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_company_class, null);
            viewHolder = new ViewHolder();
            viewHolder.tvTitle = convertView.findViewById(R.id.title_tv);
            viewHolder.tvSubtitle = convertView.findViewById(R.id.subtitle_tv);
            viewHolder.ivRecommend = convertView.findViewById(R.id.iv_recommend);
            viewHolder.ivType = convertView.findViewById(R.id.iv_type);
            viewHolder.watchNum = convertView.findViewById(R.id.tv_watch);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GlideManager.getInstance().glideLoad(context,product.getFaceImg(),
                R.mipmap.column_bg_placeholder,R.mipmap.column_bg_placeholder,viewHolder.ivRecommend);

        // Type 2 shows icon_class_audio and type 3 shows icon_class_video; any other value clears
        // the image so a recycled row does not keep the previous row's icon.
        switch (product.getType()) {
            case 2:
                viewHolder.ivType.setImageResource(R.mipmap.icon_class_audio);
                break;
            case 3:
                viewHolder.ivType.setImageResource(R.mipmap.icon_class_video);
                break;
            default:
                viewHolder.ivType.setImageDrawable(null);
                break;
        }
        viewHolder.tvTitle.setText(product.getTitle());
        viewHolder.tvSubtitle.setText(product.getSubTitle());
        // The study count is an int here, so concatenation turns it into text before the fixed
        // label is appended.
        viewHolder.watchNum.setText(product.getStudyNum() + "人已学习");
        return convertView;
    }

    class ViewHolder {
        ImageView ivType,ivRecommend;
        TextView tvTitle,tvSubtitle,watchNum;

    }
}
