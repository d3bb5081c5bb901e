/*
 * Shows one audio course column and drives the shared audio player held by FloatWindowService.
 * Loading is chained: initData asks for the VIP voucher count, and its response or failure
 * triggers the presenter's detail fetch. updateUI then sets the purchase flags and requests the
 * chapter index, comments and open URL. showIndex picks the starting chapter and hands it to
 * initAudio. Two one-second timers post to handler: message 0 keeps the seek bar and highlighted
 * row in step with the player, and message 1 stops locked playback at the preview limit. buyFlag,
 * userBuyFlg and the detail's activation flag together gate playback, seeking, comments and the
 * buy or activation buttons shown.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Message
import android.os.PowerManager
import android.provider.Settings
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.Interface
import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.RetrofitManager
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.base.glide.GlideManager
import com.edu.lzdx.liangjianpro.bean.ActivationBean
import com.edu.lzdx.liangjianpro.bean.CollectBean
import com.edu.lzdx.liangjianpro.bean.ColumnDetailABean
import com.edu.lzdx.liangjianpro.bean.ColumnDetailBean
import com.edu.lzdx.liangjianpro.bean.ColumnIndexABean
import com.edu.lzdx.liangjianpro.bean.ColumnIndexAudioInfoBean
import com.edu.lzdx.liangjianpro.bean.CommentListABean
import com.edu.lzdx.liangjianpro.bean.CommentReplayResultBean
import com.edu.lzdx.liangjianpro.bean.CommentSubmitABean
import com.edu.lzdx.liangjianpro.bean.GetWelfareCourseBean
import com.edu.lzdx.liangjianpro.bean.OpenUrlBean
import com.edu.lzdx.liangjianpro.bean.VipAreaBean
import com.edu.lzdx.liangjianpro.bean.VipCouponExhcanggeBean
import com.edu.lzdx.liangjianpro.bean.VipCouponNumBean
import com.edu.lzdx.liangjianpro.event.AudioEvent
import com.edu.lzdx.liangjianpro.event.AudioNextEvent
import com.edu.lzdx.liangjianpro.event.CourseEvent
import com.edu.lzdx.liangjianpro.event.MyCreatePosterEvent
import com.edu.lzdx.liangjianpro.event.TabSelectEvent
import com.edu.lzdx.liangjianpro.event.UpdatePlayListEvent
import com.edu.lzdx.liangjianpro.extended.onClickBind
import com.edu.lzdx.liangjianpro.extended.onRefAndLoadView
import com.edu.lzdx.liangjianpro.extended.setFlags
import com.edu.lzdx.liangjianpro.player.utils.UiSizeUtils
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity
import com.edu.lzdx.liangjianpro.ui.column.vip.CurriculumExchangeActivity
import com.edu.lzdx.liangjianpro.ui.course.detail.CommentDesignAdapter
import com.edu.lzdx.liangjianpro.ui.course.detail.IndexDesignAdapter
import com.edu.lzdx.liangjianpro.ui.course.detail.SpeedAdapter
import com.edu.lzdx.liangjianpro.ui.course.detail.video.CreateNewPosterFragmentDialog
import com.edu.lzdx.liangjianpro.ui.course.detail.video.CreatePosterFragmentDialog
import com.edu.lzdx.liangjianpro.ui.course.detail.video.CreateThreePosterFragmentDialog
import com.edu.lzdx.liangjianpro.ui.course.detail.video.CreateTwoPosterFragmentDialog
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity
import com.edu.lzdx.liangjianpro.ui.pay.checkout.PayCheckoutActivity
import com.edu.lzdx.liangjianpro.utils.LoginUtils
import com.edu.lzdx.liangjianpro.utils.ShareUril
import com.edu.lzdx.liangjianpro.utils.SoftKeyBoardListener
import com.edu.lzdx.liangjianpro.utils.SpUtils
import com.edu.lzdx.liangjianpro.utils.T
import com.edu.lzdx.liangjianpro.utils.Utils
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.edu.lzdx.liangjianpro.view.AudioReplayMsgDialog
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager
import com.edu.lzdx.liangjianpro.view.NCommentDialog
import com.edu.lzdx.liangjianpro.view.RatingBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.trello.rxlifecycle2.LifecycleTransformer
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_audio_design.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Timer
import java.util.TimerTask

// The parts read the presenter getters property-style (mPresenter.detail); these map them.
private val AudioDesignContract.Presenter<String>.detail get() = getDetail()
/**
 * Each access calls getIndexData() again, so code that reads indexData sees whatever object the
 * presenter holds at that moment, including a chapter list swapped in later by updateList.
 */
private val AudioDesignContract.Presenter<String>.indexData get() = getIndexData()

/**
 * Implements the presenter's View callbacks (updateUI, showIndex, showComment, showAddComment and
 * the error hooks) and holds the state those callbacks share. initData reads mPresenter, so it
 * depends on attachPresenter having assigned it first.
 */
class AudioDesignActivity : BasePActivity<AudioDesignContract.Presenter<String>>(R.layout.activity_audio_design),
        AudioDesignContract.View {

    // WeChat API handle, created and registered with the app id in initUI.
    private var api: IWXAPI? = null

    // Rotation of the round cover image; it is created on the first call to onAudioImgAnimator,
    // and later calls only pause or resume it.
    private var audioObjectAnimator: ObjectAnimator? = null

    // Column id taken from the launching intent. It is parsed with toInt and Integer.parseInt when
    // playback starts and when it is compared with player.productId, so it must hold a decimal
    // integer. It stays unset until initData runs.
    lateinit var columnId: String
    // Author id copied from the detail in updateUI. The value "0" means no teacher, which hides
    // view_teacher and makes btn_open do nothing. Because the field is lateinit, reading it before
    // updateUI has run throws.
    lateinit var teacherId: String
    // When true, leaving through close, back or the back key also opens MainActivity and posts
    // TabSelectEvent.
    var isFromWelcomeActivity = false

    // Chapter list adapter built in initIndexAdapter. It shares list with this activity, and its
    // purchase and preview settings are updated later through setBuyFlag and setPreviewNum.
    lateinit var indexAdapter: IndexDesignAdapter

    // Adapter for the playback-rate picker; each item position indexes straight into speeds.
    lateinit var speedAdapter: SpeedAdapter

    // Comment adapter over the presenter's comment list, set on rv_comment in initData.
    lateinit var commentAdapter: CommentDesignAdapter

    // Created again each time comment() opens the box. showAddComment reads its text field to hide
    // the keyboard, so a dialog must exist before a submission result arrives.
    lateinit var commentDialog: NCommentDialog

    // Reply dialog, dismissed when the soft keyboard hides, but only after it has been assigned.
    lateinit var inputTextMsgDialog: AudioReplayMsgDialog

    // Progress dialog shown and hidden through onDialog; it is also handed to the share dialog.
    lateinit var mDialog: CustomProgressDialog

    // Assigned only on API 23 and above, inside ignoreBatteryOption.
    lateinit var powerManager: PowerManager

    //音频播放器
    lateinit var player: PlayerDesign

    //是否是会员专享课程
    internal var isVipFlag = false
    // Read from preferences. A false value together with companyId == 500 is treated by the view
    // choosers and cv_open as the user having no organisation.
    var hasCompany = false
    // Result of the battery-optimisation check; true means the app is already exempt, so no
    // settings screen is opened.
    internal var hasIgnore = false
    // Furthest position, in milliseconds, that the learner may seek to within a chapter whose
    // isFirstFlag is set. fetchPlayInfo resets it to 0, initAudio seeds it from lastRecord, and
    // the seek bar listener raises or caps it.
    private var hisstory: Int = 0
    // Seek target or current position in milliseconds. It is paired with hisstory and passed with
    // it to player.setFirstSeeEndTime, and fetchPlayInfo also resets it to 0.
    private var historyLocal: Int = 0

    // Makes the play button send setHot once per activity instance, on the first tap.
    internal var isHot = false

    // Whether the course is in the user's favourites; this decides whether iv_collect sends 0
    // (remove) or 1 (add).
    internal var isCollected = false

    // Set from the intent. It switches the index and play-info requests to the professional
    // endpoints with orderNum, hides the speed row, and makes updateUI treat the course as
    // personally bought.
    private var isFormProfessionManager = false

    // Playback rates for speedAdapter, filled in initData from 1.0 up to 2.0 in steps of 0.25.
    private val speeds = ArrayList<Float>()

    // One flag per chapter, true on the highlighted row. IndexDesignAdapter receives this same
    // list object, so flipping entries here and calling notifyDataSetChanged moves the highlight.
    private val list = ArrayList<Boolean>()

    // Runs timerTask, the progress refresh; onDestroy cancels it.
    private val mTimer = Timer()

    // Runs timerTasks, the preview-limit check. It is cancelled as soon as the course counts as
    // unlocked. A cancelled java.util.Timer accepts no new tasks, so the check stays off for the
    // rest of this activity's life.
    private val mTimers = Timer()

    private val PERMISSION_AUDIO = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE")


    // Runs every second on the timer's background thread and asks handler for the preview-limit
    // check (message 1). It skips the tick while the seek bar is pressed, so a drag is judged by
    // onStopTrackingTouch rather than mid-gesture.
    private val timerTasks = object : TimerTask() {
        override fun run() {
            if (player == null) return
            if (findViewById<SeekBar>(R.id.sb_audio) == null) return
            if (!findViewById<SeekBar>(R.id.sb_audio).isPressed) {
                handler.sendEmptyMessage(1)
            }
        }
    }

    // Runs every second and asks handler to refresh progress (message 0). It skips the tick while
    // the thumb is held, so the refresh does not move the thumb out from under the user's finger.
    private val timerTask = object : TimerTask() {
        override fun run() {
            if (player == null) return
            if (findViewById<SeekBar>(R.id.sb_audio) == null) return
            if (!findViewById<SeekBar>(R.id.sb_audio).isPressed) {
                handler.sendEmptyMessage(0)
            }
        }
    }

    // Watches keyboard show and hide; only the hide event is acted on, in initUI.
    internal lateinit var softKeyBoardListener: SoftKeyBoardListener

    // Index of the chapter shown in the header. onNextChecked derives the previous/next states and
    // the title from it, and fetchPlayInfo is called with it.
    internal var selectedPosition = 0

    // Position whose play-info request returned last. Both fetchPlayInfo callbacks set it before
    // checking the result, and the seek bar listener uses it to read isFirstFlag.
    private var selectPos = 0

    // Content id of the highlighted chapter. Handler message 0 compares it with player.contentId
    // to notice when the player has moved to another chapter.
    internal var contentId: Int = 0

    // Number of leading chapters playable without purchase, copied from the index in showIndex.
    // With previewNum 2, positions 0 and 1 play and position 2 is refused.
    internal var previewNum: Int = 0

    internal var getStatus: Boolean = false
        private set
    // Course bought for the user's organisation (the detail's isBuyFlg). Unlike userBuyFlg, it
    // unlocks playback only together with the detail's activation flag.
    internal var buyFlag: Boolean = false

    // Plan id from the intent, passed to the player. In the VIP-choose branch a non-zero value
    // offers only the start-study button, and after a rejected activation the price layout returns
    // only when it is 0.
    internal var planId: Int = 0

    internal var vipProductFlg: Boolean = false

    // Unused VIP voucher count from getCouponData. When it is above 0, some buy-bar branches show
    // vip_buy_activation in place of price and buy.
    internal var vipValidVoucherNum: Int = 0

    // Product id sent by getWelfareCourse when the claim button is used.
    internal var welfareProductId: Int = 0

    // Set from the detail in updateUI and sent with the play-info and admin-recommendation
    // requests, so those calls rely on updateUI having run.
    lateinit var productId: String

    // When isObtain is false, initBuyView ends by replacing price and buy with the claim button.
    internal var isFromNewPerson: Boolean = false

    // True when the intent says the course was already claimed; updateUI then treats the course as
    // personally bought.
    internal var isObtain: Boolean = false

    // Preview limit in seconds, where 0 means no limit. Checks compare it times 1000 with the
    // player position in milliseconds, so a value of 60 triggers once playback reaches 60000 ms.
    internal var mEndTime: Int = 0
    // Set by onEventVideoEndTime. On a locked course, the next play tap restarts from 0 and clears
    // it.
    private var isEventViewoEndTime: Boolean = false

    internal var poster: Int = 0

    // Response of fetchCompanyOpenUrl. fetchOpen uses its openUrl when both data and openUrl are
    // present.
    private var openUrl: OpenUrlBean? = null

    // Organisation id from preferences, sent with the detail and collect requests. The value 500
    // with hasCompany false means no organisation.
    internal var companyId: Int = 0

    // Detail reference taken when the presenter is attached, before any detail request has been
    // made.
    internal var toPosterColumDetailBean : ColumnDetailABean? = null

    // Set when the user bought the course personally. It comes from the detail, is forced true by
    // isObtain or the professional route, and is set after a successful coupon exchange. When
    // true, every chapter plays whatever the activation state.
    internal var userBuyFlg : Boolean = false

    // User id from preferences, sent with collect and detail requests.
    internal var userId : Int = 0

    // Chapter the caller asked to open. showIndex selects it when it appears in the index, and
    // whether it is non-zero is sent as a flag with detail requests.
    internal var playContentId = 0

    // Creates the presenter and registers with EventBus; onDestroy unregisters, so the @Subscribe
    // methods below receive events between the two.
    protected override fun attachPresenter() {
        mPresenter = AudioDesignPresenter(this)
        EventBus.getDefault().register(this)
        toPosterColumDetailBean = mPresenter.detail
    }





    // Built while the activity is constructed on the main thread, so messages posted from the
    // timer threads are handled on the main thread, where views may be touched.
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Message 0 acts only while the player holds a chapter of this column, that is,
                // while player.productId equals columnId.
                0 -> {
                    //刷新进度条


                    if (player.contentId != 0
                            && player != null
                            && columnId.toInt() == player.productId) {
                        // Same chapter as the highlighted one: progress is a permille of the
                        // duration, computed in Long. Position 30000 ms of 120000 ms gives 1000 *
                        // 30000 / 120000 = 250 out of max 1000. Setting cb_play from isPlaying
                        // also fires its change listener, which drives the cover rotation.
                        if (player.contentId == contentId) {
                            if (player.mediaPlayer != null && player.isPrepared) {
                                val position = player.currentPosition
                                val duration = player.duration
                                if (duration > 0) {
                                    val pos = 1000L * position / duration
                                    findViewById<SeekBar>(R.id.sb_audio).progress = pos.toInt()
                                    findViewById<TextView>(R.id.tv_audio_current_position).text = Utils.changeMS2S(player.currentPosition.toLong())
                                    findViewById<TextView>(R.id.tv_audio_total_position).text = Utils.changeMS2S(player.duration.toLong())
                                }
                                findViewById<CheckBox>(R.id.cb_play).isChecked = player.isPlaying
                                findViewById<SeekBar>(R.id.sb_audio).secondaryProgress = player.percent
                            }
                        } else if (contentId != 0) {
                                // The player is on another chapter of this column. Its position is
                                // re-highlighted if it lies inside list, and its content id is
                                // adopted, so the next tick takes the same-chapter branch.
                                for (i in 0 until list.size) {
                                    list[i] = false
                                }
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
                    // Message 1 ends locked listening at the preview limit. It fires when neither
                    // purchase flag is set, or when the organisation bought the course and the
                    // user has not activated it. With mEndTime 60 and position 61000 ms, 61000 >=
                    // 60000 calls onEventVideoEndTime.
                    if (mEndTime > 0
                            && position >= mEndTime * 1000) {
                        Log.d("AudiobuyFlag:", buyFlag.toString()+":"+mEndTime+":"+mPresenter.detail.isUserActivationFlg)
                        if ((!buyFlag && !userBuyFlg)
                                || (buyFlag && !mPresenter.detail.isUserActivationFlg)) {
                            onEventVideoEndTime()
                        }
                    }
                }
            }
        }
    }


    // Login token read in initData; the checks in this class treat an empty string as logged out.
    internal var token = ""
    // Replaced only when the intent carries a non-empty value; it is sent with the
    // professional-route requests.
    internal var orderNum = ""

    // Wires views and listeners; data loading starts afterwards in initData.
    override fun initUI() {
        softKeyBoardListener = SoftKeyBoardListener(this)
        // Hiding the keyboard closes the reply dialog; showing it does nothing.
        softKeyBoardListener.setListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) {
                if (this@AudioDesignActivity::inputTextMsgDialog.isInitialized) {
                    if (inputTextMsgDialog != null) {
                        inputTextMsgDialog.dismiss()
                    }
                }
            }
            override fun keyBoardShow(height: Int) {}
        })

        // The player lives in FloatWindowService, so the service is started here before initData
        // calls FloatWindowService.getPlayer(). From API 26 it is started as a foreground service.
        // Start failures are printed and otherwise ignored.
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
        // Registers the app id with the WeChat client so later sharing calls can reach it.
        api?.registerApp("YOUR_WECHAT_APP_ID")
        // Retry button on the network error page: it fetches the detail again and tries to
        // reschedule both timers. Scheduling an already scheduled TimerTask, or using a cancelled
        // Timer, throws IllegalStateException, and the catch absorbs it.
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
        // A max of 1000 makes progress a permille of the duration, the unit used by handler
        // message 0 and by SeekBarChangeEvent.
        sb_audio.max = 1000
        sb_audio.setOnSeekBarChangeListener(SeekBarChangeEvent())
        tv_head.isSelected = true
        // Checked means playing, so the cover rotates while checked and pauses while unchecked.
        // Programmatic changes from handler trigger this listener too.
        cb_play.setOnCheckedChangeListener { buttonView, isChecked -> onAudioImgAnimator(!isChecked) }
        // Only pull-up loading is enabled, and it requests comments with false. A posted reply or
        // comment reloads them with true.
        srl_view.setEnableRefresh(false)
        srl_view.setOnLoadMoreListener { mPresenter.fetchComment(false, columnId) }
        // Every view listed here routes its clicks to onClick below.
        onClickBind(this, iv_close, iv_share, btn_comment, tv_comment,
                cv_open, cv_add_vip, iv_collect, btn_open, btn_sub, cb_play, btn_back,
                btn_tops, btn_hide_tops, btn_speed, view_emity, iv_on, iv_next, view_list_div, view_speed_list_div, iv_ture, btn_start_play)
    }

    // Reads intent extras and saved preferences, binds to the shared player, builds the adapters,
    // and starts the load chain and both timers.
    override fun initData() {
        intent.getStringExtra("columnId").also {
            columnId = it
        }
        isFromNewPerson = intent.getBooleanExtra("isFromNewPerson", false)
        welfareProductId = intent.getIntExtra("welfareProductId", 0)
        isObtain = intent.getBooleanExtra("getStatus", false)
        token = SpUtils.getInstance(this).getString("token", "")
        isFromWelcomeActivity = intent.getBooleanExtra("isFromWelcomeActivity", false)
        userId = SpUtils.getInstance(this).getInt("userId", 0)
        planId = intent.getIntExtra("planId", 0)
        if (!TextUtils.isEmpty(intent.getStringExtra("OrderNum"))) {
            orderNum = intent.getStringExtra("OrderNum")
        }
        isFormProfessionManager = intent.getBooleanExtra("IsFromProfessionalManager", false)
        // The professional route hides the speed row.
        if (isFormProfessionManager) {
            findViewById<RelativeLayout>(R.id.tv_seep).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.tv_seep).visibility = View.VISIBLE
        }
        companyId = SpUtils.getInstance(this).getInt("companyId", 0)
        contentId = intent.getIntExtra("contentId", 0)
        playContentId = intent.getIntExtra("playContentId", 0)
        hasCompany = SpUtils.getInstance(this).getBoolean("hasCompany", false)
        // Logged-out users see the "want to learn" button only if the app-wide setting allows it.
        if (TextUtils.isEmpty(token)) {
            if (MyApplication.mySetting.showWannaLearnFlg) {
                findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.VISIBLE
            } else {
                //是否显示 开通企业版功能
                findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.GONE
            }
        }

        // Binds to the service-held player and marks the screen as open through the static
        // isActivity flag, which onDestroy clears.
        player = FloatWindowService.getPlayer()
        player.setPlanId(planId)
        player.isFromProfessionalManager(isFormProfessionManager, orderNum)
        PlayerDesign.isActivity = true
        speeds.clear()
        speeds.add(1.0f)
        speeds.add(1.25f)
        speeds.add(1.5f)
        speeds.add(1.75f)
        speeds.add(2.0f)
        speedAdapter = SpeedAdapter(speeds)
        // Picking a rate on a locked course while on a chapter beyond the preview range sends the
        // user to login or shows a refusal, and the rate stays as it was.
        speedAdapter.setOnItemClickListener { _, view, position ->

            if (!buyFlag && !userBuyFlg) {
                if (selectedPosition >= mPresenter.getIndexData().getPreviewNum()) {
                    if (!Utils.notNullOrEmpty(token)) {
                        showToast("请先登录")
                        LoginUtils.getInstance().toLogin(this)
                        return@setOnItemClickListener
                    }
                    T.showImg(this, "企业开通后才可收听", true)
                    return@setOnItemClickListener
                }
            }

            //华为 Android 9 系统上不设置倍速
            if ("HUAWEI" != Build.MANUFACTURER || TextUtils.isEmpty(systemVersion)
                    || !systemVersion.startsWith("9")) {
                // The rate is not applied when the manufacturer equals the constant in the
                // condition and the release starts with "9"; the label below updates either way.
                player.speed(speeds[position])
            }
            // The label shows the chosen rate, for example "1.5x", and is hidden at 1.0x.
            findViewById<TextView>(R.id.tv_speed_num).text = "${speeds[position]}x"
            if (speeds[position] <= 1) {
                findViewById<TextView>(R.id.tv_speed_num).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_speed_num).visibility = View.VISIBLE
            }
            // Choosing a rate closes the picker panel.
            findViewById<RelativeLayout>(R.id.view_speed_list_div).visibility = View.GONE
        }

        // The VIP/paid tag follows the app-wide setting; updateUI fills in its text and
        // background.
        findViewById<TextView>(R.id.tv_vip_tag).visibility = if (MyApplication.mySetting.showVipPaidCourseFlg) View.VISIBLE else View.GONE
        // The adapter wraps the presenter's comment list, so showComment only needs
        // notifyDataSetChanged after a fetch.
        commentAdapter = CommentDesignAdapter(this, mPresenter.getCommentData())
        commentAdapter.setOnReplyClickListener(AudioCommentClickListener(this))

        findViewById<RecyclerView>(R.id.rv_comment).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_comment).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv_comment).layoutManager = FullyLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_comment).adapter = commentAdapter
        // speedAdapter has to exist before this call, because initIndexAdapter attaches it to
        // rv_speed_index.
        initIndexAdapter()
        // Starts the load chain: the voucher count first, then the detail.
        getCouponData()

        // Both timers tick every 1000 ms from now. Until showIndex sets mEndTime, message 1 finds
        // it at 0 and does nothing.
        mTimer.schedule(timerTask, 0, 1000)
        mTimers.schedule(timerTasks, 0, 1000)
        // May open the system battery-optimisation screen on top of this one.
        ignoreBatteryOption()
    }

    private fun getCouponData() {
        // Asks for the VIP voucher count and VIP status. The detail request is issued from both
        // callbacks, so a failed lookup leaves vipValidVoucherNum at 0 but still loads the page.
        // updateUI later overwrites isVipFlag from the detail's vipStatus.
        val getVipCouponMes: Interface.GetVipCouponMes = RetrofitManager.getInstance().create(Interface.GetVipCouponMes::class.java)
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        getVipCouponMes.getVipCouponNum(token).enqueue(object : Callback<VipCouponNumBean> {

            override fun onResponse(call: Call<VipCouponNumBean>, response: Response<VipCouponNumBean>) {
                var vipCouponNumBean = response.body()
                if (vipCouponNumBean != null && vipCouponNumBean.code == 200) {
                    vipValidVoucherNum = vipCouponNumBean.data.vipValidVoucherNum
                    isVipFlag = vipCouponNumBean.data.isVip
                }
                // the buy bar reads the voucher count, so the detail is asked for once it is known
                mPresenter.fetchDetail(columnId, companyId.toString(), playContentId != 0)
            }

            override fun onFailure(call: Call<VipCouponNumBean>, t: Throwable) {
                mPresenter.fetchDetail(columnId, companyId.toString(), playContentId != 0)
            }
        })
    }

    val systemVersion: String
        get() = Build.VERSION.RELEASE

    //评论回复
    fun toReplay(bean: CommentListABean, content: String?) {
        // Posts a reply addressed to the comment's author and id. On code 200 the comment list
        // reloads from the start; other codes and failures are dropped silently.
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        val userId = SpUtils.getInstance(MyApplication.getInstance()).getInt("userId", 0)
        val toCommentOther = RetrofitManager.getInstance().create(Interface.ToCommentOther::class.java)
        val tocomment = toCommentOther.ToCommentOther(token, bean.authorUserId, bean.id, content, bean.productId, 0)
        tocomment.enqueue(object : Callback<CommentReplayResultBean> {
            override fun onResponse(call: Call<CommentReplayResultBean>, response: Response<CommentReplayResultBean>) {
                val bean = response.body()
                if (bean != null) {
                    //这里如果评论完成后需要做的事情，重新刷新数据
                    if (bean.code == 200) {
                        mPresenter.fetchComment(true, columnId)
                    }

                }
            }

            override fun onFailure(call: Call<CommentReplayResultBean>, t: Throwable) {}
        })
    }

    // Runs from initData before the detail or index responses arrive, so previewNum and the flags
    // passed here are their starting values. updateUI and showIndex later push the real ones
    // through setBuyFlag and setPreviewNum.
    private fun initIndexAdapter() {
        indexAdapter = IndexDesignAdapter(this,
                mPresenter.getIndexData().getList(), list, previewNum, buyFlag, userBuyFlg,
                mPresenter.getDetail().isUserActivationFlg())
        indexAdapter.setOnItemClickListener(object : IndexDesignAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                onClickPlay(position)
            }
        })
        findViewById<RecyclerView>(R.id.rv_index).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_index).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv_index).layoutManager = FullyLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_index).adapter = indexAdapter
        findViewById<RecyclerView>(R.id.rv_speed_index).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_speed_index).adapter = speedAdapter
    }

    fun onNextChecked() {
        // Previous is enabled above position 0 and next below the last index; with 5 chapters at
        // position 4, previous is on and next is off. onClick uses these selected states as the
        // enable check. The title lookup requires selectedPosition to be a valid index.
        findViewById<Button>(R.id.iv_on).isSelected = selectedPosition > 0
        findViewById<Button>(R.id.iv_next).isSelected = selectedPosition < mPresenter.getIndexData().getList().size - 1
        findViewById<TextView>(R.id.tv_head).text = mPresenter.getIndexData().getList()[selectedPosition].title
    }

    override fun showComment() {
        // rv_comment has nested scrolling off, so the refresh layout's height is set from the
        // number of comments.
        commentAdapter.notifyDataSetChanged()
        UiSizeUtils.setLayoutHeight(this, findViewById<SmartRefreshLayout>(R.id.srl_view), mPresenter.getCommentData().size)
    }

    // Stops both timers and their tasks so no more messages are posted, and unregisters from
    // EventBus. The player stays with the service; only the isActivity flag is cleared.
    override fun onDestroy() {
        PlayerDesign.isActivity = false
        EventBus.getDefault().unregister(this)
        mTimer.cancel()
        timerTask.cancel()
        mTimers.cancel()
        timerTasks.cancel()
        super.onDestroy()
        mPresenter.close()
    }


    // Switches to chapter pos after a login check. Unlocked courses (organisation bought and
    // activated, or personally bought) may play any chapter; locked ones only positions below
    // previewNum. The player is paused, fetchPlayInfo refreshes the entry, and only its success
    // callback moves the highlight and loads the player.
    private fun onClickPlay(pos: Int) {
        if (Utils.notNullOrEmpty(token)) {
            if (buyFlag && mPresenter.getDetail().isUserActivationFlg || userBuyFlg) {
                selectedPosition = pos
                onNextChecked()
                // Passes the current hisstory and historyLocal to the player before fetchPlayInfo
                // resets both to 0.
                player.setFirstSeeEndTime(hisstory,historyLocal)
                Log.d("音频船只==",hisstory.toString()+"==="+historyLocal)
                player.pause()
                fetchPlayInfo(selectedPosition, object : PlayInfoListener {
                    override fun onPlayInfo() {
                        // Clear every highlight, then mark pos.
                        for (i in 0 until list.size) {
                            list[i] = false
                        }
                        list[pos] = true
                        val indexBean = mPresenter.getIndexData().list[pos]
                        contentId = indexBean.contentId
                        // Loads with autoplay. Resume point: with duration 120 and lastRecord 117,
                        // 117 >= 115 so playback starts at 0; with lastRecord 100 it resumes at
                        // 100.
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
                // Locked course: with previewNum 3, positions 3 and above are refused. An
                // organisation-bought course with quota is told to activate; others are told to
                // open or buy.
                if (pos >= mPresenter.getIndexData().previewNum) {
                    player.pause()

                    if (!Utils.notNullOrEmpty(token)) {
                        showToast("请先登录")

                        LoginUtils.getInstance().toLogin(this)
                        return
                    }
                    if (buyFlag && mPresenter.getDetail().quotaFlg) {
                        T.showImg(this, "激活后才可收听", true)
                    } else {
                        T.showImg(this, "企业开通或购买后才可收听", true)
                    }

                } else {
                    // Inside the preview range the same load path runs as for an unlocked course.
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



    // Activates the organisation-bought course for this user. On code 200 it hides the start-study
    // and open-other views, marks the detail activated and unlocks player and adapter. Otherwise,
    // with planId 0 it returns to the price and buy layout and clears the activation and quota
    // flags. A failed request shows the quota message.
    private fun setUserActivation() {
        val myApplication = MyApplication.getInstance()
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
                    response.body()?.let {
                        if (it.code == 200) {
                            findViewById<RelativeLayout>(R.id.start_study_rel).visibility =
                                View.GONE
                            findViewById<CardView>(R.id.cv_open_other).visibility = View.GONE

                            // Flags the cached detail as activated, so later checks in this
                            // activity see the course as unlocked without a refetch.
                            mPresenter.getDetail().userActivationFlg = true
                            mPresenter.getDetail().isUserActivationFlg = true
                            mPresenter.getDetail().isUserActivationFlg = true
                            mPresenter.getDetail().isUserActivationFlg = true
                            player.setActiveFlag(true)

                            // Together these end the preview limit: the cancel stops new ticks,
                            // removeMessages drops a tick already queued, and mEndTime 0 also
                            // turns setControls off.
                            mTimers.cancel()
                            timerTasks.cancel()
                            handler.removeMessages(1)
                            indexAdapter.setBuyFlag(buyFlag, userBuyFlg, true)
                            mEndTime=0
                        } else {
                            // planId 0: show price and buy in place of the activation button, and
                            // mark the detail as neither activated nor holding quota.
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
    // Claims the welfare course by welfareProductId. On code 200 it unlocks exactly as a
    // successful activation does; other codes and failures change nothing.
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
                            player.setActiveFlag(true)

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

    // Click dispatcher for the views bound in initUI.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_start_play -> setUserActivation()
            // A CheckBox toggles itself before the click is delivered, so isChecked is already the
            // state the user asked for. The first tap also sends setHot.
            R.id.cb_play -> {
                if (!isHot) {
                    isHot = true
                    setHot()
                }
                // Logged out: undo the toggle and go to login.
                if (!Utils.notNullOrEmpty(token)) {
                    val cbPlay = findViewById<CheckBox>(R.id.cb_play)
                    cbPlay.isChecked = false
                    LoginUtils.getInstance().toLogin(this@AudioDesignActivity)
                    return
                }
                // Unlocked: play or pause to match the checkbox.
                if (buyFlag && mPresenter.detail.isUserActivationFlg || userBuyFlg) {
                    val cbPlay = findViewById<CheckBox>(R.id.cb_play)
                    if (!cbPlay.isChecked) {
                        player.pause()
                    } else {
                        player.play(true)
                    }
                } else {
                    // After the preview has ended, the tap replays from the start and sets
                    // hisstory to the preview limit in ms; previewTime 60 allows seeking up to
                    // 60000.
                    if (isEventViewoEndTime) {
                        isEventViewoEndTime = false//之后，变为false
                        player.seekTo(0)
                        player.play(true)
                        hisstory = mPresenter.indexData.previewTime * 1000
                    } else {
                        // selectedPosition + 1 <= previewNum marks the preview range; with
                        // previewNum 2, positions 0 and 1 play.
                        if (selectedPosition + 1 <= mPresenter.indexData.previewNum) {
                            val cbPlay = findViewById<CheckBox>(R.id.cb_play)
                            if (!cbPlay.isChecked) {
                                player.pause()
                            } else {
                                player.play(true)
                            }
                        } else if (selectedPosition >= mPresenter.indexData.previewNum) {
                            // Beyond the preview: force the checkbox off, pause if playing, and
                            // show the refusal.
                            val cbPlay = findViewById<CheckBox>(R.id.cb_play)
                            cbPlay.isChecked = false
                            if (player.isPlaying) {
                                player.pause()
                            }
                            T.showImg(this, "激活或购买后才可收听", true)
                        } else {
                            if (buyFlag && !mPresenter.detail.isUserActivationFlg) {
                                player.play(false)
                                T.showImg(this, "激活后才可收听", true)
                            } else {
                                player.play(false)
                                T.showImg(this, "激活或购买后才可收听", true)
                            }
                        }
                    }

                }
            }
            //更换上一集
            R.id.iv_on -> {
                // The selected state set by onNextChecked serves as the enabled flag.
                val ivOn = findViewById<View>(R.id.iv_on) as Button
                if (ivOn.isSelected) {
                    onClickPlay(selectedPosition - 1)
                }
            }
            //更换下一集
            R.id.iv_next -> {
                // Next is selected only below the last index, so selectedPosition + 1 stays inside
                // the list.
                val ivNext = findViewById<View>(R.id.iv_next) as Button
                if (ivNext.isSelected) {
                    onClickPlay(selectedPosition + 1)
                }
            }


            // Opens the share dialog with this column and the detail's bounty and partner flags,
            // with the poster option visible.
            R.id.iv_share -> {
                val dialog = ShareUril.onShareUM(mDialog, this, "2", columnId, mPresenter.detail.bounty, mPresenter.detail.isBountyFlg, mPresenter.detail.isPartnerFlg)
                dialog.setPageFlag("AudioDesignActivity")
                dialog.setPosterVisible()
            }

            R.id.iv_ture -> {
                setUserActivation()
            }
            // Needs login; the login screen opens after 2 s, so the toast is seen first.
            R.id.iv_collect -> {
                if ("" == token) {
                    showToast("请登录后再收藏")
                    Handler().postDelayed({ LoginUtils.getInstance().toLogin(this@AudioDesignActivity) }, 2000)
                    return
                }
                if (isCollected) {
                    collectProduct(0)
                } else {
                    collectProduct(1)
                }
            }
            // Reports study progress before leaving. The seek limits and a stay time of 1 go to
            // the player, then the professional or normal study-record call runs.
            R.id.iv_close -> {
                player.setFirstSeeEndTime(hisstory, historyLocal)
                player.setStayTime(1)
                if (isFormProfessionManager) {
                    player.addStudyProfessionalRecordV2()
                } else {
                    player.addStudyRecordV2()
                }
                if (isFromWelcomeActivity) {
                    startActivity(Intent(this@AudioDesignActivity, MainActivity::class.java))
                    EventBus.getDefault().post(TabSelectEvent())
                }
                finish()
            }
            R.id.cv_open -> {
                // Logged out, or no organisation (companyId 500 without hasCompany): open the
                // activation web page.
                val hasCompany = SpUtils.getInstance(this@AudioDesignActivity).getBoolean("hasCompany", false)
                if ("" == token || !hasCompany && companyId == 500) {
                    fetchOpen(token)
                    return
                }
                //文字
                val btnOpenOtherText = findViewById<TextView>(R.id.btn_open_other_text)
                // Otherwise this acts only when the label is the one initBuyFlagBtnOtherView sets.
                // initBuyView and initNoCompanyView set a different label, but fetchCompanyOpenUrl
                // runs them only in the logged-out and no-organisation cases handled above.
                if ("申请管理员购买" == btnOpenOtherText.text) {
                    fetchApple(token)
                }

            }
            R.id.tv_comment -> {
                comment()
            }
            R.id.view_list_div -> {
                val viewListDiv = findViewById<RelativeLayout>(R.id.view_list_div)
                viewListDiv.visibility = View.GONE
            }
            R.id.view_speed_list_div -> {
                val viewSpeedListDiv = findViewById<RelativeLayout>(R.id.view_speed_list_div)
                viewSpeedListDiv.visibility = View.GONE
            }
            // Opening the speed picker needs login.
            R.id.btn_speed -> {
                if (!Utils.notNullOrEmpty(token)) {
                    val cbPlay = findViewById<CheckBox>(R.id.cb_play)
                    cbPlay.isChecked = false
                    LoginUtils.getInstance().toLogin(this@AudioDesignActivity)
                    return
                }
                val viewSpeedListDiv = findViewById<RelativeLayout>(R.id.view_speed_list_div)
                viewSpeedListDiv.visibility = View.VISIBLE
            }
            //展示课程列表
            R.id.btn_tops -> {
                val viewList = findViewById<RelativeLayout>(R.id.view_list_div)
                viewList.visibility = View.VISIBLE
            }
            R.id.btn_comment -> {
                val viewCommon = findViewById<RelativeLayout>(R.id.view_common)
                viewCommon.visibility = View.VISIBLE
            }
            R.id.view_emity -> {
                val viewCommon = findViewById<RelativeLayout>(R.id.view_common)
                viewCommon.visibility = View.GONE
            }
            R.id.btn_back -> {
                val viewSpeedListDiv = findViewById<RelativeLayout>(R.id.view_speed_list_div)
                viewSpeedListDiv.visibility = View.GONE
            }
            R.id.btn_hide_tops -> {
                val viewListDiv = findViewById<RelativeLayout>(R.id.view_list_div)
                viewListDiv.visibility = View.GONE
            }
            R.id.btn_open -> {
                // Opens the teacher page unless teacherId is "0". It passes detail.authorUserId,
                // the same value updateUI stored in teacherId.
                if ("0" != teacherId) {
                    val mIntent = Intent(this@AudioDesignActivity, NTeacherDetailActivity::class.java)
                    mIntent.putExtra("teacherId", mPresenter.detail.authorUserId)
                    startActivity(mIntent)
                }
            }
            // Needs login. When vip_buy_activation is showing, its label decides what happens;
            // when it is hidden, the checkout opens with the detail's type and 2.
            R.id.cv_add_vip -> {
                if ("" == token) {
                    showToast("登录后才能购买")
                    Handler().postDelayed({ LoginUtils.getInstance().toLogin(this@AudioDesignActivity) }, 2000)
                    return
                }
                val vip_is_buy_vip = findViewById<TextView>(R.id.vip_buy_activation)
                if (vip_is_buy_vip.visibility == View.VISIBLE) {
                    //兑换课程
                    if ("立即领取" == vip_is_buy_vip.text.toString()) {
                        // The claim label is set only by initBuyView's new-person case.
                        getWelfareCourse()
                    } else {
                        // Any other voucher-button label opens the exchange screen with an item
                        // built from the detail.
                        val data = VipAreaBean.VipCurriculumPoolBean.ProductListBean()
                        // productId must be non-null and numeric, because !! and toInt throw
                        // otherwise.
                        data.productId=mPresenter.detail.productId!!.toInt()
                        data.title=mPresenter.detail.title
                        data.subTitle=mPresenter.detail.subTitle
                        data.crePrice=mPresenter.detail.discountPrice
                        data.oriPrice=mPresenter.detail.originalPrice
                        data.isRedeemFlg=false
                        data.authorName=mPresenter.detail.authorName
                        data.faceImg=mPresenter.detail.faceImg
                        val intent = Intent(this, CurriculumExchangeActivity::class.java)
                        intent.putExtra(CurriculumExchangeActivity.ITEM_DETAIL, data)
                        intent.putExtra("IS_FROM_AUDIO", "IS_FROM_AUDIO")
                        startActivity(intent)
                    }
                } else {
                    if (mPresenter.detail!=null){
                        PayCheckoutActivity.startAct(this, mPresenter.detail.type, 2, mPresenter.detail.productId!!.toString() + "")
                    }
                }

            }
            R.id.btn_sub -> {
                comment()
            }

        }
    }

    // Fire-and-forget statistic for this column with value 1; both callbacks ignore the result.
    fun setHot() {
        val api = RetrofitManager.getInstance().create(Interface.SendStatisticHot::class.java)
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        (api.SendStatisticHot(token, 1, this.columnId) as Call<Any>).enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
            }
        })
    }

    // super already finishes the activity; this adds the return to MainActivity when the screen
    // was launched from the welcome screen.
    public override fun onBackPressed() {
        super.onBackPressed()
        if (isFromWelcomeActivity) {
            startActivity(Intent(this@AudioDesignActivity, MainActivity::class.java))
            EventBus.getDefault().post(TabSelectEvent())
        }
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed here on key down, which performs the MainActivity return and
        // finish; returning true skips the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromWelcomeActivity) {
                startActivity(Intent(this@AudioDesignActivity, MainActivity::class.java))
                EventBus.getDefault().post(TabSelectEvent())
            }
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 兑换课程
     */
    private fun getCouponExchange() {
        val api = RetrofitManager.getInstance().create(Interface.GetVipCouponExcahnge::class.java)
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        val call = api.GetVipCouponExcahnge(token, columnId, 1)
        call.enqueue(object : Callback<VipCouponExhcanggeBean> {
            override fun onResponse(call: Call<VipCouponExhcanggeBean>, response: Response<VipCouponExhcanggeBean>) {
                val vipCouponExhcanggeBean = response.body()
                if (vipCouponExhcanggeBean != null && vipCouponExhcanggeBean.code == 200) {
                    val btn_open_other = findViewById<CardView>(R.id.cv_open_other)
                    btn_open_other.visibility = View.GONE
                    userBuyFlg = true
                    mTimers.cancel()
                    timerTasks.cancel()
                    handler.removeMessages(1)
                    indexAdapter.setBuyFlag(buyFlag, userBuyFlg, true)
                    mEndTime = 0
                    showToast("兑换成功")
                }
            }

            override fun onFailure(call: Call<VipCouponExhcanggeBean>, t: Throwable) {
                showToast("兑换失败")
            }
        })
    }

    // Runs once the detail has arrived. It starts the index, open-URL and comment requests,
    // derives the purchase flags, and fills the price, rating, count, teacher and description
    // views. It hands the player a title and cover and chooses the buy bar, which
    // fetchCompanyOpenUrl's callback may choose again later.
    override fun updateUI() {
        ErrorPageView.closeErrorUI(findViewById<View>(R.id.ic_error))
        if (isFormProfessionManager) {
            // The professional index is requested with columnId as an Int together with orderNum.
            mPresenter.fetchProfessionalManagerIndex(columnId.toInt(), orderNum)    //获取列表
        } else {
            mPresenter.fetchIndex(columnId, companyId.toString(), mPresenter.detail.isBuyFlg)    //获取列表
        }
        fetchCompanyOpenUrl()
        mPresenter.fetchComment(true, columnId)                                //获取评论列表
        // The purchase flags are set after the index request has been sent; showIndex reads them.
        buyFlag = mPresenter.detail.isBuyFlg//是否购买后可学习
        userBuyFlg = mPresenter.detail.isUserBuyFlg//是否购买
        // A claimed course, or one opened through the professional route, counts as personally
        // bought.
        if (isObtain) {
            userBuyFlg = true
        }
        if (isFormProfessionManager) {
            userBuyFlg = true
        }
        // Already unlocked: stop the preview timer for good and drop any queued check.
        if (buyFlag && mPresenter.detail.isUserActivationFlg || userBuyFlg) {
            mTimers.cancel()
            timerTasks.cancel()
            handler.removeMessages(1)
        }
        mPresenter.detail.isUserActivationFlg=mPresenter.detail.isUserActivationFlg
        productId = mPresenter.detail.productId.toString()
        if (mPresenter.detail.isVipChooseFlg) {
            findViewById<TextView>(R.id.tv_vip_tag).text = "VIP课"
            findViewById<TextView>(R.id.tv_vip_tag).setBackgroundResource(R.drawable.red_radius_5_bg)
        } else {
            findViewById<TextView>(R.id.tv_vip_tag).text = "付费课"
            findViewById<TextView>(R.id.tv_vip_tag).setBackgroundResource(R.drawable.orange_radius_bg)
        }
        // Replaces the VIP status from getCouponData with the detail's vipStatus, where 1 means
        // VIP.
        isVipFlag = mPresenter.detail.vipStatus == 1

        // Passes the real flags to the chapter list, replacing the starting values from
        // initIndexAdapter.
        indexAdapter.setBuyFlag(buyFlag, userBuyFlg, mPresenter.detail.isUserActivationFlg)    //adapter 是否购买  试看
        findViewById<TextView>(R.id.tv_price).text = "￥" + mPresenter.detail.discountPrice//折扣价
        findViewById<TextView>(R.id.tv_price_del).setFlags("原价 " + mPresenter.detail.originalPrice)//原价
        // The struck-through original price hides when it is not above the discount price, for
        // example 99 against 99.
        if (mPresenter.detail.originalPrice <= mPresenter.detail.discountPrice) {
            findViewById<TextView>(R.id.tv_price_del).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_price_del).visibility = View.VISIBLE
        }


        // The bounty tag needs both the app-wide setting and the detail's bounty flag.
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
        // A score of 0 or below shows five full stars, while the text beside it shows the raw
        // score.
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
        // Teacher block shown only when an author id other than "0" is set.
        findViewById<RelativeLayout>(R.id.view_teacher).visibility = if ("0" != teacherId) View.VISIBLE else View.GONE
        // The description HTML goes through Utils.getNewContent and is loaded with an about:blank
        // base URL.
        findViewById<WebView>(R.id.wv_introduction).loadDataWithBaseURL("about:blank", Utils.getNewContent(mPresenter.detail.detail), "text/html", "utf-8", null)//详情


        GlideManager.getInstance().glideLoad(this, mPresenter.detail.faceImg, R.mipmap.column_bg_placeholder, findViewById<CircleImageView>(R.id.iv_audio))

        GlideManager.getInstance().glideLoad(this, mPresenter.detail.authorIcon, R.mipmap.column_bg_placeholder, findViewById<CircleImageView>(R.id.iv_teacher))

        // The title goes to the player straight away without an image; once Glide delivers the
        // cover bitmap it is set again with the image.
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
        isCollected = mPresenter.detail.isCollectionFlg
        // The like icon reflects the detail's collection flag.
        findViewById<ImageView>(R.id.iv_zan).setImageResource(if (isCollected) {

            R.mipmap.like_pressed
        } else {

            R.mipmap.icon_like_it
        })

        // Chooses the buy bar from the flags set above.
        initBuyFlagBtnOtherView()

    }

    /**
     * 分享海报
     */
    fun showCreatePosterDialog(shareUrl: String) {
        // Opens the poster dialog with the presenter's detail and the given share URL.
        val createCourseFragmentDialog = CreatePosterFragmentDialog()
        createCourseFragmentDialog.toSetColumnDetailABean(mPresenter.detail, shareUrl)
        createCourseFragmentDialog.show(supportFragmentManager, "2")
    }

    // ACTION_OUTSIDE reaches an activity only when its window watches outside touches. Such a
    // touch records study progress as iv_close does and finishes, without the MainActivity return.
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

    // Runs with the chapter index. It sets the preview limit, grows list, chooses the starting
    // chapter, updates the header and list, and hands over to initAudio when the user is logged
    // in.
    override fun showIndex() {
        previewNum = mPresenter.indexData.previewNum
        val planId = planId
        indexAdapter.setPreviewNum(previewNum)
        // Unlocked: no preview limit. Locked with previewTime > 0: mEndTime takes that value and
        // the player gets it as well; 0 means no limit.
        if (userBuyFlg || buyFlag && mPresenter.detail.isUserActivationFlg) {
            mEndTime = 0
        } else {
            if (mPresenter.indexData.previewTime > 0) {
                mEndTime = mPresenter.indexData.previewTime
                player.setPreviewTime(mPresenter.indexData.previewTime)
            } else {
                mEndTime = 0
            }
        }
        var flag = true

        // One false flag is appended per chapter. The chapter whose contentId equals playContentId
        // becomes selected and turns off the fallback below.
        for (i in 0 until mPresenter.indexData.size) {
            list.add(false)
            if (playContentId == mPresenter.indexData.list[i].contentId) {
                selectedPosition = i
                flag = false
            }
        }
        // No requested chapter was found: select the index's lastContent. If that is missing too,
        // selectedPosition keeps its value, 0 on the first load. Example: playContentId 0 with
        // lastContent matching position 3 selects 3.
        if (flag) {
            for (i in 0 until mPresenter.indexData.list.size)
                if (mPresenter.indexData.lastContent == mPresenter.indexData.list[i].contentId) {
                    selectedPosition = i
                }
        }
        onNextChecked()

        // Requires a non-empty index; marks the chosen row.
        list[selectedPosition] = true
        // Shows the selected chapter's duration before any playback has started.
        findViewById<TextView>(R.id.tv_audio_total_position).text = Utils.changeS(mPresenter.indexData.list[selectedPosition].duration).toString()
        indexAdapter.notifyDataSetChanged()
        // With fewer than 9 chapters, the list panel is sized to size + 1 rows; 4 chapters give 5.
        if (list.size < 9) {
            var view_list = findViewById<RelativeLayout>(R.id.view_list)
            UiSizeUtils.setLayoutHeight(this, view_list, list.size + 1)
        }
        // Logged out: only a toast is shown, and no audio is prepared.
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

    /**
     * 初始化音频
     */
    fun initAudio() {

        // Prepares the selected chapter once fetchPlayInfo succeeds. If the player already holds
        // that chapter, it stays loaded and only the position and seek limits are synced.
        // Otherwise the chapter is loaded without autoplay and the play checkbox is cleared.
        fetchPlayInfo(selectedPosition, object : PlayInfoListener {
            override fun onPlayInfo() {
                val bean = mPresenter.getIndexData().list.get(selectedPosition)
                contentId = bean.contentId
                // Same chapter as the player, for example one still playing from the service after
                // this screen was reopened.
                if (contentId!! == player.contentId) {
                    // fetchPlayInfo set selectPos to selectedPosition just before this callback,
                    // so both index the same entry. isFirstFlag chapters get the seek limit
                    // hisstory = lastRecord * 1000; a lastRecord of 42 gives 42000 ms.
                    if (mPresenter.getIndexData().list.get(selectPos).isFirstFlag)//是否是免费试听
                    {
                        // Playing: keep the position and only record the limits. Paused: also seek
                        // to the saved point first.
                        if (player.mediaPlayer.isPlaying) { //如果播放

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
                        // Other chapters: start over when within 5 of the end, otherwise seek to
                        // the saved point, which becomes hisstory.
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
                    // New chapter: loaded with autoplay false, resuming at lastRecord, or at 0
                    // within 5 of the end. Both previewNum cases load it the same way.
                    if (previewNum == 0) {
                        findViewById<CheckBox>(com.edu.lzdx.liangjianpro.R.id.cb_play).isChecked = false
                        if (mPresenter.getIndexData().list.get(selectedPosition).lastRecord >= mPresenter.getIndexData().list.get(selectedPosition).duration - 5) { //判断是否已播完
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
            // From API 23, if the app is not exempt from battery optimisation, opens the system
            // request screen. This happens only when some activity resolves the intent, so devices
            // without that screen skip it.
            powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            hasIgnore = powerManager.isIgnoringBatteryOptimizations(packageName)
            if (!hasIgnore) {
                val intent = Intent()
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:$packageName")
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
        // After a successful submission: reload the comments and show the returned score and
        // count, with the stars falling back to five at 0 or below. The keyboard is hidden through
        // the comment dialog's field, which comment() created.
        mPresenter.fetchComment(true,columnId)
        val score = data.score.toFloat()
        findViewById<TextView>(com.edu.lzdx.liangjianpro.R.id.tv_comment_num_detail).text=Utils.saveDigit(data.score).toString()
        findViewById<RatingBar>(com.edu.lzdx.liangjianpro.R.id.rb_comment_detail).setStar(if (score <= 0) 5f else score)
        findViewById<TextView>(com.edu.lzdx.liangjianpro.R.id.tv_comment_num).text=data.num.toString()
        findViewById<TextView>(com.edu.lzdx.liangjianpro.R.id.tv_comment_num_2).text = "全部 ${data.num}" + " 条评论"
        val manager: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(commentDialog.commentEt.getWindowToken(), 0)
    }


    /** 评论
     */
    private fun comment() {
        // Needs login, with the login screen opening after 2 s, and either purchase flag;
        // activation is not required. Each call creates a new dialog whose submit button rejects
        // empty text and otherwise sends the comment with the dialog's score as an Int.
        if ("" == token) {
            showToast("请登录后再评论")
            Handler().postDelayed(object : Runnable{
                override fun run() {
                    LoginUtils.getInstance().toLogin(this@AudioDesignActivity)
                }

            },2000)
            return
        }
       if ( buyFlag||userBuyFlg )
       {
           val listener: View.OnClickListener = View.OnClickListener { v -> //提交评论
               val comment = commentDialog.comment
               if ("" == comment) {
                   showToast("请输入评论内容")
               } else {
                   // Sends the teacher id, type "1", the text, the column id and the score; the
                   // dialog closes straight away, and showAddComment handles the result.
                   mPresenter.addComment(teacherId,"1",commentDialog.comment,columnId,commentDialog.score.toInt(),columnId)
                   commentDialog.dismiss()
               }

           }

           commentDialog = NCommentDialog(this, com.edu.lzdx.liangjianpro.R.style.change_info_dialog, listener)
           commentDialog.show()
           //开始自动打开输入法
           Timer().schedule(object : TimerTask() {
               // Runs 500 ms after the dialog opens, on a new Timer's background thread, and asks
               // for the soft keyboard on the comment field.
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

    // isCollect 1 adds the course and 0 removes it. The icon and isCollected change only on code
    // 200, and failures are silent.
    private fun collectProduct(isCollect:Int) {//是否收藏

        val product = RetrofitManager.getInstance().create(Interface.Collect::class.java)

        product.collect(token,userId,columnId,companyId, isCollect)
                .enqueue(
                        object : Callback<CollectBean> {

                            override fun onResponse(call: Call<CollectBean>, response: Response<CollectBean>) {
                                val bean: CollectBean? = response.body()
                                if (null != bean && 200 == bean.code) {
                                    if (isCollect == 1) {
                                        showToast("收藏成功")
                                        findViewById<ImageView>(R.id.iv_zan).setImageResource(R.mipmap.like_pressed)
                                        isCollected = true
                                    } else {
                                        showToast("取消收藏成功")
                                        findViewById<ImageView>(R.id.iv_zan).setImageResource(R.mipmap.icon_like)
                                        isCollected = false
                                    }
                                }
                            }

                            override fun onFailure(call: Call<CollectBean>, t: Throwable) {

                            }
                        }

                )
    }

    /**
     * 开通网站
     */
    private fun fetchOpen(token: String){
        // Opens the activation page in a web view: the server's openUrl when fetchCompanyOpenUrl
        // supplied one, otherwise a fixed page with the preference userId as a query parameter.
        val userId = SpUtils.getInstance(this).getInt("userId",0).toString()
        if(openUrl?.data !=null && openUrl?.data?.openUrl!=null){
            startActivity(Intent(this,DisplayWebviewActivity::class.java)
                    .putExtra("url",openUrl!!.data.openUrl)
                    .putExtra("title","开通云大学"))
        }else{
            startActivity(Intent(this,DisplayWebviewActivity::class.java)
                    .putExtra("url","https://h5.campus.example/activity/quantity/open.html?userId=$userId")
                    .putExtra("title","开通云大学"))
        }

    }

    // Loads the open URL, then picks the buy bar. Logged out or no organisation uses
    // initNoCompanyView followed by initBuyView; otherwise initBuyFlagBtnOtherView runs. A
    // failure, or a response without code 200 and data, falls back to initBtnOtherView.
    private fun fetchCompanyOpenUrl() {
        val openurl = RetrofitManager.getInstance().create(Interface.GetCompanyOpenurl::class.java)
        val token: String = SpUtils.getInstance(this).getString("token", "")

        openurl.getUrl(token)
                .enqueue(object : Callback<OpenUrlBean>{
                    override fun onFailure(call: Call<OpenUrlBean>, t: Throwable) {
                        initBtnOtherView()
                    }

                    override fun onResponse(call: Call<OpenUrlBean>, response: Response<OpenUrlBean>) {
                        openUrl = response.body()
                        if(openUrl!=null && openUrl?.code==200 && openUrl?.data!=null){
                            if("" == token) {
                                initNoCompanyView()
                                initBuyView()
                            }else if (!hasCompany && companyId == 500) { //没有机构
                                initNoCompanyView()
                                initBuyView()
                            } else {
                                initBuyFlagBtnOtherView()
                            }
                        }else{
                            initBtnOtherView()
                        }
                    }

                })
    }

    // Sets cv_open_other's visibility. It is shown by default and when logged out. For a logged-in
    // user with an organisation, it hides once the course is bought personally, or bought and
    // activated, and stays shown otherwise.
    private fun initDivShowView(){
        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
        if("" != token) {//登陆之后
            if (!hasCompany && companyId == 500) {//没有
                findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
            } else {
                if (userBuyFlg) { //个人购买过
                    findViewById<CardView>(R.id.cv_open_other).visibility = View.GONE
                } else {
                    //1.未购买; 2.已购买，没有激活
                    if (buyFlag && !mPresenter.detail.isUserActivationFlg) {
                        // Organisation bought but not activated: with quota the open-other card
                        // shows; without quota the price and buy views show as well.
                        if (mPresenter.detail.quotaFlg) {
                            findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.VISIBLE
                        } else {
                            findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                            findViewById<TextView>(R.id.tv_price).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_price_del).visibility = View.VISIBLE
                            findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.VISIBLE
                        }

                    } else if (!buyFlag) { //没有购买

                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE

                    } else if (buyFlag && mPresenter.detail.isUserActivationFlg) { // 个人已激活
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.GONE
                    }
                }
            }
        }
    }

    // Buy bar for logged-out users and users without an organisation. initDivShowView runs first
    // and the branches below override it. The "want to learn" button then follows the app setting,
    // and finally a new-person visit without a claim replaces price and buy with the claim button,
    // which cv_add_vip recognises by its label.
    private fun initBuyView(){
        initDivShowView()
        if (userBuyFlg) {
            findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.GONE
            findViewById<CardView>(R.id.cv_open_other).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rl_buy).visibility = View.GONE
        } else {
            if (buyFlag && mPresenter.getDetail().isUserActivationFlg) {// 已购买情况下
                findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.GONE
                findViewById<LinearLayout>(R.id.rl_buy).visibility = View.GONE
                findViewById<CardView>(R.id.cv_open_other).visibility = View.GONE
            } else {// 未购买情况
                // The four branches cover the combinations of the detail's VIP-choose and
                // VIP-product flags. Only the two with the VIP-product flag set, for a VIP user
                // holding vouchers, swap price and buy for the voucher button.
                if (!mPresenter.getDetail().isVipChooseFlg && !mPresenter.getDetail().isVipProductFlg) {
                    findViewById<TextView>(R.id.btn_open_other_text).text = "申请企业团购"
                    if (isVipFlag) {
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                    } else {
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    }
                } else if (!mPresenter.getDetail().isVipChooseFlg && mPresenter.getDetail().isVipProductFlg) {//未选择VIP
                    findViewById<TextView>(R.id.btn_open_other_text).text = "申请企业团购"
                    if (isVipFlag) {
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                        if (vipValidVoucherNum > 0) {
                            findViewById<TextView>(R.id.vip_buy_activation).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_price).visibility = View.GONE
                            findViewById<TextView>(R.id.btn_buy).visibility = View.GONE
                        }
                    } else {
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    }
                } else if (mPresenter.getDetail().isVipChooseFlg && !mPresenter.getDetail().isVipProductFlg) { //选择VIP
                    findViewById<TextView>(R.id.btn_open_other_text).text = "申请企业团购"
                    if (isVipFlag) {
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    } else {
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    }
                } else if (mPresenter.getDetail().isVipChooseFlg && mPresenter.getDetail().isVipProductFlg) {
                    findViewById<TextView>(R.id.btn_open_other_text).text = "申请企业团购"
                    if (isVipFlag) {
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                        if (vipValidVoucherNum > 0) {
                            findViewById<TextView>(R.id.vip_buy_activation).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_price).visibility = View.GONE
                            findViewById<TextView>(R.id.btn_buy).visibility = View.GONE
                        }
                    } else {
                        findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    }
                }
            }
        }
        if (MyApplication.mySetting.showWannaLearnFlg) findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.VISIBLE else findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.GONE
        // Placed last so it overrides any voucher or price choice made above.
        if(isFromNewPerson && !isObtain){
            findViewById<TextView>(R.id.vip_buy_activation).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_price).visibility = View.GONE
            findViewById<TextView>(R.id.btn_buy).visibility = View.GONE
            findViewById<TextView>(R.id.vip_buy_activation).text="立即领取"
        }
    }

    // Sets the group-purchase label; for a logged-out user it also applies the "want to learn"
    // setting.
    private fun initNoCompanyView() {
        if (TextUtils.isEmpty(token)) {
            if (MyApplication.mySetting.showWannaLearnFlg) findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.VISIBLE else findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.GONE
        }
        findViewById<TextView>(R.id.btn_open_other_text).text = "申请企业团购"
    }

    // Fallback when the open URL is unavailable: hide btn_open_other when logged out, otherwise
    // choose the bar as for a user with an organisation.
    private fun initBtnOtherView() {
        if ("" == token) {
            findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.GONE
        } else {
            initBuyFlagBtnOtherView()
        }
    }

    // Chooses the buy / activation / VIP buttons from the purchase state and the course's VIP settings
    private fun initBuyFlagBtnOtherView() {
        // Bought personally, or bought by the organisation and activated: the whole buy bar is
        // hidden.
        if (userBuyFlg) {
            findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rl_buy).visibility = View.GONE
            findViewById<CardView>(R.id.cv_open_other).visibility = View.GONE
        } else if (buyFlag && mPresenter.detail.isUserActivationFlg) {
            findViewById<CardView>(R.id.cv_open_other).visibility = View.GONE
            findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rl_buy).visibility = View.GONE
        } else if (!mPresenter.detail.isVipChooseFlg && !mPresenter.detail.isVipProductFlg) {
            // Neither VIP flag: the label is the admin-purchase one that cv_open checks. An
            // organisation-bought course with quota offers activation through fromPlanActivation;
            // without quota it shows price, buy and apply.
            findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_open_other_text).text = "申请管理员购买"
            if (buyFlag) {
                if (!isVipFlag) {
                    if (buyFlag && !mPresenter.detail.isUserActivationFlg && mPresenter.detail.quotaFlg) {
                        findViewById<RelativeLayout>(R.id.start_study_rel).visibility = View.GONE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        // fromPlanActivation runs last, so its hiding of cv_open_other overrides
                        // the VISIBLE set at the top of this branch.
                        fromPlanActivation()
                    } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && !mPresenter.detail.quotaFlg) {
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        setWannalLeanVisible()
                    }
                } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && mPresenter.detail.quotaFlg) {
                    findViewById<TextView>(R.id.buy_activation).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    fromPlanActivation()
                } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && !mPresenter.detail.quotaFlg) {
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    setWannalLeanVisible()
                }
            } else {
                // Not bought by the organisation: plain price and buy with the apply row.
                findViewById<TextView>(R.id.btn_open_other_text).text = "申请管理员购买"
                findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                setWannalLeanVisible()
            }
        } else if (!mPresenter.detail.isVipChooseFlg && mPresenter.detail.isVipProductFlg) {
            // VIP-product course not chosen as VIP. A VIP user with vouchers gets the voucher
            // button, either through vipBuyVisible or through the explicit check below.
            findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_open_other_text).text = "申请管理员购买"
            if (buyFlag) {
                if (isVipFlag) {
                    if (buyFlag && !mPresenter.detail.isUserActivationFlg && mPresenter.detail.quotaFlg) {
                        findViewById<TextView>(R.id.buy_activation).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        vipBuyVisible()
                        fromPlanActivation()
                    } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && !mPresenter.detail.quotaFlg) {
                        setWannalLeanVisible()
                        // With a valid VIP voucher only the VIP activation button is offered
                        if (vipValidVoucherNum > 0) {
                            findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.vip_buy_activation).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_price).visibility = View.GONE
                            findViewById<TextView>(R.id.btn_buy).visibility = View.GONE
                        } else {
                            findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                            findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        }
                    }
                } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && mPresenter.detail.quotaFlg) {
                    findViewById<TextView>(R.id.buy_activation).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    fromPlanActivation()
                } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && !mPresenter.detail.quotaFlg) {
                    findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    setWannalLeanVisible()
                }
            } else {
                // Not bought by the organisation: the voucher button shows whenever vouchers
                // remain, whatever isVipFlag says; otherwise price and buy.
                setWannalLeanVisible()
                if (vipValidVoucherNum > 0) {
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.GONE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                }
            }
        } else if (mPresenter.detail.isVipChooseFlg && !mPresenter.detail.isVipProductFlg) {
            // Chosen as VIP but not a VIP product, so there is no voucher path. An
            // organisation-bought course with quota activates, and for a VIP user a non-zero
            // planId goes straight to the start-study button without price.
            findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
            findViewById<TextView>(R.id.btn_open_other_text).text = "申请管理员购买"
            if (buyFlag) {
                if (isVipFlag) {
                    if (buyFlag && !mPresenter.detail.isUserActivationFlg && mPresenter.detail.quotaFlg) {
                        if (planId != 0) {
                            fromPlanActivation()
                        } else {
                            findViewById<TextView>(R.id.buy_activation).visibility = View.VISIBLE
                            findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        }
                    } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && !mPresenter.detail.quotaFlg) {
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        setWannalLeanVisible()
                    }
                } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && mPresenter.detail.quotaFlg) {
                    findViewById<TextView>(R.id.buy_activation).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    fromPlanActivation()
                } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && !mPresenter.detail.quotaFlg) {
                    findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    setWannalLeanVisible()
                    // This no-quota case also ends in fromPlanActivation, which shows start-study
                    // and hides the open-other card.
                    fromPlanActivation()
                }
            } else {
                findViewById<TextView>(R.id.btn_open_other_text).text = "申请管理员购买"
                findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                setWannalLeanVisible()
            }
        } else if (mPresenter.detail.isVipChooseFlg && mPresenter.detail.isVipProductFlg) {
            // Chosen as VIP and a VIP product. vipBuyVisible swaps in the voucher button for VIP
            // users with vouchers, and for users whose organisation has not bought the course
            // whatever isVipFlag says.
            findViewById<TextView>(R.id.btn_open_other_text).text = "申请管理员购买"
            findViewById<CardView>(R.id.cv_open_other).visibility = View.VISIBLE
            if (buyFlag) {
                if (isVipFlag) {
                    if (buyFlag && !mPresenter.detail.isUserActivationFlg && mPresenter.detail.quotaFlg) {
                        findViewById<TextView>(R.id.buy_activation).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        vipBuyVisible()
                        fromPlanActivation()
                    } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && !mPresenter.detail.quotaFlg) {
                        setWannalLeanVisible()
                        findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                        vipBuyVisible()
                    }
                } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && mPresenter.detail.quotaFlg) {
                    findViewById<TextView>(R.id.buy_activation).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                    fromPlanActivation()
                } else if (buyFlag && !mPresenter.detail.isUserActivationFlg && !mPresenter.detail.quotaFlg) {
                    setWannalLeanVisible()
                    findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                }
            } else {
                setWannalLeanVisible()
                findViewById<TextView>(R.id.buy_activation).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                findViewById<TextView>(R.id.btn_buy).visibility = View.VISIBLE
                findViewById<TextView>(R.id.vip_buy_activation).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.applay_rel).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.rl_buy).visibility = View.VISIBLE
                vipBuyVisible()
            }
        }
    }

    // Shows start_study_rel and hides the open-other card; a successful setUserActivation or
    // getWelfareCourse hides start_study_rel again.
    private fun fromPlanActivation() {
        start_study_rel.setVisibility(View.VISIBLE)
        cv_open_other.setVisibility(View.GONE)
    }

    private fun vipBuyGone() {
        vip_buy_activation.setVisibility(View.GONE)
        ll_price.setVisibility(View.VISIBLE)
        btn_buy.setVisibility(View.VISIBLE)
    }

    // Acts only with at least one voucher, showing the voucher button and hiding price and buy;
    // with 0 vouchers the views stay as they were.
    private fun vipBuyVisible() {
        if (vipValidVoucherNum > 0) {//如果该学员有兑换券未使用
            vip_buy_activation.setVisibility(View.VISIBLE)
            ll_price.setVisibility(View.GONE)
            btn_buy.setVisibility(View.GONE)
        }
    }

    // Follows the app-wide "want to learn" setting.
    private fun setWannalLeanVisible() {
        if (MyApplication.mySetting.showWannaLearnFlg) {//显示【我想学】
            btn_open_other.setVisibility(View.VISIBLE)
        } else {
            btn_open_other.setVisibility(View.GONE)
        }
    }

    fun setControls(bool: Boolean) {
        // Same preview-limit test as handler message 1, run on demand. Past mEndTime * 1000 ms on
        // a locked course it calls onEventVideoEndTime; an mEndTime of 0 disables it.
        if (mEndTime > 0) {
            if (player.currentPosition >= mEndTime * 1000) {//播放时间大于试看时间
                Log.d("AudiobuyFlag:", buyFlag.toString() + ":" + mEndTime + ":" + mPresenter.detail.isUserActivationFlg)

                if (!buyFlag && !userBuyFlg || buyFlag && !mPresenter.detail.isUserActivationFlg) {
                    onEventVideoEndTime()
                }
            }

        }


    }


    fun onEventVideoEndTime() {
        // Marks the preview as ended, so the next play tap on a locked course restarts from 0.
        // Playback is touched only when the player is playing and the course is locked: a non-zero
        // previewTime pauses it with a message, otherwise play(false) is called.
        isEventViewoEndTime = true
        //不是专栏购买的,或针对企业但未激活的
        if (player.mediaPlayer.isPlaying
                && (!buyFlag && !userBuyFlg || buyFlag && !mPresenter.detail.isUserActivationFlg)) {
            if (mPresenter.indexData.previewTime != 0) {
                T.showImg(this, "当前章节试看已结束", false)
                player.pause()
            } else {
                player.play(false)
            }
        }
    }

    /**
     * 提交申请,在后台
     */
    private fun fetchApple(token: String) {

        // Sends the course (productId) to the organisation's administrator as a purchase request;
        // a non-200 result and a failure show the same failure toast.
        val getCompanyApply = RetrofitManager.getInstance().create(Interface.GetCompanyApply::class.java)
        getCompanyApply.getUrl(token, productId).enqueue(object : retrofit2.Callback<OpenUrlBean> {

            override fun onResponse(call: Call<OpenUrlBean>, response: Response<OpenUrlBean>) {
                if (response.body() != null && response.body()!!.code == 200) {
                    showToast("已将该课程推荐给管理员")
                } else {
                    showToast("推荐失败")
                }
            }

            override fun onFailure(call: Call<OpenUrlBean>, t: Throwable) {
                showToast("推荐失败")

            }
        })
    }

    // Loads the url, isFirstFlag, file size and duration for the chapter at position and writes
    // them into that index entry in place. It then tells the player the first flag and calls
    // onPlayInfo. A rejected or failed request calls onError; a position no longer inside the list
    // calls neither callback.
    private fun fetchPlayInfo(position: Int, listener: PlayInfoListener) {
        val index = RetrofitManager.getInstance().create(Interface.GetColumnIndex::class.java)
        // Reset before the request, so seek limits from the previous chapter do not apply to the
        // new one.
        historyLocal = 0
        hisstory = 0
        if (isFormProfessionManager) {
            // The professional route also sends orderNum; otherwise both requests are handled
            // identically.
            index.fetchProfessionalAudioPlayInfo(token, productId,
                    (mPresenter.indexData.list[position] as ColumnIndexABean.ListBean).contentId.toString(), orderNum)
                    .enqueue(object : Callback<ColumnIndexAudioInfoBean> {
                        override fun onResponse(call: Call<ColumnIndexAudioInfoBean>, response: Response<ColumnIndexAudioInfoBean>) {
                            val bean = response.body()
                            // selectPos is updated even when the response turns out to be
                            // unusable.
                            selectPos = position
                            if (bean != null && bean.code == 200 && bean.data != null) {
                                if (position <= mPresenter.indexData.list.size - 1) {
                                    (mPresenter.indexData.list[position] as ColumnIndexABean.ListBean).setVideoInfo(bean.data)
                                    (mPresenter.indexData.list[position] as ColumnIndexABean.ListBean).setUrl(bean.data.url)
                                    (mPresenter.indexData.list[position] as ColumnIndexABean.ListBean).setFirstFlag(bean.data.isFirstFlag)
                                    (mPresenter.indexData.list[position] as ColumnIndexABean.ListBean).setFilesize(bean.data.fileSize)
                                    (mPresenter.indexData.list[position] as ColumnIndexABean.ListBean).setDuration(bean.data.duration)
                                    player.isFirstFlag(bean.data.isFirstFlag)
                                    // The entry now holds the fresh url and duration that the
                                    // callers pass to player.setData.
                                    listener.onPlayInfo()
                                }
                            } else {
                                listener.onError()
                            }
                        }

                        override fun onFailure(call: Call<ColumnIndexAudioInfoBean>, t: Throwable) {
                            listener.onError()
                        }
                    })
        } else {
            index.fetchAudioPlayInfo(token, productId,
                    (mPresenter.indexData.list[position] as ColumnIndexABean.ListBean).contentId.toString())
                    .enqueue(object : Callback<ColumnIndexAudioInfoBean> {
                        override fun onResponse(call: Call<ColumnIndexAudioInfoBean>, response: Response<ColumnIndexAudioInfoBean>) {
                            val bean = response.body()
                            selectPos = position
                            if (bean != null && bean.code == 200 && bean.data != null) {
                                if (position <= mPresenter.indexData.list.size - 1) {
                                    (mPresenter.indexData.list[position] as ColumnIndexABean.ListBean).setVideoInfo(bean.data)
                                    (mPresenter.indexData.list[position] as ColumnIndexABean.ListBean).setUrl(bean.data.url)
                                    (mPresenter.indexData.list[position] as ColumnIndexABean.ListBean).setFirstFlag(bean.data.isFirstFlag)
                                    (mPresenter.indexData.list[position] as ColumnIndexABean.ListBean).setFilesize(bean.data.fileSize)
                                    (mPresenter.indexData.list[position] as ColumnIndexABean.ListBean).setDuration(bean.data.duration)
                                    player.isFirstFlag(bean.data.isFirstFlag)
                                    listener.onPlayInfo()
                                }
                            } else {
                                listener.onError()
                            }
                        }

                        override fun onFailure(call: Call<ColumnIndexAudioInfoBean>, t: Throwable) {
                            listener.onError()
                        }
                    })
        }
        Log.d("=====fetchPlayInfo", "===================ssss")
    }

    @Subscribe
    fun updateList(event: UpdatePlayListEvent) {
        // Takes the chapter list posted from the player side and stores it in the presenter's
        // index data, where every later indexData read sees it.
        mPresenter.indexData.list = event.msg
    }

    @Subscribe
    fun updateBuyFlag(event: AudioEvent) {
        // A "speed" event updates the rate label from the player's rate. Any other AudioEvent
        // refetches the detail and, on code 200, refreshes only buyFlag and userBuyFlg without
        // redrawing the buy bar. Code 201 and failures hide the progress dialog and show the
        // message.
        if ("speed" == event.msg) {
            val tx = findViewById<TextView>(R.id.tv_speed_num)
            if (event.speed <= 1f) {
                tx.visibility = View.GONE
            } else {
                tx.text = event.speed.toString() + "x"
            }
        } else {
            val client = RetrofitManager.getInstance().create(Interface.GetColumnDetail::class.java)
            client.getColumnDetail(token, columnId, userId, companyId, playContentId != 0).enqueue(object : Callback<ColumnDetailBean> {
                override fun onResponse(call: Call<ColumnDetailBean>, response: Response<ColumnDetailBean>) {

                    val bean = response.body()

                    if (bean != null) {
                        if (bean.code == 200) {
                            // Only these two flags change; mEndTime, the timers and the adapter
                            // keep their current state.
                            buyFlag = bean.data.isBuyFlg
                            userBuyFlg = bean.data.isUserBuyFlg

                        } else if (bean.code == 201) {
                            onDialog(false)
                            showToast(bean.msg)
                        }

                    }

                }

                override fun onFailure(call: Call<ColumnDetailBean>, t: Throwable) {
                    onDialog(false)
                    showToast(t.localizedMessage)

                }
            })
        }


    }

    @Subscribe
    fun onPayEvent(event: CourseEvent) {

        // Any CourseEvent closes this screen.
        finish()
    }

    /**
     * 下一集、上一集
     */

    @Subscribe
    fun onEventNextAudio(event: AudioNextEvent) {
        // "next" moves to the chapter after the player's position, and any other message to the
        // one before. The header updates at once, and the player loads with autoplay once play
        // info arrives. list and contentId are not touched here; handler message 0 re-highlights
        // the row on its next tick.
        if ("next" == event.msg) {
            selectedPosition = player.position + 1
            onNextChecked()
            fetchPlayInfo(selectedPosition, object : PlayInfoListener {
                override fun onPlayInfo() {
                    player.setData(
                            mPresenter.getIndexData().list[selectedPosition].contentId,
                            mPresenter.getIndexData().list[selectedPosition].url,
                            columnId.toInt(),
                            true,
                            this@AudioDesignActivity,
                            mPresenter.getIndexData().list,
                            selectedPosition,
                            // 接近结尾时从头播放
                            if (mPresenter.getIndexData().list[selectedPosition].let {
                                        // Restart rule as in onClickPlay: duration 120 with
                                        // lastRecord 116 gives 116 >= 115, so playback starts at
                                        // 0.
                                        it.lastRecord >= (it.duration - 5)
                                    })
                                0
                            else
                                mPresenter.getIndexData().list[selectedPosition].lastRecord,
                            previewNum,
                            buyFlag,
                            userBuyFlg,
                            mPresenter.getDetail().isUserActivationFlg
                    )
                }

                override fun onError() {
                    showToast("课程获取失败")
                }
            })
        } else {
            selectedPosition = player.position - 1
            onNextChecked()
            fetchPlayInfo(selectedPosition, object : PlayInfoListener {
                override fun onPlayInfo() {
                    player.setData(
                            mPresenter.getIndexData().list[selectedPosition].contentId,
                            mPresenter.getIndexData().list[selectedPosition].url,
                            columnId.toInt(),
                            true,
                            this@AudioDesignActivity,
                            mPresenter.getIndexData().list,
                            selectedPosition,
                            // 接近结尾时从头播放
                            if (mPresenter.getIndexData().list[selectedPosition].let {
                                        it.lastRecord >= (it.duration - 5)
                                    })
                                0
                            else
                                mPresenter.getIndexData().list[selectedPosition].lastRecord,
                            previewNum,
                            buyFlag,
                            userBuyFlg,
                            mPresenter.getDetail().isUserActivationFlg
                    )
                }

                override fun onError() {
                    showToast("课程获取失败")
                }
            })
        }
    }

    @SuppressLint("WrongConstant")
    fun onAudioImgAnimator(isStop: Boolean) {
        // Created on first use: 0 to 360 degrees over 35000 ms, linear, with repeatCount -1, which
        // is ValueAnimator.INFINITE. It starts right away unless isStop is true; later calls only
        // pause or resume it.
        if (null == audioObjectAnimator) {
            audioObjectAnimator = ObjectAnimator.ofFloat(findViewById<CircleImageView>(R.id.iv_audio), "rotation", 0f, 360f).apply {
                duration = 35000
                interpolator = LinearInterpolator()
                repeatCount = -1
                repeatMode = -1
                if (!isStop) {
                    start()
                }
            }
        } else {
            if (isStop) {
                audioObjectAnimator?.pause()
            } else {
                audioObjectAnimator?.resume()
            }
        }
    }

    // All presenter and activity messages appear as short toasts.
    override fun showToast(str: String) {
        T.showShort(this, str)
    }

    // Presenter errors are shown as a toast of their message.
    override fun onError(error: Throwable) {
        showToast(error.localizedMessage)
    }

    // No data came back: end the refresh layout's loading state so it stops waiting.
    override fun onDataNullError(error: Throwable) {
        findViewById<SmartRefreshLayout>(R.id.srl_view).onRefAndLoadView()
    }

    // HTTP and network errors show the same error page, whose retry in initUI fetches the detail
    // again.
    override fun onHttpError(error: Throwable) {
        ErrorPageView
                .showNetErrorUI(findViewById<View>(R.id.ic_error), findViewById<TextView>(R.id.tv_message),
                        findViewById<TextView>(R.id.tv_net), findViewById<ImageView>(R.id.iv_img),
                        findViewById<ImageView>(R.id.iv_img_net))
        findViewById<SmartRefreshLayout>(R.id.srl_view).onRefAndLoadView()
    }

    override fun onNetWorkError(error: Throwable) {
        ErrorPageView
                .showNetErrorUI(findViewById<View>(R.id.ic_error), findViewById<TextView>(R.id.tv_message),
                        findViewById<TextView>(R.id.tv_net), findViewById<ImageView>(R.id.iv_img),
                        findViewById<ImageView>(R.id.iv_img_net))
        findViewById<SmartRefreshLayout>(R.id.srl_view).onRefAndLoadView()
    }

    // Hiding checks isShowing first, so a hide without a prior show does nothing.
    override fun onDialog(show: Boolean) {
        if (show) {
            mDialog.show()
        } else {
            if (mDialog.isShowing) mDialog.dismiss()
        }
    }

    // Returns an RxLifecycle transformer bound to this activity's lifecycle, for the presenter's
    // streams.
    override fun <R> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle()
    }

    // Same as above, but bound to the destroy event.
    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }

    // (Math.random() * 3).toInt() gives 0, 1 or 2 with equal chance. 1 opens
    // CreateTwoPosterFragmentDialog, 2 opens CreateNewPosterFragmentDialog, and 0 opens
    // CreateThreePosterFragmentDialog, each given the detail and the event's msg.
    @Subscribe()
    fun onShowView(myEvent: MyCreatePosterEvent) {
        // 随机选择一种海报样式
        when ((Math.random() * 3).toInt()) {
            1 -> {
                val createPosterFragmentDialog = CreateTwoPosterFragmentDialog()
                createPosterFragmentDialog.toSetColumnDetailABean(mPresenter.getDetail(), myEvent.msg)
                createPosterFragmentDialog.show(supportFragmentManager, 2.toString())
            }
            2 -> {
                val createPosterFragmentDialog = CreateNewPosterFragmentDialog()
                createPosterFragmentDialog.toSetColumnDetailABean(mPresenter.getDetail(), myEvent.msg)
                createPosterFragmentDialog.show(supportFragmentManager, 2.toString())
            }
            else -> {
                val createPosterFragmentDialog = CreateThreePosterFragmentDialog()
                createPosterFragmentDialog.toSetColumnDetailABean(mPresenter.getDetail(), myEvent.msg)
                createPosterFragmentDialog.show(supportFragmentManager, 2.toString())
            }
        }
    }

    // Callbacks from fetchPlayInfo: onPlayInfo after the entry has been refreshed, onError after a
    // failed or rejected request.
    interface PlayInfoListener {
        fun onPlayInfo()
        fun onError()
    }

    /**
     * 进度条拖动事件
     */
    inner class SeekBarChangeEvent : SeekBar.OnSeekBarChangeListener {
        /**
         * Target position in milliseconds for the current drag, taken from the latest progress
         * change.
         */
        var progress = 0

        override fun onProgressChanged(seekBar: SeekBar, progres: Int, fromUser: Boolean) {
            // Converts permille progress to ms: 250 of 1000 on a 120000 ms track gives 30000.
            // Handler message 0 also sets progress, so on isFirstFlag chapters historyLocal
            // follows playback between drags as well.
            progress = (progres.toLong() * player.mediaPlayer.duration / seekBar.max).toInt()

            if (selectPos <=mPresenter.indexData.list.size-1 && mPresenter.indexData.list[selectPos].isFirstFlag ){
                Log.d("ccz",historyLocal.toString())
                historyLocal = progress
            }
        }

        /**
         * At drag start hisstory becomes the furthest point allowed. On a locked isFirstFlag
         * chapter it is capped at previewTime * 1000, so 70000 becomes 60000 with previewTime 60;
         * below that cap it is raised to the current position when behind. Unlocked isFirstFlag
         * chapters only get the raise.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            if (!userBuyFlg && (!buyFlag || !mPresenter.detail.isUserActivationFlg)) {
                if (mPresenter.indexData.list[selectPos].isFirstFlag) {//不能拖动的逻辑
                    if(hisstory>=mPresenter.indexData.previewTime*1000){
                        hisstory = mPresenter.indexData.previewTime*1000
                    }else{
                        if (hisstory < player.mediaPlayer.currentPosition) {
                            hisstory = player.mediaPlayer.currentPosition
                        }
                    }
                }
            } else {
                if (mPresenter.indexData.list[selectPos].isFirstFlag) {
                    if (hisstory < player.mediaPlayer.currentPosition) {
                        hisstory = player.mediaPlayer.currentPosition
                    }
                }
            }
            Log.d("==========history",hisstory.toString())
        }

        /**
         * Logged out: stop and go to login. On isFirstFlag chapters, a target past hisstory snaps
         * back to hisstory, which is then reset to 0 and passed to the player with a message;
         * hisstory 45000 and target 80000 seeks to 45000. Other targets, and any target on other
         * chapters, are seeked to directly.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (!Utils.notNullOrEmpty(token)) {
                findViewById<CheckBox>(R.id.cb_play).isChecked = false
                LoginUtils.getInstance().toLogin(this@AudioDesignActivity)
                return
            }
            if (!userBuyFlg && (!buyFlag || !mPresenter.detail.isUserActivationFlg)) {
                if (mPresenter.indexData.list[selectPos].isFirstFlag) {//不能拖动的逻辑
                    Log.d("=====音频拖动", "${hisstory}====${player.currentPosition}===${historyLocal}")
                    if(hisstory < historyLocal){
                        player.mediaPlayer.seekTo(hisstory)
                        hisstory = 0
                        player.setFirstSeeEndTime(hisstory,historyLocal)
                        showToast("对不起，只能移动到曾经学习过的位置")
                    }else{
                        player.mediaPlayer.seekTo(historyLocal)
                    }

                } else {//可以拖动的逻辑
                    player.mediaPlayer.seekTo(progress)
                }
            } else {
                if (mPresenter.indexData.list[selectPos].isFirstFlag) {//不能拖动的逻辑
                    if(hisstory < historyLocal){
                        player.mediaPlayer.seekTo(hisstory)
                        hisstory = 0
                        player.setFirstSeeEndTime(hisstory,historyLocal)
                        showToast("对不起，只能移动到曾经学习过的位置")
                    }else{
                        player.mediaPlayer.seekTo(historyLocal)
                    }

                } else {//可以拖动的逻辑
                    player.mediaPlayer.seekTo(progress)
                }
            }
        }
    }
}
