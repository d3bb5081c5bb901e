/*
 * Draws the left-hand menu with one highlighted entry and rounded corners on the entries next to
 * it. setSelectItem only stores the index, so the caller must call notifyDataSetChanged before the
 * new highlight shows. Every bind first restores the default background, then the selected row and
 * its neighbours override it with white or a rounded-corner drawable.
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
import com.edu.lzdx.liangjianpro.bean.MenuBean;

import java.util.List;

public class CategoryMenuAdapter extends BaseAdapter {
    private Context context;
    private List<MenuBean> list;
    /**
     * Index of the highlighted row. It starts at 0, which selects the first entry.
     */
    private int selectItem = 0;

    public CategoryMenuAdapter(Context context, List<MenuBean> list) {
        this.list = list;
        this.context = context;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        // Unlike the other adapters here, this one does not handle a null list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_category_menu, null);
            holder.tv_name = convertView.findViewById(R.id.item_name);
            holder.select_flag = convertView.findViewById(R.id.select_view);
            holder.item_linear = convertView.findViewById(R.id.item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind, so a recycled view that once had the white or a corner background
        // loses it.
        holder.item_linear.setBackgroundResource(R.drawable.normal_radius);
        if (position == selectItem) {//一级菜单被选中了,
            holder.item_linear.setBackgroundColor(Color.WHITE);
            holder.tv_name.setTextColor(Color.parseColor("#202020"));
            holder.tv_name.getPaint().setFakeBoldText(true); //设置加粗
            holder.tv_name.setTextSize(14);
            holder.select_flag.setVisibility(View.VISIBLE);
        } else {//当前未被选中
            holder.tv_name.setTextColor(Color.parseColor("#666666"));
            holder.tv_name.getPaint().setFakeBoldText(false);
            holder.tv_name.setTextSize(13);
            holder.select_flag.setVisibility(View.GONE);
            // With the first entry selected there is no row above it. So only position 1 gets the
            // top-right rounded background, and only when the list has at least 2 entries.
            if (selectItem == 0) {//第一个菜单为选中状态,selectItem初始值为0
                if (list.size() >= 2) {//菜单长度为2或2以上时,第二个菜单需要圆角背景
                    if (position == 1) {//第二个菜单的处理,圆角背景
                        holder.item_linear.setBackgroundResource(R.drawable.right_top_radus);
                    }
                }

            } else {//选中菜单不为0,非默认值.
                // The row just above the selection gets a bottom-right corner. For example, with
                // selectItem 3, row 2 gets a bottom corner and row 4 a top corner if the list has
                // at least 5 entries.
                if (position == selectItem - 1) {//上面的菜单条目的处理,圆角背景
                    holder.item_linear.setBackgroundResource(R.drawable.right_bottom_radus);
                } else {
                    // Skipped when the selection is the last row, since there is no row below it.
                    if (selectItem + 1 <= list.size() - 1) {//若选中的条目不是最后一个,显示圆角背景
                        if (position == selectItem + 1) {//下面的菜单条目的处理,圆角背景
                            holder.item_linear.setBackgroundResource(R.drawable.right_top_radus);
                        }
                    }
                }
            }
        }
        holder.tv_name.setText(list.get(position).getName());
        return convertView;
    }

    static class ViewHolder {
        private TextView tv_name;
        private View select_flag;
        private LinearLayout item_linear;
    }
}
