/*
 * Drives a vertical menu of text labels in which exactly the entry at index selectItem is drawn as
 * selected. The selected row gets a white background, dark text and a visible marker view; every
 * other row gets a grey background, light text and a hidden marker. setSelectItem only stores the
 * index, so the highlight moves once the rows are bound again.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;

import java.util.List;

public class NewCategoryDetailMenuAdapter extends BaseAdapter {

    private List<String> list;  //数据源
    private Context context;
    /**
     * Starts at 0, so the first entry is highlighted initially; an index outside the list
     * highlights no row.
     */
    private int selectItem = 0;

    public NewCategoryDetailMenuAdapter(Context context, List<String> list) {
        super();
        this.list = list;
        this.context = context;
    }

    public int getSelectItem() {
        return selectItem;
    }

    /**
     * Only records the index; nothing is redrawn until getView runs again for the affected rows.
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    /**
     * 作用：得到item的个数，就是数据源的个数
     **/
    @Override
    public int getCount() {
        // The list must not be null, because size() is called on it directly.
        return list.size();
    }


    /*获取资源对象，根据Position获取数据*/
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    /*获取数据资源ID*/
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The row is inflated once and its views cached in the tag, so a recycled row skips the
        // lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_category_menu, null);
            viewHolder.tv_name = convertView.findViewById(R.id.item_name);
            viewHolder.select_flag = convertView.findViewById(R.id.select_view);
            viewHolder.item_linear = convertView.findViewById(R.id.item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //判断点击的条目是否为当前条目
        if (position == selectItem) {
            // Both branches set all three properties, because a recycled row may still show the
            // other state.
            viewHolder.item_linear.setBackgroundColor(Color.WHITE);
            viewHolder.tv_name.setTextColor(Color.parseColor("#202020"));
            viewHolder.select_flag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_linear.setBackgroundColor(Color.parseColor("#f8f8f8"));
            viewHolder.tv_name.setTextColor(Color.parseColor("#a3a3a3"));
            viewHolder.select_flag.setVisibility(View.GONE);
        }
        viewHolder.tv_name.setText(list.get(position));//设置item显示的内容
        return convertView;
    }

    /**
     * Caches the label, the selection marker and the background container of one menu row.
     */
    static class ViewHolder {
        private TextView tv_name;
        private View select_flag;
        private LinearLayout item_linear;
    }

}
