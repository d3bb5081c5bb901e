/*
 * Binds a list of offline-learning records into item_offline_info rows. Each row shows the
 * record's activity name and its sign time, reformatted by Utils.changeDateFormat.
 */
package com.edu.lzdx.liangjianpro.ui.learning.offline.card

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.bean.OfflineLearningInfoABean
import com.edu.lzdx.liangjianpro.utils.Utils

class OfflineLearningInfoAdapter(mData: List<OfflineLearningInfoABean>) : BaseQuickAdapter<OfflineLearningInfoABean, OfflineLearningInfoAdapter.Holder>(R.layout.item_offline_info, mData) {
    class Holder(var view: View) : BaseViewHolder(view)

    /**
     * Holds the position most recently passed to onBindViewHolder. It is set before the superclass
     * binds, so during the convert call that follows it matches the row being filled.
     */
    var pos = 0

    override fun onBindViewHolder(holder: Holder?, position: Int) {
        pos = position
        super.onBindViewHolder(holder, position)
    }

    protected override fun convert(helper: Holder, item: OfflineLearningInfoABean) {
        helper.setText(R.id.name, item.activityName)
        helper.setText(R.id.username, Utils.changeDateFormat(item.signTime, null))
    }
}
