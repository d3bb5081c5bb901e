/*
 * Builds a two-level list. Each outer row shows one class-type name and hosts an inner
 * RecyclerView, whose NewPersonCourseItemAdapter lists that type's products. Every inner adapter
 * shares the single obtain flag given at construction.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.NewPersonCourseBean;
import com.edu.lzdx.liangjianpro.view.MyLinearLayoutManager;

import java.util.List;

/**
 * 新人福利页：每个课程类型一组，组内课程交给 NewPersonCourseItemAdapter
 */
public class NewPersonWalfareAdapter extends RecyclerView.Adapter<NewPersonWalfareAdapter.ViewHolder> {
    private Context context;
    private List<NewPersonCourseBean.DataBean.ClassTypeAndProductsBean> list;
    /**
     * Fixed at construction and handed unchanged to every inner adapter. There is no setter, so a
     * different value needs a new adapter.
     */
    private boolean obtain;

    public NewPersonWalfareAdapter(Context context, List<NewPersonCourseBean.DataBean.ClassTypeAndProductsBean> list, boolean obtain) {
        this.context = context;
        this.list = list;
        this.obtain = obtain;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.new_person_welfare_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewPersonCourseBean.DataBean.ClassTypeAndProductsBean bean = list.get(position);
        holder.tvClassType.setText(bean.getClassTypeName());
        // A new layout manager and a new inner adapter are created on every bind. A recycled row
        // therefore drops its old inner list and scroll state, which keeps a reused row from
        // showing another group's courses.
        holder.recycler.setLayoutManager(new MyLinearLayoutManager(context));
        holder.recycler.setAdapter(new NewPersonCourseItemAdapter(context, bean.getProducts(), obtain));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvClassType;
        RecyclerView recycler;

        ViewHolder(View view) {
            super(view);
            tvClassType = view.findViewById(R.id.tv_class_type);
            recycler = view.findViewById(R.id.recycler);
        }
    }
}
