/*
 * Creates one select_course_item row for each entry in the caller's course list, but it binds no
 * data to those rows. Each row therefore shows the layout exactly as it was inflated, and the item
 * count alone determines how many rows appear.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.SelectCourseBean;

import java.util.List;

public class CourseFragmentAdapter extends RecyclerView.Adapter<CourseFragmentAdapter.ViewHolder> {

    private Context mContext;
    /**
     * This list is shared with the caller, not copied, so its size at the time of layout decides
     * the number of rows.
     */
    List<SelectCourseBean.DataBean> mlists;

    interface OnClickListener {
        void OnClick(int position);
    }

    public CourseFragmentAdapter(Context mContext, List<SelectCourseBean.DataBean> mlists) {
        this.mContext = mContext;
        this.mlists = mlists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the root's layout_ attributes in the XML do
        // not become layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_course_item,null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Rows appear or disappear only after the caller changes the list and notifies the
        // adapter.
        return mlists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
