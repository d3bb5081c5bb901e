/*
 * Feeds recommended-course rows to a ListView. Each row shows a cover image, a type icon, a title,
 * a subtitle and a study count. Views are reused through a tag-held holder, and the adapter reads
 * the caller's list directly, so changes made to that list appear after notifyDataSetChanged.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.RecommendListBean;

import java.util.List;

public class RecommendListAdapter extends BaseAdapter{

    private Context context;
    private List<RecommendListBean.DataBean.ListBean> productsList;

    public RecommendListAdapter(Context context, List<RecommendListBean.DataBean.ListBean> list) {
        this.context = context;
        // Stores the caller's list reference without copying it, so the activity's appends and
        // clears reach this adapter.
        productsList = list;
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
        // The row id is just its position, so it identifies a slot in the list and not a course.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        RecommendListBean.DataBean.ListBean bean = productsList.get(i);
        ViewHolder viewHolder;
        // A fresh row is inflated and its child views are looked up only once. A recycled row gets
        // its holder back from the tag, so findViewById runs only for new views.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommend, null);
            viewHolder = new ViewHolder();
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.title_tv);
            viewHolder.tvSubtitle = (TextView) convertView.findViewById(R.id.subtitle_tv);
            viewHolder.ivRecommend = (ImageView) convertView.findViewById(R.id.iv_recommend);
            viewHolder.ivType = (ImageView) convertView.findViewById(R.id.iv_type);
            viewHolder.watchNum = (TextView) convertView.findViewById(R.id.tv_watch);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GlideManager.getInstance().glideLoad(context,bean.getFaceImg(),R.mipmap.column_bg_placeholder,
                R.mipmap.column_bg_placeholder,viewHolder.ivRecommend);
        // Type 2 gets the audio icon and type 3 the video icon. Other types clear the icon so that
        // a recycled row does not keep the icon of the course it showed before.
        switch (bean.getType()) {
            case 2://视听课
                viewHolder.ivType.setImageResource(R.mipmap.audio_icon);
                break;
            case 3://视频课
                viewHolder.ivType.setImageResource(R.mipmap.video_icon);
                break;
            default:
                viewHolder.ivType.setImageDrawable(null);
                break;
        }

        viewHolder.tvTitle.setText(bean.getTitle());
        viewHolder.tvSubtitle.setText(bean.getSubTitle());
        // The count is followed by a fixed suffix, for example a study count of 120 is shown as
        // "120人已学习".
        viewHolder.watchNum.setText(bean.getStudyNum()+"人已学习");
        return convertView;
    }

    class ViewHolder{
        TextView tvTitle,tvSubtitle,watchNum;
        ImageView ivRecommend,ivType;
    }
}
