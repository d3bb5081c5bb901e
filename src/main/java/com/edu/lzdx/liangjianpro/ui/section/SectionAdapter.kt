/*
 * Binds each section entry to an item_new_live_list row, showing its cover image, formatted start
 * time, name, teacher line and a status tag. BaseQuickAdapter calls convert once per bound row,
 * after onBindViewHolder records the position.
 */
package com.edu.lzdx.liangjianpro.ui.section

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.glide.GlideManager
import com.edu.lzdx.liangjianpro.bean.LiveListABean
import com.edu.lzdx.liangjianpro.utils.Utils

/**
 * 栏目
 */
class SectionAdapter(mData: List<LiveListABean.ListBean>) : BaseQuickAdapter<LiveListABean.ListBean, SectionAdapter.Holder>(
        R.layout.item_new_live_list, mData) {

    /**
     * Position of the row most recently bound, set just before convert runs.
     */
    var pos: Int = 0

    override fun onBindViewHolder(holder: Holder?, position: Int) {
        pos = position
        super.onBindViewHolder(holder, position)
    }

    override fun convert(helper: Holder, item: LiveListABean.ListBean) {
        GlideManager.getInstance().glideLoad(mContext, item.faceImg, R.mipmap.head_icon_placeholder, helper.getView(R.id.iv_live))
        // startTime is divided by 1000 and passed as a string, so 1500000000123 becomes
        // "1500000000".
        helper.setText(R.id.live_time, Utils.changeDateFormat((item.startTime / 1000).toString(), "yyyy.MM.dd HH:mm"))
        helper.setText(R.id.live_name, item.name)
        // Rows are recycled, so visibility is reset on each bind; otherwise a GONE set for an
        // earlier item would stick.
        helper.getView<TextView>(R.id.live_teacher).visibility = View.VISIBLE
        // The teacher line shows only when both name and company are non-null, non-empty and not
        // the text "null". They are joined by a full-width space.
        if (item.teacherName != null && item.teacherName != "null" && item.teacherName != "" && item.teacherCompany != null && item.teacherCompany != "null" && item.teacherCompany != ""){
            helper.setText(R.id.live_teacher, item.teacherName + "　" + item.teacherCompany)
        }else{
            helper.getView<TextView>(R.id.live_teacher).visibility = View.GONE
        }
        helper.getView<ImageView>(R.id.iv_tag).visibility = View.VISIBLE
        // Only statuses 1 and 2 show a tag image, each a different one; every other status hides
        // it.
        when (item.status) {
            0 ->// 未直播放置空
                helper.getView<ImageView>(R.id.iv_tag).visibility = View.GONE
            1 -> // 正在直播
                GlideManager.getInstance().glideLoad(mContext, R.mipmap.bg_live_item_tag, helper.getView<ImageView>(R.id.iv_tag))
            2 ->// 预告直播
                GlideManager.getInstance().glideLoad(mContext, R.mipmap.bg_live_item_tag_2, helper.getView<ImageView>(R.id.iv_tag))
            else ->  // 回放视频
                helper.getView<ImageView>(R.id.iv_tag).visibility = View.GONE
        }
    }

    class Holder(var view: View) : BaseViewHolder(view)
}
