package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.base.glide.GlideManager
import com.edu.lzdx.liangjianpro.extended.setFlags
import com.edu.lzdx.liangjianpro.player.utils.UiSizeUtils
import com.edu.lzdx.liangjianpro.ui.course.detail.IndexDesignAdapter
import com.edu.lzdx.liangjianpro.ui.course.detail.video.CreatePosterFragmentDialog
import com.edu.lzdx.liangjianpro.utils.Utils
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.edu.lzdx.liangjianpro.view.RatingBar
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Timer

class AudioDesignActivity : BasePActivity<AudioDesignContract.Presenter<String>>(), AudioDesignContract.View {

    /**
     * buyFlag 是否购买
     * isObtain 是否能够观看
     */
    lateinit var columnId: String
    lateinit var indexAdapter: IndexDesignAdapter
    private var selectedPosition = 0
    lateinit var player: PlayerDesign
    lateinit var teacherId: String
    private val list = arrayListOf<Boolean>()
    private val mTimers = Timer()

    private var playContentId = 0

    var token = ""
    private var companyId = 0

    private var mEndTime = 0// 保存时间

    private var historyLocal: Int = 0
    private var hisstory: Int = 0
    private var isCollected: Boolean = false

    private var userBuyFlg: Boolean = false
    private var isFormProfessionManager: Boolean = false
    private var planId: Int = 0
    private var buyFlag = false
    private var isObtain = false

    lateinit var productId: String
    private var orderNum: String = ""
    private var isVipFlag: Boolean = false
    private var previewNum = 0

    override fun updateUI() {
        ErrorPageView.closeErrorUI(findViewById<View>(R.id.ic_error))
        if (isFormProfessionManager) {
            // columnId.toInt() throws NumberFormatException if columnId is not numeric.
            mPresenter.fetchProfessionalManagerIndex(columnId.toInt(), orderNum)    //获取列表
        } else {
            mPresenter.fetchIndex(columnId, companyId.toString(), mPresenter.detail.isBuyFlg)    //获取列表
        }
        fetchCompanyOpenUrl()
        mPresenter.fetchComment(true, columnId)                                //获取评论列表
        buyFlag = mPresenter.detail.isBuyFlg//是否购买后可学习
        userBuyFlg = mPresenter.detail.isUserBuyFlg//是否购买
        // Access through isObtain or the profession manager counts as bought for the rest of this
        // screen, including showIndex.
        if (isObtain) {
            userBuyFlg = true
        }
        if (isFormProfessionManager) {
            userBuyFlg = true
        }
        // && binds tighter than ||, so this is (buyFlag && activated) || userBuyFlg. When it
        // holds, the preview cutoff is stopped: the Timer, its task and any pending message 1 are
        // all cancelled.
        if (buyFlag && mPresenter.detail.isUserActivationFlg || userBuyFlg) {
            mTimers.cancel()
            timerTasks.cancel()
            handler.removeMessages(1)
        }
        getMPresenter().detail.isUserActivationFlg=getMPresenter().detail.isUserActivationFlg
        productId = mPresenter.detail.productId.toString()
        if (getMPresenter().detail.isVipChooseFlg) {
            findViewById<TextView>(R.id.tv_vip_tag).text = "VIP课"
            findViewById<TextView>(R.id.tv_vip_tag).setBackgroundResource(R.drawable.red_radius_5_bg)
        } else {
            findViewById<TextView>(R.id.tv_vip_tag).text = "付费课"
            findViewById<TextView>(R.id.tv_vip_tag).setBackgroundResource(R.drawable.orange_radius_bg)
        }
        isVipFlag = getMPresenter().detail.vipStatus == 1

        indexAdapter.setBuyFlag(buyFlag, userBuyFlg, getMPresenter().detail.isUserActivationFlg)    //adapter 是否购买  试看
        findViewById<TextView>(R.id.tv_price).text = "￥" + mPresenter.detail.discountPrice//折扣价
        findViewById<TextView>(R.id.tv_price_del).setFlags("原价 " + mPresenter.detail.originalPrice)//原价
        // The struck-through original price shows only when it is above the discount price, e.g.
        // 99 against 99 hides it.
        if (mPresenter.detail.originalPrice <= mPresenter.detail.discountPrice) {
            findViewById<TextView>(R.id.tv_price_del).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_price_del).visibility = View.VISIBLE
        }


        // The global setting must allow sharing rewards before the per-course bounty flag is
        // checked.
        if (MyApplication.mySetting.showSharingRewardsFlg) {
            // 可开启可关闭分享赏金功能
            findViewById<TextView>(R.id.tv_share_tag).visibility = if (mPresenter.detail.isBountyFlg) View.VISIBLE else View.GONE//是否存在赏金
        } else {
            findViewById<TextView>(R.id.tv_share_tag).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tv_title).text = mPresenter.detail.title//课程标题
        findViewById<TextView>(R.id.tv_study_num).text = "${mPresenter.detail.studyNum}人已学习"  //人已学习
        val score = mPresenter.detail.userScore//评分
        findViewById<TextView>(R.id.tv_comment_num_detail).text = "" + score
        // A score of 0 or less shows the raw number as text but draws five stars.
        findViewById<RatingBar>(R.id.rb_comment_detail).setStar(if (score <= 0) {
            5f
        } else {
            score
        })//评分
        findViewById<TextView>(R.id.tv_like).text = "" + mPresenter.detail.collectionNum//喜欢的课程
        findViewById<TextView>(R.id.tv_comment_num).text = "" + mPresenter.detail.markNum//评论数
        findViewById<TextView>(R.id.tv_comment_num_2).text = "全部 ${mPresenter.detail.markNum} 条评论"//全部评论
        findViewById<TextView>(R.id.tv_teacher).text = mPresenter.detail.authorName//老师名字
        findViewById<TextView>(R.id.tv_teacher_des).text = mPresenter.detail.authorCompany//老师介绍
        teacherId = mPresenter.detail.authorUserId              //老师id
        // A teacher id of "0" means there is no teacher, so the block is hidden.
        findViewById<RelativeLayout>(R.id.view_teacher).visibility = if ("0" != teacherId) View.VISIBLE else View.GONE
        findViewById<WebView>(R.id.wv_introduction).loadDataWithBaseURL("about:blank", Utils.getNewContent(mPresenter.detail.detail), "text/html", "utf-8", null)//详情


        GlideManager.getInstance().glideLoad(this, mPresenter.detail.faceImg, R.mipmap.column_bg_placeholder, findViewById<CircleImageView>(R.id.iv_audio))

        GlideManager.getInstance().glideLoad(this, mPresenter.detail.authorIcon, R.mipmap.column_bg_placeholder, findViewById<CircleImageView>(R.id.iv_teacher))

        // The title is set at once with no image. The Glide callback replaces it with the cover
        // bitmap when it arrives.
        player.setNameAndImg(mPresenter.detail.title, null)
        Glide.with(this).asBitmap().load(mPresenter.detail.faceImg).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap?, transition: Transition<in Bitmap>?) {
                if (resource != null) {
                    player.setNameAndImg(mPresenter.detail.title, resource)
                } else {
                    player.setNameAndImg(mPresenter.detail.title, null)
                }
            }
        })

        //是否收藏了
        isCollected = getMPresenter().detail.isCollectionFlg
        findViewById<ImageView>(R.id.iv_zan).setImageResource(if (isCollected) {

            R.mipmap.like_pressed
        } else {

            R.mipmap.icon_like_it
        })

        initBuyFlagBtnOtherView()

    }

    /**
     * 分享海报
     */
    fun showCreatePosterDialog(shareUrl: String) {
        val createCourseFragmentDialog = CreatePosterFragmentDialog()
        createCourseFragmentDialog.toSetColumnDetailABean(getMPresenter().detail, shareUrl)
        createCourseFragmentDialog.show(supportFragmentManager, "2")
    }

    /**
     * A touch outside the window saves study progress (first-seen end time, a stay time of 1, then
     * the matching study record) before closing. Returning true consumes the event.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_OUTSIDE -> {
                player.setFirstSeeEndTime(hisstory, historyLocal)
                player.setStayTime(1)
                if (isFormProfessionManager) {
                    player.addStudyProfessionalRecordV2()
                } else {
                    player.addStudyRecordV2()
                }
                finish()
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun showIndex() {
        previewNum = getMPresenter().indexData.previewNum
        val planId = planId
        indexAdapter.setPreviewNum(previewNum)
        // Same precedence as in updateUI. mEndTime is 0 when the course is unlocked or previewTime
        // is not positive. Only a positive previewTime is passed to the player.
        if (userBuyFlg || buyFlag && getMPresenter().detail.isUserActivationFlg) {
            mEndTime = 0
        } else {
            if (getMPresenter().indexData.previewTime > 0) {
                mEndTime = getMPresenter().indexData.previewTime
                player.setPreviewTime(getMPresenter().indexData.previewTime)
            } else {
                mEndTime = 0
            }
        }
        var flag = true

        // A contentId equal to playContentId picks the row, and the last match wins. If nothing
        // matches, lastContent is tried. If that fails too, selectedPosition keeps its previous
        // value, which starts at 0.
        for (i in 0 until getMPresenter().indexData.size) {
            list.add(false)
            if (playContentId == getMPresenter().indexData.list[i].contentId) {
                selectedPosition = i
                flag = false
            }
        }
        if (flag) {
            for (i in 0 until getMPresenter().indexData.list.size)
                if (getMPresenter().indexData.lastContent == getMPresenter().indexData.list[i].contentId) {
                    selectedPosition = i
                }
        }
        onNextChecked()

        list[selectedPosition] = true
        findViewById<TextView>(R.id.tv_audio_total_position).text = Utils.changeS(getMPresenter().indexData.list[selectedPosition].duration).toString()
        indexAdapter.notifyDataSetChanged()
        // With fewer than 9 rows the list height follows the row count plus one, e.g. 3 rows give
        // a height of 4.
        if (list.size < 9) {
            var view_list = findViewById<RelativeLayout>(R.id.view_list)
            UiSizeUtils.setLayoutHeight(this, view_list, list.size + 1)
        }
        // Without a token the user only gets a login prompt and no audio is set up.
        if (!Utils.notNullOrEmpty(token)) {
            showToast("请先登录")
        } else {
            if (playContentId == 0) {
                initAudio()
            } else {
                initAudio()
            }
        }
    }
}
