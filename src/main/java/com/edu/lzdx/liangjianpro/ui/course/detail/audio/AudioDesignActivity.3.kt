package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.os.Build
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.Interface
import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.RetrofitManager
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.CommentListABean
import com.edu.lzdx.liangjianpro.bean.CommentReplayResultBean
import com.edu.lzdx.liangjianpro.bean.VipCouponNumBean
import com.edu.lzdx.liangjianpro.ui.course.detail.CommentDesignAdapter
import com.edu.lzdx.liangjianpro.ui.course.detail.IndexDesignAdapter
import com.edu.lzdx.liangjianpro.ui.course.detail.SpeedAdapter
import com.edu.lzdx.liangjianpro.utils.LoginUtils
import com.edu.lzdx.liangjianpro.utils.SpUtils
import com.edu.lzdx.liangjianpro.utils.T
import com.edu.lzdx.liangjianpro.utils.Utils
import com.edu.lzdx.liangjianpro.view.FullyLinearLayoutManager
import java.util.Timer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AudioDesignActivity : BasePActivity<AudioDesignContract.Presenter<String>>(),
        AudioDesignContract.View {

    lateinit var player: PlayerDesign
    private val list = ArrayList<Boolean>()
    /**
     * 是否已购买
     */
    internal var buyFlag: Boolean = false
    private var previewNum = 0
    internal var selectedPosition = 0 //课程选择位置

    internal var userBuyFlg = false

    lateinit var indexAdapter: IndexDesignAdapter
    lateinit var commentAdapter: CommentDesignAdapter
    private val speeds = ArrayList<Float>()
    lateinit var speedAdapter: SpeedAdapter
    private var planId = 0
    /**
     * 是否从新人专享跳过来
     */
    private var isFromNewPerson = false
    private var welfareProductId = 0

    /**
     * 新人专享 领取状态
     */
    private var isObtain = false

    lateinit var columnId: String

    private val mTimer = Timer()
    private val mTimers = Timer()

    internal var playContentId: Int = 0
    internal var contentId: Int = 0
    internal var token = ""
    private var hasCompany: Boolean = false
    private var userId = 0
    private var companyId = 0

    private var orderNum = ""
    private var isFormProfessionManager = false
    private var isFromWelcomeActivity = false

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
        // orderNum stays "" when the extra is absent or empty.
        if (!TextUtils.isEmpty(intent.getStringExtra("OrderNum"))) {
            orderNum = intent.getStringExtra("OrderNum")
        }
        isFormProfessionManager = intent.getBooleanExtra("IsFromProfessionalManager", false)
        if (isFormProfessionManager) {
            findViewById<RelativeLayout>(R.id.tv_seep).visibility = View.GONE
        } else {
            findViewById<RelativeLayout>(R.id.tv_seep).visibility = View.VISIBLE
        }
        companyId = SpUtils.getInstance(this).getInt("companyId", 0)
        contentId = intent.getIntExtra("contentId", 0)
        playContentId = intent.getIntExtra("playContentId", 0)
        hasCompany = SpUtils.getInstance(this).getBoolean("hasCompany", false)
        // btn_open_other visibility is set here only when there is no token; with a token the
        // layout default applies.
        if (TextUtils.isEmpty(token)) {
            if (MyApplication.mySetting.showWannaLearnFlg) {
                findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.VISIBLE
            } else {
                //是否显示 开通企业版功能
                findViewById<LinearLayout>(R.id.btn_open_other).visibility = View.GONE
            }
        }

        // The player is shared through FloatWindowService, so the plan and professional-manager
        // settings are pushed onto it before any playback from this screen.
        player = FloatWindowService.getPlayer()
        player.setPlanId(planId)
        player.isFromProfessionalManager(isFormProfessionManager, orderNum)
        PlayerDesign.isActivity = true
        // Cleared first so the list holds exactly these five entries, which the speed adapter
        // indexes by position.
        speeds.clear()
        speeds.add(1.0f)
        speeds.add(1.25f)
        speeds.add(1.5f)
        speeds.add(1.75f)
        speeds.add(2.0f)
        speedAdapter = SpeedAdapter(speeds)
        speedAdapter.setOnItemClickListener { _, view, position ->

            if (!buyFlag && !userBuyFlg) {
                // Only unbought items at or past the preview count are gated. For example, with a
                // preview count of 3, positions 0 to 2 may change speed and position 3 or later is
                // refused. A missing token sends the user to log in; otherwise a hint is shown
                // instead.
                if (selectedPosition >= (mPresenter as AudioDesignContract.Presenter<String>).getIndexData().getPreviewNum()) {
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
                player.speed(speeds[position])
            }
            findViewById<TextView>(R.id.tv_speed_num).text = "${speeds[position]}x"
            // The label is hidden at 1.0x, so it only appears for a real speed-up.
            if (speeds[position] <= 1) {
                findViewById<TextView>(R.id.tv_speed_num).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_speed_num).visibility = View.VISIBLE
            }
            findViewById<RelativeLayout>(R.id.view_speed_list_div).visibility = View.GONE
        }

        findViewById<TextView>(R.id.tv_vip_tag).visibility = if (MyApplication.mySetting.showVipPaidCourseFlg) View.VISIBLE else View.GONE
        commentAdapter = CommentDesignAdapter(this, (mPresenter as AudioDesignContract.Presenter<String>).getCommentData())
        commentAdapter.setOnItemClickListener { v, pos ->
            //按点击类型显示或隐藏回复栏
            if (commentAdapter.type == 2) {
                findViewById<View>(R.id.rely).visibility = View.VISIBLE
                if (!TextUtils.isEmpty(commentAdapter.mParentCommentContent)) {
                    findViewById<View>(R.id.tv_refer).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_refer_name).text = "\"${Utils.getNickName(commentAdapter.mDatas[0].comment.parentCommentUserName)}\""
                    findViewById<TextView>(R.id.tv_comment_info).text = "：${commentAdapter.mParentCommentContent}"
                } else {
                    findViewById<View>(R.id.tv_refer).visibility = View.GONE
                }
            } else if (commentAdapter.type == 0) {
                findViewById<View>(R.id.rely).visibility = View.GONE
                hideSoftKeyBoard(findViewById<EditText>(R.id.et_comment))
            } else if (commentAdapter.type == 1) {
                if (!TextUtils.isEmpty(token)) {
                    findViewById<View>(R.id.rely).visibility = View.VISIBLE
                    if (!TextUtils.isEmpty(commentAdapter.mParentCommentContent)) {
                        findViewById<View>(R.id.tv_refer).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_refer_name).text = "\"${Utils.getNickName(commentAdapter.mDatas[0].comment.parentCommentUserName)}\""
                        findViewById<TextView>(R.id.tv_comment_info).text = "：${commentAdapter.mParentCommentContent}"
                    } else {
                        findViewById<View>(R.id.tv_refer).visibility = View.GONE
                    }
                } else {
                    LoginUtils.getInstance().toLogin(this)
                }
            }

        }

        // Nested scrolling is off so the outer scrolling container drives the scroll of this list.
        findViewById<RecyclerView>(R.id.rv_comment).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_comment).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.rv_comment).layoutManager = FullyLinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_comment).adapter = commentAdapter
        initIndexAdapter()
        getCouponData()

        (mPresenter as AudioDesignContract.Presenter<String>).fetchDetail(columnId, companyId.toString(), playContentId != 0)
        // Both timers fire every 1000 ms starting at once, and their tasks run on the timer
        // threads, not the main thread.
        mTimer.schedule(timerTask, 0, 1000)
        mTimers.schedule(timerTasks, 0, 1000)
        ignoreBatteryOption()
    }

    /**
     * Only a code-200 reply updates the voucher count and VIP flag. Failures are ignored, so the
     * previous values stay.
     */
    private fun getCouponData() {
        val getVipCouponMes: Interface.GetVipCouponMes = RetrofitManager.getInstance().create(Interface.GetVipCouponMes::class.java)
        val token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "")
        getVipCouponMes.getVipCouponNum(token).enqueue(object : Callback<VipCouponNumBean> {

            override fun onResponse(call: Call<VipCouponNumBean>, response: Response<VipCouponNumBean>) {
                var vipCouponNumBean = response.body()
                if (vipCouponNumBean != null && vipCouponNumBean.code == 200) {
                    vipValidVoucherNum = vipCouponNumBean.data.vipValidVoucherNum
                    vipFlag = vipCouponNumBean.data.isVip
                }
            }

            override fun onFailure(call: Call<VipCouponNumBean>, t: Throwable) {
            }
        })
    }

    val systemVersion: String
        get() = Build.VERSION.RELEASE

    //评论回复
    fun toReplay(bean: CommentListABean, content: String?) {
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
                        (mPresenter as AudioDesignContract.Presenter<String>).fetchComment(true, columnId)
                    }

                }
            }

            override fun onFailure(call: Call<CommentReplayResultBean>, t: Throwable) {}
        })
    }

    /**
     * previewNum, buyFlag and userBuyFlg are passed as values at this call, so later changes to
     * these fields do not reach the adapter through these arguments.
     */
    private fun initIndexAdapter() {
        indexAdapter = IndexDesignAdapter(this,
                (mPresenter as AudioDesignContract.Presenter<String>).getIndexData().getList(), list, previewNum, buyFlag, userBuyFlg,
                (mPresenter as AudioDesignContract.Presenter<String>).getDetail().isUserActivationFlg())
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

    /**
     * Precondition: selectedPosition must lie inside the index list, or reading the title throws;
     * an empty list always throws. With 5 items at position 4, "next" is unselected and "on" is
     * selected.
     */
    fun onNextChecked() {
        findViewById<Button>(R.id.iv_on).isSelected = selectedPosition > 0
        findViewById<Button>(R.id.iv_next).isSelected = selectedPosition < (mPresenter as AudioDesignContract.Presenter<String>).getIndexData().getList().size - 1
        findViewById<TextView>(R.id.tv_head).text = (mPresenter as AudioDesignContract.Presenter<String>).getIndexData().getList()[selectedPosition].title
    }

}
