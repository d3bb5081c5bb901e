/*
 * Shows a full-screen share poster for a course, filled from either a video column bean or an
 * audio column bean, with a QR code that encodes the share link. A caller passes data through one
 * of the two setters before the view is created. onCreateView then fills in the text, loads the
 * cover image with Glide and draws the QR bitmap. Saving hides both buttons and screenshots the
 * dialog. The buttons come back when a SHOW_BUTTON message arrives over EventBus, which is
 * registered in onCreateView and unregistered in onDestroy.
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

class CreateTwoPosterFragmentDialog : DialogFragment(), View.OnClickListener {

    lateinit var cancleDialog : TextView
    lateinit var saveLocal : TextView
    lateinit var authorName : TextView
    lateinit var user_id : TextView
    lateinit var name : TextView
    lateinit var title : TextView
    lateinit var webViewPoster : ImageView
    lateinit var qrCodeImag : ImageView
    lateinit var course_pic : ImageView
    /**
     * Both setters assign this, and onCreateView reads it only inside a branch whose bean was set
     * alongside it.
     */
    lateinit var shareUrl : String

    // 当前弹窗实例，截图时使用
    lateinit var dialogs : CreateTwoPosterFragmentDialog
    // 二维码的长宽
    val width = 120
    /**
     * QR size in pixels, used both for the encoder and for the bitmap built from its matrix.
     */
    val height = 120
    lateinit var columnDetailBean :ColumnDetailBean
    lateinit var audioColumnDetailBean : ColumnDetailABean

    companion object {
        /**
         * An event carrying this message makes the hidden buttons visible again.
         */
        val SHOW_BUTTON = "SHOW_BUTTON"
    }



    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancleDialog -> {//取消
               dismiss()
            }
            R.id.saveLocal -> { // 保存到本地
                // If any storage permission is denied, both are requested with code 1000 and
                // nothing is saved on this tap.
                if (lacksPermissions(*storagePermissions)){
                    ActivityCompat.requestPermissions(context as Activity,
                            storagePermissions, 1000)
                }else{
                    // The buttons are hidden so they do not appear in the screenshot, and they
                    // stay hidden until a SHOW_BUTTON event arrives.
                    cancleDialog.setVisibility(View.INVISIBLE)
                    saveLocal.setVisibility(View.INVISIBLE)
                    ScreenShotUtil.shoot(dialogs, context)
                }
            }

        }
    }

    /**
     * Must be called before onCreateView, because the bean and URL are only read there.
     */
    fun toSetColumnDetailBean(columnDetailBeans: ColumnDetailBean , shareUrls : String){
        this.columnDetailBean = columnDetailBeans
        this.shareUrl = shareUrls
    }

    fun toSetColumnDetailABean(columnDetailBeans: ColumnDetailABean,  shareUrls : String){
        this.audioColumnDetailBean = columnDetailBeans
        this.shareUrl = shareUrls
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This registration pairs with the unregister in onDestroy, so onMessageEvent can receive
        // events while the dialog exists.
        EventBus.getDefault().register(this)
        var rootView : View = inflater.inflate(R.layout.poser_two_layout, container)
        cancleDialog = rootView.findViewById(R.id.cancleDialog)
        saveLocal = rootView.findViewById(R.id.saveLocal)
        authorName = rootView.findViewById(R.id.authorName)
        webViewPoster = rootView.findViewById(R.id.webViewPoster)
        user_id = rootView.findViewById(R.id.user_id)
        qrCodeImag = rootView.findViewById(R.id.qrCodeImag)
        course_pic = rootView.findViewById(R.id.course_pic)
        name = rootView.findViewById(R.id.name)
        title = rootView.findViewById(R.id.title)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)
        initDialog()
        this.dialogs = this
        // 如果已赋值 说明 是视频进来的
        if (this::columnDetailBean.isInitialized){
            columnDetailBean?.let {
                authorName.text = it.data.authorName + ",邀请你一起来学习"
                user_id.text = "昵称:" + SpUtils.getInstance(MyApplication.getInstance()).getString("userName","")
                name.text = "主讲人：" + it.data.authorName
                title.text = it.data.title
                // 这里是判断有没有海报 如果没有则用 faceImg
                if (TextUtils.isEmpty(it.data.posterImg)){
                    Glide.with(context).asDrawable().load(it.data.faceImg).into(webViewPoster)
                }else{
                    Glide.with(context).asDrawable().load(it.data.posterImg).into(webViewPoster)
                }
                // 这里是拿到地址生成二维码
                if (!TextUtils.isEmpty(shareUrl)){
                    zxing(shareUrl)
                }

            }
        }

        // 如果已赋值 说明 是音频列表进来的
        if (this::audioColumnDetailBean.isInitialized){
            audioColumnDetailBean?.let {
                authorName.text = it.authorName + ",邀请你一起来学习"
                user_id.text = "昵称:" + SpUtils.getInstance(MyApplication.getInstance()).getString("userName","")
                name.text = "主讲人：" + it.authorName
                title.text = it.title
                // 这里是判断有没有海报 如果没有则用 faceImg
                if (TextUtils.isEmpty(it.posterImg)){
                    Glide.with(context).asDrawable().load(it.faceImg).into(webViewPoster)
                }else{
                    Glide.with(context).asDrawable().load(it.posterImg).into(webViewPoster)
                }
                // 这里是拿到地址生成二维码
                if (!TextUtils.isEmpty(shareUrl)){
                    zxing(shareUrl)
                }

            }

        }

        return rootView
    }

    private fun initDialog() {

        cancleDialog.setOnClickListener(this@CreateTwoPosterFragmentDialog)
        saveLocal.setOnClickListener(this@CreateTwoPosterFragmentDialog)


        // This uses the fragment's dialog window, so it relies on the dialog already existing when
        // onCreateView runs.
        val window = dialog.window

        //设置白色背景
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))

        //设置内容的上下左右都变成：0
        window.decorView.setPadding(0, 0, 0, 0)

        //获取窗口布局属性
        val layoutParams = window.attributes

        //设置内容宽高占满
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Together with the zero decor padding, this makes the content fill the whole window.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        //设置白色背景
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        // Sets the width to the physical screen width in pixels and keeps the height already in
        // the window attributes, which initDialog set to MATCH_PARENT.
        dialog.window!!.setLayout(dm.widthPixels, dialog.window!!.getAttributes().height)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }



    /*------------------动态申请多个权限-------------------*/
    var storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE )

    /**
     * 判断是否缺少权限
     */
    fun lacksPermissions(vararg permissions: String): Boolean {
        // Returns true at the first denied permission, and false for an empty list.
        for (permis in permissions) {
            if (lacksPermission(permis)) {
                return true
            }
        }
        return false
    }

    /**
     * 判断是否缺少权限
     */
    private fun lacksPermission(permission: String): Boolean {
        // context!! throws if the fragment is not attached when this is called.
        return ContextCompat.checkSelfPermission(context!!, permission) == PackageManager.PERMISSION_DENIED
    }


    /**
     * Encodes the text as a QR BitMatrix of width by height and copies it into a pixel array, then
     * shows the resulting bitmap in qrCodeImag.
     */
    private fun zxing(name : String){
        val qrCodeWriter = QRCodeWriter()
        // 存储二维码的一些配置
        val hints = HashMap<EncodeHintType, String>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        // 这里设置的是二维码白色边框的大小
        hints[EncodeHintType.MARGIN] = "0"
        var matrix : BitMatrix? = null
        try {
            // A WriterException is only printed here, so matrix stays null for the loop below.
            matrix = qrCodeWriter.encode(name, BarcodeFormat.QR_CODE, width, height, hints)
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        // 创建一个数组存储二维码中的像素信息
        val pixels = IntArray(width * height)
        // Fills all 14400 pixels, one per matrix cell, so every entry of the 120 by 120 array is
        // set.
        for (i in 0 until width) {
            for (j in 0 until height) {
                if (matrix!!.get(i, j)) {
                    // Set cells become opaque black and unset cells opaque white, using ARGB
                    // colour ints.
                    pixels[i * width + j] = -0x1000000
                } else {
                    pixels[i * width + j] = -0x1
                }
            }
        }
        // 用像素数组生成bitmap并显示出来。参数1表示色彩数组，参数2表示位图宽度，参数3表示位图高度，参数4指明位图的配置信息：色彩位数。
        val bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565)
        qrCodeImag.setImageBitmap(bitmap)
    }


    /**
     * MAIN delivery is needed because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MyEvent) {
        if (SHOW_BUTTON == event.msg) {
            cancleDialog.visibility = View.VISIBLE
            saveLocal.visibility = View.VISIBLE
        }
    }

}
