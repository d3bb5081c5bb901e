/*
 * Shows a centered, full-width dialog from new_people_dialog whose main image is fetched remotely
 * with Glide. Tapping cancleImag runs onClickListener1, and tapping the image itself runs
 * onClickListener2.
 */
package com.edu.lzdx.liangjianpro.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.edu.lzdx.liangjianpro.R

class NewPeopleDialog(
    context: Context,
    themeResId: Int,
    val onClickListener1: View.OnClickListener,
    val onClickListener2:View.OnClickListener
) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_people_dialog)
        initView()
    }
    private fun initView() {

        val window = this.window!!
        //设置居中
        window.setGravity(Gravity.CENTER)
        //设置屏幕适配
        window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        // Glide loads asynchronously with the dialog's context, so the picture can appear after
        // the dialog is already visible.
        Glide.with(this.context).load("https://oss.example/image/new_people_welfare3x.png").into(findViewById<ImageView>(R.id.imag))
        findViewById<ImageView>(R.id.cancleImag).setOnClickListener(onClickListener1)
        findViewById<ImageView>(R.id.imag).setOnClickListener(onClickListener2)
    }

}
