/*
 * Shows a centered, full-width three-choice dialog from to_cao_dialog_view and wires each row to
 * one of the constructor's listeners. onCreate sets the content before initView runs, because
 * findViewById can only find views after the layout is inflated.
 */
package com.edu.lzdx.liangjianpro.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import com.edu.lzdx.liangjianpro.R

class MakeComplaintsDialog(
    context: Context,
    themeResId: Int,
    val onClickListener1: View.OnClickListener,
    val onClickListener2: View.OnClickListener,
    val onClickListener3: View.OnClickListener
) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.to_cao_dialog_view)
        initView()
    }

    private fun initView() {
        val window = this.window!!
        //设置居中
        window.setGravity(Gravity.CENTER)
        //设置屏幕适配
        window.attributes.width = WindowManager.LayoutParams.MATCH_PARENT

        // Listeners map by position: the first goes to haoping, the second to tucao and the third
        // to cancle. Nothing in this class calls dismiss, so the listeners decide whether the
        // dialog closes.
        findViewById<RelativeLayout>(R.id.haoping).setOnClickListener(onClickListener1)
        findViewById<RelativeLayout>(R.id.tucao).setOnClickListener(onClickListener2)
        findViewById<RelativeLayout>(R.id.cancle).setOnClickListener(onClickListener3)
    }
}
