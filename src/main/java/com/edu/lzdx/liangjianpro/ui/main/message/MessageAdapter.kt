/*
 * Binds message entries into item_message rows, one convert call per position, with the title,
 * body and formatted time, and colours the title from the read flag.
 */
package com.edu.lzdx.liangjianpro.ui.main.message

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.bean.MessageABean
import com.edu.lzdx.liangjianpro.utils.Utils

/**
 * 消息列表: 标题、内容、时间; 已读的标题变灰
 */
class MessageAdapter(mData: MutableList<MessageABean>) :
        BaseQuickAdapter<MessageABean, BaseViewHolder>(R.layout.item_message, mData) {

    override fun convert(helper: BaseViewHolder, item: MessageABean) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_content, item.text)
        // The timestamp is formatted by Utils.changeDateFormat with the pattern "yyyy.MM.dd
        // HH:mm".
        helper.setText(R.id.tv_time, Utils.changeDateFormat(item.timestamp, "yyyy.MM.dd HH:mm"))
        // Only isRead == 1 counts as read; any other value, 0 included, gets the darker #333333.
        helper.setTextColor(R.id.tv_title, if (item.isRead == 1) Color.parseColor("#999999") else Color.parseColor("#333333"))
    }
}
