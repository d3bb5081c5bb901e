/*
 * Shows push messages as pages of a ViewPager inside a centered dialog. When the dialog is
 * created, it inflates one page layout per bean. It then hands the pages, the beans and the first
 * click listener to MyViewpagerAdapter.
 */
package com.edu.lzdx.liangjianpro.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.edu.lzdx.liangjianpro.R
import com.edu.lzdx.liangjianpro.bean.PushMessageBean
import com.edu.lzdx.liangjianpro.ui.main.MyViewpagerAdapter

class PushMessageDialog(
    context: Context,
    // 样式
    themeResId: Int,
    val onClickListener1: View.OnClickListener,
    val onClickListener2: View.OnClickListener,
    val beanList :List<PushMessageBean>
) : Dialog(context, themeResId) {
     /**
      * This stays null until onCreate has run initView.
      */
     var adapters: MyViewpagerAdapter? =null
    private val pageViews = ArrayList<View>()
    /**
     * This is assigned in initView, so reading it before the dialog is first created throws.
     */
    lateinit var pushMesViewpager: CustomViewPager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.push_message_viewpager_layout)
        initView()
    }


    private fun initView() {
        val dialogWindow = window
        dialogWindow!!.setGravity(Gravity.CENTER)
        val layoutParams = dialogWindow.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        var topViews = layoutInflater
        // 每条推送消息对应一页
        for (i in beanList.indices) {
            // Pages are added in bean order, so page index matches beanList index: three beans
            // give three pages.
            pageViews.add(topViews.inflate(R.layout.push_message_layout, null))
        }
        pushMesViewpager=findViewById(R.id.pushMesViewpager)
        // Both casts need their lists to be ArrayList at runtime, otherwise they throw
        // ClassCastException.
        adapters =MyViewpagerAdapter(context,pageViews as ArrayList<View>,beanList as ArrayList<PushMessageBean>,onClickListener1)
        pushMesViewpager.adapter = adapters
    }


}
