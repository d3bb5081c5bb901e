/*
 * Shows one offline training's details and lets the user register, download its file or check in
 * by scanning a QR code. The presenter is built from the "id" extra, and initData asks it to
 * fetch. updateUI then reads mPresenter.data to set each row's visibility and labels and the two
 * flags isApply and isCheckIn. onClick checks those flags before calling fetchApply, or before
 * opening the scanner, whose result onActivityResult passes to fetchScan. applyView and scanView
 * show the success state, and onDestroy closes the presenter.
 */
package com.edu.lzdx.liangjianpro.ui.train.detail

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.base.glide.GlideManager
import com.edu.lzdx.liangjianpro.bean.TrainDetailABean
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.ui.main.fragment.mine.MyFragment
import com.edu.lzdx.liangjianpro.utils.FileLoadManager
import com.edu.lzdx.liangjianpro.utils.SpUtils
import com.edu.lzdx.liangjianpro.utils.StartMainActivityUtil
import com.edu.lzdx.liangjianpro.utils.T
import com.edu.lzdx.liangjianpro.utils.Utils
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle2.LifecycleTransformer
import com.yzq.zxinglibrary.android.CaptureActivity
import com.yzq.zxinglibrary.bean.ZxingConfig
import kotlinx.android.synthetic.main.activity_train_detail.*

/**
 * 描述：线下培训详情页面
 */
class TrainDetailActivity : BasePActivity<TrainDetailContract.Presenter<TrainDetailABean>>(R.layout.activity_train_detail), TrainDetailContract.View {

    /**是否签到*/
    var isCheckIn = false
    /**是否已报名*/
    var isApply = false

    override fun attachPresenter() {
        // The id is read once, here; both startAct overloads put it under EXT_ID.
        mPresenter = TrainDetailPresenter(intent.getStringExtra(EXT_ID), this)
    }

    override fun onDataNullError(error: Throwable) {}

    override fun onError(error: Throwable) {}

    override fun onDialog(show: Boolean) {}

    override fun onNetWorkError(error: Throwable) {}

    override fun onHttpError(error: Throwable) {}

    override fun initUI() {
        tv_title.text = "线下培训详情"
        // The four views bound here are exactly the ids that onClick dispatches on.
        onClickBind(this, iv_back, tv_file, view_apply, view_scan)
    }

    override fun initData() {
        // Only starts the request; updateUI reads mPresenter.data, so the views are filled only
        // after this fetch has produced data.
        mPresenter.fetch()
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.close()
    }

    override fun onClick(v: View) {
        when (v.id) {
            //返回
            R.id.iv_back ->
                StartMainActivityUtil.start(this, intent.getBooleanExtra("isFromWelcomeActivity", false))
            //文件下载
            R.id.tv_file ->
                FileLoadManager.getInstance().getVersion(this, SpUtils.getInstance(MyApplication.getInstance().applicationContext).getString("token", ""), mPresenter.data.fileId)
            //报名
            R.id.view_apply -> {
                // isApply is set by updateUI when the user is already registered, outside the
                // sign-up window or the quota is full, so a tap in any of those states does
                // nothing.
                if (isApply) return
                mPresenter.fetchApply()
            }
            //签到
            R.id.view_scan -> {
                //二维码签到
                if (isCheckIn) return
                // The camera permission is requested on every tap; the scanner opens only when it
                // is granted, otherwise a toast explains why.
                RxPermissions(this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe { granted ->
                            if (granted) {
                                val config = ZxingConfig()
                                // Beeping and picking from the album are both turned off for the
                                // scanner screen.
                                config.isPlayBeep = false
                                config.isShowAlbum = false
                                val intent = Intent(this, CaptureActivity::class.java)
                                intent.putExtra("zxingConfig", config)
                                // The request code REQUEST_CODE_SCAN must match the check in onActivityResult,
                                // or the scan result is dropped.
                                startActivityForResult(intent, MyFragment.REQUEST_CODE_SCAN)
                            } else {
                                showToast("授权失败,不能开启扫描功能!")
                            }
                        }
            }
        }
    }

    override fun updateUI() {
        // Every value below comes from mPresenter.data, so this method assumes a completed fetch.
        GlideManager.getInstance().glideLoad(this, mPresenter.data.faceImg, iv_bg)
        tv_title_name.text = mPresenter.data.name
        //讲师
        if (mPresenter.data.teacher == null || mPresenter.data.teacher == "")
            // Both a null and an empty teacher hide the row.
            tv_teacher.visibility = View.GONE
        else {
            tv_teacher.visibility = View.VISIBLE
            tv_teacher.text = "讲师：${mPresenter.data.teacher}"
        }
        //简介介绍
        if (mPresenter.data.description == "") {
            // Only an empty description hides the section; otherwise the HTML from
            // Utils.getNewContent is loaded with about:blank as its base URL.
            tv_introduction.visibility = View.GONE
            wv_introduction_msg.visibility = View.GONE
        } else {
            tv_introduction.visibility = View.VISIBLE
            wv_introduction_msg.visibility = View.VISIBLE
            wv_introduction_msg.loadDataWithBaseURL("about:blank", Utils.getNewContent(mPresenter.data.description), "text/html", "utf-8", null)
        }
        //地点
        tv_address.text = "培训地点：${mPresenter.data.place}"
        //文件下载
        if (mPresenter.data.fileId == "0") {
            // A fileId of "0" hides the download link; any other id leaves it as the layout set
            // it.
            tv_file.visibility = View.GONE
        }
        //培训时间
        tv_date.text = "培训时间：${Utils.changeDateFormat(mPresenter.data.trainStartTime, "MM.dd HH:mm")}至${Utils.changeDateFormat(mPresenter.data.trainEndTime, "MM.dd HH:mm")}"

        //签到时间
        tv_check_num.text = "签到时间：${Utils.changeDateFormat(mPresenter.data.signInStartTime, "MM.dd HH:mm")}至${Utils.changeDateFormat(mPresenter.data.signInEndTime, "MM.dd HH:mm")}"
        // The check-in button is reset to visible first, so the rules below are the only things
        // that hide it.
        view_scan.visibility = View.VISIBLE
        if (mPresenter.data.signInStartTime > 0 && mPresenter.data.signInStartTime > 0) {
            when {
                // Type 0 leaves check-in enabled, 1 shows it as done, and 2 hides the button; any
                // other value leaves isCheckIn as it was.
                mPresenter.data.signInType == 0 -> isCheckIn = false
                mPresenter.data.signInType == 1 -> {
                    isCheckIn = true
                    tv_scan.text = "已签到"
                }
                mPresenter.data.signInType == 2 -> {
                    isCheckIn = true
                    view_scan.visibility = View.GONE
                }
            }
        } else {
            // Without a positive sign-in start time, both the time row and the button are hidden.
            tv_check_num.visibility = View.GONE
            view_scan.visibility = View.GONE
        }

        //报名
        view_apply.visibility = View.VISIBLE
        mPresenter.data.signUpStartTime
        mPresenter.data.signUpEndTime

        // The time row appears only when both sign-up bounds are positive.
        if (mPresenter.data.signUpStartTime > 0 && mPresenter.data.signUpEndTime > 0) {
            tv_apply_date.visibility = View.VISIBLE
            tv_apply_date.text = "报名时间：${Utils.changeDateFormat(mPresenter.data.signUpStartTime, "MM.dd HH:mm")}至${Utils.changeDateFormat(mPresenter.data.signUpEndTime, "MM.dd HH:mm")}"
        } else {
            tv_apply_date.visibility = View.GONE
        }
        if (mPresenter.data.signUpStartTime <= 0) {
            // A non-positive start time hides the button whatever signUpType says.
            view_apply.visibility = View.GONE
        }

        // Any type other than 0 blocks taps; for type 0 the branch below decides.
        isApply = mPresenter.data.signUpType != 0
        when (mPresenter.data.signUpType) {
            0 -> {
                // The window is inclusive and compared with epoch milliseconds. For example, with
                // start 1000 and end 2000, now 1500 enables registration, while now 2001 greys it
                // out and blocks taps.
                val currentTime = System.currentTimeMillis()
                //可以报名
                if (currentTime in mPresenter.data.signUpStartTime..mPresenter.data.signUpEndTime) {
                    iv_icon_apply.setImageResource(R.mipmap.icon_train_apply)
                    tv_apply.setTextColor(Color.parseColor("#353B50"))
                    isApply = false
                } else {
                    iv_icon_apply.setImageResource(R.mipmap.icon_train_unapply)
                    tv_apply.setTextColor(Color.parseColor("#99363550"))
                    isApply = true
                }
                // A positive quota that has been reached overrides an open window. For example,
                // 30/30 blocks taps, while a quota of 0 never does.
                if (mPresenter.data.allSignNum > 0 && mPresenter.data.alreadySignNum >= mPresenter.data.allSignNum) {
                    tv_apply.text = "名额已满"
                    isApply = true
                }
            }
            1 -> tv_apply.text = "已报名"
            2 -> view_apply.visibility = View.GONE
        }
        // A quota of 0 is shown as unlimited; otherwise the label reads already/all.
        if (mPresenter.data.allSignNum == 0) {
            tv_apply_num.text = "报名人数：无限制"
        } else {
            tv_apply_num.text = "报名人数：${mPresenter.data.alreadySignNum}/${mPresenter.data.allSignNum}"

        }
        if (mPresenter.data.signUpType == 2) {
            // The count is hidden only for type 2, matching the hidden button.
            tv_apply_num.visibility = View.GONE
        } else {
            tv_apply_num.visibility = View.VISIBLE
        }
        // The divider stays only while at least one of the two buttons is visible.
        if (view_apply.visibility == View.GONE && view_scan.visibility == View.GONE) {
            view_line.visibility = View.GONE
        } else
            view_line.visibility = View.VISIBLE
    }

    /**
     * 报名成功
     */
    override fun applyView() {
        showToast("报名成功！")
        tv_apply.text = "已报名"
        // Fetching again lets updateUI refresh the counts and flags; isApply is set here so taps
        // are blocked until then.
        mPresenter.fetch()
        isApply = true
    }

    /**
     * 签到成功
     */
    override fun scanView() {
        showToast("签到成功！")
        // Unlike applyView, there is no refetch; only the label and the flag change.
        tv_scan.text = "签到成功"
        isCheckIn = true
    }

    companion object {
        /**
         * The intent key shared by both startAct overloads and attachPresenter.
         */
        val EXT_ID = "id"
        fun startAct(context: Context, id: String) {
            context.startActivity(Intent(context, TrainDetailActivity::class.java).putExtra(EXT_ID, id))
        }

        fun startAct(context: Context, id: String, bundle: Bundle) {
            // The extra bundle lets callers add keys such as isFromWelcomeActivity, which the back
            // handling reads from the same intent.
            context.startActivity(Intent(context, TrainDetailActivity::class.java).putExtra(EXT_ID, id).putExtras(bundle))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful returns from the scan request are handled; the scanned text, stored
        // under "codedContent", is passed to fetchScan.
        if (requestCode == MyFragment.REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                val content = data.getStringExtra("codedContent")
                mPresenter.fetchScan(content)
            }
        }
    }

    override fun showToast(str: String) {
        T.showShort(this, str)
    }

    // Hands the activity's lifecycle binders to the presenter so its streams end with this screen.
    override fun <R : Any?> getLifecycle2(): LifecycleTransformer<R> = bindToLifecycle()

    override fun <R : Any?> getLifecycleDestroy(): LifecycleTransformer<R> = bindToLifecycleDestroy()

    override fun onBackPressed() {
        super.onBackPressed()
        // System back finishes this screen and also starts the main screen, the same as the back
        // icon does.
        StartMainActivityUtil.start(this, intent.getBooleanExtra("isFromWelcomeActivity", false))
    }
}
