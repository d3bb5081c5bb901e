/*
 * Builds a full-screen poster for a column, from either a video-style ColumnDetailBean or an
 * audio-style ColumnDetailABean, plus a share URL that the caller must set before the dialog
 * creates its view. onCreateView binds the text and image views, fills them from whichever bean
 * was set and draws a QR code of the share URL. Tapping save checks storage permissions, hides
 * both buttons and passes the dialog to ScreenShotUtil.shoot. The buttons come back when a MyEvent
 * carrying SHOW_BUTTON arrives over EventBus, which stays registered from onCreateView until
 * onDestroy.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail.video

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.text.Html
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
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

class CreatePosterFragmentDialog : DialogFragment(), View.OnClickListener {
    override fun onClick(v: View?) {
        if (v?.id == R.id.cancleDialog) {
            dismiss()
        } else if (v?.id == R.id.saveLocal) {
            // If either storage permission is denied, both are requested with request code 1000,
            // and this tap takes no screenshot.
            if (lacksPermissions(*storagePermissions)) {
                ActivityCompat.requestPermissions(
                    context as Activity,
                    storagePermissions,
                    1000
                )
            } else {
                // Both buttons are hidden before the shot and stay hidden until onMessageEvent
                // receives SHOW_BUTTON.
                cancleDialog.visibility = View.INVISIBLE
                saveLocal.visibility = View.INVISIBLE
                ScreenShotUtil.shoot(dialogs, context)
            }
        }
    }


    /**
     * Normally only one of these two beans is set. onCreateView checks each with isInitialized, so
     * if both were set, the audio values would overwrite the video ones.
     */
    lateinit var columnDetailBean: ColumnDetailBean
    lateinit var audioColumnDetailBean: ColumnDetailABean

    /**
     * Pixel size of the QR bitmap that zxing generates.
     */
    val width = 120
    val height = 120
    lateinit var qrCodeImag: ImageView
    lateinit var poster_title: TextView
    lateinit var authorName: TextView
    lateinit var webViewPoster: TextView
    lateinit var subtitle: TextView
    lateinit var cancleDialog: TextView
    lateinit var user_id: TextView
    /**
     * Always set together with one of the beans, and read only inside the isInitialized blocks, so
     * it is never read before assignment.
     */
    lateinit var shareUrl: String
    /**
     * Self-reference assigned in onCreateView and handed to ScreenShotUtil.shoot on save.
     */
    lateinit var dialogs: CreatePosterFragmentDialog
    lateinit var course_pic: ImageView
    lateinit var saveLocal: TextView
    var storagePermissions: Array<String> = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Must be called before the dialog is shown, otherwise onCreateView finds no bean and leaves
     * the poster views with their layout defaults.
     */
    fun toSetColumnDetailBean(columnDetailBeans: ColumnDetailBean, shareUrls: String) {
        columnDetailBean = columnDetailBeans
        shareUrl = shareUrls
    }

    fun toSetColumnDetailABean(columnDetailBeans: ColumnDetailABean, shareUrls: String) {
        audioColumnDetailBean = columnDetailBeans
        shareUrl = shareUrls
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        EventBus.getDefault().register(this)
        val view = inflater.inflate(R.layout.create_poster_dialog_layout, container)
        cancleDialog = view.findViewById(R.id.cancleDialog)
        saveLocal = view.findViewById(R.id.saveLocal)
        poster_title = view.findViewById(R.id.poster_title)
        authorName = view.findViewById(R.id.authorName)
        webViewPoster = view.findViewById(R.id.webViewPoster)
        subtitle = view.findViewById(R.id.subtitle)
        user_id = view.findViewById(R.id.user_id)
        qrCodeImag = view.findViewById(R.id.qrCodeImag)
        course_pic = view.findViewById(R.id.course_pic)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)

        // Must run after the findViewById calls, because it attaches click listeners to
        // cancleDialog and saveLocal.
        initDialog()
        dialogs = this
        if (this::columnDetailBean.isInitialized) {
            columnDetailBean.apply {
                poster_title.text = data.title
                authorName.text = data.authorName
                subtitle.text = data.subTitle
                // The nickname comes from the stored "userName" preference. If the key is missing,
                // only the prefix is shown.
                user_id.text = "昵称:" + SpUtils.getInstance(
                    MyApplication.getInstance()
                ).getString("userName", "")
                webViewPoster.text = Html.fromHtml(data.detail)
                // The poster image is preferred. faceImg is used only when posterImg is null or
                // empty.
                if (TextUtils.isEmpty(data.posterImg)) {
                    Glide.with(context).asDrawable().load(data.faceImg).into(course_pic)
                } else {
                    Glide.with(context).asDrawable().load(data.posterImg).into(course_pic)
                }
                // The QR code is drawn only for a non-empty share URL, otherwise qrCodeImag keeps
                // its layout content.
                if (!TextUtils.isEmpty(shareUrl)) {
                    zxing(shareUrl)
                }
            }
        }
        if (this::audioColumnDetailBean.isInitialized) {
            audioColumnDetailBean.apply {
                poster_title.text = title
                // Qualified with the outer class because, inside apply, authorName resolves to the
                // bean's string property rather than the TextView field.
                this@CreatePosterFragmentDialog.authorName.text = authorName
                subtitle.text = subTitle
                user_id.text = "昵称:" + SpUtils.getInstance(
                    MyApplication.getInstance()
                ).getString("userName", "")
                webViewPoster.text = Html.fromHtml(detail)
                if (TextUtils.isEmpty(posterImg)) {
                    Glide.with(context).asDrawable().load(faceImg).into(course_pic)
                } else {
                    Glide.with(context).asDrawable().load(posterImg).into(course_pic)
                }
                if (!TextUtils.isEmpty(shareUrl)) {
                    zxing(shareUrl)
                }
            }
        }
        return view
    }

    /**
     * Gives the window a white background and no decor padding, and sets the layout width and
     * height to MATCH_PARENT. It depends on dialog being non-null at this point.
     */
    private fun initDialog() {
        cancleDialog.setOnClickListener(this)
        saveLocal.setOnClickListener(this)
        val window = dialog!!.window

        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        window.decorView.setPadding(
            0, 0, 0, 0
        )
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT// 设置宽度充满全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT // 设置高度充满全屏
        window.attributes = lp
    }

    /**
     * Sets the window width to the display width read from the host activity, while keeping the
     * height already set in window attributes. Without an activity, dm keeps its default fields.
     */
    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        val activity = activity
        if (activity != null) {
            val windowManager = activity.windowManager
            if (windowManager != null) {
                val defaultDisplay = windowManager.defaultDisplay
                defaultDisplay?.getMetrics(dm)
            }
        }
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        dialog!!.window!!.setLayout(dm.widthPixels, dialog!!.window!!.attributes.height)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns true at the first denied permission and false when every permission is granted or
     * the list is empty.
     */
    fun lacksPermissions(vararg permissions: String): Boolean {
        for (s in permissions) {
            if (lacksPermission(s)) {
                return true
            }
        }
        return false
    }

    /**
     * context!! throws if the fragment is not attached.
     */
    private fun lacksPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context!!,
            permission
        ) == PackageManager.PERMISSION_DENIED
    }

    companion object {
        val SHOW_BUTTON = "SHOW_BUTTON"
    }


    /**
     * Encodes the text as a UTF-8, zero-margin QR code into a width-by-height BitMatrix, then
     * copies it row-major into an ARGB pixel array.
     */
    private fun zxing(name: String) {
        val writer = QRCodeWriter()

        val hst = HashMap<EncodeHintType, String>()
        //设置编码方式
        hst[EncodeHintType.CHARACTER_SET] = "utf-8"
        hst[EncodeHintType.MARGIN] = "0"

        var matrix: BitMatrix? = null
        try {
            matrix = writer.encode(name, BarcodeFormat.QR_CODE, width, height, hst)
        } catch (e: WriterException) {
            e.printStackTrace()
        }

        // The index is width * y + x, so the module at y = 2, x = 5 lands at 2 * 120 + 5 = 245.
        // Set modules become opaque black (-0x1000000), and clear modules become opaque white
        // (-0x1).
        val pixels = IntArray(width * height)
        for (y in 0 until width) {
            for (x in 0 until height) {
                if (matrix!![y, x]) {
                    pixels[width * y + x] = -0x1000000
                } else {
                    pixels[width * y + x] = -0x1
                }
            }
        }

        // RGB_565 has no alpha channel, which loses nothing here because every pixel is fully
        // opaque.
        val bmp = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565)
        qrCodeImag.setImageBitmap(bmp)
    }

    /**
     * Delivered on the main thread, so it can touch the views directly. It restores the buttons
     * that the save click hid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MyEvent) {
        if (SHOW_BUTTON == event.msg) {
            cancleDialog.visibility = View.VISIBLE
            saveLocal.visibility = View.VISIBLE
        }
    }
}
