/*
 * Shows study records grouped by date. Each outer row displays a date and contains a nested
 * RecyclerView whose StudyRecordItemAdapter lists that date's products. The nested layout manager
 * and adapter are created again on every bind, so a reused holder never keeps the previous date's
 * items.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.StudyRecordBean;
import com.edu.lzdx.liangjianpro.view.MyLinearLayoutManager;

import java.util.List;

public class StudyRecordAdapter extends RecyclerView.Adapter<StudyRecordAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's list is used by reference, and the number of date rows follows its size.
     */
    List<StudyRecordBean.DataBean> dataList;

    public StudyRecordAdapter(Context mContext, List<StudyRecordBean.DataBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the root's layout_ attributes from the XML
        // are not applied as layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_record_second_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StudyRecordBean.DataBean listBean = dataList.get(position);
        holder.dateText.setText(listBean.getRecordDate());
        // A fresh manager is built on each bind because setLayoutManager replaces whatever manager
        // the reused holder's inner list had before.
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recycler.setLayoutManager(linearLayoutManager);
        // The nested adapter receives this date's product list directly, so the inner rows show
        // exactly the entries in that list.
        StudyRecordItemAdapter adapter = new StudyRecordItemAdapter(mContext, listBean.getProductList());
        holder.recycler.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    interface OnClickListener {
        void OnClick(int position);
    }

    /**
     * Keeps the nested list and the date label found once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        TextView dateText;

        public ViewHolder(View view) {
            super(view);
            recycler = (RecyclerView) view.findViewById(R.id.recycler);
            dateText = (TextView) view.findViewById(R.id.dateText);
        }
    }
}
