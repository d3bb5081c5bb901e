/*
 * Binds ClassListABean.ListBean items to collection_package_item rows. Each row shows the cover
 * image, gatherName, the price prefixed with "￥" and createTime.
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

class CollectionPackageAdapter(mData: List<ClassListABean.ListBean>, val type: Int) : BaseQuickAdapter<ClassListABean.ListBean, CollectionPackageAdapter.Holder>(R.layout.collection_package_item, mData) {

    class Holder(view: View) : BaseViewHolder(view) {
        var view = view
    }

    override fun convert(helper: Holder, item: ClassListABean.ListBean) {
        GlideManager.getInstance().glideLoad(mContext, item.faceImg, R.mipmap.head_icon_placeholder, helper.getView<ImageView>(R.id.iv_icon_class_p_item))
        helper.getView<TextView>(R.id.tv_name).text = item.gatherName
        // Builds the text by string concatenation, so a finalPayment of 99 shows as "￥99" with no
        // formatting applied.
        helper.getView<TextView>(R.id.tv_price).text = "￥" + item.finalPayment
        helper.getView<TextView>(R.id.tv_Time).text = item.createTime
    }

}
