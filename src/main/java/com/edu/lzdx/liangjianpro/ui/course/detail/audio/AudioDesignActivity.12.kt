package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.event.AudioNextEvent
import com.edu.lzdx.liangjianpro.event.MyCreatePosterEvent
import com.edu.lzdx.liangjianpro.extended.onRefAndLoadView
import com.edu.lzdx.liangjianpro.ui.course.detail.video.CreateNewPosterFragmentDialog
import com.edu.lzdx.liangjianpro.ui.course.detail.video.CreateThreePosterFragmentDialog
import com.edu.lzdx.liangjianpro.ui.course.detail.video.CreateTwoPosterFragmentDialog
import com.edu.lzdx.liangjianpro.utils.T
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle2.LifecycleTransformer
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.Subscribe

class AudioDesignActivity : BasePActivity<AudioDesignContract.Presenter<String>>(),
    AudioDesignContract.View {

    /**
     * Must be assigned before onDialog is first called.
     */
    lateinit var mDialog: CustomProgressDialog
    private var audioObjectAnimator: ObjectAnimator? = null
    lateinit var player: PlayerDesign
    internal var selectedPosition = 0

    /**
     * 下一集、上一集
     */

    @Subscribe
    fun onEventNextAudio(event: AudioNextEvent) {
        // Only the exact message "next" moves forward. Any other message, including null, steps
        // back one.
        if ("next" == event.msg) {
            // The target index comes from the player's current position. Position 3 gives 4.
            selectedPosition = player.position + 1
            onNextChecked()
            fetchPlayInfo(selectedPosition, object : PlayInfoListener {
                override fun onPlayInfo() {
                    // The callback reads the field selectedPosition when it runs, not a captured
                    // copy. If another event changes it before this fetch returns, the newer index
                    // is played.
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
                                        // Replays from the start when the saved position is within
                                        // 5 of the duration. With duration 300, a lastRecord of
                                        // 296 starts at 0, while 294 resumes at 294.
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
        if (null == audioObjectAnimator) {
            audioObjectAnimator = ObjectAnimator.ofFloat(findViewById<CircleImageView>(R.id.iv_audio), "rotation", 0f, 360f).apply {
                // One full turn every 35000 ms. The linear interpolator keeps the speed constant.
                duration = 35000
                interpolator = LinearInterpolator()
                // -1 equals ValueAnimator.INFINITE, so the rotation never ends on its own.
                repeatCount = -1
                // The WrongConstant suppression is needed because -1 is not one of the declared
                // repeat-mode constants.
                repeatMode = -1
                // On the first call the animator is only built. It is started unless isStop is
                // set, and later calls just pause or resume it.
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

    override fun showToast(str: String) {
        T.showShort(this, str)
    }

    override fun onError(error: Throwable) {
        showToast(error.localizedMessage)
    }

    /**
     * For empty data only the refresh/load state is reset. No error page is shown, unlike the HTTP
     * and network errors.
     */
    override fun onDataNullError(error: Throwable) {
        findViewById<SmartRefreshLayout>(R.id.srl_view).onRefAndLoadView()
    }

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

    override fun onDialog(show: Boolean) {
        if (show) {
            mDialog.show()
        } else {
            // Dismisses only when showing, so a hide request without a matching show does nothing.
            if (mDialog.isShowing) mDialog.dismiss()
        }
    }

    override fun <R> getLifecycle2(): LifecycleTransformer<R> {
        return bindToLifecycle()
    }

    override fun <R> getLifecycleDestroy(): LifecycleTransformer<R> {
        return bindToLifecycleDestroy()
    }

    @Subscribe()
    fun onShowView(myEvent: MyCreatePosterEvent) {
        // 随机选择一种海报样式
        when ((Math.random() * 3).toInt()) {
            1 -> {
                val createPosterFragmentDialog = CreateTwoPosterFragmentDialog()
                createPosterFragmentDialog.toSetColumnDetailABean(mPresenter.getDetail(), myEvent.msg)
                // All three styles are shown under the same tag "2".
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

    /**
     * Callback for fetchPlayInfo. onPlayInfo runs when the play info is ready, and onError when
     * fetching fails.
     */
    interface PlayInfoListener {
        fun onPlayInfo()
        fun onError()
    }
}
