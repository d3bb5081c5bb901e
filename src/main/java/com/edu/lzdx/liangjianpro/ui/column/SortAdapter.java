/*
 * Shows category names as fixed-size grid cells and highlights the one whose position was given at
 * construction. Each cell is 40 dp tall and one third of the screen width minus 60 dp wide, and
 * the selected cell gets blue text with a different background.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.SortBean;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SortAdapter extends BaseAdapter{

    private Context context;
    private List<SortBean.DataBean.CateBean> list = new ArrayList<>();
    /**
     * Set only in the constructor. To move the highlight, a new adapter must be built, since
     * nothing else writes this field.
     */
    private int selectedPosition;

    public SortAdapter(Context context, List<SortBean.DataBean.CateBean> list,int i) {
        this.context = context;
        // Replaces the empty list created by the field initializer with the caller's own list,
        // without copying it.
        this.list = list;
        selectedPosition = i;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_sort, null);
            holder = new ViewHolder();
           holder.sortNameTv = (TextView) convertView.findViewById(R.id.tv_sort);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        SortBean.DataBean.CateBean bean = list.get(i);
        holder.sortNameTv.setText(bean.getTypeName());
        ViewGroup.LayoutParams linearParams =(ViewGroup.LayoutParams) holder.sortNameTv.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = DensityUtil.dip2px(context, 40);// 控件的高强制设成dp
        // For example, on a 1080 px wide screen where 60 dp comes to 180 px, each cell is (1080 -
        // 180) / 3 = 300 px wide. The integer division drops any remainder.
        linearParams.width = (DensityUtil.getScreenWidth(context)-DensityUtil.dip2px(context, 60))/3;// 控件的宽强制设成
        holder.sortNameTv.setLayoutParams(linearParams);
        // Both branches set text colour and background on every bind, so a recycled cell never
        // keeps the highlight of the position it showed before.
        if(i == selectedPosition){
            holder.sortNameTv.setTextColor(Utils.getColor(context, R.color.blue));
            holder.sortNameTv.setBackgroundResource(R.drawable.sort_bg);
        }else{
            holder.sortNameTv.setTextColor(Utils.getColor(context, R.color.text_gay_color));
            holder.sortNameTv.setBackgroundResource(R.drawable.sort_bg_unpressed);
        }
        return convertView;
    }

    class ViewHolder{
        TextView sortNameTv;
    }
}
