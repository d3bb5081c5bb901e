/*
 * This activity runs an audio course player screen. initView reads the login values from storage
 * and the product, column and content identifiers from the launching intent, restores purchase and
 * end-time state after the activity is recreated, and wires up the player callbacks. initData
 * gives the presenter's index data to the player and requests the column content index; onReplay
 * repeats that request with the presenter's pageNum set to the current content. Player status
 * changes go to buyOrPlay, which decides whether playback may start, or to contentIsBuy, which
 * shows completion or an end-of-preview dialog. Fields such as buyFlag, isCoolClick, coverCount
 * and selectPos carry state between these paths.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.view.View
import android.widget.TextView
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.bean.ColumnIndexABean
import com.edu.lzdx.liangjianpro.utils.T
import kotlinx.android.synthetic.main.act_audio.*

// Not built: another version of the class (other base API, undefined symbols); its used members are in AudioDesignActivity.kt.
class AudioDesignActivity : BasePActivity<AudioDesignContract.Presenter<String>>(), AudioDesignContract.View {

    // Returns the name of the first entry whose id equals productId, from the list parsed out of
    // the stored companyModule string. It returns "" when nothing matches, and also when reading
    // or parsing throws, because the catch swallows the exception.
    private val productName: String
        get() {
            var name = ""
            try {
                val json = SPUtils.getString(this, Constants.companyModule, "")
                val arrays = GsonUtils.GsonToList(json, CompanyModule::class.java)
                var i = 0
                while (i < arrays.size) {
                    if (productId == arrays[i].id) {
                        name = arrays[i].name
                        break
                    }
                    i++
                }
            } catch (e: Exception) {
            }

            return name
        }

    override fun setLayoutResId(): Int {
        return R.layout.act_audio
    }

    override fun getPresenter(): AudioDesignContract.Presenter<String> {
        return AudioDesignPresenter()
    }

    override fun initInjector(activityComponent: ActivityComponent) {

    }

    override fun initView() {

        //消除verticalScrollView的滑动到底和到顶的阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // Turns off the overscroll edge effect on the nested scroll view. overScrollMode
            // exists from GINGERBREAD on, which is why the version check is there.
            val overScrollMode = findViewById<SebNestedScrollView>(R.id.nested)
            overScrollMode.overScrollMode = View.OVER_SCROLL_NEVER
        }
        if (intent != null) {
            setWannalLeanVisible()
            // token, userId and companyId are read through SPTool with btn_cancel_audio_design as
            // the first argument, and default to "" and 0 when they are absent.
            token = SPTool.getString(btn_cancel_audio_design, "token", "")
            userId = SPTool.getInt(btn_cancel_audio_design, "userId", 0)
            companyId = SPTool.getInt(btn_cancel_audio_design, "companyId", 0)
            productId = intent.getStringExtra(Constants.PARAM_CONTENT)
            columnId = intent.getStringExtra(Constants.PARAM_CONTENT_IN)
            playContentId = intent.getIntExtra(Constants.PARAM_CONTENT_int, 0)
            isFormProfessionManager = intent.getBooleanExtra(Constants.PARAM_CONTENT_Form, false)

            // orderNum falls back to "" when the extra is missing.
            orderNum = intent.getStringExtra(Constants.PARAM_CONTENT_CODE)?:""
            // The header text depends on the numeric productId. An id above 1000000, such as
            // 1000005, gives companyName + "  " + productName. An id from 10001 to 1000000 gives
            // companyName only, and 10000 or below gives OFFICE_NAME. A missing id throws at the
            // !!, and a non-numeric one throws NumberFormatException.
            when {
                Integer.valueOf(productId!!) > 1000000 -> {
                    tv_product_name.text = Constants.companyName + "  " + productName
                }
                Integer.valueOf(productId!!) > 10000 -> tv_product_name.text = Constants.companyName
                else -> tv_product_name.text = Constants.OFFICE_NAME
            }
        }

        // After recreation these saved values replace what was just read; for example, the saved
        // "id" overwrites the playContentId taken from the intent.
        if (savedInstanceState != null) {//等通知退到后台摧毁的界面
            buyFlag = savedInstanceState.getBoolean("buyFlag")
            userBuyFlg = savedInstanceState.getBoolean("userBuyFlg")
            playContentId = savedInstanceState.getInt("id")
            isEventViewoEndTime = savedInstanceState.getBoolean("isEventViewoEndTime")
            mEndTime = savedInstanceState.getInt("mEndTime", 0)
            MyApplication.initSetting(this)
        }

        // The back button is shown and enabled only when the content is already bought.
        if (buyFlag) {
            ib_back.visibility = View.VISIBLE
            ib_back.isEnabled = true
        }
        // State.Start goes to buyOrPlay and State.되부 goes to contentIsBuy; any other state is
        // ignored.
        player?.onFormStatus={
            when(it){
                State.Start -> {
                    buyOrPlay()
                }
                State.되부 -> contentIsBuy()
            }
        }
        player?.onReplay = { onReplay() }
        player?.setBarClick { this.onClick(it) }

    }

    private fun applyUnionPay() {
        // Nothing happens until buyFlag is set and the presenter detail is loaded. A company
        // course is an id strictly between 10000 and 1000000. Non-company ids, and company ids
        // whose detail productId equals COMPANYS_ID, go straight to fromPlanActivation.
        if (buyFlag && mPresenter.detail != null) {
            val isCompany = productId!!.toInt() > 10000 && productId!!.toInt() < 1000000
            if (isCompany && Constants.COMPANYS_ID == mPresenter.detail.productId) {
                fromPlanActivation()

            } else if (!isCompany) {
                fromPlanActivation()
            } else {
                if (companyId == mPresenter.detail.productId.toLong().toInt()) {//该课程本来属于当前所在企业
                    fromPlanActivation()
                } else {//该课程其他企业，有个按钮--》“申请该课程”
                    // For a course from another company, the canActivation setting decides between
                    // activating and fetching with the stored token. After the fetch, buyFlg
                    // decides which buy controls are shown.
                    if (MyApplication.mySetting.canActivation) {
                        fromPlanActivation()

                    } else {
                        // A failure in fetchApple is swallowed so that the visibility update below
                        // still runs.
                        try {
                            fetchApple(token = SPTool.getString(this, "token", ""))
                        } catch (e: Exception) {
                        }

                        if (buyFlg == StudyOrLearnStatus.LEARN.status) {
                            cv_open_other.setVisibility(View.GONE)
                            vipBuyGone()
                        } else if (buyFlg == StudyOrLearnStatus.BUY.status) {
                            vipBuyVisible()
                        }
                    }
                }
            }

        }

    }

    override fun initData() {
        player?.indexData = mPresenter.indexData
        // Requests page 1 with integralType 2. columnId!! throws if the column extra was missing
        // from the intent.
        mPresenter.getColumnContentIndex(this, token, false, columnId!!, userId, companyId,nowPage = 1, integralType = 2, isFormProfessionManager)
    }


    private fun sendSEK() {
        // The event is built only when canLocPlay is set. Its progress is 0 when either purchase
        // flag is set and 1 otherwise, and its times and length are copied from
        // GetArRecord(columnId). It is posted sticky, so EventBus subscribers that register later
        // still receive the latest one.
        if (MyApplication.mySetting.canLocPlay) {
            val media = MediaBean()
            val wp = GetArRecord(columnId)
            if (buyFlag || userBuyFlg) {//购买过，继续
                media.progress = 0
            } else {
                media.progress = 1
            }
            media.onTime = wp.onTime
            media.offTime = wp.offTime
            media.lenth = wp.lenth
            EventBus.getDefault().postSticky(media)
        }
    }

    fun showAudioControls() {
        player!!.hideControlNow()
    }


    override fun onClick(view: View) {
        when (view.id) {
            R.id.ib_back, R.id.ib_back_normal -> {
                // The player is released before leaving so that its timers do not keep running.
                releasePlayer()
                onBackPressed()
            }
            // The buy button only changes buyFlg here.
            R.id.btn_buy -> buyFlg = StudyOrLearnStatus.TIME_PAY.GetStatus()
            R.id.btn_on_line -> {//加入直播课堂
            }
            R.id.btn_other_url -> {//点击对外URL进入该列表
            }
            R.id.btn_apply_company -> {
                applyUnionPay()
            }
        }
    }

    private fun onReplay() {
        // pageNum is set to the current content before page 1 is requested again.
        mPresenter.pageNum = playContentId
        mPresenter.getColumnContentIndex(this, token, false, columnId!!, userId, companyId,
                nowPage = 1, integralType = 2, isFormProfessionManager)
        println(playContentId.toString() + "  " + selectPos)
    }

    private fun buyOrPlay() {
        if (buyFlag) {//已经购买过，点击【继续】后是从上次播放处
            // isCoolClick works as a 500 ms debounce. It is cleared on entry and restored by the
            // timer's onFinish, so a second tap inside that window returns at once.
            if (!isCoolClick) return
            isCoolClick = false
            player!!.play(false)
            player!!.iv_status?.setImageResource(R.mipmap.start_selected)
            //开始记录播放进度
            sendSEK()
            object : CountDownTimer(500, 500) {
                //参数依次是总时长,和计时的时间间隔
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    isCoolClick = true
                }
            }.start()

        } else {
            if (!isCoolClick) return
            isCoolClick = false
            //如果在【播放】时间找到离播放时间点最近、且 ≤ 播放时间点 的“记录”时间点X，然后找“该节”的“结束时间点”，如果“记录”时间点X ＜ “结束时间点”，则提示“未完成学习无法完成学习”。
            if (mPresenter.records != null && mPresenter.records!!.size > 0) {

                // endTime is the end point, as a string, of the section at selectPos.
                val endTime = getColumnEndTime(mPresenter.indexData, selectPos)

                // This uses the last entry of records. An endTime of "-1" sends it to the branch
                // that allows playback. Playback is refused, with the toast, only when that
                // record's offsetSecond is below endTime.
                if (endTime != "-1" && !strToDateForAudio(mPresenter.records?.get(mPresenter.records!!.size - 1)!!)
                    && mPresenter.records?.get(mPresenter.records!!.size - 1)?.offsetSecond!! < endTime?.toInt()!!) {
                    T.showImg(this@AudioDesignActivity, "未完成学习无法完成学习", false)
                    coverCount = 0

                } else {
                    coverCount = 1
                }
            }


            // When records is null or empty, coverCount keeps the value set by an earlier call, so
            // that earlier outcome decides whether playback starts.
            if (coverCount == 1) {
                player!!.play(false)
                player!!.iv_status?.setImageResource(R.mipmap.start_selected)
                //开始记录播放进度
                sendSEK()
            }

            object : CountDownTimer(500, 500) {
                //参数依次是总时长,和计时的时间间隔
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    isCoolClick = true
                }
            }.start()

        }

    }

    fun setPlayInfo(position: Int) {
        // The position must lie inside the index list. iv_play_next is enabled only before the
        // last item; with five items, position 4 disables it. An out-of-range position shows a
        // toast instead.
        if (position >= 0 && position < (mPresenter.indexData.list as List<ColumnIndexABean.ListBean>).size) {

            player?.tv_current_name?.text = (mPresenter.indexData.list as List<ColumnIndexABean.ListBean>)[position].columnName ?: ""

            player?.iv_play_next?.isEnabled = position < (mPresenter.indexData.list as List<ColumnIndexABean.ListBean>).size - 1
            player?.onPlayInfo?.invoke()

        } else {
            T.showImg(this@AudioDesignActivity, "播放地址为空", false)
        }
    }

    fun setPlayInfoNext(next: Boolean, position: Int) {
        // The method returns early for a negative position or one above the list size. The new
        // selectPos is derived from player.selectPos, not from position; with the player at 2 and
        // next set, it becomes 3.
        if (position < 0 || position > (mPresenter.indexData.list as List<ColumnIndexABean.ListBean>).size)
            return
        if (next) {
            selectPos = player!!.selectPos + 1
        } else {
            selectPos = player!!.selectPos - 1
        }
        player!!.currentPosition = 0

    }

    private fun releasePlayer() {
        // The player is released only after the end-time event, and then only when neither
        // purchase flag is set or when buyFlag is set. In every case selectPos is reset to -1, and
        // both timer tasks are cancelled and removed from the handler.
        if (isEventViewoEndTime && !userBuyFlg && !buyFlag) {
            player!!.release()
        } else if (isEventViewoEndTime && buyFlag) {
            player!!.release()
        }
        player?.selectPos = -1
        timerTask.cancel()
        handler.removeCallbacks(timerTask)
        timerTasks.cancel()
        handler.removeCallbacks(timerTasks)
        val window = window
        val wl = window!!.attributes
        window!!.attributes = wl
    }

    private fun contentIsBuy() {

        // A completeFlag of 2 shows the completion view. Otherwise a nonzero previewTime sets
        // buyFlg to LEARN, shows the temporary completion view when the content is bought, and
        // then opens the end-of-preview dialog.
        if (mPresenter.indexData.completeFlag == 2) {

            showLevelComplete()

        } else if (mPresenter.indexData.previewTime != 0) {
            buyFlg = StudyOrLearnStatus.LEARN.status
            if (mPresenter.indexData.isBuy && mPresenter.indexData.completeFlag != 2) {
                showLevelCompleteTemp()
            }else if(mPresenter.indexData.isBuy&&mPresenter.indexData.completeFlag==2){
                contentIsBuy()
            }
            val dialog = Dialog(this)
            dialog.setContentView(R.layout.ani_end_view)
            val imageView = dialog.findViewById<ImageView>(R.id.img_feel_end)
            val text = dialog.findViewById<TextView>(R.id.text_feel_end)
            val start = dialog.findViewById<TextView>(R.id.text_feel_start)
            text.text = "当前章节试看已结束"
            val window = dialog.window
            val layoutParams = window!!.attributes

            // The dialog is sized to the display size from defaultDisplay, and FILL gravity makes
            // it cover the whole screen.
            val p = Point()
            windowManager.defaultDisplay.getSize(p)
            layoutParams.width = p.x
            layoutParams.height = p.y
            window.attributes = layoutParams
            window.setGravity(Gravity.FILL)
            window.setLayout(p.x, p.y)
            dialog.show()
            // The start text is made visible and dismisses the dialog when tapped; it is the only
            // dismiss action set here.
            start.visibility = View.VISIBLE
            start.setOnClick {
                dialog.dismiss()
            }
        }
    }
}
