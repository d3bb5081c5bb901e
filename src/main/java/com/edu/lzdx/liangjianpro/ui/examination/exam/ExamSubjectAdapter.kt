/*
 * Shows exam subjects as numbered cells whose style reflects each Boolean item. True draws the
 * highlighted border with white text, and false draws the plain border with dark text. The base
 * class does not pass the row index to convert, so onBindViewHolder records it in pos first and
 * convert reads it back.
 */
package com.edu.lzdx.liangjianpro.ui.examination.exam

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.lzdx.liangjianpro.R

class ExamSubjectAdapter(mData: ArrayList<Boolean>)
    : BaseQuickAdapter<Boolean, ExamSubjectAdapter.Holder>(R.layout.item_test_info_subject, mData) {

    /**
     * Written on each bind, before the base class binds the row through convert.
     */
    var pos: Int = 0

    override fun onBindViewHolder(holder: Holder?, position: Int) {
        // If this assignment moved below the super call, convert would number the row with the
        // position from the previous bind.
        pos = position
        super.onBindViewHolder(holder, position)
    }

    override fun convert(helper: Holder, item: Boolean) {
        // Numbered from 1, as the exam's question counter shows the subject at pos.
        helper.setText(R.id.tv_title, "${pos + 1}")
        if (item) {
            helper.getView<TextView>(R.id.tv_title).setBackgroundResource(R.drawable.border_test_info_b_bg)
            helper.getView<TextView>(R.id.tv_title).setTextColor(mContext.resources.getColor(R.color.white))
        } else {
            helper.getView<TextView>(R.id.tv_title).setBackgroundResource(R.drawable.border_test_info_bg)
            helper.getView<TextView>(R.id.tv_title).setTextColor(mContext.resources.getColor(R.color.text_main_section_black))
        }
    }

    class Holder(var view: View): BaseViewHolder(view)
}
