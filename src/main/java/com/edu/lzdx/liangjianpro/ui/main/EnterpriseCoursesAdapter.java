/*
 * Binds ClassListABean.ListBean entries into enterprise_courses_item rows with a cover image,
 * course title, author name and author company. onCreateViewHolder inflates each row once and
 * caches its four child views in the ViewHolder. onBindViewHolder reads the entry at the given
 * position and loads the cover through the GlideManager singleton. It also fills the text views
 * and attaches a click handler that forwards the view and position to the registered listener. The
 * listener has to be set before rows are bound, since binding is the only place it is read.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.ClassListABean;

import java.util.List;

public class EnterpriseCoursesAdapter extends RecyclerView.Adapter<EnterpriseCoursesAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Shared with the caller by reference and never copied; the count and the bound data follow
     * whatever that list holds.
     */
    private List<ClassListABean.ListBean> mData;

    private Context mContext;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public EnterpriseCoursesAdapter(Context mContext, List<ClassListABean.ListBean> mData) {
        this.mInflater = LayoutInflater.from(mContext);
        this.mData = mData;
        this.mContext = mContext;

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Read only inside onBindViewHolder, so a later registration affects only rows bound
     * afterwards.
     */
    private OnItemClickListener mOnItemClickListener;

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(
                R.layout.enterprise_courses_item, parent, false);
        ViewHolder viewholder = new ViewHolder(view);
        // The cover ImageView lives under the id cons_box in this layout.
        viewholder.ivBg = (ImageView) view.findViewById(R.id.cons_box);
        viewholder.tvClassName = (TextView) view.findViewById(R.id.tv_class_name);
        viewholder.introduce = (TextView) view.findViewById(R.id.introduce);
        viewholder.subtitle = (TextView) view.findViewById(R.id.subtitle);
        return viewholder;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(final ViewHolder viewholder, final int position) {
        ClassListABean.ListBean listBean = mData.get(position);
        // The same placeholder resource is passed in both drawable slots of glideLoad, along with
        // the stored context.
        GlideManager.getInstance().glideLoad(mContext, listBean.getFaceImg(), R.mipmap.column_bg_placeholder,
                R.mipmap.column_bg_placeholder, viewholder.ivBg);
        viewholder.tvClassName.setText(listBean.getTitle());
        // The view named subtitle shows the author's name and the view named introduce shows the
        // company, so the mapping doesn't follow the view names.
        viewholder.subtitle.setText(listBean.getAuthorName());
        viewholder.introduce.setText(listBean.getAuthorCompany());
        // Without a listener no click handler is attached; a recycled holder keeps any handler set
        // on its earlier bind.
        if (mOnItemClickListener != null) {
            //设置点击事件
            viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewholder.itemView, position);
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivBg;
        TextView tvClassName;
        TextView subtitle;
        TextView introduce;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
