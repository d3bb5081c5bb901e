/*
 * Shows a centered, full-width dialog from account_dialog. Taps on the close icon go to
 * onClickListener1 and taps on the save button go to onClickListener2.
 */
package com.edu.lzdx.liangjianpro.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import com.edu.lzdx.liangjianpro.R

class AccountWchatDialog (
    context: Context,
    themeResId: Int,
    val onClickListener1: View.OnClickListener,
    val onClickListener2: View.OnClickListener
) : Dialog(context, themeResId) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_dialog)
        val window = window!!
        //设置居中
        window.setGravity(Gravity.CENTER)
        //设置屏幕适配
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // A y of 0 adds no vertical offset to the centered position.
        lp.y = 0
        // The modified attributes are assigned back so the width and offset changes reach the
        // window.
        window.attributes = lp
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(onClickListener1)
        findViewById<Button>(R.id.btn_save).setOnClickListener(onClickListener2)
    }

}
