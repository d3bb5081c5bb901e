/*
 * Binds each seat card to an item_offline_card grid cell. The card's id, a 1-based seat number
 * string, goes into tv_title. iv_view is shown only when type is true, which the presenter sets
 * for the first attendNum cards.
 */
package com.edu.lzdx.liangjianpro.ui.learning.offline.card

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.bean.OfflineLearningCardABean

class OfflineLearningCardAdapter(mData: MutableList<OfflineLearningCardABean>) : BaseQuickAdapter<OfflineLearningCardABean, OfflineLearningCardAdapter.Holder>(R.layout.item_offline_card,mData) {

    var pos = 0

    override fun onBindViewHolder(holder: Holder?, position: Int) {
        // pos records the position of the most recently bound cell, set before the base class goes
        // on to call convert.
        pos = position
        super.onBindViewHolder(holder, position)
    }

    override fun convert(helper: Holder, item: OfflineLearningCardABean) {
        helper.apply {
            setText(R.id.tv_title,item.id)

            getView<View>(R.id.iv_view).visibility = if (item.type){
                View.VISIBLE
            }else{
                View.GONE
            }


        }
    }

    class Holder(view: View) : BaseViewHolder(view){

        var view : View

        init {
            this.view = view
        }
    }

}
