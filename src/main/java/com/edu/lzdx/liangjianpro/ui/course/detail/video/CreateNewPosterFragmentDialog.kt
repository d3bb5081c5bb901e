/*
 * Builds a full-screen sharing poster dialog from either a video column bean or an audio column
 * bean plus a share URL: it fills in the author, the stored user nickname, the title and a cover
 * image, and draws the URL as a QR code. One of the two setters must be called before the view is
 * created, because onCreateView only fills the fields of whichever lateinit bean is initialized.
 * Tapping save checks storage permissions, then hides both buttons and hands the dialog to
 * ScreenShotUtil.shoot. A MyEvent whose msg equals SHOW_BUTTON makes the buttons visible again.
 * The dialog registers with EventBus in onCreateView and unregisters in onDestroy.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.video

import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.base.MyApplication
import com.edu.lzdx.liangjianpro.bean.ColumnDetailABean
import com.edu.lzdx.liangjianpro.bean.ColumnDetailBean
import com.edu.lzdx.liangjianpro.event.MyEvent
import com.edu.lzdx.liangjianpro.utils.ScreenShotUtil
import com.edu.lzdx.liangjianpro.utils.SpUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreateNewPosterFragmentDialog : DialogFragment(), View.OnClickListener {
    lateinit var columnDetailBean: ColumnDetailBean
    lateinit var audioColumnDetailBean: ColumnDetailABean
    /**
     * Set to this in onCreateView so the click handler can pass the dialog itself to
     * ScreenShotUtil.shoot.
     */
    lateinit var dialogs: CreateNewPosterFragmentDialog
    lateinit var cancleDialog: TextView//取消
    lateinit var authorName: TextView//邀请你一起来学习
    lateinit var course_pic: ImageView//图片
    lateinit var webViewPoster: ImageView//图片
    lateinit var name: TextView//姓名
    lateinit var title: TextView//标题
    lateinit var user_id: TextView//分享人昵称
    lateinit var qrCodeImag: ImageView//二维码
    lateinit var saveLocal: TextView//保存本地
    /**
     * QR bitmap size in pixels; zxing assumes width equals height, since its loops swap the two
     * bounds.
     */
    val width = 120
    val height = 120
    var storagePermissions = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancleDialog -> dismiss()
            R.id.saveLocal -> {
                // If any permission is denied, both are requested on the host activity with
                // request code 1000 and no screenshot is taken on this tap.
                if (lacksPermissions(*storagePermissions)) {
                    ActivityCompat.requestPermissions(context as Activity, arrayOf(*storagePermissions), 1000)
                } else {
                    // The buttons are hidden before the shot, and only the SHOW_BUTTON event in
                    // onMessageEvent makes them visible again.
                    cancleDialog.visibility = View.INVISIBLE
                    saveLocal.visibility = View.INVISIBLE
                    ScreenShotUtil.shoot(dialogs, context)
                }
            }
        }
    }

    companion object {
        //显示按钮
        var SHOW_BUTTON = "SHOW_BUTTON"
            /**
             * Other classes can read the key but not reassign it, so event senders and
             * onMessageEvent compare against the same string.
             */
            private set
    }

    lateinit var shareUrl: String
    //先设置再显示
    fun toSetColumnDetailBean(columnDetailBeans: ColumnDetailBean, shareUrls: String) {
        this.columnDetailBean = columnDetailBeans
        this.shareUrl = shareUrls
    }

    /**
     * Both setters write the same shareUrl, so whichever one is called last decides the QR
     * content.
     */
    fun toSetColumnDetailABean(columnDetailBeans: ColumnDetailABean, shareUrls: String) {
        this.audioColumnDetailBean = columnDetailBeans
        this.shareUrl = shareUrls
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        EventBus.getDefault().register(this)
        val view = inflater.inflate(R.layout.create_new_poster, container).apply {
            cancleDialog = findViewById(R.id.cancleDialog)
            saveLocal = findViewById(R.id.saveLocal)
            authorName = findViewById(R.id.authorName)
            webViewPoster = findViewById(R.id.webViewPoster)
            user_id = findViewById(R.id.user_id)
            qrCodeImag = findViewById(R.id.qrCodeImag)
            course_pic = findViewById(R.id.course_pic)
            name = findViewById(R.id.name)
            title = findViewById(R.id.title)
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)
        initDialog()
        dialogs = this
        // If neither bean was set, the views keep their layout defaults and no QR code is drawn.
        if (::columnDetailBean.isInitialized) {
            authorName.text = StringBuilder().append(columnDetailBean.data.authorName).append(",").append("邀请你一起来学习").toString()
            user_id.text = "昵称:${SpUtils.getInstance(MyApplication.getInstance()).getString("userName", "")}"

            name.text = StringBuilder().append("主讲人：").append(columnDetailBean.data.authorName).toString()

            title.text = columnDetailBean.data.title

            // isEmpty is true for both null and "", so either case falls back to faceImg.
            if (TextUtils.isEmpty(columnDetailBean.data.posterImg)) {
                Glide.with(context).asDrawable().load(columnDetailBean.data.faceImg).into(webViewPoster)
            } else {
                Glide.with(context).asDrawable().load(columnDetailBean.data.posterImg).into(webViewPoster)
            }

            if (!TextUtils.isEmpty(shareUrl)) {
                zxing(shareUrl)
            }
        }

        // Audio bean fields are read directly rather than through data. If both beans were set,
        // this block runs second and its values replace the video ones.
        if (::audioColumnDetailBean.isInitialized) {
            authorName.text = StringBuilder().append(audioColumnDetailBean.authorName).append(",").append("邀请你一起来学习").toString()
            user_id.text = "昵称:${SpUtils.getInstance(MyApplication.getInstance()).getString("userName", "")}"

            name.text = StringBuilder().append("主讲人：").append(audioColumnDetailBean.authorName).toString()

            title.text = audioColumnDetailBean.title

            if (TextUtils.isEmpty(audioColumnDetailBean.posterImg)) {
                Glide.with(context).asDrawable().load(audioColumnDetailBean.faceImg).into(webViewPoster)
            } else {
                Glide.with(context).asDrawable().load(audioColumnDetailBean.posterImg).into(webViewPoster)
            }

            if (!TextUtils.isEmpty(shareUrl)) {
                zxing(shareUrl)
            }
        }

        return view
    }

    private fun initDialog() {
        cancleDialog.setOnClickListener(this)
        saveLocal.setOnClickListener(this)
        val window = dialog.window
        val drawable = ColorDrawable(Color.WHITE)
        window.setBackgroundDrawable(drawable)
        window.decorView.setPadding(0, 0, 0, 0)//消除边距
        //设置全屏
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }

    override fun onStart() {
        super.onStart()
        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Width becomes the display width in pixels, while height keeps the MATCH_PARENT set in
        // initDialog.
        dialog.window.setLayout(metrics.widthPixels, dialog.window.attributes.height)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns true on the first denied permission, and false when every permission is granted or
     * none are passed.
     */
    fun lacksPermissions(vararg permissions: String): Boolean {
        for (permission in permissions) {
            if (lacksPermission(permission)) {
                return true
            }
        }
        return false
    }

    private fun lacksPermission(permission: String): Boolean {
        // context!! throws if the fragment is no longer attached.
        return ContextCompat.checkSelfPermission(context!!, permission) == PackageManager.PERMISSION_DENIED
    }

    private fun zxing(name: String) {
        val writer = QRCodeWriter()
        val hints = HashMap<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"//字符转码格式
        // A margin of 0 leaves no quiet-zone border, so the code fills the whole 120x120 bitmap.
        hints[EncodeHintType.MARGIN] = "0"
        var encode: BitMatrix? = null
        try {
            // If encode throws a WriterException, it is only printed; encode stays null and the
            // first encode!! in the loop throws a NullPointerException.
            encode = writer.encode(name, BarcodeFormat.QR_CODE, width, height, hints)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        val pixels = IntArray(width * height)
        // Row-major fill: cell y=2, x=5 lands at index 2*120+5 = 245 of the 14400 pixels.
        for (y in 0 until width) {
            for (x in 0 until height) {
                if (encode!!.get(y, x)) {
                    // These values equal Color.BLACK for set modules and Color.WHITE for unset
                    // ones.
                    pixels[y * width + x] = -16777216
                } else {
                    pixels[y * width + x] = -1
                }
            }
        }
        //将像素集合 转换为 位图
        val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565)
        // RGB_565 stores no alpha, which the opaque black and white pixels do not need.
        qrCodeImag.setImageBitmap(bitmap)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MyEvent) {
        // Runs on the main thread and reacts only to an exact string match with SHOW_BUTTON.
        if (SHOW_BUTTON == event.msg) {
            cancleDialog.visibility = View.VISIBLE
            saveLocal.visibility = View.VISIBLE
        }
    }
}
