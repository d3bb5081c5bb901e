/*
 * Binds course entries to qiye_course_layout rows in a BaseQuickAdapter list. Each row loads a
 * cover image with a placeholder and shows the title. It then shows either up to three category
 * labels or a study count, followed by an audio or video badge chosen by item.type.
 * onBindViewHolder records the position being bound in pos before the base class calls convert.
 */
package com.edu.lzdx.liangjianpro.ui.classlist

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.glide.GlideManager
import com.edu.lzdx.liangjianpro.bean.ClassListABean

class ClassComAdapter(mData: List<ClassListABean.ListBean>) : BaseQuickAdapter<ClassListABean.ListBean, ClassComAdapter.Holder>(R.layout.qiye_course_layout, mData) {

    /**
     * Position of the most recent bind; every bind overwrites it, so it holds only the latest
     * row's position.
     */
    var pos = 0


    override fun onBindViewHolder(holder: Holder?, position: Int) {
        pos = position
        super.onBindViewHolder(holder, position)
    }

    override fun convert(helper: Holder, item: ClassListABean.ListBean) {

        GlideManager.getInstance().glideLoad(mContext, item.faceImg, R.mipmap.head_icon_placeholder, helper.getView(R.id.iv_class_img))

        helper.setText(R.id.tv_class_name, item.title)
        // All three labels are hidden first because rows are recycled; only the labels that have a
        // category are shown again below.
        helper.setVisible(R.id.label, false)
        helper.setVisible(R.id.label2, false)
        helper.setVisible(R.id.label3, false)
        helper.setText(R.id.class_num_tv, "${item.studyNum}人学过")
        // Any non-null list, even an empty one, switches the row to tag mode and hides the study
        // count.
        if (item.categoryNameList!=null){
            helper.setVisible(R.id.class_num_tv, false)
            helper.setVisible(R.id.ll_tag, true)
            // One label per category, capped at three; for example, a list of five names shows
            // only the first three.
            when (item.categoryNameList.size) {
                0 -> {
                }
                1 -> {
                    helper.setVisible(R.id.label, true)
                    helper.setText(R.id.label, item.categoryNameList[0])
                }
                2 -> {
                    helper.setVisible(R.id.label, true)
                    helper.setText(R.id.label, item.categoryNameList[0])
                    helper.setVisible(R.id.label2, true)
                    helper.setText(R.id.label2, item.categoryNameList[1])
                }
                else -> {
                    helper.setVisible(R.id.label, true)
                    helper.setText(R.id.label, item.categoryNameList[0])
                    helper.setVisible(R.id.label2, true)
                    helper.setText(R.id.label2, item.categoryNameList[1])
                    helper.setVisible(R.id.label3, true)
                    helper.setText(R.id.label3, item.categoryNameList[2])
                }
            }
        }else{
            helper.setVisible(R.id.ll_tag, false)
            helper.setVisible(R.id.class_num_tv, true)
        }


        // Type 2 gets the audio icon and type 3 gets the video icon in tv_sort.
        when(item.type){
            2 -> GlideManager.getInstance()
                .glideLoad(mContext, R.mipmap.icon_class_audio,
                    helper.getView(R.id.tv_sort))
            3 -> GlideManager.getInstance()
                .glideLoad(mContext, R.mipmap.icon_class_video,
                    helper.getView(R.id.tv_sort))
            else -> {}
        }
    }

    class Holder(view: View) : BaseViewHolder(view) {
        /**
         * Exposes the row's root view as a property on the holder.
         */
        var view: View = view
    }
}
