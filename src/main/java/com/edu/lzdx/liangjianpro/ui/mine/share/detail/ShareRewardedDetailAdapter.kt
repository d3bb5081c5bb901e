/*
 * Binds each reward record to a row that shows an invitation line with the buyer's name in HTML,
 * the record title, an amount and the formatted creation time. The partner flag, fixed when the
 * adapter is built, chooses productPrice instead of bounty as the amount.
 */
package com.edu.lzdx.liangjianpro.ui.mine.share.detail

import android.text.Html
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.bean.RewardedRecordABean
import com.edu.lzdx.liangjianpro.utils.Utils

class ShareRewardedDetailAdapter(var partener:Boolean=false,mData: List<RewardedRecordABean>) : BaseQuickAdapter<RewardedRecordABean, ShareRewardedDetailAdapter.Holder>(R.layout.item_share_rewarded_detail,mData) {
    var pos = 0

    override fun onBindViewHolder(holder: Holder?, position: Int) {
        pos = position
        super.onBindViewHolder(holder, position)
    }

    /**
     * 实现父类方法，填充数据
     */
    override fun convert(helper: Holder, item: RewardedRecordABean) {
        helper.setText(R.id.tv_content, Html.fromHtml("成功邀请好友(<font color='#269EFD' size='18'>" + item.buyUserName + ")</font>"))
        helper.setText(R.id.tv_bom, item.title)
        // Partners see the product price and everyone else sees their bounty. The choice is the
        // same for every row.
        if (partener) {
            helper.setText(R.id.tv_rewarded, item.productPrice)
        } else {
            helper.setText(R.id.tv_rewarded, item.bounty)
        }
        helper.setText(R.id.tv_time, Utils.changeDateFormat(item.createTime,null))
    }


    class Holder(var view: View) : BaseViewHolder(view)
}
