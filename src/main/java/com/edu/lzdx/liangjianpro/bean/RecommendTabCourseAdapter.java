/*
 * RecyclerView adapter that shows each list item in one of two layouts chosen by the item's type.
 * getItemViewType maps the item type to a view type, onCreateViewHolder inflates the matching
 * layout and holder, and onBindViewHolder fills it according to the holder's class. The adapter
 * keeps the list it was given, so changes to that list show after the adapter is notified.
 */
package com.edu.lzdx.liangjianpro.bean;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RecommendTabCourseAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int ZHUAN_TI = 0;//专题
    private final int COURSE = 1;//课程
    private Context mContext;
    private List<RecommendTabCourseBean.DataBean.ListBean> list;


    /**
     * The list must be non-null, because getItemCount and every bind call read it directly.
     */
    public RecommendTabCourseAdapter(Context mContext, List<RecommendTabCourseBean.DataBean.ListBean> list) {
        this.mContext = mContext;
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ZHUAN_TI) {
            // Inflating with a null parent means the layout params on the XML root are not applied
            // to the item view.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.recommend_tab_item1, null);
            return new ZhuanTiViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.recommend_tab_item2, null);
            return new CourseViewHolder(view);
        }
    }


    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        RecommendTabCourseBean.DataBean.ListBean bean = list.get(position);

        if (holder instanceof ZhuanTiViewHolder) {

            // Items in the first layout show only the face image, with a placeholder until the
            // image loads.
            GlideManager.getInstance().glideLoad(mContext,bean.getFaceImg(),R.mipmap.column_bg_placeholder, ((ZhuanTiViewHolder) holder).imag);

        } else  if (holder instanceof CourseViewHolder) {//课程

            CourseViewHolder holder1 = (CourseViewHolder) holder;
            holder1.tv_class_name.setText(bean.getTitle());
            GlideManager.getInstance().glideLoad(mContext,bean.getFaceImg(),R.mipmap.column_bg_placeholder,holder1.courseImag);
            // Shows "name | company"; if either value is null, string concatenation prints the
            // word "null".
            holder1.teacheName.setText(bean.getAuthorName() + " | " + bean.getAuthorCompany());
            // With a content count of 12 this shows "12节课 | " followed by the duration value.
            holder1.detail_text.setText(bean.getContentCount() + "节课 | " +bean.getContentDuration());

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public int getItemViewType(int position) {

        // type 5 显示专题，2 和 3 显示课程
        if (list.get(position).getType() == 5) {
            return ZHUAN_TI;
        } else if (list.get(position).getType() == 2 || list.get(position).getType() == 3) {
            return COURSE;
        }

        // For any other type value the super call returns 0, which equals ZHUAN_TI, so such items
        // also get the image-only layout.
        return super.getItemViewType(position);
    }


    static class ZhuanTiViewHolder extends RecyclerView.ViewHolder {
        View myView;
        public RoundedImageView imag;

        public ZhuanTiViewHolder(View view) {
            super(view);
            myView = view;
            imag = (RoundedImageView) view.findViewById(R.id.courseImag);
        }

    }

    /**
     * Holds the four views of the course layout, looked up once so binding does not search the
     * view tree again.
     */
    static class CourseViewHolder extends RecyclerView.ViewHolder {
        View myView;
        TextView tv_class_name;
        RoundedImageView courseImag;
        TextView teacheName;
        TextView detail_text;

        public CourseViewHolder(View view) {
            super(view);
            myView = view;
            tv_class_name = (TextView) view.findViewById(R.id.tv_class_name);
            teacheName = (TextView) view.findViewById(R.id.teacheName);
            detail_text = (TextView) view.findViewById(R.id.detail_text);
            courseImag = (RoundedImageView) view.findViewById(R.id.courseImag);
        }

    }


}
