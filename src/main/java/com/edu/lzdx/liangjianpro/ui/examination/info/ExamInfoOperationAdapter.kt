/*
 * Renders the answer options of one exam subject, each row showing "tag. description" with an icon
 * marking the options that the stored subject lists as answered. The subject is not part of the
 * list data. update stores it, and convert reads it through isAnswer and isRight. When type is 3,
 * rows are also coloured by comparing each tag with the subject's rightKey and answer lists.
 */
package com.edu.lzdx.liangjianpro.ui.examination.info

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.bean.LearnTestInfoABean.LearnTestInfoOperationABean
import com.edu.lzdx.liangjianpro.bean.LearnTestInfoABean.LearnTestInfoSubjectABean

/**
 * Function: 开始答题后的操作adapter
 */
class ExamInfoOperationAdapter(val type: Int = 0, mData: List<LearnTestInfoOperationABean>) : BaseQuickAdapter<LearnTestInfoOperationABean, ExamInfoOperationAdapter.Holder>(R.layout.item_test_info_operation, mData) {

    override fun convert(helper: Holder, item: LearnTestInfoOperationABean) {
        helper.setText(R.id.tv_des, "${item.tag}. ${item.des}")
        // Without a subject from update, only the text is set, and the icon and colour keep
        // whatever the recycled row view last held.
        if (data != null) {
            helper.getView<ImageView>(R.id.iv_choose).setBackgroundResource(if (isAnswer(item.tag)) R.mipmap.icon_operation_choose else R.mipmap.icon_operation)
            if (type == 3) {
                // Example with type 3, rightKey ["B"] and answer ["C"]: row B gets main_color, row
                // C gets learn_text_F67171, and rows A and D get the black section colour.
                if (isRight(item.tag)){
                    helper.getView<TextView>(R.id.tv_des).setTextColor(mContext.resources.getColor(R.color.main_color))
                }else{
                    helper.getView<TextView>(R.id.tv_des).setTextColor(if (isAnswer(item.tag)) mContext.resources.getColor(R.color.learn_text_F67171) else mContext.resources.getColor(R.color.text_main_section_black))
                }
            }else{
                helper.getView<TextView>(R.id.tv_des).setTextColor(mContext.resources.getColor(R.color.text_main_section_black))
            }
        }
    }


    var data: LearnTestInfoSubjectABean? = null

    class Holder(var view: View) : BaseViewHolder(view) {

    }

    /**
     * Only stores the subject. Rows pick it up the next time they are bound.
     */
    fun update(data: LearnTestInfoSubjectABean) {
        this.data = data
    }
    /**
     * Matches the tag exactly against each entry, so a null tag matches only a null entry. It
     * dereferences data with !!, so it relies on convert's null check.
     */
    private fun isAnswer(k: String?):Boolean{
        data!!.answer.forEach {
            if (k == it)
                return true
        }
        return false
    }
    private fun isRight(k: String?):Boolean{
        data!!.rightKey.forEach {
            if (k == it)
                return true
        }
        return false
    }
}
