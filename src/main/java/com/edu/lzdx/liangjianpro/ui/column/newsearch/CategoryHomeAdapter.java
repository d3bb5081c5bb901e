/*
 * Lists top-level categories, one row per entry with the category name as its title. The row's
 * grid is hidden when the name equals the fixed topic title and shown for every other name. The
 * list is kept by reference, so changes to it appear only after notifyDataSetChanged.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.NewCategoryBean;
import com.edu.lzdx.liangjianpro.view.GridViewForScrollView;

import java.util.List;

public class CategoryHomeAdapter extends BaseAdapter {
    private Context context;
    private List<NewCategoryBean.DataBean.ListBean> categories;

    public CategoryHomeAdapter(Context context, List<NewCategoryBean.DataBean.ListBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        if (categories != null) {
            return categories.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold=null;
        // getCount returns 0 for a null list, so this line only runs when categories is non-null.
        NewCategoryBean.DataBean.ListBean dataBean = categories.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_category, null);
            viewHold = new ViewHold();
            viewHold.gridView =convertView.findViewById(R.id.recycler);
            viewHold.tv_title =convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        viewHold.tv_title.setText(dataBean.getCateName());
        // Visibility is set in both branches, so a recycled row that last held the topic title
        // does not stay hidden.
        if ("精选专题".equals(dataBean.getCateName())){
            viewHold.gridView.setVisibility(View.GONE);
        }else{
            viewHold.gridView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Holder cached as the row view's tag, so the views are looked up only once per inflated row.
     */
    private static class ViewHold {
        private GridViewForScrollView gridView;
        private TextView tv_title;
    }
}
