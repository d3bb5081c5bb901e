/*
 * Kotlin extension helpers for repeated view setup. They bind one click listener to many views,
 * give a RecyclerView a vertical layout, apply SmartRefreshLayout defaults, end both refresh
 * states at once, and draw struck-through price text.
 */
package com.edu.lzdx.liangjianpro.extended

import android.graphics.Paint
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader

/** 给一组控件设置同一个点击监听 */
fun Any.onClickBind(listener: View.OnClickListener, vararg views: View?) {
    // Null entries are skipped by the safe call, so optional views can be passed directly.
    views.forEach { it?.setOnClickListener(listener) }
}

/** 竖向列表; 类型2的列表带分割线 */
fun RecyclerView.initRecyclerView(layoutManagerType: Int = 1) {
    layoutManager = LinearLayoutManager(context)
    // Any type other than 2, including the default 1, gives a plain list with no divider.
    if (layoutManagerType == 2) addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
}

fun SmartRefreshLayout.initSmartRefreshLayout() {
    setRefreshHeader(ClassicsHeader(context))
    setEnableRefresh(true)
    setEnableLoadMore(true)
}

/** 结束刷新和加载 */
fun SmartRefreshLayout.onRefAndLoadView() {
    finishRefresh()
    finishLoadMore()
}

/**
 * The Any receiver lets any class call this without a receiver of its own; it only delegates to
 * the SmartRefreshLayout extension.
 */
fun Any.onRefAndLoadView(srl: SmartRefreshLayout) = srl.onRefAndLoadView()

/** 划线价 */
fun TextView.setFlags(text: String) {
    this.text = text
    // Assigning flags replaces every existing paint flag, so anti-aliasing is set again alongside
    // the strike-through.
    paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
}
