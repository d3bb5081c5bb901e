/*
 * Draws each question of a test as a numbered grid cell whose background and text colour show its
 * state. The checked state takes priority over correctness. A checked item always gets the plain
 * border background with black text, whatever right says. Unchecked items get the b background
 * when right is true and the c background otherwise, both with white text.
 */
package com.edu.lzdx.liangjianpro.ui.test.info

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.bean.LearnTestInfoABean

class TestInfoSubjectAdapter(mData: List<LearnTestInfoABean.LearnTestInfoSubjectABean>)
    : BaseQuickAdapter<LearnTestInfoABean.LearnTestInfoSubjectABean, TestInfoSubjectAdapter.Holder>(R.layout.item_test_info_subject, mData) {

    override fun convert(helper: Holder, item: LearnTestInfoABean.LearnTestInfoSubjectABean) {
        // The template turns num into text, so setText always receives a string whatever type num
        // has.
        helper.setText(R.id.tv_name, "${item.num}")
        if (item.isCheck) {
            helper.getView<TextView>(R.id.tv_name).setBackgroundResource(R.drawable.border_test_info_bg)
            helper.getView<TextView>(R.id.tv_name).setTextColor(mContext.resources.getColor(R.color.text_main_section_black))
        }
        else
        {
            // This is reached only for unchecked items, so right matters only here.
            if (item.right) {
                helper.getView<TextView>(R.id.tv_name).setBackgroundResource(R.drawable.border_test_info_b_bg)
                helper.getView<TextView>(R.id.tv_name).setTextColor(mContext.resources.getColor(R.color.white))
            } else {
                helper.getView<TextView>(R.id.tv_name).setBackgroundResource(R.drawable.border_test_info_c_bg)
                helper.getView<TextView>(R.id.tv_name).setTextColor(mContext.resources.getColor(R.color.white))
            }
        }
    }

    class Holder(var view: View) : BaseViewHolder(view)
}
