/*
 * Shows a single notification from intent extras. onCreate copies the extras into fields, picks a
 * heading from the type and wires the two click handlers, then initView fills the text, image and
 * time. Tapping the image opens herfUrl in SystemNoticeWebViewActivity, but only when a link was
 * given. The isFromWelcomeActivity flag goes to the back icon, the web view screen and
 * onBackPressed, so that leaving can lead to the main screen.
 */
package com.edu.lzdx.liangjianpro.ui.notification

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.bumptech.glide.Glide
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity
import com.edu.lzdx.liangjianpro.event.TabSelectEvent
import com.edu.lzdx.liangjianpro.ui.main.SystemNoticeWebViewActivity
import com.edu.lzdx.liangjianpro.ui.main.home.MainActivity
import com.edu.lzdx.liangjianpro.utils.StartMainActivityUtil

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_system_notification_detail.*
import org.greenrobot.eventbus.EventBus

class SystemNotificationDetailActivity : BaseActivity() {

    var imagUrl: String? = null
    // Getter renamed so it does not clash with Activity.getTitle()
    @get:JvmName("getTitleText")
    var title: String? = null
    var time: Long = 0
    /**
     * A missing time extra leaves 0, which this pattern prints as the epoch instant in the device
     * time zone.
     */
    var format = SimpleDateFormat("yyyy.MM.dd HH:mm")
    /**
     * The image URL is stored under this key, whose text differs from the constant's name, so
     * senders must use the same string value.
     */
    val GET_MESSAGE_BEAN = "GET_MESSAGE_IMAG"
    val GET_MESSAGE_TITLE = "GET_MESSAGE_TITLE"
    val GET_MESSAGE_TIME = "GET_MESSAGE_TIME"
    val GET_MESSAGE_TYPE = "GET_MESSAGE_TYPE"
    val HERF_URL = "HERF_URL"
    var type: String? = null
    var herfUrl: String? = null
    var isFromWelcomeActivity: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_notification_detail)
        val intent = getIntent()
        val bundle = intent.getExtras()
        // Without extras every field keeps its default: null strings, time 0 and the flag false.
        if (bundle != null) {
            imagUrl = bundle!!.getString(GET_MESSAGE_BEAN)
            title = bundle!!.getString(GET_MESSAGE_TITLE)
            time = bundle!!.getLong(GET_MESSAGE_TIME)
            type = bundle!!.getString(GET_MESSAGE_TYPE)
            herfUrl = bundle!!.getString(HERF_URL)
            isFromWelcomeActivity = bundle!!.getBoolean("isFromWelcomeActivity",false)
        }


        // The literal is compared first, so a null type is handled. Any type other than "10" or
        // "11" keeps the layout's own heading.
        if ("10" == type) {
            titleName.text = "运营消息"
        } else if ("11" == type) {
            titleName.text = "系统通知"
        }
        back_iv.setOnClickListener { StartMainActivityUtil.start(this@SystemNotificationDetailActivity, isFromWelcomeActivity) }
        imageView.setOnClickListener { toIntent() }
        // This must run after the extras are read, because initView only copies the fields into
        // the views.
        initView()
    }

    private fun toIntent() {

        // isEmpty is true for both null and "", so a tap without a link does nothing.
        if (TextUtils.isEmpty(herfUrl)){
            return
        }
        val intent = Intent(this, SystemNoticeWebViewActivity::class.java)
        intent.putExtra("imagHerfUrl", herfUrl)
        intent.putExtra("isFromWelcomeActivity",isFromWelcomeActivity)
        startActivity(intent)
    }

    private fun initView() {
        detailMesText.text = title
        Glide.with(this).asDrawable().load(imagUrl).into(imageView)
        timeText.text = format.format(Date(time))
    }

    override fun onBackPressed() {
        // When the screen was opened from the welcome flow, MainActivity is started and
        // TabSelectEvent is posted before super finishes this activity.
        if (isFromWelcomeActivity){
            startActivity(Intent(this,MainActivity::class.java))
            EventBus.getDefault().post(TabSelectEvent())
        }
        super.onBackPressed()
    }
}
