/*
 * Drives the audio screen's view side by building its injected dependencies, inflating the layout,
 * spinning an image while playback runs and handling seek bar drags. During a drag the listener
 * sets isTouch and previews the target time in tv_time. It asks servier to seek only when the
 * thumb is released.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.audio

import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity
import kotlinx.android.synthetic.main.activity_audio_design.*

// Not built: the members of another base API and the versions .12/.13 replace; the rest is in AudioDesignActivity.kt.
class AudioDesignActivity : BasePActivity<AudioDesignContract.Presenter<String>>(), AudioDesignContract.View {

    // Builds the Dagger component from the application's appComponent plus a module built around
    // this view, then injects into this activity.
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
        // Stopping clears the rotation and unchecks cb_play, while starting loads the circle
        // animation and checks cb_play, so the checkbox mirrors the animation state.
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

        // cb_play becomes visible in both branches.
        cb_play.visibility = View.VISIBLE
    }

    inner class SeekBarChangeEvent : SeekBar.OnSeekBarChangeListener {
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            isTouch = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            isTouch = false
            // Seeking happens only here, on release, and passes the raw progress value.
            if (servier != null) {
                servier!!.seek(seekBar!!.progress)
            }
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress is read in thousandths, so progress 250 gives 0.25, and a 200000 duration
            // then previews position 50000. A percent of exactly 0 or 1, or a change not made by
            // the user, leaves tv_time untouched.
            val percent = progress / 1000.0
            if (fromUser && servier != null && percent > 0 && percent < 1) {
                val duration = MarqueeService.getDuration()
                val currentPosition = (duration * percent).toLong()
                val time = TimeUtils.gennerShortTime(currentPosition)
                tv_time.text = time
            }
        }
    }
}
