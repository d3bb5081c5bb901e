/*
 * Shows the subject numbers of a test as a row of cells, styling each cell from its item's isCheck
 * and right flags.
 */
package com.edu.lzdx.liangjianpro.ui.examination.info

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.bean.LearnTestInfoABean.LearnTestInfoSubjectABean

class ExamInfoSubjectAdapter(mData: List<LearnTestInfoSubjectABean>) : BaseQuickAdapter<LearnTestInfoSubjectABean, ExamInfoSubjectAdapter.Holder>(R.layout.item_test_info_subject, mData) {

    override fun convert(helper: ExamInfoSubjectAdapter.Holder, item: LearnTestInfoSubjectABean) {
        helper.setText(R.id.tv_subject, "${item.num}")
        // isCheck takes priority over right. A checked cell always gets the plain border with
        // black text. An unchecked cell gets the b background when right is true and the c
        // background otherwise, both with white text.
        if (item.isCheck) {
            helper.getView<TextView>(R.id.tv_subject).setBackgroundResource(R.drawable.border_test_info_bg)
            helper.getView<TextView>(R.id.tv_subject).setTextColor(mContext.resources.getColor(R.color.text_main_section_black))
        } else {
            if (item.right){
                helper.getView<TextView>(R.id.tv_subject).setBackgroundResource(R.drawable.border_test_info_b_bg)
                helper.getView<TextView>(R.id.tv_subject).setTextColor(mContext.resources.getColor(R.color.white))
            }else{
                helper.getView<TextView>(R.id.tv_subject).setBackgroundResource(R.drawable.border_test_info_c_bg)
                helper.getView<TextView>(R.id.tv_subject).setTextColor(mContext.resources.getColor(R.color.white))
            }
        }
    }

    class Holder(var view: View) : BaseViewHolder(view)

}
