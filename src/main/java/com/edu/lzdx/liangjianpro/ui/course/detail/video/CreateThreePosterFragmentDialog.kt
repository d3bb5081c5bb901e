/*
 * Shows a full-screen share poster for a course, filled from either a ColumnDetailBean or a
 * ColumnDetailABean plus a share URL, with a QR code drawn from that URL. The host must call one
 * of the two setters before the view is created, because onCreateView fills the poster only from
 * whichever bean is already initialized. Tapping save checks storage permissions, hides both
 * buttons, then passes this dialog to ScreenShotUtil.shoot. The buttons come back when an EventBus
 * MyEvent with message SHOW_BUTTON arrives, which is why the dialog registers in onCreateView and
 * unregisters in onDestroy.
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

class CreateThreePosterFragmentDialog : DialogFragment(), View.OnClickListener {

    /**
     * Pixel size of the QR bitmap, so zxing builds a 120 × 120 = 14400 entry pixel array.
     */
    val width = 120
    val height = 120
    /**
     * At most one bean is normally set; if both are, the audio bean is applied second in
     * onCreateView and its text and image overwrite these.
     */
    lateinit var columnDetailBean: ColumnDetailBean
    lateinit var audioColumnDetailBean: ColumnDetailABean
    lateinit var cancleDialog: TextView
    lateinit var saveLocal: TextView
    lateinit var authorName: TextView
    lateinit var webViewPoster: ImageView
    lateinit var user_id: TextView
    lateinit var qrCodeImag: ImageView
    lateinit var course_pic: ImageView
    lateinit var name: TextView
    lateinit var title: TextView
    /**
     * Only read inside the isInitialized blocks, so it is never touched if neither setter was
     * called.
     */
    lateinit var shareUrl: String
    var storagePermissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancleDialog -> {
                dismiss()
            }
            R.id.saveLocal -> {
                // If any storage permission is denied, this only requests them and returns;
                // nothing in this class resumes the save, so the user taps save again after
                // granting.
                if (lacksPermissions(*storagePermissions)) {
                    // The cast requires the host context to be an Activity.
                    ActivityCompat.requestPermissions(context as Activity, storagePermissions, 1000)
                } else {
                    // Buttons are hidden so they do not appear in the captured image;
                    // onMessageEvent shows them again.
                    cancleDialog.visibility = View.INVISIBLE
                    saveLocal.visibility = View.INVISIBLE
                    ScreenShotUtil.shoot(dialogs, context)
                }
            }
        }
    }


    /**
     * Must run before onCreateView, since the view is filled once, at creation.
     */
    fun toSetColumnDetailBean(columnDetailBeans: ColumnDetailBean, shareUrls: String) {
        this.columnDetailBean = columnDetailBeans
        this.shareUrl = shareUrls
    }

    fun toSetColumnDetailABean(columnDetailBeans: ColumnDetailABean, shareUrls: String) {
        this.audioColumnDetailBean = columnDetailBeans
        this.shareUrl = shareUrls
    }

    companion object {
        /**
         * The setter is private, so other code can read this key but not change it.
         */
        var SHOW_BUTTON = "SHOW_BUTTON"
            private set
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        EventBus.getDefault().register(this)
        val view = inflater.inflate(R.layout.poster_three_layout, container)
        cancleDialog = view.findViewById(R.id.cancleDialog)
        saveLocal = view.findViewById(R.id.saveLocal)
        authorName = view.findViewById(R.id.authorName)
        webViewPoster = view.findViewById(R.id.webViewPoster)
        user_id = view.findViewById(R.id.user_id)
        qrCodeImag = view.findViewById(R.id.qrCodeImag)
        course_pic = view.findViewById(R.id.course_pic)
        name = view.findViewById(R.id.name)
        title = view.findViewById(R.id.title)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)
        initDialog()
        // Gives ScreenShotUtil.shoot this dialog as the target to capture.
        dialogs = this
        if (::columnDetailBean.isInitialized) {
            authorName.text = columnDetailBean.data.authorName + ",邀请你一起来学习"

            user_id.text = "昵称:" + SpUtils.getInstance(MyApplication.getInstance()).getString("userName", "")

            name.text = "主讲人：" + columnDetailBean.data.authorName

            title.text = columnDetailBean.data.title

            // Falls back to faceImg when posterImg is null or empty.
            if (TextUtils.isEmpty(columnDetailBean.data.posterImg)) {
                Glide.with(context)
                        .asDrawable()
                        .load(columnDetailBean.data.faceImg)
                        .into(webViewPoster)
            } else {
                Glide.with(context)
                        .asDrawable()
                        .load(columnDetailBean.data.posterImg)
                        .into(webViewPoster)
            }
            // With an empty URL no QR code is drawn and qrCodeImag keeps its layout content.
            if (!TextUtils.isEmpty(shareUrl)) {
                zxing(shareUrl)
            }
        }
        if (::audioColumnDetailBean.isInitialized) {
            authorName.text = audioColumnDetailBean.authorName + ",邀请你一起来学习"
            user_id.text = "昵称:" + SpUtils.getInstance(MyApplication.getInstance()).getString("userName", "")
            name.text = "主讲人：" + audioColumnDetailBean.authorName
            title.text = audioColumnDetailBean.title
            if (TextUtils.isEmpty(audioColumnDetailBean.posterImg)) {
                Glide.with(context)
                        .asDrawable()
                        .load(audioColumnDetailBean.faceImg)
                        .into(webViewPoster)
            } else {
                Glide.with(context)
                        .asDrawable()
                        .load(audioColumnDetailBean.posterImg)
                        .into(webViewPoster)
            }
            if (!TextUtils.isEmpty(shareUrl)) {
                zxing(shareUrl)
            }
        }
        return view
    }

    lateinit var dialogs: CreateThreePosterFragmentDialog

    private fun initDialog() {
        cancleDialog.setOnClickListener(this)
        saveLocal.setOnClickListener(this)

        // Relies on the dialog already existing when onCreateView runs; sizes the window to fill
        // the screen with a white, unpadded background.
        val window = dialog!!.window
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        window!!.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = attributes
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Uses the display's pixel width and keeps the height already in the window attributes,
        // which initDialog set to MATCH_PARENT.
        dialog!!.window!!.setLayout(dm.widthPixels, dialog!!.window!!.attributes.height)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns true at the first denied permission; an empty list returns false.
     */
    fun lacksPermissions(vararg permissions: String): Boolean {
        for (permission in permissions) {
            if (lacksPermission(permission)) {
                return true
            }
        }
        return false
    }

    // 判断是否缺少权限
    private fun lacksPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context!!, permission) == PackageManager.PERMISSION_DENIED
    }


    private fun zxing(path: String) {
        var bitMatrix: BitMatrix? = null
        val writer = QRCodeWriter()
        val hints = HashMap<EncodeHintType, String>()
        // MARGIN 0 drops the quiet border, so the code fills the whole 120 × 120 image.
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        hints[EncodeHintType.MARGIN] = "0"
        try {
            bitMatrix = writer.encode(path, BarcodeFormat.QR_CODE, width, height, hints)

        } catch (e: WriterException) {
            e.printStackTrace()
        }

        // Row-major layout: entry y * width + x, so y = 1, x = 2 lands at index 122.
        val pixels = IntArray(width * height)

        for (y in 0 until width) {
            for (x in 0 until height) {
                // Set matrix bits get one fixed color and unset bits the other, giving a two-color
                // image.
                if (bitMatrix!!.get(y, x)) {
                    pixels[y * width + x] = -0x1000000
                } else {
                    pixels[y * width + x] = -0x1
                }
            }
        }

        // RGB_565 stores no alpha, so the bitmap is fully opaque.
        val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565)
        qrCodeImag.setImageBitmap(bitmap)
    }

    /**
     * Delivered on the main thread because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MyEvent) {
        when (event.msg) {
            SHOW_BUTTON -> {
                cancleDialog.visibility = View.VISIBLE
                saveLocal.visibility = View.VISIBLE
            }
        }
    }
}
