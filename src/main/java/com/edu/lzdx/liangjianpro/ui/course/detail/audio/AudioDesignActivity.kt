package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Message
import android.os.PowerManager
import android.util.Log
import android.widget.CheckBox
import android.widget.SeekBar
import android.widget.TextView
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.base.contract.BaseContract
import com.edu.lzdx.liangjianpro.bean.ColumnDetailABean
import com.edu.lzdx.liangjianpro.bean.OpenUrlBean
import com.edu.lzdx.liangjianpro.ui.course.detail.CommentDesignAdapter
import com.edu.lzdx.liangjianpro.ui.course.detail.IndexDesignAdapter
import com.edu.lzdx.liangjianpro.ui.course.detail.SpeedAdapter
import com.edu.lzdx.liangjianpro.utils.SoftKeyBoardListener
import com.edu.lzdx.liangjianpro.utils.Utils
import com.edu.lzdx.liangjianpro.view.AudioReplayMsgDialog
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog
import com.edu.lzdx.liangjianpro.view.NCommentDialog
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

class AudioDesignActivity : BasePActivity<AudioDesignContract.Presenter<String>>(R.layout.activity_audio_design),
        AudioDesignContract.View {

    private var api: IWXAPI? = null

    private var audioObjectAnimator: ObjectAnimator? = null

    lateinit var columnId: String
    lateinit var teacherId: String
    var isFromWelcomeActivity = false

    lateinit var indexAdapter: IndexDesignAdapter

    lateinit var speedAdapter: SpeedAdapter

    lateinit var commentAdapter: CommentDesignAdapter

    lateinit var commentDialog: NCommentDialog

    lateinit var inputTextMsgDialog: AudioReplayMsgDialog

    lateinit var mDialog: CustomProgressDialog

    lateinit var powerManager: PowerManager

    //音频播放器
    lateinit var player: PlayerDesign

    //是否是会员专享课程
    internal var isVipFlag = false
    var hasCompany = false
    internal var hasIgnore = false
    private var hisstory: Int = 0
    private var historyLocal: Int = 0

    internal var isHot = false

    internal var isCollected = false

    private var isFormProfessionManager = false

    private val speeds = ArrayList<Float>()

    private val list = ArrayList<Boolean>()

    /**
     * Each Timer runs one task, since a TimerTask can be scheduled only once.
     */
    private val mTimer = Timer()

    private val mTimers = Timer()

    private val PERMISSION_AUDIO = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE")


    /**
     * Message 1 checks whether the preview time has run out.
     */
    private val timerTasks = object : TimerTask() {
        override fun run() {
            if (player == null) return
            if (findViewById<SeekBar>(R.id.sb_audio) == null) return
            // Skip updates while the user drags the bar, so the thumb is not pulled back under the
            // finger.
            if (!findViewById<SeekBar>(R.id.sb_audio).isPressed) {
                handler.sendEmptyMessage(1)
            }
        }
    }

    /**
     * Message 0 refreshes the progress bar, time labels and play state.
     */
    private val timerTask = object : TimerTask() {
        override fun run() {
            if (player == null) return
            if (findViewById<SeekBar>(R.id.sb_audio) == null) return
            if (!findViewById<SeekBar>(R.id.sb_audio).isPressed) {
                handler.sendEmptyMessage(0)
            }
        }
    }

    internal lateinit var softKeyBoardListener: SoftKeyBoardListener

    internal var selectedPosition = 0

    private var selectPos = 0

    internal var contentId: Int = 0

    internal var previewNum: Int = 0

    internal var getStatus: Boolean = false
        private set
    internal var buyFlag: Boolean = false

    internal var planId: Int = 0

    internal var vipProductFlg: Boolean = false

    internal var vipValidVoucherNum: Int = 0

    internal var welfareProductId: Int = 0

    lateinit var productId: String

    internal var isFromNewPerson: Boolean = false

    internal var isObtain: Boolean = false

    internal var mEndTime: Int = 0
    private var isEventViewoEndTime: Boolean = false

    internal var poster: Int = 0

    private var openUrl: OpenUrlBean? = null

    internal var companyId: Int = 0

    internal var toPosterColumDetailBean : ColumnDetailABean? = null

    internal var userBuyFlg : Boolean = false

    internal var userId : Int = 0

    internal var playContentId = 0

    protected override fun attachPresenter() {
        setMPresenter(AudioDesignPresenter(this) as BaseContract.BasePresenter<*>)
        EventBus.getDefault().register(this)
        toPosterColumDetailBean = mPresenter.detail
    }





    /**
     * Created on the main thread, so timer threads post here to touch views safely.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    //刷新进度条


                    if (player.contentId != 0
                            && player != null
                            && columnId.toInt() == player.productId) {
                        // If the player has moved to other content, only the list highlight is
                        // resynced, not the progress.
                        if (player.contentId == contentId) {
                            if (player.mediaPlayer != null && player.isPrepared) {
                                val position = player.currentPosition
                                val duration = player.duration
                                // Duration stays 0 until it is known; skipping then avoids
                                // division by zero.
                                if (duration > 0) {
                                    // Progress is per-mille of the duration, e.g. 30000 ms of
                                    // 120000 ms gives 250. The Long multiply avoids Int overflow
                                    // once position passes about 2147483 ms.
                                    val pos = 1000L * position / duration
                                    findViewById<SeekBar>(R.id.sb_audio).progress = pos.toInt()
                                    findViewById<TextView>(R.id.tv_audio_current_position).text = Utils.changeMS2S(player.currentPosition.toLong())
                                    findViewById<TextView>(R.id.tv_audio_total_position).text = Utils.changeMS2S(player.duration.toLong())
                                }
                                findViewById<CheckBox>(R.id.cb_play).isChecked = player.isPlaying
                                findViewById<SeekBar>(R.id.sb_audio).secondaryProgress = player.percent
                            }
                        } else if (contentId != 0) {
                                for (i in 0 until list.size) {
                                    list[i] = false
                                }
                                // Guard so a player position beyond the list does not index out of
                                // range.
                                if (player.position <= list.size - 1) {
                                    list[player.position] = true
                                }
                                indexAdapter.notifyDataSetChanged()
                                contentId = player.contentId
                            }
                        }


                }
                1 -> {

                    // 试听结束时间已到时处理
                    val position = player.currentPosition
                    // A zero or negative mEndTime means no preview limit, so nothing is checked.
                    if (mEndTime > 0
                            && position >= mEndTime * 1000) {
                        Log.d("AudiobuyFlag:", buyFlag.toString()+":"+mEndTime+":"+mPresenter.detail.isUserActivationFlg)
                        // The preview stops when the user has bought nothing under either flag, or
                        // bought but is not activated.
                        if ((!buyFlag && !userBuyFlg)
                                || (buyFlag && !mPresenter.detail.isUserActivationFlg)) {
                            onEventVideoEndTime()
                        }
                    }
                }
            }
        }
    }


    internal var token = ""
    internal var orderNum = ""
}
