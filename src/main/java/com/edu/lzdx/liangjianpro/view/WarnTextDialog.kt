/*
 * Shows a dialog whose image area is a 16:9 band of the screen width, with two click areas wired
 * to the two listeners. onCreate sets the layout and applies the top-anchored sizing. Calling
 * initView(false) later switches to a centered, full-window layout. setDialogText loads an image
 * URL with Glide.
 */
package com.edu.lzdx.liangjianpro.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.utils.DensityUtil

class WarnTextDialog(
    context: Context,
    //dialog的样式
    themeResId: Int,
    //点击回调
    val onClickListener1: View.OnClickListener,
    val onClickListener2: View.OnClickListener
) : Dialog(context, themeResId) {
    val dialogWindow: Window? = window

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.warn_text_dialog)
        initView(true)
    }

    /**
     * The image view only exists once the content view is set, so call this after onCreate has
     * run.
     */
    fun setDialogText(urls:String){
        Glide.with(context).load(urls).into(findViewById<ImageView>(R.id.imageView))
    }
     fun initView(isFirst: Boolean){
         if (isFirst) {
             dialogWindow!!.setGravity(Gravity.TOP)
             // This branch has no null check, so the layout must contain antiBrush.
             val structuringRL=findViewById<RelativeLayout>(R.id.antiBrush)
             val params = structuringRL.layoutParams
             // This multiplies before dividing, so a 1080 px wide screen gives 9720/16 = 607.
             params.height= DensityUtil.getScreenWidth(context)*9/16
             findViewById<RelativeLayout>(R.id.antiBrush).layoutParams=params
             val layoutParams = dialogWindow.attributes
              //宽高可设置具体大小
             layoutParams.width=DensityUtil.getScreenWidth(context)
             layoutParams.height = DensityUtil.getScreenWidth(context)*9/16
             // Assigning attributes back is what applies the new size to the window.
             dialogWindow.attributes = layoutParams
         } else if (findViewById<RelativeLayout>(R.id.antiBrush) != null) {
                     dialogWindow!!.setGravity(Gravity.CENTER)
                     val structuringRL=findViewById<RelativeLayout>(R.id.antiBrush)
                     val params = structuringRL.layoutParams
                     params.width=RelativeLayout.LayoutParams.MATCH_PARENT
                     // This divides first, so 1080 px gives 67*9 = 603, a few pixels less than the
                     // first branch.
                     params.height= DensityUtil.getScreenWidth(context)/16*9
                     findViewById<RelativeLayout>(R.id.antiBrush).layoutParams=params
                     val layoutParams = dialogWindow.attributes
                     //宽高可设置具体大小
                     layoutParams.width=RelativeLayout.LayoutParams.MATCH_PARENT
                     layoutParams.height= RelativeLayout.LayoutParams.MATCH_PARENT
                     dialogWindow.attributes = layoutParams
         }
         // Safe calls leave a listener unset when the layout lacks that view. Calling initView
         // again just reattaches the same listeners.
         findViewById<RelativeLayout>(R.id.agreeRel)?.setOnClickListener(onClickListener1)
         findViewById<RelativeLayout>(R.id.disagreeRel)?.setOnClickListener(onClickListener2)

     }


}
