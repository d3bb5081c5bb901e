package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.support.v7.widget.CardView
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.Interface
import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.RetrofitManager
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.ActivationBean
import com.edu.lzdx.liangjianpro.bean.GetWelfareCourseBean
import com.edu.lzdx.liangjianpro.player.utils.UiSizeUtils
import com.edu.lzdx.liangjianpro.ui.course.detail.CommentDesignAdapter
import com.edu.lzdx.liangjianpro.utils.LoginUtils
import com.edu.lzdx.liangjianpro.utils.SpUtils
import com.edu.lzdx.liangjianpro.utils.T
import com.edu.lzdx.liangjianpro.utils.Utils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Timer

class AudioDesignActivity : BasePActivity<AudioDesignContract.Presenter<String>>(), AudioDesignContract.View {

    private val list = ArrayList<Boolean>()
    private var hisstory = 0
    private var historyLocal=0
    internal var buyFlag = false
    internal var userBuyFlg = false
    private var selectedPosition = 0

    lateinit var columnId: String
    lateinit var commentAdapter: CommentDesignAdapter
    lateinit var player: PlayerDesign

    private var token = ""

    private var welfareProductId = 0


    private val mTimers = Timer()

    interface PlayInfoListener {
        fun onError()
        fun onPlayInfo()
    }


    /**
     * The refresh layout height is recomputed from the current comment count on every refresh.
     */
    override fun showComment() {
        commentAdapter.notifyDataSetChanged()
        UiSizeUtils.setLayoutHeight(this, findViewById<SmartRefreshLayout>(R.id.srl_view), mPresenter.getCommentData().size)
    }

    /**
     * Timers are cancelled before super.onDestroy(), and the presenter is closed after it.
     */
    override fun onDestroy() {
        PlayerDesign.isActivity = false
        EventBus.getDefault().unregister(this)
        mTimers.cancel()
        timerTasks.cancel()
        super.onDestroy()
        mPresenter.close()
    }


    private fun onClickPlay(pos: Int) {
        if (Utils.notNullOrEmpty(token)) {
            // && binds tighter than ||, so userBuyFlg alone grants full access, while buyFlag
            // counts only once the user is activated. Every other case falls through to the
            // preview check.
            if (buyFlag && mPresenter.getDetail().isUserActivationFlg || userBuyFlg) {
                selectedPosition = pos
                onNextChecked()
                player.setFirstSeeEndTime(hisstory,historyLocal)
                Log.d("音频船只==",hisstory.toString()+"==="+historyLocal)
                player.pause()
                // The selection and player change only after play info arrives. onError leaves the
                // previous selection and list untouched.
                fetchPlayInfo(selectedPosition, object : PlayInfoListener {
                    override fun onPlayInfo() {
                        // Exactly one entry is marked true. pos must be below list.size, or the
                        // assignment throws.
                        for (i in 0 until list.size) {
                            list[i] = false
                        }
                        list[pos] = true
                        val indexBean = mPresenter.getIndexData().list[pos]
                        contentId = indexBean.contentId
                        // Resume point example: with duration 300, a lastRecord of 296 restarts at
                        // 0, while 294 resumes at 294.
                        player.setData(
                            contentId,
                            indexBean.url,
                            Integer.parseInt(columnId),
                            true,
                            applicationContext,
                            mPresenter.getIndexData().list,
                            pos,
                            // start over when the saved position is within 5 of the end
                            if (mPresenter.getIndexData().list[pos].lastRecord.toLong() >= mPresenter.getIndexData().list[pos].duration - 5)
                                0
                            else
                                mPresenter.getIndexData().list[pos].lastRecord,
                            mPresenter.getIndexData().previewNum,
                            buyFlag, userBuyFlg, mPresenter.getDetail().isUserActivationFlg
                        )
                        indexAdapter.notifyDataSetChanged()
                    }

                    override fun onError() {
                    }
                })
            } else {
                // Positions below previewNum play without purchase. With previewNum 3, positions 0
                // to 2 are free and 3 onward are blocked.
                if (pos >= mPresenter.getIndexData().previewNum) {
                    player.pause()

                    if (!Utils.notNullOrEmpty(token)) {
                        showToast("请先登录")

                        LoginUtils.getInstance().toLogin(this)
                        return
                    }
                    // quotaFlg selects which message is shown, and the planId == 0 failure branch
                    // of setUserActivation clears it.
                    if (buyFlag && mPresenter.getDetail().quotaFlg) {
                        T.showImg(this, "激活后才可收听", true)
                    } else {
                        T.showImg(this, "企业开通或购买后才可收听", true)
                    }

                } else {
                    selectedPosition = pos
                    onNextChecked()
                    player.pause()
                    fetchPlayInfo(selectedPosition, object : PlayInfoListener {
                        override fun onPlayInfo() {
                            for (i in 0 until list.size) {
                                list[i] = false
                            }
                            list[pos] = true
                            val indexBean = mPresenter.getIndexData().list[pos]
                            contentId = indexBean.contentId
                            player.setData(
                                contentId,
                                indexBean.url,
                                Integer.parseInt(columnId),
                                true,
                                applicationContext,
                                mPresenter.getIndexData().list,
                                pos,
                                if (mPresenter.getIndexData().list[pos].lastRecord.toLong() >= mPresenter.getIndexData().list[pos].duration - 5)
                                    0
                                else
                                    mPresenter.getIndexData().list[pos].lastRecord,
                                previewNum,
                                buyFlag, userBuyFlg, mPresenter.getDetail().isUserActivationFlg
                            )
                            indexAdapter.notifyDataSetChanged()
                        }

                        override fun onError() {
                        }
                    })
                }
            }
        } else {
            LoginUtils.getInstance().toLogin(this)

        }


    }



    private fun setUserActivation() {
        val myApplication = MyApplication.getInstance()
        // This reads the token fresh from SpUtils and shadows the field of the same name.
        val token = SpUtils.getInstance(myApplication.applicationContext).getString("token", "")
        val requestInterface =
            RetrofitManager.getInstance().create(Interface.SetUserActivation::class.java)
        requestInterface
            .addActivationk(token, columnId)
            .enqueue(object : Callback<ActivationBean?> {
                override fun onResponse(
                    call: Call<ActivationBean?>,
                    response: Response<ActivationBean?>
                ) {
                    // A null body is ignored, so no UI or flag changes.
                    response.body()?.let {
                        if (it.code == 200) {
                            findViewById<RelativeLayout>(R.id.start_study_rel).visibility =
                                View.GONE
                            findViewById<CardView>(R.id.cv_open_other).visibility = View.GONE

                            // On success the detail flags and player.activeFlag are set, the
                            // preview timers and handler message 1 are stopped, and mEndTime is
                            // reset. Later clicks with buyFlag set then pass the full-access
                            // check.
                            mPresenter.getDetail().userActivationFlg = true
                            mPresenter.getDetail().isUserActivationFlg = true
                            mPresenter.getDetail().isUserActivationFlg = true
                            mPresenter.getDetail().isUserActivationFlg = true
                            player.activeFlag = true

                            // A cancelled java.util.Timer cannot be reused, so any later schedule
                            // on mTimers throws IllegalStateException for the rest of this
                            // activity.
                            mTimers.cancel()
                            timerTasks.cancel()
                            handler.removeMessages(1)
                            indexAdapter.setBuyFlag(buyFlag, userBuyFlg, true)
                            mEndTime=0
                        } else {
                            // When planId is 0, the activation button is swapped for the price and
                            // buy buttons, and both the activation and quota flags are cleared.
                            // Otherwise only the server message is shown.
                            if (planId == 0) {
                                findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                                findViewById<TextView>(R.id.tv_price).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.tv_price_del).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE


                                mPresenter.getDetail().setUserActivationFlg(false)
                                mPresenter.getDetail().quotaFlg = false
                                showToast(it.msg)
                            } else {
                                showToast(it.msg)
                            }
                        }
                    }

                }
                override fun onFailure(call: Call<ActivationBean?>, t: Throwable) {
                showToast("激活额度不足，请自行购买或等待企业再次购买!")
            }
        })

    }
    /**
     * A successful claim applies the same unlock steps as a successful activation. A null body or
     * a failure changes nothing.
     */
    private fun getWelfareCourse() {
        val token = SpUtils.getInstance(this).getString("token", "")
        val requestInterface =
            RetrofitManager.getInstance().create(Interface.GetWelfareCourse::class.java)
        requestInterface
            .getWelfareCourse(token, welfareProductId)
            .enqueue(object : Callback<GetWelfareCourseBean?> {
                override fun onResponse(
                    call: Call<GetWelfareCourseBean?>,
                    response: Response<GetWelfareCourseBean?>
                ) {
                    response.body()?.let {
                        if (it.code == 200) {
                            showToast("领取成功,课程有效期15天")

                            findViewById<RelativeLayout>(R.id.start_study_rel).visibility =
                                View.GONE
                            findViewById<CardView>(R.id.cv_open_other).visibility = View.GONE

                            mPresenter.getDetail().userActivationFlg = true
                            mPresenter.getDetail().isUserActivationFlg = true
                            mPresenter.getDetail().isUserActivationFlg = true
                            mPresenter.getDetail().isUserActivationFlg = true
                            player.activeFlag = true

                            mTimers.cancel()
                            timerTasks.cancel()
                            handler.removeMessages(1)
                            indexAdapter.setBuyFlag(buyFlag, userBuyFlg, true)
                            mEndTime=0


                        }
                    }
                }

                override fun onFailure(call: Call<GetWelfareCourseBean?>, t: Throwable) {
                }
            })
    }

}
