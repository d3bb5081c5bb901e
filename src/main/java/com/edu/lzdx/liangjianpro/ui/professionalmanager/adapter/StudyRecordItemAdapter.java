/*
 * RecyclerView adapter over one day's list of studied products. onCreateViewHolder inflates
 * study_fragment_item_view, ViewHolder finds the title and cover views once per inflated row, and
 * onBindViewHolder fills them for a position. The list is read directly by reference, so changes
 * to it appear only after a notify call.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.StudyRecordBean;

import java.util.List;

/**
 * 某一天学过的课程：标题和封面
 */
public class StudyRecordItemAdapter extends RecyclerView.Adapter<StudyRecordItemAdapter.ViewHolder> {

    private Context mContext;
    List<StudyRecordBean.DataBean.ProductListBean> productList;

    public StudyRecordItemAdapter(Context mContext, List<StudyRecordBean.DataBean.ProductListBean> productList) {
        this.mContext = mContext;
        this.productList = productList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets the parent's layout params
        // while RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.study_fragment_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StudyRecordBean.DataBean.ProductListBean bean = productList.get(position);
        holder.courseName.setText(bean.getTitle());
        // Glide ties the load to mContext's lifecycle, and calling into() on a reused ImageView
        // replaces its pending load, so a recycled row does not end up with an older cover.
        Glide.with(mContext).load(bean.getFaceImg()).into(holder.professional_manager);
    }

    @Override
    public int getItemCount() {
        // The item count is the list's current size, read on each call.
        return productList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView courseName;
        ImageView professional_manager;

        /**
         * Looked up once here, so binding a recycled row needs no further findViewById.
         */
        public ViewHolder(View view) {
            super(view);
            courseName = view.findViewById(R.id.courseName);
            professional_manager = view.findViewById(R.id.professional_manager);
        }
    }
}
