package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.TextView
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.CommentSubmitABean
import com.edu.lzdx.liangjianpro.utils.LoginUtils
import com.edu.lzdx.liangjianpro.utils.Utils
import com.edu.lzdx.liangjianpro.view.NCommentDialog
import com.edu.lzdx.liangjianpro.view.RatingBar
import java.util.Timer
import java.util.TimerTask

class AudioDesignActivity() : BasePActivity<AudioDesignContract.Presenter<String>>(), AudioDesignContract.View {

    private var token = ""
    lateinit var teacherId: String

    internal var selectedPosition: Int = 0//索引选中的位置
    internal var buyFlag=false
    lateinit var commentDialog: NCommentDialog
    lateinit var columnId: String
    internal var userBuyFlg = false
    lateinit var powerManager: PowerManager
    private var hasIgnore = false



    /**
     * 获取播放信息
     */
    interface PlayInfoListener {
        fun onPlayInfo()
        fun onError()
    }




    /**
     * 初始化音频
     */
    fun initAudio() {

        fetchPlayInfo(selectedPosition, object : PlayInfoListener {
            override fun onPlayInfo() {
                val bean = mPresenter.getIndexData().list.get(selectedPosition)
                contentId = bean.contentId
                // If the player already holds this content, only the start position and flags are
                // updated. Otherwise setData loads it afresh.
                if (contentId!! == player.contentId) {
                    if (mPresenter.getIndexData().list.get(selectPos).isFirstFlag)//是否是免费试听
                    {
                        // While playing, no seek is done, so the current playback is not
                        // interrupted. Only the record and the live position are handed over.
                        if (player.mediaPlayer.isPlaying) { //如果播放

                            // lastRecord is in seconds and is scaled to milliseconds for seekTo,
                            // so 90 becomes 90000.
                            hisstory = mPresenter.getIndexData().list.get(selectedPosition).lastRecord * 1000
                            historyLocal = player.currentPosition
                            player.setActiveFlag(mPresenter.getDetail().isUserActivationFlg)
                            player.setFirstSeeEndTime(hisstory, historyLocal)
                            Log.d("====fetchPlayInfo11==", "${hisstory}" + "====$historyLocal")
                        } else {
                            player.setActiveFlag(mPresenter.getDetail().isUserActivationFlg)
                            player.mediaPlayer.seekTo(mPresenter.getIndexData().list.get(selectedPosition).lastRecord * 1000)
                            hisstory = mPresenter.getIndexData().list.get(selectedPosition).lastRecord * 1000
                            historyLocal = player.currentPosition
                            player.setFirstSeeEndTime(hisstory, historyLocal)
                            Log.d("====fetchPlayInfo22=", "${hisstory}" + "====$historyLocal")
                        }
                    }
                    else {
                        player.setActiveFlag(mPresenter.getDetail().isUserActivationFlg)
                        // A record within 5 seconds of the duration counts as finished. With a
                        // duration of 300, a lastRecord of 296 is at least 295, so playback
                        // restarts at 0.
                        if (mPresenter.getIndexData().list.get(selectedPosition).lastRecord >= mPresenter.getIndexData().list.get(selectedPosition).duration - 5) { //判断是否已播完
                            player.mediaPlayer.seekTo(0)
                            hisstory = 0
                        } else {
                            player.mediaPlayer.seekTo(mPresenter.getIndexData().list.get(selectedPosition).lastRecord * 1000)
                            hisstory = mPresenter.getIndexData().list.get(selectedPosition).lastRecord * 1000
                        }
                        historyLocal = player.currentPosition
                        player.setFirstSeeEndTime(hisstory, historyLocal)
                    }
                } else {
                    if (previewNum == 0) {
                        // The play box is unchecked before a new item is loaded, since nothing is
                        // playing yet.
                        findViewById<CheckBox>(com.edu.lzdx.liangjianpro.R.id.cb_play).isChecked = false
                        if (mPresenter.getIndexData().list.get(selectedPosition).lastRecord >= mPresenter.getIndexData().list.get(selectedPosition).duration - 5) { //判断是否已播完
                            // Here the start value goes in as lastRecord in seconds or 0, not
                            // scaled to milliseconds as in the seekTo calls above.
                            player.setData(contentId!!, bean.url,
                                columnId.toInt(), false,
                                applicationContext,
                                mPresenter.getIndexData().list,
                                selectedPosition,
                                0, previewNum, buyFlag, userBuyFlg,
                                mPresenter.getDetail().isUserActivationFlg)
                        } else {
                            player.setData(contentId!!, bean.url, columnId.toInt(), false, applicationContext, mPresenter.getIndexData().list,
                                selectedPosition, mPresenter.getIndexData().list.get(selectedPosition).lastRecord, previewNum, buyFlag, userBuyFlg,
                                mPresenter.getDetail().isUserActivationFlg)
                        }
                    } else {
                        findViewById<CheckBox>(com.edu.lzdx.liangjianpro.R.id.cb_play).isChecked = false
                        if (mPresenter.getIndexData().list.get(selectedPosition).lastRecord >= mPresenter.getIndexData().list.get(selectedPosition).duration - 5) { //判断是否已读完
                            val historyLocal = 0
                            Log.d("======学习记录", "${historyLocal}" + "=====${(mPresenter.getIndexData().list[selectedPosition]).lastRecord}")
                            player.setData(contentId!!, bean.url, columnId.toInt(), false,
                                applicationContext,
                                mPresenter.getIndexData().list,
                                selectedPosition,
                                historyLocal, previewNum,
                                buyFlag, userBuyFlg,
                                mPresenter.getDetail().isUserActivationFlg)
                        } else {
                            val historyLocal = (mPresenter.getIndexData().list.get(selectedPosition)).lastRecord
                            Log.d("======学习记录ss", "${(mPresenter.getIndexData().list.get(selectedPosition)).lastRecord}" + "=====${(mPresenter.getIndexData().list.get(selectedPosition)).lastRecord}")
                            player.setData(contentId!!, bean.url, columnId.toInt(), false,
                                    applicationContext,
                                    mPresenter.getIndexData().list,
                                    selectedPosition,
                                    historyLocal, previewNum,
                                    buyFlag,
                                    userBuyFlg,
                                    mPresenter.getDetail().isUserActivationFlg)
                        }
                    }
                }
            }
            // Errors are ignored, so the player keeps its current state.
            override fun onError() {
            }
        })
    }

    /**
     *忽略电池优化以及设置它们”未被监视“
     */
    fun ignoreBatteryOption() {
        // 6.0才用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // isIgnoringBatteryOptimizations exists only from API 23, hence the version check
            // above.
            powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            hasIgnore = powerManager.isIgnoringBatteryOptimizations(packageName)
            if (!hasIgnore) {
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:$packageName")
                // Some devices have no screen for this intent. Starting it unresolved would throw
                // ActivityNotFoundException.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * 提交成功且更新数据
     */
    override fun showAddComment(data: CommentSubmitABean) {
        // The comment list is fetched again so the new comment appears alongside the updated score
        // and count.
        mPresenter.fetchComment(true,columnId)
        val score = data.score.toFloat()
        findViewById<TextView>(com.edu.lzdx.liangjianpro.R.id.tv_comment_num_detail).text=Utils.saveDigit(data.score).toString()
        // A score of 0 or below is shown as a full 5 stars instead of an empty bar.
        findViewById<RatingBar>(com.edu.lzdx.liangjianpro.R.id.rb_comment_detail).setStar(if (score <= 0) 5f else score)
        findViewById<TextView>(com.edu.lzdx.liangjianpro.R.id.tv_comment_num).text=data.num.toString()
        findViewById<TextView>(com.edu.lzdx.liangjianpro.R.id.tv_comment_num_2).text = "全部 ${data.num}" + " 条评论"
        val manager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(commentDialog.commentEt.getWindowToken(), 0)
    }


    /** 评论
     */
    private fun comment() {
        // An empty token means not logged in. The login screen opens 2 seconds later, so the toast
        // can be read first.
        if ("" == token) {
            showToast("请登录后再评论")
            Handler().postDelayed(object : Runnable{
                override fun run() {
                    LoginUtils.getInstance().toLogin(this@AudioDesignActivity)
                }

            },2000)
            return
        }
       // Commenting is allowed only when buyFlag or userBuyFlg is set. Otherwise only a toast is
       // shown.
       if ( buyFlag||userBuyFlg )
       {
           val listener: View.OnClickListener = View.OnClickListener { v -> //提交评论
               val comment = commentDialog.comment
               // Only an exactly empty string is refused, and the dialog stays open so the text
               // can be entered.
               if ("" == comment) {
                   showToast("请输入评论内容")
               } else {
                   mPresenter.addComment(teacherId,"1",commentDialog.comment,columnId,commentDialog.score.toInt(),columnId)
                   commentDialog.dismiss()
               }

           }

           // commentDialog is assigned only here. showAddComment reads commentEt from it, so it
           // relies on comment() having opened the dialog before a submit result arrives.
           commentDialog = NCommentDialog(this, com.edu.lzdx.liangjianpro.R.style.change_info_dialog, listener)
           commentDialog.show()
           //开始自动打开输入法
           Timer().schedule(object : TimerTask() {
               override fun run() {
                   val inputManager: InputMethodManager = commentDialog.commentEt.context
                           .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                   inputManager.showSoftInput(commentDialog.commentEt, 0)
               }
           }, 500)
       }
       else
       {
           showToast("企业开通后才可评论")
       }
    }
}
