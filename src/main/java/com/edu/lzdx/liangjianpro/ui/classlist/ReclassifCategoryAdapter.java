/*
 * Fills BaseQuickAdapter rows from the reclassif_category_item layout with a category name, styled
 * by whether the item is checked. convert sets both the background and the text color in each
 * branch, so a recycled row never keeps the look of the item it showed before.
 */
package com.edu.lzdx.liangjianpro.ui.classlist;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.ReclassifCompanyCourseBean;

import java.util.List;

public class ReclassifCategoryAdapter extends BaseQuickAdapter<ReclassifCompanyCourseBean, ReclassifCategoryAdapter.ViewHolder> {


    /**
     * Passes the layout id and the list, which may be null, to BaseQuickAdapter.
     */
    public ReclassifCategoryAdapter(@Nullable List<ReclassifCompanyCourseBean> data) {
        super(R.layout.reclassif_category_item, data);
    }

    @Override
    protected void convert(ViewHolder helper, ReclassifCompanyCourseBean item) {
        helper.setText(R.id.categoryName, item.getCategoryName());
        // A checked item gets the select_flag_bac drawable and white text; an unchecked one gets a
        // solid #f1f1f1 background and #828693 text.
        if(item.isCheck()){
            helper.setBackgroundRes(R.id.categoryName,R.drawable.select_flag_bac);
            helper.setTextColor(R.id.categoryName, Color.parseColor("#ffffff"));
        } else{
            helper.setBackgroundColor(R.id.categoryName, Color.parseColor("#f1f1f1"));
            helper.setTextColor(R.id.categoryName, Color.parseColor("#828693"));
        }

    }

    /**
     * The holder type named in the superclass's type parameter.
     */
    class ViewHolder extends BaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
