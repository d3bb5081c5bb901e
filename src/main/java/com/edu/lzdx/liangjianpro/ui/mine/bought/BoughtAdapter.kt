/*
 * Binds ClassListABean.ListBean items to item_position_n_list rows. Each row shows a cover image,
 * a title and an offline study-card line. The type passed to the constructor chooses which fields
 * fill tv_num and tv_msg.
 */
package com.edu.lzdx.liangjianpro.ui.mine.bought

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.glide.GlideManager
import com.edu.lzdx.liangjianpro.bean.ClassListABean
import com.edu.lzdx.liangjianpro.ui.learning.offline.card.OfflineLearningCardActivity

class BoughtAdapter(mData: List<ClassListABean.ListBean>, val type: Int) : BaseQuickAdapter<ClassListABean.ListBean, BoughtAdapter.Holder>(R.layout.item_position_n_list, mData) {

    class Holder(view: View) : BaseViewHolder(view) {

        var view = view
    }

    override fun convert(helper: Holder, item: ClassListABean.ListBean) {
        GlideManager.getInstance().glideLoad(mContext, item.faceImg, R.mipmap.head_icon_placeholder, helper.getView<ImageView>(R.id.iv_icon_class_p_item))
        helper.getView<TextView>(R.id.tv_name).text = item.title
        //线下学习卡
        helper.getView<TextView>(R.id.tv_card_num).text = "线下学习卡：${item.attendNum}/${item.totalNum}"
        // The card line and its tap area appear only for offline items that have cards. For
        // example, attendNum 2 and totalNum 5 show "线下学习卡：2/5", while totalNum 0 hides both views.
        helper.getView<TextView>(R.id.tv_card_num).visibility = if (item.totalNum > 0 && item.isOfflineFlg) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.v_click).visibility = if (item.totalNum > 0 && item.isOfflineFlg) View.VISIBLE else View.GONE
        // Type 0 shows live-course counts and the enrolment expiry date, 1 shows the view count
        // and purchase time, and 2 shows chapter progress and purchase time. Any other value
        // leaves tv_num and tv_msg unset.
        when (type) {
            0 -> {
                helper.getView<TextView>(R.id.tv_num).text = "已更新" + item.liveCount + "门 | " + "最近更新：" + item.lastLiveName
                helper.getView<TextView>(R.id.tv_msg).text = "学籍有效期至" + item.endDateStr
            }
            1 -> {
                helper.getView<TextView>(R.id.tv_num).text = item.viewNum.toString() + "人已观看"
                helper.getView<TextView>(R.id.tv_msg).text = "购买时间：" + item.buyCreateDateStr
            }
            2 -> {
                helper.getView<TextView>(R.id.tv_num).text = "共" + item.allCount + "章 | " + "已学习" + item.studyCount + "章"
                helper.getView<TextView>(R.id.tv_msg).text = "购买时间：" + item.buyCreateDateStr
            }
        }
        //点击
        helper.getView<View>(R.id.v_click).setOnClickListener {
            OfflineLearningCardActivity.startAct(context = mContext,id = item.typeId)


        }
    }


}
