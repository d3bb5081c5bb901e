package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.util.Log
import android.widget.CheckBox
import android.widget.SeekBar
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import com.edu.lzdx.liangjianpro.utils.LoginUtils
import com.edu.lzdx.liangjianpro.utils.Utils

class AudioDesignActivity : BasePActivity<AudioDesignContract.Presenter<String>>(), AudioDesignContract.View {

    var hisstory = 0

    /**
     * 进度条拖动事件
     */
    inner class SeekBarChangeEvent : SeekBar.OnSeekBarChangeListener {
        var progress = 0

        override fun onProgressChanged(seekBar: SeekBar, progres: Int, fromUser: Boolean) {
            // Converts the bar position into milliseconds, e.g. 25 of max 100 on a 200000 ms track
            // gives 50000.
            progress = progres * player.mediaPlayer.duration / seekBar.max

            // Only items with isFirstFlag record the dragged target; the size check keeps
            // selectPos inside the list.
            if (selectPos <=mPresenter.indexData.list.size-1 && mPresenter.indexData.list[selectPos].isFirstFlag ){
                Log.d("ccz",historyLocal.toString())
                historyLocal = progress
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            if (!userBuyFlg && (!buyFlag || !mPresenter.detail.isUserActivationFlg)) {
                if (mPresenter.indexData.list[selectPos].isFirstFlag) {//不能拖动的逻辑
                    // For users without access, the furthest allowed point is capped at
                    // previewTime seconds converted to milliseconds.
                    if(hisstory>=mPresenter.indexData.previewTime*1000){
                        hisstory = mPresenter.indexData.previewTime*1000
                    }else{
                        // hisstory only grows, so it keeps the furthest position reached.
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

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Without a token, no seek is applied; playback is unchecked and login opens.
            if (!Utils.notNullOrEmpty(token)) {
                findViewById<CheckBox>(R.id.cb_play).isChecked = false
                LoginUtils.getInstance().toLogin(this@AudioDesignActivity)
                return
            }
            if (!userBuyFlg && (!buyFlag || !mPresenter.detail.isUserActivationFlg)) {
                if (mPresenter.indexData.list[selectPos].isFirstFlag) {//不能拖动的逻辑
                    Log.d("=====音频拖动", "${hisstory}====${player.currentPosition}===${historyLocal}")
                    // A drag past the furthest reached point snaps back to it. hisstory is zeroed
                    // first, so setFirstSeeEndTime receives 0.
                    if(hisstory < historyLocal){
                        player.mediaPlayer.seekTo(hisstory)
                        hisstory = 0
                        player.setFirstSeeEndTime(hisstory,historyLocal)
                        showToast("对不起，只能移动到曾经学习过的位置")
                    }else{
                        player.mediaPlayer.seekTo(historyLocal)
                    }

                } else {//可以拖动的逻辑
                    // Items without isFirstFlag seek freely.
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
