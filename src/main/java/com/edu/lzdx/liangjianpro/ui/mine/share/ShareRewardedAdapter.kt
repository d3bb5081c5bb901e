/*
 * Binds each rewarded course into an item_share_rewarded row: its cover, title, teacher, price,
 * bounty line, type icon and a share button. onBindViewHolder first creates the progress dialog
 * and WeChat API if they are missing, records the position, and then lets the base adapter call
 * convert. The companion flag isPartner is shared by every instance, and it switches both the
 * bounty line and the button label.
 */
package com.edu.lzdx.liangjianpro.ui.mine.share

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.glide.GlideManager
import com.edu.lzdx.liangjianpro.bean.RewardedClassABean
import com.edu.lzdx.liangjianpro.utils.ShareUril
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class ShareRewardedAdapter(mData: MutableList<RewardedClassABean>, var activity: Activity) :
    BaseQuickAdapter<RewardedClassABean, ShareRewardedAdapter.Holder>(R.layout.item_share_rewarded, mData) {

    /**
     * The click handler in convert uses this with !!, which works because a row is always bound,
     * and so the dialog created, before its button can be clicked.
     */
    var mDialog: CustomProgressDialog? = null
    var api: IWXAPI? = null
    /**
     * Holds only the position of the latest bind, because each row overwrites it.
     */
    var pos = 0

    override fun onBindViewHolder(holder: Holder?, position: Int) {
        // The progress dialog and the WeChat API are created once, on first bind
        if (mDialog == null) {
            mDialog = CustomProgressDialog(mContext, R.style.Custom_Progress)
        }
        if (api == null) {
            api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID", true)
            api!!.registerApp("YOUR_WX_APP_ID")
        }
        pos = position
        // The base adapter calls convert from here, after mDialog and api exist.
        super.onBindViewHolder(holder, position)
    }

    override fun convert(helper: Holder, item: RewardedClassABean) {
        GlideManager.getInstance().glideLoad(mContext, item.faceImg, R.mipmap.head_icon_placeholder, helper.getView<ImageView>(R.id.imageView2))

        helper.setText(R.id.tv_class_name, item.title)
        helper.setText(R.id.tv_teacher_name, item.teacherName)
        helper.setText(R.id.class_num_tv, item.discountPrice.toString())
        helper.setText(R.id.tv_income, "邀请成功可获" + item.bounty + "元")
        // Partners see no bounty line, though its text is still set.
        helper.getView<TextView>(R.id.tv_income).visibility = if (isPartner) View.GONE else View.VISIBLE
        // Only types 2 and 3 load an icon; any other type leaves the tv_sort ImageView as it was.
        when (item.type) {
            2 -> GlideManager.getInstance().glideLoad(mContext, R.mipmap.icon_class_audio, helper.getView<ImageView>(R.id.tv_sort))
            3 -> GlideManager.getInstance().glideLoad(mContext, R.mipmap.icon_class_video, helper.getView<ImageView>(R.id.tv_sort))
        }

        helper.setText(R.id.tv_share, if (isPartner) "去推广" else "去分享")
        // The lambda captures this row's item, so a click passes that item's productId and bounty,
        // together with the isPartner value current at click time.
        helper.getView<TextView>(R.id.tv_share).setOnClickListener {
            ShareUril.onShareUM(mDialog!!, activity, "2", item.productId, item.bounty, true, isPartner)
        }
    }

    class Holder(var view: View) : BaseViewHolder(view)

    companion object {
        var isPartner = false
    }

}
