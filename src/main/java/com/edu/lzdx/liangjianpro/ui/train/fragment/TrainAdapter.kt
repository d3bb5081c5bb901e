/*
 * Binds TrainABean items into item_train rows. onBindViewHolder records the row position in pos
 * before the base adapter calls convert. convert loads the avatar, fills name, teacher, place and
 * time texts, hides the teacher line when the teacher is empty, and shows the tag icon only for
 * items with signUpFlg set.
 */
package com.edu.lzdx.liangjianpro.ui.train.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.glide.GlideManager
import com.edu.lzdx.liangjianpro.bean.TrainABean
import com.edu.lzdx.liangjianpro.utils.Utils

class TrainAdapter(mData: MutableList<TrainABean>) :
        BaseQuickAdapter<TrainABean, TrainAdapter.Holder>(R.layout.item_train, mData) {

    class Holder(view: View) : BaseViewHolder(view) {
        var view = view
    }

    /**
     * Position of the row most recently bound, set before convert runs. It is not a selected or
     * visible position.
     */
    var pos = 0

    override fun onBindViewHolder(holder: Holder?, position: Int) {
        this.pos = position
        super.onBindViewHolder(holder, position)
    }

    override fun convert(helper: Holder, item: TrainABean) {
        //头像
        GlideManager.getInstance()
                .glideLoad(mContext, item.faceImg, R.mipmap.head_icon_placeholder,
                        helper.getView(R.id.iv_avatar))
        helper.setText(R.id.tv_class_name, item.name)
        helper.setText(R.id.tv_teacher, "讲师：${item.teacher}")
        // The teacher text is always set, but the whole line is hidden when teacher equals "", so
        // no bare label shows.
        if (item.teacher == "") {
            helper.getView<TextView>(R.id.tv_teacher).visibility = View.GONE
        } else {
            helper.getView<TextView>(R.id.tv_teacher).visibility = View.VISIBLE
        }
        helper.setText(R.id.tv_class_location, "地点：${item.place}")
        // Start and end times use the same pattern and are joined with " - " after the time label.
        helper.setText(R.id.class_num_tv,
                "时间：${Utils.changeDateFormat(item.startTime, "yyyy.MM.dd HH:mm")} - ${Utils.changeDateFormat(item.endTime, "yyyy.MM.dd HH:mm")}")
        // Visibility is set in both cases because a recycled holder would otherwise keep the icon
        // state of an earlier item.
        helper.getView<ImageView>(R.id.iv_tag).visibility = if (item.signUpFlg) View.VISIBLE else View.GONE
        helper.setText(R.id.tv_tag, item.typeStr)
    }
}
