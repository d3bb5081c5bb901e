/*
 * Binds each answer option of one test question into a row that shows its tag and text, plus a
 * choice icon and a text colour taken from the question held in data. The adapter keeps one
 * question at a time. update stores it, and convert styles the rows against it. Until update is
 * called, rows get only their text. isAnswer and isRight search the question's answer and rightKey
 * collections for an exact string match of an option's tag.
 */
package com.edu.lzdx.liangjianpro.ui.test.info

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.bean.LearnTestInfoABean

/**
 * 操作
 */
class TestInfoOperationAdapter(val type: Int = 0, mData: List<LearnTestInfoABean.LearnTestInfoOperationABean>)
    : BaseQuickAdapter<LearnTestInfoABean.LearnTestInfoOperationABean, TestInfoOperationAdapter.Holder>(R.layout.item_test_info_operation, mData) {
    /**
     * The question whose answer and rightKey lists drive the styling. It stays null until update
     * is called.
     */
    var data: LearnTestInfoABean.LearnTestInfoSubjectABean? = null

    /**
     * This only stores the reference and does not redraw anything, so callers must refresh the
     * adapter afterwards for visible rows to change.
     */
    fun update(data: LearnTestInfoABean.LearnTestInfoSubjectABean) {
        this.data = data
    }

    override fun convert(helper: Holder, item: LearnTestInfoABean.LearnTestInfoOperationABean) {
        // For example, tag "A" and des "text" give "A. text".
        helper.setText(R.id.tv_des, "${item.tag}. ${item.des}")
        if (data != null)
        {
            // The chosen icon depends only on the user's answer, whatever the type.
            helper.getView<ImageView>(R.id.iv_choose).setBackgroundResource(if (isAnswer(item.tag))R.mipmap.icon_operation_choose else R.mipmap.icon_operation)
            if (type==3)
            {
                // A right-key match wins, so an option that is both selected and correct gets
                // main_color. Example: rightKey ["B"] and answer ["A"] colour B main_color, A
                // learn_text_F67171 and C black.
                when(isRight(item.tag))
                {
                    true ->helper.getView<TextView>(R.id.tv_des).setTextColor(mContext.resources.getColor(R.color.main_color))
                    else ->helper.getView<TextView>(R.id.tv_des).setTextColor(if (isAnswer(item.tag))mContext.resources.getColor(R.color.learn_text_F67171) else mContext.resources.getColor(R.color.text_main_section_black))
                }
            }
            else
            {
                helper.getView<TextView>(R.id.tv_des).setTextColor(mContext.resources.getColor(R.color.text_main_section_black))
            }
        }

    }
    /**
     * The !! relies on convert calling this only after its data != null check.
     */
    private fun isAnswer(k:String):Boolean
    {
        for (s in data!!.answer)
        {
            if (k==s)
                return true
        }
        return false
    }
    /**
     * Same linear scan as isAnswer, but against the correct keys.
     */
    private fun isRight(k:String):Boolean
    {
        for (s in data!!.rightKey)
        {
            if (k==s)
                return true
        }
        return false
    }
    class Holder(var view: View) : BaseViewHolder(view)
}
