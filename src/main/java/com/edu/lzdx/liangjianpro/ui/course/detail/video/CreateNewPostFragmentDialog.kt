/*
 * Shows a full-screen dialog that renders a share poster for a column and can save it. A caller
 * first passes a ColumnDetailBean or a ColumnDetailABean plus a share URL, and onCreateView fills
 * the texts, the cover image and a QR code of the URL. Tapping save checks storage permissions,
 * hides both buttons and passes the dialog to ScreenShotUtil.shoot. A MyEvent carrying
 * SHOW_BUTTON, received over EventBus between onCreateView and onDestroy, brings the buttons back.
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

class CreateNewPostFragmentDialog : DialogFragment(), View.OnClickListener {

    /**
     * Points back to this dialog once onCreateView runs, so the save branch in onClick can hand it
     * to ScreenShotUtil.shoot.
     */
    lateinit var dialogs: CreateNewPostFragmentDialog
    lateinit var cancleDialog: TextView
    lateinit var saveLocal: TextView
    /**
     * Usually only one of the two beans is set; onCreateView checks each with isInitialized, and
     * if both were set the audio bean's values are written last and win.
     */
    lateinit var columnDetailBean: ColumnDetailBean
    lateinit var audioColumnDetailBean: ColumnDetailABean
    lateinit var poster_title: TextView
    lateinit var authorName: TextView
    lateinit var webViewPoster: TextView
    lateinit var subtitle: TextView
    lateinit var user_id: TextView
    lateinit var qrCodeImag: ImageView
    lateinit var course_pic: ImageView
    /**
     * Serves as both the QR encode size and the pixel grid size in zxing, so a 120 by 120 code
     * gives a 14400-entry pixel array.
     */
    val width = 120 // 二维码图片大小
    val height = 120
    /**
     * Written by both setters together with the bean and read only inside the isInitialized
     * branches, so it is always set where it is read.
     */
    lateinit var shareUrl: String
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancleDialog -> {
                dismiss()

            }
            R.id.saveLocal -> {
                // If either storage permission is denied, the request goes through the hosting
                // Activity with code 1000 and nothing is saved on this tap.
                if (lacksPermissions(*storagePermissions)) {
                    ActivityCompat.requestPermissions(context as Activity, storagePermissions, 1000)
                } else {
                    // The buttons stay hidden after the shot; only onMessageEvent with SHOW_BUTTON
                    // makes them visible again.
                    cancleDialog.visibility = View.INVISIBLE
                    saveLocal.visibility = View.INVISIBLE
                    ScreenShotUtil.shoot(dialogs, context)
                }
            }
        }
    }

    /**
     * Must run before the view is created, because onCreateView reads the bean and URL only once.
     */
    fun toSetColumnDetailBean(columnDetailBeans: ColumnDetailBean, shareUrls: String) {
        columnDetailBean = columnDetailBeans
        shareUrl = shareUrls
    }

    fun toSetColumnDetailABean(columnDetailBeans: ColumnDetailABean, shareUrls: String) {
        audioColumnDetailBean = columnDetailBeans
        shareUrl = shareUrls
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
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
        initDialog()
        dialogs = this
        // isInitialized avoids the exception a lateinit read throws when the other setter was used
        // instead.
        if (this::columnDetailBean.isInitialized) {
            if (columnDetailBean != null) {
                poster_title.text = columnDetailBean.data.title
                authorName.text = columnDetailBean.data.authorName
                subtitle.text = columnDetailBean.data.subTitle
                // The nickname comes from the userName preference; with none stored, the label
                // shows just the prefix.
                user_id.text = "昵称:" + SpUtils.getInstance(MyApplication.getInstance()).getString("userName", "")
                webViewPoster.text = android.text.Html.fromHtml(columnDetailBean.data.detail)
                // TextUtils.isEmpty treats null and an empty string alike, so faceImg is loaded
                // whenever posterImg is missing, and posterImg wins otherwise.
                if (TextUtils.isEmpty(columnDetailBean.data.posterImg))
                    Glide.with(context)
                            .asDrawable()
                            .load(columnDetailBean.data.faceImg)
                            .into(course_pic)
                else
                    Glide.with(context)
                            .asDrawable()
                            .load(columnDetailBean.data.posterImg)
                            .into(course_pic)

                if (!TextUtils.isEmpty(shareUrl)) {
                    zxing(shareUrl)
                }
            }
        }
        if (this::audioColumnDetailBean.isInitialized){
            if (audioColumnDetailBean != null) {
                poster_title.text = audioColumnDetailBean.title
                authorName.text = audioColumnDetailBean.authorName
                subtitle.text = audioColumnDetailBean.subTitle
                user_id.text = "昵称:" + SpUtils.getInstance(MyApplication.getInstance()).getString("userName", "")
                webViewPoster.text = android.text.Html.fromHtml(audioColumnDetailBean.detail)
                if (TextUtils.isEmpty(audioColumnDetailBean.posterImg))
                    Glide.with(context)
                            .asDrawable()
                            .load(audioColumnDetailBean.faceImg)
                            .into(course_pic)
                else
                    Glide.with(context)
                            .asDrawable()
                            .load(audioColumnDetailBean.posterImg)
                            .into(course_pic)

                if (!TextUtils.isEmpty(shareUrl)) {
                    zxing(shareUrl)
                }
            }
        }

        return view
    }


    /**
     * Runs after the views are found, so the listeners attach to real buttons; it also gives the
     * window a white background, no decor padding and match-parent size.
     */
    private fun initDialog(){
        cancleDialog.setOnClickListener(this)
        saveLocal.setOnClickListener(this)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        dialog.window.decorView.setPadding(0, 0, 0, 0) // 设置填满
        val lp = dialog.window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window.attributes = lp
    }

    /**
     * Widens the window to the default display's width while keeping the height initDialog set; if
     * any lookup is null, dm keeps its defaults.
     */
    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        val activity = activity
        if (activity != null) {
            val manager = activity.windowManager
            if (manager != null) {
                val display = manager!!.defaultDisplay
                if (display != null) {
                    display.getMetrics(dm)
                }
            }
        }
        dialog.window.setBackgroundDrawable(ColorDrawable(-1))
        dialog.window.setLayout(dm.widthPixels, dialog.window.attributes.height)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

     /**
      * True as soon as any one of the given permissions is denied; an empty list gives false.
      */
     fun lacksPermissions(vararg permissions: String): Boolean {
        return permissions.any { lacksPermission(it) }
    }

    //权限判断和申请
    private fun lacksPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context!!, permission) == PackageManager.PERMISSION_DENIED
    }

    /**
     * Encodes the text as a QR code with UTF-8 characters and no margin, copies the BitMatrix into
     * black and white pixels, and shows them as an RGB_565 bitmap.
     */
    private fun zxing(name: String) {
        val writer = QRCodeWriter()
        val hints = HashMap<EncodeHintType, String>()
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8")
        hints.put(EncodeHintType.MARGIN, "0")
        var matrix: BitMatrix? = null

        try {
            matrix = writer.encode(name, BarcodeFormat.QR_CODE, width, height, hints)

        } catch (e1: WriterException) {
            e1.printStackTrace()
        }

        val pixels = IntArray(width * height)

        // Each row starts at y * width in the pixel array; for y = 2 and x = 3 the value lands at
        // index 2 * 120 + 3 = 243.
        for (y in 0 until width) {
            for (x in 0 until height) {
                if (matrix!!.get(y, x)) {
                    // -0x1000000 is 0xFF000000, opaque black for a set module; -0x1 is opaque
                    // white.
                    pixels[y * width + x] = -0x1000000
                } else {
                    pixels[y * width + x] = -0x1
                }
            }

        }
        val bitmap3 = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565)
        qrCodeImag.setImageBitmap(bitmap3)
    }


    /**
     * Delivered on the main thread, so the buttons can be changed directly; any other message is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MyEvent) {
        if (SHOW_BUTTON == event.msg) {
            cancleDialog.visibility = View.VISIBLE
            saveLocal.visibility = View.VISIBLE
        }
    }

    var storagePermissions = arrayOf<String>(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)


    companion object {

        // The setter is private, so other code can only read the message text it must send to
        // restore the buttons.
        var SHOW_BUTTON = "SHOW_BUTTON"
            private set
    }


}
