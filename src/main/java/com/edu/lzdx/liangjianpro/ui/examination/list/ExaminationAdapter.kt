/*
 * Turns each TrainABean into one item_train row: a cover image loaded through GlideManager with a
 * placeholder, the name, lecturer, place, a start to end time and a type label, plus a sign-up
 * icon. BaseQuickAdapter drives the binding and runs onBindViewHolder before convert for each row.
 */
package com.edu.lzdx.liangjianpro.ui.examination.list

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.glide.GlideManager
import com.edu.lzdx.liangjianpro.bean.TrainABean
import com.edu.lzdx.liangjianpro.utils.Utils

class ExaminationAdapter(mData: List<TrainABean>) : BaseQuickAdapter<TrainABean, ExaminationAdapter.Holder>(R.layout.item_train, mData) {

    class Holder(var view: View) : BaseViewHolder(view)

    /**
     * Position of the row bound most recently, written before super so it is current while convert
     * runs.
     */
    var pos = 0;

    override fun onBindViewHolder(holder: Holder?, position: Int) {
        pos = position;
        super.onBindViewHolder(holder, position)
    }

    override fun convert(helper: Holder, item: TrainABean) {
        GlideManager.getInstance().glideLoad(mContext, item.faceImg, R.mipmap.head_icon_placeholder, helper.getView(R.id.iv_class))

        helper.setText(R.id.tv_class_name, item.name)
        helper.setText(R.id.tv_teacher, "讲师：${item.teacher}")
        helper.setText(R.id.tv_place, "地点：${item.place}")

        helper.setText(R.id.class_num_tv, "时间：${Utils.changeDateFormat(item.startTime, "yyyy.MM.dd HH:mm")}" +
                " - ${Utils.changeDateFormat(item.endTime, "yyyy.MM.dd HH:mm")}")

        val tag = helper.getView<ImageView>(R.id.iv_tag)
        // GONE rather than INVISIBLE, so rows without sign-up leave no empty space; this is set on
        // every bind because recycled views keep the last row's visibility.
        tag.visibility = if (item.signUpFlg) View.VISIBLE else View.GONE
        helper.setText(R.id.tv_tag, item.typeStr)
    }
}
