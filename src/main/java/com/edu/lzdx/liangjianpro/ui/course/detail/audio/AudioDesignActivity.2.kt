package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.content.Intent
import android.os.Build
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.utils.SoftKeyBoardListener
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.edu.lzdx.liangjianpro.view.AudioReplayMsgDialog
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_audio_design.*
import java.util.Timer

class AudioDesignActivity : BasePActivity<AudioDesignContract.Presenter<String>>(), AudioDesignContract.View {

    lateinit var mDialog: CustomProgressDialog
    private val mTimer = Timer()
    private val mTimers = Timer()
    private lateinit var api: IWXAPI
    lateinit var inputTextMsgDialog: AudioReplayMsgDialog
    lateinit var softKeyBoardListener: SoftKeyBoardListener
    override fun initUI() {
        softKeyBoardListener = SoftKeyBoardListener(this)
        softKeyBoardListener.setListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) {
                // The dialog is lateinit and may not exist yet when the keyboard hides; reading it
                // uninitialized would throw.
                if (this@AudioDesignActivity::inputTextMsgDialog.isInitialized) {
                    if (inputTextMsgDialog != null) {
                        inputTextMsgDialog.dismiss()
                    }
                }
            }
            override fun keyBoardShow(height: Int) {}
        })

        // startForegroundService exists only from API 26; older devices use a plain startService.
        if (Build.VERSION.SDK_INT >= 26) {
            val intent = Intent(this, FloatWindowService::class.java)
            // 8.0及以上以前台服务方式启动
            try {
                applicationContext.startForegroundService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // 8.0以下开启正常service
            val intent = Intent(this, FloatWindowService::class.java)
            try {
                startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // 注册微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
        // The retry handler refetches the detail and restarts both one-second timers.
        // Timer.schedule throws if the task was already scheduled or the timer cancelled, hence
        // the catch.
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, View.OnClickListener { }, View.OnClickListener {
            mPresenter.fetchDetail(columnId, companyId.toString(), playContentId != 0)
            try {
                mTimer.schedule(timerTask, 0, 1000L)
                mTimers.schedule(timerTasks, 0, 1000L)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
        mDialog = CustomProgressDialog(this, R.style.Custom_Progress)
        // The bar runs 0 to 1000, so onProgressChanged divides progress by 1000.0 to get a
        // fraction of the duration.
        sb_audio.max = 1000
        sb_audio.setOnSeekBarChangeListener(SeekBarChangeEvent())
        tv_head.isSelected = true
        // The checked state is inverted: unchecking stops the animation. Setting isChecked to its
        // current value inside onAudioImgAnimator fires no listener, so this cannot loop.
        cb_play.setOnCheckedChangeListener { buttonView, isChecked -> onAudioImgAnimator(!isChecked) }
        srl_view.setEnableRefresh(false)
        srl_view.setOnLoadMoreListener { mPresenter.fetchComment(false, columnId) }
        onClickBind(this, iv_back, iv_share, tv_bottom_message, tv_message_2,
                cv_open_other, rl_buy, iv_zan, view_teacher, tv_comment_num, cb_play, tv_speed_list_close,
                tv_class_list, tv_list_close, tv_seep, view_message_close, iv_on, iv_next, view_list_div_close, view_speed_list_div_close, buy_activation, study_start_text)
    }

    override fun injectComponent() {
        DaggerAudioDesignComponent
                .builder()
                .appComponent((application as App).appComponent)
                .audioDetailModule(AudioDesignModule(this))
                .build()
                .inject(this)
    }

    override fun getLayoutResource(): Int = R.layout.activity_audio_design


    fun onAudioImgAnimator(isStop: Boolean) {
        if (isStop) {
            iv_zan.clearAnimation()
            cb_play.isChecked = false
        } else {
            val mUp = AnimationUtils.loadAnimation(this, R.anim.voice_circle_animation)
            val lin = LinearInterpolator() // 设置动画匀速运动
            mUp.interpolator = lin
            iv_zan.startAnimation(mUp)
            cb_play.isChecked = true
        }

        cb_play.visibility = View.VISIBLE
    }

    inner class SeekBarChangeEvent : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            isTouch = true
        }

        /**
         * The seek is sent once, on release, not on every progress change during the drag.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            isTouch = false
            if (servier != null) {
                servier!!.seek(seekBar!!.progress)
            }
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            val percent = progress / 1000.0
            // Only user drags strictly inside the bar update the label; the two ends and
            // programmatic updates leave it unchanged.
            if (fromUser && servier != null && percent > 0 && percent < 1) {
                val duration = MarqueeService.getDuration()
                // Progress 250 gives 0.25; a duration of 200000 becomes position 50000 for the
                // time label.
                val currentPosition = (duration * percent).toLong()
                val time = TimeUtils.gennerShortTime(currentPosition)
                tv_time.text = time
            }
        }
    }
}
